/*
 * Checks that Splash starts its fade and slide animations, opens MusicTab and finishes once its
 * loading thread ends. It then checks that the intent it sends leads to the three tabs once the
 * read permission is granted.
 */
package com.lanvator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

import com.google.android.material.tabs.TabLayout;
import com.lanvator.player.activities.MusicTab;
import com.lanvator.player.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensTheTabsAfterItsTimerAndCloses() throws Exception {
        // Needed because the tabs built at the end query the fixture's media store.
        MediaStoreFixture.install();
        Splash splash = Robolectric.buildActivity(Splash.class).create().get();
        assertTrue(splash.findViewById(R.id.Container).getAnimation() instanceof AlphaAnimation);
        assertTrue(splash.findViewById(R.id.splash).getAnimation() instanceof TranslateAnimation);

        // Waits for the activity's own timer thread rather than advancing the looper; join gives
        // up after ten seconds even if the thread is still running.
        splash.loadingThread.join(10000);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MusicTab.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The app goes on to its tabs once the read permission is granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        MusicTab tabs = Robolectric.buildActivity(MusicTab.class, next).setup().get();
        assertEquals(3, ((TabLayout) tabs.findViewById(R.id.tab_layout)).getTabCount());
    }
}
