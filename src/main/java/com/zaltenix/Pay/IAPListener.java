/*
 * Receives purchase SDK events for the MM channel and turns them into integer results for the
 * game. Billing outcomes go to zaltenixPay.sPayCallBack. Initialization goes to both an IAPHandler
 * message and zaltenixPay.p_initCallback. YdmmPay passes one instance to both Purchase.init and
 * Purchase.order, so that instance hears both kinds of event.
 */
package com.zaltenix.Pay;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * Forwards China Mobile MM SDK events to zaltenixPay.sPayCallBack; only onBillingFinish and
 * onInitFinish react, the rest are intentionally empty.
 */
public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";

	private IAPHandler iapHandler;
	/**
	 * Static, so each new listener replaces the Activity for all instances. The constructor casts
	 * the Context, so a non-Activity Context throws ClassCastException.
	 */
	private static Activity context;

	public IAPListener(Context context, IAPHandler iapHandler) {
		IAPListener.context = (Activity) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		// Starts as the success text; only the default branch replaces it with the SDK's reason
		// for the code.
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(IAPHandler.BILL_FINISH);

		// Statuses 102, 104 and 1001 report 1, status 401 reports 3, and any other status reports
		// 2. For example, status 0 gives PayCallback(2).
		switch (code) {
		case 102:
		case 104:
		case 1001:
			zaltenixPay.sPayCallBack.PayCallback(1);
			break;
		case 401:
			zaltenixPay.sPayCallBack.PayCallback(3);
			break;
		default :
			zaltenixPay.sPayCallBack.PayCallback(2);
			result = "订购结果：" + Purchase.getReason(code);
			break;
		}
		
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);

		// The handler gets the SDK's reason text as message.obj. The game is told 1 whatever the
		// status code is.
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);

		message.obj = result;
		message.sendToTarget();
		zaltenixPay.p_initCallback.InitCallback(1);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
	}

	@Override
	public void onUnsubscribeFinish(int code) {
	}
}
