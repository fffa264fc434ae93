package com.beltenex.snipe.anzhi;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.SensorEvent;

import zy.maker.Screen.Screen;

/**
 * Shows a loading frame, initializes the next screen once and then hands MainView over to it;
 * touches and sensor readings are ignored meanwhile.
 */
public class Loader implements Screen {
	/**
	 * The screen to hand over to; getID reports its id.
	 */
	Screen next;
	boolean loaded;

	public Loader(Screen _next) {
		next = _next;
		loaded = false;
	}

	@Override
	public void initialize() {
	}

	@Override
	public void destory() {
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		g.drawColor(Color.BLACK);
		paint.setColor(Color.WHITE);
		paint.setTextSize(30);
		g.drawText("Loading...", 330, 250, paint);
	}

	/**
	 * Runs on the render thread after the loading frame was drawn.
	 */
	@Override
	public void update() {
		// loaded is set before initialize, so a second update call never initializes next again or
		// switches twice.
		if (loaded)
			return;
		loaded = true;
		next.initialize();
		MainView.v.switchScreen(next);
	}

	@Override
	public void ACTION_DOWN(float _x, float _y) {
	}

	@Override
	public void ACTION_UP(float _x, float _y) {
	}

	@Override
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
	}

	@Override
	public int getID() {
		// Reports next's id, so anything asking for the current id during loading gets the screen
		// being loaded.
		return next.getID();
	}
}
