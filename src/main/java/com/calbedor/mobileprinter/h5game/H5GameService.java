package com.calbedor.mobileprinter.h5game;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The games server's list of H5 games.
 */
public interface H5GameService {
    /**
     * A relative path, resolved under BASE_URL's path.
     */
    @GET("games")
    Call<List<Game>> getGames();
}
