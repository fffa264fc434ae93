package com.zaltenix.Pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Receives the MM SDK's messages on the main thread; the results themselves reach the game
 * through the callbacks, so it only logs them.
 */
public class IAPHandler extends Handler {
	/**
	 * handleMessage logs these and all other codes alike.
	 */
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;

	public IAPHandler(Activity activity) {
		// Bound to the activity's main looper, so messages are handled on the UI thread whoever
		// sends them.
		super(activity.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.d("IAPHandler", msg.what + ": " + msg.obj);
	}
}
