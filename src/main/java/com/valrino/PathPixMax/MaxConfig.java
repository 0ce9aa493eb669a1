package com.valrino.PathPixMax;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.PPApplication;
import com.valrino.PathPixLib.Registry;
import com.valrino.PathPixLib.Shape;
import com.valrino.PathPixLib.Tutorials;
import com.valrino.PixLib.ColorUtil;
import com.valrino.PixLib.Store;

import java.util.EnumMap;

/**
 * The app configuration: settings, store, screens, sounds and puzzle levels.
 */
public class MaxConfig implements AppConfig {

    private static final int LIGHT_BLUE = Color.argb(0xFF, 0xCC, 0xCC, 0xFF);
    private static final int LIGHT_RED = Color.argb(0xFF, 0xFF, 0xCC, 0xCC);
    
    /**
     * Settings are built lazily on the first getInstance call.
     */
    private static AppConfig.Settings settings = null;
    
    /**
     * The store is created once, on the first getStore call, and then reused.
     */
    private static Store store = null;
    
    /**
     * Labels and puzzle count of one puzzle level.
     */
	public static class LevelInfo {
	    /**
	     * Label shown in the select page
	     */
	    final String selectLabel;
	    /**
	     * Label for this level shown in the TOC when the level is complete
	     */
	    final String completeLabel;
	    /**
	     * Label for this level shown in the TOC when the level is not complete
	     */
	    final String incompleteLabel;
        /**
         * Number of the last puzzle in this level
         */
	    int puzzleCount;
	    
	    /**
	     * The parameter order (incomplete, complete, select, count) differs from the order of the
	     * field declarations. PUZZLE_LEVELS entries follow this parameter order.
	     */
	    LevelInfo(String in, String co, String sl, int pc) {
	        incompleteLabel = in;
	        completeLabel = co;
	        selectLabel = sl;
	        puzzleCount = pc;
	    }
	}
	
	/**
	 * The puzzle levels shown in the select and TOC screens.
	 * 
	 * If the puzzle count of the last item is negative then it will be filled
	 * in with the value of Puzzles.lastPuzzleNumber().
	 */
	static final LevelInfo[] PUZZLE_LEVELS = {
	    new LevelInfo("Max Path Size 10", "MaxPath 10 SOLVED", "  PathPix Max: Size 10", 12),
        new LevelInfo("Max Path Size 11", "MaxPath 11 SOLVED", "  PathPix Max: Size 11", 30),
        new LevelInfo("Max Path Size 12", "MaxPath 12 SOLVED", "  PathPix Max: Size 12", 47),
        new LevelInfo("Max Path Size 13", "MaxPath 13 SOLVED", "  PathPix Max: Size 13", 62),
        new LevelInfo("Max Path Size 14", "MaxPath 14 SOLVED", "  PathPix Max: Size 14", 77),
        new LevelInfo("Max Path Size 15", "MaxPath 15 SOLVED", "  PathPix Max: Size 15", 92),
        new LevelInfo("Max Path Size 17", "MaxPath 17 SOLVED", "  PathPix Max: Size 17", 102),
        new LevelInfo("PathPix Max: Art", "Art SOLVED", "  PathPix Max: Art", -1)
	};

	/**
	 * The only instance is InstanceHolder.INSTANCE.
	 */
	private MaxConfig() {
	    
	}
	
	private static void initSettings(Context context) {
	    settings = new AppConfig.Settings();
	    
        settings.shadeColor = ColorUtil.rgba(0,0,0,0.7f);
        settings.appVariant = 1;
        settings.shape = Shape.RECT;
        settings.featureEnabled = true;
        settings.highlightColors = new int[]{LIGHT_BLUE};
        settings.toolbarHeight = context.getResources().getDimensionPixelSize(R.dimen.tbHeight);
        // The version code is kept as a string resource and parsed here. A non-integer value makes
        // parseInt throw NumberFormatException.
        settings.versionCode = Integer.parseInt(context.getResources().getString(R.string.app_versionCode));
	}
	
    /**
     * The settings are built from the application context, so no Activity is needed. After this
     * returns, getSettings is non-null.
     */
    static MaxConfig getInstance() {
        if (MaxConfig.settings == null) {
            initSettings(PPApplication.getInstance().getApplicationContext());
        }
        return InstanceHolder.INSTANCE;
    }
    
    /**
     * The JVM initializes InstanceHolder, and so creates INSTANCE, only on its first use, and
     * class initialization runs once.
     */
    private static class InstanceHolder {
        static final MaxConfig INSTANCE = new MaxConfig();
    }

    @Override
    public AppConfig.Settings getSettings() {
        return settings;
    }

    @Override
    public Store getStore(Activity activity) {
        // Only the first activity passed in is used, to read the three store strings. Later calls
        // return the same Store.
        if (store == null) {
            store = Store.create(activity.getString(R.string.storeName),
                    activity.getString(R.string.storeID),
                    activity.getString(R.string.browseID));
        }
        return store;
    }

    /**
     * Maps each screen to its activity class.
     */
    @Override
    public void registerScreens() {
        // Each screen is mapped to its activity class, and the map is handed to Registry in one
        // call.
        EnumMap<Registry.Screen,Class<? extends Activity>> screenMap = 
                new EnumMap<Registry.Screen,Class<? extends Activity>>(Registry.Screen.class);
        screenMap.put(Registry.Screen.Help, Help.class);
        screenMap.put(Registry.Screen.Play, Play.class);
        screenMap.put(Registry.Screen.Select, Select.class);
        screenMap.put(Registry.Screen.TOC, TOC.class);
        screenMap.put(Registry.Screen.Options, Options.class);
        Registry.Screen.register(screenMap);
    }

    @Override
    public EnumMap<Registry.Sound, Integer> getSoundResources() {
        // A new map is built on each call.
        EnumMap<Registry.Sound,Integer> soundMap =
                new EnumMap<Registry.Sound,Integer>(Registry.Sound.class);
        soundMap.put(Registry.Sound.COMPLETEDPATH, R.raw.completedpath);
        soundMap.put(Registry.Sound.ERASEDPATH, R.raw.erasedpath);
        soundMap.put(Registry.Sound.GONG, R.raw.gong);
        soundMap.put(Registry.Sound.GAMELOADED, R.raw.gameloaded);
        soundMap.put(Registry.Sound.WIN_TINKLE, R.raw.win_tinkle);
        soundMap.put(Registry.Sound.WIN_ZOOM, R.raw.win_zoom);
        return soundMap;
    }

    /**
     * Disables the How to Play and the How to Scroll tutorials.
     */
    @Override
    public void disableTutorials() {
        Tutorials.Topic.HOWTOPLAY.setEnabled(false);
        Tutorials.Topic.HOWTOSCROLL.setEnabled(false);
    }

}
