/*
 * Goes through the in-round pause panel: pause, continue, sound off, and back to the warehouse.
 * Each tap is checked through GameScreen's flags, GameData and SoundPlayer. The last step also
 * checks that leaving saves the gold and clears the contend flag.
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

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class GamePauseTest {

	@Test
	public void pausesContinuesSwitchesSoundAndLeavesForTheWarehouse() throws Exception {
		PhoneHost.warehouse();
		GameData d = GameData.getInstance();
		press(300, 430);// 屠戮
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen);
		GameScreen gs = GameScreen.gs;
		// Gives the round some real time to run before the first tap.
		Thread.sleep(300);

		// The pause button in the top-left corner sets both pause flags at once.
		press(30, 30);
		assertTrue(gs.isPause && gs.gamePause);
		GamePause p = gs.gPause;
		// The continue button is found from its own image width, left of x 390.
		press(390 - p.images[3].getWidth() / 2, 360);// 继续
		assertFalse(gs.isPause || gs.gamePause);

		press(30, 30);
		assertTrue(gs.isPause);
		// Turning sound off changes both the saved setting and the player's state.
		press(430, 280);// 声音
		assertFalse(d.getIsSoundOpen());
		assertFalse(SoundPlayer.isSoundSt());

		// The gold and contend flag are set just before leaving, so the assertions show that the
		// return saves the gold to preferences and clears the flag.
		d.setmGlod("4321");
		d.enterContend = true;
		press(410 + p.images[4].getWidth() / 2, 360);// 返回
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameWareHouse);
		assertEquals("4321", Main.mSettings.getString("Glod", ""));
		assertFalse(d.enterContend);
	}
}
