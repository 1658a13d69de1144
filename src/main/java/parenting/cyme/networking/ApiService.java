/*
 * Declares a GET to the relative path api with a date query parameter, returning Content items.
 */
package parenting.cyme.networking;

import java.util.List;

import parenting.cyme.modal.Content;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    @GET("api")
    Call<List<Content>> getContent(@Query("date") String date);
}
