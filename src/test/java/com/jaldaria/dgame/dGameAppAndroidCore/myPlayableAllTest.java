/*
 * Checks how myPlayableAll.InitConfig turns ini text into myConfig values and ad sources, each
 * case building a fresh front on a plain Activity from an in-memory UTF-8 ini.
 */
package com.jaldaria.dgame.dGameAppAndroidCore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class myPlayableAllTest {
    /**
     * Init comes before InitConfig, in the same order as in the activity.
     */
    private static myPlayableAll front(String ini) throws IOException {
        myPlayableAll all = new myPlayableAll();
        all.Init(Robolectric.buildActivity(Activity.class).setup().get());
        all.InitConfig(new IniReader(new ByteArrayInputStream(ini.getBytes("UTF-8"))));
        return all;
    }

    @Test
    public void settingsFillMyConfigAndPartialTextKeepsTheRest() throws IOException {
        // IniReader skips the comment, the section header (it has no '=') and the blank line, and
        // trims the spaces around " MI_APP_ID = app ".
        myPlayableAll all = front("; ads\n[mi]\n\n MI_APP_ID = app \nMI_APP_KEY=key\nMI_REWARDED_ID=rewarded\nMI_BANNER_ADID=banner\n"
                + "MI_FULLSCREEN_ADID=fullscreen\nMI_INTERSTITIAL_ADID=interstitial\nMI_NATIVE_ADID=native\n");
        assertEquals("app key rewarded banner fullscreen interstitial native", myConfig.MI_APP_ID + " " + myConfig.MI_APP_KEY + " "
                + myConfig.MI_REWARDED_ID + " " + myConfig.MI_BANNER_ADID + " " + myConfig.MI_FULLSCREEN_ADID + " "
                + myConfig.MI_INTERSTITIAL_ADID + " " + myConfig.MI_NATIVE_ADID);
        assertEquals(1, all.m_list.size());
        assertTrue(all.m_list.get(0) instanceof myPlayableMi);

        // An ini with one key changes only that field: the native id from the first ini stays,
        // because myConfig is static.
        front("MI_BANNER_ADID=banner2");
        assertEquals("banner2 native", myConfig.MI_BANNER_ADID + " " + myConfig.MI_NATIVE_ADID);
    }

    @Test
    public void withoutAppIdNoSourceIsAdded() throws IOException {
        // Cleared here because myConfig keeps values from earlier tests; with no app id even a
        // banner id adds no source.
        myConfig.MI_APP_ID = "";
        assertTrue(front("MI_BANNER_ADID=banner").m_list.isEmpty());
    }
}
