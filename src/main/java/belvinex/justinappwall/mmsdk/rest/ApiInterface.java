/*
 * Declares the Retrofit GET endpoints, resolved against the client's base URL. There are three
 * parameterless listing calls, one per wall, each with a matching click-report call keyed by name.
 * GetMoreApps and Clicks both hit index.php and are told apart only by their query parameters.
 */
package belvinex.justinappwall.mmsdk.rest;

import belvinex.justinappwall.mmsdk.model.AllAppResponse;
import belvinex.justinappwall.mmsdk.model.CheckSuccess;
import belvinex.justinappwall.mmsdk.model.StartAppsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("CGeneralAppWall.php")
    Call<StartAppsResponse> generalAppWall();

    @GET("CAdultAppWall.php")
    Call<StartAppsResponse> adultAppWall();

    @GET("CReligiousAppWall.php")
    Call<StartAppsResponse> religiousAppWall();

    @GET("CGeneralAppWallClicks.php")
    Call<CheckSuccess> generalAppWallClicks(@Query("name") String name);

    @GET("CReligiousAppWallClicks.php")
    Call<CheckSuccess> religiousAppWallClicks(@Query("name") String name);

    @GET("CAdultAppWallClicks.php")
    Call<CheckSuccess> adultAppWallClicks(@Query("name") String name);

    /**
     * The three arguments become query parameters in declaration order.
     */
    @GET("index.php")
    Call<AllAppResponse> GetMoreApps(@Query("api_key") String key, @Query("atName") String name, @Query("mmappwall") String applist);

    @GET("index.php")
    Call<CheckSuccess> Clicks(@Query("api_key") String key, @Query("id") String id);

}
