/*
 * Retrofit interface with one GET for current weather at a latitude and longitude, returning the
 * raw body for parsing.
 */
package nextstack.org.surfingweather.networking.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiClient {

    String WEATHER = "/data/2.5/weather?mode=json&APPID=YOUR_OPENWEATHERMAP_APP_ID";

    @GET(WEATHER)
    Call<ResponseBody> getWeather(
            @Query("lat") double latitude,
            @Query("lon") double longitude
    );

}
