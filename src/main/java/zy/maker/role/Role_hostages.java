/*
 * Runs a two-figure scene: a left figure drawn from one of four sprite sets, and a right figure
 * drawn from a fifth set. Each has its own position, frame counters and state. A TimerTask started
 * by NpcAI ticks every 30 ms. It drives animation, random stand, walk and shoot choices, damage to
 * the player and both death sequences. On each update, update hit-tests the player's shot and
 * advances the snipe effect. paint draws the current frames in the normal, scope or snipe-zoom
 * view. The threads coordinate only through shared fields such as hp, Rhp, beHurted, RbeHurted and
 * deadLater.
 */
package zy.maker.role;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.beltenex.snipe.anzhi.MainView;
import com.beltenex.snipe.anzhi.R;
import com.beltenex.snipe.anzhi.Tools;

import java.util.TimerTask;

import zy.maker.Screen.GameScreen;
import zy.maker.data.GameData;
import zy.maker.data.MapData;
import zy.maker.data.PropsData;
import zy.maker.data.SoundPlayer;
import zy.maker.tx.FeaturesManager;

//人质		 
public class Role_hostages extends Role {

    /**
     * Identifier handed back by getRoleID; set once in the constructor and not changed afterwards.
     */
    int roleID;
    /**
     * Sprite sheets by index: 0 to 3 are the left figure's sheets chosen by mCurrentRole, 4 is the
     * right figure's sheet, and 13 to 15 are the three layers drawn by playAllKillAnimation.
     */
    Bitmap[] im;

    /**
     * Bottom-centre anchor of the right figure, in the same space as pos_x/pos_y; it starts equal
     * to the left figure's position and then walks on its own schedule.
     */
    float posR_x;
    float posR_y;
    /**
     * Picks the left figure's sheet, frame table and fire sound; the frame ranges and sounds are
     * set only for values 0 to 3.
     */
    int mCurrentRole;

    /**
     * Multiplies every frame size, draw offset, effect offset and hit box for both figures, so
     * changing it rescales drawing and hit testing together.
     */
    float roleScale;
    //npc状态
    int state;
    /**
     * Timer ticks spent standing since the last random roll; a new roll happens when it reaches
     * 20, about every 600 ms at the 30 ms period.
     */
    int state_time;
    int aiLevel;
    /**
     * State codes shared by state and Rstate; the right figure only ever enters state_stand and
     * state_move, while the left figure also enters state_shot.
     */
    public final int state_stand = 1;
    public final int state_move = 2;
    public final int state_shot = 3;
    public final int state_Rmove = 4;
    //Npc方向
    int dir;
    /**
     * Direction codes; dir_toward means facing forward and also signals that the next walk must
     * first choose a side.
     */
    public final int dir_toward = 0;
    public final int dir_left = 1;
    public final int dir_right = 2;
    /**
     * Mirror flag passed to every draw of the left figure; set while walking left and cleared when
     * a walk ends.
     */
    boolean reverse;
    //人质初始方向
    boolean Rreverse;

    /**
     * Side of the first walk: 1.0 starts leftward and 2.0 rightward, with later walks alternating;
     * any other value keeps dir at dir_toward, so a figure in state_move never changes position.
     */
    float moveDirFirst;
    float dis;
    /**
     * Timer ticks per walk; each tick moves moveSpeed units, so a full walk covers moveStepMax * 4
     * units before the figure stops.
     */
    int moveStepMax;
    int moveStep;
    /**
     * Step count of the right figure's current walk; like moveStep it is compared for equality
     * with moveStepMax and reset to 0 when it matches.
     */
    int RmoveStep;
    /**
     * Toggled each time a walk starts, so consecutive walks go in opposite directions and the
     * figure returns toward its starting x.
     */
    boolean alreadyMove;
    boolean RalreadyMove;
    int Rdir;
    int Rstate;
    /**
     * Right figure's counterpart of state_time, with its own roll every 20 standing ticks.
     */
    int Rstate_time;
    //Npc数据
    int Rhp;

    /**
     * Units moved per timer tick while walking; at one tick per 30 ms that is about 133 units per
     * second.
     */
    public final float moveSpeed = 4;

    //NPC
    int alpha_allkill_1;
    /**
     * alpha_allkill_1 fades the inner effect layer in after the outer layer finishes shrinking;
     * alpha_allkill_2 starts opaque and fades the layers out once deadLater starts counting.
     */
    int alpha_allkill_2;
    /**
     * Rotation of the effect layers in degrees, growing by 180 for every 500 units of frame time;
     * the two layers turn in opposite directions.
     */
    int angle_allkill;
    /**
     * Extra scale of the outer effect layer, shrinking from 2.0 to 1.0 over 500 units of frame
     * time before the inner fade begins.
     */
    float scale_allkill;
    /**
     * Counts frame periods after a sniped death animation reaches its last row; any nonzero value
     * makes paint draw only the effect, and at 8 the timer task removes the figure and pays out.
     */
    int deadLater;//延迟死亡时间;
    /**
     * True only while both figures have exactly the same x; a fired shot spawns its muzzle effect
     * only when this is false.
     */
    boolean overlap;

    Rect aRect;

    //帧ID
    int freamID;
    /**
     * Ticks since the left figure last changed row; each animation compares it with a multiple of
     * MEGA to set its pace.
     */
    int fi;
    /**
     * Current row in fream[4]; it indexes the table directly in paint and checkCollision, so it
     * has to stay within the table's 11 rows.
     */
    int RfreamID;
    int Rfi;
    //渲染帧数
    public final int renzhiFream = 4;
    //无敌模式
    int protectTime;

    //各种帧状态
    int[][][] fream;

    Bitmap bm;

    //射击
    int mShotTimeCD;
    /**
     * Raised for exactly one tick when a shot fires, then cleared by the block that plays the
     * sound and damages the player.
     */
    boolean shot;
    /**
     * Set by the timer task once hp is zero or below; it ends the left figure's normal states,
     * checkCollision's testing and the growth phase of allKillLogic.
     */
    boolean beHurted;
    /**
     * Set once Rhp is zero or below; together with beHurted it freezes both figures' normal
     * animations.
     */
    boolean RbeHurted;

