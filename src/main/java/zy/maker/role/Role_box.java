/*
 * A shootable object that lives 5 seconds, alternating between two idle frames (im[20] and im[21])
 * once per second. update first runs checkCollision, which tests the shot point against the
 * current frame's rectangle in coordinates scaled by 3. When a hit drops hp to 0 as a player kill,
 * the object switches to frame 2 (im[22]). 500 ms later it ends its life and spawns a randomly
 * rolled money, bullet and blood-bag reward at its position. paint chooses between plain,
 * aim-selection and scope drawing from GameScreen state.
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
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;

public class Role_box extends Role {
	public final int state_stand = 1;
	public final int state_move = 2;
	
	public final int dir_toward = 0;
	public final int dir_left = 1;
	public final int dir_right = 2;
	
	public final float moveSpeed = 4;// 移动速度
	
	float roleScale; // 缩放比例
	
	int roleID;// 人物ID
	int dir; // 方向
	int state;// 状态
	int state_time;// 行为时间
	int aiLevel;// 人物AI等级
	int moveStep;// 移动阶段
	boolean reverse;// 是否翻转
	int lifeTime;

	int frameElapsed;// 帧流逝时间
	int freamID;// 帧序号
	int freamID_stand;// 站立动画帧
	int freamID_standEnd;// 站立动画帧
	int freamID_moveStart;// 移动动画帧开始
	int freamID_moveEnd;// 移动动画帧结束
	int freamID_deadStart;// 死亡动画帧开始
	int freamID_deadEnd;// 死亡动画帧结束
	/**
	 * One animation row; each frame is {srcX, srcY, width, height, rotation}. Frames 0 and 1 are
	 * 91x76, and frame 2 is 118x90.
	 */
	int[][][] fream;// 写入动画帧执行
	float moveDirFirst;// 移动方向
	Bitmap[] im;
	Rect aRect;
	boolean beHurted;// 是否被击中
	
	public Role_box(Bitmap[] _im, int _roleID, float _roleScale, float _x, float _y) {
		roleID = _roleID;
		im = _im;
		pos_x = _x;
		pos_y = _y;
		roleScale = _roleScale;
		// Starting at 1 makes im[21] the first frame drawn.
		freamID = 1;
		frameElapsed = 0;
		reverse = false;
		lifeTime=0;

		state = state_stand;
		aiLevel = 1;
		state_time = 0;
		moveStep = 0;
		
		fream = new int[][][]{
				{
					{0,0,91,76,0},
					{0,0,91,76,0},
					{0,0,118,90,0},
				}
		};

		this.beHurted=false;
		// hp is scaled by level: JINGZHENG uses unNorLevel+4, other non-normal modes use
		// unNorLevel, and NORMODE uses the selected game level.
		if(GameScreen.gameMode!=GameScreen.NORMODE){
			if(GameScreen.gameMode==GameScreen.JINGZHENG)
				hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel+4);
			else
				hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel);
		}else{
			hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel());
		}
	}
	@Override
	public void paint(Canvas g, Paint paint) {
		if(this.alive){
			if(GameScreen.gs.getIsReadySnipe()==false&&GameScreen.gs.getIsInSnipeProcess()==false){
				// freamID k draws im[20+k], anchored at bottom centre. Width/2 is integer
				// division: for frame 1 at pos_x 100 and scale 1, the left edge is 100-45=55.
				if(freamID==0){
					Tools.DrawImage(g, im[20], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], roleScale,
							roleScale, 0, false, paint);
				}
				if(freamID==1){
					Tools.DrawImage(g, im[21], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], roleScale,
							roleScale, 0, false, paint);
				}
				if(freamID==2){
					Tools.DrawImage(g, im[22], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], roleScale,
							roleScale, 0, false, paint);
				}
			}
			if(GameScreen.gs.getIsReadySnipe()==true){//表示处于选取狙击点的过程
				// While choosing a snipe point, the frame is drawn magnified 3 times about the
				// current world point.
				float sx = GameScreen.gs.getWorldX();
				float sy = GameScreen.gs.getWorldY();
				if(freamID==0){
					Tools.DrawScaleFrameImage(g, im[20], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], sx, sy, roleScale,3f,3f, 0, false, paint);
				}
				if(freamID==1){
					Tools.DrawScaleFrameImage(g, im[21], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], sx, sy, roleScale,3f,3f, 0, false, paint);
				}
				if(freamID==2){
					Tools.DrawScaleFrameImage(g, im[22], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], sx, sy, roleScale,3f,3f, 0, false, paint);
				}
			}		
			if(GameScreen.gs.getIsInSnipeProcess()==true){//狙击过程中，进行望远镜缩放
				// Inside the scope, the zoom factor is the snipe multiple and the zoom centre is
				// getProX/getProY.
				float mu = GameScreen.gs.getSinpeMultiple();
				if(freamID==0){
					Tools.DrawScaleFrameImage(g, im[20], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3],GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale,mu,mu, 0, false, paint);
				}
				if(freamID==1){
					Tools.DrawScaleFrameImage(g, im[21], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale,mu,mu, 0, false, paint);
				}
				if(freamID==2){
					Tools.DrawScaleFrameImage(g, im[22], pos_x- fream[0][freamID][2] / 2* roleScale, pos_y - fream[0][freamID][3] *  roleScale,
							fream[0][freamID][0], fream[0][freamID][1], fream[0][freamID][2], fream[0][freamID][3], GameScreen.gs.getProX(),GameScreen.gs.getProY(), roleScale,mu,mu, 0, false, paint);
				}
			}
		}
	}
	
	@Override
	public void update() {
		// Collision runs before the timers, so a hit this frame takes the hit branch immediately.
		checkCollision();
		if(beHurted==false){
			frameElapsed += MainView.v.performTime;
			// Once 1000 ms have elapsed, the frame toggles between 0 and 1; frame 2 is only
			// reached through a hit.
			if (frameElapsed >= 1000) {
				frameElapsed = 0;// 帧间隔
				freamID++;// 下一帧
				if (freamID > 1) {
					freamID = 0;
				}
			}
			lifeTime+=MainView.v.performTime;
			if(lifeTime>=5000)//存在时间到达后消失
				this.alive=false;
		}else{
			// After a hit, frame 2 is shown for 500 ms before the object dies and rolls its
			// reward.
			frameElapsed += MainView.v.performTime;
			if (frameElapsed >= 500) {
				frameElapsed = 0;// 帧间隔
				this.alive=false;
				int money;
				// Math.random stays below 1, so rr is 0 to 99: 0-29 gives 200, 30-59 gives 300,
				// 60-79 gives 500, 80-94 gives 800, and 95-99 gives 1000.
				int rr = (int)(Math.random()*100);
				money=200;
				if(rr<30)
					money = 200;
				if(rr>=30&&rr<60)
					money = 300;
				if(rr>=60&&rr<80)
					money = 500;
				if(rr>=80&&rr<95)
					money = 800;
				if(rr>=95&&rr<=100)
					money = 1000;
				int bullet=5;
				// bb 0-49 gives 5 bullets, 50-79 gives 10, 80-94 gives 15, and 95-99 gives 20.
				int bb = (int)(Math.random()*100);
				if(bb<50)
					bullet=5;
				if(bb>=50&&bb<80)
					bullet=10;
				if(bb>=80&&bb<95)
					bullet=15;
				if(bb>=95&&bb<=100)
					bullet=20;
				int bloodBag=5;
				// ff 0-69 gives 1 blood bag, 70-89 gives 2, and 90-99 gives 3.
				int ff = (int)(Math.random()*100);
				if(ff<70)
					bloodBag=1;
				if(ff>=70&&ff<90)
					bloodBag=2;
				if(ff>=90&&ff<=100)
					bloodBag=3;
				FeatureManagerO.getInstance().createReward((int)pos_x, (int)pos_y, money, bullet, bloodBag);
			}
		}

	}

	public void checkCollision(){
		// Tested only while a shot is registered and the object has not yet been hit.
		if(GameScreen.gs.plControl.getShotState()&&beHurted==false){
			float X = GameScreen.gs.getWorldX();
			float Y =GameScreen.gs.getWorldY();
			PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
			//在此处判断人物与物品的碰撞
			float left_X=0;	float left_Y=0;
			float W=0; float H=0 ;
			// A 270-degree frame swaps width and height; every frame defined here has rotation 0,
			// so the else branch is the one taken.
			if(fream[0][freamID][4]==270){//图片旋转270度
				W = fream[0][freamID][3]* 3*roleScale;//旋转后宽高互换
				H = fream[0][freamID][2]* 3*roleScale;
				left_X = pos_x*3 - W/2.0f;//碰撞检测矩形
				left_Y = pos_y*3 - H;
			}else{
				// Example: frame 1 at scale 1 and position (100,200) gives W 273 and H 228, so the
				// rectangle spans x 163.5 to 436.5 and y 372 to 600.
				W = fream[0][freamID][2]* 3*roleScale;
				H = fream[0][freamID][3]* 3*roleScale;
				left_X = pos_x*3 - W/2f;
				left_Y = pos_y*3 - H;
			}
			//在这里判断子弹与人物的碰撞			
			if(X>left_X&&X<left_X+W){
				if(Y>left_Y&&Y<left_Y+H){
					// Every hit inside the rectangle marks isHitNpc, creates a feature effect and
					// removes 1000 hp, even when that hit does not end the object.
					GameScreen.gs.isHitNpc = true;
					FeaturesManager.getInstance().create(1, 400, 240, 1, 1, 1, 1, 1,false,true);
					hp -=1000;
					if(hp<=0){//判断是否在角色受到伤害后，判断角色是否刚好被玩家击杀，
						// When hp reaches 0 but playerKill is false, the object keeps its idle
						// cycle and expires on the 5-second timer.
						if(playerKill==true){//是，则执行人物被击杀的操作
							freamID=2;
							beHurted = true;
							frameElapsed=0;
						}
					}
				}
			}
		}
	}	
	
	@Override
	public int getRoleID(){
		return roleID;
	}

}
