/*
 * Drives the game from its launcher activity through PhoneHost taps and Back presses and checks
 * where the screens end up. menu() seeds the shared preferences, starts Main, waits for the cover
 * to leave part 0 and closes the sign-in panel when it opens first, so every interactive case
 * begins on the cover menu with part 1. The last case instead replays a scripted step file through
 * phone.play and checks that the purchase it makes reaches the saved preference XML.
 */
package com.beltenex.snipe.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.GameWareHouse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartTest {
	/**
	 * Each case gets its own host, and menu() and the tests tap through it.
	 */
	PhoneHost phone = new PhoneHost();

	/** From the launcher activity to the cover's menu, closing the sign-in panel it opens first. */
	void menu() throws Exception {
		// The rank address goes in before start so the game reads it on launch, and it points at
		// loopback only.
		RuntimeEnvironment.getApplication().getSharedPreferences("game_data", 0).edit()
				.putString("rank_url", "http://127.0.0.1:9/").commit();
		assertTrue(phone.start() instanceof Main);
		// Part 0 is the cover before its first panel is set, so the wait holds until part is 1 or
		// the sign-in panel's 6.
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameCover
				&& ((GameCover) MainView.v.mCurrentScreen).part != 0);
		GameCover cover = (GameCover) MainView.v.mCurrentScreen;
		// 未签到时先打开签到面板; its close button (ui_close) is at 630,30
		if (cover.part == 6)
			phone.tap(635, 35);
		assertEquals(1, cover.part);
	}

	@Test
	public void startButtonOpensWarehouse() throws Exception {
		menu();
		// Coordinates are in the 800x480 landscape space set by @Config.
		phone.tap(400, 340);
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameWareHouse);
	}

	@Test
	public void backOpensExitDialogAndItsCloseButtonShutsIt() throws Exception {
		menu();
		phone.step("back");
		assertTrue(MainView.v.isExit);
		// The exit dialog's close button; isExit going false shows the tap reached the dialog and
		// not the menu behind it.
		phone.tap(585, 25);
		assertFalse(MainView.v.isExit);
	}

	@Test
	public void exitEndsTheRunAndKeepsWhatTheGameSaved() throws Exception {
		// isSave makes the game load these values, starting the run with 140000 gold.
		RuntimeEnvironment.getApplication().getSharedPreferences("game_data", 0).edit()
				.putString("rank_url", "http://127.0.0.1:9/").putBoolean("isSave", true)
				.putString("Glod", "140000").commit();
		File dir = Files.createTempDirectory("phone").toFile();
		// After a four-second wait the script taps and presses Back in order; the 40000 purchase
		// should leave 140000 - 40000 = 100000.
		Path steps = Files.write(new File(dir, "steps").toPath(), Arrays.asList("wait 4000", "tap 655 55",
				"back", "tap 470 380", "tap 350 290", "tap 270 380", "back"));// 购买 (40000), its notice, 退出
		// phone.play takes its step file and data directory through these properties, and the
		// saved XML is read back from dir/data.
		System.setProperty("steps", steps.toString());
		System.setProperty("data", dir + "/data");
		phone.play();
		assertTrue(phone.exited);
		// The run ends at 退出, so the final Back in the script never runs and isExit stays as the
		// exit dialog left it.
		assertTrue("the Back after 退出 is not played", MainView.v.isExit);
		assertTrue(new String(Files.readAllBytes(new File(dir, "data/game_data.xml").toPath()))
				.contains("<string name=\"Glod\">100000</string>"));
	}
}
