package nextstack.org.surfingweather.networking.api;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit ApiClient. The base URL is the weather service's, unless the system property
 * "weather.url" names another (a run here points it at the stand-in in stubs/weather).
 */
public class RestClient {

    public static final String KEY_BASE_URL = "weather.url";
    public static final String DEFAULT_BASE_URL = "https://api.openweathermap.org/";

    private static ApiClient sApiClient;
    private static String sBaseUrl;

    public static synchronized ApiClient getApiClient() {
        String baseUrl = System.getProperty(KEY_BASE_URL, DEFAULT_BASE_URL);
        if (sApiClient == null || !baseUrl.equals(sBaseUrl)) {
            sBaseUrl = baseUrl;
            sApiClient = new Retrofit.Builder().baseUrl(baseUrl).build().create(ApiClient.class);
        }
        return sApiClient;
    }

    private RestClient() {}
}
