/*
 * Builds a Retrofit client lazily on the first request, with Gson conversion and a default OkHttp
 * client, then turns service interfaces into callable implementations.
 */
package parenting.cyme.networking;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkProvider {

    // The system property cyme.api.url points the app at another server, such as the stand-in in stubs/.
    private static final String BASE_URL = System.getProperty("cyme.api.url", "http://203.0.113.10/cyme2/");
    private static Retrofit retrofit;

    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    public static <T> T getService(Class<T> clazz){

        // The Retrofit instance is created once and then reused, so later calls only make a new
        // proxy for the given interface; relative paths such as api resolve against BASE_URL,
        // which must end in a slash.
        if (retrofit == null){

            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

        }

        return retrofit.create(clazz);
    }
}
