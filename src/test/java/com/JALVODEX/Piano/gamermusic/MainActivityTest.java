/*
 * Robolectric tests for the song list screen, the quit dialog, store links and PopupView. A
 * MockWebServer is started on the port of the server_url setting so App's Retrofit client reaches
 * it. Each test queues a config response, builds MainActivity and waits for the call and its
 * main-looper callback. It then checks views, stored preferences and started intents. Scores are
 * written through App before launch, under the "best" and "stars" keys plus the song id, which the
 * list reads.
 */
package com.JALVODEX.Piano.gamermusic;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.JALVODEX.Piano.gamermusic.binding.DialogQuitBinding;
import com.JALVODEX.Piano.gamermusic.binding.MainBinding;
import com.JALVODEX.Piano.gamermusic.binding.MusicItemBinding;
import com.JALVODEX.Piano.gamermusic.support.PopupView;
import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen keeps more rows laid out, since row() can only find views the layout manager has
 * placed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainBinding main;

    @Before
    public void setUp() throws Exception {
        // config is static and shared across activities, so it is cleared to keep one test's
        // loaded config out of the next.
        BaseAdActivity.config = null;
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // The server stands where the app's setting points.
        server.start(InetAddress.getByName("localhost"), Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static String song(int id) {
        return "{\"id\":\"" + id + "\",\"title\":\"Song " + id + "\",\"src\":\"http://localhost/" + id + ".mp3\",\"speed\":5}";
    }

    /**
     * cps is placed in the JSON raw, so it must be null or an array, while upd is quoted. For
     * example, launch("null", "", 2) serves {"cps":null,"upd":"","msc":[song 1, song 2]}.
     */
    private void launch(String cps, String upd, int songs) throws InterruptedException {
        final StringBuilder msc = new StringBuilder();
        for (int i = 1; i <= songs; i++) msc.append(i > 1 ? "," : "").append(song(i));
        server.enqueue(new MockResponse().setBody("{\"cps\":" + cps + ",\"upd\":\"" + upd + "\",\"msc\":[" + msc + "]}"));
        start();
        await();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The first child of the content frame is the layout's root, which holds its binding.
        main = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** Lets the config call end and the main looper run what it posted. */
    private void await() throws InterruptedException {
        // Polls for up to about five seconds for the request to arrive. It then leaves time for
        // the response to come back on Retrofit's thread and its callback to be posted, before
        // idling the main looper.
        for (int i = 0; i < 50 && server.getRequestCount() == 0; i++) {
            Thread.sleep(100);
        }
        Thread.sleep(500);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private MusicItemBinding row(int i) {
        // Returns null for a row that is not laid out.
        return DataBindingUtil.getBinding(main.listView.getLayoutManager().findViewByPosition(i));
    }

    static int filledStars(MusicItemBinding row) {
        int stars = 0;
        for (ImageView star : new ImageView[]{row.star1, row.star2, row.star3})
            if (star.getDrawable().getConstantState() == star.getContext().getDrawable(R.drawable.ic_star_fill).getConstantState()) stars++;
        return stars;
    }

    private Uri nextStartedUri() {
        // Takes the next started intent off the queue, so successive calls check successive
        // launches in order.
        return shadowOf(activity).getNextStartedActivity().getData();
    }

    @Test
    public void startShowsSongsWithStoredScoresAndSavesConfig() throws Exception {
        // Song 1 has a stored score and stars before start, while song 2 has none and should show
        // 0.
        App.saveInt("best1", 42);
        App.saveInt("stars1", 2);
        // The 300 ms delay keeps the loading popup up long enough to check it before await.
        server.enqueue(new MockResponse().setBody("{\"upd\":\"\",\"msc\":[" + song(1) + "," + song(2) + "]}")
                .setBodyDelay(300, TimeUnit.MILLISECONDS));
        start();
        assertTrue(main.popupView.visible);
        await();

        assertEquals("/config.json", server.takeRequest().getPath());
        assertEquals(2, main.listView.getAdapter().getItemCount());
        assertEquals("Song 1", row(0).title.getText().toString());
        assertEquals("Best Score: 42", row(0).best.getText().toString());
        assertEquals(2, filledStars(row(0)));
        assertEquals("Best Score: 0", row(1).best.getText().toString());
        assertFalse(main.popupView.visible);
        assertTrue(main.bannerLayout.getChildAt(0) instanceof AdView);
        final android.content.SharedPreferences stored = activity.getSharedPreferences("data", 0);
        assertTrue(stored.getString("config", "").contains("Song 2"));
        assertEquals("0", stored.getString("neo", null));

        // A score saved on another screen shows once the list is back in front.
        App.saveInt("best2", 7);
        controller.pause().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Best Score: 7", row(1).best.getText().toString());
    }

    @Test
    public void starsFillUpToThree() throws Exception {
        // Song i gets i-1 stars, from 0 to 4. Row i is song i+1, so it expects min(i, 3), and the
        // 4 stars stored for song 5 still fill only three.
        for (int i = 1; i <= 5; i++) App.saveInt("stars" + i, i - 1);
        launch("null", "", 5);
        for (int i = 0; i < 5; i++) assertEquals(Math.min(i, 3), filledStars(row(i)));
    }

    @Test
    public void pendingUpdateShowsUpdatePopupThatOpensStore() throws Exception {
        // A non-empty upd shows the update popup instead of the list, and the popup's button opens
        // the store page for that package.
        launch("null", "com.example.newer", 1);
        assertTrue(main.popupView.visible);
        assertTrue(main.popupView.findViewById(R.id.update).isShown());
        assertEquals(0, main.listView.getAdapter().getItemCount());
        main.popupView.findViewById(R.id.update).performClick();
        assertEquals(Uri.parse("market://details?id=com.example.newer"), nextStartedUri());
    }

    @Test
    public void unreachableServerToastsAndKeepsLoading() throws Exception {
        // With the server shut down the call fails. The loop idles the main looper until a toast
        // appears, for up to about five seconds.
        server.shutdown();
        start();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Connection time out.", ShadowToast.getTextOfLatestToast());
        assertTrue(main.popupView.visible);
    }

    @Test
    public void httpErrorKeepsLoading() throws Exception {
        // A 500 reply is still a response, so no toast appears, config stays null and the popup
        // stays up.
        server.enqueue(new MockResponse().setResponseCode(500));
        start();
        await();
        assertNull(BaseAdActivity.config);
        assertTrue(main.popupView.visible);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void scrollingMovesHeaderAndFadesInItsBackground() throws Exception {
        launch("null", "", 20);
        // A scroll of 100 moves the header by -100 / 2 = -50. The background alpha is expected to
        // reach 100 here and 225 after 400 in total.
        main.listView.scrollBy(0, 100);
        assertEquals(-50f, main.headerLayout.getTranslationY(), 0.01f);
        // ColorDrawable keeps its alpha within one step.
        assertEquals(100, ((ColorDrawable) main.headerLayout.getBackground()).getAlpha(), 1);
        main.listView.scrollBy(0, 300);
        assertEquals(225, ((ColorDrawable) main.headerLayout.getBackground()).getAlpha(), 1);
    }

    @Test
    public void playOpensGameWithSongAsJson() throws Exception {
        launch("null", "", 2);
        // Row 1 is song 2, and its JSON must reach the "music" extra that MusicPreviewActivity
        // parses.
        row(1).play.performClick();
        shadowOf(getMainLooper()).idle();
        final Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MusicPreviewActivity.class), next.getComponent());
        assertTrue(next.getStringExtra("music").contains("\"title\":\"Song 2\""));
    }

    @Test
    public void quitDialogWithPromo() throws Exception {
        // A three-element cps: the assertions show the first element is the package the install
        // button opens and the second is the title shown.
        launch("[\"com.example.promo\",\"Promo Game\",\"http://localhost/promo.png\"]", "", 1);
        // Back opens the quit dialog rather than leaving the screen.
        activity.onBackPressed();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        final DialogQuitBinding quit = DataBindingUtil.findBinding(dialog.findViewById(R.id.quit));
        assertEquals("Promo Game", quit.titleView.getText().toString());
        assertEquals(View.VISIBLE, quit.installButton.getVisibility());
        // The buttons are checked in click order, each against the next started intent.
        quit.installButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.promo"), nextStartedUri());
        quit.rateButton.performClick();
        assertEquals(Uri.parse("market://details?id=" + activity.getPackageName()), nextStartedUri());
        quit.shareButton.performClick();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
        quit.quitButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void quitDialogWithoutPromoShowsBanner() throws Exception {
        launch("null", "", 1);
        activity.onBackPressed();
        final DialogQuitBinding quit = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.quit));
        assertTrue(quit.bannerLayout.getChildAt(0) instanceof AdView);
        // Without a promo, the promo view and install button are INVISIBLE rather than GONE, so
        // they keep their space.
        assertEquals(View.INVISIBLE, quit.promoteView.getVisibility());
        assertEquals(View.INVISIBLE, quit.installButton.getVisibility());
    }

    @Test
    public void openStoreSearchesPublisherAndFallsBackToWebPage() throws Exception {
        launch("null", "", 1);
        // A "pub:" argument gives a market search URI, while a package name gives a details URI.
        activity.openStore("pub:Maker");
        assertEquals(Uri.parse("market://search?q=pub:Maker"), nextStartedUri());

        // With no market app, only the https page can be opened.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities makes a start fail unless some activity resolves it. This browser
        // handles only https VIEW intents, so both kinds of argument fall back to the https pages.
        final ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        activity.openStore("com.example.app");
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app"), nextStartedUri());
        activity.openStore("pub:Maker");
        assertEquals(Uri.parse("https://play.google.com/store/search?q=pub:Maker"), nextStartedUri());
    }

    @Test
    public void popupShowsOneAtATime() {
        final PopupView popup = new PopupView(RuntimeEnvironment.getApplication());
        popup.register("loading", R.layout.popup_loading, null);
        popup.register("update", R.layout.popup_update, null);
        popup.show("loading");
        // Showing "update" while "loading" is up leaves loading in place: one child, and no update
        // button.
        popup.show("update");
        assertEquals(1, popup.getChildCount());
        assertNull(popup.findViewById(R.id.update));
        popup.hide();
        // After hide, the next show succeeds and replaces the single child.
        popup.show("update");
        assertEquals(1, popup.getChildCount());
        assertTrue(popup.findViewById(R.id.update) != null);
    }
}
