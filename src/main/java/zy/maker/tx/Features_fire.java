/*
 * Animates a two-frame muzzle flash cut from a strip of 109×101 cells, placed relative to a
 * character position. The constructor stores the placement data and starts freamPlus right away.
 * Its task on the inherited timer advances freamID every third 20 ms tick and clears alive after
 * frame 1, and paint draws nothing once alive is false. whichRole and standOrDown pick a pixel
 * offset. snipeState picks between a scaled draw that uses worldX/worldY and multiple, and a plain
 * draw scaled by roleScale alone. While MainView.v.pause is set, the animation stands still.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

import zy.maker.Screen.GameScreen;

public class Features_fire extends Features {

	Bitmap im;
	float pos_x;
	float pos_y;

	float roleScale;
	int multiple;
	/**
	 * Counts timer ticks; every third tick it wraps to 0 and freamID advances.
	 */
	int fi;

	int snipeState;

	int standOrDown;

	int freamID;

	/**
	 * False until the first tick runs, so that tick pins freamID to 0; it is set back to false
	 * when the animation ends.
	 */
	boolean ok;

	int whichRole;

	public Features_fire(Bitmap im, float x, float y, float roleScale, int multiple, int snipeState,
			int standOrDown, int whichRole) {
		this.im = im;
		pos_x = x;
		pos_y = y;
		this.roleScale = roleScale;
		this.multiple = multiple;
		this.whichRole = whichRole;

		freamID = 0;
		fi = 0;

		this.snipeState = snipeState;

		this.standOrDown = standOrDown;

		ok = false;
		freamPlus();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (alive) {
			float worldX = GameScreen.gs.getWorldX();
			float worldY = GameScreen.gs.getWorldY();
			// Each case draws only for standOrDown 1. In the scaled branch the offsets are
			// multiplied by roleScale*multiple, and in the plain branch by roleScale only.
			// Example: role 1, plain draw, roleScale 0.5 gives x = pos_x + 15 and y = pos_y - 45,
			// with the source cell starting at freamID*109.
			switch (whichRole) {
			case 0:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1)
						Tools.DrawScaleFrameImage(g, im, pos_x - 10 * roleScale
								* multiple , pos_y - 0 * roleScale
								* multiple , freamID * 109, 0,
								 109, 101, worldX, worldY,
								roleScale, multiple , multiple , 0,
								false, p);
					if (snipeState == 0)
						Tools.DrawImage(g, im, pos_x - 10 * roleScale, pos_y
								- 0 * roleScale, freamID * 109, 0, 109,
								101, roleScale, roleScale, 0, false, p);
				}
				break;
			case 1:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1)
						Tools.DrawScaleFrameImage(g, im, pos_x + 10 * roleScale
								* multiple , pos_y - 35 * roleScale
								* multiple , freamID * 109, 0,
								 109, 101, worldX, worldY,
								roleScale, multiple , multiple , 0,
								false, p);
					if (snipeState == 0)
						Tools.DrawImage(g, im, pos_x + 30 * roleScale, pos_y
								- 90 * roleScale, freamID * 109, 0, 109,
								101, roleScale, roleScale, 0, false, p);
				}
				break;
			case 2:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1)
						Tools.DrawScaleFrameImage(g, im, pos_x + 10 * roleScale
								* multiple , pos_y - 35 * roleScale
								* multiple , freamID * 109, 0,
								 109, 101, worldX, worldY,
								roleScale, multiple , multiple , 0,
								false, p);
					if (snipeState == 0)
						Tools.DrawImage(g, im, pos_x + 20 * roleScale, pos_y
								- 95 * roleScale, freamID * 109, 0, 109,
								101, roleScale, roleScale, 0, false, p);
				}
				break;
			case 3:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1)
						Tools.DrawScaleFrameImage(g, im, pos_x + 5 * roleScale
								* multiple , pos_y - 40 * roleScale
								* multiple , freamID * 109, 0,
								 109, 101, worldX, worldY,
								roleScale, multiple , multiple , 0,
								false, p);
					if (snipeState == 0)
						Tools.DrawImage(g, im, pos_x + 10 * roleScale, pos_y
								- 110 * roleScale, freamID * 109, 0, 109,
								101, roleScale, roleScale, 0, false, p);
				}
				break;

			case 4:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1) {
						// Three size bands are chosen by roleScale: exactly 0.5f (an exact float
						// comparison), above 0.65f, and everything else. The return skips the
						// crouch block below, which would not draw anyway because standOrDown is 1
						// here.
						if (roleScale == 0.5f) {
							Tools.DrawScaleFrameImage(g, im, pos_x + 5
									* roleScale * multiple , pos_y + 20
									* roleScale * multiple , freamID * 109,
									 0, 109, 101, worldX, worldY,
									roleScale, multiple , multiple , 0,
									false, p);
							return;
						} else if (roleScale > 0.65f) {
							Tools.DrawScaleFrameImage(g, im, pos_x - 5
									* roleScale * multiple , pos_y - 5
									* roleScale * multiple , freamID * 109,
									 0, 109, 101, worldX, worldY,
									roleScale, multiple , multiple , 0,
									false, p);
						} else {
							//普通大小
							Tools.DrawScaleFrameImage(g, im, pos_x + 0
									* roleScale * multiple , pos_y + 5
									* roleScale * multiple , freamID * 109,
									 0, 109, 101, worldX, worldY,
									roleScale, multiple , multiple , 0,
									false, p);
						}
					}
					if (snipeState == 0) {
						if (roleScale == 0.5f) {
							Tools.DrawImage(g, im, pos_x - 0 * roleScale, pos_y
									+ 25 * roleScale, freamID * 109, 0, 109,
									101, roleScale, roleScale, 0, false, p);
							return;
						} else if (roleScale > 0.65f) {
							Tools.DrawImage(g, im, pos_x - 11 * roleScale,
									pos_y - 12 * roleScale, freamID * 109, 0,
									109, 101, roleScale, roleScale, 0, false,
									p);
						} else {
							// 普通大小
							Tools.DrawImage(g, im, pos_x - 0 * roleScale, pos_y
									+ 20 * roleScale, freamID * 109, 0, 109,
									101, roleScale, roleScale, 0, false, p);
						}
					}
				}
				break;
			case 5:
				if (standOrDown == 1) {
					// 直立时的攻击
					if (snipeState == 1)
						Tools.DrawScaleFrameImage(g, im, pos_x - 10 * roleScale
								* multiple , pos_y - 10 * roleScale
								* multiple , freamID * 109, 0,
								 109, 101, worldX, worldY,
								roleScale, multiple , multiple , 0,
								false, p);
					if (snipeState == 0)
						Tools.DrawImage(g, im, pos_x - 20 * roleScale, pos_y
								- 10 * roleScale, freamID * 109, 0, 109, 101,
								roleScale, roleScale, 0, false, p);
				}
				break;
			}
			// 蹲下的攻击
			if (standOrDown == 0) {
				if (snipeState == 1) {
					Tools.DrawScaleFrameImage(g, im, pos_x - 10, pos_y - 8,
							freamID * 109, 0, 109, 101, worldX, worldY,
							roleScale, multiple , multiple , 0, false, p);

				}
				if (snipeState == 0)
					Tools.DrawImage(g, im, pos_x - 10, pos_y - 8, freamID * 109,
							0, 109, 101, roleScale, roleScale, 0, false, p);
			}

		}
	}

	@Override
	public void update() {

	}

	public void freamPlus() {
		TimerTask tas = new TimerTask() {
			@Override
			public void run() {
				if (!MainView.v.pause) {
					// Trace: tick 1 makes fi 1 and, because ok is false, pins freamID to 0. Tick 3
					// wraps fi and shows frame 1. Tick 6 would reach frame 2, so freamID returns
					// to 0 and alive becomes false, about 100 ms after the first run.
					fi++;
					if (fi >= 3) {
						fi = 0;
						freamID++;
					}
					if (!ok) {
						freamID = 0;
						ok = true;
					}
					if (freamID > 1) {
						freamID = 0;
						alive = false;
						ok = false;
					}
				}
			}
		};
		// The task runs first with no delay and then every 20 ms.
		timer.schedule(tas, 0, 20);
	}
}
