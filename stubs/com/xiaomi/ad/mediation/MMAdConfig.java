// Stand-in for the Xiaomi ad mediation SDK (not available here): an ad request's settings.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth, imageHeight, viewWidth, viewHeight, videoOrientation, rewardCount;
    public String rewardName, userId;
    public ViewGroup bannerContainer, templateContainer;

    public void setBannerContainer(ViewGroup container) {
        bannerContainer = container;
    }

    public void setTemplateContainer(ViewGroup container) {
        templateContainer = container;
    }

    public void setBannerActivity(Activity activity) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public interface Orientation {
        int ORIENTATION_VERTICAL = 1;
        int ORIENTATION_HORIZONTAL = 2;
    }
}
