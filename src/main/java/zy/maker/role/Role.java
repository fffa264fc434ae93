/*
 * Base for characters in the scene: position, hp and the alive, snipe and boss flags shared with
 * subclasses, which implement paint, update and getRoleID. MULTIPLE and the distance constants
 * match those in Prop. Each instance creates its own java.util.Timer, and with it a background
 * thread, when it is constructed.
 */
package zy.maker.role;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Timer;

/**
 * 角色类
 *
 */
public abstract class Role {
	
	public static final int MULTIPLE = 3;//用于判断狙击时的位置范围
	public static final int NEAR_DISTANCE = 1;//用于判断狙击的距离倍数
	public static final int MID_DISTANCE = 2;//用于判断狙击的距离倍数
	public static final int FAR_DISTANCE = 3;//用于判断狙击的距离倍数

	public float pos_x;
	public float pos_y;

	float MEGA = 5f;
	public boolean isRenzhi = false;

	Timer timer = new Timer();
	
	boolean isCanMove;
	
	boolean Rdead = false;
	
	public int hp = 1;
	boolean alive = true;//存活状态
	public boolean playerKill = true;//被玩家击杀（区分是手动狙击还是自动击杀）
	public boolean npcProtected = true;
	 
	public boolean beSniped = false;//是否被狙击中
	public boolean isbeCalled = false;
	public boolean isBOSS = false;
	public boolean isSplit = false;
	
	public boolean once = false;
	
	public abstract void paint(Canvas g, Paint paint);
	public abstract void update();
	public abstract int getRoleID();

}