    /**
     * Takes the sprite sheets, id, draw scale, starting bottom-centre position, left sheet index,
     * first walking side and walk distance. It builds the frame tables, reads hp from MapData and
     * finally starts the timer task, so the object animates as soon as it is constructed.
     */
    public Role_hostages(Bitmap[] _im, int _id, float _roleScale,
                         float _x, float _y, int _whichRole,
                         float _moveDir, float _dis) {
        roleID = _id;
        im = _im;
        pos_x = _x;
        pos_y = _y;

        //右边的人物坐标
        posR_x = _x;
        posR_y = _y;
        this.mCurrentRole = _whichRole;

        this.roleScale = _roleScale;
        isRenzhi = true;
        angle_allkill = 0;
        scale_allkill = 2.0f;
        alpha_allkill_1 = 0;
        alpha_allkill_2 = 255;
        deadLater = 0;
        //无敌时间
        protectTime = 0;

        freamID = 0;
        fi = 0;

        RfreamID = 0;
        Rfi = 0;

        bm = Tools.CreateImageL("tx.png");

        reverse = false;
        state = state_stand;
        Rstate = state_stand;
        Rstate_time = 0;

        aiLevel = 1;
        state_time = 0;

        Rhp = 1;
        dir = dir_toward;
        Rdir = dir_toward;


        alreadyMove = false;
        RalreadyMove = false;
        moveDirFirst = _moveDir;
        //移动距离
        dis = _dis;
        //移动步数跨度
        moveStepMax = (int) ((dis / 5) / moveSpeed * MEGA);
        moveStep = 0;
        RmoveStep = 0;

        overlap = true;

        // Each row is one frame: entries 0 and 1 go to the draw call as the source corner, 2 and 3
        // as source width and height, and 4 as the angle, which is 0 or 270. Rows 0 to 1 stand,
        // row 2 is held for the last ten ticks before a shot, rows 3 to 8 walk and rows 9 to 11
        // die.
        int[][] role0Frames = {
                {2, 225, 170, 72, 270},
                {175, 158, 170, 72, 270},
                {2, 151, 171, 72, 270},
                {2, 299, 159, 150, 0},
                {174, 232, 160, 138, 270},
                {186, 2, 173, 154, 0},
                {336, 282, 157, 150, 270},
                {361, 120, 142, 160, 0},
                {2, 2, 182, 147, 0},
                {361, 2, 143, 116, 270},
                {163, 372, 150, 111, 270},
                {2, 451, 94, 84, 0},
        };

        int[][] role1Frames = {
                {75, 2, 71, 172, 0},
                {2, 177, 71, 172, 0},
                {2, 2, 71, 173, 0},
                {273, 307, 136, 141, 0},
                {294, 2, 129, 146, 0},
                {148, 2, 144, 151, 270},
                {167, 155, 135, 150, 0},
                {2, 351, 129, 152, 0},
                {133, 343, 138, 163, 270},
                {75, 176, 90, 165, 0},
                {304, 150, 106, 124, 0},
                {425, 2, 63, 97, 270},
        };

        int[][] role2Frames = {
                {71, 2, 67, 174, 0},
                {2, 179, 67, 174, 0},
                {2, 2, 67, 175, 0},
                {342, 155, 145, 141, 270},
                {2, 355, 153, 153, 0},
                {212, 156, 128, 152, 0},
                {140, 2, 129, 152, 0},
                {271, 2, 132, 151, 0},
                {71, 178, 139, 162, 270},
                {157, 342, 112, 162, 0},
                {342, 298, 122, 116, 270},
                {405, 2, 65, 127, 270},
        };

        int[][] role3Frames = {
                {104, 2, 72, 176, 0},
                {76, 182, 72, 176, 0},
                {2, 182, 72, 177, 0},
                {2, 361, 126, 149, 0},
                {273, 166, 121, 159, 0},
                {285, 327, 148, 155, 0},
                {178, 2, 127, 162, 0},
                {150, 180, 121, 163, 0},
                {130, 360, 153, 150, 0},
                {2, 2, 100, 178, 0},
                {396, 2, 114, 149, 270},
                {307, 2, 81, 96, 270},
        };

        // Right figure's table in the same row format: rows 0 to 1 stand, rows 2 to 7 walk and
        // rows 8 to 10 die, matching the RfreamID ranges set below.
        int[][] Prisoner = {
                {175, 83, 171, 84, 270},
                {2, 82, 171, 84, 270},
                {2, 168, 154, 90, 270},
                {2, 2, 156, 76, 270},
                {281, 170, 159, 119, 270},
                {348, 83, 161, 85, 270},
                {160, 2, 161, 78, 270},
                {199, 291, 156, 126, 270},
                {2, 286, 195, 123, 270},
                {323, 2, 141, 79, 270},
                {158, 169, 121, 115, 0}
        };

        // First index 0 to 3 selects the left table by mCurrentRole and index 4 the right table;
        // paint, checkCollision and the shot effect all read it this way.
        fream = new int[][][]{role0Frames, role1Frames, role2Frames, role3Frames, Prisoner};

        // The countdown only runs in state_shot, one per tick, so the first shot comes about 100
        // ticks (3 s) after the figure first starts shooting.
        mShotTimeCD = 100;
        shot = false;

        beHurted = false;
        RbeHurted = false;

        // The left figure's hp comes from MapData by level: JINGZHENG mode looks up unNorLevel +
        // 4, other non-normal modes unNorLevel, and normal mode the selected game level.
        if (GameScreen.gameMode != GameScreen.NORMODE) {
            if (GameScreen.gameMode == GameScreen.JINGZHENG) {
                hp = MapData.getInstance().getEnemyHp(
                        (GameScreen.gs.unNorLevel + 4));
            } else {
                hp = MapData.getInstance().getEnemyHp(GameScreen.gs.unNorLevel);
            }
        } else {
            hp = MapData.getInstance().getEnemyHp(GameData.getInstance().getmSelectgameLevel());
        }


        // Inclusive row ranges in the right table; the death range 8 to 10 is what the timer task
        // steps through when Rhp runs out.
        RfreamID_stand = 0;
        RfreamID_standEnd = 1;
        RfreamID_moveStart = 2;
        RfreamID_moveEnd = 7;
        RfreamID_deadStart = 8;
        RfreamID_deadEnd = 10;

        // All four cases set the same ranges: stand 0 to 1, walk 3 to 8, death 9 to 11. A value
        // outside 0 to 3 leaves every range at 0.
        switch (mCurrentRole) {

            case 0:

                freamID_stand = 0;
                freamID_standEnd = 1;
                freamID_moveStart = 3;
                freamID_moveEnd = 8;
                freamID_deadStart = 9;
                freamID_deadEnd = 11;
                break;
            case 1:
                freamID_stand = 0;
                freamID_standEnd = 1;
                freamID_moveStart = 3;
                freamID_moveEnd = 8;
                freamID_deadStart = 9;
                freamID_deadEnd = 11;
                break;
            case 2:
                freamID_stand = 0;
                freamID_standEnd = 1;
                freamID_moveStart = 3;
                freamID_moveEnd = 8;
                freamID_deadStart = 9;
                freamID_deadEnd = 11;
                break;
            case 3:
                freamID_stand = 0;
                freamID_standEnd = 1;
                freamID_moveStart = 3;
                freamID_moveEnd = 8;
                freamID_deadStart = 9;
                freamID_deadEnd = 11;
                break;
        }


        // Started last because the task's first run is immediate and reads the frame ranges,
        // states and counters set above.
        NpcAI();
    }

    /**
     * Inclusive start and end rows of each right-figure animation in fream[4], filled in by the
     * constructor.
     */
    int RfreamID_stand;
    int RfreamID_standEnd;
    int RfreamID_moveStart;
    int RfreamID_moveEnd;
    int RfreamID_deadStart;
    int RfreamID_deadEnd;

    /**
     * The same ranges for the left figure's table, set per sheet in the constructor's switch.
     */
    int freamID_stand;
    int freamID_standEnd;
    int freamID_moveStart;
    int freamID_moveEnd;
    int freamID_deadStart;
    int freamID_deadEnd;

