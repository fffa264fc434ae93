/*
 * Plays a six-frame explosion cut from the sprite sheet im[8]. A 40 ms timer moves freamID from 0
 * to 5 and clears alive on the tick after reaching 5, about 240 ms in all. paint chooses one of
 * three drawings from GameScreen's snipe state: plain on screen, zoomed threefold around the world
 * position while the snipe is being readied, or zoomed by the snipe multiple around the pro
 * position during the snipe.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

import zy.maker.Screen.GameScreen;

public class Features_baozha extends Features {
    Bitmap im[];
    float x,y,fx,role_scale;
    int dy;
    int freamID;
    int[][] fream;

    public Features_baozha(Bitmap _im[],float _x,float _y,float _scale)
    {
        super();
        im=_im;
        fx=0;
        x=_x;
        y=_y;
        dy=0;
        role_scale=_scale;
        freamID=0;
        // Each row gives the x, y, width and height of one frame inside im[8].
        fream=new int[][]{
                //x y w h
                {168,2,85,88,0},
                {2 ,176,161,167,0},
                {2,2,164,172,0},
                {2,345,150,155,0},
                {165,176,112,120,0},
                {154,345,138,141,0},
        };
        Bomb();
    }

    public void paint(Canvas g,Paint paint)
    {
        if(alive)
        {
            if(!GameScreen.gs.getIsReadySnipe() && !GameScreen.gs.getIsInSnipeProcess())
            {
                // The frame is centred on x, and its bottom sits 50 px above y. w/2 is integer
                // division done before scaling, so the 85-wide first frame at scale 0.5 shifts by
                // 42*0.5 = 21 px.
                Tools.DrawImage(g, im[8], x-fream[freamID][2]/2*role_scale, y-50-fream[freamID][3]*role_scale,
                        fream[freamID][0], fream[freamID][1],
                        fream[freamID][2],  fream[freamID][3], role_scale, role_scale,0,false,paint);
            }
            //如果狙击开始
            if(GameScreen.gs.getIsReadySnipe())
            {
                float worldX=GameScreen.gs.getWorldX();
                float worldY=GameScreen.gs.getWorldY();

                // Both zoomed modes offset by half the frame height, not the full height used on
                // screen.
                Tools.DrawScaleFrameImage(g,im[8],x-fream[freamID][2]/2*role_scale, y-50-fream[freamID][3]/2*role_scale, fream[freamID][0],
                        fream[freamID][1], fream[freamID][2],
                        fream[freamID][3], worldX, worldY, role_scale, 3,3, 0, false, paint);
            }

            //如果狙击过程
            if(GameScreen.gs.getIsInSnipeProcess())
            {
                float mu=GameScreen.gs.getSinpeMultiple();

                Tools.DrawScaleFrameImage(g,im[8],x-fream[freamID][2]/2*role_scale, y-50-fream[freamID][3]/2*role_scale, fream[freamID][0],
                        fream[freamID][1], fream[freamID][2],
                        fream[freamID][3], GameScreen.gs.getProX(),
                        GameScreen.gs.getProY(), role_scale, mu,mu, 0, false, paint);
            }
        }
    }
    public void update()
    {
    }
    public void Bomb()
    {
        TimerTask task=new TimerTask() {
            public void run() {
                if(!MainView.v.pause&& alive)
                {
                    int next=freamID+1;
                    // Ticks take freamID through 1 to 5; the sixth tick would give 6, so it stays
                    // on 5 and alive turns false, which lets the manager drop the effect on its
                    // next update.
                    if( next>5)//大范围爆炸
                    {
                        next=5;
                        alive=false;
                    }
                    freamID=next;
                }
            }
        };
        timer.schedule(task, 0,40);
    }

}
