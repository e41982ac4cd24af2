/*
 * Fetches a Topic_model by GET from a full URL supplied on each call.
 */
package articulate.industrial.skill.Api.Tutorial;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Topic_Api {
    @GET
    Call<Topic_model> getData(@Url String url);
}
