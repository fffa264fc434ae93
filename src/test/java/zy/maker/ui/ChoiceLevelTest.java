package zy.maker.ui;

import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.PhoneHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class ChoiceLevelTest {

	/** One case: the timers of a level choice left by an earlier case in this JVM would share GameData with it. */
	@Test
	public void theMapEndsItsLightUpAfterAChaptersLastLevelAndItsLastChapterArrowBlocksNothing() throws Exception {
		PhoneHost.warehouse();
		GameData d = GameData.getInstance();
		Arrays.fill(d.getmThroughLevel(), 0, 9, true); // chapter 1 passed, and its road to be lit
		// Set, so the map plays its light-up for chapter 1's road.
		d.isPlayAnimation = true;
		press(60, 440); // 闯关
		waitFor(() -> GameWareHouse.whichScreen == 7);
		// The light-up must end by itself after the chapter's last level.
		waitFor(() -> !d.isPlayAnimation);
		press(20, 20); // 返回
		waitFor(() -> GameWareHouse.whichScreen == 0 && GameWareHouse.wh.alreadyInitialize);

		// 46 levels passed opens chapter 6 without passing all its levels.
		Arrays.fill(d.getmThroughLevel(), 0, 46, true); // chapter 6 open, its levels not all passed
		press(60, 440);
		waitFor(() -> GameWareHouse.whichScreen == 7);
		// Pressed on the last chapter; the 返回 press after it must still get back to the warehouse.
		press(500, 450); // the next-chapter arrow
		press(20, 20);
		waitFor(() -> GameWareHouse.whichScreen == 0);
	}
}
