package mm.purchasesdk;

import android.content.Context;

/**
 * Stand-in for China Mobile MM's billing SDK, which no registry serves. It takes no money: init
 * answers at once, and an order answers unpaid (code 1) unless a test has set the next code.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int NOT_PAID = 1;

	private static Purchase instance;
	private static int nextCode = NOT_PAID;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: the code that the next order answers with (102 success, 401 cancel). */
	public static void setNextResultForTest(int code) {
		nextCode = code;
	}

	public void setAppInfo(String appId, String appKey, int authType) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String paycode, int count, String userData,
			boolean nextCycle, OnPurchaseListener listener) {
		int code = nextCode;
		nextCode = NOT_PAID;
		listener.onBillingFinish(code, null);
		return null;
	}

	public static String getReason(int code) {
		return code == INIT_OK ? "ok" : "stand-in: not paid (code " + code + ")";
	}
}
