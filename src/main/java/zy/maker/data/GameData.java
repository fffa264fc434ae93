/*
 * Holds the whole player profile as one shared object: health, ammo, owned and worn gear, gold,
 * scores, daily tasks, sign-in and purchase flags, and a luck-draw countdown. init() fills in a
 * new player's values and reads the wall clock into y, m, d, h, mi and s. readData() then lays the
 * values that saveData() stored in Main's preferences over those defaults. Dates are compared as
 * one number, year*10000+month*100+day. readData() uses it to clear or age the draw countdown, and
 * FromTheTask() uses it to reset daily progress. Callers reach the object through getInstance()
 * and read or replace fields through plain accessors.
 */
package zy.maker.data;

import com.beltenex.snipe.anzhi.Main;

import java.util.Calendar;

/**
 * getInstance() hands out one lazily built object, but the constructor is public. readData() reads
 * the clock fields through getInstance(), not through this.
 */
public class GameData {
	/**
	 * Screen, shop and cover ids reuse the values 1 and 2 across groups, so an id has meaning only
	 * next to the field it is compared with.
	 */
	public static final int GameScreemID=0;
	public static final int GamewWareHouseID=1;
	public static final int WeaponShop=1;
	public static final int ArmorShop=2;
	public static final int GameCover=2;
	public static final int GameResult=3;
	/**
	 * A worn-armor value outside the armor indices 0 to 3 used by mOwnArmor.
	 */
	public static final int NOTWEAR=100;
	/**
	 * Built on the first getInstance() call and returned on every later one.
	 */
	private static GameData gDate;
	int hp;
	int hpMax;
	/**
	 * Ammo per slot, saved and read as keys mAmmunition_0 upward. The array's length decides how
	 * many of those keys are touched.
	 */
	int []mAmmunition;
	int gameTime;
	int enemyNum;
	int mSelectMode;
	int mbloodBag;//血包数量
	int mUseWeaponID;
	int mUseArmorID;
	int enterShopID;
	int mSelectgameLevel;
	int []mOwnWeapon;
	int []mOwnArmor;
	
	int isToday;
	
	public int y;//现在的年
	public int m;//现在的月
	public int d;//现在的日
	public int h;//现在的时
	public int mi;//现在的分钟
	public int s;//现在的秒
	/**
	 * Clock time of the last save. readData() subtracts it from the current h, mi and s to age the
	 * luck-draw countdown.
	 */
	public int lastHour;//退出游戏时刻
    public int lastMinute;
    public int lastSeconds;
    
    int completeScore;//闯关积分
    
    int slaughtrScore[]; 
    int slaughtrNoun;
    
    String name;//玩家姓名
    
    public String zbScore;//争霸积分
    
    public String TheHighzbScore;//最高争霸积分
    
    int TheHighSlaughterScore;//最高屠戮积分
    
    int []mweaponLoss;//武器累计击杀
    int []marmorLoss;
    
    boolean[] pointStep;//新手提示
    
    public int enterCompletedTime;
    int startGameNum;//开始游戏次数
    public int startSLGameNum;//开始屠戮游戏次数
    
    public int FreeChouJiang;
	
	/**
	 * The first call builds the object, which runs init() and reads the clock. Loading a save is a
	 * separate readData() call.
	 */
	public static GameData getInstance(){
		if(gDate==null){
			gDate=new GameData();
		}
		
		return gDate;
	}
	
	public int AllKillNum;//总击杀数量
	
	boolean isSave;
	public boolean httpResIsConnect;
	public int norKillEnemy;
   
    public int choice_part;    //选择的服务器
    
