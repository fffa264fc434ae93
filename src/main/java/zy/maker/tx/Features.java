package zy.maker.tx;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Timer;

/**
 * Base of the effects: each runs its frames on its own timer and sets alive false when done; the
 * managers then cancel the timer and drop the effect.
 */
public abstract class Features {
	boolean alive = true;
	/**
	 * A Timer starts its own thread when constructed, so every effect holds a thread until its
	 * timer is cancelled.
	 */
	Timer timer = new Timer();

	public abstract void paint(Canvas g, Paint paint);
	public abstract void update();
}
