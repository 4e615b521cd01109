/*
 * Connects the game's account and ad calls to the MiCommplatform game-center SDK and the
 * MiMoNewSdk ad mediation SDK. The static InitMiSDK starts the game-center SDK and sets
 * s_bSDKInited when it finishes. AgreeYinSi polls that flag, then records consent and logs in.
 * Init requests runtime permissions and starts the ad SDK, whose success flag gates every request
 * method. Each request method caches one loaded ad in a field, ShowAdInterstitial consumes and
 * clears it, then requests the next one, and isInterstitialAvailable starts a load when nothing is
 * cached. Outcomes go back to the game through dGameAppAndroidLib.sendEvent, while m_bShowing and
 * the "do not show until" timestamps control what stays visible.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class myPlayableMi extends myPlayable {
    /**
     * Log tag used by every log call in this class, including the static SDK init and login paths.
     */
    protected static final String TAG = "MiAds";
    /**
     * Shared by all instances. Set by the InitMiSDK callback or by its catch block, and polled by
     * AgreeYinSi. Because both paths set it, polling always ends once InitMiSDK has run, even when
     * init throws.
     */
    protected static boolean s_bSDKInited = false;
    /**
     * Set only in the MiMoNewSdk onSuccess callback. While it is false, every request method
     * returns at once, so no ad of any type loads after a failed ad SDK init.
     */
    protected static boolean s_bAdSDKInitSucceeded = false;

    /**
     * Banner visibility last asked for by ShowBanner. It is applied again when a banner finishes
     * loading, because the request may complete after ShowBanner changed it.
     */
    protected boolean m_bShowBannerAd;
    /**
     * True from the moment a full-screen or rewarded ad is shown until its onAdClosed. Only those
     * two types set it. isInterstitialShowing returns it, and ShowNative hides the native view
     * while it is true.
     */
    protected boolean m_bShowing = false;
    /**
     * Set by either onAdVideoComplete or onAdReward and cleared in onAdClosed, so at most one
     * reward event is sent for each closed rewarded ad.
     */
    protected boolean canReward;
    /**
     * These three are wall-clock times in milliseconds. Each is set to 30 s after a dismissal, and
     * before that time the matching show or availability check holds the ad back.
     */
    protected long m_nDonotShowBannerAdUntilTime;
    protected long m_nDonotShowInterstitialImageAdUntilTime;
    protected long m_nDonotShowNativeAdUntilTime;
    /**
     * These three record when the last load of each type started, for a 10 s throttle. Each is
     * reset to 0 when its ad loads, so after a success the next request is not delayed.
     */
    protected long m_nRequestFullScreenTime = 0;
    protected long m_nRequestRewardedTime;
    protected long m_nRequestInterstitialTime;
    /**
     * Size of the last native ad load. ShowNative compares it with the new rectangle to decide
     * whether to reload, and reuses it to reload after hiding.
     */
    protected int m_nNativeWidth, m_nNativeHeight;
    /**
     * When true, the next ShowBanner(true) starts a banner load. It is cleared when a load starts
     * and set again on a load error or a dismissal.
     */
    protected boolean m_bBannerNeedRetryRequest = true;
    /**
     * Native visibility last asked for by ShowNative. Reloads happen only when this changes.
     */
    protected boolean m_bNativeShowed;
    /**
     * While true, ShowNative keeps the native view hidden.
     */
    protected boolean m_bSplashShowing;
    /**
     * The MMAd* loader objects below are created once on first request and reused. The single-ad
     * fields hold at most one ready ad each and are set to null when that ad is shown.
     */
    private MMBannerAd mBannerAd;
    private MMInterstitialAd mInterstitialAd;
    private MMAdTemplate mAdTemplate;
    protected FrameLayout m_pNativeView;
    protected RelativeLayout mContainer;
    private FrameLayout mBannerLayout;
    private MMAdRewardVideo mAdRewardVideo;
    private MMRewardVideoAd mAdRewardVideoAd;
    private MMAdBanner mAdBanner;
    private MMAdInterstitial mInterstitial;
    private MMAdFullScreenInterstitial mVerFullScreenInterstitial;
    private MMFullScreenInterstitialAd mVerFullScreenInterstitialAd;

    /**
     * Ad type codes shared with the game. They arrive as nType and go back as the second argument
     * of sendEvent 13. ShowAdInterstitial acts only on types 0, 1 and 2.
     */
    static final int AD_TYPE_INTERSTITIAL = 0;
    static final int AD_TYPE_REWARDED = 1;
    static final int AD_TYPE_INTERSTITIAL_IMAGE = 2;
    static final int AD_TYPE_SPLASH = 3;
    static final int AD_TYPE_NATIVE = 4;
    static final int AD_TYPE_BANNER = 5;

    /**
     * Static so it can run with the Application before any activity exists. It must complete, or
     * at least fail, before AgreeYinSi can get past its polling.
     */
    public static void InitMiSDK(Application application) {
        try {
            Log.i(TAG, "HyDJ.init appID=" + myConfig.MI_APP_ID);
            MiAppInfo appInfo = new MiAppInfo();
            appInfo.setAppId(myConfig.MI_APP_ID);
            appInfo.setAppKey(myConfig.MI_APP_KEY);
            MiCommplatform.setNeedCheckPayment(false);
            MiCommplatform.Init(application, appInfo, new OnInitProcessListener() {

                @Override
                public void onMiSplashEnd() {
                }

                @Override
                public void finishInitProcess(List<String> list, int code) {
                    Log.i(TAG, "InitMiSDK Init success");
                    // Set whatever code is passed, so AgreeYinSi goes on to consent and login even
                    // when init reports a non-zero result.
                    s_bSDKInited = true;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            // Marking the SDK as initialised after an exception stops AgreeYinSi from polling
            // forever.
            s_bSDKInited = true;
        }
    }

    /**
     * Asks the game-center SDK to log in and handles the result on its callback. Cancel, failure
     * and any unlisted code end the process with System.exit(0). The in-progress code only logs,
     * leaving the earlier login attempt to report.
     */
    public static void Login(Activity activity) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
                switch (code) {
                    case 0:// 登陆成功
                        accountInfo.getUid();
                        accountInfo.getSessionId();
                        // On success, the game is told through sendEvent code 7 with the key
                        // "PrivacyAgree" and value "1".
                        dGameAppAndroidLib.sendEvent(7, 0, 0, 0, "PrivacyAgree", "1");
                        break;
                    case -12:// 取消登录
                        Log.i(TAG, "取消登录");
                        System.exit(0);
                        break;
                    case -18006:// 登录操作正在进行中
                        Log.i(TAG, "登录操作正在进");
                        break;
                    case -102:// 登录失败
                        Log.i(TAG, "登陆失败");
                        System.exit(0);
                        break;
                    default:
                        Log.i(TAG, "登录失败");
                        System.exit(0);
                        break;
                }
            }
        });
    }

    /**
     * Each call builds a no-argument Handler, which binds to the calling thread's Looper, so it
     * must be called from a thread that has one, such as the UI thread. When the flag is still
     * false, the method calls itself again, which starts a new timer rather than growing the
     * stack.
     */
    public static void AgreeYinSi(final Activity activity) {
        Log.i(TAG, "call agree yinsi");
        // Retries every 100 ms until the Mi SDK init has finished
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (s_bSDKInited) {
                    Log.i(TAG, "agree yinsi");
                    try {
                        // Consent is recorded with onUserAgreed before Login is called, and an
                        // exception from either call is only printed.
                        MiCommplatform.getInstance().onUserAgreed(activity);
                        Login(activity);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else
                    AgreeYinSi(activity);
                super.handleMessage(msg);
            }
        };
        // A one-shot Timer per attempt. Its task runs on the timer's own thread, so it hands off
        // to the Handler to get back to the Looper thread.
        Timer timer = new Timer();
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                handler.sendMessage(message);
                // Cancelling after the single run lets the timer thread end, so each attempt uses
                // exactly one thread and sends one message.
                timer.cancel();
            }
        };
        timer.schedule(task, 100);
    }

    @Override
    public void Init(Activity activity) {
        super.Init(activity);
        // Permission requests are wrapped in a try so that an exception there still lets the ad
        // SDK initialise below.
        try {
            MiCommplatform.getInstance().requestPermission(m_activity);
            // Runtime permissions exist from API 23. Storage and phone-state are requested
            // together with request code 100. Location and phone-state are each checked again and
            // requested with request code 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(m_activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
                    ActivityCompat.
                            requestPermissions(m_activity, perms, 100);
                }
            }
            if (ActivityCompat.checkSelfPermission(m_activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] perm = {Manifest.permission.ACCESS_FINE_LOCATION};
                ActivityCompat.requestPermissions(m_activity, perm, 1);
            }
            if (ActivityCompat.checkSelfPermission(m_activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] perm = {Manifest.permission.READ_PHONE_STATE};
                ActivityCompat.requestPermissions(m_activity, perm, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Debug and staging are both turned on only when the configured app ID equals that exact
        // placeholder literal. Any other ID gives a release configuration.
        boolean debug = myConfig.MI_APP_ID.equals("YOUR_DEBUG_MI_APP_ID");
        Log.i(TAG, "init mimoNewSDK " + myConfig.MI_APP_ID);
        MiMoNewSdk.init(m_activity, myConfig.MI_APP_ID, m_activity.getString(R.string.AppName),
                new MIMOAdSdkConfig.Builder()//设置应用是否为debug
                        .setDebug(debug)
                        // 设置是否为预发布版本
                        .setStaging(debug).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG, "MiMoNewSdk.init onSuccess");
                        // Only this callback opens the gate for the request methods. onFailed
                        // below only logs, so after a failure every ad call does nothing.
                        s_bAdSDKInitSucceeded = true;
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Log.i(TAG, "MiMoNewSdk.init onFailed " + errorCode);
                    }
                });
    }

    /**
     * Returns without changing m_bBannerNeedRetryRequest when there is no banner ID or the ad SDK
     * is not ready, so a later ShowBanner(true) tries again. The flag is cleared before loading so
     * repeated ShowBanner calls do not start a second load while one is pending.
     */
    public void requestBannerAd() {
        if (myConfig.MI_BANNER_ADID.length() == 0 || !s_bAdSDKInitSucceeded)
            return;
        m_bBannerNeedRetryRequest = false;
        if (mAdBanner == null) {
            mAdBanner = new MMAdBanner(m_activity, myConfig.MI_BANNER_ADID);
            mAdBanner.onCreate();
        }
        Log.i(TAG, "requestingBannerAd " + myConfig.MI_BANNER_ADID);
        // Built once: a full-screen RelativeLayout is laid over the activity content, with a
        // wrap-content FrameLayout pinned to its bottom edge to hold the banner. Later loads reuse
        // it.
        if (mContainer == null) {
            final RelativeLayout container = new RelativeLayout(m_activity);
            mBannerLayout = new FrameLayout(m_activity);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParam.setMargins(0, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParam2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParam2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam2.setMargins(0, 20, 0, 0);
            container.addView(mBannerLayout, layoutParam2);
            mContainer = container;
            m_activity.addContentView(container, layoutParam);
        }
        // Clears the previous banner before loading, so a reload never stacks two banners in the
        // holder.
        mBannerLayout.removeAllViews();
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;

        // Fixed pixel hints given to the SDK: a 640x320 image shown in a 600x90 view, whatever the
        // screen size.
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 320;
        mAdConfig.viewWidth = 600;
        mAdConfig.viewHeight = 90;
        mAdConfig.setBannerContainer(mBannerLayout);
        mAdConfig.setBannerActivity(m_activity);
        mAdBanner.load(mAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.i(TAG, "onBannerAdLoadError " + error.errorMessage);
                // A load error sets the retry flag, so the next ShowBanner(true) starts a fresh
                // load.
                m_bBannerNeedRetryRequest = true;
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                if (adList != null && adList.size() > 0) {
                    mBannerAd = adList.get(0);
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdClicked() {
                            Log.i(TAG, "banner onAdClicked");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.i(TAG, "banner onAdDismissed");
                            m_bBannerNeedRetryRequest = true;
                            // After a dismissal, a reload is needed and ShowBanner(true) is
                            // ignored for 30 s. For example, dismissed at 1,000,000 ms means
                            // ignored until 1,030,000 ms.
                            m_nDonotShowBannerAdUntilTime = System.currentTimeMillis() + 30 * 1000;
                        }

                        @Override
                        public void onAdRenderFail(int i, String s) {
                            Log.i(TAG, "banner onAdRenderFail");
                        }

                        @Override
                        public void onAdShow() {

                        }
                    });
                    // Applies the visibility wanted now, since ShowBanner may have changed
                    // m_bShowBannerAd while the load was pending.
                    mContainer.setVisibility(m_bShowBannerAd ? View.VISIBLE : View.GONE);

                }
            }
        });
    }

    public void requestFullscreenVideo() {
        if (myConfig.MI_FULLSCREEN_ADID.length() == 0 || !s_bAdSDKInitSucceeded)
            return;
        long nTimeNow = System.currentTimeMillis();
        // Throttle: a call within 10 s of an unfinished request returns. For example, a request at
        // 50,000 ms blocks calls until 60,000 ms. A load error does not reset the time, so retries
        // after a failure wait out the full 10 s.
        if (m_nRequestFullScreenTime > 0 && nTimeNow < m_nRequestFullScreenTime + 10000)
            return;
        m_nRequestFullScreenTime = nTimeNow;
        Log.i(TAG, "requestingFullscreenVideo " + myConfig.MI_FULLSCREEN_ADID);
        if (mVerFullScreenInterstitial == null) {
            mVerFullScreenInterstitial = new MMAdFullScreenInterstitial(m_activity, myConfig.MI_FULLSCREEN_ADID);
            mVerFullScreenInterstitial.onCreate();
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        // Only the exact SCREEN_ORIENTATION_LANDSCAPE value counts as horizontal. Any other
        // requested orientation gets vertical video.
        boolean landscape = m_activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight = 1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.setInsertActivity(m_activity);
        mAdConfig.videoOrientation = landscape ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        mVerFullScreenInterstitial.load(mAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                Log.i(TAG, "fullscreen onFullScreenInterstitialAdLoadError " + error.errorCode + " " + error.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd fsInterstitialAd) {
                Log.i(TAG, "fullscreen onFullScreenInterstitialAdLoaded");
                mVerFullScreenInterstitialAd = fsInterstitialAd;
                // Clearing the start time lets the next request, made right after this ad is
                // shown, go through without waiting.
                m_nRequestFullScreenTime = 0;
                mVerFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd fsInterstitialAd, int errorCode, String errorMsg) {
                        Log.i(TAG, "fullscreen onAdRenderFail " + errorMsg);
                    }

                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd fsInterstitialAd) {
                        Log.i(TAG, "fullscreen onAdShown");
                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd fsInterstitialAd) {
                        Log.i(TAG, "fullscreen onAdClicked");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd fsInterstitialAd) {
                        Log.i(TAG, "fullscreen onAdVideoComplete");
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd fsInterstitialAd) {
                        // Undoes what ShowAdInterstitial set for this type: it clears m_bShowing
                        // and resumes the music paused before showAd. Close event 13 with type 0
                        // is sent on every close, skipped or not.
                        m_bShowing = false;
                        Log.i(TAG, "fullscreen onAdClosed");
                        dGameAppAndroidView.Instance.ResumeMusic();
                        dGameAppAndroidLib.sendEvent(13, AD_TYPE_INTERSTITIAL, 0, 0, null, null);
                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd fsInterstitialAd) {
                        Log.i(TAG, "fullscreen onAdVideoSkipped");
                    }
                });
            }
        });
    }

    public void requestRewardedVideo() {
        if (myConfig.MI_REWARDED_ID.length() == 0 || !s_bAdSDKInitSucceeded)
            return;
        long nTimeNow = System.currentTimeMillis();
        // Same 10 s throttle as the full-screen request, tracked in its own field, so the two
        // types do not block each other.
        if (m_nRequestRewardedTime > 0 && nTimeNow < m_nRequestRewardedTime + 10000)
            return;
        m_nRequestRewardedTime = nTimeNow;
        Log.i(TAG, "requestingRewardedVideo " + myConfig.MI_REWARDED_ID);
        if (mAdRewardVideo == null) {
            mAdRewardVideo = new MMAdRewardVideo(m_activity, myConfig.MI_REWARDED_ID);
            mAdRewardVideo.onCreate();
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;

        mAdConfig.imageWidth = 1080;
        mAdConfig.imageHeight = 1920;
        mAdConfig.rewardCount = 1;
        mAdConfig.rewardName = "Gold";
        mAdConfig.userId = "user123";
        mAdConfig.setRewardVideoActivity(m_activity);
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        boolean landscape = m_activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        mAdConfig.videoOrientation = landscape ? MMAdConfig.Orientation.ORIENTATION_HORIZONTAL : MMAdConfig.Orientation.ORIENTATION_VERTICAL;
        mAdRewardVideo.load(mAdConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                Log.i(TAG, "rewarded onRewardVideoAdLoadError " + error.errorCode + " " + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd rewardVideoAd) {
                Log.i(TAG, "rewarded onRewardVideoAdLoaded");
                mAdRewardVideoAd = rewardVideoAd;
                m_nRequestRewardedTime = 0;
                mAdRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

                    @Override
                    public void onAdShown(MMRewardVideoAd rewardVideoAd) {
                        Log.i(TAG, "rewarded onAdShown");
                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd rewardVideoAd) {
                        Log.i(TAG, "rewarded onAdClicked");
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd rewardVideoAd, MMAdError error) {
                        Log.i(TAG, "rewarded onAdError " + error.errorCode + " " + error.errorMessage);
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd rewardVideoAd) {
                        Log.i(TAG, "rewarded onAdVideoComplete");
                        // Either this callback or onAdReward is enough to earn the reward, and
                        // both only set the flag. The event itself waits for onAdClosed.
                        canReward = true;
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd rewardVideoAd) {
                        Log.i(TAG, "rewarded onAdClosed");

                        m_bShowing = false;
                        dGameAppAndroidView.Instance.ResumeMusic();
                        // A close with neither completion nor reward sends no event for this
                        // showing. The flag is cleared first so a second close callback cannot
                        // send the reward twice.
                        if (canReward) {
                            canReward = false;
                            dGameAppAndroidLib.sendEvent(13, AD_TYPE_REWARDED, 0.0f, 0.0f, null, null);
                        }
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                        Log.i(TAG, "rewarded onAdReward");
                        canReward = true;
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd rewardVideoAd) {
                        Log.i(TAG, "rewarded onAdVideoSkipped");
                    }
                });
            }
        });
    }

    public void requestInterstitial() {
        if (myConfig.MI_INTERSTITIAL_ADID.length() == 0 || !s_bAdSDKInitSucceeded)
            return;
        long nTimeNow = System.currentTimeMillis();
        // Same 10 s throttle. An empty ad list also leaves the start time set, so the next attempt
        // waits.
        if (m_nRequestInterstitialTime > 0 && nTimeNow < m_nRequestInterstitialTime + 10000)
            return;
        m_nRequestInterstitialTime = nTimeNow;
        if (mInterstitial == null) {
            mInterstitial = new MMAdInterstitial(m_activity, myConfig.MI_INTERSTITIAL_ADID);
            mInterstitial.onCreate();
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;

        mAdConfig.imageHeight = 1080;
        mAdConfig.imageWidth = 1920;
        mAdConfig.viewWidth = 1080;
        mAdConfig.viewHeight = 1920;
        mAdConfig.setInsertActivity(m_activity);
        mInterstitial.load(mAdConfig, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> adList) {
                // Only the first ad of the list is kept. A newer load replaces a cached one that
                // was never shown.
                if (adList != null && adList.size() > 0) {
                    mInterstitialAd = adList.get(0);
                    m_nRequestInterstitialTime = 0;
                } else {
                    Log.i(TAG, "onInsertAdLoadError list empty");
                }
            }

            @Override
            public void onInsertAdLoadError(MMAdError error) {
                Log.i(TAG, "onInsertAdLoadError " + error.errorMessage);
            }
        });
    }

    /**
     * Loads one template ad into m_pNativeView at the given pixel size and leaves it hidden.
     * ShowNative decides when it becomes visible. This method does not check the ad SDK flag or
     * the native ID, and ShowNative checks only the ID before calling it.
     */
    public void loadNativeAd(int nWidth, int nHeight) {
        Log.i(TAG, "loadingNativeAd " + myConfig.MI_NATIVE_ADID + " " + nWidth + " " + nHeight);
        if (mAdTemplate == null) {
            mAdTemplate = new MMAdTemplate(m_activity, myConfig.MI_NATIVE_ADID);
            mAdTemplate.onCreate();
        }
        // The container is created once. Its first margins are replaced by ShowNative's layout
        // params before it is shown.
        if (m_pNativeView == null) {
            FrameLayout container = new FrameLayout(m_activity);
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParam.setMargins(0, 0, nWidth, nHeight);
            m_pNativeView = container;
            m_activity.addContentView(container, layoutParam);
        }
        MMAdConfig mAdConfig = new MMAdConfig();

        mAdConfig.imageHeight = nHeight;
        mAdConfig.imageWidth = nWidth;
        mAdConfig.viewWidth = nWidth;
        mAdConfig.viewHeight = nHeight;
        // Clears the previous template ad so only the newly loaded one appears. The view is hidden
        // during the load, and visibility is set again only by ShowNative.
        m_pNativeView.removeAllViews();
        mAdConfig.setTemplateContainer(m_pNativeView);
        m_pNativeView.setVisibility(View.GONE);
        mAdTemplate.load(mAdConfig, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError error) {
                Log.i(TAG, "onTemplateAdLoadError " + error.errorMessage);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> adList) {
                if (adList != null && adList.size() > 0) {
                    MMTemplateAd ad = adList.get(0);
                    ad.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
                        @Override
                        public void onAdLoaded() {
                        }

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdDismissed() {
                            // Dismissal makes ShowNative(true) do nothing for the next 30 s.
                            m_nDonotShowNativeAdUntilTime = System.currentTimeMillis() + 30 * 1000;
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdRenderFailed() {
                        }

                        @Override
                        public void onError(MMAdError error) {
                        }

                    });
                } else {
                    Log.i(TAG, "onTemplateAdLoadError list empty");
                }
            }
        });
    }

    /**
     * Always returns true. The retry load is started before the 30 s suppression check, so a new
     * banner can load during that window while visibility stays as it was. Until a request has
     * built mContainer, only m_bShowBannerAd is stored, and it is applied when the banner loads.
     */
    @Override
    public boolean ShowBanner(boolean bShow, int nPos) {
        if (bShow && m_bBannerNeedRetryRequest) {
            requestBannerAd();
        }
        if (bShow && System.currentTimeMillis() < m_nDonotShowBannerAdUntilTime)
            return true;
        m_bShowBannerAd = bShow;
        if (mContainer != null)
            mContainer.setVisibility(bShow ? View.VISIBLE : View.GONE);
        return true;
    }

    /**
     * For types 0 and 1, a cached ad sets m_bShowing, pauses the music, is shown and is then
     * dropped so it cannot be shown twice. With no cached ad, event 13 is sent at once. In every
     * case the next ad is requested, subject to the 10 s throttle.
     */
    @Override
    public void ShowAdInterstitial(int nType) {
        if (nType == AD_TYPE_INTERSTITIAL) {
            if (mVerFullScreenInterstitialAd != null) {
                m_bShowing = true;
                dGameAppAndroidView.Instance.PauseMusic();
                mVerFullScreenInterstitialAd.showAd(m_activity);
                mVerFullScreenInterstitialAd = null;
            } else {
                dGameAppAndroidLib.sendEvent(13, nType, 0.0f, 0.0f, null, null);
            }
            requestFullscreenVideo();
        } else if (nType == AD_TYPE_REWARDED) {
            if (mAdRewardVideoAd != null) {
                m_bShowing = true;
                dGameAppAndroidView.Instance.PauseMusic();
                mAdRewardVideoAd.showAd(m_activity);
                mAdRewardVideoAd = null;
            } else {
                dGameAppAndroidLib.sendEvent(13, nType, 0.0f, 0.0f, null, null);
            }
            requestRewardedVideo();
        } else if (nType == AD_TYPE_INTERSTITIAL_IMAGE) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(new MMInterstitialAd.AdInsertActionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i(TAG, "mInterstitialAd onAdShow");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.i(TAG, "mInterstitialAd onAdClicked");
                    }

                    @Override
                    public void onAdDismissed() {
                        Log.i(TAG, "mInterstitialAd onAdDismissed");
                        // Starts the 30 s window in which isInterstitialAvailable reports no image
                        // interstitial.
                        m_nDonotShowInterstitialImageAdUntilTime = System.currentTimeMillis() + 30 * 1000;
                        dGameAppAndroidLib.sendEvent(13, nType, 0.0f, 0.0f, null, null);
                    }

                    @Override
                    public void onAdRenderFail(int i, String s) {
                        Log.i(TAG, "mInterstitialAd onAdRenderFail " + s);
                    }
                });
                mInterstitialAd = null;
            } else {
                dGameAppAndroidLib.sendEvent(13, nType, 0.0f, 0.0f, null, null);
            }
            requestInterstitial();
        }
    }

    @Override
    public boolean isInterstitialAvailable(int nType) {
        if (nType == AD_TYPE_INTERSTITIAL) {
            if (mVerFullScreenInterstitialAd != null) {
                return true;
            }
            requestFullscreenVideo();
        } else if (nType == AD_TYPE_REWARDED) {
            if (mAdRewardVideoAd != null) {
                return true;
            }
            requestRewardedVideo();
        } else if (nType == AD_TYPE_INTERSTITIAL_IMAGE) {
            if (mInterstitialAd != null && System.currentTimeMillis() >= m_nDonotShowInterstitialImageAdUntilTime) {
                return true;
            }
            requestInterstitial();
        } else if (nType == AD_TYPE_SPLASH) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isInterstitialShowing(int nType) {
        return m_bShowing;
    }

    @Override
    public boolean ShowNative(boolean bShow, int nPos, float fL, float fT, float fR, float fB, boolean bOnTop) {
        if (myConfig.MI_NATIVE_ADID.length() == 0)
            return false;
        // Inside the 30 s window after a dismissal, a show request changes nothing, not even
        // m_bNativeShowed.
        if (bShow && System.currentTimeMillis() < m_nDonotShowNativeAdUntilTime)
            return true;
        int nCX = (int) (fR - fL);
        int nCY = (int) (fB - fT);
        // Reloads happen only when the wanted state changes. Showing at a new positive size loads
        // at that size. Hiding reloads at the last size, so a fresh ad waits for the next show.
        // Showing again at the same size does not reload.
        if (m_bNativeShowed != bShow) {
            Log.i(TAG, "native " + bShow + " " + bOnTop);
            m_bNativeShowed = bShow;
            if (bShow && nCX > 0 && nCY > 0 && (m_nNativeWidth != nCX || m_nNativeHeight != nCY)) {
                m_nNativeWidth = nCX;
                m_nNativeHeight = nCY;
                loadNativeAd(nCX, nCY);
            } else if (!bShow && m_nNativeWidth > 0 && m_nNativeHeight > 0) {
                loadNativeAd(m_nNativeWidth, m_nNativeHeight);
            }
        }
        if (bShow) {
            // A zero or negative rectangle returns after recording the state, without moving the
            // view or changing its visibility.
            if (nCX <= 0 || nCY <= 0)
                return true;
            // New layout params are set only when the margins or size differ, so an unchanged
            // rectangle leaves the layout alone.
            if (m_pNativeView != null)
                if (((FrameLayout.LayoutParams) m_pNativeView.getLayoutParams()).leftMargin != (int) fL || ((FrameLayout.LayoutParams) m_pNativeView.getLayoutParams()).topMargin != (int) fT
                        || m_pNativeView.getLayoutParams().width != nCX || m_pNativeView.getLayoutParams().height != nCY) {
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(nCX, nCY);
                    layoutParam.setMargins((int) fL, (int) fT, 0, 0);

                    m_pNativeView.setLayoutParams(layoutParam);
                }
        }
        // The view is visible only when it is wanted, bOnTop is set, and neither a splash nor a
        // full-screen or rewarded ad is showing. It is not shown again on its own when such an ad
        // closes, so the game must call ShowNative again.
        if (m_pNativeView != null)
            m_pNativeView.setVisibility((!m_bNativeShowed || !bOnTop || m_bSplashShowing || m_bShowing) ? View.GONE : View.VISIBLE);
        return true;
    }
}
