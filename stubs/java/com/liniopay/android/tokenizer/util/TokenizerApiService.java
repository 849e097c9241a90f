// Stand-in for the payment tokenizer SDK's Retrofit service (not served by the registry): the
// token call that the card form's tokenizer makes.
package com.liniopay.android.tokenizer.util;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TokenizerApiService {
    @POST("tokens")
    Call<Object> getToken(@Body Object request);
}
