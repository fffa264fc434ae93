/*
 * Checks that a Loader wrapped around a screen initializes that screen once, however often it
 * updates. It also checks that the Loader keeps touches away from the screen, reports the screen's
 * id and finally makes it the current screen. The wrapped screen is a counting Screen whose id is
 * 7.
 */
package com.beltenex.snipe.anzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zy.maker.Screen.Screen;

@RunWith(RobolectricTestRunner.class)
public class LoaderTest {
	/**
	 * Counted by Next: how often it was initialized and how many touches reached it.
	 */
	int inits, touches;

	class Next implements Screen {
		public void initialize() { inits++; }
		public void destory() {}
		public void paint(Canvas g, Paint paint) {}
		public void update() {}
		public void ACTION_DOWN(float _x, float _y) { touches++; }
		public void ACTION_UP(float _x, float _y) { touches++; }
		public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) { touches++; }
		public void onSensorChanged(SensorEvent e) {}
		public int getID() { return 7; }
	}

	@Test
	public void initializesItsScreenOnceAndHandsOver() {
		// A fresh MainView on the Robolectric application, so the switch goes through a real
		// view's screen handling.
		MainView.v = new MainView(RuntimeEnvironment.getApplication());
		Next next = new Next();
		Loader loader = new Loader(next);
		MainView.v.switchScreen(loader);
		// Touches sent to the loader before it has updated must not reach Next; touches stays 0.
		loader.ACTION_DOWN(1, 1);
		loader.ACTION_UP(1, 1);
		assertEquals(7, loader.getID());
		// Two updates: inits must still be 1, so the loader initializes its screen only once.
		loader.update();
		loader.update();
		assertEquals(1, inits);
		assertEquals(0, touches);
		assertSame(next, MainView.v.mCurrentScreen);
	}
}
