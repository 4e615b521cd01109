package com.jaldaria.dgame.dGameAppAndroidCore;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * The game's view. The engine that renders the game and plays its music is not part of this
 * project: the view keeps whether the music is paused.
 */
public class dGameAppAndroidView extends View {
    protected static final String TAG = "dGameAppAndroidView";
    public static dGameAppAndroidView Instance;
    protected boolean m_bMusicPaused = false;

    public dGameAppAndroidView(Context context) {
        super(context);
        // Holds the view made last; a second view replaces the first.
        Instance = this;
    }

    public void PauseMusic() {
        Log.i(TAG, "PauseMusic");
        // Only logs and sets the flag; tests check the pause through this log tag.
        m_bMusicPaused = true;
    }

    public void ResumeMusic() {
        Log.i(TAG, "ResumeMusic");
        m_bMusicPaused = false;
    }
}
