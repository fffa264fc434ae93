/*
 * Runs one round of the sniper game. The constructor resets per-round state and rolls the
 * competitive opponent's skill; initialize loads the map and HUD bitmaps and sets time, enemy
 * count and hp in GameData for the mode; paint, update and the touch and sensor callbacks then
 * run. The first update with the title overlay hidden starts the background work: java.util.Timer
 * tasks tick the clock, spawn enemies, animate the boss warning and the win, and play the robot
 * opponent, all reading and writing this object's fields from their timer threads. The view moves
 * through three snipe states: the wide view, a zoom animation driven by a 10 ms timer, and a scope
 * view where the background is stretched three times and centred on a world point that touch or
 * accelerometer input moves within clamped bounds. A round ends by setting isClose, isCloseTwo or
 * isCloseThree; update counts past ten ticks, then either pays rewards and shows the result panel
 * or switches to the warehouse screen.
 */
package zy.maker.Screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Message;

import com.beltenex.snipe.anzhi.Loader;
import com.beltenex.snipe.anzhi.Main;
import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.MyHttpCallback;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.role.PropManager;
import zy.maker.role.RoleManager;
import zy.maker.tx.FeatureManagerO;
import zy.maker.tx.FeaturesManager;
import zy.maker.ui.GamePause;
import zy.maker.ui.GameResult;
import zy.maker.ui.GameScreenUI;
import zy.maker.ui.GameTitle;
import zy.maker.ui.PlayerControl;

/**
 * The Screen callbacks run on the caller's thread, while the TimerTask bodies further down run on
 * their Timer's own thread; both sides read and write the same plain fields, such as gamePause,
 * gameOver, isReadySnipe, world_x and the robot counters.
 */
public class GameScreen implements Screen {

    /**
     * Values of snipeState other than 0 (the wide view): INSNIPEPROCESS is set when a touch starts
     * the zoom animation, and INSNIPE once the zoom reaches three times and the scope is ready.
     */
    public static final int INSNIPE = 1;
    public static final int INSNIPEPROCESS = 2;
    public static final int LOW = 0;
    public static final int HIGH = 1;
    /**
     * Passed to result.setResultMode: the competitive mode gets SPORTRESULT, every other mode
     * GAMERESULT.
     */
    public static final int GAMERESULT = 0;
    public static final int SPORTRESULT = 1;
    /**
     * Passed to result.setResult; a competitive round counts as SUCCESS only when the player's
     * score is strictly above the robot's.
     */
    public static final int SUCCESS = 1;
    public static final int FAILURE = 2;
    public static final int NORMAL = 0;
    /**
     * Values of gameMode. JINGZHENG and COMPETITIVEMODE share the value 2, and the checks in this
     * class compare against JINGZHENG.
     */
    public static final int NORMODE = 0;
    public static final int SLAUGHTERMODE = 1;
    public static final int COMPETITIVEMODE = 2;
    public static final int MULTIPLE = 3;
    public static final int JINGZHENG = 2;
    /**
     * Static and read from GameData in the constructor, so the most recently built screen decides
     * the mode for all code that reads this field.
     */
    public static int gameMode = 0;
    /**
     * Set to this in the constructor; code in this class also reaches its own members through it,
     * as in gs.gPause and gs.setIsReadySnipe.
     */
    public static GameScreen gs = null;
    /**
     * Snapshots of GameData's running totals taken at construction; the current total minus the
     * baseline gives the count for this round, e.g. 57 kills now and 50 at start means 7 this
     * round.
     */
    public static int initialHitEnemyNum = 0;
    public static int initialHitShotNum = 0;
    /**
     * Offset from the screen centre to the clamped touch point, set in ACTION_DOWN and used by the
     * zoom task to slide the view toward that point as it zooms.
     */
    float dis_x = 0, dis_y = 0;
    /**
     * Bitmap table with fixed slots: paint and the hit tests in the input handlers refer to images
     * by index, so a load must keep its slot or the wrong picture appears.
     */
    public Bitmap[] im;
    /**
     * When true, a touch in the wide view does not start the zoom, safeHpUp heals every second,
     * and the warning task in waring() does nothing.
     */
    boolean isSafe = false;
    boolean robot = false;
    /**
     * Filled from GameData.GameScreemID on the first update and returned by getID; it stays 0
     * before then.
     */
    public int screenID;
    /**
     * timer_startShoting is replaced by a new Timer for each zoom and cancelled by the zoom task
     * itself when it ends; timer_hpUp is only scheduled on, in safeHpUp.
     */
    public Timer timer_hpUp, timer_startShoting;
    RoleManager roleMag;
    FeaturesManager featuresManager;
    public PlayerControl plControl;
    public GameScreenUI gameUI;
    public GameResult result;
    public GamePause gPause;
    FeatureManagerO fManagerO;

    /**
     * Latch so the all-kill fire sound plays once per animation; launchAllKill clears it for the
     * next use.
     */
    boolean soundPlay = false;

    /**
     * Competitive-mode start countdown: while introduce is true input is blocked, and
     * introduce_num steps from 0 to 3 once a second, selecting the 3, 2, 1 and go images in paint.
     */
    boolean introduce = false;
    public Timer timer_introduceTime;
    int introduce_num = 0;

    /**
     * Number of boss warning sounds played so far; renwuFinish stops playing at two.
     */
    int waringSoundTime = 0;
    /**
     * Position of the sweeping line in the first all-kill phase, grown by allKillLogic up to 1000;
     * the line image is drawn at all_x - 1257.
     */
    int all_x = 0;
    /**
     * Hostages spawned so far in a competitive round; createEnemyAtDifferentPlace stops turning
     * spawns into hostages once it reaches 5.
     */
    int renzhiMax = 0;
    /**
     * Scale of the slaughter stage banner, raised from 0 to 1 over 500 ms of frame time by
     * slaughterProgressLogic.
     */
    public float scale_slaWin = 0;
    /**
     * Scale of the all-kill title: the value 5 marks the line-sweep phase, after which
     * allKillLogic shrinks it to 1 over about 400 ms.
     */
    float scale_allKill = 5;
    /**
     * Count of treasure spawns (type 4); the roll for one happens only while this is 0, so a round
     * holds at most one.
     */
    int baoxiangNum = 0;
    public int slaughterStage = 1;          ///杀戮难度
    /**
     * While true, the stage banner is drawn and slaughterProgressLogic counts progress_fi up to
     * 6000 ms, then clears this flag and starts the next stage; all-kill and zoom touches are
     * ignored meanwhile.
     */
    public boolean slaughterProgress = false;
    /**
     * Milliseconds spent in the current stage banner: under 3000 shows the win art, 3000 up to
     * 6000 the reward art.
     */
    public int progress_fi = 0;
    /**
     * Alphas of the competitive score popups; an event sets one to 255 and update fades each down
     * to 0 at about 255 per 3000 ms.
     */
    public int alpha_myShow = 0;
    public int alpha_yourShow = 0;
    public int alpha_mShow = 0;
    public int alpha_yShow = 0;

    /**
     * Extra background scale for the shake effect and the frame counter that drives it; both are
     * back at 0 when a shake ends.
     */
    float scale_bg = 0;
    int fi_scale_bg = 0;

    /**
     * True while the all-kill animation plays; its end calls launchAllKill, which applies the
     * actual effect to the roles.
     */
    boolean playAllKillAnimation = false;

    /**
     * Boss warning state: isWaring shows the blinking banner and blocks input, and waringTime
     * counts 30 ms ticks in renwuFinish until 100 ticks, about 3 s, let the boss appear.
     */
    boolean isWaring = false;
    int waringTime = 0;

    /**
     * Normal-mode task card shown at round start; introduceTimeDown counts taskIntroduceTime in
     * 150 ms ticks and hides the card at 20, about 3 s. waringT cycles 0 to 29 so the warning
     * banner blinks.
     */
    public boolean taskIntroduce = false;
    int taskIntroduceTime = 0;
    int waringT = 0;
    /**
     * Set in update once myTaskNum reaches finishNum for the kill, headshot or rescue tasks; it
     * starts the win animation.
     */
    public boolean isFinishTask = false;
    /**
     * Latch so the boss is created only once, after the warning finishes.
     */
    boolean BOSSAppear = false;

    /**
     * Win animation ticks of 30 ms; at 50 ticks, about 1.5 s, renwuFinish sets isClose.
     */
    int winTime = 0;
    /**
     * Task target from MapData, the task kind (1 to 4, matching the cases drawn in introduceTask,
     * with 3 the boss and 4 the hostage rescue), and the progress counted toward the target.
     */
    public int finishNum = 0;
    public int finishType = 0;
    public int myTaskNum = 0;
    /**
     * All-kill button state: the HUD icon spins by allKill_angle and drops to alpha 100 after a
     * use, allKillCDTime is a 5000 ms cooldown, allKill_fi times the 400 ms hold at the end of the
     * animation, and isAllKilling with allKillTime mark the 1000 ms after launch.
     */
    int allKill_angle = 0;
    int allKill_alpha = 255;
    int allKillCDTime = 0;
    int allKill_fi = 0;
    boolean isAllKilling = false;
    int allKillTime = 0;

    /**
     * Scales and alphas of the four layers of the win animation, grown by renwuFinish and drawn by
     * drawSs.
     */
    float pic_scale_renwu = 0;
    float pic_scale_chibang = 0;
    float pic_scale_chibangguang = 0;
    float pic_scale_guang = 0;

    int pic_alpha_renwu = 0;
    int pic_alpha_chibang = 0;
    int pic_alpha_chibangguang = 0;
    int pic_alpha_guang = 0;

    /**
     * Count of non-hostage spawns since the last hostage in the rescue task; once it is above 2 a
     * hostage may appear, and at 5 one is forced.
     */
    int createHostageCD = 0;

    /**
     * True while the task-complete animation plays; renwuFinish ends it and sets isClose.
     */
    boolean winAniamation = false;


    /**
     * 0 for the wide view, otherwise INSNIPEPROCESS or INSNIPE.
     */
    private int snipeState;

    /**
     * Player score in the competitive round; compared with robot_score for the result, for the
     * robot's pacing in runGameTime, and for the gold reward in update.
     */
    public int complete_score = 0;          //JingZheng
    public int hitRenzhiTitleType = 0; //0:kill,1;save
    /**
     * Ticks of 50 ms left for the hostage score text; tubiaoIsShow counts it down to 0.
     */
    public int hitRenzhiTitleTime = 0;
    /**
     * One-shot latch: the first update that runs with the title overlay hidden starts music, the
     * opening spawns and all round timers.
     */
    boolean startData = false;
    /**
     * Robot turn pacing: robot_shotTime counts seconds in runGameTime, and the robot shoots when
     * it equals robot_Next, so the first shot comes after 5 s of running clock.
     */
    int robot_Next = 5;
    int robot_shotTime = 0;
    public int renzhiNum = 0;
    /**
     * createEnemy spawns nothing until this is true; in this class the robot turn and
     * launchAllKill set it.
     */
    public boolean GameStart = false;
    /**
     * Alphas of dialog buttons: 255 normally and 155 while pressed; slot 0 is the repair confirm
     * button and slot 1 the close button.
     */
    int alpha[];


    /**
     * Hosts most periodic tasks of the round; cancelling it, as gameOver and the exit paths do,
     * stops all of them at once, after which the field is set to null.
     */
    public Timer timer;
    public boolean isHitNpc = false;
    /**
     * Difficulty level raised in slaughter mode: it starts at 1, rises by 5 per stage and stops at
     * 53.
     */
    public int unNorLevel = 1;

    /**
     * fos is the touch point clamped to the playfield, pro the view centre during the zoom
     * animation, and px, py the extra offsets applied near the left and right edges.
     */
    private float fos_x = 0, fos_y = 0;
    private float pro_x = 0, pro_y = 0;
    float px = 0, py = 0;
    /**
     * Set when a normal level is cleared for the first time, and at every non-normal round end.
     */
    public boolean firstThough = false;

    /**
     * Centre of the scope view in world pixels, which are screen pixels times three to match the
     * three-times background stretch; the input handlers clamp it.
     */
    private float world_x = 0, world_y = 0;

    /**
     * Ticks of 50 ms left for the headshot icon; tubiaoIsShow counts it down to 0.
     */
    public int hitShotTime = 0;

    /**
     * continuousKillTime counts seconds in runGameTime, and both values reset on the fourth
     * second, ending the kill streak window.
     */
    public int continuousKillTime = 0;
    public int continuousKillNum = 0;


    /**
     * Snipe phases: isReadySnipe is the scope view, inSnipeProcess the zoom animation, during
     * which inSinpeMultiple grows from 1 toward 3.
     */
    private boolean isReadySnipe;
    private boolean inSnipeProcess;
    private float inSinpeMultiple = 1;
    /**
     * Set when time or hp runs out in normal mode; it also stops a wide-view tap from opening a
     * gift offer.
     */
    public boolean isDead = false;

    /**
     * isPause shows the pause panel over the HUD, title shows the weapon durability dialog, and
     * isShake asks ShockScreen for a ten-frame shake.
     */
    public boolean isPause;
    public boolean title = false;
    public boolean isShake = false;
    /**
     * Step counter of the zoom animation, reset to 0 when the zoom ends.
     */
    int num = 0;
    int gameResult = 0;
    /**
     * Once true, paint shows the result panel instead of the scene and update stops the game
     * logic.
     */
    public boolean gameOver = false;

    /**
     * Slaughter score; runGameTime takes 2 from it each second while it is at least 2.
     */
    public int slaughterScore = 0;

    //机器人
    public float robot_gBonus;//武器带来的精准和稳定加成，百分比
    /**
     * Second bonus fraction, set together with robot_gBonus from the opponent's weapon name in the
     * constructor.
     */
    public float robot_jBonus;
    /**
     * Robot skill tier rolled in the constructor: tiers 0 and 1 use fixed ranges of shot
     * intervals, tier 2 adapts its interval to the score gap in runGameTime.
     */
    int robot_ai;

    /**
     * Robot results for the round: kills, headshots, hostages, score, and the reward that
     * runGameTime derives from the score.
     */
    public int robot_hitEnemy = 0;
    public int robot_hitShot = 0;
    public int robot_renzhi = 0;
    public int robot_score = 0;
    public int robot_reward = 0;


    /**
     * Freezes game logic, spawning and the clock without hiding the scene; set during the tutorial
     * and on death, and separate from isPause, which shows the pause panel.
     */
    public boolean gamePause = false;

