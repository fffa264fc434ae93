package com.zaltenix.Pay;

/**
 * Receives a purchase's result: one of zaltenixPay's Pay_* codes.
 */
public interface PayCallBack {
	/**
	 * 支付的回调
	 * @param ErrorCode 支付结果码
	 */
	public void PayCallback(int ErrorCode);
}
