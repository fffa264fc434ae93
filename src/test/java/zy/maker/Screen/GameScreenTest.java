/*
 * Plays a real round from the warehouse and checks the all-kill item with short frames. With the
 * game frozen, the test records every living non-chest role, presses the all-kill button and calls
 * allKillLogic 100 times at 16 ms each. It then lets the game run again until those roles leave
 * RoleManager's array, and checks the kill counter rose by at least their number.
 */
package zy.maker.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.beltenex.snipe.anzhi.PhoneHost.press;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zy.maker.data.GameData;
import zy.maker.role.Role;
import zy.maker.role.Role_box;
import zy.maker.role.RoleManager;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

	@Test
	public void allKillFiresWithFramesShorterThan20msAndKillsTheEnemiesOnScreen() throws Exception {
		// Opens the warehouse screen, from which the press below starts a round.
		PhoneHost.warehouse();
		GameData d = GameData.getInstance();
		press(300, 430);// 修罗
		List<Role> roles = RoleManager.getInstance().array;
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen && !roles.isEmpty());
		GameScreen gs = GameScreen.gs;
		// One charge, so the assertion further down can see it used up, going from 1 to 0.
		d.AllKillNum = 1;
		List<Role> onScreen = new ArrayList<>();
		// The frame loop is held, so only these calls move the animation and the recorded set
		// stays fixed.
		PhoneHost.frozen(() -> {
			roles.stream().filter(r -> r.hp > 0 && !(r instanceof Role_box)).forEach(onScreen::add);// a chest is no enemy kill
			press(40, 170);// 秒杀
			// 100 frames of 16 ms make 1600 ms; the assertions that follow need the animation flag
			// cleared within that time.
			for (int i = 0; i < 100; i++) {// 1.6 s of 16 ms frames
				MainView.v.performTime = 16;
				gs.allKillLogic();
			}
		});
		assertFalse(onScreen.isEmpty());
		assertFalse(gs.playAllKillAnimation);
		assertEquals(0, d.AllKillNum);
		// The counter is read before the removals, so the wait below measures only the kills from
		// this all-kill.
		int killed = d.norKillEnemy;
		// The roles are removed after the frames resume, so this waits for the array to drop all
		// of them.
		waitFor(() -> onScreen.stream().noneMatch(roles::contains));
		assertTrue(d.norKillEnemy >= killed + onScreen.size());
	}
}
