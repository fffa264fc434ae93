/*
 * Checks the zaltenixPay singleton's routing by SIM operator and the result code it hands back to
 * the caller's callback. pay() sets the Robolectric SIM operator, runs init with a code map that
 * only has id 0, and pays through a callback that stores the code in the result field. The test
 * SDK stubs Purchase, Utils and EgamePay have their next result set first, and that result is the
 * one each carrier wrapper translates. The singleton's enabled-type state lasts across cases, so
 * restore() turns types 1 to 3 back on after each case.
 */
package com.zaltenix.Pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.egame.terminal.paysdk.EgamePay;
import com.unicom.dcLoader.Utils;
import mm.purchasesdk.Purchase;

@RunWith(RobolectricTestRunner.class)
public class zaltenixPayTest {
	/**
	 * These are the operator codes set on the shadow TelephonyManager; 46000, 46001 and 46003 pick
	 * the mobile, Unicom and telecom wrappers.
	 */
	static final String MOBILE = "46000", UNICOM = "46001", TELECOM = "46003";
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The callback writes here; pay() clears it to 0 first, so a callback that never runs shows up
	 * as 0 and not as a stale code.
	 */
	int result;

	/** Inits the billing for the SIM operator, with a code for id 0 only, and pays id. */
	int pay(String operator, int id) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(operator);
		Map<Integer, String> codes = new HashMap<Integer, String>();
		codes.put(0, "code0");
		// The same map is passed for all three carriers, so id 0 has a code everywhere and any
		// other id has none.
		zaltenixPay.GetInstance().init(activity, "app", code -> {}, "", "", codes, codes, codes);
		result = 0;
		zaltenixPay.GetInstance().Pay(activity, id, "name", "2", code -> result = code);
		return result;
	}

	@After
	public void restore() {
		// wrapperRules switches Unicom off on the shared singleton, and without this the later
		// cases would get Pay_NoSupport.
		for (int type = 1; type <= 3; type++)
			zaltenixPay.GetInstance().SetPayUsing(type, true);
	}

	@Test
	public void everyCarrierAnswersUnpaid() {
		// The empty operator is included as well: with no SIM operator set the answer must still
		// be Pay_Fail.
		for (String op : new String[] { MOBILE, UNICOM, TELECOM, "" })
			assertEquals(op, zaltenixPay.Pay_Fail, pay(op, 0));
	}

	@Test
	public void wrapperRules() {
		for (String op : new String[] { MOBILE, UNICOM, TELECOM })
			assertEquals("no code " + op, zaltenixPay.Pay_Fail, pay(op, 5));
		zaltenixPay.GetInstance().SetPayUsing(zaltenixPay.MOBILE_TYPE_LIANTONG, false);
		assertEquals(zaltenixPay.Pay_NoSupport, pay(UNICOM, 0));
		// This inits the MM wrapper first, so the Pay after destroy() fails because the wrapper
		// was torn down and not because it was never started.
		pay(MOBILE, 0);
		YdmmPay.GetInstace().destroy();
		Purchase.setNextResultForTest(102);
		zaltenixPay.GetInstance().Pay(activity, 0, "name", "2", code -> result = code);
		assertEquals("MM not initialised", zaltenixPay.Pay_Fail, result);
		// Puts MM back to its unpaid answer, which everyCarrierAnswersUnpaid expects to find.
		Purchase.setNextResultForTest(Purchase.NOT_PAID);
	}

	@Test
	public void successAndCancelCodesOfEachWrapper() {
		// Pairs of SDK result and expected wrapper code: MM results 102, 104 and 1001 all map to
		// 1, and 401 maps to 3.
		int[][] mm = { { 102, 1 }, { 104, 1 }, { 1001, 1 }, { 401, 3 } };
		for (int[] c : mm) {
			Purchase.setNextResultForTest(c[0]);
			assertEquals("MM " + c[0], c[1], pay(MOBILE, 0));
		}
		// Wo results 9 and 15 map to 1, and 3 maps to 3.
		int[][] wo = { { 9, 1 }, { 15, 1 }, { 3, 3 } };
		for (int[] c : wo) {
			Utils.setNextResultForTest(c[0]);
			assertEquals("Wo " + c[0], c[1], pay(UNICOM, 0));
		}
		EgamePay.setNextResultForTest(EgamePay.SUCCESS);
		assertEquals(zaltenixPay.Pay_Success, pay(TELECOM, 0));
		EgamePay.setNextResultForTest(EgamePay.CANCEL);
		assertEquals(zaltenixPay.Pay_Cancel, pay(TELECOM, 0));
	}
}
