package com.zaltenix.Pay;

/**
 * Receives the init result code; the wrappers here always pass 1.
 */
public interface InitCallback {
	/**
	 * 初始化的回调
	 * @param ErrorCode 初始化回调错误码
	 */
	public void InitCallback(int ErrorCode);
}
