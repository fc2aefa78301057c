package com.example.addonsforminecraft;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The add-on API: one page of add-ons matching a query, in the given sort order.
 */
public interface Apiinterface {
    @GET("addons")
    Call<List<Addon>> getItemview(@Query("q") String query, @Query("page") int page,
                                  @Query("limit") int limit, @Query("sort") String sort);
}
