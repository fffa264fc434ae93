/*
 * Robolectric tests of the game's view and launch. The first checks that MainView's render thread
 * sleeps while the activity is paused, runs again on resume and ends when the activity is
 * destroyed and built anew. The second checks that a splash left early starts no Main. The third
 * checks Tools.isBitmapUsable on null, live and recycled bitmaps.
 */
package com.beltenex.snipe.anzhi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.beltenex.snipe.anzhi.PhoneHost.waitFor;

import android.graphics.Bitmap;
import android.os.Looper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import zy.maker.Screen.GameCover;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MainViewTest {

	@Test
	public void renderThreadWaitsWhilePausedRunsOnResumeAndEndsWithItsView() throws Exception {
		PhoneHost phone = new PhoneHost();
		phone.start();
		ActivityController<?> c = phone.main;
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameCover);
		Thread t = null;
		// The render thread is found as the thread with a MainView.run frame in its stack.
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement s : e.getValue())
				if (s.getClassName().equals(MainView.class.getName()) && s.getMethodName().equals("run"))
					t = e.getKey();
		c.pause();
		Thread.sleep(200);
		// Twenty samples about 10 ms apart; at least 15 must find the thread in TIMED_WAITING,
		// which leaves room for a few samples that catch it between waits.
		int waiting = 0;
		for (int i = 0; i < 20; i++, Thread.sleep(10))
			waiting += t.getState() == Thread.State.TIMED_WAITING ? 1 : 0;
		assertTrue("waits while paused: " + waiting + " of 20", waiting >= 15);
		// The Loader is switched in while paused, so it can only finish loading once resume lets
		// frames run again.
		Loader l = new Loader(MainView.v.mCurrentScreen);
		MainView.v.switchScreen(l);
		c.resume();
		waitFor(() -> l.loaded);
		// The activity closed and made anew: the old view's thread ends.
		c.pause().stop().destroy();
		Robolectric.buildActivity(Main.class).setup();
		// Waits up to 10 s for the old render thread to end.
		t.join(10000);
		assertFalse(t.isAlive());
	}

	@Test
	public void aSplashLeftWithinItsSecondStartsNoMain() throws Exception {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The first one warms up; a Main it started before it was left is dropped.
		Robolectric.buildActivity(logo.class).create().destroy();
		app.clearNextStartedActivities();
		Robolectric.buildActivity(logo.class).create().destroy();
		// Sleeps for 2 s, past the splash's one second. Idling the main looper then runs anything
		// the splash posted, and still no activity may have started.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void aNullOrRecycledBitmapIsNotUsable() {
		assertFalse(Tools.isBitmapUsable(null));
		Bitmap b = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		assertTrue(Tools.isBitmapUsable(b));
		b.recycle();
		assertFalse(Tools.isBitmapUsable(b));
	}
}
