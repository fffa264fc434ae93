/*
 * Holds every live Role in one shared list, loads the sprite arrays those roles draw from, and
 * drives their per-frame update and paint. initialize must run before create or createBOSS,
 * because each new role is handed the im and nm arrays that it fills; destory empties them again.
 * update advances each role and, when one stops being alive, applies the mode-dependent results
 * (game result, enemy count, kill-streak sounds, difficulty level) before cancelling its timer and
 * removing it. create adds a role by type and re-sorts the list by pos_y, so paint draws roles
 * lower on screen last.
 */
package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.ArrayList;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.SoundPlayer;

public class RoleManager {
	/**
	 * Single shared instance, created lazily by getInstance; the null check and creation are not
	 * synchronized.
	 */
	private static RoleManager rManager = null;
	
	/**
	 * Roles in drawing order, ascending pos_y after each create; update and destroyRole remove
	 * entries from it.
	 */
	public ArrayList<Role> array = new ArrayList<Role>();
	public boolean alreadyInitialize = false;
	
	/**
	 * Highest hit count, taken relative to GameScreen.initialHitEnemyNum, already credited to a
	 * kill streak in JINGZHENG mode; a death only extends the streak when that count has risen
	 * above this value.
	 */
	int Beginenemy = 0;
	
	Bitmap[] im;
	public static RoleManager getInstance(){
		if(rManager == null){
			rManager = new RoleManager();
		}
		return rManager;
	}
	public void initialize(){
		// Slots 0 to 22 are filled below; slots 23 and 24 stay null.
		this.im = new Bitmap[25];
		//对话人物
		im[0] = Tools.CreateImageL("npc1.zy");
		im[1] = Tools.CreateImageL("npc2.zy");
		im[2] = Tools.CreateImageL("npc3.zy");
		im[3] = Tools.CreateImageL("npc4.zy");
		im[4] = Tools.CreateImageL("npc5.zy");
		//BOSS
		im[5] = Tools.CreateImageL("boss_jiqiang.zy");
		im[6] = Tools.CreateImageL("boss_zhaohuan.zy");
		im[7] = Tools.CreateImageL("boss_jiangshi.zy");
		im[8] = Tools.CreateImageL("boss_tiao.zy");
		im[9] = Tools.CreateImageL("boss_blood.zy");
		//娃娃头
		im[10] = Tools.CreateImageL("tou_jiangshi.zy");
		im[11] = Tools.CreateImageL("tou_jiqiang.zy");
		im[12] = Tools.CreateImageL("tou_zhaohuan.zy");
		
		im[13] = Tools.CreateImageL("allkill1.zy");
		im[14] = Tools.CreateImageL("allkill2.zy");
		im[15] = Tools.CreateImageL("baotou.zy");
		
		//特效
		im[16] = Tools.CreateImageL("shan1.zy");
		im[17] = Tools.CreateImageL("shan2.zy");
		im[18] = Tools.CreateImageL("shan3.zy");
		im[19] = Tools.CreateImageL("splitScreen.zy");
		im[20] = Tools.CreateImageL("baoxiang1.zy");
		im[21] = Tools.CreateImageL("baoxiang2.zy");
		im[22] = Tools.CreateImageL("baoxiang3.zy");
		
		
		
		// Slots 0 to 18 are filled; slot 19 stays null.
		nm = new Bitmap[20];
				
		nm[0] = Tools.CreateImageL("xingxing.zy");
		
		nm[1] = Tools.CreateImageL("nv10.zy");
		nm[2] = Tools.CreateImageL("nv11.zy");
		nm[3] = Tools.CreateImageL("nv20.zy");
		nm[4] = Tools.CreateImageL("nv21.zy");
		nm[5] = Tools.CreateImageL("nv30.zy");
		nm[6] = Tools.CreateImageL("nv31.zy");
		nm[7] = Tools.CreateImageL("zhao10.zy");
		nm[8] = Tools.CreateImageL("zhao11.zy");
		nm[9] = Tools.CreateImageL("zhao20.zy");
		nm[10] = Tools.CreateImageL("zhao21.zy");
		nm[11] = Tools.CreateImageL("zhao30.zy");
		nm[12] = Tools.CreateImageL("zhao31.zy");
		nm[13] = Tools.CreateImageL("zhuang10.zy");
		nm[14] = Tools.CreateImageL("zhuang11.zy");
		nm[15] = Tools.CreateImageL("zhuang20.zy");
		nm[16] = Tools.CreateImageL("zhuang21.zy");
		nm[17] = Tools.CreateImageL("zhuang30.zy");
		nm[18] = Tools.CreateImageL("zhuang31.zy");
		
		// Resetting the counters here means every initialize also restarts kill-based progress and
		// streak crediting.
		killNum = 0;
		Beginenemy = 0;
		alreadyInitialize=true;
	}
	Bitmap[] nm;
	/**
	 * Returns early before initialize. Roles created earlier still hold these same array objects,
	 * so nulling the slots empties their images too, not only this manager's references.
	 */
	public void destory(){
		if(!alreadyInitialize)
			return;
		int i = 0;
		for(i=0; i<im.length; i++){
			im[i] = null;
		}
		for(i=0; i<nm.length; i++){
			nm[i] = null;
		}
		nm=null;
		im=null;
		alreadyInitialize=false;
	}
	
