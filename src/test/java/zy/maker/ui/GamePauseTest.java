package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import zy.maker.Screen.GameScreen;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

@RunWith(RobolectricTestRunner.class)
public class GamePauseTest {

	@Test
	public void pausesContinuesSwitchesSoundAndLeavesForTheWarehouse() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Robolectric.buildActivity(Main.class).setup();
		GameData d = GameData.getInstance();
		d.setPointStep(new boolean[] { true, true, true });
		MainView.v.switchScreen(new Loader(new GameWareHouse()));
		ShopTest.waitFor(() -> MainView.v.mCurrentScreen instanceof GameWareHouse);
		ShopTest.tap(300, 430);// 屠戮
		ShopTest.waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen);
		GameScreen gs = GameScreen.gs;
		Thread.sleep(300);

		ShopTest.tap(30, 30);
		assertTrue(gs.isPause && gs.gamePause);
		GamePause p = gs.gPause;
		ShopTest.tap(390 - p.images[3].getWidth() / 2, 360);// 继续
		assertFalse(gs.isPause || gs.gamePause);

		ShopTest.tap(30, 30);
		assertTrue(gs.isPause);
		ShopTest.tap(430, 280);// 声音
		assertFalse(d.getIsSoundOpen());
		assertFalse(SoundPlayer.isSoundSt());

		d.setmGlod("4321");
		d.enterContend = true;
		ShopTest.tap(410 + p.images[4].getWidth() / 2, 360);// 返回
		ShopTest.waitFor(() -> MainView.v.mCurrentScreen instanceof GameWareHouse);
		assertEquals("4321", Main.mSettings.getString("Glod", ""));
		assertFalse(d.enterContend);
	}
}
