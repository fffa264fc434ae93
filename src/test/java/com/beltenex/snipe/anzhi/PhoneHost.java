package com.beltenex.snipe.anzhi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import zy.maker.Screen.GameCover;
import zy.maker.Screen.GameWareHouse;
import zy.maker.data.GameData;

/**
 * The phone for a run of the game on Robolectric: starts the launcher activity, builds the activity
 * it starts, plays the step file -Dsteps (tap/down/move/up X Y in 800x480 game coordinates, tilt X
 * Y Z, wait MS, back, type TEXT, ok, shot FILE), prints toasts and dialogs, and keeps the saved
 * preferences in the folder -Ddata, also when the game exits. Not a test: run it with -Dtest=PhoneHost.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PhoneHost {
	ActivityController<? extends Activity> main;
	int toasts, dialogs;
	boolean exited;

	@Test
	public void play() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Saved preferences are copied in before start so the game reads them as its own. The
		// folder defaults to phone-data.
		File data = new File(System.getProperty("data", "phone-data"));
		File prefs = new File(app.getDataDir(), "shared_prefs");
		copy(data, prefs);
		// -Drank is stored under rank_url in game_data before the game starts and reads it.
		if (System.getProperty("rank") != null)
			app.getSharedPreferences("game_data", 0).edit().putString("rank_url", System.getProperty("rank")).commit();
		start();
		// The game's System.exit ends the run as it ends the app on a phone: no more steps and no
		// more lifecycle, but what it saved is kept.
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed; a bare manager would refuse them.
			@Override
			public void checkPermission(Permission p) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing stops System.exit from ending the JVM. The flag stops the remaining
				// steps.
				exited = true;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
				// Blank lines and lines starting with # are skipped.
				if (!exited && !line.trim().isEmpty() && !line.startsWith("#"))
					step(line.trim());
			}
		} finally {
			// The manager is removed even when a step throws.
			System.setSecurityManager(null);
		}
		if (exited)
			System.out.println("exit: the game ended its process; the steps after it were not played");
		else
			main.pause().stop();
		copy(prefs, data);
	}

	static void copy(File from, File to) throws Exception {
		// A missing folder lists null: nothing is copied and the target is not made. Only
		// top-level files are copied.
		File[] fs = from.listFiles();
		if (fs == null)
			return;
		to.mkdirs();
		for (File f : fs)
			Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/** Starts the launcher activity and then the activity it starts; returns that one. */
	public Activity start() throws Exception {
		// Every sound reports 60 s.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Activity first = build(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
		Intent next;
		// Polls up to 500 rounds of 20 ms pumping for the launcher to start its next activity.
		for (int t = 0; (next = shadowOf(first).getNextStartedActivity()) == null; t++) {
			if (t > 500)
				throw new AssertionError("the launcher activity started nothing");
			pump(20);
		}
		main = build(next);
		return main.get();
	}

	/** Waits until c holds, idling the main looper meanwhile; fails after a minute. */
	public static void waitFor(Callable<Boolean> c) throws Exception {
		// The condition is checked before each idle, so one already true returns at once.
		for (long end = System.currentTimeMillis() + 60000; !c.call(); Thread.sleep(20)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** A tap handed to the current screen, in game coordinates. */
	public static void press(float x, float y) {
		// Goes straight to the current screen, skipping MainView's scaling, so x and y are game
		// coordinates.
		MainView.v.mCurrentScreen.ACTION_DOWN(x, y);
		MainView.v.mCurrentScreen.ACTION_UP(x, y);
	}

	/** Main for a player past the novice guide; the warehouse entered as the game enters it. */
	public static GameWareHouse warehouse() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		GameData.getInstance().init(); // a new start, as a new process would have
		Robolectric.buildActivity(Main.class).setup();
		// Marks all three guide steps done.
		GameData.getInstance().setPointStep(new boolean[] { true, true, true });
		waitFor(() -> MainView.v.mCurrentScreen instanceof GameCover);
		GameWareHouse w = new GameWareHouse();
		MainView.v.switchScreen(new Loader(w));
		waitFor(() -> MainView.v.mCurrentScreen == w);
		// Hides any title panel left shown on entry.
		MainView.v.gTitle.isHide = true;
		return w;
	}

	/** Runs r while MainView's render thread waits at its lock, so that none of its frames runs meanwhile. */
	public static void frozen(Runnable r) throws Exception {
		synchronized (MainView.v.holder) {
			Thread.sleep(100);
			r.run();
		}
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> build(Intent i) throws Exception {
		// setup runs create, start and resume.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup();
	}

	/** Idles the main looper for ms of real time (at least once) while the game's threads run. */
	public void pump(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// A do-while, so pump(0) still idles once. Each 10 ms sleep also advances the looper clock
		// by 10 ms, so delayed posts come due roughly in real time.
		do {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			report();
		} while (System.currentTimeMillis() < end);
	}

	void report() {
		// Only toasts and dialogs new since the last report are printed.
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		List<Dialog> ds = ShadowDialog.getShownDialogs();
		for (; dialogs < ds.size(); dialogs++) {
			Dialog d = ds.get(dialogs);
			CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
			System.out.println("dialog: " + shadowOf(d).getTitle() + (m == null ? "" : " / " + m));
		}
	}

	public void touch(int action, float x, float y) {
		MainView v = MainView.v;
		long t = SystemClock.uptimeMillis();
		// Maps game coordinates to view coordinates: with Sw 1600 and Iw 800, x 400 becomes 800.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * v.Sw / v.Iw, y * v.Sh / v.Ih, 0);
		v.dispatchTouchEvent(e);
		// Recycled after dispatch because obtain takes it from a shared pool.
		e.recycle();
	}

	public void tap(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Frames run for 100 ms between down and up, so the press is shown.
		pump(100);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void step(String line) throws Exception {
		System.out.println("> " + line);
		// Splits the command word from the rest. type and shot use the rest whole, spaces kept.
		String[] w = line.split("\\s+", 2);
		String rest = w.length > 1 ? w[1] : "";
		String[] a = rest.split("\\s+");
		switch (w[0]) {
		case "tap":
			tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
			break;
		case "down":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(a[0]), Float.parseFloat(a[1]));
			break;
		case "move":
			touch(MotionEvent.ACTION_MOVE, Float.parseFloat(a[0]), Float.parseFloat(a[1]));
			break;
		case "up":
			touch(MotionEvent.ACTION_UP, Float.parseFloat(a[0]), Float.parseFloat(a[1]));
			break;
		case "tilt":
			MainView.v.onSensorChanged(SensorEventBuilder.newBuilder()
					.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
					.setValues(new float[] { Float.parseFloat(a[0]), Float.parseFloat(a[1]), Float.parseFloat(a[2]) })
					.setTimestamp(System.nanoTime()).build());
			break;
		case "wait":
			pump(Long.parseLong(a[0]));
			break;
		case "back":
			main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "type":
			edit().append(rest);
			break;
		case "ok":
			((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			break;
		case "shot":
			shot(rest);
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + line);
		}
		// Every step ends with one idle of the looper.
		pump(0);
	}

	Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** The open dialog's first empty box (else its focused one), else Main's box now shown. */
	EditText edit() {
		Dialog d = dialog();
		if (d != null) {
			// Searches depth-first, so repeated type steps fill a dialog's empty boxes in order.
			EditText e = empty(d.getWindow().getDecorView());
			return e != null ? e : (EditText) d.getCurrentFocus();
		}
		if (Main.jiohuoma.getVisibility() == View.VISIBLE)
			return Main.jiohuoma;
		if (Main.zhanghao.getVisibility() == View.VISIBLE)
			return Main.zhanghao;
		throw new IllegalStateException("no text box is shown");
	}

	static EditText empty(View v) {
		if (v instanceof EditText && ((EditText) v).length() == 0)
			return (EditText) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			EditText e = empty(((ViewGroup) v).getChildAt(i));
			if (e != null)
				return e;
		}
		return null;
	}

	/** Saves MainView's 800x480 frame, copied between two frames of its render thread. */
	void shot(String file) throws Exception {
		Bitmap b;
		synchronized (MainView.v.holder) {
			// Copied under the holder lock, between two frames, so no half-drawn frame is saved.
			b = MainView.v.image.copy(Bitmap.Config.ARGB_8888, false);
		}
		File f = new File(file).getAbsoluteFile();
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot: " + f);
	}
}
