/*
 * Shows a rising, fading reward readout and credits the rewards to GameData when it finishes. A 20
 * ms task lowers alpha every tick and lifts the readout 2 px every fourth tick. When fy hits 70,
 * the task clears alive and adds gold, blood bags and bullets. paint always draws the gold line
 * from im[0], and draws the bullet (im[1]) and blood-bag (im[2]) lines only when those amounts are
 * nonzero.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;

import java.util.TimerTask;

import zy.maker.data.GameData;

public class Features_reward extends Features
{
    Bitmap[] im;
    //帧
    int fi, alpha;
    float pos_x, pos_y;
    float fy;

    // 奖励的几个属性
    int glod;
    int bullet;
    int bloodBag;

    public Features_reward(Bitmap im[], float x, float y, int glod, int bullet, int bloodBag)
    {
        this.im = im;
        fi = 0;
        this.pos_x = x;
        this.pos_y = y;
        alpha = 255;
        fy = 0;
        this.glod = glod;
        this.bullet = bullet;
        this.bloodBag = bloodBag;
        freamPlus();
    }

    @Override
    public void paint(Canvas g, Paint p)
    {
        if (alive)
        {
            p.setColor(Color.WHITE);
            p.setTextSize(20);
            //设置透明度，画图，移动，透明度变化
            p.setAlpha(alpha);
            g.drawBitmap(im[0], 370, 150 - fy, p);
            g.drawText(" + " + glod, 410, 150 - fy + 15, p);

            if (bullet != 0)
            {
                g.drawBitmap(im[1], 370, 150 - fy + 30, p);
                g.drawText(" + " + bullet, 410, 150 - fy + 35 + 22, p);
            }
            if (bloodBag != 0)
            {
                g.drawBitmap(im[2], 370, 150 - fy + 80, p);
                g.drawText(" + " + bloodBag, 410, 150 - fy + 80 + 23, p);
            }

        }
    }

    @Override
    public void update()
    {

    }

    // 奖励上移动画，结束时发放奖励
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
                    alpha--;
                    if (fi == 4)
                    {
                        fi = 0;
                        fy += 2;
                        // fy reaches 70 after 35 lifts, which is 140 ticks, when alpha has dropped
                        // from 255 to 115. The test is an equality and fy moves past 70 on later
                        // ticks, so the credit runs once.
                        if (fy == 70)
                        {
                            alive = false;

                            //奖励物品的添加
                            int go = Integer.parseInt(GameData
                                    .getInstance().getmGold());
                            go += glod;
                            GameData.getInstance().setmGlod(
                                    String.valueOf(go));
                            //添加血瓶
                            GameData.getInstance().setmBloodBag(
                                    GameData.getInstance().getmBloodBag()
                                            + bloodBag);
                            // 子弹加到当前武器上
                            int[] bb = GameData.getInstance()
                                    .getAmuntiton();
                            // Bullets go into the ammo slot of the current weapon ID, and the
                            // array is then written back with setAmunition.
                            bb[GameData.getInstance().getWeaponID()] += bullet;
                            GameData.getInstance().setAmunition(bb);
                            System.out.println("获得glod ==" + glod + "获得bloodBag =="
                                    + bloodBag + "获得bullet ==" + bullet);

                        }
                    }
                }
            }
        };
        timer.schedule(tas, 0, 20);
    }
}
