/*
 * Slides a bitmap right from x = -372 at y = 70, moving 2 px every 40 ms while alive and not
 * paused. It stops drawing once fx reaches 1344, when the left edge sits at x = 972; that is 672
 * ticks, about 27 seconds.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;

import java.util.TimerTask;

public class Features_huo extends Features
{
    Bitmap im;
    float   fx;

    public Features_huo(Bitmap im)
    {
        this.im = im;
        fx = 0;
        moveRight();
    }

    @Override
    public void paint(Canvas g, Paint p)
    {
        if (alive)
        {
            g.drawBitmap(im, -372 + fx, 70, p);
        }
    }

    @Override
    public void update()
    {
    }

    /**
     * 图片向右移动，移出后结束
     */
    public void moveRight()
    {
        TimerTask tas = new TimerTask() {
            @Override
            public void run()
            {
                if (!MainView.v.pause)
                {
                    if (alive)
                    {
                        fx += 2;
                        if (fx >= 1344)
                        {
                            alive = false;
                        }
                    }
                }
            }
        };
        timer.schedule(tas, 0, 40);
    }
}
