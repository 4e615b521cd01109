// Stand-in for the Xiaomi ad mediation SDK (not available here): the SDK's start settings.
package com.xiaomi.ad.mediation.mimonew;

public class MIMOAdSdkConfig {
    public boolean debug, staging;

    public static class Builder {
        private final MIMOAdSdkConfig mConfig = new MIMOAdSdkConfig();

        public Builder setDebug(boolean debug) {
            mConfig.debug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            mConfig.staging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return mConfig;
        }
    }
}
