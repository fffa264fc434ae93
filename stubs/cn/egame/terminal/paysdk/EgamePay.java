package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for China Telecom egame's billing SDK, which no registry serves. It takes no money: a
 * payment answers payFailed unless a test has set the next result.
 */
public class EgamePay {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;

	private static int nextResult = FAILED;

	/** For tests only: SUCCESS or CANCEL for the next payment. */
	public static void setNextResultForTest(int result) {
		nextResult = result;
	}

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		int result = nextResult;
		nextResult = FAILED;
		if (result == SUCCESS) {
			listener.paySuccess(params);
		} else if (result == CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
