/*
 * Draws a two-layer picture at a fixed point. im[5] goes through Tools.DrawImageNormal with the
 * scale and angle fields, and im[6] is drawn unscaled on top, so the caller's array needs at least
 * seven entries.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

public class Features_allKill extends Features{
    Bitmap im[];
    float x,y,scale,role_scale;
    float angle;
    int dy,alpha,freamID;
    public Features_allKill(Bitmap _im[],float _x,float _y)
    {
        super();
        im=_im;
        // Bomb runs inside the constructor, so the timer inherited from Features must already
        // exist once super() returns.
        Bomb();
        x=_x;
        y=_y;
        dy=0;
        scale=1;
       angle=0;
       alpha=0;

        freamID=0;
    }

    public void paint(Canvas g,Paint paint)
    {
        Tools.DrawImageNormal(g, im[5], x, y, 0, 0,
                im[5].getWidth(), im[5].getHeight(),scale,scale,angle,paint);

        g.drawBitmap(im[6], x, y, paint);
    }
    public void update()
    {

    }
    public void Bomb()
    {
        TimerTask task=new TimerTask() {
            public void run() {
                if(MainView.v.pause)
                {


                }
            }
        };
        timer.schedule(task, 0,40);
    }

}