	public void paint(Canvas g, Paint paint){
		for(int i=0; i<array.size(); i++){
			if(array.get(i)!=null){
				array.get(i).paint(g,paint);
			}
		}
	}
	
	/**
	 * Only runs each role's update; the death handling and removal done in update do not happen
	 * here.
	 */
	public void checkCollision(){
		for(int i=0; i<array.size(); i++){
			if(array.get(i)!=null){
				array.get(i).update();
			}
		}
	}
	
	int killNum;
	public void update(){
		for(int i=0; i<array.size(); i++){
			if(array.get(i)!=null){
				array.get(i).update();
				if(array.get(i).alive == false){//判断是否为玩家所杀
					// Rdead marks a death that counts against the player: the result is set to 2,
					// then NORMODE pauses with isDead, SLAUGHTERMODE ends the game, and JINGZHENG
					// takes 50 points floored at 0 (for example 30 becomes 0). The return stops
					// the pass for the rest of this frame.
					if(array.get(i).Rdead){
						array.get(i).timer.cancel();
						array.get(i).timer=null;
						array.remove(i);
						GameScreen.gs.result.setResult(2);
						if(GameScreen.gameMode==GameScreen.NORMODE){
							GameScreen.gs.isDead = true;
							GameScreen.gs.gamePause = true;
						}
						if(GameScreen.gameMode==GameScreen.SLAUGHTERMODE)
							GameScreen.gs.gameOver();
						if(GameScreen.gameMode==GameScreen.JINGZHENG){
							GameScreen.gs.complete_score = GameScreen.gs.complete_score-50;
							if(GameScreen.gs.complete_score<=0)
								GameScreen.gs.complete_score=0;
						}
						return;
					}
					// The enemy counter drops only for roles that were not summoned (isbeCalled);
					// in NORMODE bosses are also excluded, and only while finishType is neither 4
					// nor 2.
					if(GameScreen.gameMode==GameScreen.NORMODE){
						if(GameScreen.gs.finishType!=4&&GameScreen.gs.finishType!=2){
							if(array.get(i).Rdead==false&&array.get(i).isbeCalled==false&&array.get(i).isBOSS==false){
								int num = GameData.getInstance().getEnemyNum();
								num-=1;
								GameData.getInstance().setEnemyNum(num);
							}
						}
					}else{
						if(array.get(i).Rdead==false&&array.get(i).isbeCalled==false){
							int num = GameData.getInstance().getEnemyNum();
							num-=1;
							GameData.getInstance().setEnemyNum(num);
						}
					}
					
					if(array.get(i).isBOSS){
						GameScreen.gs.isFinishTask = true;
					}
					if(GameScreen.gameMode==GameScreen.JINGZHENG){//检测是否处于连杀监测
						/**
						 * 机器人被杀连杀无效
						 */
						if(GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum>Beginenemy){
							Beginenemy = GameData.getInstance().getHitEnemyNum()-GameScreen.initialHitEnemyNum;
							GameScreen.gs.continuousKillNum++;
							GameScreen.gs.continuousKillTime=0;
							if(GameScreen.gs.continuousKillNum>1){//连杀达到2次
								if(GameScreen.gs.continuousKillNum==2){//二连杀
									SoundPlayer.playSound(R.raw.kill_2);
								}
								if(GameScreen.gs.continuousKillNum==3){//三连杀
									SoundPlayer.playSound(R.raw.kill_3);
								}
								if(GameScreen.gs.continuousKillNum==4){//四连杀
									SoundPlayer.playSound(R.raw.kill_4);
								}
								if(GameScreen.gs.continuousKillNum==5){//五连杀
									SoundPlayer.playSound(R.raw.kill_5);
								}
								if(GameScreen.gs.continuousKillNum>=6){//连杀达到六次
									GameScreen.gs.continuousKillNum=0;
									SoundPlayer.playSound(R.raw.kill_6);
								}
							}
						}
					}else{
						// Outside JINGZHENG, every death that was neither sniped nor summoned
						// extends the streak, and continuousKillTime restarts.
						if(array.get(i).beSniped==false&&array.get(i).isbeCalled==false){
							GameScreen.gs.continuousKillNum++;
							GameScreen.gs.continuousKillTime=0;
							if(GameScreen.gs.continuousKillNum>1){//连杀达到2次
								if(GameScreen.gs.continuousKillNum==2){//二连杀
									SoundPlayer.playSound(R.raw.kill_2);
								}
								if(GameScreen.gs.continuousKillNum==3){//三连杀
									SoundPlayer.playSound(R.raw.kill_3);
								}
								if(GameScreen.gs.continuousKillNum==4){//四连杀
									SoundPlayer.playSound(R.raw.kill_4);
								}
								if(GameScreen.gs.continuousKillNum==5){//五连杀
									SoundPlayer.playSound(R.raw.kill_5);
								}
								if(GameScreen.gs.continuousKillNum>=6){//连杀达到六次
									GameScreen.gs.continuousKillNum=0;
									SoundPlayer.playSound(R.raw.kill_6);
								}
							}
						}
					}
					
					// killNum counts non-summoned deaths. In SLAUGHTERMODE every 10th triggers
					// slaughter progress. In JINGZHENG every 2nd raises unNorLevel, capped at 8
					// when enterCompletedTime is 2 or 3, at 15 for 4 to 10, and at 20 above 10;
					// when enterCompletedTime is exactly 1, each death just sets the level to 3.
					if(array.get(i).isbeCalled==false){
						killNum++;
						/**
						 * 杀敌十次
						 */
						if(GameScreen.gameMode==GameScreen.SLAUGHTERMODE){
							if(killNum>=10){
								killNum=0;
								GameScreen.gs.scale_slaWin=0;
								GameScreen.gs.slaughterProgress=true;
								GameScreen.gs.setIsReadySnipe(false);
							}	
						}
						/**每击杀2个敌人，敌人等级+1 */
						if(GameScreen.gameMode==GameScreen.JINGZHENG){
							if(GameData.getInstance().enterCompletedTime==1){
								GameScreen.gs.unNorLevel=3;
							}
							if(GameData.getInstance().enterCompletedTime<=3&&GameData.getInstance().enterCompletedTime>1){//历史记录不超过3次且超过1次
								if(killNum>=2){
									killNum=0;
									GameScreen.gs.unNorLevel++;
									if(GameScreen.gs.unNorLevel>=8)
										GameScreen.gs.unNorLevel=8;
								}
							}
							if(GameData.getInstance().enterCompletedTime<=10&&GameData.getInstance().enterCompletedTime>3){//历史记录不超过10次且超过3次
								if(killNum>=2){
									killNum=0;
									GameScreen.gs.unNorLevel++;
									if(GameScreen.gs.unNorLevel>=15)
										GameScreen.gs.unNorLevel=15;
								}
							}
							if(GameData.getInstance().enterCompletedTime>10){//历史记录大于10次
								if(killNum>=2){
									killNum=0;
									GameScreen.gs.unNorLevel++;
									if(GameScreen.gs.unNorLevel>=20)
										GameScreen.gs.unNorLevel=20;
								}
							}
						}
					}
					
					// The timer is cancelled and cleared before removal, so the role's scheduled
					// work stops once it leaves the list.
					array.get(i).timer.cancel();
					array.get(i).timer=null;
					array.remove(i);
				}
			}
		}
	}
	