    /**
     * True between initialize and destory; destory does nothing while it is false.
     */
    public boolean alreadyInitialize = false;

    /**
     * Exit requests: isClose ends with the result panel and rewards, isCloseTwo and isCloseThree
     * return to the warehouse screen. Update acts on them once closeTime passes 10 ticks, and
     * paint draws nothing while any is set.
     */
    public boolean isClose, isCloseTwo, isCloseThree;

    int closeTime;

    /**
     * Tutorial flags from GameData; index 2 becomes true when the player finishes the tutorial.
     * pStep is the current tutorial hint, 0 to 4, and this class only moves it from 0 to 1.
     */
    public boolean[] pointStep;
    public int pStep;

    /**
     * Resets every field, including those that already have initializers, and registers the
     * instance in gs; it must run before initialize, which uses the managers and UI parts created
     * here.
     */
    public GameScreen() {
        gs = this;
        roleMag = RoleManager.getInstance();
        featuresManager = FeaturesManager.getInstance();
        gameMode = GameData.getInstance().getMode();

        plControl = new PlayerControl();
        gameUI = new GameScreenUI();
        result = new GameResult();
        gPause = new GamePause();
        fManagerO = FeatureManagerO.getInstance();
        soundPlay = false;

        // Only competitive mode gets the countdown; its Timer is created here but scheduled by
        // introduceTime on the first update.
        if (gameMode == JINGZHENG) {
            introduce = true;
            timer_introduceTime = new Timer();
        } else {
            introduce = false;
        }

        introduce_num = 0;

        waringSoundTime = 0;

        all_x = 0;
        renzhiMax = 0;
        scale_slaWin = 0;
        scale_allKill = 5;

        baoxiangNum = 0;
        slaughterStage = 1;
        slaughterProgress = false;
        progress_fi = 0;

        alpha_myShow = 0;
        alpha_yourShow = 0;
        alpha_mShow = 0;
        alpha_yShow = 0;

        scale_bg = 0;
        fi_scale_bg = 0;

        playAllKillAnimation = false;

        isWaring = false;
        waringTime = 0;

        // Only normal mode shows the task card at round start.
        if (gameMode == NORMODE) {
            taskIntroduce = true;
            taskIntroduceTime = 0;
        } else {
            taskIntroduce = false;
            taskIntroduceTime = 0;
        }


        waringT = 0;
        isFinishTask = false;
        BOSSAppear = false;

        winTime = 0;
        finishNum = 0;
        finishType = 0;
        myTaskNum = 0;

        allKill_angle = 0;
        allKill_alpha = 255;
        allKillCDTime = 0;
        allKill_fi = 0;
        isAllKilling = false;
        allKillTime = 0;

        pic_scale_renwu = 0;
        pic_scale_chibang = 0;
        pic_scale_chibangguang = 0;
        pic_scale_guang = 0;

        pic_alpha_renwu = 0;
        pic_alpha_chibang = 0;
        pic_alpha_chibangguang = 0;
        pic_alpha_guang = 0;

        createHostageCD = 0;

        winAniamation = false;

        snipeState = 0;

        complete_score = 0;//JingZheng
        hitRenzhiTitleType = 0; //0:kill,1;save
        hitRenzhiTitleTime = 0;
        startData = false;
        robot_Next = 5;
        robot_shotTime = 0;
        renzhiNum = 0;
        GameStart = false;
        // Ten button alphas start fully opaque.
        alpha = new int[10];
        for (int aa = 0; aa < alpha.length; aa++) {
            alpha[aa] = 255;
        }
        // Main timer for the round; its tasks are scheduled on the first update, not here.
        timer = new Timer();
        isHitNpc = false;
        unNorLevel = 1;

        fos_x = 0; fos_y = 0;
        pro_x = 0; pro_y = 0;
        px = 0; py = 0;
        firstThough = false;

        world_x = 0; world_y = 0;

        hitShotTime = 0;

        continuousKillTime = 0;         //3s
        continuousKillNum = 0;

        isReadySnipe = false;
        inSnipeProcess = false;
        inSinpeMultiple = 1;
        isDead = false;
        isPause = false;
        title = false;
        isShake = false;
        num = 0;
        gameResult = 0;
        gameOver = false;

        slaughterScore = 0;
        //机器人

        initialHitShotNum = GameData.getInstance().getHitShotNum();
        // Baseline for this round's kill count; the headshot baseline is taken just above.
        initialHitEnemyNum = GameData.getInstance().getHitEnemyNum();

        robot_gBonus = 0.1f;//武器带来的精准和稳定加成，百分比
        robot_jBonus = 0.05f;
        // temp is 0 to 99: values 0 to 30 (31 %) give tier 0, 31 to 79 (49 %) tier 2, and 80 to 99
        // (20 %) tier 1.
        int temp = (int) (Math.random() * 100);              //决定机器人狙击精度，概率
        if (temp <= 30) {
            robot_ai = 0;
        }
        if (temp > 30 && temp < 80) {
            robot_ai = 2;
        }
        if (temp >= 80) {
            robot_ai = 1;   //狙神
        }
        // Debug output of the rolled tier.
        System.out.println("robot_ai = " + robot_ai);
        // Weapon-name overrides replace the default fractions 0.1/0.05 (10% and 5%). robot_reward
        // multiplies robot_gBonus directly, so the scale chosen here changes that payout.
        if (GameData.getInstance().npcWeaponName.equals("大炮-红龙")) {
            robot_gBonus = 0.1f;
            robot_jBonus = 0.05f;
        }
        // With AWM-战神 both fractions are 0.2, the largest of these overrides, which doubles the
        // robot_gBonus part of robot_reward over the default.
        if (GameData.getInstance().npcWeaponName.equals("AWM-战神")) {
            robot_gBonus = 0.2f;
            robot_jBonus = 0.2f;
        }
        if (GameData.getInstance().npcWeaponName.equals("蓝魔")) {
            robot_gBonus = 0.1f;
            robot_jBonus = 0.1f;
        }
        if (GameData.getInstance().npcWeaponName.equals("幻影-绝杀")) {
            robot_gBonus = 0.1f;
            robot_jBonus = 0.1f;
        }
        if (GameData.getInstance().npcWeaponName.equals("大炮-屠戮")) {
            robot_gBonus = 0.15f;
            robot_jBonus = 0.15f;
        }
        // Robot totals start from zero each round.
        robot_hitEnemy = 0;
        robot_hitShot = 0;
        robot_renzhi = 0;
        robot_score = 0;
        robot_reward = 0;

        gamePause = false;

        alreadyInitialize = false;

        isClose = false;isCloseTwo = false;isCloseThree = false;
        closeTime = 0;


        // Tutorial flags come from GameData; ACTION_DOWN writes pointStep[2] through this
        // reference when the tutorial ends.
        pointStep = GameData.getInstance().getPointStep();

        pStep = 0;

        // Resets GameData's normal-mode kill counter for the new round.
        GameData.getInstance().norKillEnemy = 0;

    }

    /**
     * Releases role, feature, UI and pause resources and every loaded bitmap, then drops the UI
     * parts; the alreadyInitialize guard makes a second call do nothing. The result panel is kept,
     * because the isClose path shows it after calling this, and destoryResult releases it
     * separately.
     */
    @Override
    public void destory() {
        if (alreadyInitialize) {
            RoleManager.getInstance().destroyRole();
            RoleManager.getInstance().destory();
            featuresManager.destory();
            plControl.destory();
            gameUI.destory();
            gPause.destory();
            fManagerO.destory();
            // Nulls each slot and then the array, so anything that still needs a bitmap from im
            // must take it before this runs.
            for (int i = 0; i < im.length; i++) {
                im[i] = null;
            }
            im = null;

            alreadyInitialize = false;

            // plControl, gameUI and gPause become null here, so no later call may reach them
            // through this screen; result stays untouched.
            plControl = null;
            gameUI = null;
            gPause = null;
        }
    }

    /**
     * Releases the result panel only if it was initialized.
     */
    public void destoryResult() {
        if (result.alreadyInitialize) {
            result.destory();
        }
    }