    /**
     * Draws nothing once alive is false. While deadLater is 0 it draws the left figure and then
     * the right figure over it in whichever view applies; once deadLater counts, only the snipe
     * effect is drawn.
     */
    @Override
    public void paint(Canvas canvas, Paint paint) {
        if (!alive)
            return;

        // Normal view: used only when the screen is neither aiming nor in the snipe zoom, drawing
        // at the figures' own positions.
        if (deadLater == 0) {
            if (GameScreen.gs.getIsReadySnipe() == false &&
                    GameScreen.gs.getIsInSnipeProcess() == false) {
                //画人质主体
                if (fream[mCurrentRole][freamID][4] == 0) {
                    // Anchors at the bottom centre: x backs off half the frame width and y the
                    // full height. The halving is integer division before scaling, so a width of
                    // 171 gives an offset of 85 * roleScale.
                    Tools.DrawImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][2] / 2
                                    * roleScale,
                            pos_y - fream[mCurrentRole][freamID][3]
                                    * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            roleScale,
                            roleScale, fream[mCurrentRole][freamID]
                                    [4],
                            reverse, paint);
                }
                // For rows stored at 270 degrees the stored height is used across and the stored
                // width upward when anchoring, so the turned frame still sits on its bottom-centre
                // point.
                if (fream[mCurrentRole][freamID][4] == 270) {
                    Tools.DrawImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][3]
                                    / 2
                                    * roleScale,
                            pos_y - fream[mCurrentRole][freamID][2]
                                    * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            roleScale,
                            roleScale,
                            fream[mCurrentRole][freamID][4],
                            reverse, paint);
                }

                //画完主体就可以给全屏秒杀动画了
                //全屏秒杀特效
                if (beSniped)
                    playAllKillAnimation(canvas, paint);


                //画人质头上的人
                if (fream[4][RfreamID][4] == 0) {
                    // Drawn after the left figure and after the snipe effect, so the right figure
                    // appears on top; it uses posR_x/posR_y and its own mirror flag Rreverse.
                    Tools.DrawImage(canvas,
                            im[4], posR_x - fream[4][RfreamID][2]
                                    / 2
                                    * roleScale,
                            posR_y - fream[4][RfreamID][3]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            roleScale,
                            roleScale,
                            fream[4][RfreamID][4], Rreverse, paint);
                }


                // Same width and height swap as the left figure's 270 degree rows, applied to the
                // right table.
                if (fream[4][RfreamID][4] == 270) {
                    Tools.DrawImage(
                            canvas,
                            im[4],
                            posR_x
                                    - fream[4][RfreamID][3] / 2
                                    * roleScale, posR_y
                                    - fream[4][RfreamID][2]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            roleScale,
                            roleScale, fream[4][RfreamID][4], Rreverse,
                            paint);
                }

            }

            // Scope view: DrawScaleFrameImage takes the same anchored positions plus the aim point
            // worldX/worldY and a fixed factor of 3.0, the same factor checkCollision uses to
            // build hit boxes.
            if (GameScreen.gs.getIsReadySnipe()) {
                float worldX = GameScreen.gs.getWorldX();
                float worldY = GameScreen.gs.getWorldY();

                //画人质主体
                if (fream[mCurrentRole][freamID][4] == 0) {
                    Tools.DrawScaleFrameImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
                            pos_y - fream[mCurrentRole][freamID][3] * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            worldX,
                            worldY,
                            roleScale, 3.0f,
                            3.0f,
                            fream[mCurrentRole][freamID][4],
                            reverse, paint);
                }
                if (fream[mCurrentRole][freamID][4] == 270) {
                    Tools.DrawScaleFrameImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
                            pos_y - fream[mCurrentRole][freamID][2] * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            worldX,
                            worldY,
                            roleScale,
                            3.0f, 3.0f,
                            fream[mCurrentRole][freamID][4],
                            reverse, paint);
                }
                //画人质头上的人


                if (fream[4][RfreamID][4] == 0) {

                    // Right figure in the scope view, with the same anchor and 3.0 factor as the
                    // left figure so both stay aligned under the zoom.
                    Tools.DrawScaleFrameImage(canvas,
                            im[4], posR_x - fream[4][RfreamID][2]
                                    / 2
                                    * roleScale,
                            posR_y - fream[4][RfreamID][3]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            worldX,
                            worldY,
                            roleScale,
                            3.0f, 3.0f,
                            fream[4][RfreamID][4], Rreverse, paint);
                }


                if (fream[4][RfreamID][4] == 270) {

                    Tools.DrawScaleFrameImage(
                            canvas,
                            im[4],
                            posR_x
                                    - fream[4][RfreamID][3] / 2
                                    * roleScale, posR_y
                                    - fream[4][RfreamID][2]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            worldX,
                            worldY,
                            roleScale,
                            3.0f, 3.0f,
                            fream[4][RfreamID][4], Rreverse,
                            paint);
                }


            }


            // Snipe zoom view: the factor is read on every paint from getSinpeMultiple and the
            // centre from getProX/getProY, so the figures follow the zoom as it changes.
            if (GameScreen.gs.getIsInSnipeProcess()) {

                float mu = GameScreen.gs.getSinpeMultiple();
                if (fream[mCurrentRole][freamID][4] == 0) {
                    Tools.DrawScaleFrameImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][2] / 2 * roleScale,
                            pos_y - fream[mCurrentRole][freamID][3] * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            GameScreen.gs.getProX(),
                            GameScreen.gs.getProY(),
                            roleScale, mu, mu,
                            fream[mCurrentRole][freamID][4],
                            reverse, paint);
                }
                if (fream[mCurrentRole][freamID][4] == 270) {
                    Tools.DrawScaleFrameImage(canvas,
                            im[mCurrentRole],
                            pos_x - fream[mCurrentRole][freamID][3] / 2 * roleScale,
                            pos_y - fream[mCurrentRole][freamID][2] * roleScale,
                            fream[mCurrentRole][freamID][0],
                            fream[mCurrentRole][freamID][1],
                            fream[mCurrentRole][freamID][2],
                            fream[mCurrentRole][freamID][3],
                            GameScreen.gs.getProX(),
                            GameScreen.gs.getProY(),
                            roleScale, mu, mu,
                            fream[mCurrentRole][freamID][4],
                            reverse, paint);
                }
                //画人质头上的人



                if (fream[4][RfreamID][4] == 0) {
                    Tools.DrawScaleFrameImage(canvas,
                            im[4], posR_x - fream[4][RfreamID][2]
                                    / 2
                                    * roleScale,
                            posR_y - fream[4][RfreamID][3]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            GameScreen.gs.getProX(),
                            GameScreen.gs.getProY(),
                            roleScale, mu, mu,
                            fream[4][RfreamID][4], Rreverse, paint);
                }


                if (fream[4][RfreamID][4] == 270) {

                    Tools.DrawScaleFrameImage(
                            canvas,
                            im[4],
                            posR_x
                                    - fream[4][RfreamID][3] / 2
                                    * roleScale, posR_y
                                    - fream[4][RfreamID][2]
                                    * roleScale,
                            fream[4][RfreamID][0],
                            fream[4][RfreamID][1],
                            fream[4][RfreamID][2],
                            fream[4][RfreamID][3],
                            GameScreen.gs.getProX(),
                            GameScreen.gs.getProY(),
                            roleScale, mu, mu,
                            fream[4][RfreamID][4], Rreverse,
                            paint);
                }
            }
        } else {
            // After the sniped death animation ends, only the effect layers remain, and they fade
            // through alpha_allkill_2 while deadLater counts to 8.
            if (beSniped)
                playAllKillAnimation(canvas, paint);
        }


    }

    // 画全屏秒杀动画
    public void playAllKillAnimation(Canvas canvas, Paint paint) {
        // The outer layer im[13] always uses alpha_allkill_2. The inner layer im[14] uses
        // alpha_allkill_1 while deadLater is 0 and otherwise keeps the outer alpha, so both fade
        // together at the end.
        paint.setAlpha(alpha_allkill_2);
        // All layers are centred 148 units above and 5 right of the bottom-centre anchor, scaled
        // by roleScale; allKillLogic spawns its burst at the same point.
        float offsetY = 148 * roleScale;
        float offsetX = 5 * roleScale;

        // The outer layer is drawn at scale_allkill * roleScale and turned by angle_allkill, so it
        // spins inward from double size toward normal size.
        Tools.DrawImageNormal(canvas, im[13], pos_x + offsetX - im[13].getWidth() / 2 * scale_allkill * roleScale, pos_y
                - offsetY - im[13].getWidth() / 2 * scale_allkill * roleScale, 0, 0, im[13].getWidth(), im[13].getHeight(),
                scale_allkill * roleScale, scale_allkill * roleScale, angle_allkill, paint);

        if (deadLater == 0)
            paint.setAlpha(alpha_allkill_1);
        // The inner layer stays at roleScale and turns by -angle_allkill, counter-rotating against
        // the outer layer.
        Tools.DrawImageNormal(canvas, im[14], pos_x + offsetX - im[14].getWidth() / 2 * scale_allkill * roleScale, pos_y
                - offsetY - im[14].getWidth() / 2 * scale_allkill * roleScale, 0, 0, im[14].getWidth(), im[14].getHeight(),
                roleScale, roleScale, -angle_allkill, paint);

        // Restores full alpha because the Paint is shared with the rest of the frame's drawing.
        paint.setAlpha(255);
        // The third layer appears only after the death animation has ended, unrotated and at full
        // alpha.
        if (deadLater != 0)
            Tools.DrawImage(canvas, im[15], pos_x - im[13].getWidth() / 2 * roleScale,
                    pos_y - offsetY - im[13].getWidth() / 2 * roleScale, 0, 0, im[15].getWidth(), im[15].getHeight(),
                    roleScale, roleScale, 0, false, paint);

    }

    /**
     * Called from update while beSniped. Until beHurted, the outer layer turns and shrinks; at
     * scale 1.0 the inner layer fades in, and at full alpha hp becomes -1, a sound plays, a burst
     * spawns and the screen shakes. The timer task then runs the death animation and counts
     * deadLater, which drives the closing fade at the bottom.
     */
    public void allKillLogic() {
        // 全屏秒杀逻辑
        if (!beHurted) {
			// Example: a frame time of 50 adds 50 * 180 / 500 = 18 degrees and removes 0.1 from
			// the scale, so the shrink from 2.0 ends after about 500 units.
			angle_allkill += (MainView.v.performTime * 180) / 500;
			scale_allkill -= (MainView.v.performTime * 1.0f) / 500;

			if (scale_allkill <= 1.0f) {
				scale_allkill = 1.0f;
				// Example: a frame time of 60 adds 60 * 255 / 300 = 51, so five such frames reach
				// 255 and trigger the kill.
				alpha_allkill_1 += (MainView.v.performTime * 255) / 300;
				if (alpha_allkill_1 >= 255) {
					alpha_allkill_1 = 255;
					// 血量为空
					hp=-1;
					SoundPlayer.playSound(R.raw.snipe);

					float offsetY = 148 * roleScale;
					float offsetX = 5 * roleScale;
					// Effect type 1 at the layers' shared centre, using the same 148 and 5 offsets
					// as playAllKillAnimation.
					FeaturesManager.getInstance().create(1, pos_x + offsetX, pos_y - offsetY, 1f, 1,
							1, 1, 1, true,false);

                    GameScreen.gs.isShake = true;
				}
			}

		}

        // Closing fade: a frame time of 60 removes 51 alpha per update, clamped at 0, so the
        // layers vanish within five frames of the count starting.
        if (deadLater != 0) {
            alpha_allkill_2 -= (MainView.v.performTime * 255) / 300;
            if (alpha_allkill_2 <= 0) {
                alpha_allkill_2 = 0;
            }
        }

    }

    @Override
    public void update() {
        // Hit testing runs first, then the protection timer, then the snipe effect; update has no
        // pause or game-over check of its own.
        checkCollision();

        if (npcProtected) {
            // Frame time accumulates in protectTime, and npcProtected is cleared once the total
            // reaches 2500 units.
            protectTime += MainView.v.performTime;
            if (protectTime >= 2500) {
                npcProtected = false;
            }
        }

        if (beSniped)
            allKillLogic();
    }

    /**
     * Schedules a TimerTask on the inherited timer with no delay and a 30 ms period. Each tick
     * updates overlap, detects both deaths, steps the death animations and the delayed sniped
     * payout. It then runs the right figure's stand and walk states, and finally the left figure's
     * stand, walk and shoot states with any damage to the player. The task cancels itself once a
     * death sequence completes.
     */
    public void NpcAI() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Nothing advances while the view is paused, the title is still showing, the game
                // is over or the screen is paused; every tick checks again.
                if (!MainView.v.pause) {
                    if (!MainView.v.gTitle.isHide)
                        return;
                    if (GameScreen.gs.gameOver)
                        return;
                    if (GameScreen.gs.gamePause)
                        return;

                    // Exact float comparison: both figures start on the same x and move in steps
                    // of 4, so this holds whenever their net displacements are equal.
                    if (pos_x == posR_x) {
                        overlap = true;
                    } else {
                        overlap = false;
                    }
                    //人质死亡
                    if (hp <= 0) {
                        beHurted = true;
                        if (freamID < freamID_deadStart) {
                            freamID = freamID_deadStart;
                        }
                    }

                    // Rhp starts at 1, so a single hit in checkCollision brings the right figure
                    // here on the next tick and starts its death rows from 8.
                    if (Rhp <= 0) {
                        RbeHurted = true;
                        if (RfreamID < RfreamID_deadStart) {
                            RfreamID = RfreamID_deadStart;
                        }

                    }
//				|========================== 人质死亡动画 左  ===========================|
                    if (beHurted) {
                        // Steps one death row every MEGA ticks and then holds on freamID_deadEnd
                        // instead of wrapping.
                        fi++;
                        if (fi >= (1 * MEGA)) {
                            fi = 0;
                            freamID = Math.min(freamID + 1, freamID_deadEnd);
                            if (freamID >= freamID_deadEnd) {
                                freamID = freamID_deadEnd;
                                // A sniped death holds the last row and counts deadLater once per
                                // period so the effect can finish; an ordinary death removes the
                                // figure at once and adds to norKillEnemy.
                                if (beSniped) {
                                    deadLater++;
                                } else {
                                    // In JINGZHENG mode a death caused by the player also sets
                                    // alpha_mShow to 255.
                                    if (GameScreen.gameMode == GameScreen.JINGZHENG && playerKill) {
                                        GameScreen.gs.alpha_mShow = 255;
                                    }
                                    alive = false;
                                    // cancel stops this TimerTask, so neither figure receives any
                                    // further ticks.
                                    cancel();
                                    GameData.getInstance().norKillEnemy++;
                                }
                            }
                        }
                    }
                    //延迟动画
                    if (deadLater >= 8) {
                        // Resetting deadLater before clearing alive keeps this payout from
                        // repeating, and cancel ends the task.
                        deadLater = 0;
                        alive = false;
                        cancel();
                        //人质数量+1
                        GameData.getInstance().norKillEnemy++;
                        GameData.getInstance().setHitShotNum(GameData.getInstance().getHitShotNum() + 1);//累计射击
                        GameData.getInstance().setHitEnemyNum(GameData.getInstance().getHitEnemyNum() + 1);//累计射中
                        GameData.getInstance().setHostagesNum(GameData.getInstance().getHostagesNum() + 1);//累计人质
                        GameScreen.gs.renzhiNum += 1;
                        GameScreen.gs.complete_score += 50;//增加玩家分数
                        if (GameData.getInstance().enterContend) {
                            // zbScore is stored as a decimal string, so it is parsed, raised and
                            // written back; a non-numeric value throws NumberFormatException here.
                            int hitScore = Integer.parseInt(GameData.getInstance().zbScore);
                            hitScore += 20;
                            GameData.getInstance().zbScore = String.valueOf(hitScore);
                        }
                        hitShotTask();
                        hostageTask();
                        hitTask();
                    }


//				|========================== 人质死亡动画 右 ===========================|
                    if (RbeHurted) {
                        // Steps the right figure's death rows every MEGA ticks, from 8 up to 10,
                        // and ends the task when it runs past the last one.
                        Rfi++;
                        if (Rfi >= (1 * MEGA)) {
                            Rfi = 0;
                            int next = RfreamID + 1;
                            // This uses > where the left side uses >=. The right figure therefore
                            // shows its last death frame for one full frame period before alive is
                            // cleared. RfreamID is set once, so it never points past the table.
                            if (next > RfreamID_deadEnd) {
                                alive = false;
                                cancel();
                                next = 0;
                            }
                            RfreamID = next;
                        }
                    }


//				|========================== 普通状态动画正常状态 右======================|
                    else if (!RbeHurted && !beHurted) {
                        // The right figure only animates while neither figure is hurt, so a death
                        // on either side freezes it on its current row.
                        switch (Rstate) {
                            case state_stand:

                                // Standing alternates rows 0 and 1, switching every 2 * MEGA
                                // ticks.
                                Rfi++;
                                if (Rfi >= (2 * MEGA)) {
                                    RfreamID++;
                                    Rfi = 0;
                                    if (RfreamID > RfreamID_standEnd) {
                                        RfreamID = RfreamID_stand;
                                    }
                                }

                                // Before GameStart the figure only idles, and this return ends the
                                // whole tick, which also skips the left figure's update and any
                                // pending shot.
                                if (GameScreen.gs.GameStart == true) {
                                    Rstate_time++;
                                    if (Rstate_time >= 20) {
                                        // iRandom runs 0 to 99, so 81 of 100 rolls keep standing
                                        // and 19 start a walk; the bound of 100 is never reached.
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 80) {
                                            Rstate = state_stand;
                                            Rstate_time = 0;
                                        }

                                        if (iRandom > 80 && iRandom <= 100) {
                                            Rstate = state_move;
                                            Rstate_time = 0;
                                        }


                                    }
                                } else {
                                    return;
                                }

                                break;

                            case state_move:


                                // Starting a walk from dir_toward picks the side from moveDirFirst
                                // and RalreadyMove: with 1.0 the first walk goes left, the next
                                // right and so on, and 2.0 mirrors that.
                                if (Rdir == dir_toward) {
                                    if (RalreadyMove == false) {
                                        if (moveDirFirst == 1.0f) {
                                            Rdir = dir_left;
                                            Rreverse = true;
                                        }

                                        if (moveDirFirst == 2.0f) {
                                            Rdir = dir_right;
                                            Rreverse = false;
                                        }
                                        RalreadyMove = true;
                                    } else {
                                        if (moveDirFirst == 1.0f) {
                                            Rdir = dir_right;
                                            Rreverse = false;
                                        }

                                        if (moveDirFirst == 2.0f) {
                                            Rdir = dir_left;
                                            Rreverse = true;
                                        }

                                        RalreadyMove = false;
                                    }

                                    // Each walk restarts the walk cycle from its first row.
                                    RfreamID = RfreamID_moveStart;
                                }
                                //移动
                                //左移动
                                if (Rdir == dir_left) {
                                    // Walking left lowers posR_x by 4 per tick; the walk ends on
                                    // the tick the step count equals moveStepMax.
                                    posR_x -= moveSpeed;
                                    RmoveStep += 1;
                                    Rfi++;
                                    // A leftward walk advances rows every 2 * MEGA ticks, half the
                                    // pace of the rightward walk below.
                                    if (Rfi >= (2 * MEGA)) {
                                        RfreamID++;
                                        Rfi = 0;
                                        if (RfreamID > RfreamID_moveEnd) {
                                            RfreamID = RfreamID_moveStart;
                                        }
                                    }

                                    // At the end of a walk the figure faces forward and either
                                    // stands (81 in 100) or walks again (19 in 100); either way
                                    // the next walk goes the other way.
                                    if (RmoveStep == moveStepMax) {
                                        RfreamID = RfreamID_stand;
                                        RmoveStep = 0;
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 80) {
                                            Rstate = state_stand;
                                            Rdir = dir_toward;
                                        }

                                        if (iRandom > 80 && iRandom <= 100) {
                                            Rstate = state_move;
                                            Rdir = dir_toward;
                                        }

                                    }
                                }

                                //右移动
                                if (Rdir == dir_right) {
                                    // Walking right raises posR_x by 4 per tick, with rows
                                    // stepping every MEGA ticks through 2 to 7.
                                    posR_x += moveSpeed;
                                    RmoveStep += 1;
                                    Rfi++;
                                    if (Rfi >= (1 * MEGA)) {
                                        RfreamID++;
                                        Rfi = 0;
                                        if (RfreamID > RfreamID_moveEnd) {
                                            RfreamID = RfreamID_moveStart;
                                        }
                                    }

                                    // Same end-of-walk roll as the leftward walk.
                                    if (RmoveStep == moveStepMax) {
                                        RfreamID = RfreamID_stand;
                                        RmoveStep = 0;
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 80) {
                                            Rstate = state_stand;
                                            Rdir = dir_toward;
                                        }

                                        if (iRandom > 80 && iRandom <= 100) {
                                            Rstate = state_move;
                                            Rdir = dir_toward;
                                        }

                                    }
                                }


                                break;
                        }
                    }


