/*
 * Shows a damage number as white text "- num" that fades and sinks. A 20 ms timer lowers alpha by
 * one each tick, and every fourth tick moves the text 2 px down.
 */
package zy.maker.tx;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;

import java.util.TimerTask;

public class Features_Num extends Features {
	float pos_x,pos_y;
	int alpha;
	int num;
	int fi=0;
	float fy;

	public Features_Num(int _num,float _x,float _y)
	{
		super();
		pos_x=_x;
		pos_y=_y;
		alpha=255;
		num=_num;
		fy=0;
		freamPlus();
	}
	public void paint(Canvas g, Paint paint)
	{
		if(alive)
		{
			paint.setColor(Color.WHITE);
			paint.setTextSize(22);
			paint.setAlpha(alpha);
			g.drawText("- "+num, pos_x, pos_y+fy, paint);
		}
	}

	public void update()
	{
		
	}
	public void freamPlus()
	{
		TimerTask task = new TimerTask() 
		{
			public void run() 
			{
				if (!MainView.v.pause) 
				{
					fi++;
					//alpha
					alpha--;
					//pos_y的值
					if(fi==4)
					{
						fi=0;
						fy=fy+2;
						// fy first passes 30 at 32, after 16 steps or 64 ticks (about 1.28 s),
						// when alpha has dropped from 255 to 191.
						if(fy>30)
						{
							alive=false;
						}
					}

				}
			}
		};
		timer.schedule(task, 0, 20);
	}
}