	public GameData()
	{
		init();
	}
	/**
	 * Gives every field a new player's value. These values are also the fallbacks readData() uses
	 * for missing keys, and the array sizes set here decide how many indexed keys saveData() and
	 * readData() cover, so this must run before either.
	 */
	public void init(){
		System.out.println("gameData初始化");
		hp=1000;
		hpMax=1000;
		mAmmunition=new int[10];
		// Only slot 0 starts with ammo, 2*10 = 20; the other nine slots stay 0.
		mAmmunition[0]=2*10;
		gameTime=5*60;
		enemyNum=10;
		mSelectMode=0;
		mbloodBag=0;
		mUseWeaponID=0;
		// A new player wears no armor.
		mUseArmorID=NOTWEAR;
		
		mSelectgameLevel=1;
		mOwnWeapon=new int[10];
		// Weapon 0 is owned from the start, which matches mUseWeaponID 0, so the player begins
		// with a weapon in hand.
		mOwnWeapon[0]=1;
		mOwnArmor=new int[4];
		isToday=0;
		
		zbScore="0";//初始化争霸积分
		
		enterCompletedTime=0;
		AllKillNum=1;
		httpResIsConnect=false;
		norKillEnemy=0;
		info=null;
		
		signInTime=0;
		todayIsSignIn=false;
		isSave=false;
		
			isFirstEnterGame=true;
			isEnterWeaponHouse=false;
			npcWeaponName="蓝魔";
			
			libaoNum=0;
			isOpenContend=false;

			isPlayAnimation=false;
			
			choice_part=1;
			
			isFirstTakeOutXinLb=true;
			isOutXinLb=false;
			
			payId=0;
			totalMoney=new int[6];
			
			for(int i=0;i<totalMoney.length;i++)
			{
				totalMoney[i]=0;
			}
			
			FreeChouJiang=1;
			
			isComingFromFH=false;
			isFirstZhengBa=true;
			
			// Each code list comes from ActivationCode when the object is built, and saveData()
			// never writes it. alreadyGetCode has three slots, one per list.
			activationCode0=ActivationCode.getActivationCode0();
			activationCode1=ActivationCode.getActivationCode1();
			activationCode2=ActivationCode.getActivationCode2();
			
			isBuyRichBag=false;
			isBuyNoviceBag=false;
			isBuyTenBag=false;
			isBuyThirtyBag=false;
			
			pointStep=new boolean[3];
			alreadyGetCode=new boolean[3];
			
			libaoTime=0;
			
			luckDrawHour=0;
	        luckDrawMinute=0;
	        luckDrawSeconds=0;
			
	        mweaponLoss=new int[10];
	        // Weapon 0's kill tally starts at 100, while all armor tallies start at 0.
	        mweaponLoss[0]=100;
	        
	        marmorLoss=new int[4];
	        
	        gravitySensor=false;
	        isSoundOpen=true;
	        
	        completeNoun=0;
	        slaughtrNoun=0;
	        
	        mIntegral=0;
	        // Gold is kept as a String. saveData() writes it under the key Glod, and readData()
	        // still accepts an older int key, mGlod.
	        mGlod="3000";
	        
	        name="";
	        
	        TheHighzbScore="0";
	        
	        completeScore=0;
	        
	        startGameNum=0;
	        
	        startSLGameNum=0;
	        
	        alreadyReceiveJ=false;
	        alreadyReceiveS=false;
	        
	        isFirstComplete=true;
	        
	        isFinishTask=new boolean[10];
	        isReceiveTask=new boolean[10];
	        
	        // 54 level-clear flags, saved as mThroughLevel_0 to mThroughLevel_53.
	        mThroughLevel=new boolean[54];
	        for(int i=0;i<mThroughLevel.length;i++)
	        {
	        	mThroughLevel[i]=false;
	        } 
	        
	        enterShopID=0;
	        
	        isOutGold=false;
	        
	        ranklistScore = new int[5];
	    	ranklistName = new String[]{"","","","","",""};
	    	
	    	slaughtrScore=new int[5];
	    	slaughtrName=new String[]{"","","","","",""};
	    	
	    	// The task arrays end with 8 slots, the same size FromTheTask() uses for its daily
	    	// reset, so the keys isFinishTask_0 to _7 line up across days.
	    	isFinishTask=new boolean[8];
	    	isReceiveTask=new boolean[8];
	    	
	    	todayChongzhi=false;
	    	todayChongzhiNum=0;
	    	hitShotNum=0;
	    	winLevelNum=0;
	    	hitEnemyNum=0;
	    	useMedicalBag=0;
	    	hostagesNum=0;
	    	
	    	lastHour=0;
			lastMinute=0;
			lastSeconds=0;
	        
	       
	        // Calendar.MONTH is zero-based, so m runs 0 to 11. Every place that builds the date
	        // number uses the same m, so comparisons stay consistent.
	        Calendar cal=Calendar.getInstance();
	 		y=cal.get(Calendar.YEAR);
	 		m=cal.get(Calendar.MONTH);
	 		d=cal.get(Calendar.DAY_OF_MONTH);
	 		h=cal.get(Calendar.HOUR_OF_DAY);
	 		mi=cal.get(Calendar.MINUTE);
	 		s=cal.get(Calendar.SECOND);
	 		System.out.println("现在时刻是"+y+"年"+m+"月"+d+"日"
	 				+h+"时"+mi+"分"+s+"秒");
			
	}
	/**
	 * 存储数据
	 */
	public void saveData(){
		// Each key written here has a matching read in readData(). A new field needs both, with
		// the same key string, or it will save but never load.
		Main.editor.putBoolean("isFirstEnterGame", isFirstEnterGame);
		for(int i=0;i<mOwnWeapon.length;i++){
			Main.editor.putInt("mOwnWeapon_"+i, mOwnWeapon[i]);
		}
		for(int i=0;i<mOwnArmor.length;i++){
			Main.editor.putInt("mOwnArmor_"+i, mOwnArmor[i]);
		}
		for(int i=0;i<mweaponLoss.length;i++){
			Main.editor.putInt("mweaponLoss_"+i, mweaponLoss[i]);
		}
		for(int i=0;i<marmorLoss.length;i++){
			Main.editor.putInt("marmorLoss_"+i, marmorLoss[i]);
		}
		for(int i=0;i<mAmmunition.length;i++){
			Main.editor.putInt("mAmmunition_"+i, mAmmunition[i]);
		}
		for(int i=0;i<mThroughLevel.length;i++){
			Main.editor.putBoolean("mThroughLevel_"+i, mThroughLevel[i]);
		}
		
		
		Main.editor.putString("name", name);
		
		Main.editor.putString("TheHighzbScore", TheHighzbScore);//存储最高争霸积分
		
		// The date is stored as year, month and day in one number, so the same day number in
		// another month is another day.
		isToday=y*10000+m*100+d;
		Main.editor.putInt("isToday", isToday);
		
		Main.editor.putInt("AllKillNum", AllKillNum);
		Main.editor.putInt("completeScore", completeScore);//存储最高闯关积分
		Main.editor.putInt("TheHighSlaughterScore", TheHighSlaughterScore);//存储最高屠戮积分
		Main.editor.putBoolean("isFirstComplete", isFirstComplete);//是否是第一次闯关
		Main.editor.putBoolean("isFirstZhengBa", isFirstZhengBa);//是否是第一次争霸
		Main.editor.putBoolean("isVip", isVip);//是否是VIP
		Main.editor.putBoolean("isFirstTakeOutXinLb", isFirstTakeOutXinLb);//是否是第一次拿血清礼包
		Main.editor.putBoolean("isBuyNoviceBag", isBuyNoviceBag);
		Main.editor.putBoolean("isBuyRichBag", isBuyRichBag);
		Main.editor.putBoolean("isBuyTenBag", isBuyTenBag);
		Main.editor.putBoolean("isBuyThirtyBag", isBuyThirtyBag);
		for(int i=0;i<alreadyGetCode.length;i++)
		{
			Main.editor.putBoolean("alreadyGetCode_"+i, alreadyGetCode[i]);
		}
		Main.editor.putBoolean("alreadyReceiveJ", alreadyReceiveJ);//闯关普通BOOS前存储是否领取奖励
		Main.editor.putBoolean("alreadyReceiveS", alreadyReceiveS);//屠戮第一关领取奖励
		Main.editor.putBoolean("todayIsSignIn", todayIsSignIn);//存储是否签到了
		Main.editor.putInt("signInTime",signInTime );////存储累计签到次数
		
		// Stored under Glod as a string. readData() looks for this key before the older int key.
		Main.editor.putString("Glod", mGlod);
		
		Main.editor.putInt("mbloodBag", mbloodBag);
		Main.editor.putInt("mIntegral", mIntegral);
		Main.editor.putInt("mUseWeaponID", mUseWeaponID);
		Main.editor.putInt("mUseArmorID", mUseArmorID);
		
		Main.editor.putInt("startGameNum", startGameNum);
		Main.editor.putInt("startSLGameNum", startSLGameNum);
		Main.editor.putInt("FreeChouJiang", FreeChouJiang);
		
		// Moves h, mi and s to the moment of saving, so after a save they no longer hold the
		// init() time. y, m and d are not refreshed.
		Calendar cal=Calendar.getInstance();
 		h=cal.get(Calendar.HOUR_OF_DAY);
 		mi=cal.get(Calendar.MINUTE);
 		s=cal.get(Calendar.SECOND);
 		
 		Main.editor.putInt("lastHour", h);
 		Main.editor.putInt("lastMinute", mi);
 		Main.editor.putInt("lastSeconds", s);
		Main.editor.putInt("luckDrawHour", luckDrawHour);
 		Main.editor.putInt("luckDrawMinute", luckDrawMinute);
 		Main.editor.putInt("luckDrawSeconds", luckDrawSeconds);
 		
 		for(int i=0;i<isFinishTask.length;i++)
 		{
 			Main.editor.putBoolean("isFinishTask_"+i, isFinishTask[i]);
 		}
 		
 		for(int i=0;i<isReceiveTask.length;i++)
 		{
 			Main.editor.putBoolean("isReceiveTask_"+i, isReceiveTask[i]);
 		}
 		
 		Main.editor.putInt("enterCompletedTime", enterCompletedTime);
 		
 		Main.editor.putBoolean("todayChongzhi", todayChongzhi);
 		Main.editor.putInt("todayChongzhiNum", todayChongzhiNum);
 		Main.editor.putInt("hitShotNum", hitShotNum);
 		Main.editor.putInt("winLevelNum", winLevelNum);
 		Main.editor.putInt("hitEnemyNum", hitEnemyNum);
 		Main.editor.putInt("useMedicalBag", useMedicalBag);
 		Main.editor.putInt("hostagesNum", hostagesNum);
 		
 		for(int i=0;i<pointStep.length;i++)
 		{
 			Main.editor.putBoolean("pointStep_"+i, pointStep[i]);
 		}
 		
		// isSave is written just before commit(). readData() loads nothing unless it finds this
		// flag true.
		isSave=true;
		Main.editor.putBoolean("isSave", isSave);
		Main.editor.commit();
		System.out.println("存储数据");
	}
	/**
	 * 读取数据
	 */
	public void readData(){
		// With no saved isSave flag, every field keeps its init() value. With it, each key falls
		// back to the field's current value, so keys missing from an older save keep their
		// defaults.
		isSave=Main.mSettings.getBoolean("isSave", false);
		if(isSave){
			System.out.println("读取存档");
		isFirstEnterGame=Main.mSettings.getBoolean("isFirstEnterGame", isFirstEnterGame);
		// Arrays are filled only up to their current length, so init() must already have allocated
		// them at the size used when saving.
		for(int i=0;i<mOwnWeapon.length;i++){
			mOwnWeapon[i]=Main.mSettings.getInt("mOwnWeapon_"+i, mOwnWeapon[i]);//从0开始读起
		}
		for(int i=0;i<mOwnArmor.length;i++){
			mOwnArmor[i]=Main.mSettings.getInt("mOwnArmor_"+i, mOwnArmor[i]);//从0开始读起
		}
		for(int i=0;i<mweaponLoss.length;i++){
			mweaponLoss[i]=Main.mSettings.getInt("mweaponLoss_"+i, mweaponLoss[i]);
		}
		for(int i=0;i<marmorLoss.length;i++){
			marmorLoss[i]=Main.mSettings.getInt("marmorLoss_"+i, marmorLoss[i]);
		}
		for(int i=0;i<mAmmunition.length;i++){
			mAmmunition[i]=Main.mSettings.getInt("mAmmunition_"+i, mAmmunition[i]);
		}
		for(int i=0;i<mThroughLevel.length;i++){
			mThroughLevel[i]=Main.mSettings.getBoolean("mThroughLevel_"+i, mThroughLevel[i]);
		}
		
		
		
		isToday=Main.mSettings.getInt("isToday", isToday);
		
		AllKillNum=Main.mSettings.getInt("AllKillNum", AllKillNum);
		name=Main.mSettings.getString("name", name);
		TheHighzbScore=Main.mSettings.getString("TheHighzbScore", TheHighzbScore);//读取存储的最高争霸积分
		
		completeScore=Main.mSettings.getInt("completeScore", completeScore);//读取存储的最高闯关积分
		TheHighSlaughterScore=Main.mSettings.getInt("TheHighSlaughterScore",TheHighSlaughterScore );//读取最高屠戮积分
		isFirstComplete=Main.mSettings.getBoolean("isFirstComplete", isFirstComplete);//是否是第一次闯关
		isFirstZhengBa=Main.mSettings.getBoolean("isFirstZhengBa", isFirstZhengBa);//是否是第一次争霸
		isVip=Main.mSettings.getBoolean("isVip", isVip);//是否是VIP
		isFirstTakeOutXinLb=Main.mSettings.getBoolean("isFirstTakeOutXinLb", isFirstTakeOutXinLb);//是否是第一次拿血清礼包
		isBuyNoviceBag=Main.mSettings.getBoolean("isBuyNoviceBag", isBuyNoviceBag);
		isBuyRichBag=Main.mSettings.getBoolean("isBuyRichBag", isBuyRichBag);
		isBuyTenBag=Main.mSettings.getBoolean("isBuyTenBag", isBuyTenBag);
		isBuyThirtyBag=Main.mSettings.getBoolean("isBuyThirtyBag", isBuyThirtyBag);
		
		todayIsSignIn=Main.mSettings.getBoolean("todayIsSignIn", todayIsSignIn);//读取今天是否签到了
		signInTime=Main.mSettings.getInt("signInTime",signInTime);//读取累计签到次数
		
		for(int i=0;i<alreadyGetCode.length;i++)
		{
			alreadyGetCode[i]=Main.mSettings.getBoolean("alreadyGetCode_"+i, alreadyGetCode[i]);
		}
		
		alreadyReceiveJ=Main.mSettings.getBoolean("alreadyReceiveJ", alreadyReceiveJ);//闯关普通BOOS前存储是否领取奖励
		alreadyReceiveS=Main.mSettings.getBoolean("alreadyReceiveS", alreadyReceiveS);//屠戮第一关领取奖励
		
		
		//判断是否存储了新的金钱变量，判断金钱
		if(!Main.mSettings.contains("Glod")){
			if(Main.mSettings.contains("mGlod")){
			mGlod=String.valueOf(Main.mSettings.getInt("mGlod", 0));
			System.out.println("读取原来的钱数");
			}
		}
		else{
			mGlod=Main.mSettings.getString("Glod", mGlod);
			System.out.println("正常读钱数");
		}
		mbloodBag=Main.mSettings.getInt("mbloodBag", mbloodBag);
		mIntegral=Main.mSettings.getInt("mIntegral", mIntegral);
		mUseWeaponID=Main.mSettings.getInt("mUseWeaponID", mUseWeaponID);
		mUseArmorID=Main.mSettings.getInt("mUseArmorID", mUseArmorID);
		
		startGameNum=Main.mSettings.getInt("startGameNum", startGameNum);
		startSLGameNum=Main.mSettings.getInt("startSLGameNum", startSLGameNum);
		
		FreeChouJiang=Main.mSettings.getInt("FreeChouJiang", FreeChouJiang);
		
		// Falls back to the current h, mi and s, so a save with no exit time counts as zero
		// elapsed time in the countdown below.
		lastHour=Main.mSettings.getInt("lastHour", h);
		lastMinute=Main.mSettings.getInt("lastMinute", mi);
		lastSeconds=Main.mSettings.getInt("lastSeconds",s);
		
		luckDrawHour=Main.mSettings.getInt("luckDrawHour", luckDrawHour);
		luckDrawMinute=Main.mSettings.getInt("luckDrawMinute", luckDrawMinute);
		luckDrawSeconds=Main.mSettings.getInt("luckDrawSeconds", luckDrawSeconds);
		
		
		//判断抽奖CD时刻
    	if(getInstance().getIsToday()!=getInstance().y*10000+getInstance().m*100+getInstance().d)//如果不是同一天,直接抽奖
    	{
    		luckDrawHour=0;
	        luckDrawMinute=0;
	        luckDrawSeconds=0;
    	}
    	else
    	{
    		//时差不小于24，立刻抽奖
    		if(getInstance().h-getInstance().lastHour>=24)
    		{
    			luckDrawHour=0;
		        luckDrawMinute=0;
		        luckDrawSeconds=0;
    		}                   
        	else//在一天之内,做时间差
        	{
        		// A second below the stored one borrows a minute, and a minute below it an hour, so a
        		// wrapped difference is not counted once more in the unit above it.
        		int b=getInstance().s<getInstance().lastSeconds?1:0;
        		// Example: saved at 10:20:50, now 12:15:30, countdown 3:00:00, so b is 1. Hours
        		// drop by 2-1 = 1 because 14 < 20, minutes by 14+60-20 = 54, and seconds by
        		// 30+60-50 = 40. That is 1:54:40 elapsed, which leaves 1:05:20.
        		if(getInstance().h-getInstance().lastHour>0)                       //小时差略
        		{
        			System.out.println("hhhhhhhhhhhhhhhhhhhh");
        			luckDrawHour-=(getInstance().h-getInstance().lastHour-(getInstance().mi-b<getInstance().lastMinute?1:0));
        			if(luckDrawHour<0)
        			{
        				luckDrawHour=0;
        				luckDrawMinute=0;
        				luckDrawSeconds=0;
        			}
        		}
	        	// At most one of this block and the next runs, chosen by the sign of the borrowed
	        	// minute difference. A difference of zero skips both.
	        	if(getInstance().mi-b-getInstance().lastMinute>0)           //分钟差略
				{
	        		luckDrawMinute-=(getInstance().mi-b-getInstance().lastMinute);
	        		if(luckDrawMinute<0)
	        		{
	        			luckDrawMinute+=60;
	        			luckDrawHour-=1;
	        			if(luckDrawHour<0)
	        			{
	        				luckDrawHour=0;
	        				luckDrawMinute=0;
	        				luckDrawSeconds=0;
	        			}
	        		}
				}
        	     
	        	// A negative difference means the minute wrapped past the hour, so 60 is added.
	        	// The hour step above already took one hour less for this wrap.
	        	if(getInstance().mi-b-getInstance().lastMinute<0)           //分钟差略
				{
	        		luckDrawMinute-=(getInstance().mi-b+60-getInstance().lastMinute);
	        		if(luckDrawMinute<0)
	        		{
	        			luckDrawMinute+=60;
	        			luckDrawHour-=1;
	        			if(luckDrawHour<0)
	        			{
	        				luckDrawHour=0;
	        				luckDrawMinute=0;
	        				luckDrawSeconds=0;
	        			}
	        		}
				}
				
				// Seconds follow the same pattern. The minute steps have already taken b into
				// account for a wrapped second.
				if(getInstance().s-getInstance().lastSeconds>0)           //秒差略
				{
					luckDrawSeconds-=(getInstance().s-getInstance().lastSeconds);
					if(luckDrawSeconds<0)
					{
						luckDrawSeconds+=60;
						luckDrawMinute-=1;
						if(luckDrawMinute<0)
						{
							// Borrowing a minute from zero makes the minute 59 and takes the
							// borrow from the hour.
							luckDrawMinute=59;
							luckDrawHour-=1;
							if(luckDrawHour<0)
							{
								luckDrawHour=0;
								luckDrawMinute=0;
								luckDrawSeconds=0;
							}
						}
					}
				}
				if(getInstance().s-getInstance().lastSeconds<0)           //秒差略
				{
					luckDrawSeconds-=(getInstance().s+60-getInstance().lastSeconds);
					if(luckDrawSeconds<0)
					{
						luckDrawSeconds+=60;
						luckDrawMinute-=1;
						if(luckDrawMinute<0)
						{
							luckDrawMinute=59;
							luckDrawHour-=1;
							if(luckDrawHour<0)
							{
								luckDrawHour=0;
								luckDrawMinute=0;
								luckDrawSeconds=0;
							}
						}
					}
				}
        		
        		
        	}
    	}
    	
    	//任务
    	for(int i=0;i<isFinishTask.length;i++)
    	{
    		isFinishTask[i]=Main.mSettings.getBoolean("isFinishTask_"+i, isFinishTask[i]);
    	}
    	for(int i=0;i<isReceiveTask.length;i++)
    	{
    		isReceiveTask[i]=Main.mSettings.getBoolean("isReceiveTask_"+i, isReceiveTask[i]);
    	}
    	
    	todayChongzhi=Main.mSettings.getBoolean("todayChongzhi", todayChongzhi);
    	todayChongzhiNum=Main.mSettings.getInt("todayChongzhiNum", todayChongzhiNum);
 		hitShotNum=Main.mSettings.getInt("hitShotNum", hitShotNum);
 		winLevelNum=Main.mSettings.getInt("winLevelNum", winLevelNum);
 		hitEnemyNum=Main.mSettings.getInt("hitEnemyNum", hitEnemyNum);
 		enterCompletedTime=Main.mSettings.getInt("enterCompletedTime", enterCompletedTime);
 		useMedicalBag=Main.mSettings.getInt("useMedicalBag", useMedicalBag);
 		hostagesNum=Main.mSettings.getInt("hostagesNum", hostagesNum);
 		
 		for(int i=0;i<pointStep.length;i++)
 		{
 			pointStep[i]=Main.mSettings.getBoolean("pointStep_"+i, pointStep[i]);
 		}
		System.out.println("读取存档完毕");
		System.out.println("玩家姓名：      "+name);
		}
		else{
			System.out.println("游戏没有存档");
		}
	}
	
