/*
 * Game screen for one song. The Music comes from the "music" extra and is loaded into the
 * TileView, whose listener callbacks drive the score, the progress bar and the playing flag. When
 * a round ends, a one-second pause and then an interstitial come before showResult, which stores
 * the best score and stars and offers replay, quit and share. Pausing the activity mid-round
 * pauses the tiles and shows the resume view, and the resume button runs a three-second countdown
 * before the tiles carry on.
 */
package com.JALVODEX.Piano.gamermusic;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.JALVODEX.Piano.gamermusic.binding.GameBinding;
import com.JALVODEX.Piano.gamermusic.binding.ResultBinding;
import com.JALVODEX.Piano.gamermusic.model.Music;
import com.JALVODEX.Piano.gamermusic.support.BindingDialog;
import com.JALVODEX.Piano.gamermusic.support.TileView;
import com.google.android.gms.ads.AdSize;
import com.google.gson.Gson;

/**
 * Plays the song passed as JSON in the extra "music" on the TileView, then shows the result and
 * keeps the best score and stars.
 */
public class MusicPreviewActivity extends BaseAdActivity {
    private GameBinding binding;
    private Music music;
    /**
     * Set from the tile view's onStart until onEnd. onPause acts only while it is true.
     */
    private boolean playing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_game);
        // The extra is required: Gson returns null for a null string, and music is used on the
        // next line.
        music = new Gson().fromJson(getIntent().getStringExtra("music"), Music.class);
        binding.titleView.setText(music.title);
        showBest();
        binding.resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdown(3);
            }
        });
        // A separate listener: the tile view's onStart is not the activity's.
        binding.tileView.load(Uri.parse(music.src), music.speed, true, new TileView.TileListener() {
            @Override
            public void onStart() {
                playing = true;
                binding.startView.setVisibility(View.GONE);
            }

            @Override
            public void onProgress(int count, int percent) {
                binding.scoreView.setText(String.valueOf(count));
                binding.progressBar.setProgress(percent);
                binding.tileView.increaseSpeed(0.5f, 10);
            }

            @Override
            public void onEnd(final int count, final int percent, boolean miss) {
                playing = false;
                // The missed tile stays in sight for a second before the result covers it.
                binding.tileView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial(new LoadAdsRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                showResult(count, percent);
                            }
                        });
                    }
                }, 1000);
            }

            @Override
            public void loadAds() {
                loadInterstitial(new LoadAdsRunnable());
            }
        });
    }

    private void showBest() {
        // Reads the key that showResult writes, so after a replay this header shows the new best.
        binding.bestView.setText(String.format("Best Score: %s", App.getInt("best" + music.id, 0)));
    }

    /**
     * Shows score, best and 0-3 stars (one per 30 percent of the song played), and saves a better
     * score or more stars under the keys that the song list reads.
     */
    private void showResult(final int score, int percent) {
        // Integer division: a percent of 59 gives 1 star, 60 gives 2, and 90 up to 100 gives 3.
        final int stars = percent / 30;
        // Stored values only ever rise. With an old best of 50 and a score of 30, the store and
        // the dialog both keep 50. Stars are kept the same way on the next line.
        final int best = Math.max(score, App.getInt("best" + music.id, 0));
        App.saveInt("best" + music.id, best);
        App.saveInt("stars" + music.id, Math.max(stars, App.getInt("stars" + music.id, 0)));
        BindingDialog.create(this, R.style.AppTheme, R.layout.dialog_result, new BindingDialog.DialogCallback<ResultBinding>() {
            @Override
            public void onShow(final DialogInterface dialog, ResultBinding result) {
                result.titleView.setText(music.title);
                result.star1View.setImageResource(stars >= 1 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
                result.star2View.setImageResource(stars >= 2 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
                result.star3View.setImageResource(stars >= 3 ? R.drawable.ic_star_fill : R.drawable.ic_star_border);
                result.scoreView.setText(String.valueOf(score));
                result.bestView.setText(String.format("Best Score: %s", best));
                result.replayButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After a replay the start view is back and the tiles are reset; the tile
                        // view's next onStart hides the start view again.
                        dialog.dismiss();
                        showBest();
                        binding.startView.setVisibility(View.VISIBLE);
                        binding.tileView.reset();
                    }
                });
                result.quitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                result.shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("text/plain");
                        i.putExtra(Intent.EXTRA_TEXT, String.format("I scored %s on %s in %s!", score, music.title, getString(R.string.app_name)));
                        startActivity(Intent.createChooser(i, "Share"));
                    }
                });
                // Each showing of the dialog adds a new banner to the dialog's banner layout.
                loadBanner(AdSize.SMART_BANNER, result.bannerLayout);
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mid-round the tiles stop where they are, hidden behind the resume view.
        if (playing) {
            binding.tileView.pause();
            binding.tileView.setVisibility(View.INVISIBLE);
            binding.resumeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recurses through postDelayed: countdown(3) shows 3, 2 and 1 a second apart, then at 0 hides
     * the resume view and resumes the tiles, about three seconds after the tap.
     */
    private void countdown(final int seconds) {
        if (seconds == 0) {
            binding.resumeView.setVisibility(View.GONE);
            binding.tileView.setVisibility(View.VISIBLE);
            binding.tileView.resume();
            return;
        }
        binding.countdownView.setText(String.valueOf(seconds));
        binding.countdownView.postDelayed(new Runnable() {
            @Override
            public void run() {
                countdown(seconds - 1);
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        binding.tileView.release();
        super.onDestroy();
    }
}
