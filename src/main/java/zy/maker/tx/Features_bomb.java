/*
 * Animates a bomb that spins and grows, rises, falls, and then bursts into a red full-screen flash
 * that hurts the player. A 40 ms timer drives every change while the game is not paused. Each tick
 * adds 0.04 to scale and 4 degrees to angle, and once the fall is long enough, isBomb switches
 * paint from the bomb image im[4] to tinted rectangles. On the second flash frame the player's HP
 * drops and every boss on screen is marked isSplit, unless GameScreen reports safe. After frame 8
 * the effect dies and a sound plays.
 */
package zy.maker.tx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.RoleManager;

//炸弹
public class Features_bomb extends Features{
	Bitmap im[];
	float x,y,fx,scale,role_scale;
	float angle;
	int dy;
	boolean isUp;
	boolean isBomb;
	int freamID;
	public Features_bomb(Bitmap _im[],float _x,float _y,float _scale)
	{
		super();
		im=_im;
		fx=0;

		Bomb();

		x=_x;
		y=_y;
		dy=0;
		scale=1;
		angle=0;
		role_scale=_scale;
		isUp=true;
		isBomb=false;
		freamID=0;
		
	}

	public void paint(Canvas g,Paint paint)
	{
		if(alive)
		{
            if(!isBomb)
            {
                //按角色缩放选择绘制偏移
                if(role_scale==0.8f)
                {
                    Tools.DrawImageNormal(g, im[4], x-50, y-120, 0, 0,
                            im[4].getWidth(), im[4].getHeight(),scale,scale,angle,paint);
                }
                if(role_scale==0.5f)
                {
                    Tools.DrawImageNormal(g, im[4], x-30, y-50, 0, 0,
                            im[4].getWidth(), im[4].getHeight(),scale,scale,angle,paint);
                }
                if(role_scale==0.3f)
                {
                    Tools.DrawImageNormal(g, im[4], x-10, y-30, 0, 0,
                            im[4].getWidth(), im[4].getHeight(),scale,scale,angle,paint);
                }
            }else{
                if(freamID==0)
                {
                    // Alpha climbs through 0x44, 0x55, 0x66 and 0x77, then falls back, over the
                    // fixed rectangle from (0,5) to (800,475); freamID 8 has no branch and draws
                    // nothing.
                    paint.setColor(0x44C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==1)
                {
                    paint.setColor(0x55C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==2)
                {
                    paint.setColor(0x66C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==3)
                {
                    paint.setColor(0x77C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==4)
                {
                    paint.setColor(0x77C80606);
                    g.drawRect(0, 5, 800, 475, paint);
                }
                if(freamID==5)
                {
                    paint.setColor(0x66C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==6)
                {
                    paint.setColor(0x55C80606);
                    g.drawRect(0,5,800,475,paint);
                }
                if(freamID==7)
                {
                    paint.setColor(0x44C80606);
                    g.drawRect(0,5,800,475,paint);
                }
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
				if(!MainView.v.pause)
				{
					if(alive)
					{
						scale=scale+0.04f;
						angle=angle+4;
						if(isUp)
						{
							// dy only counts distance: rising changes dy alone, by 2 per tick, and
							// ends after 10 ticks at -20.
							dy=dy-2;
							if(dy<=-20)
							{
								isUp=false;
							}
						}else{
							// Falling moves y and dy by 3 per tick. From -20, dy first exceeds 60
							// at 61 after 27 ticks, so the burst starts about 37 ticks (1.48 s)
							// in, with scale near 2.48.
							y=y+3f;
							dy=dy+3;
							if(dy>60)
							{
								isBomb=true;
							}
						}

                        if(isBomb)
                        {
                            // freamID rises in the same tick that sets isBomb, so the flash
                            // effectively starts at 1.
                            freamID++;
                            // freamID passes 2 only once, so the damage and boss marking happen a
                            // single time; the damage is five times the enemy attack of the
                            // selected level.
                            if(freamID==2 && GameScreen.gs.getSafe()==false)//爆炸的瞬间
                            {
                                GameData.getInstance().setHp(GameData.getInstance().getHp()-MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())*5);

                                //屏幕上的boss标记为isSplit

                                for (int i = 0; i <RoleManager.getInstance().array.size() ; i++) {
                                        if(RoleManager.getInstance().array.get(i).isBOSS)
                                        {
                                            RoleManager.getInstance().array.get(i).isSplit=true;
                                        }
                                }


                            }

                            // On the ninth step freamID resets and alive turns false, so later
                            // ticks do nothing and the manager removes the effect.
                            if(freamID>8)
                            {
                                freamID=0;
                                alive=false;
                                SoundPlayer.playSound(R.raw.boss_bomb);
                            }
                        }

					}
				}
			}
		};
		timer.schedule(task, 0,40);
	}
	
}