	/**
	 * Starts a new day when the stored date differs from y, m and d. It clears the daily tasks,
	 * top-up state, activity counters, sign-in and both reward flags, then records the date so the
	 * reset happens once per day. It compares against the date from init(), not a fresh clock
	 * reading.
	 */
	public void FromTheTask()
	{
		//根据当前时间判断任务.
    	if(isToday!=y*10000+m*100+d)
    	{
    		System.out.println("today "+isToday+"  d "+d);
    		// New arrays rather than clearing in place, so an array a caller got earlier from
    		// getFinishTask() keeps the old day's flags.
    		isFinishTask=new boolean[8];
	    	isReceiveTask=new boolean[8];
	    	
	    	todayChongzhi=false;
	    	todayChongzhiNum=0;
	    	hitShotNum=0;
	    	winLevelNum=0;
	    	hitEnemyNum=0;
	    	useMedicalBag=0;
	    	hostagesNum=0;
	    	
	    	todayIsSignIn=false;//初始化今天是否签到了
	    	alreadyReceiveJ=false;
	        alreadyReceiveS=false;
	    	
	    	// Only the in-memory date changes here. saveData() writes it, recomputing it from y, m
	    	// and d.
	    	isToday=y*10000+m*100+d;
	    	System.out.println("新的一天");
    	}
	}
	
