/*
 * Robolectric tests that paid features grant their rewards only once a purchase result arrives,
 * and grant nothing on failure or cancel. Each test builds Main with short media so that startup
 * completes. codes() gives every pay id a code; Purchase.setNextResultForTest picks the result the
 * next purchase gets; idle() runs the handler messages that deliver it.
 */
package com.beltenex.snipe.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaltenix.Pay.zaltenixPay;

import java.util.HashMap;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.ui.GameTitle;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	Main m;
	GameTitle t;
	GameData d;

	@Before
	public void start() {
		// Every media source reports a 1000 ms duration, so the game's players can prepare under
		// Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		m = Robolectric.buildActivity(Main.class).setup().get();
		t = MainView.v.gTitle;
		d = GameData.getInstance();
	}

	/** The game's code maps are empty; this gives every id a code so a purchase reaches the MM stand-in. */
	public static void codes() {
		Map<Integer, String> codes = new HashMap<Integer, String>();
		// Ids 0 to 10 each map to "code" + id, and the same map is passed for all three code
		// tables.
		for (int i = 0; i <= 10; i++)
			codes.put(i, "code" + i);
		zaltenixPay.GetInstance().init(Main.context, "", code -> {}, "", "", codes, codes, codes);
	}

	int gold() {
		return Integer.parseInt(d.getmGold());
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mallGoldIsGrantedOnlyWhenPaid() {
		t.whichTitle(GameTitle.MALL);
		t.setMallShow();
		d.setTodayChongzhi(false);
		int gold = gold(), yuan = d.getTodayChongzhiNum();
		// Without codes the purchase fails: the toast reads 支付失败, gold, the title flag and today's
		// top-up flag stay as they were.
		t.ACTION_UP(110, 100); // the 2-yuan tile
		idle();
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, gold());
		assertFalse(t.title);
		assertFalse(d.getTodayChongzhi());

		codes();
		Purchase.setNextResultForTest(102);
		// With codes and result 102, the 2-yuan tile adds 10000 gold, shows the title, sets
		// today's top-up flag and raises today's total by 2.
		t.ACTION_UP(110, 100);
		idle();
		assertEquals(gold + 10000, gold());
		assertTrue(t.title);
		assertTrue(d.getTodayChongzhi());
		assertEquals(yuan + 2, d.getTodayChongzhiNum());
	}

	@Test
	public void reviveAndCardFlipAreGrantedWhenPaid() {
		codes();
		// Constructing a GameScreen sets GameScreen.gs, which the revive and card-flip grants act
		// on.
		new GameScreen();
		GameScreen.gs.isDead = true;
		GameScreen.gs.gamePause = true;
		d.setHp(0);
		d.setGameTime(0);
		Purchase.setNextResultForTest(102);
		m.MMSms(PayName.FuHuo);
		idle();
		assertFalse(GameScreen.gs.isDead);
		assertFalse(GameScreen.gs.gamePause);
		// A paid revive clears death and pause, restores HP to 1000 and gives the round time back.
		assertEquals(1000, d.getHp());
		assertTrue(d.getGameTime() > 0);

		int gold = gold(), bags = d.getmBloodBag(), kills = d.AllKillNum;
		int rounds = d.getAmuntiton()[d.getWeaponID()];
		// The grant is checked against this array: 1000 + 10000 gives the expected 11000 gold, and
		// 2, 5 and 3 match the blood-bag, round and kill deltas. Weapon 6 is cleared first so its
		// grant shows.
		d.totalMoney = new int[] { 1000, 2, 5, 3, 6, 10000 };
		d.getmOwnWeapon()[6] = 0;
		Purchase.setNextResultForTest(102);
		m.MMSms(PayName.FanPai);
		idle();
		assertEquals(gold + 11000, gold());
		assertEquals(bags + 2, d.getmBloodBag());
		assertEquals(rounds + 5, d.getAmuntiton()[d.getWeaponID()]);
		assertEquals(kills + 3, d.AllKillNum);
		assertEquals(1, d.getmOwnWeapon()[6]);
		assertTrue(GameScreen.gs.result.title);
	}

	@Test
	public void mmPanelIsHiddenWhenNotPaid() {
		codes();
		t.whichTitle(GameTitle.MM);
		t.setIsShow();
		int gold = gold();
		// Result 401 cancels: the MM panel must hide, the toast reads 支付已取消 and gold is unchanged.
		Purchase.setNextResultForTest(401);
		m.mHandler.sendEmptyMessage(11); // what GameTitle sends for the MM panel
		idle();
		assertTrue(t.isHide);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		assertEquals(gold, gold());
	}
}
