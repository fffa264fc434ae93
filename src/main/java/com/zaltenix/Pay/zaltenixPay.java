/*
 * Routes an in-app payment to one of three carrier billing wrappers, chosen by the SIM carrier
 * that SimCardTools reports. init detects the carrier, stores it in sCardID and initializes only
 * that carrier's wrapper. SetPayUsing switches carriers on or off; call it before init, because
 * init skips the wrapper of any carrier switched off. Pay then stores the request in static
 * fields, answers at once in debug mode or for a carrier switched off, and otherwise hands the
 * request to the wrapper for sCardID. All state is static and shared.
 */
package com.zaltenix.Pay;

import android.app.Activity;
import android.util.Log;

import java.util.Map;
import java.util.Random;

public class zaltenixPay
{
    
    /**
     * Result codes passed to PayCallBack.PayCallback; Pay sends Pay_Success itself in debug mode
     * and Pay_NoSupport when the detected carrier is switched off.
     */
    public static final int Pay_Success = 1;
    public static final int Pay_Fail = 2;
    public static final int Pay_Cancel = 3;
    public static final int Pay_TimeOut = 4;
    public static final int Pay_NoSupport = 5;
    public static final int Init_Success = 1;
    public static final int Init_Fail = 2;
    //支付接口
    public static final int PayType_MM = 0;
    public static final int PayType_Wo = 1;
    public static final int PayType_WeiMi = 2;
    /**
     * Carrier codes compared against sCardID.
     */
    public static final int MOBILE_TYPE_NULL=0;  //系统未知
    public static final int MOBILE_TYPE_YIDONG=1; //移动
    public static final int MOBILE_TYPE_LIANTONG=2; //联通
    public static final int MOBILE_TYPE_DIANXIN=3; //电信
    
    /**
     * Shared instance, set by the constructor and cleared by destroy, so GetInstance builds a new
     * one after destroy.
     */
    public static zaltenixPay mkgzszPay = null;
    
    public static Activity sAppActivity;
    public static int sPayID;
    public static String sPayPrice;
    public static String sPayName;
    public static PayCallBack sPayCallBack;
    public static int sCardID = 0;
    public static int sSdkType = 0;
    public static boolean sIsDebugMode = false;
    /**
     * Per-carrier switches, all on by default, read by init and Pay.
     */
    public static boolean bIsYiDongLive=true;
    public static boolean bIsLianTongLive=true;
    public static boolean bIsDianXinLive=true;
    public static InitCallback  p_initCallback=null;

	public static String sAppName;
	public static String sGameMark_wimi;
	public static String sGameMark_wo;
	/**
	 * Any direct construction replaces the instance GetInstance returns.
	 */
	public zaltenixPay(){
		mkgzszPay = this;
	}
	boolean bIsShowLoading=false;
	public void init(Activity AppActivity,String AppName,InitCallback _callback, String MM_AppId, String MM_AppKey,Map<Integer, String> MMCode,Map<Integer, String> _WoShopCode,Map<Integer, String> _iGameCode){
		sAppName = AppName;
		// Both marks are reset to empty on every init call.
		this.sGameMark_wimi ="";
		this.sGameMark_wo = "";
        p_initCallback=_callback;
		Log.v("WIMI","init:sGameMark_wimi="+sGameMark_wimi+"  sGameMark_wo="+sGameMark_wo);
		sCardID = GetCardID(AppActivity);
        // Every code other than LIANTONG or DIANXIN, including NULL and YIDONG, takes the default
        // branch and the MM wrapper.
        switch(sCardID){
			
			default:
			{
				//移动及未知运营商
				if(bIsYiDongLive==true){
					YdmmPay.GetInstace().init(AppActivity, MM_AppId, MM_AppKey, MMCode);
				}
			}
			break;
			case MOBILE_TYPE_LIANTONG:
			{
				if(bIsLianTongLive==true){
					WoPay.GetInstace().init(AppActivity,_WoShopCode);
				}
				
			}
			break;
			case MOBILE_TYPE_DIANXIN:
			{
				//电信
				if(bIsDianXinLive==true){
					IgamePay.GetInstace().init(AppActivity, _iGameCode);
                    
				}

			}
			break;
		}
	}
	public void SetPayUsing(int _type,boolean _isUsing){
		// Values other than the three carrier codes are ignored.
		switch(_type){
			case MOBILE_TYPE_YIDONG:
			{
				bIsYiDongLive=_isUsing;
			}
			break;
			case MOBILE_TYPE_LIANTONG:
			{
				bIsLianTongLive=_isUsing;
			}
			break;
			case MOBILE_TYPE_DIANXIN:
			{
				bIsDianXinLive=_isUsing;
			}
			break;
		}
	}
    public int GetCardID(Activity AppActivity){
        sCardID = SimCardTools.GetInstance().GetProvider(AppActivity);
        return sCardID;
    }
    
    public static zaltenixPay GetInstance(){
		if(mkgzszPay == null){
			mkgzszPay = new zaltenixPay();
		}
		return mkgzszPay;
	}
    
    public int getSdkType(){
		return sSdkType;
	}

	public void setDebugMode(boolean _isDebugMode){
		sIsDebugMode = _isDebugMode;
	}

    public void pause(){
	}

	public void resume(){
	}
	
	public void destroy(){
		// The wrapper to tear down is picked from sCardID, so init must have run first.
		if(sCardID == MOBILE_TYPE_DIANXIN ){
			WimiPay.GetInstace().destroy();

		}
		else{
			YdmmPay.GetInstace().destroy();
		}
        
        
        mkgzszPay=null;
	}
    
    
	
    public void Pay(Activity _appActivity,int _PayID,String _PayName,String _PayPrice,PayCallBack _callback){
        
        // Each call overwrites the previous request's fields before any check runs.
        sAppActivity = _appActivity;
        sPayID = _PayID;
        sPayName = _PayName;
        sPayPrice = _PayPrice;
        sPayCallBack = _callback;
        
        if (sIsDebugMode) {//如果是测试模式，调用直接返回支付成功
				sPayCallBack.PayCallback(zaltenixPay.Pay_Success);
				return;
		}
        //如果渠道无，直接支付不支持
        if(((sCardID == MOBILE_TYPE_LIANTONG) && !bIsLianTongLive)|| ((sCardID == MOBILE_TYPE_DIANXIN) && !bIsDianXinLive)||((sCardID == MOBILE_TYPE_YIDONG) && !bIsYiDongLive) )
        {
            sPayCallBack.PayCallback(zaltenixPay.Pay_NoSupport);
            return;
        }
        //联通
        if (sCardID == MOBILE_TYPE_LIANTONG ) {
        
            WoPay.GetInstace().Pay(sAppActivity, sPayID);
        }
        
        //电信
		else if (sCardID == MOBILE_TYPE_DIANXIN ) {
            

            IgamePay.GetInstace().Pay(sAppActivity, sPayID, sPayName);
		}
		else
		{
	        // The MM wrapper receives only the activity, not the pay ID or name.
	        YdmmPay.GetInstace().Pay(_appActivity);
		}
    }
    
    
	
	public void PayShowWait(Activity _appActivity,int _PayID,String _PayName,String _PayPrice,PayCallBack _callback){
		// Delegates to Pay with the same arguments.
		this.Pay(_appActivity, _PayID, _PayName, _PayPrice, _callback);
	}
    
    
	/**
	 * Draws length characters from the 62-character alphabet, since nextInt(62) yields 0 to 61; a
	 * length of 0 or less returns an empty string.
	 */
	public static String getRandomString(int length) {
		String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(62);
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}
	
}