	public void setHp(int _hp){
		hp=_hp;
	}
	public int getHp(){
		return hp;
	}
	/**
	 * Keeps the caller's array itself, so changes made through either reference are shared.
	 * saveData() then writes as many slots as this array has.
	 */
	public void setAmunition(int []_am){
		mAmmunition=_am;
	}
	public int[] getAmuntiton(){
		return mAmmunition;
	}
	public int getEnemyNum(){
		return enemyNum;
	}
	public void setEnemyNum(int _en){
		enemyNum=_en;
	}
	public int getGameTime(){
		return gameTime;
	}
	public void setGameTime(int _gt){
		gameTime=_gt;
	}
	boolean isFirstEnterGame;
	public void setIsFirstEnterGame(boolean om) {
		isFirstEnterGame = om;
	}
	public boolean getIsFirstEnterGame() {
		return isFirstEnterGame;
	}
	public int getWeaponID(){
		return mUseWeaponID;
	}
	public void setWeaponID(int id){
		mUseWeaponID=id;
	}
	public int getArmorID(){
		return mUseArmorID;
	}
	public void setArmorID(int id){
		mUseArmorID=id;
	}
	public int getMode(){
		return mSelectMode;
	}
	public void setmSelectMode(int _mode){
		mSelectMode=_mode;
	}
	public int getShopID(){
		return enterShopID;
	}
	public void setShopID(int _id){
		enterShopID=_id;
	}
	/**
	 * Returns the live array, so writing to it changes the owned flags that saveData() persists.
	 */
	public int[] getmOwnWeapon() {
		return mOwnWeapon;
	}
	public void setmOwnWeapon(int[] om) {
		this.mOwnWeapon = om;
	}
	public int[] getmOwnArmor() {
		return mOwnArmor;
	}
	public void setmOwnArmor(int[] om) {
		this.mOwnArmor = om;
	}
	 int[] ranklistScore; //排行榜分数
	 String[] ranklistName; //排行榜名字

