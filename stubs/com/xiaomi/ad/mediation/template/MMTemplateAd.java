// Stand-in for the Xiaomi ad mediation SDK (not available here): a template (native) ad that shows
// as one solid green placeholder filling the config's template container.
package com.xiaomi.ad.mediation.template;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMTemplateAd {
    private final MMAdConfig mConfig;

    public MMTemplateAd(MMAdConfig config) {
        mConfig = config;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        View ad = new View(mConfig.templateContainer.getContext());
        ad.setBackgroundColor(Color.rgb(76, 175, 80));
        mConfig.templateContainer.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdLoaded();
        listener.onAdShow();
    }

    public interface TemplateAdInteractionListener {
        void onAdLoaded();

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();

        void onAdRenderFailed();

        void onError(MMAdError error);
    }
}
