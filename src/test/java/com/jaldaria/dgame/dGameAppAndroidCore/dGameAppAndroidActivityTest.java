/*
 * Drives dGameAppAndroidActivity under Robolectric and checks how banner, native and interstitial
 * requests to its myPlayableAll front reach the game as view changes, music pauses and events in
 * dGameAppAndroidLib.s_events. Each test starts from blank myConfig fields and an empty event
 * list, then builds the activity, which reads config.ini from the assets. The mediation SDK
 * classes here load and show ads synchronously, so each request's effects can be asserted on the
 * next line.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class dGameAppAndroidActivityTest {
    private dGameAppAndroidActivity m_activity;
    private myPlayableAll m_ads;
    /**
     * Aliases the static list, so events from earlier tests would leak in without the clear in
     * start.
     */
    private final List<String> m_events = dGameAppAndroidLib.s_events;

    @Before
    public void start() throws Exception {
        // Blanks every public static myConfig field, because the fields outlive each test and a
        // later ini leaves keys it lacks unchanged (see myPlayableAllTest).
        for (Field f : myConfig.class.getFields()) f.set(null, "");
        m_events.clear();
        // setup() drives the activity through onCreate, so config.ini is already applied when the
        // test body runs.
        m_activity = Robolectric.buildActivity(dGameAppAndroidActivity.class).setup().get();
        m_ads = m_activity.m_playableAll;
    }

    /**
     * The front's first source; startShowsTheGameWithConfigIniAndTheMiSource checks that it is the
     * only one and a myPlayableMi.
     */
    private myPlayableMi mi() {
        return (myPlayableMi) m_ads.m_list.get(0);
    }

    @Test
    public void startShowsTheGameWithConfigIniAndTheMiSource() {
        assertSame(dGameAppAndroidView.Instance, ((ViewGroup) m_activity.findViewById(android.R.id.content)).getChildAt(0));
        // The values expected from the config.ini asset.
        assertEquals("YOUR_DEBUG_MI_APP_ID YOUR_MI_NATIVE_ADID", myConfig.MI_APP_ID + " " + myConfig.MI_NATIVE_ADID);
        assertEquals(1, m_ads.m_list.size());
        assertTrue(m_ads.m_list.get(0) instanceof myPlayableMi);
    }

    @Test
    public void bannerLoadsOnceShowsHidesAndIsReplayed() throws Exception {
        // The first request comes before the ad SDK counts as started; the test expects showing to
        // work once the flag is set.
        myPlayableMi.s_bAdSDKInitSucceeded = false;
        m_ads.ShowBanner(true, 0);
        myPlayableMi.s_bAdSDKInitSucceeded = true;
        m_ads.ShowBanner(true, 0);
        // The ad view sits inside the first child of the source's container.
        View ad = ((ViewGroup) mi().mContainer.getChildAt(0)).getChildAt(0);
        assertTrue(ad.isShown());
        m_ads.ShowBanner(false, 0);
        assertFalse(ad.isShown());
        m_ads.ShowBanner(true, 0);
        // Showing again reuses the same ad view instead of loading a new banner.
        assertSame(ad, ((ViewGroup) mi().mContainer.getChildAt(0)).getChildAt(0));
        assertTrue(ad.isShown());

        // A banner asked for before InitConfig is expected to show once the config arrives, so the
        // early request must be kept and replayed.
        myPlayableAll early = new myPlayableAll();
        early.Init(m_activity);
        early.ShowBanner(true, 0);
        early.InitConfig(new IniReader(m_activity.getAssets().open("config.ini")));
        assertEquals(View.VISIBLE, ((myPlayableMi) early.m_list.get(0)).mContainer.getVisibility());
    }

    @Test
    public void nativeIsPlacedSizedAndHidden() {
        m_ads.ShowNative(true, 0, 0, 0, 300, 200, true);
        FrameLayout view = mi().m_pNativeView;
        assertTrue(view.getChildAt(0).isShown());
        // layout gives leftMargin, topMargin, width and height; width and height are right - left
        // and bottom - top, e.g. 310 - 10 = 300 and 220 - 20 = 200 on the next call.
        assertEquals("0 0 300 200", layout(view));
        m_ads.ShowNative(true, 0, 10, 20, 310, 220, true);
        assertEquals("10 20 300 200", layout(view));
        m_ads.ShowNative(false, 0, 10, 20, 310, 220, true);
        assertEquals(View.GONE, view.getVisibility());

        // With no native ad id the source refuses the request and returns false.
        myConfig.MI_NATIVE_ADID = "";
        assertFalse(mi().ShowNative(true, 0, 0, 0, 300, 200, true));
    }

    private static String layout(View view) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
        return lp.leftMargin + " " + lp.topMargin + " " + lp.width + " " + lp.height;
    }

    @Test
    public void fullscreenVideoPausesTheMusicAndReportsItsEnd() {
        // The first query is expected to report false and start a load; since the video loads at
        // once here, the second reports true.
        assertFalse(m_ads.isInterstitialAvailable(0));
        assertTrue(m_ads.isInterstitialAvailable(0));
        m_ads.ShowAdInterstitial(0);
        // The music is paused while the video shows and resumed when it closes, both before
        // ShowAdInterstitial returns.
        assertEquals(asList("PauseMusic", "ResumeMusic"),
                ShadowLog.getLogsForTag(dGameAppAndroidView.TAG).stream().map(item -> item.msg).collect(Collectors.toList()));
        assertFalse(m_ads.isInterstitialShowing(0));
        // Event 13 carries the ended ad's type, 0; null s1 and s2 print as "null" in the event
        // string.
        assertEquals(asList("13,0,0.0,0.0,null,null"), m_events);
    }

    @Test
    public void rewardedVideoReportsTheReward() {
        // The result is ignored; the query only loads the video before it is shown.
        m_ads.isInterstitialAvailable(1);
        m_ads.ShowAdInterstitial(1);
        assertEquals(asList("13,1,0.0,0.0,null,null"), m_events);
    }

    @Test
    public void imageInterstitialReportsItsDismissal() {
        m_ads.isInterstitialAvailable(2);
        m_ads.ShowAdInterstitial(2);
        assertEquals(asList("13,2,0.0,0.0,null,null"), m_events);
    }

    @Test
    public void withoutAnAdTheGameIsAnsweredAtOnce() throws Exception {
        // Showing with nothing loaded still answers the game with event 13 for type 1, and
        // afterwards an ad is available.
        mi().ShowAdInterstitial(1);
        assertTrue(mi().isInterstitialAvailable(1));

        // With no app id and an empty ini the new front gets no source, yet reports ads available
        // and answers with 48.
        myConfig.MI_APP_ID = "";
        myPlayableAll none = new myPlayableAll();
        none.Init(m_activity);
        none.InitConfig(new IniReader(new ByteArrayInputStream(new byte[0])));
        assertTrue(none.isInterstitialAvailable(0));
        none.ShowAdInterstitial(0);
        assertEquals(asList("13,1,0.0,0.0,null,null", "13,48,0.0,0.0,null,null"), m_events);
    }

    @Test
    public void agreeingToPrivacyLogsInAndTellsTheGame() throws InterruptedException {
        myPlayableMi.AgreeYinSi(m_activity);
        // Polls up to 100 times, 20 ms apart (about 2 s), draining the main looper each time,
        // because the event is not expected to be recorded before AgreeYinSi returns.
        for (int i = 0; i < 100 && m_events.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Event 7 sends the key/value pair PrivacyAgree=1.
        assertEquals(asList("7,0,0.0,0.0,PrivacyAgree,1"), m_events);
    }
}
