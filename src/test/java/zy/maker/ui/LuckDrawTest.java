/*
 * Checks the lucky wheel in the warehouse. A free spin pays exactly one prize from LuckDraw's
 * kind/num table and starts the wait; a spin during the wait pays nothing. The free spin comes
 * back once the countdown ends, whether by the tick running out or by closed time that readData
 * takes off. openWheel() reaches the private LuckDraw by reflection and opens it, and spin()
 * returns the change in counts() across one tap.
 */
package zy.maker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.PhoneHost;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class LuckDrawTest {
	GameWareHouse wh;
	LuckDraw ld;
	GameData gd;

	@Before
	public void openWheel() throws Exception {
		wh = PhoneHost.warehouse();
		gd = GameData.getInstance();
		// The wheel is held in a private field, so reflection is the only way to reach it.
		Field f = GameWareHouse.class.getDeclaredField("ldDraw");
		f.setAccessible(true);
		ld = (LuckDraw) f.get(wh);
		// Taps the middle of the wheel icon.
		press((167 + 137 + wh.im[9].getWidth()) / 2f, 37 + wh.im[9].getHeight() / 2f);
		waitFor(() -> !ld.isHide());
	}

	/**
	 * Index order is gold, current-weapon rounds, blood bags, all-kill charges, points;
	 * assertOnePrize compares LuckDraw.kind values against these indices.
	 */
	int[] counts() {
		return new int[] { Integer.parseInt(gd.getmGold()), gd.getAmuntiton()[gd.getWeaponID()],
				gd.getmBloodBag(), gd.AllKillNum, gd.getmIntegral() };
	}

	/** Taps the spin button; returns what changed in the counts. */
	int[] spin() {
		int[] before = counts();
		// The press is handled synchronously, so counts() right after it already shows the prize.
		press(530, 240);
		int[] d = counts();
		for (int i = 0; i < d.length; i++)
			d[i] -= before[i];
		return d;
	}

	void assertOnePrize(int[] d) {
		// k ends up as the single index that changed; a second changed index fails the assertion.
		int k = -1;
		for (int i = 0; i < d.length; i++)
			if (d[i] != 0) {
				assertEquals("one prize only " + Arrays.toString(d), -1, k);
				k = i;
			}
		boolean inTable = false;
		// The prize counts only if some table row has that kind and exactly that amount.
		for (int i = 0; i < LuckDraw.kind.length; i++)
			inTable |= LuckDraw.kind[i] == k && LuckDraw.num[i] == d[k];
		assertTrue(Arrays.toString(d), inTable);
	}

	int left() {
		// The countdown as a total in seconds, e.g. 1:00:05 gives 3605.
		return gd.getLuckDrawHour() * 3600 + gd.getLuckDrawMinute() * 60 + gd.getLuckDrawSeconds();
	}

	@Test
	public void freeSpinGrantsOnePrizeThenWaitsForTheCountdown() throws Exception {
		assertEquals(1, gd.FreeChouJiang);
		assertOnePrize(spin());
		assertEquals(0, gd.FreeChouJiang);
		// A few seconds of slack cover the ticks that run between the spin and this check.
		assertTrue(left() > LuckDraw.WAIT - 5);
		waitFor(() -> ld.title);
		press(340, 295);
		// The sum of absolute changes is 0 only if no count moved in either direction.
		assertEquals(0, Arrays.stream(spin()).map(Math::abs).sum());

		// Moving the last tick back by WAIT seconds makes the next tick use up the whole
		// countdown.
		LuckDraw.lastTick -= LuckDraw.WAIT * 1000L;
		waitFor(() -> left() == 0);
		assertOnePrize(spin());
	}

	@Test
	public void freeSpinIsBackAfterARestartOnceTheCountdownIsOver() throws Exception {
		assertOnePrize(spin());
		waitFor(() -> ld.title);
		press(340, 295);
		// Five hours pass while the game is closed.
		Main.editor.putInt("lastHour", gd.h - 5).commit();
		gd.readData();
		assertEquals(0, left());
		assertOnePrize(spin());
	}
}
