package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

/**
 * The activity that Android launches: starts the Xiaomi SDK, shows the game's view and sets up the
 * ad front from the settings in assets/config.ini.
 */
public class dGameAppAndroidActivity extends Activity {
    protected static final String TAG = "dGameAppAndroidActivity";
    // The ad front that the game calls
    public myPlayableAll m_playableAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Mi SDK is started before the view and the ad front are made.
        myPlayableMi.InitMiSDK(getApplication());
        setContentView(new dGameAppAndroidView(this));
        m_playableAll = new myPlayableAll();
        m_playableAll.Init(this);
        try {
            m_playableAll.InitConfig(new IniReader(getAssets().open("config.ini")));
        } catch (IOException e) {
            // A missing or unreadable config.ini skips InitConfig, so myConfig keeps its current
            // values and the app still starts.
            Log.i(TAG, "config.ini not read " + e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_playableAll.onResume();
    }

    @Override
    protected void onPause() {
        // The front pauses before the activity's own step and resumes after it, in onResume.
        m_playableAll.onPause();
        super.onPause();
    }
}
