package com.beltenex.snipe.anzhi;

/**
 * 和Http这边的回调
 *
 */
public interface MyHttpCallback {
	//收到HttpResponse返回的值之后的动作
	void response(String msg);
	
}
