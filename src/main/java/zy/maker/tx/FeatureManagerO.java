/*
 * Holds one lazily created list of heal, damage-number and reward effects, plus the bitmaps they
 * draw. initialize must run before createJia or createReward, because those pass the current
 * bitmap fields into each new effect. Afterwards update advances every effect, cancels the timer
 * of any that is no longer alive and drops it, while paint draws what remains. destroyFeatures
 * cancels and removes every effect, and destory clears the bitmaps only if initialize has run.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Tools;

import java.util.ArrayList;

/**
 * 特效管理器
 *
 */
public class FeatureManagerO {
	private static FeatureManagerO fManager=null;
	ArrayList<Features> array=new ArrayList<Features>();
	Bitmap im,bm[];
	public boolean alreadyInitialize=false;
	public static FeatureManagerO getInstance()
	{
		if(fManager==null)
		{
			fManager=new FeatureManagerO();
		}
		return fManager;
	}
	//资源初始化
	public void initialize()
	{
		im=Tools.CreateImageL("gameui_jiaxue.zy");
		bm=new Bitmap[3];
		bm[0]=Tools.CreateImageL("eve_q.zy");
		bm[1]=Tools.CreateImageL("ex_dan.zy");
		bm[2]=Tools.CreateImageL("gameui_yaobao.zy");

		alreadyInitialize=true;
	}
	//资源销毁
	public void destory()
	{
		if(alreadyInitialize)
		{

			im=null;

			for(int i=0;i<bm.length;i++)
				{
					bm[i]=null;
				}
			bm=null;
			alreadyInitialize=false;
		}
	}

	public void paint(Canvas g,Paint paint)
	{
		for(int i=0;i<array.size();i++)
		{
			if(array.get(i)!=null)
			{
				array.get(i).paint(g, paint);
			}
		}

	}

	public void paintHuo(Canvas g,Paint paint)
	{
		for(int i=0;i<array.size();i++)
		{
			if(array.get(i)!=null)
			{
				array.get(i).paint(g, paint);
			}
		}
	}
	public void update()
	{
		for(int i=0;i<array.size();i++)
		{
			if(array.get(i)!=null)
			{
				array.get(i).update();
				if(!array.get(i).alive)
				{
					array.get(i).timer.cancel();
					array.get(i).timer=null;
					// After index i is removed, the next effect shifts into slot i, so i-- makes
					// the loop visit it instead of skipping it.
					array.remove(i);
					i--;
				}
			}
		}
	}//生成加血效果
	public void createJia(int postion)
	{
		
		// im is null if initialize has not run or destory has cleared it; the effect is still
		// created with that null bitmap.
		if(im==null)System.out.println("null");
		
		Features _features=new Features_jia(im,postion);
		array.add(_features);
	}

	//生成数字效果
	public void createNum(int num,int x,int y)
	{
		Features _features=new Features_Num(num, x, y);
		array.add(_features);
	}

	//生成奖励
	public void createReward(int x,int y,int gold,int bullet,int bloodBag)
	{
		Features _features=new Features_reward(bm, x, y, gold, bullet, bloodBag);
		array.add(_features);
	}

	public void destroyFeatures()
	{
		//删除timer
		for(int i=0;i<array.size();i++)
		{
			array.get(i).timer.cancel();
			array.get(i).timer=null;
			array.remove(i);
			i--;
		}
	}
}
