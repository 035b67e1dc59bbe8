/*
 * Drives the real launch path with real-time waits. show builds each screen through its whole
 * lifecycle, draws it twenty times while running the looper, prints its visible texts and saves a
 * PNG. start chains the screens that each splash opens, with StartTest.waitForStart polling the
 * shadow's record of started activities. The last screen in the chain is the home screen, and its
 * buttons are clicked in layout order.
 */
package com.jaldatia.drdevshivisananeurologist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start, with Robolectric as its host (see README): the launcher activity, each screen
 * that the current one opens, then each screen of the home buttons. Prints every screen with its
 * texts and writes a PNG of it to target/screens. Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before the first screen starts so that any database read uses the sample file; the
        // path is relative, so the run must start from the project root.
        System.setProperty("firebase.database.file", "stubs/sample-database.json");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity screen = show(intent);
        // The splash screens open the next one from their own timer threads.
        while ((intent = StartTest.waitForStart(screen, 10_000)) != null) {
            // Each new screen becomes the one waited on; the loop ends when ten seconds pass with
            // no new request, leaving the last screen in screen.
            screen = show(intent);
        }
        // The buttons are collected once, from the last screen's visible views, and each click's
        // result is looked for on that same screen's record.
        for (View button : views(screen.getWindow().getDecorView(), Button.class)) {
            button.performClick();
            // A click starts its screen at once, so one second is enough; if nothing is started,
            // show gets null and fails the run with a NullPointerException.
            Activity opened = show(StartTest.waitForStart(screen, 1_000));
            // Robolectric keeps a TabActivity's tabs without running them: show each as its host would.
            if (opened instanceof TabActivity) {
                // tabSpecs is an internal field of Robolectric's TabHost shadow, read by
                // reflection, so a renamed field in Robolectric breaks this line.
                List<TabHost.TabSpec> tabs = ReflectionHelpers.getField(shadowOf(((TabActivity) opened).getTabHost()), "tabSpecs");
                for (TabHost.TabSpec tab : tabs) {
                    System.out.println("Tab " + shadowOf(tab).getIndicatorLabel());
                    // Each tab's content is built as its own activity from its intent, apart from
                    // the TabActivity.
                    show(shadowOf(tab).getContentAsIntent());
                }
            }
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // The class comes from the intent's component, so an intent without an explicit component
        // can't be shown here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // window is attached before the decor view's size is read; a zero width or height would
        // make createBitmap throw.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn again and again while the screen runs, so that animations such as the confetti move.
        for (int frame = 0; frame < 20; frame++) {
            // Twenty frames of 100 ms give each screen about two seconds of real time, and only
            // the last frame is saved.
            idle(100);
            root.draw(new Canvas(bitmap));
        }
        StringBuilder texts = new StringBuilder();
        // Only shown TextViews count; Buttons are TextViews too, so their labels appear in the
        // printed line.
        for (View view : views(root, TextView.class)) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        System.out.println("Screen " + type.getSimpleName() + texts);
        // mkdirs returns false when the folder already exists, which is ignored; each screen's PNG
        // is overwritten on every run.
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + type.getSimpleName() + ".png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return activity;
    }

    /** Runs the main looper for a while in real time, so that other threads' results arrive. */
    private static void idle(long millis) throws InterruptedException {
        // Runs on the wall clock. Each pass runs the looper's tasks due in the next 50 ms of its
        // clock, then sleeps 50 ms so other threads can post. For example, 100 ms gives about two
        // passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static List<View> views(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        // isShown needs the view and all its ancestors visible, so views inside hidden parts are
        // skipped, though their children are still searched.
        if (type.isInstance(view) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first in child order, so the result follows the layout's order.
                found.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
