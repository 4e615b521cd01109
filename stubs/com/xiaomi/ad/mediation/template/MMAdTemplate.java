// Stand-in for the Xiaomi ad mediation SDK (not available here): loads one placeholder template (native) ad at once.
package com.xiaomi.ad.mediation.template;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

public class MMAdTemplate {
    public MMAdTemplate(Context context, String adId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, TemplateAdListener listener) {
        listener.onTemplateAdLoaded(Collections.singletonList(new MMTemplateAd(config)));
    }

    public interface TemplateAdListener {
        void onTemplateAdLoadError(MMAdError error);

        void onTemplateAdLoaded(List<MMTemplateAd> adList);
    }
}
