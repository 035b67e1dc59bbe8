/*
 * Checks the launch chain and the home buttons through the shadow's record of started activities,
 * which Robolectric keeps in place of running them. The launch test runs in real time: each splash
 * is built from the intent the previous one asked for, and waitForStart polls for its next
 * request. AppStart uses waitForStart too.
 */
package com.jaldatia.drdevshivisananeurologist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nl.dionsegijn.konfetti.KonfettiView;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherSplashesPlayConfettiAndLeadToTheHomeScreen() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher splash must open Splashscrren2, which must in turn open Mainhomescreen.
        for (Class<?> next : new Class<?>[] {Splashscrren2.class, Mainhomescreen.class}) {
            long started = System.currentTimeMillis();
            Activity splash = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            assertTrue(((KonfettiView) splash.findViewById(R.id.viewKonfetti)).isActive());
            intent = waitForStart(splash, 10_000);
            assertNotNull(intent);
            // Each splash must wait at least five seconds of real time before asking, so this test
            // takes ten seconds or more.
            assertTrue(System.currentTimeMillis() - started >= 5_000);
            assertEquals(next.getName(), intent.getComponent().getClassName());
            // The splash must finish itself, so that back doesn't return to it.
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        Activity home = Robolectric.buildActivity(Mainhomescreen.class).setup().get();
        int[] buttons = {R.id.btnphotogallery, R.id.btnmanagephotogallery, R.id.btnnewsevent};
        Class<?>[] screens = {Photogalleryview.class, Managephotogallery.class, Viewnewsevent.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own started screen only.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The next screen that the activity asks for within the time, or null. The splash timers run in real time. */
    static Intent waitForStart(Activity activity, long millis) throws InterruptedException {
        // Polls every 50 ms; since each read consumes the request, a later call won't see it
        // again.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }
}
