/*
 * Exercises MusicPreviewActivity's round from the outside. setUp registers a one-minute media file
 * and a saved best of 1, launches the activity for MainActivityTest.song(1), and keeps its
 * GameBinding. The helpers render tileView into a native-graphics bitmap, find tiles by exact
 * pixel colours at each lane's centre, and send touch-downs. lowestDark and tapDark leave the lane
 * and the tap position in fields for later calls. Tests move time with ShadowSystemClock for
 * progress and speed, idle the main looper for posted work such as the result dialog and the
 * countdown, and read the score view, progress bar, dialogs, vibrator and App's saved ints.
 */
package com.JALVODEX.Piano.gamermusic;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.JALVODEX.Piano.gamermusic.binding.GameBinding;
import com.JALVODEX.Piano.gamermusic.binding.ResultBinding;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plays rounds as a player would: draws the tile view onto a canvas, reads it, and taps it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicPreviewActivityTest {
    /**
     * Pixels are compared with ==, so they match only at exactly these ARGB values. Any change to
     * the view's paint colour or alpha makes the helpers miss every tile.
     */
    private static final int DARK = 0xcc000000;
    private static final int FADED = 0x1e000000;
    private static final int RED = 0xffb71c1c;
    /**
     * The controller is kept so that tests can drive the lifecycle: pause, stop, start, resume and
     * destroy.
     */
    private ActivityController<MusicPreviewActivity> controller;
    private MusicPreviewActivity activity;
    private GameBinding game;
    /**
     * Holds the last rendered frame; every draw() replaces it.
     */
    private Bitmap frame;

    @Before
    public void setUp() {
        final Context context = RuntimeEnvironment.getApplication();
        // As on a device, a released player throws when it is used.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        // The host's part: the song's media, one minute long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse("http://localhost/1.mp3")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Seeds a best of 1. The title then shows "Best Score: 1", and any round scoring 2 or more
        // replaces it.
        App.saveInt("best1", 1);
        controller = Robolectric.buildActivity(MusicPreviewActivity.class,
                new Intent(context, MusicPreviewActivity.class).putExtra("music", MainActivityTest.song(1))).setup();
        activity = controller.get();
        game = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private void draw() {
        // Each call renders one frame. The tests rely on a draw moving the tiles down, so looping
        // draw() is how they let time pass on screen.
        frame = Bitmap.createBitmap(game.tileView.getWidth(), game.tileView.getHeight(), Bitmap.Config.ARGB_8888);
        game.tileView.draw(new Canvas(frame));
    }

    private void tap(float x, float y) {
        // Only a down event is sent, never an up, so the view must react to the touch-down alone.
        game.tileView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private int lane(int i) {
        // Integer division picks the centre of lane i. With a width of 480, lane 2 is 120*2 + 60 =
        // 300.
        return game.tileView.getWidth() / 4 * i + game.tileView.getWidth() / 8;
    }

    /** The bottom pixel row of the lowest dark tile after a new frame; its lane in lowestLane. */
    private int lowestDark() {
        // The scan runs from the bottom row up, lanes left to right, so the first DARK pixel is
        // the lowest tile's bottom edge. When two tiles share a row, the leftmost lane wins.
        draw();
        for (int y = frame.getHeight() - 1; y >= 0; y--)
            for (int i = 0; i < 4; i++)
                if (frame.getPixel(lane(i), y) == DARK) {
                    lowestLane = i;
                    return y;
                }
        return -1;
    }

    /**
     * lowestLane is set by lowestDark, and tapX and tapY by tapDark. sameRowScoresOnce reuses tapX
     * and tapY to hit the same spot again.
     */
    private int lowestLane;
    private int tapX;
    private int tapY;

    /**
     * Taps the lowest dark tile, as the START one first, and returns the points it is worth: a
     * tapped tile fades, so the faded height on the next frame tells a double-height tile.
     */
    private int tapDark() {
        final int bottom = lowestDark();
        tapX = lane(lowestLane);
        // The tap lands two rows above the tile's bottom edge, so it is inside the tile.
        tapY = bottom - 2;
        tap(tapX, tapY);
        draw();
        // After the tap the new frame has moved the tile down, so counting starts three rows below
        // the old bottom and climbs through contiguous FADED pixels. A single tile is about a
        // quarter of the view high, so with an 800-pixel view any run over 210 rows counts as
        // double.
        int top = bottom + 3;
        while (top > 0 && frame.getPixel(tapX, top - 1) == FADED) top--;
        return bottom + 3 - top > game.tileView.getHeight() / 4 + 10 ? 2 : 1;
    }

    private void tapWhiteBesideLowestDark() {
        final int bottom = lowestDark();
        // This uses the next lane to the right, wrapping 3 to 0, at the dark tile's height; the
        // tests treat a tap there as a wrong tap.
        tap(lane((lowestLane + 1) % 4), bottom - 2);
    }

    private boolean redShown() {
        draw();
        // Only the lane centres are sampled, top to bottom, on a freshly drawn frame.
        for (int y = 0; y < frame.getHeight(); y++)
            for (int i = 0; i < 4; i++) if (frame.getPixel(lane(i), y) == RED) return true;
        return false;
    }

    private ResultBinding result() {
        // Idling lets the posted result dialog appear. Its binding is then found from the replay
        // button inside it.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.replay));
    }

    private boolean vibrated() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    private String score() {
        return game.scoreView.getText().toString();
    }

    @Test
    public void tappingDarkTilesScoresAndShowsProgress() {
        assertEquals("Song 1", game.titleView.getText().toString());
        assertEquals("Best Score: 1", game.bestView.getText().toString());
        assertEquals(View.VISIBLE, game.startView.getVisibility());
        int expected = tapDark();
        assertEquals(View.GONE, game.startView.getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        expected += tapDark();
        assertEquals(String.valueOf(expected), score());
        // 15 seconds of a 60-second song is 25 percent.
        assertEquals(25, game.progressBar.getProgress());
    }

    @Test
    public void wrongTapEndsRoundAsMissAndResultKeepsBestAndStars() {
        int score = tapDark();
        // Twenty seconds of sixty gives 33 percent. The score is at least 2 after two tiles, so it
        // replaces the seeded best of 1.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        score += tapDark();
        tapWhiteBesideLowestDark();
        assertTrue(redShown());
        assertTrue(vibrated());
        final ResultBinding result = result();
        assertEquals("Song 1", result.titleView.getText().toString());
        assertEquals(String.valueOf(score), result.scoreView.getText().toString());
        assertEquals("Best Score: " + score, result.bestView.getText().toString());
        // 33 percent played gives one star.
        assertEquals(1, App.getInt("stars1", 0));
        assertEquals(score, App.getInt("best1", 0));
        assertEquals(result.star1View.getDrawable().getConstantState(), activity.getDrawable(R.drawable.ic_star_fill).getConstantState());
        assertEquals(result.star2View.getDrawable().getConstantState(), activity.getDrawable(R.drawable.ic_star_border).getConstantState());
    }

    @Test
    public void darkTileLeavingScreenEndsRound() {
        tapDark();
        // The loop has an empty body: each redShown() draws one frame, so up to 300 frames let an
        // untapped dark tile fall off the screen, stopping once red appears.
        for (int i = 0; i < 300 && !redShown(); i++) ;
        assertTrue(vibrated());
        result();
    }

    @Test
    public void musicEndingEndsRoundOnce() {
        tapDark();
        // The song ends; two seconds later an untapped row is marked as missed.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertTrue(redShown());
        result();
        // The dialog count is taken here. Later frames and posted work must add no second result
        // dialog.
        final int dialogs = ShadowDialog.getShownDialogs().size();
        for (int i = 0; i < 300; i++) draw();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void leavingJustAfterMusicEndsIsQuiet() {
        tapDark();
        // The activity is destroyed after 61 seconds, before the miss mark due at 62. Idling 3
        // more seconds runs that posted work against a destroyed activity and a released player,
        // which throws under EMULATE. The test passes if nothing throws, including pause and
        // resume on the tile view afterwards.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.tileView.pause();
        game.tileView.resume();
    }

    @Test
    public void resultSharesReplaysAndQuits() {
        tapDark();
        tapWhiteBesideLowestDark();
        ResultBinding result = result();
        assertTrue(result.bannerLayout.getChildAt(0) instanceof AdView);
        result.shareButton.performClick();
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is a chooser that wraps the send intent in EXTRA_INTENT; the song title
        // is read from that inner intent.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Song 1"));
        // Replay must close the dialog, bring back START and zero the score, so the next tap alone
        // sets it.
        result.replayButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, game.startView.getVisibility());
        assertEquals("0", score());
        final int points = tapDark();
        assertEquals(String.valueOf(points), score());
        tapWhiteBesideLowestDark();
        result().quitButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingMidRoundPausesUntilCountdownEnds() {
        tapDark();
        controller.pause().stop();
        assertEquals(View.VISIBLE, game.resumeView.getVisibility());
        // Thirty seconds pass while the activity is stopped. These must not count towards
        // progress, as the final 10 percent shows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        controller.start().resume();
        game.resumeButton.performClick();
        assertEquals("3", game.countdownView.getText().toString());
        // The countdown shows 3 at the click; 3.5 seconds of idling lets it run out.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(View.GONE, game.resumeView.getVisibility());
        // Only the time played counts: six seconds after the countdown is 10 percent.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        tapDark();
        assertEquals(10, game.progressBar.getProgress());
    }

    @Test
    public void doubleHeightTileScoresTwo() {
        int points = 0;
        // Each of up to 200 tries resets the view and taps once. The final score of "2" holds only
        // if reset also clears the score, so that only the last tap counts.
        for (int i = 0; i < 200 && points != 2; i++) {
            game.tileView.reset();
            points = tapDark();
        }
        assertEquals("2", score());
    }

    @Test
    public void sameRowScoresOnce() {
        final int points = tapDark() + tapDark();
        // The row tapped second is hit again at the same spot and must add nothing.
        tap(tapX, tapY);
        assertEquals(String.valueOf(points), score());
    }

    @Test
    public void speedStepsOncePerMultiple() {
        tapDark();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        tapDark();
        assertEquals(10, game.progressBar.getProgress());
        game.tileView.increaseSpeed(0.5f, 10);
        // from is the tile bottom after one frame. Nine draws plus the one inside lowestDark make
        // ten frames, and 10 × 6 pixels is 60, within 1.
        final int from = lowestDark();
        for (int i = 0; i < 9; i++) draw();
        // Speed 5 plus one step of 0.5 moves 6 pixels a frame at density 1.
        assertEquals(60, lowestDark() - from, 1);
    }
}
