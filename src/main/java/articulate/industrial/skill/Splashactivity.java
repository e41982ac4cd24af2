/*
 * Decides which screen follows the splash. When the launching intent has an "activity_name" extra,
 * a worker thread waits 200 ms and forwards selected extras to the matching screen; when the extra
 * is missing, or a name is unknown, checkConnection runs instead. checkConnection either opens an
 * offline screen or loads the API base URL and link, first from the "API_Data" preferences and,
 * when these are missing or empty, from the Firebase node "02_Api", which then stores them for
 * later starts. Most paths end by starting another screen and finishing the splash.
 */
package articulate.industrial.skill;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Animation_Formula.Animation;
import articulate.industrial.skill.Basictutorial.Tutorial;
import articulate.industrial.skill.Calculator.A_Calculator;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.Quiz.Activity_quiz;
import articulate.industrial.skill.Terminology.Termlist;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class Splashactivity extends AppCompatActivity {


    /**
     * Filled by getapilocally or getapifromserver and passed to MainActivity as the "baseurl"
     * extra, with apilink passed as "apilink".
     */
    String BASE_URL = "";
    String apilink = "";
    String newdatabase;
    SharedPreferences sharedpreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads SDK is initialized first, before the layout is set and routing begins.
        MobileAds.initialize(getApplicationContext());
        setContentView(R.layout.activity_splashactivity);
        chooseintent();

    }

    private void chooseintent() {
        try {
            // A launch with an "activity_name" extra is routed straight to a content screen; any
            // other launch takes the usual start path through checkConnection.
            if (getIntent() != null && getIntent().hasExtra("activity_name")) {
                try {

                    // Logs every extra key with its string value; an error while reading the
                    // extras is logged and does not stop the routing below.
                    for (String key : getIntent().getExtras().keySet()) {
                        String value = getIntent().getExtras().getString(key);
                        Log.e("TAG!!!",key+" : "+value);
                    }

                }
                catch (Exception e){
                    Log.e("LOG_EORRR!!!",e.getMessage());
                }
                String activity_name = getIntent().getStringExtra("activity_name");
                // The switch runs on this worker thread after a 200 ms pause, so the fallback
                // calls that touch the UI are posted back with runOnUiThread.
                Thread thread = new Thread() {
                    public void run() {
                        try {
                            sleep(200);
                            switch (activity_name) {

                                case "basictutorial":
                                    String readmore="";
                                    try {
                                        readmore = getIntent().getStringExtra("readmore");
                                        // A missing "readmore" extra makes readmore null, so
                                        // equals throws and the catch sets it to "", which means
                                        // Tutorial always gets a non-null string.
                                        if (readmore.equals(""))
                                        {
                                            readmore = "";
                                        }
                                    }
                                    catch (Exception e){
                                        readmore = "";
                                    }
                                    Intent intent = new Intent(Splashactivity.this, Tutorial.class);
                                    // Incoming extras are passed on under new keys: "topic_name"
                                    // becomes "result", and the activity name is sent as
                                    // "notification".
                                    intent.putExtra("notification", activity_name);
                                    intent.putExtra("result", getIntent().getStringExtra("topic_name"));
                                    intent.putExtra("main_image",getIntent().getStringExtra("main_image"));
                                    intent.putExtra("lastdate", getIntent().getStringExtra("lastdate"));
                                    intent.putExtra("readmore",readmore);
                                    intent.putExtra("topicdata",getIntent().getStringExtra("topicdata"));
                                    startActivity(intent);
                                    finish();
                                    break;
                                case "calculator":
                                    String calculator_name = getIntent().getStringExtra("class_name");
                                    try {
                                        // Only a class of the calculator package is opened; another name,
                                        // or none, starts the app as usual.
                                        if (calculator_name == null || !calculator_name.startsWith(A_Calculator.class.getPackage().getName() + ".")) {
                                            // Throwing here sends a rejected name to the same
                                            // catch as a class that cannot be loaded, so both
                                            // cases fall back to the usual start path.
                                            throw new ClassNotFoundException(calculator_name);
                                        }
                                        // Loads the class named in the extra and opens it as an
                                        // activity; the full class name is also forwarded as the
                                        // "type" extra.
                                        Class<?> classReference = Class.forName(calculator_name);
                                        Intent i = new Intent(Splashactivity.this,classReference);
                                        i.putExtra("type", calculator_name);
                                        i.putExtra("result", getIntent().getStringExtra("topic_name"));
                                        startActivity(i);
                                        finish();
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                        // checkConnection shows toasts and starts activities, so
                                        // it is posted to the UI thread from this worker thread.
                                        runOnUiThread(() -> checkConnection());
                                    }
                                    break;
                                case "terminology":
                                    Intent j = new Intent(Splashactivity.this,Termlist.class);
                                    j.putExtra("notification",activity_name);
                                    j.putExtra("result",getIntent().getStringExtra("topic_name"));
                                    j.putExtra("apilinkdata",getIntent().getStringExtra("api_link"));
                                    startActivity(j);
                                    finish();
                                    break;
                                case "quiz":
                                    Intent k = new Intent(Splashactivity.this, Activity_quiz.class);
                                    k.putExtra("notification",activity_name);
                                    k.putExtra("result",getIntent().getStringExtra("topic_name"));
                                    k.putExtra("type",getIntent().getStringExtra("module_name"));
                                    k.putExtra("apilinkdata",getIntent().getStringExtra("api_link"));
                                    startActivity(k);
                                    finish();
                                    break;
                                case "template":
                                    // For templates the "api_link" extra is forwarded under the
                                    // "type" key, not the "apilinkdata" key used by terminology
                                    // and quiz.
                                    Intent x = new Intent(Splashactivity.this, Template.class);
                                    x.putExtra("notification",activity_name);
                                    x.putExtra("type",getIntent().getStringExtra("api_link"));
                                    x.putExtra("result",getIntent().getStringExtra("topic_name"));
                                    startActivity(x);
                                    finish();
                                    break;
                                case "formula":
                                case "animation":
                                    // "formula" and "animation" open the same screen; here
                                    // "api_link" travels as "result" and "topic_name" as "name",
                                    // unlike the other cases.
                                    Intent l = new Intent(Splashactivity.this,Animation.class);
                                    l.putExtra("notification",activity_name);
                                    l.putExtra("result",getIntent().getStringExtra("api_link"));
                                    l.putExtra("name",getIntent().getStringExtra("topic_name"));
                                    startActivity(l);
                                    finish();
                                    break;
                                default:
                                    // An activity name that matches no case starts the app as if
                                    // no name had been given.
                                    runOnUiThread(() -> checkConnection());
                            }
                        } catch (InterruptedException e) {
                            checkConnection();
                        }
                    }
                };
                thread.start();
            }
            else {
                checkConnection();
            }
        }catch (Exception e){
            // Any exception while routing falls back to the usual connection check and API
            // loading.
            checkConnection();
        }

    }

    /**
     * Reads the "02_Api" node once. For each child that maps to a Model_class, its full name
     * becomes the base URL and its description the API link; both are saved to "API_Data" with
     * "newdatabase" set to "false", and MainActivity is started with them. A child with no value
     * shows a server error and opens Submitissue.
     */
    private void getapifromserver() {
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference = firebaseDatabase.getReference("02_Api");
        databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot dm : snapshot.getChildren()){
                    Model_class model_class = dm.getValue(Model_class.class);
                    if (model_class!=null) {
                        BASE_URL = model_class.getFullname();
                        apilink = model_class.getDescription();
                        sharedpreferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("baseurl",BASE_URL);
                        editor.putString("apilink",apilink);
                        editor.putString("newdatabase","false");
                        editor.apply();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("baseurl", BASE_URL);
                        intent.putExtra("apilink", apilink);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Toast.makeText(getApplicationContext(),"Server Error \nPlease Submit your Query",Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), Submitissue.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // A cancelled or denied read gets the same handling as a null child: a toast, then
                // the Submitissue screen.
                Toast.makeText(getApplicationContext(),"Server Error \nPlease Submit your Query",Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(), Submitissue.class));
                finish();
            }
        });
    }

    /**
     * Prefers the API values saved by an earlier getapifromserver call, so a later start does not
     * need the Firebase read.
     */
    private void getapilocally() {
        try {
            sharedpreferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = sharedpreferences.getString("baseurl",null);
            apilink = sharedpreferences.getString("apilink",null);
            newdatabase = sharedpreferences.getString("newdatabase",null);
            // On a first launch getString returns null and equals throws, so the catch below
            // fetches from the server; saved empty strings also go to the server through the else
            // branch.
            if (!BASE_URL.equals("") && !apilink.equals("") ){
                    Thread thread = new Thread(){
                        public void run(){
                            try{
                                sleep(200);
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("baseurl", BASE_URL);
                                intent.putExtra("apilink", apilink);
                                startActivity(intent);
                                finish();
                                // Replaces the default transition with a fade when moving from the
                                // splash to MainActivity.
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                            catch (InterruptedException e){
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
            }
            else {
                getapifromserver();
            }
        }
        catch (Exception e){
            getapifromserver();
        }

    }

    /**
     * getActiveNetworkInfo returns null when there is no active network; a network that is still
     * connecting also counts as online.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Online, the API values are loaded and any exception from that is ignored; offline, a toast
     * is shown and the Nonetowrk screen replaces the splash.
     */
    public void checkConnection(){
        if(isOnline()){
            try {
                getapilocally();
            }catch (Exception e){
            }
        }else{
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }

}
