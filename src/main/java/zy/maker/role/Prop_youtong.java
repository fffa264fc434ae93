/*
 * A one-frame prop drawn from im[0] that can be tipped on its side once and that, when thrown,
 * rises and falls before hurting the player. update first runs checkCollision, so a shot landing
 * while isCanAttack holds kills it, spawns an explosion and takes a tenth of each boss's hp.
 * update then applies the one-time rotation when isUp is set and the throw arc when isThrow is
 * set. paint picks plain drawing, the aim-zoom view or the snipe-process view from GameScreen.gs
 * state. Once pos_y reaches 400 it draws a red full-screen flash instead, with alpha set by
 * bfreamID.
 */
package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.Tools;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.tx.FeaturesManager;

public class Prop_youtong extends Prop {
	
	Bitmap[] im;
	
	/**
	 * Step of the red flash, 0 to 7, advanced once per update while the thrown prop lies at or
	 * below 400.
	 */
	int bfreamID;
	float roleScale;//角色的缩放尺度
	int freamID;
	
	int fi;
	
	boolean isAlreadyUp;
	
	Rect aRect;
	
	boolean reverse;
	
	boolean alreadyUp;
	
	int angle;//角色的旋转角度
	
	public final int state_stand = 1;
	public final int state_move = 2;
	public final int state_shot = 3;
	
	public final int dir_toward= 0;
	public final int dir_left = 1;
	public final int dir_right = 2;
	
	public final int moveSpeed = 3;
	
	/**
	 * A single source rectangle {x, y, width, height} = {0, 0, 99, 158}; freamID stays 0, so it is
	 * the only frame.
	 */
	int[][][] fream = { { 
		    { 0 , 0 , 99 , 158 }
	    } };
	
	public Prop_youtong(Bitmap[] _im, float _roleScale, float _x, float _y, int _postion) {
		im = _im;
		pos_x = _x;
		pos_y = _y;
		roleScale = _roleScale;
		freamID = 0;
		fi = 0;
		postion = _postion;
		
		reverse = false;
		alreadyUp = false;
		
		angle = 0;
		
		isAlreadyUp = false;
		hp = 1;
	}

