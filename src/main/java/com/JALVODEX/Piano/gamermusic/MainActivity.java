/*
 * Shows the song list screen. onCreate shows a "loading" popup and requests a remote Config. The
 * response then either swaps that popup for a blocking "update" popup, or fills the list, saves
 * the config and hides the popup once an interstitial finishes loading. The config field comes
 * from BaseAdActivity and is read later by the quit dialog and the update button, so both depend
 * on that response. Back presses open a quit dialog that is built once and reused.
 */
package com.JALVODEX.Piano.gamermusic;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.JALVODEX.Piano.gamermusic.binding.DialogQuitBinding;
import com.JALVODEX.Piano.gamermusic.binding.MainBinding;
import com.JALVODEX.Piano.gamermusic.binding.MusicItemBinding;
import com.JALVODEX.Piano.gamermusic.binding.PopupUpdateBinding;
import com.JALVODEX.Piano.gamermusic.model.Config;
import com.JALVODEX.Piano.gamermusic.model.Music;
import com.JALVODEX.Piano.gamermusic.support.BindingDialog;
import com.JALVODEX.Piano.gamermusic.support.ParallaxListener;
import com.JALVODEX.Piano.gamermusic.support.PopupView;
import com.JALVODEX.Piano.gamermusic.support.RecyclerAdapter;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseAdActivity {
    private MainBinding binding;
    private BindingDialog<DialogQuitBinding> quitDialog;
    /**
     * Kept apart from the dialog so that onBackPressed can hand the same callback, with its banner
     * reference, back to the dialog before each show.
     */
    private BindingDialog.DialogCallback<DialogQuitBinding> quitCallback;
    private RecyclerAdapter.ItemAdapter musicAdapter;
    private RecyclerAdapter adapter;

    /**
     * Opens a plain-text share chooser. The subject is the app name and the body is a store link
     * built from this app's package name.
     */
    private void shareApp() {
        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String sAux = "Hai, check out "+getString(R.string.app_name)+" on Google Play! ";
        sAux = sAux + "https://play.google.com/store/apps/details?id=" + getPackageName();
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "Share"));
    }

    public void openStore(String app) {
        Intent intent;
        // Falls back to the web store when no market app can handle the link
        if (app.contains("pub:")) {
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q="+app));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q="+app));
            }
        } else {
            try {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+app));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException anfe) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+app));
            }
        }
        // This start is not inside a try, so an ActivityNotFoundException from it leaves this
        // method.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (quitDialog == null) {
            quitDialog = BindingDialog.create(this, R.style.AppTheme, R.layout.dialog_quit, quitCallback = new BindingDialog.DialogCallback<DialogQuitBinding>() {
                // Set only when onShow loads a banner, so that onDismiss knows what to release.
                private AdView adView;

                @Override
                public void onShow(final DialogInterface dialog, final DialogQuitBinding dialogBinding) {
                    // With no config yet or no promotion array, a medium-rectangle banner takes
                    // the ad slot and the promotion views are hidden. INVISIBLE keeps their space
                    // in the layout.
                    if (config == null || config.cps == null) {
                        adView = loadBanner(AdSize.MEDIUM_RECTANGLE, dialogBinding.bannerLayout);
                        dialogBinding.promoteView.setVisibility(View.INVISIBLE);
                        dialogBinding.titleView.setVisibility(View.INVISIBLE);
                        dialogBinding.imageView.setVisibility(View.INVISIBLE);
                        dialogBinding.installButton.setVisibility(View.INVISIBLE);
                    } else {
                        // Index 0 is the store target, 1 the title and 2 the image. Any non-null
                        // cps array must therefore have at least 3 entries, or this throws.
                        // A banner shown earlier left the promo views hidden.
                        dialogBinding.promoteView.setVisibility(View.VISIBLE);
                        dialogBinding.titleView.setVisibility(View.VISIBLE);
                        dialogBinding.imageView.setVisibility(View.VISIBLE);
                        dialogBinding.installButton.setVisibility(View.VISIBLE);
                        dialogBinding.titleView.setText(config.cps[1]);
                        Glide.with(MainActivity.this).load(config.cps[2]).into(dialogBinding.imageView);
                        dialogBinding.installButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openStore(config.cps[0]);
                            }
                        });
                    }
                    dialogBinding.quitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Runs the inherited back handling, not this override, so the dialog
                            // does not open again. The dialog is then dismissed.
                            MainActivity.super.onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    dialogBinding.rateButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openStore(getPackageName());
                        }
                    });
                    dialogBinding.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareApp();
                        }
                    });
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Pauses and destroys the banner loaded in onShow when the dialog closes.
                    if (adView != null) {
                        adView.pause();
                        adView.destroy();
                    }
                    super.onDismiss(dialog);
                }
            });
        }
        // Dismissing clears the dialog's callback, so it is set again for each show.
        quitDialog.setCallback(quitCallback);
        quitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The update popup is shown only from the config callback once config.upd is non-empty, so
        // its button opens that target in the store.
        binding.popupView.register("update", R.layout.popup_update, new PopupView.BindingCallback<PopupUpdateBinding>() {
            @Override
            public void onBind(PopupUpdateBinding binding) {
                binding.update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStore(config.upd);
                    }
                });
            }
        });
        binding.popupView.register("loading", R.layout.popup_loading, null);
        // The loading popup is shown at once and stays up until the config path hides it.
        binding.popupView.show("loading");
        musicAdapter = new RecyclerAdapter.ItemAdapter<Music, MusicItemBinding>(R.layout.holder_item, new ArrayList<Music>()) {
            @Override
            protected void onItemClick(View v, final MusicItemBinding binding, Music data, int pos) {
                switch (v.getId()) {
                    case R.id.play:
                        final Intent i = new Intent(MainActivity.this, MusicPreviewActivity.class);
                        // The song travels as JSON in the "music" extra, so the preview screen
                        // must parse it back into Music.
                        i.putExtra("music", new Gson().toJson(data));
                        // The preview starts inside run, after the inherited run, so navigation
                        // waits for the interstitial step to call back.
                        showInterstitial(new LoadAdsRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                MainActivity.this.startActivity(i);
                            }
                        });
                        break;
                }
            }

            @Override
            protected void onBindItem(final MusicItemBinding binding, Music data, final int pos) {
                // Best score and stars come from stored ints keyed by song id, for example "best7"
                // and "stars7" for id 7, with 0 as the default. Reading them on every bind is what
                // lets onResume show new results.
                data.best = App.getInt("best"+data.id, 0);
                data.stars = App.getInt("stars"+data.id, 0);
                binding.title.setText(data.title);
                binding.best.setText(String.format("Best Score: %s", data.best));
                // All three stars are reset first because row views are recycled, so a row that
                // last showed three stars would otherwise keep them. With stars = 2, star1 and
                // star2 are filled and star3 stays a border. Any value of 3 or more fills all
                // three.
                binding.star1.setImageResource(R.drawable.ic_star_border);
                binding.star2.setImageResource(R.drawable.ic_star_border);
                binding.star3.setImageResource(R.drawable.ic_star_border);
                if (data.stars >= 1) {
                    binding.star1.setImageResource(R.drawable.ic_star_fill);
                }
                if (data.stars >= 2) {
                    binding.star2.setImageResource(R.drawable.ic_star_fill);
                }
                if (data.stars >= 3) {
                    binding.star3.setImageResource(R.drawable.ic_star_fill);
                }
            }
        }.addClickable(R.id.play);

        adapter = new RecyclerAdapter();
        adapter.addAdapter(musicAdapter);
        binding.listView.setLayoutManager(new LinearLayoutManager(this));
        binding.listView.setHasFixedSize(true);
        binding.listView.setAdapter(adapter);
        // The header background's alpha follows the scroll offset, capped at 225. So dy = 100
        // gives alpha 100, dy = 400 gives 225, and the header never reaches the full opacity of
        // 255.
        binding.listView.addOnScrollListener(new ParallaxListener(binding.headerLayout, false) {
            @Override
            public void onScrollChanged(float dy) {
                super.onScrollChanged(dy);
                if (binding.headerLayout.getBackground() != null) {
                    binding.headerLayout.getBackground().setAlpha((int) Math.min(dy, 225));
                }
            }
        });
        App.api.getConfig().enqueue(new Callback<Config>() {
            @Override
            public void onResponse(Call<Config> call, Response<Config> response) {

                // Retrofit returns a null body for an unsuccessful HTTP status. In that case
                // nothing below runs and the loading popup stays up.
                config = response.body();
                if (config != null) {
                    // A pending update blocks the list until the user updates
                    if (!config.upd.equals("")) {
                        binding.popupView.hide();
                        binding.popupView.show("update");
                    } else {
                        // Only this path saves the config under "config" and sets the "neo" key to
                        // "0", after the list has its songs.
                        musicAdapter.setItems(config.msc);
                        App.saveObject("config", BaseAdActivity.config);
                        App.saveString("neo", "0");
                        // The loading popup is hidden only when the interstitial load calls back
                        // through run.
                        loadInterstitial(new LoadAdsRunnable() {
                            @Override
                            public void run() {
                                super.run();
                                binding.popupView.hide();
                            }
                        });
                        bannerView = loadBanner(AdSize.SMART_BANNER, binding.bannerLayout);
                        Log.e("DATA", new Gson().toJson(response.body()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Config> call, Throwable t) {
                // On a network failure only a toast and a log entry follow, and the loading popup
                // is not hidden.
                Toast.makeText(MainActivity.this, "Connection time out.", Toast.LENGTH_SHORT).show();
                Log.e("DATA", t.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding every row makes onBindItem reread the stored best scores and stars, so results
        // saved by another screen appear on return.
        adapter.notifyDataSetChanged();
    }
}
