package com.unicom.dcLoader;

import android.content.Context;

/**
 * Stand-in for China Unicom's Unipay SDK, which no registry serves. It takes no money: a payment
 * answers flag 2 (failed) unless a test has set the next flag (9 or 15 success, 3 cancel).
 */
public class Utils {
	public static final int FAILED = 2;

	private static Utils instance;
	private static int nextFlag = FAILED;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	/** For tests only: the flag that the next payment answers with. */
	public static void setNextResultForTest(int flag) {
		nextFlag = flag;
	}

	public void initSDK(Context context, int type) {
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		int flag = nextFlag;
		nextFlag = FAILED;
		listener.PayResult(payCode, flag, flag == FAILED ? "stand-in: not paid" : "stand-in");
	}
}
