/*
 * Fetches a Content_model by GET from a full URL supplied on each call.
 */
package articulate.industrial.skill.Api.Quiz;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Content_Api {
    @GET
    Call<Content_model> getData(@Url String url);
}
