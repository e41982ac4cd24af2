/*
 * Fetches a Quiz_model by GET from a full URL supplied on each call.
 */
package articulate.industrial.skill.Api.Quiz;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Quiz_Api {
    @GET
    Call<Quiz_model> getData(@Url String url);
}
