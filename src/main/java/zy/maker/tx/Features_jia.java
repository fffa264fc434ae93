/*
 * Runs a rising sprite from a strip of 46-pixel frames: the constructor starts a 20 ms timer task
 * that raises fy and picks the frame, and paint draws at y = 480 - fy while alive.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

/**
 * Rising 46x46 sprite drawn at x = pos_x, climbing from y = 480 and switching among four frames by
 * height.
 */
public class Features_jia extends Features
{

    Bitmap im;
    float  fy, fx;
    int    pos_x, fi = 0;

    /**
     * 帧动画id
     */
    int    freamID;

    public Features_jia(Bitmap im, int x)
    {
        this.im = im;
        // A screen pixel column, used unchanged by paint.
        pos_x = x;
        fy = 0;
        fx = 0;
        freamID = 0;
        freamPlus();
    }

    @Override
    public void paint(Canvas g, Paint p)
    {
        if (alive)
        {
            Tools.DrawImage(g, im, pos_x, 480 - fy, freamID * 46, 0, 46, 46, p);

        }

    }

    @Override
    public void update()
    {
    }

    // 上升的帧动画
    public void freamPlus()
    {
        TimerTask tas = new TimerTask()
        {
            @Override
            public void run()
            {
                if (!MainView.v.pause)
                {
                    if (alive)
                    {
                        // fy grows by 5 per tick, so it is 350 after 70 ticks. Tick 71 makes it
                        // 355, which ends the effect and resets fy to 0, and the band checks below
                        // then select frame 0. Frames by fy: up to 50 is frame 0, 55 to 250 frame
                        // 1, 255 to 300 frame 2, 305 to 350 frame 3.
                        fy += 5;
                        if (fy > 350)
                        {
                            fy = 0;
                            alive = false;
                        }
                        if (fy <= 50)
                        {
                            freamID = 0;
                        }
                        if (fy > 50 && fy <= 250)
                        {
                            freamID = 1;
                        }
                        if (fy > 250 && fy <= 300)
                        {
                            freamID = 2;
                        }
                        if (fy > 300)
                        {
                            freamID = 3;
                        }
                    }
                }
            }
        };
        timer.schedule(tas, 0, 20);
    }
}
