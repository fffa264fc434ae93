/*
 * Maps the SIM operator code read from TelephonyManager to one of three zaltenixPay provider
 * constants through a fixed table.
 */
package com.zaltenix.Pay;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Tells the SIM's carrier from its MCC/MNC.
 */
public class SimCardTools {
	private static SimCardTools mTools = null;

	/**
	 * The instance is created on first use and holds no state.
	 */
	public static SimCardTools GetInstance() {
		if (mTools == null) {
			mTools = new SimCardTools();
		}
		return mTools;
	}

	/**
	 * One of zaltenixPay.MOBILE_TYPE_*; MOBILE_TYPE_NULL with no SIM or another carrier.
	 */
	public int GetProvider(Activity AppActivity) {
		TelephonyManager tm = (TelephonyManager) AppActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service or a null operator both give MOBILE_TYPE_NULL; the null
		// check is needed because a switch on a null String throws NullPointerException.
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null) {
			return zaltenixPay.MOBILE_TYPE_NULL;
		}
		switch (op) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return zaltenixPay.MOBILE_TYPE_YIDONG;
		case "46001":
		case "46006":
		case "46009":
			return zaltenixPay.MOBILE_TYPE_LIANTONG;
		case "46003":
		case "46005":
		case "46011":
			return zaltenixPay.MOBILE_TYPE_DIANXIN;
		default:
			return zaltenixPay.MOBILE_TYPE_NULL;
		}
	}
}
