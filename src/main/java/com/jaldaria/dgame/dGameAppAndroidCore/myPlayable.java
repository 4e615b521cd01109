package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

/**
 * Base of the ad sources and of the front that holds them: keeps the activity and declares the
 * requests that the game makes.
 */
public abstract class myPlayable {
    protected Activity m_activity;

    /**
     * m_activity stays null until Init is called.
     */
    public void Init(Activity activity) {
        m_activity = activity;
    }

    /**
     * Empty by default; a source overrides these only when it needs them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public abstract boolean ShowBanner(boolean bShow, int nPos);

    public abstract boolean ShowNative(boolean bShow, int nPos, float left, float top, float right, float bottom, boolean bOnTop);

    /**
     * Per the tests, 0 is a fullscreen video, 1 a rewarded video and 2 an image interstitial; each
     * end is reported as event 13 with that type.
     */
    public abstract void ShowAdInterstitial(int nAdType);

    public abstract boolean isInterstitialAvailable(int nAdType);

    public abstract boolean isInterstitialShowing(int nAdType);
}
