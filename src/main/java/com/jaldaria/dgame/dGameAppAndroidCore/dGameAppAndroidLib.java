package com.jaldaria.dgame.dGameAppAndroidCore;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * How the Android side tells the game something. The game's native engine is not part of this
 * project: each event is logged and kept, in order, in s_events, where the game takes it.
 */
public class dGameAppAndroidLib {
    protected static final String TAG = "dGameAppAndroidLib";
    /**
     * This list is static and only grows here, so it outlives activities; tests clear it
     * themselves.
     */
    public static final List<String> s_events = new ArrayList<String>();

    // 13 = an ad ended (nValue: its type, or 48 when no source had one); 7 = the key/value pair s1/s2
    public static void sendEvent(int nEvent, int nValue, float f1, float f2, String s1, String s2) {
        // For example, (13, 0, 0, 0, null, null) gives "13,0,0.0,0.0,null,null". A null string is
        // written as "null", and commas inside s1 or s2 are not escaped.
        String event = nEvent + "," + nValue + "," + f1 + "," + f2 + "," + s1 + "," + s2;
        Log.i(TAG, "sendEvent " + event);
        s_events.add(event);
    }
}
