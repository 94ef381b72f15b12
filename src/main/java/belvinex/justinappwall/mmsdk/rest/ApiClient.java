/*
 * Creates a new Retrofit instance with a Gson converter for every service requested, so a changed
 * MyUrls.BASE_URL, as set by the tests, applies to the next service.
 */
package belvinex.justinappwall.mmsdk.rest;

import belvinex.justinappwall.mmsdk.rest.urls.MyUrls;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on MyUrls.BASE_URL, read at each call.
 */
public class ApiClient {

    public static <S> S createService(Class<S> serviceClass) {
        // Retrofit rejects a base URL whose path does not end in a slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(MyUrls.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
