// Stand-in for the Xiaomi game-center SDK (not available here): its start and the login answer
// at once, and the login always succeeds.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    private static final MiCommplatform s_instance = new MiCommplatform();

    public static void setNeedCheckPayment(boolean needCheck) {
    }

    public static void Init(Application application, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<String>(), 0);
    }

    public static MiCommplatform getInstance() {
        return s_instance;
    }

    public void requestPermission(Activity activity) {
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(0, new MiAccountInfo(1, UUID.randomUUID().toString()));
    }
}
