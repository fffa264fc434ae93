/*
 * Plays a hit or miss impact animation at a point, optionally with a tracer. fream holds each
 * frame's source rectangle as x, y, w, h and rotation: six miss frames drawn from im[1] and five
 * hit frames drawn from im[2]. A 20 ms timer task advances freamID and clears alive after the last
 * frame. paint draws the current frame centred on the position. While isShot is set and freamID is
 * 0 or 1, it also draws a yellow line from (800, 480) to (400, 240).
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

public class Features_shot extends Features {
	float pos_x, pos_y;
	Bitmap[] im;
	int freamID, fi;
	int[][][] fream = {
			//剪切“falme - x，y，w，h, 旋转角度”
			// 未击中   frame [0]
			{

					{ 165, 87, 40, 38, 270 }, 
					{ 165, 2, 83, 83, 0 },
					{ 150, 127, 96, 138, 0 }, 
					{ 2, 125, 146, 125, 0 },
					{ 2, 2, 161, 121, 0 }, 
					{ 2, 252, 114, 111, 270 } },
			// 击中    frame[1]
			{

					{ 216, 2, 25, 25, 0 }, 
					{ 101, 105, 71, 67, 270 },
					{ 2, 2, 105, 101, 0 }, 
					{ 2, 105, 103, 97, 270 },
					{ 109, 2, 105, 101, 0 } }, };

	boolean isHit, isShot;

	public Features_shot(Bitmap[] im, float x, float y, boolean isHit,
			boolean isShot) {
		this.im = im;
		pos_x = x;
		pos_y = y;
		freamID = 0;
		fi = 0;
		this.isHit = isHit;		// 是否击中
		this.isShot = isShot;	// 是否射击
		freamPlus();
	}

	@Override
	public void paint(Canvas g, Paint p) {
		if (alive) {
			if (isShot) {// 射击时画出弹道
				// 子弹 - 线形
				if (freamID <= 1) {
					p.setColor(Color.YELLOW);
					g.drawLine(800, 480, 400, 240, p);
				}
			}
			if (!isHit) {
				// A 270 rotation swaps width and height on screen, so centring uses h for x and w
				// for y. Example, miss frame 0 {165, 87, 40, 38, 270}: x = pos_x - 10 - 19 and y =
				// pos_y + 5 - 20.
				if(fream[0][freamID][4] == 0)
					Tools.DrawImage(g, im[1],pos_x - 10 - fream[0][freamID][2] / 2,
							pos_y + 5 - fream[0][freamID][3] / 2, fream[0][freamID][0],
							fream[0][freamID][1], fream[0][freamID][2],
							fream[0][freamID][3], 1, 1, fream[0][freamID][4],false, p);
				else
						Tools.DrawImage(g, im[1],pos_x - 10 - fream[0][freamID][3] / 2,
									pos_y + 5 - fream[0][freamID][2] / 2, fream[0][freamID][0],
									fream[0][freamID][1], fream[0][freamID][2],
									fream[0][freamID][3], 1, 1, fream[0][freamID][4],false, p);
					
			} else {
				// Hit frames are centred exactly on the position, without the -10/+5 shift used
				// for misses.
				if(fream[1][freamID][4] == 0)
					Tools.DrawImage(g, im[2], pos_x - fream[1][freamID][2] / 2, pos_y
							- fream[1][freamID][3] / 2, fream[1][freamID][0],
							fream[1][freamID][1], fream[1][freamID][2],
							fream[1][freamID][3], 1, 1, fream[1][freamID][4],false, p);
				else 
					Tools.DrawImage(g, im[2], pos_x - fream[1][freamID][3] / 2, pos_y
								- fream[1][freamID][2] / 2, fream[1][freamID][0],
								fream[1][freamID][1], fream[1][freamID][2],
								fream[1][freamID][3], 1, 1, fream[1][freamID][4],false, p);
				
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
                if (!MainView.v.pause)
                {
                    // Misses advance every second tick and hits every third, so a miss lasts 6 × 2
                    // = 12 ticks and a hit 5 × 3 = 15 ticks at the 20 ms period.
                    if (!isHit)
                    {// 是否击中
                        fi++;
                        if (fi > 1)
                        {
                            fi = 0;
                            // next is range-checked before it is stored, so this task only ever
                            // gives freamID a valid index for its row: 5 is the last miss frame
                            // and 4 the last hit frame.
                            int next = freamID + 1;
                            if (next > 5)
                            {
                                next = 0;
                                alive = false;
                            }
                            freamID = next;
                        }

                    }
                    else
                    {
                        fi++;
                        if (fi > 2)
                        {
                            fi = 0;
                            int next = freamID + 1;
                            if (next > 4)
                            {
                                next = 0;
                                alive = false;
                            }
                            freamID = next;
                        }

                    }

                }
			}
		};
		timer.schedule(tas, 0, 20);
	}
}
