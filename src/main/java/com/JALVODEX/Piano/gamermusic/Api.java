/*
 * Retrofit interface with a single call that fetches config.json, relative to the client's base
 * URL, as a Config.
 */
package com.JALVODEX.Piano.gamermusic;

import com.JALVODEX.Piano.gamermusic.model.Config;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The config server, at the URL that the string setting server_url names.
 */
public interface Api {
    @GET("config.json")
    Call<Config> getConfig();
}
