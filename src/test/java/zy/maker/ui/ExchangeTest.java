/*
 * Checks the warehouse's points exchange. With 60 points, one trade of 50 points for 20 rounds of
 * the current weapon leaves 10 and saves that value. A second trade must change nothing and show
 * notice 3.
 */
package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

	@Test
	public void tradeTakesThePointsAndGrantsTheGoodsOnlyWhilePointsLast() throws Exception {
		GameWareHouse wh = PhoneHost.warehouse();
		GameData gd = GameData.getInstance();
		gd.setmIntegral(60);
		int[] dan = gd.getAmuntiton();
		int rounds = dan[gd.getWeaponID()];
		// Taps the middle of the exchange icon, halfway between x 490 and 500 plus the image
		// width.
		press((490 + 500 + wh.im[10].getWidth()) / 2f, 37 + wh.im[10].getHeight() / 2f);
		waitFor(() -> !wh.exUI.isHide());

		// Rounds: 20 for 50 points.
		press(545, 125);
		// 60 - 50 = 10.
		assertEquals(10, gd.getmIntegral());
		assertEquals(rounds + 20, dan[gd.getWeaponID()]);
		// The new balance is also committed to the preferences, not only held in GameData.
		assertEquals(10, Main.mSettings.getInt("mIntegral", -1));
		assertEquals(0, wh.exUI.title);

		// Closes the notice from the first trade.
		press(340, 295);
		press(545, 125);
		assertEquals(10, gd.getmIntegral());
		assertEquals(rounds + 20, dan[gd.getWeaponID()]);
		// With 10 points against a price of 50, the trade is refused and shows notice 3 instead.
		assertEquals(3, wh.exUI.title);
	}
}
