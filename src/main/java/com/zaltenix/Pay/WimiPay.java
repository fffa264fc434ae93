package com.zaltenix.Pay;

/**
 * The WeiMi path of the Telecom carrier; nothing starts it, so there is nothing to release.
 */
public class WimiPay {
	private static WimiPay mPay = null;

	/**
	 * Created lazily and not synchronized.
	 */
	public static WimiPay GetInstace() {
		if (mPay == null) {
			mPay = new WimiPay();
		}
		return mPay;
	}

	/**
	 * Nothing to release, so it is safe to call at any time.
	 */
	public void destroy() {
	}
}
