/*
 * Fetches a Tutorial_list_model by GET from a full URL supplied on each call.
 */
package articulate.industrial.skill.Api.Tutorial;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Tutorial_list_Api {
    @GET
    Call<Tutorial_list_model> getData(@Url String url);
}