	public int[] getRanklistScore() {
		return ranklistScore;
	}
	public void setRanklistScore(int[] om) {
		ranklistScore = om;
	}

	
	public int[] getSlaughtrScore() {
		return slaughtrScore;
	}
	public void setSlaughtrScore(int[] om) {
		slaughtrScore = om;
	}
	String[] slaughtrName;
	public boolean isOutXinLb;//是否弹出新手按钮
	public int getmSelectgameLevel() {
		return mSelectgameLevel;
	}
	public void setmSelectgameLevel(int om) {
	     mSelectgameLevel = om;
	}
	public int[] getmweaponLoss() {
	     return mweaponLoss;
	}
	public void setmweaponLoss(int[] om) {
		mweaponLoss = om;
	}
	public boolean[] getPointStep() {
		return pointStep;
	}
	public void setPointStep(boolean[] om) {
		pointStep = om;
	}
	public int[] getmarmorLoss() {
		return marmorLoss;
	}
	public void setmarmorLoss(int[] om) {
		this.marmorLoss = om;
	}
	String mGlod;
	public String getmGold() {
		return mGlod;
	}
	public void setmGlod(String om) {
		this.mGlod = om;
	}
	public int getmIntegral() {
		return mIntegral;
	}
	public void setmIntegral(int om) {
		this.mIntegral = om;
	}
	/**
	 * saveData() does not write this flag, so it goes back to false on every init().
	 */
	boolean isOutGold;
	public boolean getIsOutGold() {
		return isOutGold;
	}
	public void setIsOutGold(boolean om) {
		this.isOutGold = om;
	}
	int mIntegral;
	boolean isFirstComplete;
	public boolean getIsFirstComplete() {
		return isFirstComplete;
	}
	public void setIsFirstComplete(boolean om) {
		this.isFirstComplete = om;
	}
	boolean isFirstZhengBa;//是否是第一次争霸
	public boolean getIsFirstZhengBa() {
		return isFirstZhengBa;
	}
	public void setIsFirstZhengBa(boolean om) {
		this.isFirstZhengBa = om;
	}
	boolean isVip;
	public boolean getIsVip() {
		return isVip;
	}
	public void setIsVip(boolean om) {
		this.isVip = om;
	}
	/**
	 * Neither sound nor gravitySensor is written by saveData(), so both start from their init()
	 * values on each run.
	 */
	boolean isSoundOpen;

