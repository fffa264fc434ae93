/*
 * Sends purchases through the Unicom Utils SDK, in the same pattern as IgamePay. init records the
 * Activity and code map, starts the SDK and reports 1 to zaltenixPay.p_initCallback. Pay finds the
 * item's code and turns the SDK's flag into 1, 2 or 3 for zaltenixPay.sPayCallBack. init must run
 * before Pay, since Pay reads WoShopCodeMap.
 */
package com.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import com.unicom.dcLoader.Utils;

import java.util.Map;

public class WoPay {
	static public WoPay mPay;
	
	static public WoPay GetInstace(){
		if(mPay==null){
			mPay=new WoPay();
		}
		return mPay;
	}
	
	public void init(Activity _activity,Map<Integer,String> _codeMap){
		mActivity=_activity;
		WoShopCodeMap=_codeMap;
		Utils.getInstances().initSDK(_activity, 0);
		zaltenixPay.p_initCallback.InitCallback(1);
	}
	
	public void destory(){
		
	}
	
	public void Pay(Activity _activity,int _id){
		String code=WoShopCodeMap.get(_id);
		Log.v("woShop", "code is:"+code);
		// A missing or empty code reports 2 without contacting the SDK.
		if(code==null||code.length()==0){
			zaltenixPay.sPayCallBack.PayCallback(2);
			return;
		}
		
		Utils.getInstances().pay(_activity, code,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String paycode, int flag, String desc) {
						// Flags 9 and 15 report 1, flag 2 reports 2 and flag 3 reports 3. Any
						// other flag only logs desc, and no PayCallback is sent.
						if(flag==9){
							zaltenixPay.sPayCallBack.PayCallback(1);
						}
						if(flag==15){
							zaltenixPay.sPayCallBack.PayCallback(1);
						}else if(flag==2){
							zaltenixPay.sPayCallBack.PayCallback(2);
						}else if(flag==3){
							zaltenixPay.sPayCallBack.PayCallback(3);
						}

						Log.v("woShop", "desc: "+desc);
					}
				});
	}
	
	Map<Integer,String> WoShopCodeMap;
	Activity mActivity;
	String[] mItemName={"购买金币","复活继续","限时礼包","荣誉礼包"};

}
