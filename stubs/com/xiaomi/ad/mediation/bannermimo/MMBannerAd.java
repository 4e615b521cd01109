// Stand-in for the Xiaomi ad mediation SDK (not available here): a banner that shows as one solid
// blue placeholder of the requested size in the config's banner container.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    private final MMAdConfig mConfig;

    public MMBannerAd(MMAdConfig config) {
        mConfig = config;
    }

    public void show(AdBannerActionListener listener) {
        View ad = new View(mConfig.bannerContainer.getContext());
        ad.setBackgroundColor(Color.rgb(33, 150, 243));
        mConfig.bannerContainer.addView(ad, new ViewGroup.LayoutParams(mConfig.viewWidth, mConfig.viewHeight));
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);

        void onAdShow();
    }
}