	public void setIsSoundOpen(boolean om) {
		isSoundOpen = om;
	}
	public boolean getIsSoundOpen() {
		return isSoundOpen;
	}
	public void setIsSave(boolean om) {
		isSave = om;
	}
	public boolean getIsSave() {
		return isSave;
	}
	boolean gravitySensor;
	public void setGravitySensor(boolean om) {
		gravitySensor = om;
	}
	public boolean getGravitySensor() {
		return gravitySensor;
	}
	public int getmBloodBag() {
		return mbloodBag;
	}
	public void setmBloodBag(int om) {
		mbloodBag = om;
	}
	public String getmName() {
		return name;
	}
	public void setmName(String om) {
		this.name = om;
	}
	public String[] getRanklistName() {
		return ranklistName;
	}
	public void setRanklistName(String[] om) {
		this.ranklistName = om;
	}
	public String[] getSlaughtrName() {
		return slaughtrName;
	}
	public void setSlaughtrName(String[] om) {
		this.slaughtrName = om;
	}
	boolean[] mThroughLevel;
	public boolean[] getmThroughLevel() {
		return mThroughLevel;
	}
	public void setmThroughLevel(boolean[] om) {
		this.mThroughLevel = om;
	}
	public int getTheHighSlaughterScore() {
		return TheHighSlaughterScore;
	}
	public void setTheHighSlaughterScore(int om) {
		this.TheHighSlaughterScore = om;
	}
	public int getCompleteScore() {
		return completeScore;
	}
	public void setCompleteScore(int om) {
		this.completeScore = om;
	}
	int completeNoun;//闯关名称
	public int getCompleteNoun() {
		return completeNoun;
	}
	public void setCompleteNoun(int om) {
		this.completeNoun = om;
	}
	public int getSlaughtrNoun() {
		return slaughtrNoun;
	}
	public void setSlaughtrNoun(int om) {
		this.slaughtrNoun = om;
	}
	public int getStartGameNum() {
		return startGameNum;
	}
	public void setStartGameNum(int om) {
		this.startGameNum = om;
	}
	public void setIsBuyNoviceBag(boolean om) {
		isBuyNoviceBag = om;
	}
	public boolean getIsBuyNoviceBag() {
		return isBuyNoviceBag;
	}
	public void setIsBuyRichBag(boolean om) {
		isBuyRichBag = om;
	}
	public boolean getIsBuyRichBag() {
		return isBuyRichBag;
	}
	public void setIsBuyTenBag(boolean om) {
		isBuyTenBag = om;
	}
	public boolean getIsBuyTenBag() {
		return isBuyTenBag;
	}
	public void setIsBuyThirtyBag(boolean om) {
		isBuyThirtyBag = om;
	}
	public boolean getIsBuyThirtyBag() {
		return isBuyThirtyBag;
	}
	boolean[] alreadyGetCode;

