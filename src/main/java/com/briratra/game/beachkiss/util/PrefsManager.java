/*
 * Reads and writes the app's default SharedPreferences through static methods: switches for sound
 * effects and background music, the highest unlocked level and a user name. Every accessor calls
 * ensureInit first, and only the Context from the first call is used to fetch the preferences.
 * When a key is absent, the defaults are: sound on, music on, level 1 and an empty name.
 */
package com.briratra.game.beachkiss.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {
    
    private static final String SOUND_EFFECTS = "sound effects";

    private static final String BACKGROUND_MUSIC = "background music";
    
    private static final String UNLOCKED_LEVEL = "unlocked_level";
    
    private static final String USER_NAME = "user_name";
    
    /**
     * Set once by ensureInit and shared by every method; Contexts passed on later calls are not
     * used to fetch it again.
     */
    private static SharedPreferences _preferences;

    private static void ensureInit(Context context)
    {
        if(_preferences == null)
        {
            _preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
    
    public static boolean isSoundEffectsEnable(Context context)
    {
        ensureInit(context);
        return _preferences.getBoolean(SOUND_EFFECTS, true);
    }
    
    public static boolean isBackgroundMusicEnable(Context ctx)
    {
        ensureInit(ctx);
        return _preferences.getBoolean(BACKGROUND_MUSIC, true);
    }
    
    public static void setBackgroundMusicEnable(Context ctx, boolean isMusicOn)
    {
        ensureInit(ctx);
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putBoolean(BACKGROUND_MUSIC, isMusicOn);
        // commit writes the change to storage before the method returns.
        editor.commit();
    }
    
    public static int getUnlockedLevel(Context ctx)
    {
        ensureInit(ctx);
        return _preferences.getInt(UNLOCKED_LEVEL, 1);
    }
    
    public static void setUnlockedLevel(Context ctx, int level)
    {
        // getUnlockedLevel also runs ensureInit, so _preferences is ready for the edit below.
        int previous = getUnlockedLevel(ctx);
        // The level can only rise: if 4 is stored, passing 3 keeps 4, and passing 5 stores 5.
        if(level > previous)
        {
            SharedPreferences.Editor editor = _preferences.edit();
            editor.putInt(UNLOCKED_LEVEL, level);
            editor.commit();
        }       
    }
    
    public static String getUserName(Context ctx)
    {
        ensureInit(ctx);
        return _preferences.getString(USER_NAME, "");
    }
    
    public static void setUserName(Context ctx, String userName)
    {
        ensureInit(ctx);
        SharedPreferences.Editor editor = _preferences.edit();
        editor.putString(USER_NAME, userName);
        editor.commit();
    }
}