	@Override
	public void paint(Canvas g, Paint paint) {
		if(alive){
			//根据狙击状态的不同，切换不同的动作显示
			if(pos_y >= 400){//落地后显示红色闪屏
				// Replaces the sprite once the thrown prop has landed.
				shanHong(g,paint);
				
			}else{
				if(!GameScreen.gs.getIsReadySnipe() && !GameScreen.gs.getIsInSnipeProcess()){//未点击屏幕
					if(angle == 0){
						// Anchors at bottom centre; with integer halving 99/2 = 49, at scale 0.5
						// and position (400, 300) the image starts at (375.5, 221).
						Tools.DrawImage(g, im[0], pos_x-(fream[0][freamID][2]/2)*roleScale, pos_y-(fream[0][freamID][3])*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								roleScale, roleScale, angle, reverse, paint);
					}
					
					if(angle == 270){
						// On its side, width and height swap places in the anchor offsets: 158/2 =
						// 79 across, 99 up.
						Tools.DrawImage(g, im[0], pos_x-fream[0][freamID][3]/2*roleScale, pos_y-fream[0][freamID][2]*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								roleScale, roleScale, angle, reverse, paint);
					}
					
				}//if
				
				
				if(GameScreen.gs.getIsReadySnipe()){
					float worldX = GameScreen.gs.getWorldX();
					float worldY = GameScreen.gs.getWorldY();
					if(angle == 0){
						// While aiming, the sprite is magnified by MULTIPLE (3) around the aimed
						// world point.
						Tools.DrawScaleFrameImage(g, im[0], pos_x-(fream[0][freamID][2]/2)*roleScale, pos_y-(fream[0][freamID][3])*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								worldX, worldY, roleScale, MULTIPLE, MULTIPLE, angle, reverse, paint);
					}
					
					if(angle == 270){
						Tools.DrawScaleFrameImage(g, im[0], pos_x-fream[0][freamID][3]/2*roleScale, pos_y-fream[0][freamID][2]*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								worldX, worldY, roleScale, MULTIPLE, MULTIPLE, angle, reverse, paint);
					}
				}
				
				if(GameScreen.gs.getIsInSnipeProcess()){
					// During the snipe process the zoom factor comes from GameScreen and centres
					// on getProX/getProY.
					float mu = GameScreen.gs.getSinpeMultiple();
					if(angle == 0){
						Tools.DrawScaleFrameImage(g, im[0], pos_x-(fream[0][freamID][2]/2)*roleScale, pos_y-(fream[0][freamID][3])*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale, mu, mu, angle, reverse, paint);
					}
					
					if(angle == 270){
						Tools.DrawScaleFrameImage(g, im[0], pos_x-fream[0][freamID][3]/2*roleScale, pos_y-fream[0][freamID][2]*roleScale,
								fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],
								GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale, mu, mu, angle, reverse, paint);
					}
				}
			}
		}//if
	}

	@Override
	public void update() {
		if(alive){
			checkCollision();
			
			if(isUp && !isAlreadyUp){//单次桶旋转操作
				// isAlreadyUp keeps the rotation from repeating on later updates, since isUp stays
				// true.
				isAlreadyUp = true;
				angle = 270;
				// For an image 100 wide and 160 high at scale 1, 50 - 80 + 30 gives 0, so x stays
				// put while y rises by 200.
				pos_x -= (im[0].getWidth()/2)*roleScale - (im[0].getHeight()/2)*roleScale + 30*roleScale;
				pos_y -= 200*roleScale;
				System.out.println("桶旋转后");
			}
			
			if(isThrow){//判定被炸死了
				// A thrown prop can no longer be sniped.
				isCanAttack = false;//防止子弹与炸死的角色碰撞
				// Growth and movement scale with MainView.v.performTime, so they follow elapsed
				// time rather than frame count.
				roleScale += 0.2f *  MainView.v.performTime / 300.0f;
				if(!alreadyUp){
					// Rises at 100 per 300 units of performTime until y is at or below 100, then
					// falls at the same rate.
					pos_y-=100* MainView.v.performTime / 300;
					if(pos_y <= 100){
						alreadyUp = true;
					}
				}else{
					pos_y+=100* MainView.v.performTime / 300;
					if(pos_y >= 400){
						bfreamID++;
						if(bfreamID > 7){
							bfreamID = 7;
							alive = false;
							// The player loses five times the enemy attack of the selected level;
							// with an attack of 4, hp drops by 20.
							GameData.getInstance().setHp( GameData.getInstance().getHp() - MapData.getInstance().getEnemyAttack(GameData.getInstance().getmSelectgameLevel())*5 );
						}
					}
				}
			}//if
		
		}//if
		
	}//update
	
	public void shanHong(Canvas g, Paint paint){
		if(bfreamID == 0){
			paint.setColor(0x44C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 1){
			paint.setColor(0x55C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 2){
			paint.setColor(0x66C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 3){
			paint.setColor(0x77C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 4){
			paint.setColor(0x77C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 5){
			paint.setColor(0x66C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 6){
			paint.setColor(0x55C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
		if(bfreamID == 7){
			paint.setColor(0x44C80606);
			g.drawRect(0, 5, 800, 475, paint);
		}
	}
	
	public void checkCollision(){
		if(isCanAttack && GameScreen.gs.plControl.getShotState()){//还在射击过程中，则可以判断是否已经被狙击到了
			float worldX = GameScreen.gs.getWorldX();
			float worldY = GameScreen.gs.getWorldY();
			float _x,_y,_w,_h;
			PropsData.getInstance().getWeaponData( GameData.getInstance().getWeaponID() );
			
			if(angle == 270){
				// The hitbox lives in zoomed world space, with size and position scaled by
				// MULTIPLE; at angle 0, scale 1 and position (100, 200) it spans x 151.5 to 448.5
				// and y 126 to 600.
				_w = fream[0][freamID][3] * MULTIPLE * roleScale;
				_h = fream[0][freamID][2] * MULTIPLE * roleScale;
				_x = pos_x * MULTIPLE - _w / 2;
				_y = pos_y * MULTIPLE - _h;
			}else {
				_w = fream[0][freamID][2] * MULTIPLE * roleScale;
				_h = fream[0][freamID][3] * MULTIPLE * roleScale;
				_x = pos_x * MULTIPLE - _w / 2;
				_y = pos_y * MULTIPLE - _h;
			}
			
			// Strict comparisons, so a shot exactly on an edge misses.
			if(worldX > _x && worldX < _x + _w && worldY > _y && worldY < _y + _h){
				alive = false;//被狙击死了		
				FeaturesManager.getInstance().createBaoZha(pos_x, pos_y, roleScale);
				//若在炸死的时候，有BOSS，则扣除BOSS当前血量的10%
				for(int i = 0; i < RoleManager.getInstance().array.size(); i++){
					if( RoleManager.getInstance().array.get(i).isBOSS){
						// Integer division: a boss at 95 hp loses 9, and one below 10 hp loses
						// nothing.
						int h = RoleManager.getInstance().array.get(i).hp / 10;
						RoleManager.getInstance().array.get(i).hp -= h;
					}
				}
			}//if
			
		}
	}//checkCollision
	
}
