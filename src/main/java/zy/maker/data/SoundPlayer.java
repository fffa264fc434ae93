/*
 * Holds all game audio in static state: a SoundPool of short effects, keyed by resource id, and
 * one looping MediaPlayer for background music. soundSt starts false, so playSound does nothing
 * until initSound has loaded the pool, and closeSound turns effects off again. startMusic builds
 * the player on first use and otherwise resumes it. pauseMusic keeps the player for a later
 * resume. stopMusic releases it, so the next startMusic creates a new one.
 */
package zy.maker.data;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.beltenex.snipe.anzhi.R;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {
    
    private static Context context;
    private static MediaPlayer music;
    /**
     * Starts true although no player exists yet, so isMusicSt reports music on before any
     * startMusic call.
     */
    private static boolean musicSt = true;
    private static boolean soundSt = false;
    
    private static SoundPool soundPool;
    /**
     * Maps the resource id that callers pass to playSound to the sample id returned by
     * SoundPool.load.
     */
    private static Map<Integer, Integer> soundMap;
    
    /**
     * Indexed by the id argument of startMusic: 0 picks bgm and 1 picks gamemusic; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] musicId = {R.raw.bgm, R.raw.gamemusic};
    
    public static void initSound(Context c){
        context = c;
		
		// A pool of an earlier call is released first.
		closeSound();
		soundSt = true;
    	// Allows up to 10 effects to sound at once, mixed on the music stream.
    	soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
    	soundMap = new HashMap<Integer, Integer>();
    	// SoundPool.load returns the sample id at once but decodes in the background, so a play
    	// call right after init may stay silent.
    	soundMap.put(R.raw.kill_1, soundPool.load(c, R.raw.kill_1, 1));
    	soundMap.put(R.raw.kill_2, soundPool.load(c, R.raw.kill_2, 1));
    	soundMap.put(R.raw.kill_3, soundPool.load(c, R.raw.kill_3, 1));
    	soundMap.put(R.raw.kill_4, soundPool.load(c, R.raw.kill_4, 1));
    	soundMap.put(R.raw.kill_5, soundPool.load(c, R.raw.kill_5, 1));
    	soundMap.put(R.raw.kill_6, soundPool.load(c, R.raw.kill_6, 1));
    	//npc fire
    	soundMap.put(R.raw.npcfire0, soundPool.load(c, R.raw.npcfire0, 1));
    	soundMap.put(R.raw.npcfire1, soundPool.load(c, R.raw.npcfire1, 1));
    	// From here the static context is used instead of c; it was set to c at the start of this
    	// method, so both refer to the same Context.
    	soundMap.put(R.raw.npcfire2, soundPool.load(context, R.raw.npcfire2, 1));
    	soundMap.put(R.raw.npcfire3, soundPool.load(context, R.raw.npcfire3, 1));
    	//snipe
    	soundMap.put(R.raw.snipe, soundPool.load(context, R.raw.snipe, 1));
    	//breath
    	soundMap.put(R.raw.breath, soundPool.load(context, R.raw.breath, 1));
    	//button click
    	soundMap.put(R.raw.button, soundPool.load(context, R.raw.button, 1));
    	soundMap.put(R.raw.drop, soundPool.load(context, R.raw.drop, 1));
    	//warning
    	soundMap.put(R.raw.warning, soundPool.load(context, R.raw.warning, 1));
    	soundMap.put(R.raw.loading_start, soundPool.load(context, R.raw.loading_start, 1));
    	soundMap.put(R.raw.openfream, soundPool.load(context, R.raw.openfream, 1));
    	soundMap.put(R.raw.cover_bomb, soundPool.load(context, R.raw.cover_bomb, 1));
    	soundMap.put(R.raw.result_hit, soundPool.load(context, R.raw.result_hit, 1));
    	// Keyed by the dimen id from another package that GameScreenUI and GameScreen play, and
    	// loaded from a raw sound, since that id is no raw resource.
    	soundMap.put(com.unicom.dcLoader.R.dimen.activity_horizontal_margin,
    			soundPool.load(context, R.raw.pk_lead, 1));
    	
    	soundMap.put(R.raw.lasttime1, soundPool.load(context, R.raw.lasttime1, 1));
    	soundMap.put(R.raw.lasttime2, soundPool.load(context, R.raw.lasttime2, 1));
    	soundMap.put(R.raw.lasttime3, soundPool.load(context, R.raw.lasttime3, 1));
    	soundMap.put(R.raw.lasttime4, soundPool.load(context, R.raw.lasttime4, 1));
    	soundMap.put(R.raw.lasttime5, soundPool.load(context, R.raw.lasttime5, 1));
    	soundMap.put(R.raw.lasttime6, soundPool.load(context, R.raw.lasttime6, 1));
    	soundMap.put(R.raw.lasttime7, soundPool.load(context, R.raw.lasttime7, 1));
    	soundMap.put(R.raw.lasttime8, soundPool.load(context, R.raw.lasttime8, 1));
    	soundMap.put(R.raw.lasttime9, soundPool.load(context, R.raw.lasttime9, 1));
    	soundMap.put(R.raw.lasttime10, soundPool.load(context, R.raw.lasttime10, 1));
    	// The win sound follows the same scheme, stored under the other dimen id.
    	soundMap.put(com.unicom.dcLoader.R.dimen.activity_vertical_margin,
    			soundPool.load(context, R.raw.win, 1));
    	
    	soundMap.put(R.raw.boss_waring, soundPool.load(context, R.raw.boss_waring, 1));
    	soundMap.put(R.raw.boss_bomb, soundPool.load(context, R.raw.boss_bomb, 1));
    	
    	soundMap.put(R.raw.fg_fire, soundPool.load(context, R.raw.fg_fire, 1));
    }
    
    public static void playSound(int id){
    	if(!soundSt)return;//音效已关闭
    	// An id never put in the map yields null and is ignored without any sound.
    	Integer sampleId = soundMap.get(id);
    	if(sampleId != null){
    		// Plays at full left and right volume with priority 1, no loop (0) and normal rate
    		// (1.0).
    		soundPool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
    	}
    }
    
    /**
     * Releases the pool and drops the reference; playSound then returns early because soundSt is
     * false, so it never touches the null pool.
     */
    public static void closeSound(){
    	if(soundPool != null)
    		soundPool.release();
    	soundPool = null;
    	soundSt = false;
    }
	
	/**
	 * 开启音乐
	 */
	public static void startMusic(Context con, int id){
		context = con;
		musicSt = true;
		//如果音乐已经开启，则不动
		if(music == null){
			// The id is used only here; when a player already exists it is ignored, so switching
			// from bgm to gamemusic needs stopMusic first.
			music = MediaPlayer.create(con, musicId[id]);
			music.setLooping(true);
			music.start();
		}else{
			if(music != null){
				// Resumes a player left paused by pauseMusic.
				if(!music.isPlaying())
					music.start();
			}
		}
	}
	
	/**
	 * 暂停背景音乐
	 */
	public static void pauseMusic(){
		if(music != null){
			if(music.isPlaying())
				music.pause();
		}
	}
	
	/**
	 * 停止音乐
	 */
	public static void stopMusic(){
		if(music != null){
			music.stop();
			// The reference is cleared after release so a later startMusic builds a fresh player
			// instead of using a released one.
			music.release();
			music = null;
		}
		musicSt = false;
	}
	
	/**
	 * 获取音乐状态
	 */
	public static boolean isMusicSt(){
		return musicSt;
	}
	
	/**
	 * 获取音效状态
	 */
	public static boolean isSoundSt(){
		return soundSt;
	}

}
