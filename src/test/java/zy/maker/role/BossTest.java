/*
 * Checks that a shot from either of two boss types costs the player the level's full enemy attack.
 * The test enters a mode-0 round with the tutorial marked done, pauses it, cancels the timers of
 * the enemies already there, and adds a machine-gun boss and a summoner boss. Each boss in turn is
 * made to shoot, and hitTaken unpauses only until the player's hp drops. The hp lost is then
 * compared with MapData's attack for the level, with no armour worn.
 */
package zy.maker.role;

import static org.junit.Assert.assertEquals;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.PhoneHost;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BossTest {
	PhoneHost phone = new PhoneHost();

	@Test
	public void aBossShotTakesTheLevelsFullAttackFromAPlayerWithNoArmourInMode0() throws Exception {
		phone.start();
		GameData d = GameData.getInstance();
		d.setmSelectMode(0);
		// With every tutorial step marked done, no tutorial interrupts the round.
		Arrays.fill(d.getPointStep(), true); // the tutorial was done
		MainView.v.switchScreen(new Loader(new GameScreen()));
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameScreen && !GameScreen.gs.taskIntroduce);
		// Frames stop while the bosses are set up, and pump(200) lets the pause take effect first.
		MainView.v.pause = true;
		phone.pump(200);
		// Only the bosses created after this point keep their timers, so any hit must come from
		// them.
		PhoneHost.frozen(() -> RoleManager.getInstance().array.forEach(r -> r.timer.cancel())); // the other enemies hold fire
		RoleManager.getInstance().createBOSS(2);
		// The boss is taken from the end of the array, right after createBOSS.
		Role_BOSS_jiqiang gun = (Role_BOSS_jiqiang) RoleManager.getInstance().array
				.get(RoleManager.getInstance().array.size() - 1);
		// Moves the gun boss to its shot-delay state, so its shot comes without the earlier
		// stages.
		gun.state = gun.state_shotDelay;
		RoleManager.getInstance().createBOSS(3);
		Role_BOSS_zhaohuan caller = (Role_BOSS_zhaohuan) RoleManager.getInstance().array
				.get(RoleManager.getInstance().array.size() - 1);
		int attack = MapData.getInstance().getEnemyAttack(d.getmSelectgameLevel());
		// With no armour, the full attack is expected to reach the hp.
		assertEquals(GameData.NOTWEAR, d.getArmorID());

		gun.shot = true;
		assertEquals("machine-gun boss", attack, hitTaken(d));
		caller.shot = true;
		assertEquals("summoner boss", attack, hitTaken(d));
	}

	/** Lets the boss AI run until the player is hit once; the hp it took. */
	int hitTaken(GameData d) throws Exception {
		// Hp starts at a known 1000, so the hit is 1000 minus what is left.
		d.setHp(1000);
		MainView.v.pause = false;
		waitFor(() -> d.getHp() < 1000);
		MainView.v.pause = true;
		return 1000 - d.getHp();
	}
}
