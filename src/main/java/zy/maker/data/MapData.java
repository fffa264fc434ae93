/*
 * Supplies the per-level numbers for a shooting game as functions of the level number gl. Enemy
 * count, time, attack and HP come from formulas. Task type, task target and enemy layout repeat
 * every nine levels, using gl % 9 with 0 mapped to 9. getFinishTask also sets BOSS_id on the three
 * boss positions, so read BOSS_id after calling it for the current level.
 */
package zy.maker.data;

//游戏过程中包含的数据
public class MapData {
	
	//任务类型编号
	public final int TIMEHIT=1,HITSHOT=2,BOSS=3,RESCUE=4;
	
	private static MapData gDate;
	
	/**
	 * Created on first call and shared afterwards.
	 */
	public static MapData getInstance() {
		if (gDate == null) {
			gDate = new MapData();
		}
		return gDate;
	}
	//敌机总个数
	public int getEnemyNum(int gl){
		int num=0;
		// Level 1 is fixed at 2; otherwise 5 + (gl-2) + 2*(gl/3) with integer division, e.g. gl=2
		// gives 5 and gl=9 gives 5+7+6=18.
		if(gl ==1){
			num=2;	
		}else{
			int mm=gl/3;
			num=5+(gl-2)*1+mm*2; 
		}
		return num;
	}
	
	/**
	 * Set to 1, 2 or 3 only by getFinishTask for cycle positions 3, 6 and 9; the other positions
	 * leave the previous value in place.
	 */
	public int BOSS_id=0;
	//任务类型
	public int getFinishMode(int gl) {
		int num = 1;
		// Java's remainder keeps the sign, so a negative gl such as -1 gives id -1, hits default,
		// prints "wrong" and returns 1 (TIMEHIT).
		int id = gl % 9;
		if (id == 0) {
			id = 9;
		}
		// Cycle order: TIMEHIT, HITSHOT, BOSS, RESCUE, TIMEHIT, BOSS, HITSHOT, RESCUE, BOSS.
		switch (id) {
		case 1:
			num = TIMEHIT;
			break;
		case 2:
			num = HITSHOT;
			break;
		case 3:
			num = BOSS;
			break;
		case 4:
			num = RESCUE;
			break;
		case 5:
			num = TIMEHIT;
			break;
		case 6:
			num = BOSS;
			break;
		case 7:
			num = HITSHOT;
			break;
		case 8:
			num = RESCUE;
			break;
		case 9:
			num = BOSS;
			break;
		default:
			System.out.println("wrong");
			break;
		}
		return num;
	}
	//任务目标
		public int getFinishTask(int gl) {
			int num = 1;
			int id = gl % 9;
			if (id == 0) {
				id = 9;
			}
			// Positions 1, 3, 5, 6 and 9 use the full enemy count, HITSHOT positions use gl+3, and
			// RESCUE positions use a third of the enemy count rounded down, e.g. gl=4 gives
			// (5+2+2)/3 = 3.
			switch (id) {
			case 1:
				num = getEnemyNum(gl) ;
				break;
			case 2:
				num = gl-2+5;
				break;
			case 3:
				num = getEnemyNum(gl) ;
				BOSS_id=1;
				break;
			case 4:
				num = getEnemyNum(gl)/3;
				break;
			case 5:
				num = getEnemyNum(gl) ;
				break;
			case 6:
				num = getEnemyNum(gl) ;
				BOSS_id=2;
				break;
			case 7:
				num = gl-2+5;
				break;
			case 8:
				num = getEnemyNum(gl)/3;
				break;
			case 9:
				num = getEnemyNum(gl);
				BOSS_id=3;
				break;
			default:
				num = getEnemyNum(gl);
				System.out.println("wrong1");
				break;
			}
			return num;
		}
		
		
	//游戏时间
	public int getGameTime(int gl){
		int num=0;
		// Level 1 gets 300; otherwise the value grows by 5 per level, e.g. gl=10 gives 80.
		if(gl==1){
			num=300;
		}else{
			num=30+5*gl;
		}
		return num;
	}
	
	//敌人攻击力
	public int getEnemyAttack(int gl){
		// Linear growth, e.g. gl=1 gives 12 and gl=10 gives 30.
		return 10+gl*2;
	}
	
	//敌人血量
	public int getEnemyHp(int gl){
		int num=1;
		// Tiers multiply gl by 5, 10 or 15, e.g. gl=18 gives 90, gl=19 gives 190 and gl=37 gives
		// 555; gl of 0 or less falls into the first tier and gives 0 or a negative value.
		if(gl==1){
			num=1;
		}else if(gl<19){
			num=gl*5;
		}else if(gl>18&&gl<37){
			num=gl*10;
		}else if(gl>36){
			num=gl*15;
		}
		return  num;
	}
	
	
	//画面最多敌机个数
	public int getEnemyMax(int gl){
		int num=0;
		// Levels 1, 10, 19 and so on allow 6; all others allow 8.
		if(gl==1){
			num=6;
		}else if(gl%9==1){
			num=6;
		}else{
			num=8;
		}
		return num;
	}
	
	public int getEnemyRefreshTime(){
		// The same value for every level.
		return 30;
	}
	
