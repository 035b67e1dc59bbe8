/*
 * Checks every list screen against a JSON database written fresh before each test. Every node gets
 * two children, so each screen that reads a node should bind exactly two items. start builds an
 * activity through setup and then drains the main looper, so assertions after it see what the
 * screen bound. News tabs are tested by building Viewnewsevent, picking a tab and starting that
 * tab's content intent as a separate activity.
 */
package com.jaldatia.drdevshivisananeurologist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The gallery and blog screens, reading the Firebase stand-in's JSON file. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Images packaged with the app as android.resource URIs, which Picasso loads without any
     * server.
     */
    private static final String PHOTO = "android.resource://com.jaldatia.drdevshivisananeurologist/drawable/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void writeDatabase() throws Exception {
        // org.json accepts single quotes, which keeps the Java string free of escapes; every node
        // has the keys '-a' and '-b', which read back in that order.
        database("{'photogallery': {'-a': {'name': 'Desk', 'url': '" + PHOTO + "logo', 'size': 3},"
                + " '-b': {'name': 'Room', 'url': '" + PHOTO + "ic_email'}},"
                + " 'blogphoto': {'-a': {'url': '" + PHOTO + "logo'}, '-b': {'url': '" + PHOTO + "ic_email'}},"
                + " 'blogtext': {'-a': {'fileName': 'Stroke signs'}, '-b': {'fileName': 'Migraine care'}},"
                + " 'blogvideo': {'-a': {'url': 'http://127.0.0.1/a.mp4'}, '-b': {'url': 'http://127.0.0.1/b.mp4'}},"
                + " 'blogpdf': {'-a': {'name': 'Timings', 'fileURL': 'http://127.0.0.1/t.pdf'},"
                + " '-b': {'name': 'First aid', 'fileURL': 'http://127.0.0.1/f.pdf'}}}");
    }

    private void database(String json) throws Exception {
        // A new file for each call, deleted by the TemporaryFolder rule after the test; the
        // property is global, so the last call before a screen starts wins.
        File file = folder.newFile();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs what the screen posted to the main thread during setup, so data delivered through
        // it is bound before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Activity start(Class<? extends Activity> type) throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The intent of a news tab, started below as the tab host would start it. */
    private static Intent tab(int index) throws Exception {
        // Builds a fresh Viewnewsevent on each call and keeps only the chosen tab's intent.
        TabHost tabHost = ((Viewnewsevent) start(Viewnewsevent.class)).getTabHost();
        tabHost.setCurrentTab(index);
        // Robolectric's TabHost doesn't start tab contents, so the content intent is taken from
        // the current tab spec instead.
        return shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent();
    }

    private static String snackbar(Activity activity) {
        // R.id.snackbar_text is the design library's Snackbar message view; with no Snackbar
        // showing, findViewById gives null and this throws a NullPointerException.
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void galleriesShowEachPhotoInTwoColumnsWhenOnline() throws Exception {
        // Each row holds the screen, its list's id and the adapter class it must use; both
        // galleries are held to the same two-column grid.
        Object[][] screens = {{Photogalleryview.class, R.id.rvlist, RecyclerViewAdapter.class},
                {Managephotogallery.class, R.id.rvphotolist, ReclaerviewmanagephotoAdapter.class}};
        for (Object[] screen : screens) {
            Activity activity = start((Class<? extends Activity>) screen[0]);
            assertEquals("Connected With Network", snackbar(activity));
            RecyclerView list = activity.findViewById((Integer) screen[1]);
            // Compares exact classes, so even a subclass of the expected adapter fails.
            assertSame(screen[2], list.getAdapter().getClass());
            assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            assertEquals(2, list.getAdapter().getItemCount());
            // The cast requires the root of item_photo to be the ImageView itself.
            ImageView photo = (ImageView) list.getChildAt(0);
            // Picasso decodes off the main thread and posts the result back, so this keeps
            // draining the main looper every 20 ms for up to five seconds of real time.
            for (long end = System.currentTimeMillis() + 5_000; photo.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(photo.getDrawable());
        }
    }

    @Test
    public void offlineScreensSayNotConnectedAndReadNothing() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no active network reported, each screen must show the offline message and never set
        // an adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Object[][] screens = {{Photogalleryview.class, R.id.rvlist}, {Managephotogallery.class, R.id.rvphotolist},
                {Viewnewsimage.class, R.id.rvlistimagenews}, {Viewnewstext.class, R.id.rvlisttext},
                {Videoblogview.class, R.id.rvlistvideo}};
        for (Object[] screen : screens) {
            Activity activity = start((Class<? extends Activity>) screen[0]);
            assertEquals("Not Connected With Internet Please Check Connection....", snackbar(activity));
            // A null adapter shows that the screen skipped binding entirely, not that it bound an
            // empty list.
            assertNull(((RecyclerView) activity.findViewById((Integer) screen[1])).getAdapter());
        }
    }

    /** Each screen's list, and the node that it reads. */
    private static final Object[][] LISTS = {{Photogalleryview.class, R.id.rvlist, "photogallery"},
            {Managephotogallery.class, R.id.rvphotolist, "photogallery"}, {Viewnewsimage.class, R.id.rvlistimagenews, "blogphoto"},
            {Viewnewstext.class, R.id.rvlisttext, "blogtext"}, {Videoblogview.class, R.id.rvlistvideo, "blogvideo"},
            {Viewpdfblog.class, R.id.rvlistpdf, "blogpdf"}};

    @Test
    public void aScreenLeftBeforeItsDataArrivesIsNotTouched() throws Exception {
        for (Object[] screen : LISTS) {
            // Only create runs, so the screen can start its read but is destroyed before the main
            // looper delivers anything.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).create();
            RecyclerView list = controller.get().findViewById((Integer) screen[1]);
            controller.destroy();
            // Draining after destroy lets any pending delivery happen; the null adapter then shows
            // that the screen ignored it.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(list.getAdapter());
        }
    }

    /** A change under the node delivers the whole node again to the same listener. */
    @Test
    public void aSecondDeliveryReplacesTheListInsteadOfAppendingToIt() throws Exception {
        for (Object[] screen : LISTS) {
            Activity activity = start((Class<? extends Activity>) screen[0]);
            // The field must be declared on the screen's own class and must not be private, since
            // no setAccessible call is made; the shared package makes a package-private field
            // readable.
            ValueEventListener listener = (ValueEventListener) activity.getClass().getDeclaredField("listener").get(activity);
            // Registering the same listener again makes the node arrive a second time; two items
            // after both deliveries, not four, shows that each delivery rebuilds the list.
            FirebaseDatabase.getInstance().getReference((String) screen[2]).addValueEventListener(listener);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, ((RecyclerView) activity.findViewById((Integer) screen[1])).getAdapter().getItemCount());
        }
    }

    @Test
    public void newsHasFourTabsInOrder() throws Exception {
        TabHost tabHost = ((Viewnewsevent) start(Viewnewsevent.class)).getTabHost();
        // The first label begins with a space, matching the screen's text exactly.
        String[] labels = {" Blog Image", "Blog Text", "Blog Video", "Blog Pdf"};
        Class<?>[] screens = {Viewnewsimage.class, Viewnewstext.class, Videoblogview.class, Viewpdfblog.class};
        for (int i = 0; i < labels.length; i++) {
            tabHost.setCurrentTab(i);
            TabHost.TabSpec spec = shadowOf(tabHost).getCurrentTabSpec();
            assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
            // Every tab must carry an icon as well as its label.
            assertNotNull(shadowOf(spec).getIndicatorIcon());
            assertEquals(screens[i].getName(), shadowOf(spec).getContentAsIntent().getComponent().getClassName());
        }
    }

    @Test
    public void blogImagesShowEachPhotoInOneColumn() throws Exception {
        RecyclerView list = start(tab(0)).findViewById(R.id.rvlistimagenews);
        assertSame(RecyclerViewNewsPhotoAdapter.class, list.getAdapter().getClass());
        // GridLayoutManager extends LinearLayoutManager, so this check alone would also pass for a
        // grid; it only rules out other layout managers.
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void blogImagesToastAnUnreadableDatabase() throws Exception {
        // Truncated JSON makes the read fail. The expected text shows that the screen joins
        // "Error" directly to the error's text, with no space.
        database("{'blogphoto': ");
        start(tab(0));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("ErrorDatabaseError: "));
    }

    @Test
    public void blogTextsShowEachFileName() throws Exception {
        RecyclerView list = start(tab(1)).findViewById(R.id.rvlisttext);
        // Children come back in key order, '-a' before '-b', so the rows follow the file.
        assertEquals("Stroke signs", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Migraine care", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void blogVideosShowEachVideo() throws Exception {
        RecyclerView list = start(tab(2)).findViewById(R.id.rvlistvideo);
        // The VideoView shadow records the URI set on it, so no playback or server is needed.
        assertEquals("http://127.0.0.1/a.mp4", shadowOf((VideoView) list.getChildAt(0)).getVideoURIString());
        assertEquals("http://127.0.0.1/b.mp4", shadowOf((VideoView) list.getChildAt(1)).getVideoURIString());
    }

    @Test
    public void tappedPdfOpensItsUrl() throws Exception {
        Activity activity = start(tab(3));
        RecyclerView list = activity.findViewById(R.id.rvlistpdf);
        // The second row is '-b', whose fileURL is the one expected below.
        assertEquals("First aid", ((TextView) list.getChildAt(1)).getText().toString());
        // The tap goes through RecyclerViewPdfAdapter's listener to the screen, which must start a
        // view intent for that row's fileURL.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/f.pdf", opened.getDataString());
    }
}
