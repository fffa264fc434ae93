/*
 * Models one moving sprite that drifts right and upward across the screen and is drawn each frame
 * until it passes the right edge. The constructor picks a random start height, rise and duration.
 * Each update() moves it by amounts scaled by MainView.v.performTime and divided by time. The
 * first update at x 600 or beyond makes a one-time random choice to fade out and, for small
 * sparks, a final frame. Small sparks pick their frame by x band; large ones use frame 4 and
 * rotate.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

public class Spark {

	float posX;
	float posY;
	boolean isTransparent;
	boolean alive;
	float length;
	int time;
	Bitmap[] images;
	int frameIndex;
	boolean once;
	boolean isLarge;
	float angle;
	int alpha;

	public Spark(Bitmap[] _im, boolean _large) {
		images = _im;
		posX = 0;
		alive = true;
		isLarge = _large;
		// Total upward travel over an 800-pixel horizontal run, in the range 0 to 380.
		length = (float) (Math.random() * 380);
		// Start height is between 287 and 387.
		posY = (float) (Math.random() * 1) * 100 + 287;
		// Between 6000 and 8000; a larger value gives slower movement in both x and y.
		time = (int) (Math.random() * 1 * 2000) + 6000;
		frameIndex = 0;
		once = true;
		isTransparent = false;
		angle = 0;
		alpha = 255;
	}

	public void paint(Canvas g, Paint paint) {
		if (!alive) {
			return;
		}
		paint.setAlpha(alpha);
		if (isLarge) {
			Tools.DrawImageNormal(g, images[frameIndex], posX, posY, 0, 0,
					images[frameIndex].getWidth(),
					images[frameIndex].getHeight(), 1, 1, angle, paint);
		} else {
			g.drawBitmap(images[frameIndex], posX, posY, paint);
		}
		// Restores full opacity, since the same Paint is passed to every spark and other drawing.
		paint.setAlpha(255);
	}

	public void update() {
		if (!alive) {
			return;
		}
		// If performTime were 20 and time 8000, x grows by 2 per update, so a spark starting at 0
		// dies after 425 updates.
		posX += MainView.v.performTime * 800 / time;
		if (posX >= 850) {
			alive = false;
		}
		// y falls by length/800 pixels for each pixel of x; with length 380 that is 0.475 pixels.
		posY -= length * MainView.v.performTime / time;
		if (isTransparent) {
			// From 255, alpha reaches 0 after 128 updates and is clamped there.
			alpha -= 2;
			if (alpha <= 0) {
				alpha = 0;
			}
		}
		if (isLarge) {
			frameIndex = 4;
			angle += 1;
			if (posX >= 600) {
				// once limits the fade roll to a single time; values 41 to 99 (59 of 100) turn
				// fading on.
				if (once) {
					once = false;
					int fm = (int) (Math.random() * 100);
					if (fm > 40) {
						isTransparent = true;
					}
				}
			}

		} else {
			// These bands only apply before x reaches 600; after that the frame chosen below is
			// kept.
			if (posX <= 450) {
				frameIndex = 0;
			}
			if (posX > 450 && posX < 600) {
				frameIndex = 1;
			}
			if (posX >= 600) {
				if (once) {
					once = false;
					int figure = (int) (Math.random() * 100);
					int fm = (int) (Math.random() * 100);
					if (fm > 40) {
						isTransparent = true;
					}
					// figure 0 to 20 gives frame 0, 21 to 60 gives frame 1, and 61 to 99 gives
					// frame 2.
					if (figure <= 20) {
						frameIndex = 0;
					}
					if (figure <= 60 && figure > 20) {
						frameIndex = 1;
					}
					if (figure > 60) {
						frameIndex = 2;
					}
				}
			}
		}
	}
}