    /**
     * Loads per-round resources and sets GameData's time, enemy count and hp for the mode; it must
     * run before the first paint, which reads im on every frame.
     */
    @Override
    public void initialize() {
        plControl.initialize();
        gameUI.initialize();
        roleMag.initialize();

        featuresManager.initialize();
        gPause.initialize();
        fManagerO.initialize();
        PropManager.getInstance().initialize();

        im = new Bitmap[82];


        // Levels cycle through nine maps: the level modulo 9 picks one, with 0 mapped to 9. Level
        // 16 gives 7 and loads map9.zy; levels 9 and 18 give 9 and load map7.zy.
        int level = GameData.getInstance().getmSelectgameLevel() % 9;

        if (level == 0) {
            level = 9;
        }
        switch (level) {
            case 1:
                im[0] = Tools.CreateImageL("map1.zy");
                break;
            case 2:
                im[0] = Tools.CreateImageL("map2.zy");
                break;
            case 3:
                im[0] = Tools.CreateImageL("map3.zy");
                break;
            case 4:
                im[0] = Tools.CreateImageL("map4.zy");
                break;

            case 5:
                im[0] = Tools.CreateImageL("map5.zy");
                break;
            case 6:
                im[0] = Tools.CreateImageL("map6.zy");
                break;
            case 7:
                im[0] = Tools.CreateImageL("map9.zy");
                break;
            case 8:
                im[0] = Tools.CreateImageL("map8.zy");
                break;
            case 9:
                im[0] = Tools.CreateImageL("map7.zy");
                break;


            default:
                break;
        }


        // The pause panel draws over the same map background.
        gs.gPause.setBitmap(im[0]);
        // The slots below are fixed indices used in paint and the hit tests, e.g. 3 and 24 for the
        // dialog's confirm and close buttons, 22 or 25 for the gift icon and 11 to 20 and 23 for
        // the tutorial.
        im[1] = Tools.CreateImageL("headShot.zy");
        im[2] = Tools.CreateImageL("ui_tishi.zy");
        im[3] = Tools.CreateImageL("ui_queding.zy");
        im[4] = Tools.CreateImageL("eve_q.zy");
        im[6] = Tools.CreateImageL("gameui_pkk.zy");
        im[7] = Tools.CreateImageL("gameui_3.zy");
        im[8] = Tools.CreateImageL("gameui_2.zy");
        im[9] = Tools.CreateImageL("gameui_1.zy");
        im[10] = Tools.CreateImageL("gameui_go.zy");
        im[11] = Tools.CreateImageL("pointStep_tsk.zy");
        im[12] = Tools.CreateImageL("pointStep_kuang.zy");
        im[13] = Tools.CreateImageL("pointStep_jiantou.zy");
        im[14] = Tools.CreateImageL("pointStep_diren.zy");
        im[15] = Tools.CreateImageL("pointStep_naijiu.zy");
        im[16] = Tools.CreateImageL("pointStep_shengming.zy");
        im[17] = Tools.CreateImageL("pointStep_shijian.zy");
        im[18] = Tools.CreateImageL("pointStep_yanhu.zy");
        im[19] = Tools.CreateImageL("pointStep_yiliao.zy");
        im[20] = Tools.CreateImageL("pointStep_zidan.zy");
        im[23] = Tools.CreateImageL("pointStep_shou.zy");
        im[21] = Tools.CreateImageL("libao_xin.zy");
        im[22] = Tools.CreateImageL("libao_tuhao.zy");
        im[24] = Tools.CreateImageL("ui_close.zy");
        im[25] = Tools.CreateImageL("lb_chaozhi.zy");
        //JingZheng & TuJi
        im[26] = Tools.CreateImageL("re_1.zy");
        im[27] = Tools.CreateImageL("re_2.zy");
        im[28] = Tools.CreateImageL("re_3.zy");
        im[29] = Tools.CreateImageL("re_4.zy");
        im[30] = Tools.CreateImageL("re_5.zy");

        im[31] = Tools.CreateImageL("finishTask.zy");
        im[32] = Tools.CreateImageL("waring.zy");

        im[33] = Tools.CreateImageL("allkill_xian.zy");
        im[34] = Tools.CreateImageL("allKill_title.zy");
        im[35] = Tools.CreateImageL("allKill_bg.zy");

        //JZ  end
        //competition
        im[36] = Tools.CreateImageL("complete_me.zy");
        im[37] = Tools.CreateImageL("complete_your.zy");
        im[38] = Tools.CreateImageL("complete_num.zy");
        im[39] = Tools.CreateImageL("complete_kill.zy");
        im[40] = Tools.CreateImageL("complete_jian50.zy");
        im[41] = Tools.CreateImageL("complete_jia50.zy");
        //competion end
        //SLAUGHTERMODE
        im[42] = Tools.CreateImageL("sla_win.zy");
        im[43] = Tools.CreateImageL("sla_1.zy");
        im[44] = Tools.CreateImageL("sla_2.zy");
        im[45] = Tools.CreateImageL("sla_num.zy");
        im[46] = Tools.CreateImageL("sla_winreward.zy");
        im[47] = Tools.CreateImageL("sla_win1.zy");
        im[48] = Tools.CreateImageL("sla_win2.zy");
        im[49] = Tools.CreateImageL("sla_winNum.zy");
        im[50] = Tools.CreateImageL("we_awm.zy");

        im[53] = Tools.CreateImageL("we_m700.zy");
        im[54] = Tools.CreateImageL("we_socom16.zy");


        im[55] = Tools.CreateImageL("we_dsr-1.zy");
        im[56] = Tools.CreateImageL("we_baleite-zhanlong.zy");
        //SLAUGHTERMODE_end

        im[57] = Tools.CreateImageL("we_3niu.zy");
        im[58] = Tools.CreateImageL("we_baleite.zy");
        im[59] = Tools.CreateImageL("we_2niu.zy");


        //extra gift
        im[60] = Tools.CreateImageL("pic_allKill.zy");
        im[61] = Tools.CreateImageL("pic_yiliaobao.zy");
        im[62] = Tools.CreateImageL("pic_zidan.zy");
        im[63] = Tools.CreateImageL("pic_x.zy");
        im[64] = Tools.CreateImageL("pic_num.zy");
        //extra gift end
        im[65] = Tools.CreateImageL("allkill_name.zy");
        // Slots 65 to 68 build the all-kill HUD button, with 68 the digit strip for its charge
        // count, and 69 is the title that shrinks in the second animation phase.
        im[66] = Tools.CreateImageL("allkill_numbg.zy");
        im[67] = Tools.CreateImageL("allkill_price.zy");
        im[68] = Tools.CreateImageL("allkill_num.zy");
        im[69] = Tools.CreateImageL("allkill_all.zy");

        //WEAPON

        im[51] = Tools.CreateImageL("we_zuiniu.zy");
        // Slots 51 and 52 with captions 70 to 78 complete the stage reward art: sla_up pairs
        // picture 52 with caption 70 after stage 1, through picture 51 with caption 78 after stage
        // 9 and above.
        im[52] = Tools.CreateImageL("we_wa2000.zy");
        im[70] = Tools.CreateImageL("weaponName_2.zy");
        im[71] = Tools.CreateImageL("weaponName_3.zy");
        im[72] = Tools.CreateImageL("weaponName_4.zy");
        im[73] = Tools.CreateImageL("weaponName_5.zy");
        im[74] = Tools.CreateImageL("weaponName_6.zy");
        im[75] = Tools.CreateImageL("weaponName_7.zy");
        im[76] = Tools.CreateImageL("weaponName_8.zy");
        im[77] = Tools.CreateImageL("weaponName_9.zy");
        im[78] = Tools.CreateImageL("weaponName_10.zy");

        //WEAPON END


        if (gameMode == NORMODE) {
            // Normal mode reads time, task kind, enemy count and task target for the selected
            // level from MapData; VIP players get double the time, e.g. 120 s becomes 240 s.
            if (GameData.getInstance().getIsVip()) {
                GameData.getInstance().setGameTime(MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel()) * 2);
            } else {
                GameData.getInstance().setGameTime(MapData.getInstance().getGameTime(GameData.getInstance().getmSelectgameLevel()));
            }
            finishType = MapData.getInstance().getFinishMode(GameData.getInstance().getmSelectgameLevel());
            GameData.getInstance().setEnemyNum(MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel()));
            finishNum = MapData.getInstance().getFinishTask(GameData.getInstance().getmSelectgameLevel());
            GameData.getInstance().setHp(1000);
        }

        // Slaughter mode sets 10000 s on the clock and 10 enemies per stage, which
        // slaughterProgressLogic refills at each new stage.
        if (gameMode == SLAUGHTERMODE) {
            GameData.getInstance().setGameTime(10000);
            GameData.getInstance().setEnemyNum(10);
            GameData.getInstance().setHp(1000);
        }

        // Competitive rounds last 300 s with 50 enemies; update ends the round when either runs
        // out or hp reaches 0.
        if (gameMode == JINGZHENG) {
            GameData.getInstance().setGameTime(300);
            GameData.getInstance().setEnemyNum(50);
            GameData.getInstance().setHp(1000);
        }

        // Marks resources as loaded so destory will release them.
        alreadyInitialize = true;
    }

    /**
     * Draws the frame in layers: scene, HUD and overlays while playing, or the result panel after
     * gameOver; the tutorial hints, task card and boss warning go on top in both cases. Nothing is
     * drawn while an exit flag is set.
     */
    @Override
    public void paint(Canvas g, Paint paint) {

        if (isClose || isCloseTwo || isCloseThree) {
        } else {

            if (!gameOver) {
                if (isPause) {
                    gameUI.paint(g, paint);
                    gPause.paint(g, paint);
                } else {

                    // Wide view: the background is drawn at 0.8 scale plus the shake amount and
                    // shifted back by half the shake amount, so a shake pulses the picture by a
                    // few percent.
                    if (!isReadySnipe && !inSnipeProcess) {
                        Tools.DrawImageNormal(g, im[0], 0 - im[0].getWidth() / 2 * scale_bg, 0 - im[0].getHeight() / 2 * scale_bg, 0, 0, im[0].getWidth(), im[0].getHeight(), 0.8f + scale_bg, 0.8f + scale_bg, 0, paint);
                        roleMag.paint(g, paint);
                        PropManager.getInstance().paint(g, paint);
                        featuresManager.paint(g, paint);
                        // The gift icon at 700, 240 lines up with the tap rectangle 700 to 800 by
                        // 240 to 312 in ACTION_DOWN; which icon shows depends on whether the rich
                        // bag is bought.
                        if (gameMode != JINGZHENG) {
                            if (!(GameData.getInstance().getIsBuyRichBag())) {
                                g.drawBitmap(im[22], 700, 240, paint);
                            } else {
                                g.drawBitmap(im[25], 700, 240, paint);
                            }
                        }
                    }
                    // Scope view: the background is stretched to three screens and shifted so
                    // world_x, world_y lands at the screen centre. With Iw 800 and world_x 1200,
                    // dx is 400 - 1200 = -800, so world pixel 1200 is drawn at x 400.
                    if (isReadySnipe) {

                        float dx = MainView.v.Iw / 2 - world_x;
                        float dy = MainView.v.Ih / 2 - world_y;
                        g.drawBitmap(im[0], new Rect(0, 0, im[0].getWidth(), im[0].getHeight()), new RectF(dx, dy, MainView.v.Iw * 3 + dx, MainView.v.Ih * 3 + dy), paint);
                        roleMag.paint(g, paint);
                        PropManager.getInstance().paint(g, paint);
                        featuresManager.paint(g, paint);
                        plControl.paint(g, paint);
                    }

                    // Zoom animation: the stretch factor is inSinpeMultiple, growing from 1 toward
                    // 3, with pro_x, pro_y placed at the screen centre.
                    if (inSnipeProcess) {
                        float dx = MainView.v.Iw / 2 - pro_x;
                        float dy = MainView.v.Ih / 2 - pro_y;
                        g.drawBitmap(im[0], new Rect(0, 0, im[0].getWidth(), im[0].getHeight()), new RectF(dx, dy, MainView.v.Iw * inSinpeMultiple + dx, MainView.v.Ih * inSinpeMultiple + dy), paint);
                        roleMag.paint(g, paint);
                        PropManager.getInstance().paint(g, paint);
                        featuresManager.paint(g, paint);
                        plControl.paint(g, paint);
                    }


                    // The slaughter stage banner goes over the scene but under the HUD.
                    if (slaughterProgress) {
                        slaughterProgress(g, paint);
                    }
                    gameUI.paint(g, paint);
                    fManagerO.paint(g, paint);
                    if (hitShotTime > 0) {
                        g.drawBitmap(im[1], 331, 52, paint);
                    }
                    // Competitive score popups for the player and the robot.
                    if (gameMode == JINGZHENG) {
                        complate_title(g, paint);
                    }
                    // Hostage popup text: red penalty text after the player kills a hostage (type
                    // 0), white bonus text after a rescue.
                    if (hitRenzhiTitleTime > 0) {
                        paint.setTextSize(22);
                        if (hitRenzhiTitleType == 0) {
                            paint.setColor(Color.RED);
                            g.drawText("击杀人质分数-50", 330, 400, paint);
                        } else {
                            paint.setColor(Color.WHITE);
                            g.drawText("拯救人质分数+50", 330, 400, paint);
                        }
                    }

                }
                // Weapon durability dialog: weapon[3] is the repair price shown here and charged
                // in ACTION_UP.
                if (title) {
                    int weaponID = GameData.getInstance().getWeaponID();
                    float weapon[] = PropsData.getInstance().getWeaponData(weaponID);
                    g.drawBitmap(im[2], 251, 135, paint);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(25);
                    g.drawText("您的武器没有耐久了", 290, 200, paint);

                    paint.setTextSize(20);
                    g.drawBitmap(im[4], 375, 233, paint);
                    g.drawText("修复        " + (int) weapon[3], 330, 252, paint);
                    Tools.drawImageAlpha(g, im[3], 337, 280, alpha[0], paint);
                    Tools.drawImageAlpha(g, im[24], 500, 130, alpha[1], paint);
                }

                // Countdown image for introduce_num 0 to 3; the last one sits at a slightly
                // different position.
                if (introduce) {
                    g.drawBitmap(im[6], 246, 110, paint);
                    if (introduce_num == 0) {
                        g.drawBitmap(im[7], 365, 287, paint);
                    }
                    if (introduce_num == 1) {
                        g.drawBitmap(im[8], 365, 287, paint);
                    }
                    if (introduce_num == 2) {
                        g.drawBitmap(im[9], 365, 287, paint);
                    }
                    if (introduce_num == 3) {
                        g.drawBitmap(im[10], 352, 293, paint);
                    }
                }

                if (winAniamation) {
                    drawSs(g, paint);
                }

                // All-kill button at the left edge, drawn at allKill_alpha: the charge count from
                // AllKillNum, and the 3000 price when no charges are left, matching the gold that
                // ACTION_DOWN charges.
                if (gameMode != JINGZHENG) {
                    paint.setAlpha(allKill_alpha);
                    Tools.DrawImageNormal(g, im[34], -10, 130, 0, 0, im[34].getWidth(), im[34].getHeight(), 1, 1, 0, paint);
                    Tools.DrawImageNormal(g, im[35], -10, 130, 0, 0, im[35].getWidth(), im[35].getHeight(), 1, 1, allKill_angle, paint);
                    g.drawBitmap(im[66], 0, 130, paint);
                    drawNum2(g, im[68], GameData.getInstance().AllKillNum, 23, 135, 19 - 5, 25 - 8, paint);
                    g.drawBitmap(im[65], -5, 216, paint);
                    if (GameData.getInstance().AllKillNum == 0){
                        g.drawBitmap(im[67], 0, 227, paint);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(15);
                        g.drawText("3000", 30, 245, paint);
                    }
                    // Restores full alpha so later draws on the shared paint are not faded.
                    paint.setAlpha(255);
                }

                allKillAnimation(g, paint);

            } else {
                result.paint(g, paint);
            }

            // Tutorial hints by pStep; steps 1 and 2 also draw the player controls so the hint can
            // point at them, and step 4 draws a legend of HUD elements with rotated arrows.
            if (!pointStep[2]) {
                if(pStep==0){
                    g.drawBitmap(im[11], 300, 200, paint);
                    paint.setTextSize(20);
                    paint.setColor(Color.WHITE);
                    g.drawText("点击屏幕开启狙镜", 320, 240, paint);
                    g.drawBitmap(im[23], 380, 240, paint);
                }
                if(pStep==1){
                    plControl.paint(g, paint);
                    g.drawBitmap(im[11], 150, 300, paint);
                    paint.setTextSize(20);
                    paint.setColor(Color.WHITE);
                    g.drawText("点击虚拟键控制", 175, 340, paint);
                    g.drawText("方向瞄准敌人", 180, 360, paint);
                    g.drawBitmap(im[23], 85, 385, paint);
                }
                if(pStep==2){
                    plControl.paint(g, paint);
                    g.drawBitmap(im[11], 430, 280, paint);
                    paint.setTextSize(18);
                    paint.setColor(Color.WHITE);
                    g.drawText("点击攻击键击杀敌人", 450, 325, paint);
                    g.drawBitmap(im[23], 700, 395, paint);
                }
                if(pStep==3){
                    g.drawBitmap(im[11], 430, 280, paint);
                    paint.setTextSize(20);
                    paint.setColor(Color.WHITE);
                    g.drawText("爆头可以提高伤害", 450, 325, paint);
                    g.drawBitmap(im[23], 700, 395, paint);
                }
                if(pStep==4){
                    g.drawBitmap(im[11], 300, 200, paint);
                    paint.setTextSize(20);
                    paint.setColor(Color.WHITE);
                    g.drawText("点击屏幕开始游戏", 320, 243, paint);
                    g.drawBitmap(im[12], 345, 340, paint);
                    Tools.DrawImage(g, im[13], 345 + 48, 340 + 53, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 90, false, paint);
                    g.drawBitmap(im[18], 345 + 15, 340 + 5, paint);
                    g.drawBitmap(im[12], 125 + 95, 0 + 1, paint);
                    Tools.DrawImage(g, im[13], 125 + 72, 0 + 6, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 180, false, paint);
                    g.drawBitmap(im[16], 105 + 125, 0 + 6, paint);
                    g.drawBitmap(im[12], 0 + 70, 0 + 90, paint);
                    Tools.DrawImage(g, im[13], 0 + 120, 0 + 67, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 270, false, paint);
                    g.drawBitmap(im[15], 0 + 85, 0 + 95, paint);

                    g.drawBitmap(im[12], 0 + 250 + 70, 0 + 55, paint);
                    Tools.DrawImage(g, im[13], 0 + 300 + 70, 0 + 35, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 270, false, paint);
                    g.drawBitmap(im[17], 0 + 315 + 20, 0 + 60, paint);
                    g.drawBitmap(im[12], 0 + 250 + 190, 0 + 55, paint);
                    Tools.DrawImage(g, im[13], 0 + 300 + 190, 0 + 35, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 270, false, paint);
                    g.drawBitmap(im[14], 0 + 250 + 205, 0 + 60, paint);

                    g.drawBitmap(im[12], 560, 0 + 1, paint);
                    Tools.DrawImage(g, im[13], 673, 0 + 6, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 0, false, paint);
                    g.drawBitmap(im[20], 575, 0 + 6, paint);
                    g.drawBitmap(im[12], 680, 0 + 90, paint);
                    Tools.DrawImage(g, im[13], 730, 0 + 67, 0, 0, im[13].getWidth(), im[13].getHeight(), 1, 1, 270, false, paint);
                    g.drawBitmap(im[19], 695, 0 + 95, paint);


                    g.drawBitmap(im[23], 380, 240, paint);

                }
            }
            if (taskIntroduce) {
                introduceTask(g, paint);
            }
            if (isWaring) {
                waring(g, paint);
            }

        }

    }

    /**
     * Picks the banner by progress_fi: the stage win art for the first 3000 ms, then the reward
     * art until slaughterProgressLogic ends the banner at 6000 ms.
     */
    public void slaughterProgress(Canvas g, Paint paint) {
        if (progress_fi < 3000) {
            sla_win(g, paint);
        } else {
            sla_up(g, paint);
        }
    }

    /**
     * Grows the win art around the centre (400, 240) by scale_slaWin, and adds the stage number
     * from 500 ms on.
     */
    public void sla_win(Canvas g, Paint paint) {
        Tools.DrawImageNormal(g, im[42], 400 - im[42].getWidth() / 2 * scale_slaWin, 240 - im[42].getHeight() / 2 * scale_slaWin, 0, 0, im[42].getWidth(), im[42].getHeight(), scale_slaWin, scale_slaWin, 0, paint);
        if (progress_fi >= 500 && progress_fi < 5000) {
            g.drawBitmap(im[43], 220, 110, paint);
            g.drawBitmap(im[44], 220 + 240, 110, paint);
            drawNum3(g, im[45], slaughterStage, 430, 120, 70, 120, paint);
        }
    }

    public void sla_reward(Canvas g, Paint paint) {
    }

    /**
     * Shows the next stage number, slaughterStage + 1, and a weapon picture and caption for the
     * stage just finished; stages 9 and up share the last pair.
     */
    public void sla_up(Canvas g, Paint paint) {
        g.drawBitmap(im[46], 400 - im[46].getWidth() / 2, 240 - im[46].getHeight() / 2, paint);
        g.drawBitmap(im[47], 310, 130, paint);
        g.drawBitmap(im[48], 430, 130, paint);
        Tools.drawNum(g, im[49], slaughterStage + 1, 415, 140, 19, 33, paint);
        int xx = 500;
        int yy = 310;
        if (slaughterStage == 1) {
            Tools.DrawImage(g, im[52], 400 - im[52].getWidth() / 2, 285 - im[52].getHeight() / 2, 0, 0, im[52].getWidth(), im[52].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[70], xx, yy, paint);
        }
        if (slaughterStage == 2) {
            Tools.DrawImage(g, im[53], 400 - im[53].getWidth() / 2, 285 - im[53].getHeight() / 2, 0, 0, im[53].getWidth(), im[53].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[71], xx, yy, paint);
        }
        if (slaughterStage == 3) {
            Tools.DrawImage(g, im[54], 400 - im[54].getWidth() / 2, 285 - im[54].getHeight() / 2, 0, 0, im[54].getWidth(), im[54].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[72], xx, yy, paint);
        }
        if (slaughterStage == 4) {
            Tools.DrawImage(g, im[55], 400 - im[55].getWidth() / 2, 285 - im[55].getHeight() / 2, 0, 0, im[55].getWidth(), im[55].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[73], xx, yy, paint);
        }
        if (slaughterStage == 5) {
            Tools.DrawImage(g, im[56], 400 - im[56].getWidth() / 2, 285 - im[56].getHeight() / 2, 0, 0, im[56].getWidth(), im[56].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[74], 445, yy, paint);
        }
        if (slaughterStage == 6) {
            Tools.DrawImage(g, im[57], 400 - im[57].getWidth() / 2, 285 - im[57].getHeight() / 2, 0, 0, im[57].getWidth(), im[57].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[75], xx, yy, paint);
        }
        if (slaughterStage == 7) {
            Tools.DrawImage(g, im[58], 400 - im[58].getWidth() / 2, 285 - im[58].getHeight() / 2, 0, 0, im[58].getWidth(), im[58].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[76], 445, yy, paint);
        }
        if (slaughterStage == 8) {
            Tools.DrawImage(g, im[59], 400 - im[59].getWidth() / 2, 285 - im[59].getHeight() / 2, 0, 0, im[59].getWidth(), im[59].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[77], 445, yy, paint);
        }
        if (slaughterStage >= 9) {
            Tools.DrawImage(g, im[51], 400 - im[51].getWidth() / 2, 285 - im[51].getHeight() / 2, 0, 0, im[51].getWidth(), im[51].getHeight(), 1, 1, 0, false, paint);
            g.drawBitmap(im[78], 445, yy, paint);
        }
    }

    /**
     * Advances the banner by frame time: scale_slaWin climbs 1/500 per ms, so a 20 ms frame adds
     * 0.04 and the art is full size after 500 ms. At 6000 ms the next stage starts with 10
     * enemies, and unNorLevel climbs by 5 up to 53, e.g. 51 becomes 53 rather than 56.
     */
    public void slaughterProgressLogic() {
        if (slaughterProgress) {
            scale_slaWin += MainView.v.performTime * 1.0f / 500.0f;
            if (scale_slaWin >= 1) {
                scale_slaWin = 1;
            }
            progress_fi += MainView.v.performTime;
            if (progress_fi >= 6000) {
                progress_fi = 0;
                slaughterProgress = false;
                GameData.getInstance().setEnemyNum(10);
                unNorLevel += 5;
                slaughterStage++;
                if (unNorLevel >= 53){
                    unNorLevel = 53;
                }
                // Weapon offers after a stage, skipped when the player's weapon ID is 1: entering
                // stage 3, 7, 8 or 9 with a lower weapon ID offers weapon 5, 7, 8 or 9, and every
                // stage above 12 offers weapon 1.
                int id = GameData.getInstance().getWeaponID();
                if(id!=1) {
                    if (slaughterStage == 3) {
                        if (id < slaughterStage) {
                            MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
                            MainView.v.gTitle.setWqID(5);
                            MainView.v.gTitle.setIsShow();
                        }

                    }
                    if (slaughterStage == 7) {
                        if (id < slaughterStage) {
                            MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
                            MainView.v.gTitle.setWqID(7);
                            MainView.v.gTitle.setIsShow();
                        }

                    }
                    if (slaughterStage == 8) {
                        if (id < slaughterStage) {
                            MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
                            MainView.v.gTitle.setWqID(8);
                            MainView.v.gTitle.setIsShow();
                        }

                    }
                    if (slaughterStage == 9) {
                        if (id < slaughterStage) {
                            MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
                            MainView.v.gTitle.setWqID(9);
                            MainView.v.gTitle.setIsShow();
                        }

                    }
                    if (slaughterStage > 12) {
                        MainView.v.gTitle.whichTitle(GameTitle.WUQILIBAO);
                        MainView.v.gTitle.setWqID(1);
                        MainView.v.gTitle.setIsShow();
                    }
                }
            }
        }
    }

    /**
     * Blinks the boss warning: waringT runs 0 to 29 in 30 ms ticks and the banner shows for the
     * first 15, so about 450 ms on and 450 ms off.
     */
    public void waring(Canvas g, Paint paint) {
        if (waringT < 15) {
            g.drawBitmap(im[32], 0, 240 - im[32].getHeight() / 2, paint);
        }
    }

    /**
     * Draws the two kill counters and the hostage popups at their current fade alphas. The
     * player's counter is kills since construction, and drawNum renders only counts below 100.
     */
    public void complate_title(Canvas g, Paint paint) {
        int mNum = GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum;
        int eNum = robot_hitEnemy;
        if (GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum > 0) {
            paint.setAlpha(alpha_mShow);
            g.drawBitmap(im[36], 10, 120, paint);
            drawNum(g, im[38], mNum, 122, 109, 28 + 17, 25 + 24, paint);
            g.drawBitmap(im[39], 120 + 13, 103, paint);
            paint.setAlpha(255);
        }
        if (robot_hitEnemy > 0) {
            paint.setAlpha(alpha_yShow);
            g.drawBitmap(im[37], 600, 120, paint);
            drawNum(g, im[38], eNum, 712, 109, 28 + 17, 25 + 24, paint);
            g.drawBitmap(im[39], 600 + 128, 103, paint);
            paint.setAlpha(255);
        }

        // The player's popup uses the -50 art after a hostage kill and the +50 art after a rescue;
        // the robot's popup always uses the +50 art, matching its only hostage outcome in
        // runGameTime.
        if (hitRenzhiTitleType == 0) {
            paint.setAlpha(alpha_myShow);
            g.drawBitmap(im[40], 40, 180, paint);
            paint.setAlpha(255);
        } else {
            paint.setAlpha(alpha_myShow);
            g.drawBitmap(im[41], 40, 180, paint);
            paint.setAlpha(255);
        }

        paint.setAlpha(alpha_yourShow);
        g.drawBitmap(im[41], 630, 180, paint);
        paint.setAlpha(255);
    }

    /**
     * Task card text by finishType; the progress counters read 0 because the card is shown only at
     * round start.
     */
    public void introduceTask(Canvas g, Paint paint) {
        paint.setColor(Color.WHITE);
        paint.setTextSize(25);
        g.drawBitmap(im[31], 400 - im[31].getWidth() / 2, 240 - im[31].getHeight() / 2, paint);
        switch (finishType) {
            case 1:
                g.drawText("任务：限时击杀", 320, 210, paint);
                g.drawText("在限定时间击杀  0/" + finishNum + " 名敌人", 270, 260, paint);
                break;
            case 2:
                g.drawText("任务：爆头击杀", 320, 210, paint);
                g.drawText("爆头击杀  0/" + finishNum + "名敌人", 300, 260, paint);
                break;
            case 3:
                g.drawText("任务：激战BOSS", 320, 210, paint);
                g.drawText("击杀最终BOSS", 330, 260, paint);
                break;
            case 4:
                g.drawText("任务：解救人质", 320, 210, paint);
                g.drawText("营救  0/" + finishNum + " 名人质", 330, 260, paint);
                break;
        }
    }

    /**
     * Draws the win layers back to front, each scaled around the centre and faded by the values
     * renwuFinish advances.
     */
    public void drawSs(Canvas g, Paint paint) {
        paint.setAlpha(pic_alpha_guang);
        Tools.DrawImageNormal(g, im[29], 400 - im[29].getWidth() / 2 * pic_scale_guang, 240 - im[29].getHeight() / 2 * pic_scale_guang, 0, 0, im[29].getWidth(), im[29].getHeight(), pic_scale_guang, pic_scale_guang, 0, paint);
        paint.setAlpha(pic_alpha_chibangguang);
        Tools.DrawImageNormal(g, im[28], 400 - im[28].getWidth() / 2 * pic_scale_chibangguang, 240 - im[28].getHeight() / 2 * pic_scale_chibangguang, 0, 0, im[28].getWidth(), im[28].getHeight(), pic_scale_chibangguang, pic_scale_chibangguang, 0, paint);
        paint.setAlpha(pic_alpha_chibang);
        Tools.DrawImageNormal(g, im[27], 400 - im[27].getWidth() / 2 * pic_scale_chibang, 240 - im[27].getHeight() / 2 * pic_scale_chibang, 0, 0, im[27].getWidth(), im[27].getHeight(), pic_scale_chibang, pic_scale_chibang, 0, paint);
        paint.setAlpha(255);
        if (pic_scale_renwu >= 1) {
            g.drawBitmap(im[30], 400 - im[30].getWidth() / 2, 210 - im[30].getHeight() / 2, paint);
        }
        paint.setAlpha(pic_alpha_renwu);
        Tools.DrawImageNormal(g, im[26], 400 - im[26].getWidth() / 2 * pic_scale_renwu, 240 - im[26].getHeight() / 2 * pic_scale_renwu, 0, 0, im[26].getWidth(), im[26].getHeight(), pic_scale_renwu, pic_scale_renwu, 0, paint);
        paint.setAlpha(255);
    }

    /**
     * Dims the screen, then draws phase one, a black band with the sweeping line, while
     * scale_allKill is still exactly 5, or phase two, the title shrinking toward 1. The exact
     * float test holds because 5 is assigned directly and only changes after the sweep finishes.
     */
    public void allKillAnimation(Canvas g, Paint paint) {
        if (playAllKillAnimation) {
            // 0x88000000 is black at alpha 0x88 (136 of 255), a half-dark overlay.
            paint.setColor(0x88000000);
            g.drawRect(0, 0, 800, 480, paint);
            if (scale_allKill == 5) {
                paint.setColor(Color.BLACK);
                g.drawRect(0, 210, 800, 210 + 60, paint);
                g.drawBitmap(im[33], all_x - 1257, 169, paint);
            } else {
                Tools.DrawImageNormal(g, im[69], 400 - im[69].getWidth() / 2 * scale_allKill, 240 - im[69].getHeight() / 2 * scale_allKill, 0, 0, im[69].getWidth(), im[69].getHeight(), scale_allKill, scale_allKill, 0, paint);
            }
        }
    }

    public void allKillAll(Canvas g, Paint paint) {
    }

    /**
     * Drives both phases by frame time: all_x rises 1000/400 px per ms (50 px in a 20 ms frame) to
     * 1000, then scale_allKill falls 5/400 per ms to 1, then the fire sound plays once, and after
     * a further 400 ms the animation stops and launchAllKill applies the effect.
     */
    public void allKillLogic() {
        if (playAllKillAnimation) {
            all_x += MainView.v.performTime * 1000 / 400;
            if (all_x >= 1000) {
                all_x = 1000;
                if (scale_allKill <= 1) {
                    scale_allKill = 1;
                    if (!soundPlay) {
                        soundPlay = true;
                        SoundPlayer.playSound(R.raw.fg_fire);
                    }
                    allKill_fi += MainView.v.performTime;
                    if (allKill_fi > 400) {
                        allKill_fi = 0;
                        playAllKillAnimation = false;
                        launchAllKill();
                    }
                } else {
                    scale_allKill -= 5f * MainView.v.performTime / 400;

                }
            }
        }
    }

    /**
     * Runs one step per update: frames 1 to 8 move scale_bg by +, -, -, +, +, -, -, + 0.02, which
     * sums to zero, frame 9 changes nothing, and frame 10 resets the counter and clears isShake.
     */
    public void ShockScreen() {
        if (isShake) {
            fi_scale_bg++;
            if (fi_scale_bg == 1) {
                scale_bg += 0.02f;
            }
            if (fi_scale_bg == 2) {
                scale_bg -= 0.02f;
            }
            if (fi_scale_bg == 3) {
                scale_bg -= 0.02f;
            }
            if (fi_scale_bg == 4) {
                scale_bg += 0.02f;
            }
            if (fi_scale_bg == 5) {
                scale_bg += 0.02f;
            }
            if (fi_scale_bg == 6) {
                scale_bg -= 0.02f;
            }
            if (fi_scale_bg == 7) {
                scale_bg -= 0.02f;
            }
            if (fi_scale_bg == 8) {
                scale_bg += 0.02f;
            }
            if (fi_scale_bg > 9) {
                fi_scale_bg = 0;
                isShake = false;
            }
        }
    }

    /**
     * Per-frame logic in order: pending exits first; otherwise, only while the title overlay is
     * hidden, the all-kill timers, the one-time start, mode rules and the managers. isClose pays
     * rewards and opens the result panel; isCloseTwo and isCloseThree leave for the warehouse
     * screen.
     */
    @Override
    public void update() {
        // The exit waits until closeTime passes 10, so a few more frames pass before resources are
        // released.
        if (isClose) {
            closeTime++;
            if (closeTime > 10) {
                isClose = false;
                // Handed over before destory nulls im, so the result panel keeps the map
                // background.
                result.setBitmap(im[0]);
                title = false;
                destory();
                // Stats of the current weapon; index 5 scales gold rewards and index 6 competitive
                // points.
                float[] weaponAdd = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());
                // In normal mode this class sets isClose only from the win animation, so this
                // branch is the win.
                if (gameMode == NORMODE) {
                    gameOver = true;
                    // Stops every main-timer task so no spawn or clock tick runs under the result
                    // panel.
                    timer.cancel();
                    timer = null;
                    result.initialize();
                    result.setResult(SUCCESS);
                    GameData.getInstance().setWinLevelNum(GameData.getInstance().getWinLevelNum() + 1);
                    result.setResultMode(GAMERESULT);

                    isAllKilling = false;
                    playAllKillAnimation = false;

                    // First clear only: gold per level enemy is (int)(150 + weaponAdd[5] * 100)
                    // for VIP, with 100 as the base otherwise. With 10 enemies and weaponAdd[5]
                    // 0.2, VIP gets 10 * 170 = 1700 and others 10 * 120 = 1200.
                    boolean data[] = GameData.getInstance().getmThroughLevel();
                    if (!data[GameData.getInstance().getmSelectgameLevel() - 1]) {
                        firstThough = true;
                        if (GameData.getInstance().getIsVip()) {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel()) * (int) (150.0f + weaponAdd[5] * 100);
                            GameData.getInstance().setmGlod(String.valueOf(glod));
                        } else {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel()) * (int) (100.0f + weaponAdd[5] * 100);
                            GameData.getInstance().setmGlod(String.valueOf(glod));
                        }

                        // Plays the unlock animation when this is not the ninth level of a group
                        // and the next level is not yet cleared; choice_part is the group, level /
                        // 9 + 1 capped at 6, so level 10 gives 2.
                        if ((GameData.getInstance().getmSelectgameLevel() % 9 != 0) && (!data[GameData.getInstance().getmSelectgameLevel() - 1]) && (!data[GameData.getInstance().getmSelectgameLevel()])) {
                            GameData.getInstance().isPlayAnimation = true;
                            GameData.getInstance().choice_part = (GameData.getInstance().getmSelectgameLevel() / 9 + 1);
                            if (GameData.getInstance().choice_part >= 6) {
                                GameData.getInstance().choice_part = 6;
                            }
                        }
                    }
                    // Every win adds the level's enemy count to the ammunition of the current
                    // weapon, then marks the level cleared and stores the flags.
                    int[] bullet = GameData.getInstance().getAmuntiton();
                    bullet[GameData.getInstance().getWeaponID()] += MapData.getInstance().getEnemyNum(GameData.getInstance().getmSelectgameLevel());
                    data[GameData.getInstance().getmSelectgameLevel() - 1] = true;
                    GameData.getInstance().setmThroughLevel(data);
                } else {
                    // Non-normal rounds, ended by gameOver, arrive here; firstThough is set for
                    // them on every end.
                    gamePause = false;
                    gameOver = true;
                    result.initialize();
                    firstThough = true;

                    // Slaughter pays per kill made this round at the same per-enemy rates as the
                    // first-clear bonus, and adds the same number of kills as ammunition.
                    if (gameMode == SLAUGHTERMODE) {
                        if (GameData.getInstance().getIsVip()) {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += (GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (int) (150.0f + weaponAdd[5] * 100);
                            GameData.getInstance().setmGlod(String.valueOf(glod));
                        } else {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += (GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (int) (100.0f + weaponAdd[5] * 100);
                            GameData.getInstance().setmGlod(String.valueOf(glod));
                        }

                        int[] bullet = GameData.getInstance().getAmuntiton();
                        bullet[GameData.getInstance().getWeaponID()] += (GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum);

                        // When entered from the contest, a new best score is stored and uploaded;
                        // the callback posts message 4 to the main handler, then reads the ret
                        // field of the JSON reply and logs 200 or 100.
                        if(GameData.getInstance().enterContend==true) {
                            int score = Integer.parseInt(GameData.getInstance().zbScore);
                            int HighScore = Integer.parseInt(GameData.getInstance().TheHighzbScore);
                            System.out.println("highScore = " + HighScore);
                            System.out.println("zbScore = " + GameData.getInstance().zbScore);
                            if (HighScore < score) {
                                HighScore = score;
                                GameData.getInstance().TheHighzbScore = String.valueOf(HighScore);
                                GameWareHouse.httpConect("upload", null, null, null, GameData.getInstance().TheHighzbScore, null, new MyHttpCallback() {
                                    @Override
                                    public void response(String _ret) {
                                        System.out.println("链接上了");
                                        Message message1 = new Message();
                                        message1.what = 4;
                                        Main.context.mHandler.sendMessage(message1);
                                        try {
                                            JSONTokener jsonParser = new JSONTokener(_ret);
                                            JSONObject person = (JSONObject) jsonParser.nextValue();
                                            String name = person.getString("ret");
                                            if (name.equals("200")) {
                                                System.out.println("上传成功");
                                            }
                                            if (name.equals("100")) {
                                                System.out.println("上传失败");
                                            }

                                        } catch (JSONException ex) {
                                            ex.printStackTrace();
                                            System.out.println("上传连接失败");
                                        }

                                    }
                                });
                            }
                        }

                    }


                    // Ties go to the robot: only a score strictly above robot_score wins.
                    if (gameMode == JINGZHENG) {
                        if(robot_score>=complete_score){
                            result.setResult(FAILURE);
                        }else{
                            result.setResult(SUCCESS);
                        }
                        // Gold is half the player's score times (int)(7.5 + weaponAdd[5] * 5) for
                        // VIP. With score 150 and weaponAdd[5] 0.2 that is 75 * 8 = 600; the
                        // non-VIP rate (int)(5 + 1) = 6 gives 450.
                        if (GameData.getInstance().getIsVip()) {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += (complete_score/2) * (int) (7.5 + weaponAdd[5] * 5);
                            GameData.getInstance().setmGlod(String.valueOf(glod));

                            // Points go only to a winner: kills this round times (1.5 +
                            // weaponAdd[6]) for VIP, or (1.0 + weaponAdd[6]) otherwise, doubled
                            // while GameData.h is 20 to 22. Ten kills with weaponAdd[6] 0.5 give
                            // 20 for VIP or 15 otherwise, and 40 or 30 when doubled.
                            if(robot_score<complete_score) {
                                if (GameData.getInstance().h >= 20 && GameData.getInstance().h <= 22) {
                                    GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral() + (int) ((GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (1.5f + weaponAdd[6] * 1.0f) * 2));
                                } else {
                                    GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral() + (int) ((GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (1.5f + weaponAdd[6] * 1.0f)));
                                }
                            }
                        } else {
                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                            glod += (complete_score/2) * (int) (5 + weaponAdd[5] * 5);
                            GameData.getInstance().setmGlod(String.valueOf(glod));

                            if(robot_score<complete_score) {
                                if (GameData.getInstance().h >= 20 && GameData.getInstance().h <= 22) {
                                    GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral() + (int) ((GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (1.0f + weaponAdd[6] * 1.0f) * 2));
                                } else {
                                    GameData.getInstance().setmIntegral(GameData.getInstance().getmIntegral() + (int) ((GameData.getInstance().getHitEnemyNum() - initialHitEnemyNum) * (1.0f + weaponAdd[6] * 1.0f)));
                                }
                            }
                        }
                    } else {
                        // Any mode other than competitive shows FAILURE here, slaughter included.
                        result.setResult(FAILURE);
                    }

                    if (gameMode == JINGZHENG) {
                        result.setResultMode(SPORTRESULT);
                    } else {
                        result.setResultMode(GAMERESULT);
                    }
                }
            }


        } else if (isCloseTwo) {
            // Normal-mode end from gameOver: after the same delay, roles and effects are cleared
            // and the warehouse screen loads with isOutGold and isComingFromFH set; there is no
            // result panel and no reward.
            closeTime++;
            if (closeTime > 10) {
                isCloseTwo = false;
                RoleManager.getInstance().destroyRole();
                FeaturesManager.getInstance().destroyFeatures();
                FeatureManagerO.getInstance().destroyFeatures();
                MainView.v.switchScreen(new Loader(new GameWareHouse()));
                GameData.getInstance().setIsOutGold(true);
                GameData.getInstance().isComingFromFH = true;
            }
        } else if (isCloseThree) {
            // Leaves for the warehouse like isCloseTwo, but also stops the main timer and saves
            // GameData first.
            closeTime++;
            if (closeTime > 10) {
                isCloseThree = false;
                timer.cancel();
                timer = null;
                GameData.getInstance().saveData();
                FeatureManagerO.getInstance().destroyFeatures();
                RoleManager.getInstance().destroyRole();
                FeaturesManager.getInstance().destroyFeatures();
                MainView.v.switchScreen(new Loader(new GameWareHouse()));
            }
        } else if (MainView.v.gTitle.isHide) {
            // All-kill button timing: the 1000 ms launch window ends with the icon at alpha 100,
            // the 5000 ms cooldown counts down only outside that window, and the alpha recovers by
            // 155 over 3000 ms back to 255.
            allKillLogic();

            if (isAllKilling) {
                allKillTime += MainView.v.performTime;
                if (allKillTime >= 1000) {
                    allKillTime = 0;
                    isAllKilling = false;
                    allKill_alpha = 100;
                }
            }
            if (!isAllKilling) {
                allKillCDTime -= MainView.v.performTime;
                if (allKillCDTime <= 0) {
                    allKillCDTime = 0;
                }
                allKill_alpha += MainView.v.performTime * (255 - 100) / 3000;
                if (allKill_alpha >= 255) {
                    allKill_alpha = 255;
                }
            }
            // Only a fully recovered icon spins, at 360 degrees per 2000 ms, wrapping back to 0 at
            // 3600.
            if (allKill_alpha == 255) {
                allKill_angle += MainView.v.performTime * 360 / 2000;
                if (allKill_angle >= 3600) {
                    allKill_angle = 0;
                }
            }



            // First pass: music if enabled, a save, the opening spawns, then every round timer.
            // createEnemy's first tick waits 3000 ms, so the opening spawns come first;
            // introduceTime runs only in competitive mode, whose constructor created
            // timer_introduceTime.
            if (!startData) {
                startData = true;
                screenID = GameData.GameScreemID;
                if (GameData.getInstance().getIsSoundOpen()) {
                    SoundPlayer.startMusic(Main.context, 1);
                }
                GameData.getInstance().saveData();
                createEnemyOnStart();
                runGameTime();
                createEnemy();
                renwuFinish();
                plControl.shotAlphaCD();
                gameUI.jiaxue();
                gameUI.standOrDown();
                if (gameMode == JINGZHENG) {
                    introduceTime();
                }
                if (gameMode == NORMODE) {
                    introduceTimeDown();
                }
                plControl.isReady();
                plControl.breathe();
                tubiaoIsShow();

                // An unfinished tutorial starts the round frozen until its last hint is tapped.
                if(!pointStep[2]){
                    gamePause = true;
                }

                // Normal-mode offers by start count: start 3 offers VIP to non-VIP players and
                // LIBAO_10 to VIPs, start 7 offers LANMO if the rich bag is not bought, and after
                // 7 every fifth start offers one. Start 17 (10 past 7) tries LANMO, VIP, then
                // LIBAO_10; start 12 (5 past 7) tries VIP, LANMO, then LIBAO_10.
                if(gameMode == NORMODE){
                    if(GameData.getInstance().getStartGameNum()==3){
                        if(!(GameData.getInstance().getIsVip())){
                            if (gameMode == NORMODE) {
                                MainView.v.gTitle.whichTitle(GameTitle.VIP);
                                MainView.v.gTitle.setVipShow();
                            }
                        }else{
                            if (gameMode == NORMODE) {
                                MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                                MainView.v.gTitle.setIsShow();
                            }
                        }
                    }
                    if(GameData.getInstance().getStartGameNum()==7){
                        if(!(GameData.getInstance().getIsBuyRichBag())){
                            MainView.v.gTitle.whichTitle(GameTitle.LANMO);
                            MainView.v.gTitle.setIsShow();
                        }
                    }
                    if(GameData.getInstance().getStartGameNum() > 7){
                        int num = GameData.getInstance().getStartGameNum() - 7;
                        if(num % 5 == 0){
                            if(num % 10 == 0){
                                if(!(GameData.getInstance().getIsBuyRichBag())){
                                    MainView.v.gTitle.whichTitle(GameTitle.LANMO);
                                    MainView.v.gTitle.setIsShow();
                                }else if(!(GameData.getInstance().getIsVip())){
                                    if (gameMode == NORMODE) {
                                        MainView.v.gTitle.whichTitle(GameTitle.VIP);
                                        MainView.v.gTitle.setVipShow();
                                    }
                                }else if(!(GameData.getInstance().getIsBuyTenBag())){
                                    if (gameMode == NORMODE) {
                                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                                        MainView.v.gTitle.setIsShow();
                                    }
                                }
                            }else{
                                if(!(GameData.getInstance().getIsVip())){
                                    if (gameMode == NORMODE) {
                                        MainView.v.gTitle.whichTitle(GameTitle.VIP);
                                        MainView.v.gTitle.setVipShow();
                                    }
                                }else if(!(GameData.getInstance().getIsBuyRichBag())){
                                    MainView.v.gTitle.whichTitle(GameTitle.LANMO);
                                    MainView.v.gTitle.setIsShow();
                                }else if(!(GameData.getInstance().getIsBuyTenBag())){
                                    if (gameMode == NORMODE) {
                                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                                        MainView.v.gTitle.setIsShow();
                                    }
                                }
                            }
                        }
                    }
                }
                // Slaughter shows the LIBAO_10 offer on the 3rd and 7th start and on every fifth
                // start after the 7th, i.e. 12, 17 and so on.
                if(gameMode == SLAUGHTERMODE){
                    if(GameData.getInstance().startSLGameNum==3){
                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                        MainView.v.gTitle.setIsShow();
                    }
                    if(GameData.getInstance().startSLGameNum==7){
                        MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                        MainView.v.gTitle.setIsShow();
                    }
                    if(GameData.getInstance().startSLGameNum > 7){
                        int num = GameData.getInstance().startSLGameNum - 7;
                        if(num % 5 == 0){
                            MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                            MainView.v.gTitle.setIsShow();
                        }
                    }
                }


            }
            // After the round ends the result panel updates and any remaining roles are removed.
            if (gameOver) {
                result.update();
                if (roleMag.array.size() > 0) {
                    roleMag.destroyRole();
                }
            }
            // Mode rules, skipped while the pause panel is up.
            if (!isPause) {
                switch (gameMode) {
                    case NORMODE:
                        switch (finishType) {
                            case 1:
                                if (myTaskNum >= finishNum) {
                                    isFinishTask = true;
                                }
                                break;
                            case 2:
                                if (myTaskNum >= finishNum) {
                                    isFinishTask = true;
                                }
                                break;
                            // Boss task: once the regular enemies run out, the warning shows and
                            // the scope closes; after 100 warning ticks the boss for
                            // MapData.BOSS_id 1, 2 or 3 appears, once.
                            case 3:
                                if (!BOSSAppear) {
                                    if (GameData.getInstance().getEnemyNum() <= 0) {
                                        isWaring = true;
                                        // Closes the scope so the warning and the boss entry are
                                        // seen in the wide view.
                                        gs.setIsReadySnipe(false);

                                        if (waringTime >= 100) {
                                            isWaring = false;
                                            waringSoundTime = 0;
                                            BOSSAppear = true;
                                            if (MapData.getInstance().BOSS_id == 1) {
                                                roleMag.createBOSS(1);
                                            }
                                            if (MapData.getInstance().BOSS_id == 2) {
                                                roleMag.createBOSS(2);
                                            }
                                            if (MapData.getInstance().BOSS_id == 3) {
                                                roleMag.createBOSS(3);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (myTaskNum >= finishNum) {
                                    isFinishTask = true;
                                }
                                break;
                        }

                        // Running out of time marks death and freezes logic; this branch does not
                        // call gameOver itself.
                        if (!gameOver) {
                            if(!isDead) {
                                if (GameData.getInstance().getGameTime() <= 0) {
                                    isDead = true;
                                    gamePause = true;
                                }
                            }
                        }

                        // Unlike the time check just above, this hp check runs even after
                        // gameOver.
                        if (GameData.getInstance().getHp() <= 0) {
                            isDead = true;
                            gamePause = true;
                        }

                        // A met task starts the win animation and drops the scope back to the wide
                        // view.
                        if (!gameOver) {
                            if (isFinishTask) {
                                winAniamation = true;
                                gs.setIsReadySnipe(false);
                                gs.setSnipeState(0);
                            }
                        }

                        if ((gameMode == NORMODE) && (!gameOver)) {
                            if (!gamePause) {

                                // Tops up the field when fewer than 2 roles are up and enemies
                                // remain: with enemyNum 5 and one role up, 5 - 1 > 0, so one more
                                // spawns this frame. This runs every frame, alongside the 2500 ms
                                // createEnemy task.
                                if ((roleMag.array.size() < 2) && ((GameData.getInstance().getEnemyNum() - roleMag.array.size()) > 0) && (roleMag.array.size() <= MapData.getInstance().getEnemyMax(GameData.getInstance().getmSelectgameLevel()))) {
                                    float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
                                    int aa = 0;

                                    createEnemyAtDifferentPlace(data, aa, false);


                                }
                            }
                        }

                        break;
                    case SLAUGHTERMODE:
                        // Slaughter ends only when hp reaches 0.
                        if (!gameOver) {
                            if (GameData.getInstance().getHp() <= 0) {
                                gameOver();
                            }
                        }
                        break;
                    case JINGZHENG:
                        // Fades each popup by about 255 over 3000 ms of frame time and stops at 0.
                        alpha_myShow -= MainView.v.performTime * 255 / 3000;
                        if (alpha_myShow <= 0) {
                            alpha_myShow = 0;
                        }
                        alpha_yourShow -= MainView.v.performTime * 255 / 3000;
                        if (alpha_yourShow <= 0) {
                            alpha_yourShow = 0;
                        }
                        alpha_mShow -= MainView.v.performTime * 255 / 3000;
                        if (alpha_mShow <= 0) {
                            alpha_mShow = 0;
                        }
                        alpha_yShow -= MainView.v.performTime * 255 / 3000;
                        if (alpha_yShow <= 0) {
                            alpha_yShow = 0;
                        }
                        // Competitive rounds end on time, hp or enemies running out.
                        if (!gameOver) {
                            if (GameData.getInstance().getGameTime() <= 0
                                    || GameData.getInstance().getHp() <= 0
                                    || GameData.getInstance().getEnemyNum() <= 0) {
                                gameOver();
                            }
                        }

                        break;
                }

                // Game logic runs only while the round is neither over nor frozen.
                if (!gameOver) {
                    if(!gamePause) {
                        roleMag.update();
                        featuresManager.update();
                        gameUI.update();
                        fManagerO.update();
                        PropManager.getInstance().update();
                        plControl.update();
                        ShockScreen();
                        slaughterProgressLogic();
                        // Hp is capped at 1000 every frame, after the managers that may raise it.
                        if (GameData.getInstance().getHp() >= 1000) {
                            GameData.getInstance().setHp(1000);
                        }

                        // Auto-heal: at 150 hp or less one blood bag adds 500, e.g. 120 becomes
                        // 620, and the use is counted and shown at 730, 70.
                        if (GameData.getInstance().getHp() <= 150) {
                            if (GameData.getInstance().getmBloodBag() > 0) {
                                GameData.getInstance().setHp(GameData.getInstance().getHp() + 500);
                                GameData.getInstance().setmBloodBag(GameData.getInstance().getmBloodBag() - 1);
                                GameData.getInstance().setUseMedicalBag(GameData.getInstance().getUseMedicalBag() + 1);
                                FeatureManagerO.getInstance().createNum(1, 730, 70);
                            }
                        }

                        // Worn armor at 0 durability is repaired automatically for data[2] gold
                        // back to data[1] durability, but only when the player can pay; otherwise
                        // it stays at 0 and is checked again next frame.
                        if (GameData.getInstance().getArmorID() != GameData.NOTWEAR) {
                            int[] arror = GameData.getInstance().getmarmorLoss();
                            if (arror[GameData.getInstance().getArmorID()] <= 0) {
                                float[] data = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
                                int glod = Integer.parseInt(GameData.getInstance().getmGold());
                                if (glod >= (int) data[2]) {
                                    glod -= (int) data[2];
                                    GameData.getInstance().setmGlod(String.valueOf(glod));
                                    arror[GameData.getInstance().getArmorID()] = (int) data[1];
                                    FeatureManagerO.getInstance().createNum((int) data[2], 100, 50);
                                }
                            }
                        }
                    }
                }


            }

        }
    }


    /**
     * Touches are ignored while the title overlay, task card, countdown, boss warning or win
     * animation is up. During the tutorial taps drive its steps; afterwards they go to the
     * durability dialog, the result or pause panel, the all-kill button, the gift icon, or start a
     * zoom.
     */
    @Override
    public void ACTION_DOWN(float _x, float _y) {
        if (MainView.v.gTitle.isHide) {
            if (!taskIntroduce) {
                if (!introduce) {
                    if (!isWaring) {
                        if(!winAniamation){
                            if (!pointStep[2]) {
                                // A tap on the last hint ends the tutorial, unfreezes the round
                                // and adds one to myTaskNum.
                                if (pStep==4) {
                                    pointStep[2] = true;
                                    gamePause = false;
                                    myTaskNum++;
                                }
                                if(pStep==3){
                                    plControl.ACTION_DOWN(_x,_y);
                                }
                                if(pStep==2){
                                    plControl.ACTION_DOWN(_x,_y);
                                }
                                if(pStep==1) {
                                    plControl.ACTION_DOWN(_x, _y);
                                }
                                // The first hint opens the scope directly, centred on world point
                                // 1086, 825.
                                if(pStep==0){
                                    pStep=1;
                                    isReadySnipe = true;
                                    world_x = 1086;
                                    world_y = 825;
                                }
                            }else {
                                // The dialog only dims a pressed button here; ACTION_UP performs
                                // its action.
                                if (title) {
                                    if (_x > 337 && _x < 337 + im[3].getWidth()
                                            && _y > 280 && _y < 280 + im[3].getHeight()) {
                                        alpha[0] = 155;
                                    }

                                    if (_x > 500 && _x < 500 + im[24].getWidth()
                                            && _y > 130 && _y < 130 + im[24].getHeight()) {
                                        alpha[1] = 155;
                                        SoundPlayer.playSound(R.raw.button);
                                    }
                                } else {
                                    if (gameOver) {
                                        result.ACTION_DOWN(_x, _y);
                                    }
                                    if (isPause) {
                                        gPause.ACTION_DOWN(_x, _y);
                                    }
                                    // Nothing below runs after the round ends, during an all-kill,
                                    // or while the slaughter banner is up.
                                    if ((!gameOver)&&(!isAllKilling)&&(!playAllKillAnimation)) {
                                        if(!slaughterProgress) {
                                            // All-kill button at 0 to 80 by 130 to 210, ready only
                                            // when the cooldown is 0: a stored charge is used
                                            // first, else 3000 gold is paid, else the gift offer
                                            // opens with the not-enough-money title.
                                            if (gameMode != JINGZHENG && _x > 0 && _x < 80 && _y > 130 && _y < 210) {
                                                if (allKillCDTime == 0) {
                                                    if((!playAllKillAnimation)) {
                                                        if (GameData.getInstance().AllKillNum > 0) {
                                                            playAllKillAnimation = true;
                                                            GameData.getInstance().AllKillNum--;
                                                        } else {
                                                            int glod = Integer.parseInt(GameData.getInstance().getmGold());
                                                            if (glod >= 3000) {
                                                                glod -= 3000;
                                                                GameData.getInstance().setmGlod(String.valueOf(glod));
                                                                FeatureManagerO.getInstance().createNum(3000, 730, 70);
                                                                playAllKillAnimation = true;
                                                            } else {
                                                                MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
                                                                MainView.v.gTitle.setMoneyNotEnouthTitle();
                                                                MainView.v.gTitle.setIsShow();
                                                            }
                                                        }
                                                    }
                                                }

                                            } else {
                                                // In the wide view a tap on the gift icon opens its
                                                // offer and ends handling of this touch.
                                                if (!isReadySnipe && !inSnipeProcess && !isDead) {
                                                    if (gameMode != JINGZHENG) {
                                                        if (!(GameData.getInstance().getIsBuyRichBag())) {
                                                            if (_x > 700 && _x < 800 && _y > 240 && _y < 312) {
                                                                MainView.v.gTitle.whichTitle(GameTitle.LANMO);
                                                                MainView.v.gTitle.setIsShow();
                                                                return;
                                                            }
                                                        } else {
                                                            if (_x > 700 && _x < 800 && _y > 240 && _y < 312) {
                                                                MainView.v.gTitle.whichTitle(GameTitle.LIBAO_10);
                                                                MainView.v.gTitle.setIsShow();
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Taps while frozen, or on the top-left, top-right
                                                // and bottom-centre areas, start no zoom; they still
                                                // reach gameUI below.
                                                if (gamePause || (_x >= 0 && _x <= 100 && _y >= 0 && _y < 100) || (_x > 700 && _x < 800 && _y > 0 && _y < 60) || (_x > 370 && _x < 435 && _y > 415 && _y < 480)) {
                                                }
                                                else {
                                                    if (!isReadySnipe && !inSnipeProcess) {
                                                        fos_x = _x;
                                                        fos_y = _y;
                                                        // The touch is clamped to 74 to 727 by 80 to 400
                                                        // before it becomes the zoom target.
                                                        if (_x < 74) {
                                                            fos_x = 74;
                                                        }
                                                        if (_x > 727) {
                                                            fos_x = 727;

                                                        }
                                                        if (_y < 80) {
                                                            fos_y = 80;
                                                        }
                                                        if (_y > 400) {
                                                            fos_y = 400;
                                                        }
                                                        dis_x = fos_x - MainView.v.Iw / 2;
                                                        dis_y = fos_y - MainView.v.Ih / 2;

                                                        // Near the side edges px is the distance past 140 or
                                                        // 640; taking Iw as 800, fos_x 100 gives px -40 and
                                                        // dis_x 100 - 40 - 400 = -340.
                                                        if (fos_x <= 140) {
                                                            px = fos_x - 140;
                                                            dis_x = fos_x + px - MainView.v.Iw / 2;
                                                        }
                                                        if (fos_x >= 640) {
                                                            px = fos_x - 640;
                                                            dis_x = fos_x - px - MainView.v.Iw / 2;
                                                        }
                                                        if (fos_y <= 68) {
                                                            py = fos_y - 68;
                                                            dis_x = fos_y + py - MainView.v.Ih / 2;
                                                        }
                                                        if (fos_y >= 640 + 87) {
                                                            py = fos_y - 727;
                                                            dis_x = fos_y - py - MainView.v.Ih / 2;
                                                        }
                                                        // Starts the zoom unless isSafe is set: the world
                                                        // point is three times the clamped touch, so a tap
                                                        // at 300, 200 aims the scope at 900, 600, and a
                                                        // fresh Timer drives the animation.
                                                        if (!isSafe) {
                                                            inSnipeProcess = true;
                                                            snipeState = INSNIPEPROCESS;
                                                            plControl.isReady = true;
                                                            // The zoom starts from the screen centre plus the
                                                            // edge offset, times factor 1.
                                                            pro_x = (MainView.v.Iw / 2 + px) * inSinpeMultiple;
                                                            pro_y = (MainView.v.Ih / 2 + py) * inSinpeMultiple;
                                                            world_x = changeWorldCoordinate((int) fos_x);
                                                            world_y = changeWorldCoordinate((int) fos_y);
                                                            SoundPlayer.playSound(R.raw.openfream);
                                                            timer_startShoting = new Timer();
                                                            inSnipeProcess();
                                                        }

                                                    }

                                                    // In scope view the touch goes to the player
                                                    // controls.
                                                    if (isReadySnipe) {
                                                        plControl.ACTION_DOWN(_x, _y);
                                                    }
                                                }
                                                // The HUD sees every tap that gets this far,
                                                // including those in the excluded areas.
                                                gameUI.ACTION_DOWN(_x, _y);
                                            }

                                        }
                                    }
                                }
                            }


                        }

                    }

                }

            }

        }
    }

    /**
     * Acts only after the tutorial: the durability dialog's close button hides it and its confirm
     * button repairs the weapon; otherwise the release goes to the panels, the controls and the
     * HUD, and every button alpha returns to 255.
     */
    @Override
    public void ACTION_UP(float _x, float _y) {
        if (MainView.v.gTitle.isHide) {
            if (!taskIntroduce) {
                if (!introduce) {
                    if (pointStep[2]) {
                        if(title){
                            if (_x > 500 && _x < 500 + im[24].getWidth()
                                    && _y > 130 && _y < 130 + im[24].getHeight()) {

                                title = false;
                                alpha[1] = 255;
                            }

                            if (_x > 337 && _x < 337 + im[3].getWidth()
                                    && _y > 280 && _y < 280 + im[3].getHeight()) {
                                alpha[0] = 255;
                                // Repair costs weapon[3] gold and restores durability to
                                // weapon[2], then saves; without enough gold the LIBAO offer opens
                                // and the dialog stays up.
                                int weaponLoss[]  = GameData.getInstance().getmweaponLoss();
                                int weaponID = GameData.getInstance().getWeaponID();
                                float weapon[] =PropsData.getInstance().getWeaponData(weaponID);
                                int glod = Integer.parseInt(GameData.getInstance().getmGold());
                                if(glod>=weapon[3]){
                                    glod -= (int)weapon[3];
                                    GameData.getInstance().setmGlod(String.valueOf(glod));
                                    weaponLoss[weaponID] = (int)weapon[2];
                                    GameData.getInstance().setmweaponLoss(weaponLoss);
                                    FeatureManagerO.getInstance().createNum((int)weapon[3],710, 50);
                                    GameData.getInstance().saveData();
                                    title = false;
                                }else {
                                    MainView.v.gTitle.whichTitle(GameTitle.LIBAO);
                                    MainView.v.gTitle.setIsShow();
                                }
                            }

                        }else{
                            if (gameOver) {
                                result.ACTION_UP(_x, _y);
                            }
                            if (isPause) {
                                gPause.ACTION_UP(_x, _y);
                            }
                            if (!gameOver) {
                                if (!gamePause) {
                                    plControl.ACTION_UP(_x, _y);
                                }
                                gameUI.ACTION_UP(_x, _y);
                                // Clears the edge offset left from the last zoom target.
                                px = 0;
                            }
                            for (int aa = 0; aa < alpha.length; aa++) {
                                alpha[aa] = 255;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Touch aiming, used only when the gravity sensor setting is off: after plControl handles the
     * drag, the world point is clamped to 220 to 2150 by 240 to 1200.
     */
    @Override
    public void ACTION_MOVE(float _x, float _y, float _x1, float _y1) {
        if (MainView.v.gTitle.isHide) {
            if (!taskIntroduce) {
                if (!introduce) {
                    if (pointStep[2]) {
                        if (!title) {
                            if (gameOver) {
                                result.ACTION_MOVE(_x, _y, _x1, _y1);
                            }
                            if (isPause) {
                                gPause.ACTION_MOVE(_x, _y, _x1, _y1);
                            }
                            if (!gameOver) {
                                if (!gamePause) {
                                    if (!GameData.getInstance().getGravitySensor()) {
                                        plControl.ACTION_MOVE(_x, _y, _x1, _y1);
                                        if (world_x < 220) {
                                            world_x = 220;
                                        }
                                        if (world_x > 2150) {
                                            world_x = 2150;

                                        }
                                        if (world_y < 240) {
                                            world_y = 240;
                                        }
                                        if (world_y > 1200) {
                                            world_y = 1200;
                                        }
                                        gameUI.ACTION_MOVE(_x, _y);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Screen to world: times three, the same factor as the scope background stretch, so 300
     * becomes 900.
     */
    public int changeWorldCoordinate(int _dis) {
        return _dis *3;
    }

    public boolean getIsReadySnipe() {
        return isReadySnipe;
    }

    public void setIsReadySnipe(boolean _a) {
        isReadySnipe = _a;
    }

    public boolean getIsInSnipeProcess() {
        return inSnipeProcess;
    }

    public float getWorldX() {
        return world_x;
    }

    public float getWorldY() {
        return world_y;
    }

    public void setWorldX(float _x) {
        world_x = _x;
    }

    public void setWorldY(float _y) {
        world_y = _y;
    }

    /**
     * View centre during the zoom animation.
     */
    public float getProX() {
        return pro_x;
    }

    public float getProY() {
        return pro_y;
    }

    /**
     * Clamped touch point that started the last zoom.
     */
    public float getFosX() {
        return fos_x;
    }

    public float getFosY() {
        return fos_y;
    }

    /**
     * 0, INSNIPEPROCESS or INSNIPE.
     */
    public int getSnipeState() {
        return snipeState;
    }

    public void setSnipeState(int _m) {
        snipeState = _m;
    }

    /**
     * Current zoom factor: 1 outside the animation, rising toward 3 during it.
     */
    public float getSinpeMultiple() {
        return inSinpeMultiple;
    }

    /**
     * Accelerometer aiming, used only when the gravity sensor setting is on and the round is
     * running; this clamp lets world_x go down to 200, while touch aiming stops at 220.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (MainView.v.gTitle.isHide) {
            if (!taskIntroduce) {
                if (!introduce) {
                    if (!title) {
                        if (event.sensor != null) {
                            if (!gameOver) {
                                if (!gamePause) {
                                    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                                        if (!gameOver) {
                                            if (GameData.getInstance().getGravitySensor()) {
                                                plControl.onSensorChanged(event);
                                                if (world_x < 200) {
                                                    world_x = 200;
                                                }
                                                if (world_x > 2150) {
                                                    world_x = 2150;

                                                }
                                                if (world_y < 240) {
                                                    world_y = 240;
                                                }
                                                if (world_y > 1200) {
                                                    world_y = 1200;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns 0 until the first update sets screenID.
     */
    @Override
    public int getID() {
        return screenID;
    }

    public boolean getSafe() {
        return isSafe;
    }

    public void setSafe(boolean safe) {
        isSafe = safe;
    }


    /**
     * Opening spawns: level 1 places two type 2 roles from rows 3 and 5 of the generation table,
     * with sprites 1 and 0; other levels place three random rows through
     * createEnemyAtDifferentPlace.
     */
    public void createEnemyOnStart() {

        if(GameData.getInstance().getmSelectgameLevel() == 1){
            float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
            roleMag.create(2, (int) data[3][0], data[3][2], data[3][3], data[3][4], 1, data[3][5], data[3][6], false);
            roleMag.create(2, (int) data[5][0], data[5][2], data[5][3], data[5][4], 0, data[5][5], data[5][6], false);
        }else {
            for (int i = 0; i < 3; i++) {
                float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
                int aa = 0;
                createEnemyAtDifferentPlace(data, aa, false);
            }
        }

    }


    /**
     * Requests an exit and stops the main timer at once, so every task on it stops. Normal mode
     * leaves through isCloseTwo with no result panel; other modes go through isClose and its
     * rewards.
     */
    public void gameOver() {
        if(gameMode==NORMODE){
            isCloseTwo = true;
            timer.cancel();
            timer = null;
        }else {
            isClose = true;
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Spawns one role from a random row of data, whose columns are species, type, scale, x, y,
     * move direction and facing. A row whose index equals a live role's ID is not reused: the
     * method calls itself to pick again, and the outer call creates nothing.
     */
    public void createEnemyAtDifferentPlace(float[][] data, int aa, boolean beCalled) {
        boolean canCreate = false;
        int num = 0;
        int i = (int) (Math.random() * data.length);
        if (i == data.length) {
            i--;
        }

        // Setting i1 to 100 ends the scan for lists shorter than 101 roles, and num then stays
        // below the size, so canCreate stays false.
        for (int i1 = 0; i1 < roleMag.array.size(); i1++) {
            if (i == roleMag.array.get(i1).getRoleID()) {
                i1 = 100;
                createEnemyAtDifferentPlace(data, i, beCalled);
            } else {
                num++;
            }
        }

        if (num == roleMag.array.size()) {
            canCreate = true;
        }
        if (canCreate) {
            int type = (int) data[i][1];
            // Normal mode, rescue task: a type 1 row becomes a hostage (type 3) only after more
            // than two other spawns, with a 50 % chance, or for sure once the counter is 5. Other
            // normal tasks turn half of type 1 rows into hostages.
            if(gameMode == NORMODE){
                // finish type 4: rescue hostages
                if (finishType == 4) {
                    if (createHostageCD > 2) {
                        if (type == 1) {
                            if ((int) (Math.random() * 100) < 50) {
                                type = 3;
                                createHostageCD = 0;
                            }
                            if(createHostageCD==5){
                                type = 3;
                                createHostageCD = 0;
                            }
                        }
                    }
                } else {
                    if (type == 1) {
                        if ((int) (Math.random() * 100) < 50) {
                            type = 3;
                            createHostageCD = 0;
                        }
                    }
                }

            }else{
                // Other modes also give type 1 rows a 50 % hostage chance; competitive mode allows
                // 5 hostages per round, after which the row stays type 1.
                if (type == 1) {
                    if ((int) (Math.random() * 100) < 50) {
                        if(gameMode==JINGZHENG) {
                            if (renzhiMax < 5) {
                                renzhiMax++;
                                type = 3;
                                createHostageCD = 0;
                            }else{
                                type = 1;
                            }
                        }else{
                            type = 3;
                            createHostageCD = 0;
                        }
                    }
                }
            }

            int species = (int) data[i][0];
            float scale = data[i][2];
            float x = data[i][3];
            float y = data[i][4];
            float moveDir = data[i][5];
            float dir = data[i][6];
            // Random sprite variant 0 to 3.
            int spr = (int) (Math.random() * 4);
            if (spr == 4) {
                spr--;
            }
            // While no treasure has appeared, any non-zero type has a 3 % chance (rand 0, 1 or 2
            // of 0 to 99) to become type 4, created with the last flag true; that spawn does not
            // count toward createHostageCD.
            if (baoxiangNum == 0) {
                if (type != 0) {
                    int rand = (int) (Math.random() * 100);
                    if (rand <= 2) {
                        baoxiangNum++;
                        type = 4;
                        roleMag.create(type, species, scale, x, y, spr, moveDir, dir, true);
                    } else {
                        roleMag.create(type, species, scale, x, y, spr, moveDir, dir, beCalled);
                        // In the rescue task each non-hostage spawn adds one to createHostageCD.
                        if (finishType == 4) {
                            if (type != 3) {
                                createHostageCD++;
                            }
                        }
                    }
                } else {
                    roleMag.create(type, species, scale, x, y, spr, moveDir, dir, beCalled);
                    if (finishType == 4) {
                        if (type != 3) {
                            createHostageCD++;
                        }
                    }
                }

            } else {
                roleMag.create(type, species, scale, x, y, spr, moveDir, dir, beCalled);
                if (finishType == 4) {
                    if (type != 3) {
                        createHostageCD++;
                    }
                }
            }
        }
    }


    /**
     * Every 3000 ms while playing, with isSafe false and the game UI's standOrDown flag false,
     * creates feature type 2 if hp is below 500. The task stays on the main timer until that timer
     * is cancelled.
     */
    public void waring() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if (gameOver == false) {
                            if (gamePause == false) {
                                if (isSafe == false) {
                                    if (GameData.getInstance().getHp() < 500) {
                                        if (gameUI.standOrDown == false) {
                                            featuresManager.create(2, 0, 0, 1, 1, 1, 1, 1, true, true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        };

        timer.schedule(task, 0, 3000);
    }

    /**
     * Zoom animation on timer_startShoting every 10 ms: the factor grows by 0.2 and the centre
     * moves toward the target by num/10 of dis. With px 0, num 10 and factor near 3, pro_x is
     * about 3 * (Iw/2 + fos_x - Iw/2) = 3 * fos_x, the world_x the scope then uses.
     */
    public void inSnipeProcess() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if (inSnipeProcess) {
                            // About ten steps take the factor from 1 to 3, roughly 100 ms.
                            inSinpeMultiple += 0.2f;
                            num++;

                            pro_x = (MainView.v.Iw / 2 + px) * inSinpeMultiple + dis_x * num / 10f * inSinpeMultiple;
                            pro_y = (MainView.v.Ih / 2 + py) * inSinpeMultiple + dis_y * num / 10f * inSinpeMultiple;

                            if (inSinpeMultiple >= 3) {
                                // Resets so paint and the next zoom start from factor 1; the timer
                                // is cancelled from inside its own task.
                                inSinpeMultiple = 1;
                                num = 0;
                                px = 0;
                                inSnipeProcess = false;
                                isReadySnipe = true;
                                snipeState = INSNIPE;
                                timer_startShoting.cancel();
                                timer_startShoting = null;
                            }
                        }
                    }
                }

            }
        };

        timer_startShoting.schedule(task, 0, 10);
    }


    /**
     * Periodic spawning after a 3000 ms delay: every 2500 ms in normal mode, 2000 in slaughter and
     * 1500 in competitive, and only once GameStart is set.
     */
    public void createEnemy() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if (gameOver == false) {
                            if (GameStart) {
                                if (gamePause == false) {
                                    if (gameMode == NORMODE) {
                                        if ((GameData.getInstance().getEnemyNum() - roleMag.array.size()) > 0 && (roleMag.array.size() <= MapData.getInstance().getEnemyMax(GameData.getInstance().getmSelectgameLevel()))) {
                                            float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
                                            int aa = 0;
                                            createEnemyAtDifferentPlace(data, aa, false);
                                        }
                                    } else {
                                        // Outside normal mode the field holds at most 6 roles on
                                        // level 1 and 8 elsewhere; competitive mode adds a role
                                        // only while fewer than 3 are up.
                                        if (GameData.getInstance().getmSelectgameLevel() == 1) {
                                            if (roleMag.array.size() < 6 && (GameData.getInstance().getEnemyNum() - roleMag.array.size()) > 0) {

                                                float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
                                                int aa = 0;
                                                createEnemyAtDifferentPlace(data, aa, false);
                                            }
                                        } else {
                                            if (roleMag.array.size() < 8 && (GameData.getInstance().getEnemyNum() - roleMag.array.size()) > 0) {
                                                float data[][] = MapData.getInstance().getRoleGeneration(GameData.getInstance().getmSelectgameLevel());
                                                int aa = 0;

                                                if (gameMode == JINGZHENG) {
                                                    if (roleMag.array.size() < 3) {
                                                        createEnemyAtDifferentPlace(data, aa, false);
                                                    }
                                                } else {
                                                    createEnemyAtDifferentPlace(data, aa, false);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


            }
        };
        if (gameMode == JINGZHENG) {
            timer.schedule(task, 3000, 1500);
        }
        if (gameMode == SLAUGHTERMODE) {
            timer.schedule(task, 3000, 2000);
        }

        if (gameMode == NORMODE) {
            timer.schedule(task, 3000, 2500);
        }
    }

    /**
     * Every 50 ms counts the headshot icon and hostage text timers down to 0; unlike the other
     * tasks it has no pause checks. A value of 20 shows for about one second.
     */
    public void tubiaoIsShow() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                hitShotTime--;
                if (hitShotTime <= 0) {
                    hitShotTime = 0;
                }

                hitRenzhiTitleTime--;
                if (hitRenzhiTitleTime <= 0) {
                    hitRenzhiTitleTime = 0;
                }


            }
        };
        timer.schedule(task, 0, 50);

    }


    /**
     * Task card timer: 20 ticks of 150 ms, about 3 s, then the card hides and runGameTime starts
     * counting normal-mode time.
     */
    public void introduceTimeDown() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if(taskIntroduce) {
                            taskIntroduceTime++;
                            if (taskIntroduceTime >= 20) {
                                taskIntroduce = false;
                            }
                        }
                    }
                }

            }
        };

        timer.schedule(task, 0, 150);
    }

    /**
     * Every 30 ms, with no pause checks: advances the boss warning counters and the win animation.
     */
    public void renwuFinish() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (isWaring) {
                    waringTime++;
                    waringT++;
                    // The warning sound plays on the third tick of a cycle, for at most two
                    // cycles.
                    if (waringT == 3) {
                        if (waringSoundTime < 2) {
                            SoundPlayer.playSound(R.raw.boss_waring);
                            waringSoundTime++;
                        }

                    }
                    if (waringT == 30) {
                        waringT = 0;
                    }
                }
                // Win animation: the three main layers grow 0.05 per tick to 0.8 (16 ticks), the
                // glow starts once the wings reach 0.4 and grows 0.1 per tick; alphas rise 10 per
                // tick to 255, the glow's by 20 per tick once the wings pass 100.
                if (winAniamation) {
                    winTime++;
                    if (winTime == 2) {
                        SoundPlayer.playSound(com.unicom.dcLoader.R.dimen.activity_vertical_margin);
                    }
                    pic_scale_renwu += 0.05f;
                    if (pic_scale_renwu >= 0.8f) {
                        pic_scale_renwu = 0.8f;
                    }
                    pic_scale_chibang += 0.05f;
                    if (pic_scale_chibang >= 0.8f) {
                        pic_scale_chibang = 0.8f;
                    }
                    pic_scale_chibangguang += 0.05f;
                    if (pic_scale_chibangguang >= 0.8f) {
                        pic_scale_chibangguang = 0.8f;
                    }
                    if (pic_scale_chibang >= 0.4f) {
                        pic_scale_guang += 0.1f;
                        if (pic_scale_guang >= 0.8f) {
                            pic_scale_guang = 0.8f;
                        }
                    }


                    pic_alpha_renwu += 10;
                    if (pic_alpha_renwu >= 255) {
                        pic_alpha_renwu = 255;
                    }
                    pic_alpha_chibang += 10;
                    if (pic_alpha_chibang >= 255) {
                        pic_alpha_chibang = 255;
                    }

                    pic_alpha_chibangguang += 10;
                    if (pic_alpha_chibangguang >= 255) {
                        pic_alpha_chibangguang = 255;
                    }

                    if (pic_alpha_chibang >= 100) {
                        pic_alpha_guang += 20;
                        if (pic_alpha_guang >= 255) {
                            pic_alpha_guang = 255;
                        }
                    }


                    // After 50 ticks, about 1.5 s, the round closes as a win.
                    if (winTime >= 50) {
                        winTime = 0;
                        isClose = true;
                        winAniamation = false;
                    }
                }

            }
        };
        timer.schedule(task, 0, 30);
    }


    /**
     * While isSafe is true, adds 20 hp every second after a one-second delay, capped at 1000: 950
     * goes to 970, 990, then 1000. Schedules on timer_hpUp, which must already hold a live Timer.
     */
    public void safeHpUp() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if (isSafe) {
                            GameData.getInstance().setHp(GameData.getInstance().getHp() + 20);
                            if (GameData.getInstance().getHp() >= 1000) {
                                GameData.getInstance().setHp(1000);
                            }
                        }
                    }
                }

            }
        };
        timer_hpUp.schedule(task, 1000, 1000);
    }

    /**
     * Countdown on its own timer: the ticks at 1, 2 and 3 s show 2, 1 and go, and the tick at 4 s
     * ends the countdown and cancels the timer from inside the task.
     */
    public void introduceTime() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (introduce) {
                        introduce_num++;
                        if (introduce_num > 3) {
                            introduce = false;
                            timer_introduceTime.cancel();
                            timer_introduceTime = null;
                        }
                    }
                }
            }
        };

        timer_introduceTime.schedule(task, 1000, 1000);
    }


    /**
     * One-second game clock starting after 1 s and held by pause, the title overlay, the
     * normal-mode task card, round end and freeze. Each tick takes a second off, ends kill
     * streaks, plays the countdown voice from 10 to 1, and in competitive mode runs the robot
     * turn.
     */
    private void runGameTime() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (MainView.v.pause == false) {
                    if (MainView.v.gTitle.isHide) {
                        if ((gameMode==NORMODE)&&(taskIntroduce)) {

                        } else {
                            if (gameOver == false) {
                                if (gamePause == false) {
                                    // boss and hostage tasks keep at least 15 seconds on the clock
                                    if ((gameMode == NORMODE) && ((finishType == 3) || (finishType == 4))) {
                                        GameData.getInstance().setGameTime(GameData.getInstance().getGameTime() - 1);
                                        if (GameData.getInstance().getGameTime() <= 15) {
                                            GameData.getInstance().setGameTime(15);
                                        }
                                    } else {
                                        // Other rounds floor the clock at 0, so update's time
                                        // checks see exactly 0.
                                        GameData.getInstance().setGameTime(GameData.getInstance().getGameTime() - 1);
                                        if (GameData.getInstance().getGameTime() <= 0) {
                                            GameData.getInstance().setGameTime(0);
                                        }
                                    }
                                    // The streak window: continuousKillTime counts seconds, and on
                                    // the fourth both counters reset.
                                    continuousKillTime++;
                                    if (continuousKillTime > 3) {
                                        continuousKillTime = 0;
                                        continuousKillNum = 0;
                                    }
                                    // Boss and rescue tasks never reach these cases, because their
                                    // clock stops at 15.
                                    switch (GameData.getInstance().getGameTime()) {
                                        case 1:
                                            SoundPlayer.playSound(R.raw.lasttime1);
                                            break;
                                        case 2:
                                            SoundPlayer.playSound(R.raw.lasttime2);
                                            break;
                                        case 3:
                                            SoundPlayer.playSound(R.raw.lasttime3);
                                            break;
                                        case 4:
                                            SoundPlayer.playSound(R.raw.lasttime4);
                                            break;
                                        case 5:
                                            SoundPlayer.playSound(R.raw.lasttime5);
                                            break;
                                        case 6:
                                            SoundPlayer.playSound(R.raw.lasttime6);
                                            break;
                                        case 7:
                                            SoundPlayer.playSound(R.raw.lasttime7);
                                            break;
                                        case 8:
                                            SoundPlayer.playSound(R.raw.lasttime8);
                                            break;
                                        case 9:
                                            SoundPlayer.playSound(R.raw.lasttime9);
                                            break;
                                        case 10:
                                            SoundPlayer.playSound(R.raw.lasttime10);
                                            break;
                                    }
                                    // During the tutorial the round freezes when the clock shows
                                    // 295, five seconds into a 300-second competitive round.
                                    if(!pointStep[2]){
                                        if(GameData.getInstance().getGameTime() == 295){
                                            gamePause = true;
                                        }
                                    }
                                    // Robot turn when robot_shotTime reaches robot_Next. Tier 0
                                    // waits 3 to 6 s next, tier 1 2 to 4 s; tier 2 uses
                                    // robot_score - complete_score: 100 or more gives 3 to 7 s, 51
                                    // to 99 gives 3 to 6, 1 to 49 gives 3 to 5, below 0 gives 2 to
                                    // 4, and exactly 0 or 50 keeps the previous interval.
                                    if(gameMode==JINGZHENG) {
                                        robot_shotTime++;
                                        if (robot_shotTime == robot_Next) {
                                            robot_shotTime = 0;
                                            if (robot_ai == 0) {
                                                robot_Next = 3 + (int) (Math.random() * 4);
                                            }
                                            if (robot_ai == 1) {
                                                robot_Next = 2 + (int) (Math.random() * 3);
                                            }
                                            if (robot_ai == 2) {
                                                int socre_k = robot_score - complete_score;
                                                if (socre_k >= 100) {
                                                    robot_Next = 3 + (int) (Math.random() * 5);
                                                }
                                                if (socre_k < 100 && socre_k > 50) {
                                                    robot_Next = 3 + (int) (Math.random() * 4);
                                                }
                                                if (socre_k < 50 && socre_k > 0) {
                                                    robot_Next = 3 + (int) (Math.random() * 3);
                                                }
                                                if (socre_k < 0) {
                                                    robot_Next = 2 + (int) (Math.random() * 3);
                                                }
                                            }
                                            // The first robot turn also lets createEnemy start
                                            // spawning in competitive mode.
                                            GameStart = true;
                                            // Target choice: a random role, replaced by the first
                                            // hostage if there is one, and, if that role is
                                            // protected, by the first unprotected one. With every
                                            // role protected the turn is skipped and the tick
                                            // returns before robot_reward is recomputed.
                                            if (roleMag.array.size() > 0) {
                                                int num = (int) (Math.random() * roleMag.array.size());
                                                for (int i = 0; i < roleMag.array.size(); i++) {
                                                    if (roleMag.array.get(i).isRenzhi) {
                                                        num = i;
                                                        i = 100;
                                                    }
                                                }
                                                if (roleMag.array.get(num).npcProtected) {
                                                    for (int i = 0; i < roleMag.array.size(); i++) {
                                                        if (roleMag.array.get(i).npcProtected) {

                                                        } else {
                                                            num = i;
                                                            i = 100;
                                                        }
                                                    }
                                                }
                                                if (roleMag.array.get(num).npcProtected) {
                                                    System.out.println("此时没有合适的目标");
                                                    return;
                                                } else {
                                                    // A shot takes 1000 hp and counts as a robot kill:
                                                    // 50 points for a hostage, else 10, and 81 % of
                                                    // shots (pan 0 to 80 of 0 to 99) add a headshot and
                                                    // 10 more, so a normal kill with headshot is worth
                                                    // 20.
                                                    SoundPlayer.playSound(R.raw.snipe);
                                                    if (roleMag.array.get(num).isRenzhi) {
                                                        robot_score += 50;
                                                        robot_renzhi++;
                                                        alpha_yourShow = 255;
                                                    } else {
                                                        robot_score += 10;
                                                    }
                                                    // playerKill is cleared for the hit role.
                                                    roleMag.array.get(num).hp -= 1000;
                                                    roleMag.array.get(num).playerKill = false;
                                                    robot_hitEnemy++;
                                                    alpha_yShow = 255;
                                                    int pan = (int) (Math.random() * 100);
                                                    if (pan <= 80) {
                                                        robot_hitShot++;
                                                        robot_score += 10;
                                                    }
                                                }

                                            }
                                        }

                                        // Reward from score, e.g. score 200 with robot_gBonus 0.2
                                        // gives 3000 + 400 = 3400.
                                        robot_reward = (int) (robot_score * 15 + robot_score * robot_gBonus * 10);
                                    }
                                    if((gameMode == SLAUGHTERMODE)&&(slaughterScore>=2)) {
                                        slaughterScore -= 2;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        };

        timer.schedule(task, 1000, 1000);
    }

    /**
     * Shifts two-digit numbers 27 px right; numbers of 100 and above are not drawn.
     */
    public void drawNum(Canvas g, Bitmap image, int num, int x, int y, int w, int h, Paint paint) {
        if (num < 10)

            Tools.drawNum(g, image,
                    num, x, y, w, h, paint);

        if (num >= 10 && num < 100) {
            Tools.drawNum(g, image,
                    num, x + 27, y, w, h, paint);
        }
    }

    /**
     * Shifts 5 px right for two digits and 12 px for three or more.
     */
    public void drawNum2(Canvas g, Bitmap image, int num, int x, int y, int w, int h, Paint paint) {
        if (num < 10)

            Tools.drawNum(g, image,
                    num, x , y, w, h, paint);

        if (num >= 10 && num < 100) {
            Tools.drawNum(g, image,
                    num, x + 5, y, w, h, paint);
        }
        if (num >= 100) {
            Tools.drawNum(g, image,
                    num, x + 5 + 7, y, w, h, paint);
        }
    }
    /**
     * Shifts 25 px right for any number of 10 or more.
     */
    public void drawNum3(Canvas g, Bitmap image, int num, int x, int y, int w, int h, Paint paint) {
        if (num < 10)

            Tools.drawNum(g, image,
                    num, x, y, w, h, paint);

        if (num >= 10 && num < 100) {
            Tools.drawNum(g, image,
                    num, x + 25, y, w, h, paint);
        }
        if (num >= 100) {
            Tools.drawNum(g, image,
                    num, x + 25, y, w, h, paint);
        }
    }


    /**
     * Applies the all-kill once per launch: starts the 1000 ms window and 5000 ms cooldown, closes
     * the scope, resets the animation values for next time, and marks every role with hp above 0
     * as sniped. It also sets GameStart so spawning can proceed.
     */
    public void launchAllKill() {
        if (isAllKilling == false) {
            isAllKilling = true;
            soundPlay = false;
            allKillCDTime = 5000;
            gs.setIsReadySnipe(false);
            isReadySnipe = false;
            snipeState = 0;
            scale_allKill = 5;
            all_x = 0;

            for (int i = 0; i < roleMag.array.size(); i++) {
                if (roleMag.array.get(i).hp > 0) {
                    roleMag.array.get(i).beSniped = true;
                    roleMag.array.get(i).once = true;
                }
            }
            GameStart = true;
        }
    }

}
