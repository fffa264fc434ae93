/*
 * Base for objects in the scene that can be sniped: position, hit points, and alive and attack
 * flags, with paint and update left to each subclass. Its constants have the same values as those
 * in Role.
 */
package zy.maker.role;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Prop {
	public static final int MULTIPLE = 3;//用于判断狙击时的位置范围
	public static final int NEAR_DISTANCE = 1;//用于判断狙击的距离倍数
	public static final int MID_DISTANCE = 2;//用于判断狙击的距离倍数
	public static final int FAR_DISTANCE = 3;//用于判断狙击的距离倍数
	

	public float pos_x;
	public float pos_y;
	public int hp=1;

	boolean alive = true;//存活状态
	public boolean playerKill = true;//被玩家击杀（区分是手动狙击还是自动击杀）
	
	int postion;
	
	boolean isUp = false;
	boolean isDrum = false;
	
	boolean isCanAttack = true;//为false时不可被狙击
	
	boolean isThrow = false;
	
	public abstract void paint(Canvas g, Paint paint);
	public abstract void update();

}