//				|========================== 普通状态动画正常状态 左 ======================|
                    if (!beHurted && !RbeHurted) {
                        // The left figure likewise animates only while both figures are unhurt, so
                        // either death freezes it as well.
                        switch (state) {
                            case state_stand:

                                // Standing alternates rows 0 and 1 every 2 * MEGA ticks, as on the
                                // right.
                                fi++;
                                if (fi >= (2 * MEGA)) {
                                    freamID++;
                                    fi = 0;
                                    if (freamID > freamID_standEnd) {
                                        freamID = freamID_stand;
                                    }
                                }

                                // As on the right, nothing below runs before GameStart; this
                                // return also ends the tick.
                                if (GameScreen.gs.GameStart == true) {
                                    state_time++;
                                    if (state_time >= 20) {
                                        // Roll outcomes: 0 to 40 keep standing (41 in 100), 41 to
                                        // 70 start a walk (30 in 100), 71 to 99 start shooting (29
                                        // in 100).
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 40) {
                                            state = state_stand;
                                            state_time = 0;
                                        }

                                        if (iRandom > 40 && iRandom <= 70) {
                                            state = state_move;
                                            state_time = 0;
                                        }

                                        if (iRandom > 70 && iRandom <= 100) {
                                            state = state_shot;
                                            state_time = 0;
                                        }


                                    }
                                } else {
                                    return;
                                }

                                break;

                            case state_move:

                                /***
                                 * 移动
                                 */

                                if (dir == dir_toward) {
                                    // Same side choice as the right figure; reverse mirrors the
                                    // sprite while the walk heads left.
                                    if (alreadyMove == false) {
                                        if (moveDirFirst == 1.0f) {
                                            dir = dir_left;
                                            reverse = true;
                                        }

                                        if (moveDirFirst == 2.0f) {
                                            dir = dir_right;
                                            reverse = false;
                                        }
                                        alreadyMove = true;
                                    } else {
                                        if (moveDirFirst == 1.0f) {
                                            dir = dir_right;
                                            reverse = false;
                                        }

                                        if (moveDirFirst == 2.0f) {
                                            dir = dir_left;
                                            reverse = true;
                                        }

                                        alreadyMove = false;
                                    }

                                    freamID = freamID_moveStart;
                                }
                                //移动
                                //左移动
                                if (dir == dir_left) {
                                    // Walking left lowers pos_x by 4 per tick, with rows stepping
                                    // every MEGA ticks through the walk range.
                                    pos_x -= moveSpeed;
                                    moveStep += 1;
                                    fi++;
                                    if (fi >= (1 * MEGA)) {
                                        freamID++;
                                        fi = 0;
                                        if (freamID > freamID_moveEnd) {
                                            freamID = freamID_moveStart;
                                        }
                                    }
                                    // At the end of a walk the figure faces forward unmirrored and
                                    // either stands (0 to 50, 51 in 100) or goes straight into
                                    // shooting (49 in 100).
                                    if (moveStep == moveStepMax) {
                                        freamID = freamID_stand;
                                        moveStep = 0;
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 50) {

                                            reverse = false;
                                            state = state_stand;
                                            dir = dir_toward;
                                            freamID = freamID_stand;
                                        }

                                        if (iRandom > 50 && iRandom <= 100) {
                                            reverse = false;
                                            state = state_shot;
                                            dir = dir_toward;
                                        }

                                    }
                                }

                                //右移动
                                if (dir == dir_right) {
                                    // Rightward walk mirrors the leftward one, raising pos_x by 4
                                    // per tick.
                                    pos_x += moveSpeed;
                                    moveStep += 1;
                                    fi++;
                                    if (fi >= (1 * MEGA)) {
                                        freamID++;
                                        fi = 0;
                                        if (freamID > freamID_moveEnd) {
                                            freamID = freamID_moveStart;
                                        }
                                    }

                                    if (moveStep == moveStepMax) {
                                        freamID = freamID_stand;
                                        moveStep = 0;
                                        int iRandom = (int) (Math.random() * 100);
                                        if (iRandom >= 0 && iRandom <= 50) {

                                            reverse = false;
                                            state = state_stand;
                                            dir = dir_toward;
                                            freamID = freamID_stand;
                                        }

                                        if (iRandom > 50 && iRandom <= 100) {
                                            reverse = false;
                                            state = state_shot;
                                            dir = dir_toward;
                                        }

                                    }
                                }
                                break;

                            case state_shot:
                                /***
                                 * 攻击
                                 */

                                if (!beHurted) {
                                    // mShotTimeCD drops by one per tick. Above 10 the standing
                                    // loop keeps playing, for the last 10 ticks row 2 is held, and
                                    // at 0 the shot fires and the state returns to standing.
                                    fi++;
                                    if (mShotTimeCD > 10) {
                                        if (fi >= (2 * MEGA)) {
                                            freamID++;
                                            fi = 0;
                                            if (freamID > freamID_standEnd) {
                                                freamID = freamID_stand;
                                            }
                                        }
                                    }
                                    mShotTimeCD--;
                                    if (mShotTimeCD <= 10) {
                                        freamID = 2;
                                    }
                                    if (mShotTimeCD == 0) {
                                        shot = true;
                                        state = state_stand;

                                        mShotTimeCD = (int) (30.0f * MEGA);
                                        // The muzzle effect spawns only when the figures are
                                        // apart. Its point is offset from the left figure's anchor
                                        // by row 0's height halved across and its width upward.
                                        if (overlap == false) {
                                            FeaturesManager.getInstance().create(0,
                                                    pos_x - fream[mCurrentRole][0][3] / 2 * roleScale,
                                                    pos_y - fream[mCurrentRole][0][2] * roleScale,
                                                    roleScale, 3,
                                                    GameScreen.gs.getSnipeState(), 1, mCurrentRole, false,true);
                                        }
                                    }
                                }

                                break;
                        }

