/*
 * Robolectric tests that drive the shop through simulated touches and check the results in
 * GameData, the saved settings and the shared GameTitle overlay. Both start from
 * PhoneHost.warehouse() and set the gold as a decimal string, which each purchase lowers. The
 * first test buys and equips items, and the second checks the too-little-gold path that opens the
 * pack overlay.
 */
package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	/**
	 * Drags the current screen horizontally at y 200 from x0 to x1 with a down, move and up
	 * sequence, so a smaller x1 scrolls the cards left.
	 */
	static void swipe(float x0, float x1) {
		MainView.v.mCurrentScreen.ACTION_DOWN(x0, 200);
		MainView.v.mCurrentScreen.ACTION_MOVE(x1, 200, 0, 0);
		MainView.v.mCurrentScreen.ACTION_UP(x1, 200);
	}

	@Test
	public void buysAndEquipsWeaponsAndArmours() throws Exception {
		PhoneHost.warehouse();
		GameData d = GameData.getInstance();
		d.setmGlod("12000");

		// Weapons: the card of weapon 2 (5000 gold) comes to x 140 after a swipe of 500 px left.
		GameWareHouse.wh.enterWeaponHouse();
		swipe(700, 200);
		assertEquals("12000", d.getmGold());
		// Buying weapon 2 takes 12000 - 5000 = 7000 gold, marks it owned, equips it, gives it its
		// ammunition and loss values, and saves its ID to the settings.
		press(140, 360);
		assertEquals("7000", d.getmGold());
		assertEquals(1, d.getmOwnWeapon()[2]);
		assertEquals(2, d.getWeaponID());
		assertEquals(20, d.getAmuntiton()[2]);
		assertEquals(150, d.getmweaponLoss()[2]);
		assertEquals(2, Main.mSettings.getInt("mUseWeaponID", -1));
		// The owned weapon 0 is put in use for nothing.
		swipe(200, 700);
		// Weapon 0 is back at x 140 after the 500 px swipe right, and because it is already owned
		// the gold stays at 7000.
		press(140, 360);
		assertEquals(0, d.getWeaponID());
		assertEquals("7000", d.getmGold());
		// Leaves the weapon house, then waits until the warehouse (screen 0) is showing again
		// before pressing its armour button.
		press(20, 20);
		waitFor(() -> GameWareHouse.whichScreen == 0);

		// Armours, through the warehouse's armour button: armour 0 costs 5000, armour 1 15000.
		press(350, 285);
		assertEquals(8, GameWareHouse.whichScreen);
		// Armour 0 costs 5000, so the gold drops from 7000 to 2000 and the armour is equipped
		// while the overlay stays hidden.
		press(140, 360);
		assertEquals("2000", d.getmGold());
		assertEquals(1, d.getmOwnArmor()[0]);
		assertEquals(50, d.getmarmorLoss()[0]);
		assertEquals(0, d.getArmorID());
		assertTrue(MainView.v.gTitle.isHide);
		// Armour 1 costs 15000, which is more than the 2000 left, so nothing changes except that
		// the overlay is shown.
		press(390, 360);
		assertEquals("2000", d.getmGold());
		assertEquals(0, d.getmOwnArmor()[1]);
		assertEquals(0, d.getArmorID());
		assertFalse(MainView.v.gTitle.isHide);
	}

	@Test
	public void goldShortToastFadesOnShortFramesAndThePackOpensAndTakesTaps() throws Exception {
		PhoneHost.warehouse();
		GameData.getInstance().setmGlod("10000");
		press(380, 285);// armour shop
		press(640, 363);// 高级, 30000 gold
		GameTitle t = MainView.v.gTitle;
		assertTrue(t.moneyIsNotEnough);
		assertEquals(GameTitle.LIBAO, t.select);
		PhoneHost.frozen(() -> {
			// 1000 updates of 2 ms each make 2000 ms, enough for the gold-short notice to fade and
			// for the pack to settle open.
			for (int i = 0; i < 1000; i++) {// 2 s of 2 ms frames
				MainView.v.performTime = 2;
				t.update();
			}
		});
		assertFalse(t.moneyIsNotEnough);
		assertFalse(t.openTheScene);
		assertFalse(t.isHide);
		float x = 400 - t.im[0].getWidth() / 2 + 30;// the pack's close button, as MainView hands it on
		t.ACTION_DOWN(x, 345);
		t.ACTION_UP(x, 345);
		assertTrue(t.isHide);
	}
}
