/*
 * Declares one Retrofit POST call that returns the external URL whitelist as a list of strings.
 */
package com.galnevik.android.model.configs;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ConfigsAPIService {

    @POST("configs/external-urls-whitelist")
    Call<List<String>> getAllowedUrlDomainList();
}
