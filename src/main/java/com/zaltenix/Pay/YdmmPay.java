/*
 * Runs the MM purchase flow through mm.purchasesdk.Purchase. init stores the id-to-paycode map,
 * and MMInit registers the app info and an IAPListener with the SDK. bIsInit is set even when
 * those SDK calls throw, because their exceptions are only printed. Pay checks bIsInit, takes the
 * paycode for zaltenixPay.sPayID and orders it with the same listener. destroy clears bIsInit, so
 * later Pay calls fail with 2.
 */
package com.zaltenix.Pay;

import android.app.Activity;

import java.util.Map;

import mm.purchasesdk.Purchase;

public class YdmmPay {
	String AppId;
	String AppKey;
	Map<Integer,String> MMCodeMap;
	
	public YdmmPay(){
		mPay=this;
	}

	/**单例实例*/
	public static YdmmPay mPay;

	/**打开程序后是否已初始化*/
	public static boolean bIsInit=false;

	Purchase purchase;

	IAPListener mListener;

	/**
	 * @return YdmmPay实例
	 */
	static public YdmmPay GetInstace(){
		if(mPay==null){
			mPay=new YdmmPay();
		}
		return mPay;
	}

	/**
	 * 移动基地初始化方法
	 * @return 始终返回true
	 */
	public Boolean init(Activity AppActivity,String MM_AppId,String MM_AppKey,Map<Integer,String> _MMCodeMap){
		MMCodeMap=_MMCodeMap;
		MMInit(AppActivity,MM_AppId,MM_AppKey);
		bIsInit=true;
		return true;
	}

	/**
	 * 移动基地的支付方法, 计费点取自kgzszPay.sPayID
	 * @param _activity 发起支付的Activity
	 */
	public void Pay(Activity _activity){
		// Before init, or after destroy, the purchase fails at once with 2 and Purchase is not
		// touched.
		if(!bIsInit){
			zaltenixPay.sPayCallBack.PayCallback(2);
			return;
		}

		String code=GetCode();
		if(code==null){
			zaltenixPay.sPayCallBack.PayCallback(2);
			return;
		}
		MMsms(_activity,code);
	}

	/**
	 * 移动基地注销方法
	 */
	public void destroy(){
		bIsInit=false;
	}

	/**
	 * 游戏根据计费点 选择到不同的支付代码
	 * @return String 返回的是支付代码, 没有或为空时返回null
	 */
	private String GetCode(){
		// Keyed by zaltenixPay.sPayID, which the caller must set before Pay; an absent or empty code
		// returns null.
		String ret=MMCodeMap.get(zaltenixPay.sPayID);
		if(ret!=null){
			if(ret.length()<1)ret=null;
		}
		return ret;
	}
	
	private void MMInit(Activity AppActivity,String MM_AppId,String MM_AppKey){
		AppId=MM_AppId;
		AppKey=MM_AppKey;
		
		// The listener is kept in mListener because MMsms passes the same object to order. Billing
		// results therefore reach IAPListener.onBillingFinish.
		IAPHandler iapHandler = new IAPHandler(AppActivity);
		mListener = new IAPListener(AppActivity, iapHandler);
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(MM_AppId, MM_AppKey,1);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			// An exception here is printed and swallowed, so init still returns true.
			purchase.init(AppActivity, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void MMsms(final Activity _activity,final String mPaycode) {
		
		try {
			// Orders one unit of the paycode. If order throws, the exception is only printed and
			// the game gets no PayCallback.
			purchase.order(_activity, mPaycode, 1,
					null, false, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
