/*
 * Keeps a table of redeem codes loaded from a bundled asset, each marked "0" for unused or "1" for
 * used, and records used codes in the "exchange_data" preferences. init must run before the other
 * methods: it stores the Activity, fills the table and the ActivationCode arrays, then calls
 * read_data so codes saved as used earlier replace their fresh "0" marks. checkCode reports a
 * code's state. change_and_save marks one code used and writes it at once, while save_data writes
 * every used code in one commit.
 */
package com.beltenex.snipe.anzhi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import zy.maker.data.ActivationCode;

public class BmExchange {
	static BmExchange _globalPointer = null;
	
	Activity mActivity;

	Map<String,String>CodeMap = new HashMap<String, String>();


	
	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	public static BmExchange GetInstance(){
		if(_globalPointer==null){
			_globalPointer = new BmExchange();
		}
		return _globalPointer;
	}
	
	public void init(Activity _activity){
		mActivity = _activity;

		String content = "";
		boolean _isGo = true;
		try {
			InputStream is = _activity.getAssets().open("exchange_code.bin");
			
			
			int len = is.available();
			byte[] data = new byte[len];
			is.read(data);
			
			for(int i=0;i<data.length;i++){
				// Subtracts i%10 from each byte in place before the bytes become text, so byte 0
				// is unchanged, byte 3 loses 3 and byte 13 loses 3 again.
				data[i] -= i%10; 
			}
			
			content = new String(data);
			
		} catch (IOException e) {
			e.printStackTrace();
			_isGo = false;
		}
		
		if(_isGo){
			// Entries are split on '&'. Indexes 0–1999, 2000–2599 and 2600–3199 go to code_0,
			// code_1 and code_2 at offsets 0, 2000 and 2600, and anything past 3199 only enters
			// the map.
			String[] dataArray = content.split("&");
			for(int i=0;i<dataArray.length;i++){
				CodeMap.put(dataArray[i], "0");
				
				//兑换码数据传值
				if(i<2000){
					ActivationCode.code_0[i] = dataArray[i];
				}else if(i<2600){
					ActivationCode.code_1[i-2000] = dataArray[i];
				}else if(i<3200){
					ActivationCode.code_2[i-2600] = dataArray[i];
				}
				
			}
			
			read_data();
		}
	}
	
	public int checkCode(String _code){
		// Returns 1 for a used code, 0 for an unused one, and 2 for a code missing from the table
		// or carrying any other mark.
		int code = 2;
		String ss = CodeMap.get(_code);
		
		Log.v("bm_code", ss + "  _code:"+_code);
		
		if(ss!=null){
			if(ss.equals("1")){
				code = 1;
			}else if(ss.equals("0")){
				code = 0;
			}
		}
		
		return code;
	}
	
	public void change_and_save(String _code){
		CodeMap.put(_code, "1");
		SharedPreferences sp;	
		SharedPreferences.Editor ed; 
		sp = mActivity.getSharedPreferences("exchange_data", Context.MODE_PRIVATE);
		ed = sp.edit();
		ed.putString(_code, "1");
	
		ed.commit();
	}
	
		
	public void save_data(){
		SharedPreferences sp;	
		SharedPreferences.Editor ed; 
		
		sp = mActivity.getSharedPreferences("exchange_data", Context.MODE_PRIVATE);
		ed = sp.edit();
		
		for(String key:CodeMap.keySet()){
			if(CodeMap.get(key).equals("1")){
				ed.putString(key, "1");
			}
		}
		
		ed.commit();	
	}
	
	public void read_data(){
		SharedPreferences sp;		

		sp = mActivity.getSharedPreferences("exchange_data", Context.MODE_PRIVATE); 
		Map<String, ?> map = sp.getAll();
		Map<String, Object> locLocationsStringMap = (Map<String, Object>) map;
		for(String key:locLocationsStringMap.keySet()){
			if(locLocationsStringMap.get(key).equals("1")){
				CodeMap.put(key, "1");
			}
		}
	}
	
		
}
