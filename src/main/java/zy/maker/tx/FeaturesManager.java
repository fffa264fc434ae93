/*
 * Keeps one lazily created list of fire, shot, twinkle and explosion effects that all read a
 * shared bitmap array. initialize fills indexes 0 to 8 of a twelve-slot array and leaves 9 to 11
 * null. Each effect picks its own picture by index; for example, the bomb uses 4 and the big
 * explosion uses 8. update advances each effect and, once one is no longer alive, cancels its
 * timer and removes it, while paint draws the survivors each frame.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.Tools;

import java.util.ArrayList;

public class FeaturesManager {
	private static FeaturesManager fManager=null;
	ArrayList<Features> array=new ArrayList<Features>();
	Bitmap im[];
	public boolean alreadyInitialize=false;
	public static FeaturesManager getInstance()
	{
		if(fManager==null)
		{
			fManager=new FeaturesManager();
		}
		return fManager;
	}
	//资源初始化
	public void initialize()
	{
		//后加的也要初始化,释放后要置null
		im=new Bitmap[12];
		im[0]=Tools.CreateImageL("tx.zy");
		im[1]=Tools.CreateImageL("tx_fire.zy");
		im[2]=Tools.CreateImageL("tx_blood.zy");
		im[3]=Tools.CreateImageL("warhouse_tx.zy");
        im[4]=Tools.CreateImageL("BOSS_zhadan.zy");
        im[5]=Tools.CreateImageL("allkill1.zy");
        im[6]=Tools.CreateImageL("allkill2.zy");
        im[7]=Tools.CreateImageL("youtong.zy");
        im[8]=Tools.CreateImageL("baozha.zy");
		alreadyInitialize=true;
	}
	//资源销毁
	public void destory()
	{
		if(alreadyInitialize)
		{
			// The loop walks all twelve slots, including the ones initialize leaves null.
			for(int i=0;i<im.length;i++)
			{
				im[i]=null;
			}
			im=null;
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
					array.remove(i);
					// Stepping back one keeps the index on the element that slid into the removed
					// slot.
					i--;
				}
			}
		}
	}

	//生成炸弹效果
	public void createZhaDan(float x,float y,float scale)
	{
		Features _features=new Features_bomb(im,x,y,scale);
		array.add(_features);
	}
	
	//生成大炸弹
	public void createBaoZha(float x,float y,float scale)
	{
		Features _features=new Features_baozha(im,x,y,scale);
		array.add(_features);
		
	}
	
	//生成玩家屏幕的相关效果
	public void create(int type,float _x,float _y,float _roleScale, int _multiple,
			int _snipeState,int standorDown, int _whichRole,boolean isHit,boolean _shot)
	{
		// Type 0 passes only the first bitmap, and types 1 and 2 pass the whole array; any other
		// type adds no effect.
		switch (type) {
		case 0:
			Features _features_0=new Features_fire(im[0], _x, _y, _roleScale, _multiple, _snipeState,
					standorDown, _whichRole);
			array.add(_features_0);
			break;
		case 1:
			Features _features_1=new Features_shot(im, _x, _y, isHit,_shot);
			array.add(_features_1);
			break;
		case 2:
			Features _features_2=new Features_twinkle(im, _x, _y, isHit);
			array.add(_features_2);
			break;
		}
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