	/**
	 * Type 1 adds Role_BOSS_jiangshi, 2 adds Role_BOSS_jiqiang and 3 adds Role_BOSS_zhaohuan; any
	 * other type adds nothing. The boss is appended without calling sort.
	 */
	public void createBOSS(int type){
		Role r;
		if(type==2){
			r = new Role_BOSS_jiqiang(im,nm);
			r.isBOSS = true;
			array.add(r);
		}
		if(type==3){
			r = new Role_BOSS_zhaohuan(im,nm);
			r.isBOSS = true;
			array.add(r);
		}
		if(type==1){
			r = new Role_BOSS_jiangshi(im,nm);
			r.isBOSS = true;
			array.add(r);
		}
	}

	public void create(int type,int _id,float _roleScale, float _x, float _y,int _whichRole,float moveDir,float dis,boolean beCall){
		//根据人物类型生成人物
		switch(type){
			case 0://摔一跤的普通人物类型
				Role fall = new Role_fall(im,_id,_roleScale, _x, _y,_whichRole);
				fall.isbeCalled = beCall;
				array.add(fall);
				break;
			case 1://站立的普通人物类型
				Role stand = new Role_stand(im,_id,_roleScale, _x, _y,_whichRole,moveDir,dis);
				stand.isbeCalled = beCall;
				array.add(stand);
				break;
			case 2://站立的普通人物类型
				Role standOnly = new Role_standOnly(im,_id,_roleScale, _x, _y,_whichRole,moveDir,dis);
				standOnly.isbeCalled = beCall;
				array.add(standOnly);
				break;
			case 3://人质类型
				Role hostages = new Role_hostages(im,_id,_roleScale, _x, _y,_whichRole,moveDir,dis);
				hostages.isbeCalled = beCall;
				array.add(hostages);
				break;
			case 4:
				// Role_box takes no role variant, move direction or distance.
				Role box = new Role_box(im,_id,_roleScale, _x, _y);
				box.isbeCalled = beCall;
				array.add(box);
				break;
			default:
				break;
		}
		sort();
	}
	public void destroyRole(){
		// Walks from the end so that each removal does not shift indices still to be visited; the
		// message is printed once per removed role.
		for(int i = array.size()-1; i>=0; i--){
			array.get(i).timer.cancel();
			array.get(i).timer=null;
			array.remove(i);
			System.out.println("删除了全部人物");
		}
	}
	/**
	 * Exchange sort: for each position i, any later role with a smaller pos_y is swapped into it,
	 * which leaves pos_y ascending; roles with equal pos_y keep no guaranteed order.
	 */
	public void sort(){//人物按纵坐标排序
		for(int i=0; i<array.size()-1; i++){
			for(int j=i+1; j<array.size(); j++){
				Role a = array.get(i);
				Role b = array.get(j);
				if(b.pos_y<a.pos_y){
					array.set(i, b);
					array.set(j, a);
				}
			}
		}
	}
}