	public void setAlreadyGetCode(boolean[] om) {
		alreadyGetCode = om;
	}
	public boolean[] getAlreadyGetCode() {
		return alreadyGetCode;
	}

	boolean alreadyReceiveJ;
	boolean alreadyReceiveS;
	public void setAlreadyReceiveJ(boolean om) {
		alreadyReceiveJ = om;
	}
	public boolean getAlreadyReceiveJ() {
		return alreadyReceiveJ;
	}
	public void setAlreadyReceiveS(boolean om) {
		alreadyReceiveS = om;
	}
	public boolean getAlreadyReceiveS() {
		return alreadyReceiveS;
	}
	/**
	 * readData() calls this on the singleton to get the stored date number it compares with
	 * today's.
	 */
	public int getIsToday() {
		return isToday;
	}
	public void setIsToday(int om) {
		this.isToday = om;
	}
	boolean[] isFinishTask;//存储任务完成状态
	boolean[] isReceiveTask;//存储奖励的领取状态
	public boolean[] getFinishTask() {
		return isFinishTask;
	}
	public void setFinishTask(boolean[] om) {
		this.isFinishTask = om;
	}
	public boolean[] getReceiveTask() {
		return isReceiveTask;
	}
	public void setReceiveTask(boolean[] om) {
		this.isReceiveTask = om;
	}
	boolean todayChongzhi;
	int todayChongzhiNum;
	int hitShotNum;//存储打击次数
	int winLevelNum;//存储打赢次数
	int hitEnemyNum;//存储打击敌人次数
	int useMedicalBag;
	int hostagesNum;
	public boolean getTodayChongzhi() {
		return todayChongzhi;
	}
	public void setTodayChongzhi(boolean om) {
		this.todayChongzhi = om;
	}
	public int getTodayChongzhiNum() {
		return todayChongzhiNum;
	}
	public void setTodayChongzhiNum(int om) {
		this.todayChongzhiNum = om;
	}
	public int getHitShotNum() {
		return hitShotNum;
	}
	public void setHitShotNum(int _gt){
		hitShotNum=_gt;
	}
	public int getWinLevelNum() {
		return winLevelNum;
	}
	public void setWinLevelNum(int om) {
		this.winLevelNum = om;
	}
	public int getHitEnemyNum() {
		return hitEnemyNum;
	}
	public void setHitEnemyNum(int om) {
		this.hitEnemyNum = om;
	}
	public int getUseMedicalBag() {
		return useMedicalBag;
	}
	public void setUseMedicalBag(int om) {
		this.useMedicalBag = om;
	}
	public int getHostagesNum() {
		return hostagesNum;
	}
	public void setHostagesNum(int om) {
		this.hostagesNum = om;
	}
	/**
	 * The remaining luck-draw wait as hour, minute and second. readData() ages it by the time
	 * since the last save and clears all three when the date has changed.
	 */
	int luckDrawHour;
	int luckDrawMinute;
	int luckDrawSeconds;
	public int getLuckDrawHour() {
		return luckDrawHour;
	}
	public void setLuckDrawHour(int om) {
		this.luckDrawHour = om;
	}
	public int getLuckDrawMinute() {
		return luckDrawMinute;
	}
	public void setLuckDrawMinute(int om) {
		this.luckDrawMinute = om;
	}
	public int getLuckDrawSeconds() {
		return luckDrawSeconds;
	}
	public void setLuckDrawSeconds(int om) {
		this.luckDrawSeconds = om;
	}

