package zy.maker.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
public class RoleTest {
	RoleManager rm = RoleManager.getInstance();
	GameData d = GameData.getInstance();

	GameScreen round() throws Exception {
		PhoneHost.warehouse();
		press(300, 430);// 修罗
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen && !rm.array.isEmpty());
		return GameScreen.gs;
	}

	/**
	 * Thread.sleep without the checked exception, so it fits a loop's update clause inside a
	 * lambda.
	 */
	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void killedAndSnipedEnemiesCountOnceWhileTheFrameThatRemovesThemIsLate() throws Exception {
		GameScreen gs = round();
		// An array, because the lambda cannot assign the method's locals.
		int[] before = new int[2];
		// A long frame: the frame loop waits 5 s while the enemies' own timers run on, so the dead
		// enemies stay in the array meanwhile.
		PhoneHost.frozen(() -> {
			gs.GameStart = true;// as the player's first shot sets it
			for (int type = 0; type < 4; type++)// fall, stand, standOnly, hostage-taker
				rm.create(type, 90 + type, 1f, 150 + 150 * type, 300, 0, 0, 0, false);
			// Id 94 at x 700 is the one that is sniped.
			rm.create(2, 94, 1f, 700, 300, 1, 0, 0, false);
			Role sniped = null;
			before[0] = d.norKillEnemy;
			before[1] = gs.complete_score;
			for (Role r : rm.array) {
				if (r.getRoleID() >= 90 && r.getRoleID() < 94)
					r.hp -= 1000;// a shot takes all its hp
				if (r.getRoleID() == 94)
					sniped = r;
			}
			sniped.beSniped = sniped.once = true;// the all-kill marks it, as launchAllKill does
			// About 250 frames of 20 ms over 5 s, each running only the sniped enemy's update.
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; sleep(20)) {
				MainView.v.performTime = 20;
				sniped.update();// its all-kill animation, as each frame runs it
			}
		});
		// Four shot and one sniped, each counted once however many frames pass.
		assertEquals(before[0] + 5, d.norKillEnemy);
		// 20 points in all for the five kills, none counted twice.
		assertEquals(before[1] + 20, gs.complete_score);
	}

	@Test
	public void aSpyPaysOnceAndStopsWhenItDiesOrWalksOff() throws Exception {
		GameScreen gs = round();
		gs.GameStart = true;// as the player's first shot sets it
		Role_spy killed = new Role_spy(rm.im[0], 300, 300, 1);
		Role_spy walker = new Role_spy(rm.im[0], 500, 300, 2);
		walker.moveStep = 190;// ten steps before it leaves the screen
		String gold = d.getmGold();
		// One spy dies in place while the other walks off screen.
		killed.hp = 0;
		waitFor(() -> !walker.alive && !d.getmGold().equals(gold));
		String paid = d.getmGold();
		float x = walker.pos_x;
		// Two more seconds must add no gold and no walker movement, showing both spies have
		// stopped.
		Thread.sleep(2000);
		assertEquals(paid, d.getmGold());
		assertEquals(x, walker.pos_x, 0);
		// Together the two spies paid at least 500 gold.
		assertTrue(Integer.parseInt(paid) - Integer.parseInt(gold) >= 500);
	}
}
