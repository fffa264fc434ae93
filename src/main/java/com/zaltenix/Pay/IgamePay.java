/*
 * Sends a game item purchase through the EgamePay SDK. init stores the Activity and the
 * id-to-alias map, starts the SDK and reports 1 to zaltenixPay.p_initCallback. Pay looks up the
 * alias and reports the outcome to zaltenixPay.sPayCallBack: 1 on success, 2 on failure, 3 on
 * cancel. The shared instance comes from GetInstace, and init must run first because Pay reads
 * iGameCodeMap.
 */
package com.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.HashMap;
import java.util.Map;

public class IgamePay {
	static public IgamePay mPay;
	
	static public IgamePay GetInstace(){
		if(mPay==null){
			mPay=new IgamePay();
		}
		return mPay;
	}
	
	public void init(Activity _activity,Map<Integer,String> _codeMap){
		mActivity=_activity;
		iGameCodeMap=_codeMap;
		EgamePay.init(_activity);
		zaltenixPay.p_initCallback.InitCallback(1);
	}
	
	public void destory(){
		
	}
	
	public void Pay(Activity _activity,int _id,String _name){
		String code = iGameCodeMap.get(_id);
		Log.v("igame", "code is:"+code);
		// An id that is missing from the map, or that maps to an empty alias, fails at once with 2
		// and never calls the SDK.
		if(code==null||code.length()==0){
			zaltenixPay.sPayCallBack.PayCallback(2);
			return;
		}
			
		Map<String,String> paramsMap = new HashMap<String, String>();
		// The SDK receives the item alias under the toolsAlias key.
		paramsMap.put("toolsAlias", code);
		EgamePay.pay(_activity, paramsMap, new EgamePayListener() {
			public void paySuccess(Map params) {
				zaltenixPay.sPayCallBack.PayCallback(1);
			}
			public void payFailed(Map params, int errorCode) {
				zaltenixPay.sPayCallBack.PayCallback(2);
				Log.v("igame", "fail code:"+errorCode);
			}
			public void payCancel(Map params) {
				zaltenixPay.sPayCallBack.PayCallback(3);
			}
		});	
	}
		
	Activity mActivity;
	Map<Integer,String> iGameCodeMap;

}
