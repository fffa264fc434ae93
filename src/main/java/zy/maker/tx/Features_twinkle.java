/*
 * Flashes a full-screen 800×480 tint whose opacity steps up with each 20 ms tick, red for a hit
 * and white otherwise. The timer task counts fi and clears alive after tick 4 for a hit and after
 * tick 8 for a miss. paint maps fi to a colour whose high byte carries the alpha.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;

import java.util.TimerTask;

public class Features_twinkle extends Features
{
    Bitmap[]    im;
    int         fi;
    float       pos_x, pos_y;
    boolean     isHit;

    public Features_twinkle(Bitmap[] im, float x, float y, boolean isHit)
    {
        this.im = im;
        pos_x = x;
        pos_y = y;
        fi = 0;
        this.isHit = isHit;
        freamPlus();
    }

    @Override
    public void paint(Canvas g, Paint p)
    {
        if (alive)
        {
            // setColor below replaces this alpha. Only when fi is 0 does no branch match, and then
            // the paint's current colour is drawn at alpha 100.
            p.setAlpha(100);
            if (isHit)
            {
                // Hit alpha steps through 0x22, 0x33, 0x44 and 0x55 for fi 1 to 4.
                if (fi == 1)
                {
                    p.setColor(0x22C80606);
                }
                if (fi == 2)
                {
                    p.setColor(0x33C80606);
                }
                if (fi == 3)
                {
                    p.setColor(0x44C80606);
                }
                if (fi >= 4)
                {
                    p.setColor(0x55C80606);
                }
                g.drawRect(0, 0, 800, 480, p);
            }
            else
            {
                // Miss alpha steps from 0x44 to 0x99 for fi 1 to 6; fi 7 and 8 stay at 0x99 until
                // the task ends the effect.
                if (fi == 1)
                {
                    p.setColor(0x44FFFFFF);
                }
                if (fi == 2)
                {
                    p.setColor(0x55FFFFFF);
                }
                if (fi == 3)
                {
                    p.setColor(0x66FFFFFF);
                }
                if (fi == 4)
                {
                    p.setColor(0x77FFFFFF);
                }
                if (fi == 5)
                {
                    p.setColor(0x88FFFFFF);
                }
                if (fi >= 6)
                {
                    p.setColor(0x99FFFFFF);
                }
                g.drawRect(0, 0, 800, 480, p);
            }
        }
    }

    @Override
    public void update()
    {

    }

    // 闪现帧动画
    public void freamPlus()
    {
        TimerTask tas = new TimerTask()
        {
            @Override
            public void run()
            {
                if (!MainView.v.pause)
                {
                    fi++;
                    if (isHit)
                    {
                        // For a hit, the fifth tick pushes fi to 5, resets it and ends the effect;
                        // a miss ends on the ninth tick.
                        if (fi > 4)
                        {
                            fi = 0;
                            alive = false;
                        }
                    }
                    else
                    {
                        if (fi > 8)
                        {
                            fi = 0;
                            alive = false;
                        }
                    }
                }
            }
        };
        timer.schedule(tas, 0, 20);

    }
}
