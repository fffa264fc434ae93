package zy.maker.Screen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.SensorEvent;

/**
 * One full-screen state of the game; MainView draws, updates and feeds touches and sensor readings
 * to the current one.
 */
public interface Screen {
	/**
	 * Loader calls this on the next screen before MainView switches to it.
	 */
	public void initialize();
	/**
	 * Releases what initialize loaded.
	 */
	public void destory();
	public void paint(Canvas g, Paint paint);
	public void update();
	public void ACTION_DOWN(float _x, float _y);
	public void ACTION_UP(float _x, float _y);
	public void ACTION_MOVE(float _x, float _y, float _x1, float _y1);
	public void onSensorChanged(SensorEvent e);
	/**
	 * Loader returns the id of the screen it is loading.
	 */
	public int getID();
}
