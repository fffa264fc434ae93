/*
 * Checks how the machine-gun boss hands out drum props as its hp falls, and what happens to them
 * when it dies. With the game paused, the test calls boss.update() and PropManager.update() itself
 * at set hp fractions, checking the drum list after each call. It then sets hp to 0, unpauses and
 * waits for both the boss and the drums to be gone.
 */
package zy.maker.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PropManagerTest {
	PhoneHost phone = new PhoneHost();
	/**
	 * This is the manager's own list, so it shows every add and removal as it happens.
	 */
	ArrayList<Prop> drums = PropManager.getInstance().array;

	@Test
	public void machineGunBossBringsOneDrumAtATimeAndClearsThemWhenDead() throws Exception {
		phone.start();
		GameData.getInstance().setmSelectMode(0);
		Arrays.fill(GameData.getInstance().getPointStep(), true); // the tutorial was done
		MainView.v.switchScreen(new Loader(new GameScreen()));
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen
				&& !GameScreen.gs.taskIntroduce);
		// Frozen, so the boss runs only where the test calls it.
		MainView.v.pause = true;
		phone.pump(200);
		RoleManager.getInstance().createBOSS(2);
		Role_BOSS_jiqiang boss = (Role_BOSS_jiqiang) RoleManager.getInstance().array
				.get(RoleManager.getInstance().array.size() - 1);
		// At 70% hp one threshold has passed, and one drum appears.
		boss.hp = (int) (boss.hpMax * 0.7f);
		boss.update();
		assertEquals(1, drums.size());
		assertTrue(drums.get(0).isDrum);
		// At 30% the 60% and 40% drums are both owed, but only one can be on the field at a time.
		boss.hp = (int) (boss.hpMax * 0.3f);
		boss.update();
		assertEquals("the next drum waits for an empty field", 1, drums.size());
		for (int i = 0; i < 2; i++) { // the drums of 60% and 40%
			// A dead drum stays in the list until the manager's next update removes it, and only
			// then can the boss place the next one.
			drums.get(0).alive = false;
			PropManager.getInstance().update();
			assertEquals(0, drums.size());
			boss.update();
			assertEquals(1, drums.size());
		}

		// With 0 hp and frames running again, the boss dies and its drums are cleared.
		boss.hp = 0;
		MainView.v.pause = false;
		waitFor(() -> !boss.alive && drums.isEmpty());
	}
}
