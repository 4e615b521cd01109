/*
 * Combines an ordered list of ad providers into one provider, passing banner, native and
 * interstitial requests to each in turn. Until InitConfig runs, banner and native requests are
 * only recorded in the fields. InitConfig then copies optional keys into myConfig, may add a
 * provider and replays the recorded requests. It passes the inherited m_activity to that provider,
 * so m_activity needs to be set first.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.app.Activity;

import java.util.Vector;

public class myPlayableAll extends myPlayable {
    /**
     * Providers are tried in index order, so an earlier entry wins; entries are only added by
     * InitConfig.
     */
    protected Vector<myPlayable> m_list = new Vector<myPlayable>();
    /**
     * While false, ShowBanner and ShowNative only store their arguments, and the interstitial
     * queries report false.
     */
    protected boolean m_bConfigInited = false;
    protected boolean m_bShowBannerAd = false;
    protected int m_nShowBannerFlag = 0;
    protected boolean m_bShowNativeAd = false;
    protected boolean m_bShowNativeAdOnTop = false;
    protected int m_nShowNativeFlag = 0;
    protected float m_fShowNativeLeft = 0.0f;
    protected float m_fShowNativeRight = 0.0f;
    protected float m_fShowNativeTop = 0.0f;
    protected float m_fShowNativeBottom = 0.0f;
    /**
     * Each key is optional; an absent key leaves the current myConfig value unchanged.
     */
    public void InitConfig(IniReader reader) {
        m_bConfigInited = true;
        if (reader.hasKey("MI_APP_ID")) {
            myConfig.MI_APP_ID = reader.getValue("MI_APP_ID");
        }
        if (reader.hasKey("MI_APP_KEY")) {
            myConfig.MI_APP_KEY = reader.getValue("MI_APP_KEY");
        }
        if (reader.hasKey("MI_REWARDED_ID")) {
            myConfig.MI_REWARDED_ID = reader.getValue("MI_REWARDED_ID");
        }

        if (reader.hasKey("MI_BANNER_ADID")) {
            myConfig.MI_BANNER_ADID = reader.getValue("MI_BANNER_ADID");
        }
        if (reader.hasKey("MI_FULLSCREEN_ADID")) {
            myConfig.MI_FULLSCREEN_ADID = reader.getValue("MI_FULLSCREEN_ADID");
        }
        if (reader.hasKey("MI_INTERSTITIAL_ADID")) {
            myConfig.MI_INTERSTITIAL_ADID = reader.getValue("MI_INTERSTITIAL_ADID");
        }
        if (reader.hasKey("MI_NATIVE_ADID")) {
            myConfig.MI_NATIVE_ADID = reader.getValue("MI_NATIVE_ADID");
        }

        // The provider is added only when an app id is set, and index 0 puts it ahead of any
        // existing entries.
        if (myConfig.MI_APP_ID.length()>0) {
            myPlayable pm = new myPlayableMi();
            pm.Init(m_activity);
            m_list.insertElementAt(pm, 0);
        }

        // Replays requests made before the config was read; m_bConfigInited is already true here,
        // so they now reach the providers.
        if (m_bShowBannerAd) {
            ShowBanner(true, m_nShowBannerFlag);
        }
        if (m_bShowNativeAd) {
            ShowNative(true, m_nShowNativeFlag, m_fShowNativeLeft, m_fShowNativeTop, m_fShowNativeRight, m_fShowNativeBottom,m_bShowNativeAdOnTop);
        }
    }

    @Override
    public void Init(Activity activity)
    {
        super.Init(activity);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {

    }

    // 显示BANNER，依次尝试各广告源，直到有一个成功
    @Override
    public boolean ShowBanner(boolean bShow, int nPos) {
        // Stored before the gate check so InitConfig can replay the latest request.
        m_bShowBannerAd = bShow;
        m_nShowBannerFlag = nPos;
        if (!m_bConfigInited) {
            return true;
        }
        // Stops at the first provider that reports success; the result is true even when none
        // succeed or the list is empty.
        for (int i=0; i<m_list.size(); i++) {
            if (m_list.get(i).ShowBanner(bShow, nPos)) {
                return true;
            }
        }
        return true;
    }
    // 显示NATIVE，依次尝试各广告源，直到有一个成功
    @Override
    public boolean ShowNative(boolean bShow, int nPos, float left, float top, float right, float bottom, boolean bOnTop) {
        m_bShowNativeAd = bShow;
        m_nShowNativeFlag = nPos;
        m_fShowNativeLeft = left;
        m_fShowNativeTop = top;
        m_fShowNativeRight = right;
        m_fShowNativeBottom = bottom;
        m_bShowNativeAdOnTop = bOnTop;
        if (!m_bConfigInited) {
            return true;
        }
        for (int i=0; i<m_list.size(); i++) {
            if (m_list.get(i).ShowNative(bShow, nPos, left, top, right, bottom, bOnTop)) {
                return true;
            }
        }
        return true;
    }
    // 显示第一个可用广告源的插屏，如果都不可用则发送事件(13, 48)
    @Override
    public void ShowAdInterstitial(int nAdType) {
        if (!m_bConfigInited) {
            return;
        }
        for (int i=0; i<m_list.size(); i++) {
            if (m_list.get(i).isInterstitialAvailable(nAdType)) {
                m_list.get(i).ShowAdInterstitial(nAdType);
                return;
            }
        }
        // Reached when no provider has an interstitial ready, including when the list is empty.
        dGameAppAndroidLib.sendEvent(13, 48, 0.0f, 0.0f, null, null);
    }

    @Override
    public boolean isInterstitialAvailable(int nAdType) {
        if (!m_bConfigInited) {
            return false;
        }
        // An empty list reports available, yet ShowAdInterstitial would then find no provider and
        // only send the fallback event.
        if (m_list.size() == 0) return true;
        for (int i=0; i<m_list.size(); i++) {
            if (m_list.get(i).isInterstitialAvailable(nAdType)) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean isInterstitialShowing(int nAdType) {
        if (!m_bConfigInited) {
            return false;
        }
        // True as soon as any provider reports its interstitial showing.
        for (int i=0; i<m_list.size(); i++) {
            if (m_list.get(i).isInterstitialShowing(nAdType)) {
                return true;
            }
        }
        return false;
    }
}