	//每关敌人的生成数据，每行一个敌人
	public float[][] getRoleGeneration(int gameLevel){
		// Each row holds eight floats, the first being the row index; the row count (7 to 12 by
		// position) does not follow getEnemyNum, e.g. level 1 has 7 rows but an enemy count of 2.
		float[][] pos=null;
		int id = gameLevel % 9;
		if (id == 0) {
			id = 9;
		}
		switch(id){
		case 1:
			 pos=new float [][] {
					{0,2,0.5f,447,266,0,0,0},
					{1,0,0.6f,153,224,0,0,0},
					{2,0,0.4f,382,170,0,0,0},
					{3,0,0.5f,282,210,0,0,1},
					{4,1,0.8f,115,361,2,100,1},
					{5,2,0.8f,360,400,0,0,1},
					{6,1,0.8f,610,400,1,100,0},
			};
			 break;
		case 2:
			 pos=new float [][] {
					{0,1,0.8f,370,400,2,100,0},
					{1,2,0.8f,635,400,0,0,0},
					{2,2,0.5f,510,293,0,0,0},
					{3,2,0.3f,310,269,0,0,0},
					{4,0,0.6f,430,215,0,0,0},
					{5,0,0.6f,602,191,0,0,0},
					{6,0,0.45f,487,155,0,0,1},
					{7,0,0.4f,284,128,0,0,0},
					{8,2,0.8f,160,400,0,0,0},
			};break;
		case 3:
			pos=new float [][] {
					{0,1,0.8f,365,400,2,100,0},
					{1,2,0.8f,645,400,0,0,0},
					{2,2,0.6f,475,265,0,0,0},
					{3,1,0.5f,189,280,2,80,0},
					{4,2,0.4f,644,147,0,0,1},
					{5,2,0.4f,542,265,0,0,1},
					{6,0,0.3f,370,166,0,0,1},
					{7,0,0.4f,579,147,0,0,1},
					{8,0,0.45f,161,183,0,0,1},
					{9,0,0.45f,291,192,0,0,1},
			};break;
		case 4:
			pos=new float [][] {
					{0,1,0.8f,122,400,2,100,0},
					{1,1,0.8f,545,400,1,100,0},
					{2,2,0.8f,328,400,0,0,0},
					{3,1,0.6f,223,289,2,100,0},
					{4,2,0.6f,105,197,0,0,0},
					{5,0,0.8f,590,169,0,0,0},
					{6,0,0.6f,452,206,0,0,0},
					{7,0,0.6f,350,210,0,0,1},
					{8,0,0.5f,285,183,0,0,1},
					{9,0,0.5f,245,140,0,0,1},
			};break;
			case 5:
			 pos=new float [][] {
					{0,1,0.8f,119,447,2,100,0},
					{1,2,0.8f,345,447,0,0,0},
					{2,1,0.8f,620,447,1,100,0},
					{3,1,0.7f,655,297,1,100,0},
					{4,2,0.7f,262,329,0,0,1},
					{5,0,0.5f,390,214,0,0,1},
					{6,0,0.4f,443,185,0,0,1},
					{7,0,0.6f,121,181,0,0,1},
					{8,2,0.5f,238,219,0,0,1},
					{9,0,0.4f,352,178,0,0,1},
					{10,1,0.3f,521,194,2,100,0},

			};break;
			case 6:
				 // Position 6 has the largest layout, with 12 rows.
				 pos=new float [][] {
						{0,1,0.8f,237,423,1,100,0},			
						{1,2,0.8f,425,423,0,0,0},
						{2,1,0.8f,634,423,1,100,0},	
						{3,2,0.65f,295,260,0,0,0},
						{4,2,0.5f,414,238,0,0,0},
						{5,2,0.5f,472,281,0,0,1},
						{6,2,0.5f,534,281,0,0,1},
						{7,0,0.6f,606,211,0,0,1},
						{8,2,0.6f,109,278,0,0,1},
						{9,0,0.4f,331,121,0,0,1},
						{10,0,0.4f,426,121,0,0,1},
						{11,0,0.4f,251,121,0,0,1},
				};break;
			case 7:
				pos=new float [][] {
						{0,1,0.8f,162,405,2,100,1},			
						{1,1,0.8f,484,405,1,100,1},
						{2,2,0.8f,573,346,0,0,1},	
						{3,0,0.8f,676,231,0,0,0},
						{4,0,0.8f,641,140,0,0,0},
						{5,1,0.6f,245,336,2,100,0},
						{6,0,0.5f,199,115,0,0,1},
						{7,0,0.5f,327,210,0,0,1},
						{8,0,0.5f,409,247,0,0,1},
						{9,0,0.5f,441,124,0,0,1},
						{10,0,0.55f,526,145,0,0,1}, 

				};break;
			case 8:
				 pos=new float [][] {
						{0,1,0.8f,162,405,2,100,1},			
						{1,2,0.8f,357,405,0,0,1},
						{2,1,0.8f,650,405,1,100,1},	
						{3,1,0.6f,453,273,2,100,0},
						{4,2,0.6f,187,255,0,0,0},
						{5,2,0.4f,112,233,0,0,0},
						{6,0,0.5f,177,129,0,0,1},
						{7,0,0.5f,290,142,0,0,1},
						{8,2,0.5f,341,198,0,0,1},
						{9,0,0.5f,461,129,0,0,0},
						{10,0,0.5f,629,188,0,0,1},
				};break;
			case 9:
				 // Position 9 repeats the first three rows of position 8; a negative gameLevel
				 // matches no case.
				 pos=new float [][] {
						{0,1,0.8f,162,405,2,100,1},			
						{1,2,0.8f,357,405,0,0,1},
						{2,1,0.8f,650,405,1,100,1},	
						{3,2,0.5f,471,294,0,0,1},
						{4,0,0.6f,319,185,0,0,0},
						{5,0,0.4f,484,142,0,0,0},
						{6,0,0.4f,533,142,0,0,0},
						{7,0,0.4f,555,219,0,0,1},
						{8,2,0.4f,538,297,0,0,0},
						{9,0,0.4f,453,195,0,0,1},
						{10,0,0.6f,675,188,0,0,0},
				};break;
		}
		// Null when no case matched, i.e. for a negative gameLevel.
		return pos;
	}
}
