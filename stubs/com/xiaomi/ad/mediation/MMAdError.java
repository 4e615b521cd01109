// Stand-in for the Xiaomi ad mediation SDK (not available here): why an ad failed.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
