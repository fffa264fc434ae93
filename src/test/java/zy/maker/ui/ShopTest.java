package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	static void waitFor(Callable<Boolean> c) throws Exception {
		for (int t = 0; !c.call(); t++) {
			if (t > 1000)
				throw new AssertionError("timed out");
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void tap(float x, float y) {
		MainView.v.mCurrentScreen.ACTION_DOWN(x, y);
		MainView.v.mCurrentScreen.ACTION_UP(x, y);
	}

	static void swipe(float x0, float x1) {
		MainView.v.mCurrentScreen.ACTION_DOWN(x0, 200);
		MainView.v.mCurrentScreen.ACTION_MOVE(x1, 200, 0, 0);
		MainView.v.mCurrentScreen.ACTION_UP(x1, 200);
	}

	@Test
	public void buysAndEquipsWeaponsAndArmours() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.buildActivity(Main.class).setup();
		GameData d = GameData.getInstance();
		d.setPointStep(new boolean[] { true, true, true });
		d.setmGlod("12000");
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameWareHouse);

		// Weapons: the card of weapon 2 (5000 gold) comes to x 140 after a swipe of 500 px left.
		GameWareHouse.wh.enterWeaponHouse();
		swipe(700, 200);
		assertEquals("12000", d.getmGold());
		tap(140, 360);
		assertEquals("7000", d.getmGold());
		assertEquals(1, d.getmOwnWeapon()[2]);
		assertEquals(2, d.getWeaponID());
		assertEquals(20, d.getAmuntiton()[2]);
		assertEquals(150, d.getmweaponLoss()[2]);
		assertEquals(2, Main.mSettings.getInt("mUseWeaponID", -1));
		// The owned weapon 0 is put in use for nothing.
		swipe(200, 700);
		tap(140, 360);
		assertEquals(0, d.getWeaponID());
		assertEquals("7000", d.getmGold());
		tap(20, 20);
		waitFor(() -> GameWareHouse.whichScreen == 0);

		// Armours, through the warehouse's armour button: armour 0 costs 5000, armour 1 15000.
		tap(350, 285);
		assertEquals(8, GameWareHouse.whichScreen);
		tap(140, 360);
		assertEquals("2000", d.getmGold());
		assertEquals(1, d.getmOwnArmor()[0]);
		assertEquals(50, d.getmarmorLoss()[0]);
		assertEquals(0, d.getArmorID());
		assertTrue(MainView.v.gTitle.isHide);
		tap(390, 360);
		assertEquals("2000", d.getmGold());
		assertEquals(0, d.getmOwnArmor()[1]);
		assertEquals(0, d.getArmorID());
		assertFalse(MainView.v.gTitle.isHide);
	}
}
