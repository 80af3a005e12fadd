/*
 * Builds and runs MainActivity, then polls BaseAdActivity.config while idling the main looper, so
 * that the screen has its config before anything is read. If the popup is up, it reports which
 * popup and stops. Otherwise it prints each song row from its data binding, clicks the first row's
 * play button, and builds MusicPreviewActivity from the intent that click started.
 */
package com.JALVODEX.Piano.gamermusic;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.JALVODEX.Piano.gamermusic.binding.MainBinding;
import com.JALVODEX.Piano.gamermusic.binding.MusicItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part only: launches MainActivity under Robolectric, on the config server that the
 * app's setting names (start stubs/server first), waits for the config and prints what the main
 * screen shows, then opens the first song. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class MainLauncher {
    @Test
    public void launch() throws InterruptedException {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final MainBinding main = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        // This waits at most 100 rounds of 100 ms, about ten seconds, then goes on with whatever
        // config there is. The real sleep lets time pass outside the looper, and idleFor runs
        // whatever the main looper has queued in the meantime.
        for (int i = 0; i < 100 && BaseAdActivity.config == null; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // One more idle second lets main-looper work that follows the config run before the views
        // are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        final RecyclerView list = main.listView;
        // The popup's content tells the two cases apart: only the update popup has an R.id.update
        // view.
        if (main.popupView.visible) {
            System.out.println("Popup shown: " + (main.popupView.findViewById(R.id.update) != null ? "update" : "loading"));
            return;
        }
        System.out.println("Song list:");
        for (int i = 0; i < list.getChildCount(); i++) {
            final MusicItemBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // The star count comes from the same helper MainActivityTest uses, so both read the
            // row's stars in the same way.
            System.out.printf("  %s | %s | %d of 3 stars%n", row.title.getText(), row.best.getText(), MainActivityTest.filledStars(row));
        }
        // Plays the first song: the host gives each song one minute of silent media.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        DataBindingUtil.<MusicItemBinding>getBinding(list.getChildAt(0)).play.performClick();
        // The game screen is built from the exact intent the click started, so it sees the same
        // extras the app passed.
        final MusicPreviewActivity game = Robolectric.buildActivity(MusicPreviewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        System.out.printf("Game screen: %s | %s | START%n", ((TextView) game.findViewById(R.id.title)).getText(), ((TextView) game.findViewById(R.id.best)).getText());
    }
}
