/*
 * Downloads one terminology topic and shows its terms in a searchable list; a tapped term opens a
 * dialog with its full meaning. onCreate reads the Intent extras and the saved server address,
 * then checkConnection either starts the Retrofit fetch or hands over to the offline screen. The
 * fetch callback fills profiles, attaches the adapter with this activity as tap handler, and only
 * then wires and reveals the search box. Back and Up both pass through leave, and the home item
 * closes other list screens through their static instances.
 */
package articulate.industrial.skill.Terminology;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.Animation_Formula.Animationlist;
import articulate.industrial.skill.Api.Tutorial.Topic_list_Api;
import articulate.industrial.skill.Api.Tutorial.Topic_list_model;
import articulate.industrial.skill.Basictutorial.Tutorialist;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.RecycleAdapterImagetext;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.R;
import articulate.industrial.skill.Submitissue;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The terms of one terminology topic: each name with its image and meaning, searchable. A tap
 * shows the whole meaning. "result" is the title, "apilinkdata" the path on the content server.
 */
public class Termlist extends AppCompatActivity implements RecycleAdapterImagetext.Onclicklisten {
    RecyclerView recyclerView;
    SearchView searchView;
    ProgressBar wait3;
    RecycleAdapterImagetext recycleAdapter;
    ArrayList<Model_class> profiles;
    /**
     * notification matters only as null or not null: any value makes leaving open MainActivity.
     */
    String BASE_URL, apilinkdata, titlename, notification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables);
        titlename = getIntent().getStringExtra("result");
        apilinkdata = getIntent().getStringExtra("apilinkdata");
        notification = getIntent().getStringExtra("notification");
        // Unlike MainActivity, the address comes only from preferences. If none was saved it is
        // null: Retrofit's builder throws in getTermlist, and checkConnection catches and logs the
        // error.
        BASE_URL = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE).getString("baseurl", null);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        setTitle(titlename);
        recyclerView = findViewById(R.id.recycle3);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchView = findViewById(R.id.searchview);
        // Hidden until the terms arrive; the query listener is attached in the same step, because
        // the adapter does not exist before then.
        searchView.setVisibility(GONE);
        searchView.setQueryHint("Enter Term hint..");
        wait3 = findViewById(R.id.wait3);
        profiles = new ArrayList<>();
        // Each new instance fetches again; nothing is cached between visits.
        checkConnection();
    }

    /**
     * Builds a fresh Retrofit client with full-body logging and requests the topic at apilinkdata,
     * relative to BASE_URL.
     */
    public void getTermlist() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
        Call<Topic_list_model> callapi = retrofit.create(Topic_list_Api.class).getData(apilinkdata);
        callapi.enqueue(new Callback<Topic_list_model>() {
            @Override
            public void onResponse(Call<Topic_list_model> call, Response<Topic_list_model> response) {
                if (response.isSuccessful()) {
                    Topic_list_model model = response.body();
                    // A successful reply with no body leaves the progress bar showing and the
                    // search box hidden.
                    if (model != null) {
                        try {
                            // The meaning of term i is the lines of Topicdetailslink[i].
                            for (int i = 0; i < model.getTopicname().length; i++) {
                                Model_class model_class = new Model_class();
                                model_class.setFullname(model.getTopicname()[i]);
                                // Example: the lines ["Torque", "Unit: newton metre"] become
                                // "Torque\nUnit: newton metre". The name, details and image arrays
                                // are parallel, and the name array sets the count.
                                model_class.setDescription(TextUtils.join("\n", model.getTopicdetailslink()[i]));
                                // Image paths are relative, so BASE_URL goes in front of each one.
                                model_class.setItemimage(BASE_URL + model.getTopicimagelink()[i]);
                                profiles.add(model_class);
                            }
                            // This activity is the tap handler, so OnClick below receives the
                            // adapter position.
                            recycleAdapter = new RecycleAdapterImagetext(Termlist.this, profiles, Termlist.this);
                            recyclerView.setAdapter(recycleAdapter);
                            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String s) {
                                    // Submit and each keystroke both filter. Filter runs the match
                                    // off the main thread and publishes the result on it.
                                    // Returning false leaves SearchView's own handling in place.
                                    recycleAdapter.getFilter().filter(s);
                                    return false;
                                }

                                @Override
                                public boolean onQueryTextChange(String s) {
                                    recycleAdapter.getFilter().filter(s);
                                    return false;
                                }
                            });
                            // The search box appears only on this success path, after the list is
                            // attached.
                            searchView.setVisibility(VISIBLE);
                            wait3.setVisibility(GONE);
                        } catch (Exception e) {
                            // An index error from arrays of unequal length lands here. The
                            // progress bar stays, and the rows added so far remain in profiles
                            // without an adapter.
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                } else {
                    // An HTTP error status opens Comingsoon and closes this screen.
                    startActivity(new Intent(Termlist.this, Comingsoon.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Topic_list_model> call, Throwable t) {
                // On a network or conversion failure, a toast is shown and then the screen closes.
                Toast.makeText(Termlist.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    /**
     * Declared without throws, as RecycleAdapterImagetext's narrower interface requires.
     */
    @Override
    public void OnClick(int pos) {
        // The row's own views are read, so the tapped term matches even while a search filters.
        View row = recyclerView.findViewHolderForAdapterPosition(pos).itemView;
        // The message is the description view's text, which holds the joined lines of the term's
        // meaning. OK with a null listener only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle(((TextView) row.findViewById(R.id.name)).getText())
                .setMessage(((TextView) row.findViewById(R.id.description)).getText())
                .setPositiveButton("OK", null).show();
    }

    /**
     * The same network test as MainActivity, written inline; a network that is only connecting
     * counts as online.
     */
    public void checkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            try {
                getTermlist();
            } catch (Exception e) {
                Log.e("Api Message", " error is " + e.toString());
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            // Finishing keeps this screen off the back stack behind the offline screen.
            finish();
        }
    }

    /**
     * Back and Up lead to MainActivity when the screen came from a notification.
     */
    private void leave() {
        if (notification != null) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super is not called because leave already finishes, and this makes hardware Back and Up
        // behave the same.
        leave();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            leave();
            return true;
        } else if (id == R.id.home_main) {
            // The three screens are closed in order through their static instances. If one throws,
            // for example on a null instance, the rest are skipped and the error is only logged.
            try {
                MainActivity.getInstance().finish();
                Tutorialist.getInstance().finish();
                Animationlist.getInstance().finish();
            } catch (Exception e) {
                Log.e("Optionitem", " Error is" + e.getMessage());
            }
            // A fresh MainActivity starts, and then this screen closes too.
            startActivity(new Intent(Termlist.this, MainActivity.class));
            finish();
            return true;
        } else if (id == R.id.problem) {
            // The form opens on top, and this screen stays beneath it.
            startActivity(new Intent(Termlist.this, Submitissue.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
