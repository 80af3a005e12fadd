/*
 * Sets up the static Retrofit client and the private "data" preferences file that every screen
 * reaches through static helpers. Both fields are filled only in onCreate, so api and the helpers
 * must not be used before the Application has started.
 */
package com.JALVODEX.Piano.gamermusic;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the config server's client and keeps the app's stored values in SharedPreferences.
 */
public class App extends Application {
    public static Api api;
    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("data", MODE_PRIVATE);
        final Handler main = new Handler(Looper.getMainLooper());
        // The Gson converter parses response bodies into the model types, such as Config for
        // Api.getConfig.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.server_url))
                .addConverterFactory(GsonConverterFactory.create())
                // Off Dalvik, Retrofit would call back on its own thread; views want the main one.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build()
                .create(Api.class);
    }

    public static int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a
     * getInt right after it already sees the new value.
     */
    public static void saveInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Saves the object as Gson JSON. */
    public static void saveObject(String key, Object value) {
        // A new Gson is built on each call. The value is stored as a plain string, so reading it
        // back means calling Gson.fromJson on that string with the same type.
        saveString(key, new Gson().toJson(value));
    }
}
