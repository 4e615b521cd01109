// Stand-in for the Xiaomi game-center SDK (not available here): the app's id and key.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public String appId, appKey;

    public void setAppId(String id) {
        appId = id;
    }

    public void setAppKey(String key) {
        appKey = key;
    }
}