//			|===========================  普通 交叉状态 互相攻击状态 ===============|
                        if (shot) {
                            // The shot is handled in the tick it fires: the sheet's fire sound
                            // plays, shot clears, getShotTimeCD sets a fresh countdown, and the
                            // player takes damage unless the screen reports safe.
                            if (mCurrentRole == 0) {
                                SoundPlayer.playSound(R.raw.npcfire0);
                            }

                            if (mCurrentRole == 1) {
                                SoundPlayer.playSound(R.raw.npcfire1);
                            }

                            if (mCurrentRole == 2) {
                                SoundPlayer.playSound(R.raw.npcfire2);
                            }

                            if (mCurrentRole == 3) {
                                SoundPlayer.playSound(R.raw.npcfire3);
                            }

                            shot = false;
                            mShotTimeCD = getShotTimeCD();

                            // When getSafe is true, the hit effect, all hp loss, armour wear and
                            // the slaughter bonus below are skipped.
                            if (!GameScreen.gs.getSafe()) {
                                FeaturesManager.getInstance().create(2, 0, 0, 1f, 1, 1, 1, 1, true,true);

                                // Without armour, hp drops by the level's enemy attack: the
                                // selected level in normal mode, a flat 1 in JINGZHENG mode, and
                                // unNorLevel in other modes.
                                if (GameData.getInstance().getArmorID() == GameData.NOTWEAR) {
                                    if (GameScreen.gameMode == GameScreen.NORMODE) {
                                        GameData.getInstance().setHp(
                                                GameData.getInstance().getHp()
                                                        - MapData.getInstance()
                                                        .getEnemyAttack(GameData.getInstance()
                                                                .getmSelectgameLevel()));

                                    } else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
                                        GameData.getInstance().setHp(
                                                GameData.getInstance().getHp() - 1);
                                    } else {
                                        GameData.getInstance().setHp(
                                                GameData.getInstance().getHp()
                                                        - MapData.getInstance()
                                                        .getEnemyAttack(GameScreen.gs.unNorLevel));
                                    }


                                } else {
                                    float armorData[] = PropsData.getInstance().getArmorData(GameData.getInstance().getArmorID());
                                    int marmorLoss[] = GameData.getInstance().getmarmorLoss();
                                    // Armour only helps while its entry in marmorLoss is above 0:
                                    // damage is scaled by 1 - armorData[0] and truncated to int.
                                    // For example, hp 100, attack 10 and armorData[0] = 0.3 give
                                    // 100 - 7 = 93. Each landed shot then removes one point and
                                    // writes the array back.
                                    if (marmorLoss[GameData.getInstance().getArmorID()] > 0) {

                                        if (GameScreen.gameMode == GameScreen.NORMODE) {
                                            GameData.getInstance().setHp(
                                                    (int) (GameData.getInstance().getHp() - MapData.getInstance()
                                                            .getEnemyAttack(GameData.getInstance()
                                                                    .getmSelectgameLevel()) * (1 - armorData[0]))
                                            );

                                        } else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
                                            GameData.getInstance().setHp(
                                                    GameData.getInstance().getHp() - 1);
                                        } else {
                                            GameData.getInstance().setHp(
                                                    (int) (GameData.getInstance().getHp() -
                                                            MapData.getInstance()
                                                                    .getEnemyAttack(GameScreen.gs.unNorLevel) * (1 - armorData[0]))
                                            );
                                        }


                                        marmorLoss[GameData.getInstance().getArmorID()] -= 1;
                                        GameData.getInstance().setmarmorLoss(marmorLoss);
                                    } else {
                                        // Armour with no points left takes full damage, the same
                                        // as no armour.
                                        if (GameScreen.gameMode == GameScreen.NORMODE) {
                                            GameData.getInstance().setHp(
                                                    GameData.getInstance().getHp() - MapData.getInstance()
                                                            .getEnemyAttack(GameData.getInstance()
                                                                    .getmSelectgameLevel()));

                                        } else if (GameScreen.gameMode == GameScreen.JINGZHENG) {
                                            GameData.getInstance().setHp(
                                                    GameData.getInstance().getHp() - 1);
                                        } else {
                                            GameData.getInstance().setHp(
                                                    GameData.getInstance().getHp()
                                                            - MapData.getInstance()
                                                            .getEnemyAttack(GameScreen.gs.unNorLevel));
                                        }

                                    }
                                    // 血量逻辑结束
                                }

                                // In mode 1, every shot that reaches the player adds 20 to
                                // slaughterScore.
                                if (GameData.getInstance().getMode() == 1) {
                                    GameScreen.gs.slaughterScore += 20;
                                }
                            }
                        }
                    }
                }
            }
        };
        timer.schedule(task, 0, 30);

    }

    //获取Npc射击间隔
    public int getShotTimeCD() {
        // Returns a random countdown in timer ticks. In normal mode the range narrows with level:
        // under 9 gives 50 to 249, 9 to 17 gives 20 to 169, 18 to 35 gives 10 to 109, 36 to 53
        // gives 0 to 99, and 54 or more stays 0. Other modes use unNorLevel, so level 10 gives 0
        // to 169 plus 40, that is 40 to 209.
        int timeNp = 0; // Npc射击间隔
        if (GameScreen.gameMode == GameScreen.NORMODE) {
            int mLevel = GameData.getInstance().getmSelectgameLevel();
            if (mLevel < 9) {
                timeNp = (int) (Math.random() * 200) + 50;
            } else if (mLevel >= 9 && mLevel < 18) {
                timeNp = (int) (Math.random() * 150) + 20;
            } else if (mLevel >= 18 && mLevel < 36) {
                timeNp = (int) (Math.random() * 100) + 10;
            } else if (mLevel >= 36 && mLevel < 54) {
                timeNp = (int) (Math.random() * 100);
            }
        } else {
            int iLevel = GameScreen.gs.unNorLevel;
            timeNp = (int) (Math.random() * (200 - iLevel * 3)) + 50 - iLevel;
        }

        // With more than four roles in RoleManager's list, 250 is added instead of 100. Example:
        // level 5 with three roles gives 150 to 349 ticks, about 4.5 to 10.5 s at 30 ms.
        if (RoleManager.getInstance().array.size() > 4) {
            timeNp += 100 + 150;
        } else {
            timeNp += 100;
        }
        return timeNp;
    }

    //记录击中人质个数
    public void hostageTask() {
        // Adds one to myTaskNum only when the level's finishType is 4; each kill path calls the
        // task methods that apply to it.
        switch (GameScreen.gs.finishType) {
            case 4:
                GameScreen.gs.myTaskNum += 1;
                break;
        }
    }

    //记录击杀敌人个数
    public void hitTask() {
        // Counts toward finishType 1 only; almost every kill path of the left figure calls it.
        switch (GameScreen.gs.finishType) {
            case 1:
                GameScreen.gs.myTaskNum += 1;
                break;
        }
    }

    //记录爆头个数个数
    public void hitShotTask() {
        // Counts toward finishType 2 only; it is called on head-zone kills and on the sniped
        // payout.
        switch (GameScreen.gs.finishType) {
            case 2:
                GameScreen.gs.myTaskNum += 1;
                break;
        }
    }

    /**
     * Tests the player's shot against both figures in zoomed space. Boxes use the frame size times
     * 3 * roleScale, anchored at three times the bottom-centre position, and are compared with the
     * aim point. The right figure is tested first and returns on a hit, so one shot damages at
     * most one figure; nothing runs once the left figure is hurt.
     */
    public void checkCollision() {
        if (GameScreen.gs.plControl.getShotState() && !beHurted) {
            // The aim point lives in the space where positions are multiplied by 3, matching the
            // scope view's 3.0 draw factor.
            float worldX = GameScreen.gs.getWorldX();
            float worldY = GameScreen.gs.getWorldY();

            // _data[0] is the amount taken from hp per hit, scaled below by the zone that was hit.
            float _data[] = PropsData.getInstance().getWeaponData(GameData.getInstance().getWeaponID());

            //攻击右边的人头
			float _wR;
			float _hR;
			float _xR;
			float _yR;

			// Example: right row 0 {175, 83, 171, 84, 270} at roleScale 1 and posR_x 200 gives a
			// box 252 wide and 513 high, starting at x = 600 - 126 = 474.
			if (fream[4][RfreamID][4] == 270) {
				_wR = fream[4][RfreamID][3] * 3 * roleScale;
				_hR = fream[4][RfreamID][2] * 3 * roleScale;
				_xR = posR_x * 3.0f - _wR / 2;
				_yR = posR_y * 3.0f - _hR;
			} else {
				_wR = fream[4][RfreamID][2] * 3 * roleScale;
				_hR = fream[4][RfreamID][3] * 3 * roleScale;
				_xR = posR_x * 3.0f - _wR / 2;
				_yR = posR_y * 3.0f - _hR;
			}
            
			//攻击左边的人头
			float _w;
			float _h;
			float _x;
			float _y;
			// The left figure's box is built the same way from its current row in its own table.
			if (fream[mCurrentRole][freamID][4] == 270) {
				_w = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				_h = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				_x = pos_x * 3.0f - _w / 2;
				_y = pos_y * 3.0f - _h;
			} else {
				_w = fream[mCurrentRole][freamID][2] * 3 * roleScale;
				_h = fream[mCurrentRole][freamID][3] * 3 * roleScale;
				_x = pos_x * 3.0f - _w / 2;
				_y = pos_y * 3.0f - _h;
			}

            //击中右边的人
            if (worldX > _xR && worldX < _xR + _wR && worldY > _yR && worldY < _yR + _hR) {
                // MU turns the outline's sprite-pixel offsets into zoomed units, so the shapes
                // follow roleScale.
                float MU = roleScale * 3;
				if (RfreamID != 0 && RfreamID != 1) {
					// 普通
					if (worldX >= _xR + _wR / 2 - 90 * roleScale
							&& worldX <= _xR + _wR / 2 + 90 * roleScale
							&& worldY >= _yR
							&& worldY <= _yR + _hR) {


						// With Rhp starting at 1, any hit here is fatal; the timer task starts the
						// death rows on its next tick.
						Rhp -= 1;

                        GameScreen.gs.isHitNpc = true;
						// The hit effect always spawns at fixed coordinates 400, 240, not at the
						// figure.
						FeaturesManager.getInstance().create(1, 400, 240, 1f, 1,
								1, 1, 1, true,true);
                        Rdead = true;

						// In JINGZHENG mode a right-figure hit shows title type 0; left-figure
						// kills use type 1.
						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
							GameScreen.gs.hitRenzhiTitleTime = 15;
							GameScreen.gs.hitRenzhiTitleType = 0;
							GameScreen.gs.alpha_myShow = 255;
						}
						// Returning here stops the same shot from also reaching the left figure's
						// test.
						return;
					}
				}
				else {
					// 站立帧按人形区域判定
					if ((worldX >= _xR + 33 * MU && worldX <= _xR + 51 * MU
							&& worldY >= _yR + 0 * MU && worldY <= _yR + 33 * MU)
							|| (worldX >= _xR + 33 * MU && worldX <= _xR + 51 * MU
									&& worldY >= _yR + 33 * MU && worldY <= _yR + 45 * MU)
							|| (worldX >= _xR + 1 * MU && worldX <= _xR + 33 * MU
									&& worldY >= _yR + 33 * MU && worldY <= _yR + 45 * MU)
							|| (worldX >= _xR + 6 * MU && worldX <= _xR + 15 * MU
									&& worldY >= _yR + 27 * MU && worldY <= _yR + 33 * MU)
							|| (worldX >= _xR + 15 * MU && worldX <= _xR + 20 * MU
									&& worldY >= _yR + 17 * MU && worldY <= _yR + 27 * MU)
							|| (worldX >= _xR + 20 * MU && worldX <= _xR + 26 * MU
									&& worldY >= _yR + 15 * MU && worldY <= _yR + 22 * MU)
							|| (worldX >= _xR + 52 * MU && worldX <= _xR + 82 * MU
									&& worldY >= _yR + 33 * MU && worldY <= _yR + 45 * MU)
							|| (worldX >= _xR + 67 * MU && worldX <= _xR + 77 * MU
									&& worldY >= _yR + 26 * MU && worldY <= _yR + 33 * MU)
							|| (worldX >= _xR + 65 * MU && worldX <= _xR + 71 * MU
									&& worldY >= _yR + 18 * MU && worldY <= _yR + 26 * MU)
							|| (worldX >= _xR + 57 * MU && worldX <= _xR + 65 * MU
									&& worldY >= _yR + 14 * MU && worldY <= _yR + 23 * MU)
							|| (worldX >= _xR + 29 * MU && worldX <= _xR + 55 * MU
									&& worldY >= _yR + 45 * MU && worldY <= _yR + 75 * MU)
							|| (worldX >= _xR + 23 * MU && worldX <= _xR + 61 * MU
									&& worldY >= _yR + 75 * MU && worldY <= _yR + 104 * MU)
							|| (worldX >= _xR + 23 * MU && worldX <= _xR + 38 * MU
									&& worldY >= _yR + 104 * MU && worldY <= _yR + 128 * MU)
							|| (worldX >= _xR + 51 * MU && worldX <= _xR + 66 * MU
									&& worldY >= _yR + 104 * MU && worldY <= _yR + 118 * MU)
							|| (worldX >= _xR + 57 * MU && worldX <= _xR + 67 * MU
									&& worldY >= _yR + 118 * MU && worldY <= _yR + 152 * MU)
							|| (worldX >= _xR + 59 * MU && worldX <= _xR + 70 * MU
									&& worldY >= _yR + 152 * MU && worldY <= _yR + 164 * MU)
							|| (worldX >= _xR + 63 * MU && worldX <= _xR + 72 * MU
									&& worldY >= _yR + 164 * MU && worldY <= _yR + 171 * MU)
							|| (worldX >= _xR + 16 * MU && worldX <= _xR + 30 * MU
									&& worldY >= _yR + 128 * MU && worldY <= _yR + 136 * MU)
							|| (worldX >= _xR + 12 * MU && worldX <= _xR + 22 * MU
									&& worldY >= _yR + 136 * MU && worldY <= _yR + 145 * MU)
							|| (worldX >= _xR + 7 * MU && worldX <= _xR + 15 * MU
									&& worldY >= _yR + 145 * MU && worldY <= _yR + 170 * MU)
							) {
						// Same outcome as the column hit; the rectangles cover the standing
						// outline in sprite pixels, roughly 1 to 82 across and 0 to 171 down.
						Rhp -= 1;


                        GameScreen.gs.isHitNpc = true;
						FeaturesManager.getInstance().create(1, 400, 240, 1f, 1,
								1, 1, 1, true,true);
                        Rdead = true;

                        if (GameScreen.gameMode == GameScreen.JINGZHENG) {
							GameScreen.gs.hitRenzhiTitleTime = 15;
							GameScreen.gs.hitRenzhiTitleType = 0;
							GameScreen.gs.alpha_myShow = 255;
						}
						return;
					}
				}
			}

            //攻击左边的角色
            if (worldX > _x && worldX < _x + _w && worldY > _y && worldY < _y + _h) {
                float MU = roleScale * 3;
            	// Sheet 0 and sheets 1 to 3 share zone shapes and multipliers; they differ in the
            	// order of task calls and in when hostageTask runs after an upper-body kill. Other
            	// values of mCurrentRole test nothing.
            	switch(mCurrentRole){
            		case 0:
            			// Walking, aiming and dying rows use the central column, dealing 0.6 times
            			// the damage.
            			if (freamID != 0 && freamID != 1) {
            				// 普通
            				if (worldX >= _x + _w / 2 - 90 * roleScale
            						&& worldX <= _x + _w / 2 + 90 * roleScale
            						&& worldY >= _y
            						&& worldY <= _y + _h) {

                                GameScreen.gs.isHitNpc = true;
            					FeaturesManager.getInstance().create(1, 400, 240, 1f,
            							1, 1, 1, 1, true,true);
                                // For example, damage 50 against hp 100 leaves 70.
                                hp -= _data[0] * 0.6f;
            					// Kill rewards need playerKill: the hit task, hit and hostage
            					// counters, renzhiNum, 50 score, and 10 zbScore when enterContend
            					// is set.
            					if (hp <= 0 && playerKill) {
            						/**
            			             * 记录攻击任务次数
            			             */
	            					hitTask();
	            					GameData.getInstance().setHitEnemyNum(GameData
	            							.getInstance().getHitEnemyNum() + 1);
	            					GameData.getInstance().setHostagesNum(GameData
	            							.getInstance().getHostagesNum() + 1);
	            					GameScreen.gs.renzhiNum += 1;
	            					GameScreen.gs.complete_score += 50;//增加玩家分数

	            					if (GameData.getInstance().enterContend) {
	            						int hitScore = Integer
	            								.parseInt(GameData.getInstance().zbScore);
	            						hitScore += 10;
	            						GameData.getInstance().zbScore = String
	            								.valueOf(hitScore);
	            					}

	            					if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	            						GameScreen.gs.hitRenzhiTitleTime = 15;
	            						GameScreen.gs.hitRenzhiTitleType = 1;
	            						GameScreen.gs.alpha_myShow = 255;
	            					}

            						hostageTask();
            					}
            				}
            			} else {
            				// 头
            				if (worldX >= _x + 29 * MU && worldX <= _x + 51 * MU
            						&& worldY >= _y + 0 * MU && worldY <= _y + 34 * MU) {
                                // Head zone on standing rows deals 3 times the damage, so 50
                                // removes 150. A kill also counts as a headshot, starts
                                // hitShotTime, spawns effect 2, plays kill_1 when
                                // continuousKillNum is 0 and adds 20 zbScore.
                                GameScreen.gs.isHitNpc = true;
            					FeaturesManager.getInstance().create(1, 400, 240, 1f,
            							1, 1, 1, 1, true,true);
                                hp -= _data[0] * 3f;

            					if (hp <= 0 && playerKill) {
            						GameData.getInstance().setHitShotNum(GameData
            								.getInstance().getHitShotNum() + 1);
            						GameData.getInstance().setHitEnemyNum(GameData
            								.getInstance().getHitEnemyNum() + 1);
            						GameData.getInstance().setHostagesNum(GameData
            								.getInstance().getHostagesNum() + 1);
            						GameScreen.gs.renzhiNum += 1;
            						GameScreen.gs.hitShotTime = 15;
            						FeaturesManager.getInstance().create(2, 0, 0, 1f, 1,
            								1, 1, 1, false,true);
            						if (GameScreen.gs.continuousKillNum == 0) {
            							SoundPlayer.playSound(R.raw.kill_1);
            						}
            						GameScreen.gs.complete_score += 50;//增加玩家分数
            						if (GameData.getInstance().enterContend) {
            							int hitScore = Integer
            									.parseInt(GameData.getInstance().zbScore);
            							hitScore += 20;
            							GameData.getInstance().zbScore = String
            									.valueOf(hitScore);
            						}

            						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
            							GameScreen.gs.hitRenzhiTitleTime = 15;
            							GameScreen.gs.hitRenzhiTitleType = 1;
            							GameScreen.gs.alpha_myShow = 255;
            						}

            						hitShotTask();
            						hostageTask();
            						hitTask();
            					}
            				} else if (//上半身
            						(worldX >= _x + 24 * MU && worldX <= _x + 65 * MU
            						&& worldY >= _y + 34 * MU && worldY <= _y + 73 * MU)
            						|| (worldX >= _x + 32 * MU && worldX <= _x + 65 * MU
            								&& worldY >= _y + 73 * MU && worldY <= _y + 84 * MU)) {
                                // The upper-body zone is two stacked rectangles and deals the
                                // plain damage.
                                GameScreen.gs.isHitNpc = true;
            					FeaturesManager.getInstance().create(1, 400, 240, 1f,
            							1, 1, 1, 1, true,true);
                                hp -= _data[0] * 1f;
            					// Here hostageTask runs whenever hp falls to zero or below, even
            					// without playerKill; the other rewards still require it.
            					if (hp <= 0) {
            						if (playerKill) {
	            						hitTask();
	            						GameData.getInstance().setHitEnemyNum(GameData
	            								.getInstance().getHitEnemyNum() + 1);
	            						GameData.getInstance().setHostagesNum(GameData
	            								.getInstance().getHostagesNum() + 1);
	            						GameScreen.gs.renzhiNum += 1;
	            						GameScreen.gs.complete_score += 50;//增加玩家分数

	            						if (GameData.getInstance().enterContend) {
	            							int hitScore = Integer
	            									.parseInt(GameData.getInstance().zbScore);
	            							hitScore += 10;
	            							GameData.getInstance().zbScore = String
	            									.valueOf(hitScore);
	            						}

	            						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	            							GameScreen.gs.hitRenzhiTitleTime = 15;
	            							GameScreen.gs.hitRenzhiTitleType = 1;
	            							GameScreen.gs.alpha_myShow = 255;
	            						}
            						}

            						hostageTask();
            					}
            				} else if (//四肢及下半身
            						(worldX > _x + 3 * MU && worldX < _x + 24 * MU
            						&& worldY > _y + 47 * MU && worldY < _y + 61 * MU)
            						|| (worldX > _x + 9 * MU && worldX < _x + 24 * MU
            								&& worldY > _y + 35 * MU && worldY < _y + 47 * MU)
            						|| (worldX > _x + 30 * MU && worldX < _x + 67 * MU
            								&& worldY > _y + 84 * MU && worldY < _y + 98 * MU)
            						|| (worldX > _x + 25 * MU && worldX < _x + 45 * MU
            								&& worldY > _y + 98 * MU && worldY < _y + 128 * MU)
            						|| (worldX > _x + 49 * MU && worldX < _x + 67 * MU
            								&& worldY > _y + 98 * MU && worldY < _y + 142 * MU)
            						|| (worldX > _x + 32 * MU && worldX < _x + 48 * MU
            								&& worldY > _y + 128 * MU && worldY < _y + 158 * MU)
            						|| (worldX > _x + 52 * MU && worldX < _x + 63 * MU
            								&& worldY > _y + 142 * MU && worldY < _y + 161 * MU)
            						|| (worldX > _x + 54 * MU && worldX < _x + 67 * MU
            								&& worldY > _y + 161 * MU && worldY < _y + 175 * MU)) {
                                // Limbs and lower body deal 0.4 times the damage; these bounds are
                                // strict, so a point exactly on a zone edge misses.
                                GameScreen.gs.isHitNpc = true;
            					FeaturesManager.getInstance().create(1, 400, 240, 1f,
            							1, 1, 1, 1, true,true);
                                hp -= _data[0] * 0.4f;
            					if (hp <= 0 && playerKill) {
            						/**
            			             * 记录攻击任务次数
            			             */
	            					hitTask();
	            					GameData.getInstance().setHitEnemyNum(GameData
	            							.getInstance().getHitEnemyNum() + 1);
	            					GameData.getInstance().setHostagesNum(GameData
	            							.getInstance().getHostagesNum() + 1);
	            					GameScreen.gs.renzhiNum += 1;
	            					GameScreen.gs.complete_score += 50;//增加玩家分数

	            					if (GameData.getInstance().enterContend) {
	            						int hitScore = Integer
	            								.parseInt(GameData.getInstance().zbScore);
	            						hitScore += 10;
	            						GameData.getInstance().zbScore = String
	            								.valueOf(hitScore);
	            					}

	            					if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	            						GameScreen.gs.hitRenzhiTitleTime = 15;
	            						GameScreen.gs.hitRenzhiTitleType = 1;
	            						GameScreen.gs.alpha_myShow = 255;
	            					}

            						hostageTask();
            					}
            				}
        				}
            			break;
        			case 1:
        			case 2:
        			case 3:
        				// Sheets 1 to 3 repeat sheet 0's zones, multipliers and rewards.
        				if (freamID != 0 && freamID != 1) {
        					// 普通
        					if (worldX >= _x + _w / 2 - 90 * roleScale
        							&& worldX <= _x + _w / 2 + 90 * roleScale
        							&& worldY >= _y
        							&& worldY <= _y + _h) {
        		                GameScreen.gs.isHitNpc = true;
        						FeaturesManager.getInstance().create(1, 400, 240, 1f,
        								1, 1, 1, 1, true,true);
        		                hp -= _data[0] * 0.6f;
        						if (hp <= 0 && playerKill) {
        							/**
        						     * 记录攻击任务次数
        						     */
	        						hitTask();
	        						GameData.getInstance().setHitEnemyNum(GameData
	        								.getInstance().getHitEnemyNum() + 1);
	        						GameData.getInstance().setHostagesNum(GameData
	        								.getInstance().getHostagesNum() + 1);
	        						GameScreen.gs.renzhiNum += 1;
	        						GameScreen.gs.complete_score += 50;//增加玩家分数

	        						if (GameData.getInstance().enterContend) {
	        							int hitScore = Integer
	        									.parseInt(GameData.getInstance().zbScore);
	        							hitScore += 10;
	        							GameData.getInstance().zbScore = String
	        									.valueOf(hitScore);
	        						}

	        						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	        							GameScreen.gs.hitRenzhiTitleTime = 15;
	        							GameScreen.gs.hitRenzhiTitleType = 1;
	        							GameScreen.gs.alpha_myShow = 255;
	        						}

        							hostageTask();
        						}
        					}
        				} else {
        					// 头
        					if (worldX >= _x + 29 * MU && worldX <= _x + 51 * MU
        							&& worldY >= _y + 0 * MU && worldY <= _y + 34 * MU) {
        		                GameScreen.gs.isHitNpc = true;
        						FeaturesManager.getInstance().create(1, 400, 240, 1f,
        								1, 1, 1, 1, true,true);
        		                hp -= _data[0] * 3f;
        						// A head kill here calls hitTask first, then hitShotTask and
        						// hostageTask, crediting the same three task types as sheet 0.
        						if (hp <= 0 && playerKill) {
        							hitTask();
        							GameData.getInstance().setHitShotNum(GameData
        									.getInstance().getHitShotNum() + 1);
        							GameData.getInstance().setHitEnemyNum(GameData
        									.getInstance().getHitEnemyNum() + 1);
        							GameData.getInstance().setHostagesNum(GameData
        									.getInstance().getHostagesNum() + 1);
        							GameScreen.gs.renzhiNum += 1;
        							GameScreen.gs.hitShotTime = 15;
        							FeaturesManager.getInstance().create(2, 0, 0,
        									1f, 1, 1, 1, 1, false,true);
        							if (GameScreen.gs.continuousKillNum == 0) {
	        							SoundPlayer.playSound(R.raw.kill_1);
        							}
        							GameScreen.gs.complete_score += 50;//增加玩家分数

	        						if (GameData.getInstance().enterContend) {
	        							int hitScore = Integer
	        									.parseInt(GameData.getInstance().zbScore);
	        							hitScore += 20;
	        							GameData.getInstance().zbScore = String
	        									.valueOf(hitScore);
	        						}

	        						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	        							GameScreen.gs.hitRenzhiTitleTime = 15;
	        							GameScreen.gs.hitRenzhiTitleType = 1;
	        							GameScreen.gs.alpha_myShow = 255;
	        						}

        							hitShotTask();
        							hostageTask();
        						}
        					} else if (//上半身
        							(worldX >= _x + 24 * MU && worldX <= _x + 65 * MU
        							&& worldY >= _y + 34 * MU && worldY <= _y + 73 * MU)
        							|| (worldX >= _x + 32 * MU && worldX <= _x + 65 * MU
        									&& worldY >= _y + 73 * MU && worldY <= _y + 84 * MU)) {
        		                GameScreen.gs.isHitNpc = true;
        						FeaturesManager.getInstance().create(1, 400, 240, 1f,
        								1, 1, 1, 1, true,true);
        		                hp -= _data[0] * 1f;
        						// Unlike sheet 0, an upper-body kill here runs hostageTask only
        						// when playerKill is set.
        						if (hp <= 0 && playerKill) {
	        						hitTask();
	        						GameData.getInstance().setHitEnemyNum(GameData
	        								.getInstance().getHitEnemyNum() + 1);
	        						GameData.getInstance().setHostagesNum(GameData
	        								.getInstance().getHostagesNum() + 1);
	        						GameScreen.gs.renzhiNum += 1;
	        						GameScreen.gs.complete_score += 50;//增加玩家分数

	        						if (GameData.getInstance().enterContend) {
	        							int hitScore = Integer
	        									.parseInt(GameData.getInstance().zbScore);
	        							hitScore += 10;
	        							GameData.getInstance().zbScore = String
	        									.valueOf(hitScore);
	        						}

	        						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	        							GameScreen.gs.hitRenzhiTitleTime = 15;
	        							GameScreen.gs.hitRenzhiTitleType = 1;
	        							GameScreen.gs.alpha_myShow = 255;
	        						}

        							hostageTask();
        						}
        					} else if (//四肢及下半身
        							(worldX > _x + 3 * MU && worldX < _x + 24 * MU
        							&& worldY > _y + 47 * MU && worldY < _y + 61 * MU)
        							|| (worldX > _x + 9 * MU && worldX < _x + 24 * MU
        									&& worldY > _y + 35 * MU && worldY < _y + 47 * MU)
        							|| (worldX > _x + 30 * MU && worldX < _x + 67 * MU
        									&& worldY > _y + 84 * MU && worldY < _y + 98 * MU)
        							|| (worldX > _x + 25 * MU && worldX < _x + 45 * MU
        									&& worldY > _y + 98 * MU && worldY < _y + 128 * MU)
        							|| (worldX > _x + 49 * MU && worldX < _x + 67 * MU
        									&& worldY > _y + 98 * MU && worldY < _y + 142 * MU)
        							|| (worldX > _x + 32 * MU && worldX < _x + 48 * MU
        									&& worldY > _y + 128 * MU && worldY < _y + 158 * MU)
        							|| (worldX > _x + 52 * MU && worldX < _x + 63 * MU
        									&& worldY > _y + 142 * MU && worldY < _y + 161 * MU)
        							|| (worldX > _x + 54 * MU && worldX < _x + 67 * MU
        									&& worldY > _y + 161 * MU && worldY < _y + 175 * MU)) {
        		                GameScreen.gs.isHitNpc = true;
        						FeaturesManager.getInstance().create(1, 400, 240, 1f,
        								1, 1, 1, 1, true,true);
        		                hp -= _data[0] * 0.4f;
        						if (hp <= 0 && playerKill) {
        							/**
        						     * 记录攻击任务次数
        						     */
	        						hitTask();
	        						GameData.getInstance().setHitEnemyNum(GameData
	        								.getInstance().getHitEnemyNum() + 1);
	        						GameData.getInstance().setHostagesNum(GameData
	        								.getInstance().getHostagesNum() + 1);
	        						GameScreen.gs.renzhiNum += 1;
	        						GameScreen.gs.complete_score += 50;//增加玩家分数

	        						if (GameData.getInstance().enterContend) {
	        							int hitScore = Integer
	        									.parseInt(GameData.getInstance().zbScore);
	        							hitScore += 10;
	        							GameData.getInstance().zbScore = String
	        									.valueOf(hitScore);
	        						}

	        						if (GameScreen.gameMode == GameScreen.JINGZHENG) {
	        							GameScreen.gs.hitRenzhiTitleTime = 15;
	        							GameScreen.gs.hitRenzhiTitleType = 1;
	        							GameScreen.gs.alpha_myShow = 255;
	        						}

        							hostageTask();
        						}
        					}
    					}
        				break;
            	}
            
            }
        }
    }


    @Override
    public int getRoleID() {
        // Returns the id passed to the constructor.
        return roleID;
    }

}
