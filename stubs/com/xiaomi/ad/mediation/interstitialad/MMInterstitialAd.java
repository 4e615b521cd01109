// Stand-in for the Xiaomi ad mediation SDK (not available here): an image interstitial, shown and
// dismissed at once.
package com.xiaomi.ad.mediation.interstitialad;

public class MMInterstitialAd {
    public void show(AdInsertActionListener listener) {
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public interface AdInsertActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }
}
