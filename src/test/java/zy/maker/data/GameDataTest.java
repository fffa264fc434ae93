/*
 * Checks how GameData.readData shortens the lucky-wheel countdown by the time the game was closed,
 * and checks SoundPlayer's id mapping. saveToday() binds Main's preferences and editor, then inits
 * and saves the data. left() then overwrites the saved clock and countdown, sets the current time
 * on h, mi and s, and reads the data back.
 */
package zy.maker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {
	GameData g = GameData.getInstance();

	@Before
	public void saveToday() {
		// readData and saveData go through these static fields, so they have to be set before
		// init.
		Main.mSettings = RuntimeEnvironment.getApplication().getSharedPreferences("game_data", 0);
		Main.editor = Main.mSettings.edit();
		g.init();
		g.saveData();
	}

	/** The wheel's countdown that readData finds when saved at hh:mm:ss with countdown left, read at now. */
	String left(int[] saved, int[] countdown, int[] now) {
		// The saved time is what readData treats as the moment the game closed; the countdown is
		// what was left at that moment.
		Main.editor.putInt("lastHour", saved[0]).putInt("lastMinute", saved[1]).putInt("lastSeconds", saved[2])
				.putInt("luckDrawHour", countdown[0]).putInt("luckDrawMinute", countdown[1])
				.putInt("luckDrawSeconds", countdown[2]).commit();
		// The current time is set on the fields directly, so the result does not depend on the
		// real clock.
		g.h = now[0];
		g.mi = now[1];
		g.s = now[2];
		g.readData();
		return g.getLuckDrawHour() + ":" + g.getLuckDrawMinute() + ":" + g.getLuckDrawSeconds();
	}

	/**
	 * 1:50:00 minus 0:19:20 leaves 1:30:40.
	 */
	@Test
	public void closedAcrossAnHourTakesOnlyTheTimeAway() {
		// 10:50:50 to 11:10:10 is 19 min 20 s
		assertEquals("1:30:40", left(new int[] { 10, 50, 50 }, new int[] { 1, 50, 0 }, new int[] { 11, 10, 10 }));
	}

	/**
	 * 10:00:00 to 10:20:00 is 20 minutes, and 1:10:00 minus that is 0:50:00: the hour is borrowed
	 * and the minutes left are kept.
	 */
	@Test
	public void lastHourBorrowedKeepsItsMinutes() {
		assertEquals("0:50:0", left(new int[] { 10, 0, 0 }, new int[] { 1, 10, 0 }, new int[] { 10, 20, 0 }));
	}

	@Test
	public void soundsPlayedByTheUnicomIdsAreRawSounds() throws Exception {
		SoundPlayer.initSound(RuntimeEnvironment.getApplication());
		// The pool is a private static field, so it is reached by reflection and read with a null
		// receiver.
		Field f = SoundPlayer.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		// The ids passed are Unicom dimen resource ids, which SoundPlayer must map to the game's
		// own raw sounds.
		SoundPlayer.playSound(com.unicom.dcLoader.R.dimen.activity_horizontal_margin); // PK lead changes
		SoundPlayer.playSound(com.unicom.dcLoader.R.dimen.activity_vertical_margin); // a won round
		assertTrue(shadowOf((SoundPool) f.get(null)).wasResourcePlayed(R.raw.pk_lead));
		assertTrue(shadowOf((SoundPool) f.get(null)).wasResourcePlayed(R.raw.win));
	}
}
