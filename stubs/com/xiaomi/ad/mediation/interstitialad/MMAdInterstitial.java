// Stand-in for the Xiaomi ad mediation SDK (not available here): loads one image interstitial at once.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdInterstitial {
    public MMAdInterstitial(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, InsertAdListener listener) {
        listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd()));
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> adList);

        void onInsertAdLoadError(MMAdError error);
    }
}