    public String[] info;//购买时使用
	public int payId;
	/**
	 * Six slots, zeroed in init(). saveData() does not write them.
	 */
	public int[] totalMoney;
	
	public boolean isComingFromFH;//是否是从返回大厅跳过来的
	
	/**
	 * Saved and loaded across runs. Unlike todayIsSignIn, FromTheTask() does not reset it, so it
	 * keeps counting across days.
	 */
	public int signInTime;//累计签到次数
	public boolean todayIsSignIn;//今天是否领取签到
	
	public String[] activationCode0;//燃爆激心
    public String[] activationCode1;//战魂涅槃
    public String[] activationCode2;//远心魔龙
    
    boolean isBuyRichBag;
    boolean isBuyNoviceBag;
    boolean isBuyTenBag;
    boolean isBuyThirtyBag;
    
    /**
     * Neither this nor libaoTime is written by saveData(), so both restart at 0 from init().
     */
    public int libaoNum;//存储第几个礼包
    
    public int libaoTime;//礼包刷新时间
    
    int[] mFragment;
    
    public boolean enterContend;
	
	public boolean isPlayAnimation;//存储摇杆是否播放动画
	
	public boolean isEnterWeaponHouse;//是否进入了仓库
	
	public String npcWeaponName;//NPC的武器

	public boolean isFirstTakeOutXinLb;//是否第一次拿血清礼包
	
	public boolean isOpenContend;//是否开启连打
	
}
