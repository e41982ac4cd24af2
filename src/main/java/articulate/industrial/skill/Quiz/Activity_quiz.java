/*
 * Runs a timed multiple-choice quiz: a difficulty dialog sets the level, a connectivity check
 * starts a background task that enqueues a Retrofit request, and the response fills parallel
 * arrays of questions, answers, choices, explanations and images read through the index getters.
 * Questions are shown consecutively from a random start index; each answer click pauses a
 * CountDownTimer, records the attempt in a static list, colours buttons on the easier levels and
 * reveals the follow-up controls. After the last question the score is graded and sent with the
 * attempts to Quiz_Result, while an expired timer opens a game-over dialog.
 */
package articulate.industrial.skill.Quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Api.Quiz.Quiz_Api;
import articulate.industrial.skill.Api.Quiz.Quiz_model;
import articulate.industrial.skill.Comingsoon;
import articulate.industrial.skill.Helping_class_Adapters.Model_class;
import articulate.industrial.skill.Helping_class_Adapters.Model_class_question_with_answer;
import articulate.industrial.skill.Helping_class_Adapters.MyBounceInterpolator;
import articulate.industrial.skill.Helping_class_Adapters.RoundedCornersTransform;
import articulate.industrial.skill.MainActivity;
import articulate.industrial.skill.Netchecking.Nonetowrk;
import articulate.industrial.skill.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnClickListener itself so the four answer buttons and the result-row icons all
 * report to one onClick, which pauses the timer before dispatching on the view id.
 */
public class Activity_quiz extends AppCompatActivity implements View.OnClickListener  {


    /**
     * Root of the realtime-database path that submitted question reports are written under,
     * followed by the segment and the choice type.
     */
    public static final String Database_Path = "01_MCQ_Question_report/";

    private ImageView explaination;
    private LinearLayout questionlayout;
    Button btn_one;
    Button btn_two;
    Button btn_three;
    Button btn_four;

    LinearLayout answerlayout;

    ScrollView quizscroll;

    private ProgressBar progressbar;
    private TextView counttime;
    private TextView score;
    private TextView score_progress;

    private MediaPlayer background;
    private MediaPlayer correct;
    private MediaPlayer wrong;
    private MediaPlayer next;

    /**
     * segmentType and choiceType come from the "result" and "type" intent extras; segmentType
     * picks the title and both form the report path.
     */
    String segmentType;
    String choiceType ;

    /**
     * Passed unchanged as the argument to Quiz_Api.getData, so it selects which question set the
     * request returns.
     */
    String apilinkdata;

    /**
     * Read from the API_Data shared preferences in onCreate and used as the Retrofit base URL.
     */
    private String BASE_URL;

    /**
     * Only checked for null: when the extra is present, leaving the quiz starts MainActivity
     * before finishing.
     */
    private String notification;
    Animation myAnim ;
    MyBounceInterpolator interpolator;

    LinearLayout scoreprogresslayout;

    //Result Layout
    private ImageView questionimage;
    private ImageView nextquestion;
    private ImageView whatsapp;
    private ImageView usersuggestion;
    private TextView tv_question;

    /**
     * One of EASIEST, EASY, MEDIUM or HARD, set by the difficulty dialog; it decides the timer
     * length, whether the answer layout is hidden and whether buttons are coloured after an
     * answer.
     */
    private String level;

    /**
     * Which button was tapped ("one" to "four"), set in onClick just before verifyanswer so
     * wronganswerbutton can colour it.
     */
    private String selectbutton;

    /**
     * Count of correct answers in the current round.
     */
    private int mScroe = 0;
    /**
     * 1-based number of the question on screen; the round ends when it equals questionLength and
     * next is tapped.
     */
    private int mScroe_progress = 1;

    List<String> levelList;

    /**
     * Static, so the value set by levelparameter stays in place for every later resetTimer call
     * and for later instances in the same process; 61000 ms shows as 01:01.
     */
    private static long START_TIME_IN_MILLIS = 61000;

    private CountDownTimer countDownTimer;
    private boolean mTimerRunning;

    /**
     * Remaining time, updated on each tick so that startTimer after pauseTimer resumes from where
     * it stopped rather than from the full time.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;

    private String answer;
    /**
     * Index of the next question to load; updateQuestion increments it after filling the views, so
     * the question on screen sits at questionnumber - 1, which is why the explanation code
     * subtracts one.
     */
    private int questionnumber ;

    Random randomQuests = new Random();

    /**
     * Questions per round; setquizlength replaces this default with 5, 10, 15 or 20 based on how
     * many questions the server returned.
     */
    private int questionLength = 10;

    //DATA

    String[] questtionlist;
    String[] answrlist;
    String[][] choicelist;
    String[] explainatiolist;
    String[] imagelist;

    /**
     * Holds the most recently created instance; assigned in onCreate.
     */
    static Activity_quiz tutoriallist;

    /**
     * Static list of attempts for the round; because it outlives the activity, onCreate and
     * resetquiz clear it, and quizprogress hands it to Quiz_Result.
     */
    private static ArrayList<Model_class_question_with_answer> profiles = new ArrayList<>();



    /**
     * Three interstitial slots used in rotation by showInterstitial; only the first is created and
     * loaded in onCreate, the others are created when the slot before them is shown.
     */
    private InterstitialAd interstitialAd;
    private InterstitialAd interstitialAd2;
    private InterstitialAd interstitialAd3;


    private FirebaseDatabase database;
    private DatabaseReference databaseReference;




    private AdView adView;

    private FrameLayout adContainerView;

    String [] levelarray;

    private String tonestatus;
    /**
     * Toggled only in memory from the options menu; vibratephone skips vibrating when it equals
     * "novibration". Nothing stores it, so every new quiz starts with vibration on.
     */
    private String vibrationstatus ="vibration";

    /**
     * Captured in onCreateOptionsMenu so the toggle cases can swap which item of each pair is
     * visible.
     */
    private MenuItem tone,notone,vibration,novibration;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        // Initializes the mobile ads SDK before the interstitial and banner requests that follow.
        MobileAds.initialize(this);

        // getSupportActionBar returns null when the theme has no action bar; the empty catch lets
        // the screen open either way.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){}

        // The first interstitial is requested now so it may already be loaded when a report is
        // later submitted.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        try {

            SharedPreferences api_link_data = getApplicationContext().getSharedPreferences("API_Data",0);
            BASE_URL = api_link_data.getString("baseurl",null);

            segmentType = getIntent().getStringExtra("result");
            choiceType =     getIntent().getStringExtra("type");

            apilinkdata =     getIntent().getStringExtra("apilinkdata");

            notification = getIntent().getStringExtra("notification");

            // profiles is static; clearing here drops attempts left over from a previous quiz
            // screen.
            profiles.clear();

        } catch (Exception e) {
            Log.e("Prevoius Activity "," error is "+e.toString());
        }
        // The animation must exist before initializeUI, which sets this interpolator on it.
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        //Use bounce interpolator with amplitude 0.1 and frequency 10
         interpolator = new MyBounceInterpolator(0.1, 10);

        initializeUI();
        tutoriallist =this;


        // Nothing loads until a difficulty is chosen: each option sets level and calls setquiz,
        // which leads to the network request.
        choosediffuclty();
    }

    /**
     * Shows whichever slot is loaded, checking first, then second, then third, and on showing one
     * starts loading the next slot in the cycle first, second, third, first. Exceptions are
     * swallowed, so a missing ad never interrupts the report flow that calls this.
     */
    private void showInterstitial() {

        try {

            if (interstitialAd.isLoaded()) {
                interstitialAd.show();


                interstitialAd2 = new InterstitialAd(this);
                interstitialAd2.setAdUnitId(getString(R.string.admob_fullpage2));
                AdRequest adRequest2 = new AdRequest.Builder().build();
                interstitialAd2.loadAd(adRequest2);


            } else if (interstitialAd2.isLoaded()) {
                interstitialAd2.show();

                interstitialAd3 = new InterstitialAd(this);
                interstitialAd3.setAdUnitId(getString(R.string.admob_fullpage3));
                AdRequest adRequest3 = new AdRequest.Builder().build();
                interstitialAd3.loadAd(adRequest3);


            } else if (interstitialAd3.isLoaded()) {
                interstitialAd3.show();

                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(getString(R.string.admob_fullpage));
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);

            }
        }catch (Exception e){}
    }

    /**
     * Sets the title and starts the online check and download; if either throws, the Comingsoon
     * screen opens in place of the quiz.
     */
    private void setquiz() {


        try{
        setitle();
         checkConnection();

        }catch (Exception e){

            Intent intent = new Intent(Activity_quiz.this, Comingsoon.class);
            startActivity(intent);
            finish();
        }

    }


    /**
     * Non-cancelable dialog whose elementary, intermediate, advanced and master options map to
     * EASIEST, EASY, MEDIUM and HARD. Each listener sets level before setquiz, so levelparameter
     * finds it when the response arrives.
     */
    private void choosediffuclty() {


        try {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        View view = getLayoutInflater().inflate(R.layout.alertdialog_difficulty, null);

            LinearLayout elementary = view.findViewById(R.id.elementary);

            LinearLayout intermediate = view.findViewById(R.id.intermediate);

            LinearLayout advanced = view.findViewById(R.id.advanced);

            LinearLayout master = view.findViewById(R.id.master);


        builder.setView(view);
            final AlertDialog alertDialog = builder.create();

            elementary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    level = "EASIEST";

                    setquiz();


                    alertDialog.dismiss();


                }
            });


            intermediate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    level = "EASY";

                    setquiz();


                    alertDialog.dismiss();

                }
            });

            advanced.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    level = "MEDIUM";

                    setquiz();


                    alertDialog.dismiss();
                }
            });

            master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    level = "HARD";

                    setquiz();


                    alertDialog.dismiss();
                }
            });

        alertDialog.show();
    }catch (Exception e){Log.e("DIFFICULTY LEVEL: " , e.getMessage());}

    }

    /**
     * Falls back to choiceType when no segment was passed; a segment of "Pumps" gives "Pumps MCQ
     * Quiz". The title is later sent to the result screen.
     */
    public void setitle(){

        if(segmentType==null){
            setTitle(choiceType+" MCQ Quiz");
        }else{
            setTitle(segmentType+" MCQ Quiz");
        }
    }

    /**
     * Builds a Retrofit client on each call and enqueues one request; enqueue returns at once and
     * the callback runs later, so the AsyncTask that calls this finishes before any data arrives.
     */
    public void getEngineering(){

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level makes OkHttp log full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(interceptor);

        // Retrofit rejects a null base URL, so a missing baseurl preference throws here, and
        // doInBackground catches and logs it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();


        Quiz_Api api = retrofit.create(Quiz_Api.class);
        Call<Quiz_model> call=api.getData(apilinkdata);

        // On Android, Retrofit delivers these callbacks on the main thread, which lets them update
        // views directly.
        call.enqueue(new Callback<Quiz_model>() {

            @Override
            public void onResponse(Call<Quiz_model> call, Response<Quiz_model> response) {

                // A non-2xx reply sends the user to Comingsoon; a successful reply whose body is
                // null does nothing and leaves the progress bar up.
                if(response.isSuccessful()){

                    Quiz_model quiz_model =response.body();
                    if(quiz_model != null){

                        try{

                            // The arrays are read by the same index, so entry i of each describes
                            // question i. Choice, explanation and image lists are read in their
                            // own try blocks so a failure there still lets the quiz start without
                            // them.
                            questtionlist = quiz_model.getQuestionlist();

                            answrlist = quiz_model.getAnswerlist();

                        try{
                            choicelist = quiz_model.getChoicelist();

                            }catch (Exception e){
                            Log.e("Api Choicelist"," error is "+e.toString());

                        }
                            try{
                             explainatiolist = quiz_model.getExplanationlist();

                            }catch (Exception e){
                            Log.e("Api Explainlist"," error is "+e.toString());

                        }
                            try{
                              imagelist = quiz_model.getImagelist();

                            }catch (Exception e){
                            Log.e("Api Imagelist"," error is "+e.toString());

                        }

                     setquizlength();

                     // Picks a start in [0, length - (questionLength + 2)); 100 questions give
                     // questionLength 10 and nextInt(88), so the start is 0 to 87 and the tenth
                     // question is at most index 96. A list shorter than questionLength + 3 makes
                     // the bound non-positive, nextInt throws, and the catch below logs it with
                     // the progress bar still showing.
                     questionnumber  =    randomQuests.nextInt(questtionlist.length-(questionLength+2));

                     progressbar.setVisibility(View.GONE);

                     quizscroll.setVisibility(View.VISIBLE);

                     // Must precede startTimer, because it sets the start time and resets the
                     // remaining time the timer counts from.
                     levelparameter();

                     updateQuestion();


                     updatescore(mScroe);

                     updatescoreprogress(mScroe_progress);

                     startTimer();

                     // Background music starts only once questions are on screen, per the stored
                     // tone setting.
                     gettonestatus();

                        }catch(Exception e){
                            Log.e("Api Message"," error is "+e.toString());

                        }
                    }
                }
                else {
                    Intent intent = new Intent(Activity_quiz.this, Comingsoon.class);
                    startActivity(intent);
                    finish();

                }
            }
            @Override
            public void onFailure(Call<Quiz_model> call, Throwable t) {
                // A network failure or an unparseable body ends the screen with a toast.
                Toast.makeText(Activity_quiz.this,"Server Error \nPlease Submit your Query",Toast.LENGTH_LONG).show();
                finish();
            }
        });

    }

    /**
     * Looks up views, registers this activity as click listener, creates the banner ad and the
     * four sound players. Depends on myAnim having been loaded in onCreate.
     */
    private void initializeUI() {

        adContainerView = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner3));
        adContainerView.addView(adView);
        // Start loading the ad in the background.
        loadBanner();


        quizscroll =findViewById(R.id.quizscroll);

        answerlayout=findViewById(R.id.answerlayout);

        scoreprogresslayout=findViewById(R.id.scoreprogresslayout);

        progressbar=findViewById(R.id.jasontesttext);

        counttime=findViewById(R.id.counttime);

        score=findViewById(R.id.rightanswer);

        score_progress=findViewById(R.id.score_progress);

        //ANSWER BUTTON

        btn_one=findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);

        btn_two=findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);

        btn_three=findViewById(R.id.btn_three);
        btn_three.setOnClickListener(this);

        btn_four=findViewById(R.id.btn_four);
        btn_four.setOnClickListener(this);



        //RESULT LAYOUT

        questionlayout=findViewById(R.id.nextlayout);

        explaination = findViewById(R.id.explanation);

        explaination.setOnClickListener(this);

        questionimage = findViewById(R.id.questionimage);

        nextquestion = findViewById(R.id.nextquestion);
        nextquestion.setOnClickListener(this);

        whatsapp = findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(this);


        usersuggestion = findViewById(R.id.usersuggestion);
        usersuggestion.setOnClickListener(this);

        tv_question=findViewById(R.id.tv_question);

        //SOUND

        background = MediaPlayer.create(getApplicationContext(),R.raw.background);

        // Effect players start at half volume; the tone menu items later set these to 0 or 0.3.
        next = MediaPlayer.create(getApplicationContext(),R.raw.next_question);
        wrong = MediaPlayer.create(getApplicationContext(),R.raw.wrong);
        correct = MediaPlayer.create(getApplicationContext(),R.raw.correct);

        next.setVolume(0.5f,0.5f);
        wrong.setVolume(0.5f,0.5f);
        correct.setVolume(0.5f,0.5f);

        myAnim.setInterpolator(interpolator);


    }

    private void loadBanner() {

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width from pixels to dp for an anchored adaptive banner; 1080 px at
     * density 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive banner for orientation
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Sets the per-question time by level: HARD 41 s with the answer layout hidden, MEDIUM 61 s,
     * EASY 120 s, anything else (EASIEST) 6100 s with the countdown text hidden. resetTimer then
     * copies the value into the remaining time.
     */
    private void levelparameter(){

        // String.matches takes a regex, but these literals hold no special characters, so each
        // test is an exact whole-string match.
        if(level.matches("HARD")) {
            START_TIME_IN_MILLIS = 41000;
            answerlayout.setVisibility(View.GONE);
            answerlayout.setVisibility(View.GONE);
        }else if(level.matches("MEDIUM")){
            START_TIME_IN_MILLIS = 61000;
        }else if(level.matches("EASY")){
            START_TIME_IN_MILLIS = 120000;
        }else{
            START_TIME_IN_MILLIS = 6100000;
            counttime.setVisibility(View.GONE);
        }

        resetTimer();

    }


    /**
     * Hides the result row before the next question so it reappears only after an answer.
     */
    private void gonetv(){
        questionlayout.setVisibility(View.GONE);
        explaination.setVisibility(View.GONE);
        usersuggestion.setVisibility(View.GONE);
        nextquestion.setVisibility(View.GONE);

    }

    /**
     * Shows the result row with the bounce animation; the explanation icon appears only when the
     * shown question, at questionnumber - 1, has a non-empty explanation, and a failure reading it
     * leaves the icon as it was.
     */
    private void visibletv(){
        questionlayout.setVisibility(View.VISIBLE);

        usersuggestion.setAnimation(myAnim);
        nextquestion.setAnimation(myAnim);

        usersuggestion.setVisibility(View.VISIBLE);
        nextquestion.setVisibility(View.VISIBLE);

        try{
            if(!getExplan(questionnumber-1).isEmpty()){
                explaination.setVisibility(View.VISIBLE);
            }}catch (Exception e){}

    }



    /**
     * Fills the question, four choices and answer from index questionnumber, animates them, loads
     * the image when its entry is non-empty, then advances the index. If reading the choices
     * throws, as with no choice list, the fallback sets only the question and stored answer, loads
     * the image with rounded corners, shows an error toast and still advances, so the next tap
     * moves on.
     */
    private void updateQuestion() {

        try{

        tv_question.setText(getQuestion(questionnumber));

            btn_one.setText(getchoice1(questionnumber));
            btn_two.setText(getchoice2(questionnumber));
            btn_three.setText(getchoice3(questionnumber));
            btn_four.setText(getchoice4(questionnumber));

        answer= getCorrectAnswer(questionnumber);


        tv_question.startAnimation(myAnim);

        btn_one.startAnimation(myAnim);
        btn_two.startAnimation(myAnim);
        btn_three.startAnimation(myAnim);
        btn_four.startAnimation(myAnim);

        }catch (Exception e){

            tv_question.setText(getQuestion(questionnumber));

            answer= getCorrectAnswer(questionnumber);

            tv_question.startAnimation(myAnim);

            btn_one.startAnimation(myAnim);
            btn_two.startAnimation(myAnim);
            btn_three.startAnimation(myAnim);
            btn_four.startAnimation(myAnim);

            try{
                if(!getImage(questionnumber).isEmpty()){
                    questionimage.setVisibility(View.VISIBLE);
                    Picasso.get().load(getImage(questionnumber)).transform(new RoundedCornersTransform()).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(questionimage);
                }else{
                    questionimage.setVisibility(View.GONE);
                }
            }catch (Exception ee){}

            Toast.makeText(getApplicationContext(),"Database Error - Submit A Question Error Report",Toast.LENGTH_LONG).show();

            questionnumber ++;
            return;
        }

        // An empty image string hides the image view; a null entry or missing list throws and the
        // empty catch leaves the view as it was.
        try{
            if(!getImage(questionnumber).isEmpty()){

                questionimage.setVisibility(View.VISIBLE);
            Picasso.get().load(getImage(questionnumber)).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(questionimage);

            }else{
                questionimage.setVisibility(View.GONE);
            }
        }catch (Exception e){}

        questionnumber ++;
    }

    /**
     * Restores the full per-level time without starting the timer; callers follow with startTimer.
     */
    private void resetTimer() {

        mTimeLeftInMillis = START_TIME_IN_MILLIS;

        updateCountDownText();

    }

    private void updateCountDownText() {
        try{

        // 61000 ms gives 61 s, that is 1 min and 1 s, shown as "01:01"; 120000 ms shows "02:00".
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;

        String timeLeftFormatted = String.format(Locale.getDefault(),
                "%02d:%02d", minutes, seconds);

        counttime.setText(timeLeftFormatted);

        }catch (Exception e){Log.e("COUNTER TIMER ERROR : " , e.getMessage());}
    }

    /**
     * Cancelling keeps mTimeLeftInMillis at the last tick, which startTimer resumes from; if no
     * timer exists yet the exception is logged.
     */
    private void pauseTimer() {
        try{
        countDownTimer.cancel();

            mTimerRunning = false;
        }catch(Exception e){Log.e("PAUSE TIMER ERROR : ", e.getMessage());}

    }


    /**
     * Creates a fresh CountDownTimer from the remaining time, ticking once a second and refreshing
     * the text on each tick.
     */
    private void startTimer() {
        try{
        countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;

                updateCountDownText();
            }
            @Override
            public void onFinish() {

                mTimerRunning = false;
                // Time ran out, so the round ends with the game-over dialog.
                GameOver();

            }
        }.start();
            mTimerRunning = true;
        }catch (Exception e){Log.e("START TIMER ERROR : " , e.getMessage());}

    }
    //GAME OVER


    private void GameOver() {
        // The countdown is cancelled before the dialog opens; the dialog cannot be dismissed by
        // back or outside taps, so the user must choose close or start again.
        try{
        countDownTimer.cancel();

        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
        builder.setCancelable(false); // if you want user to wait for some process to finish,
        View view = getLayoutInflater().inflate(R.layout.alertdialog_gameover, null);

            Button close = view.findViewById(R.id.close);

            Button startagain = view.findViewById(R.id.startagain);

        builder.setView(view);

        vibratephone();

            final android.app.AlertDialog alertDialog = builder.create();


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    finish();
                    alertDialog.dismiss();
                }
            });


            startagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Restores the counter colour before resetquiz restarts the round.
                    counttime.setTextColor(getResources().getColor(R.color.colorPrimary));

                    resetquiz();


                    alertDialog.dismiss();
                }
            });

        alertDialog.show();

        }catch (Exception e){Log.e("GAME OVER ERROR : " , e.getMessage());}
    }



    /**
     * Exit confirmation used by back and home once the progress bar is gone: the timer is paused
     * while it is open, no resumes it from the remaining time, and yes ends the quiz.
     */
    private void Wronganswer() {

        try{
        pauseTimer();

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,R.style.CustomAlertDialog);


        View view = getLayoutInflater().inflate(R.layout.alertdialog_stop, null);

        Button no = view.findViewById(R.id.no);

        Button yes = view.findViewById(R.id.yes);

            builder.setView(view);

            final android.app.AlertDialog alertDialog = builder.create();


            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startTimer();


                    alertDialog.dismiss();
                }
            });


            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Leaving stops the looping background music and releases its player before
                    // finishing.
                    countDownTimer.cancel();

                    background.setLooping(false);

                    background.stop();
                    background.release();

                    try {

                        // With no notification extra the activity just finishes; otherwise
                        // MainActivity is started first.
                        if(notification == null){
                            Log.e("BACK_EMPTY!!!!","notification is empty!!!");

                            alertDialog.dismiss();

                            finish();

                        }else{

                            Intent intent = new Intent(getApplicationContext(),MainActivity.class);

                            startActivity(intent);


                            alertDialog.dismiss();

                            finish();
                        }


                    }catch (Exception e){
                        Log.e("BACK_ERROR!!!!",e.getMessage());


                            alertDialog.dismiss();

                            finish();
                    }
                }
            });

            alertDialog.show();

        }catch (Exception e){Log.e("WRONG ANSWER : " , e.getMessage());}
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // However the quiz ends, its sound players are released with it.
        next.release();
        wrong.release();
        correct.release();
        background.release();
    }

    @Override
    public void onBackPressed(){


        try{

        // The progress bar is hidden once questions load, so this separates leaving mid-quiz,
        // which asks for confirmation, from leaving while still loading, which exits at once.
        if (!(progressbar.isShown())){

            Wronganswer();

        }else{
            pauseTimer();

            try {

                if(notification == null){
                    Log.e("BACK_EMPTY!!!!","notification is empty!!!");

                    finish();

                }else{

                        Intent intent = new Intent(getApplicationContext(),MainActivity.class);

                        startActivity(intent);

                        finish();

                }


            }catch (Exception e){
                Log.e("BACK_ERROR!!!!",e.getMessage());


                finish();

            }
        }

        }catch (Exception e){}


    }


    @Override
    public void onClick(View v) {

        // Every click pauses the countdown, including explanation, share and report; it starts
        // again when next question runs quizprogress.
        pauseTimer();

        switch(v.getId()){
            case R.id.btn_one:
                selectbutton="one";
                verifyanswer(btn_one);
                break;

            case R.id.btn_two:
                selectbutton="two";
                verifyanswer(btn_two);

                break;

            case R.id.btn_three:
                selectbutton="three";
                verifyanswer(btn_three);
                break;

            case R.id.btn_four:
                selectbutton="four";
                verifyanswer(btn_four);
                break;

            case R.id.explanation:
                explanation();
                break;

            case R.id.nextquestion:
                // Plays the transition sound, then quizprogress either loads the next question or
                // ends the round.
                next.start();
                quizprogress();

                break;

            case R.id.whatsapp:
                // Shares the visible question and its four choices, labelled A to D, as plain
                // text; setPackage restricts the send to that one app package.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);

                try {

                    intent.putExtra(Intent.EXTRA_TEXT, "*Today's Question*\n"+"\n"+tv_question.getText().toString().toUpperCase()+ "\n"+"A. "+btn_one.getText().toString()+"\n"+"B. "+btn_two.getText().toString()+
                                    "\n"+"C. "+btn_three.getText().toString()+"\n"+"D. "+btn_four.getText().toString()+
                            "\n"+"\n"+"\n"+"\n"+"Absolutely Free!!! \n*Learn Engineering with Engineering Skill -2020 App*\n\n"+
                            " App Content\n"+
                    " 1. All Engineering Modules Quiz\n"+
            " 2. All Engineering Modules Terminology\n"+
            " 3. Industrial Tutorials\n"+
            " 4. 50+ Industrial Document's Templates\n"+
            " 5. 100+ Industrial Calculators\n"+
            " & much More ...  \n"+
          "*Now Download App from here* \n  👇👇👇👇👇👇  \n"+" https://play.google.com/store/apps/details?id=articulate.industrial.skill");

                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "System Error, Please submit a report", Toast.LENGTH_SHORT).show();
                }
                // NEW_TASK keeps the share target in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;


            case R.id.usersuggestion:
                submitreport();
                break;

        }

    }

    /**
     * Shows the question on screen and its explanation; both use questionnumber - 1 because
     * updateQuestion has already advanced the index.
     */
    private void explanation() {

        Dialog dialog = new Dialog(this,R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.alertdialog_explaination);
        final TextView explaintquestion = dialog.findViewById(R.id.explaintquestion);
        final TextView explainationdialog = dialog.findViewById(R.id.explainationdialog);

                explaintquestion.setText("\n"+getQuestion(questionnumber-1)+"\n");

                explainationdialog.setText(getExplan(questionnumber-1));

        explaintquestion.startAnimation(myAnim);
        explainationdialog.startAnimation(myAnim);
        dialog.show();

    }

    /**
     * Records the attempt (question text, tapped text, correct answer) before any visual change,
     * then colours, disables and reveals the follow-up controls. wronganswerbutton runs before
     * correctanswerbutton so that when the tapped button is the right one, the correct colour
     * overwrites the wrong one. The score rises only when the tapped text equals answer.
     */
    private void verifyanswer(Button button) {
        Model_class_question_with_answer pdf = new Model_class_question_with_answer();

        String question = tv_question.getText().toString();

        pdf.setUseranswer(button.getText().toString());



        pdf.setAnswer(answer);
        pdf.setQuestion(question);

        profiles.add(pdf);

        wronganswerbutton();
        correctanswerbutton();
        // Disabling all four prevents a second answer, and a second score increment, for the same
        // question.
        buttondisabled();
        visibletv();

        if (button.getText().equals(answer)) {

            mScroe++;
            updatescore(mScroe);
            correct.start();

        }
        else{

            wrong.start();
            vibratephone();
            Toast.makeText(getApplicationContext(),"Incorrect Answer!!!",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * A 200 ms one-shot vibration; API 26 and above use VibrationEffect, older versions the
     * vibrate(long) call.
     */
    private void vibratephone() {

        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        if(!vibrationstatus.matches("novibration")) {
            if (Build.VERSION.SDK_INT >= 26) {
                v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(200);
            }
        }
    }

    /**
     * Reads STATUS from Tone_Status with default "tone", so background music plays unless "notone"
     * was saved earlier from the menu.
     */
    private void gettonestatus() {

        SharedPreferences adressses = getSharedPreferences("Tone_Status", 0);

        tonestatus = adressses.getString("STATUS", "tone");

        if(tonestatus.equals("tone")){
            tonestatus="tone";

           background.start();
            background.setLooping(true);

        }else{
            tonestatus = "notone";
        }

    }


    // Create option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_music, menu);

        vibration = menu.findItem(R.id.vibration);
        novibration =menu.findItem(R.id.novibration);
        tone =          menu.findItem(R.id.tone);
        notone =        menu.findItem(R.id.notone);

        return true;
    }

   // Menu option item selected
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Vibration toggles change only the in-memory flag; tone toggles also save STATUS, which
        // gettonestatus reads on the next quiz load. Home returns true after the same exit logic
        // as onBackPressed; other items fall through to super.
        switch (item.getItemId()) {

            case android.R.id.home:

                try{

                    if (!(progressbar.isShown())){

                        Wronganswer();

                    }else{
                        pauseTimer();

                        try {

                            if(notification == null){
                                Log.e("BACK_EMPTY!!!!","notification is empty!!!");

                                finish();

                            }else{

                                Intent intent = new Intent(getApplicationContext(),MainActivity.class);

                                startActivity(intent);

                                finish();
                            }


                        }catch (Exception e){
                            Log.e("BACK_ERROR!!!!",e.getMessage());


                            finish();

                        }
                    }

                }catch (Exception e){}

                return true;

            case R.id.vibration:
            {
                vibrationstatus = "novibration";
                vibration.setVisible(false);
                novibration.setVisible(true);
            }
            break;

            case R.id.novibration:
            {
                vibrationstatus = "vibration";
                vibration.setVisible(true);
                novibration.setVisible(false);
            }
            break;

            // Saves "tone" and mutes the next, correct and wrong effects; the background player is
            // not touched here.
            case R.id.tone:
            {

                tonestatus="tone";
                SharedPreferences adressses1 = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor = adressses1.edit();
                editor.putString("STATUS", tonestatus);
                // commit writes synchronously, so the value is stored before the menu handler
                // returns.
                editor.commit();

                tone.setVisible(false);
                notone.setVisible(true);

                next.setVolume(0f,0f);
                correct.setVolume(0f,0f);
                wrong.setVolume(0f,0f);
            }
            break;
            // Saves "notone" and sets the effect players to 0.3 volume.
            case R.id.notone:
            {

                tonestatus="notone";
                SharedPreferences adressses1 = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor = adressses1.edit();
                editor.putString("STATUS", tonestatus);
                editor.commit();
                tone.setVisible(true);
                notone.setVisible(false);

                next.setVolume(0.3f,0.3f);
                correct.setVolume(0.3f,0.3f);
                wrong.setVolume(0.3f,0.3f);

            }
            break;


            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Report dialog prefilled with the question on screen; submitting needs a suggestion, a name
     * and a mobile number.
     */
    private void submitreport() {

        Dialog dialog =new Dialog(this,R.style.CustomAlertDialog);

        dialog.setContentView(R.layout.alertdialog_questionreportsubmit);

        final TextView reportquestion = dialog.findViewById(R.id.reportquestion);

        final TextView dialogtitle = dialog.findViewById(R.id.dialogtitle);

        final EditText questionanswer = dialog.findViewById(R.id.questionanswer);

        final EditText username = dialog.findViewById(R.id.username);
        final EditText mobilenumber = dialog.findViewById(R.id.mobilenumber);
        final Button submitreport = dialog.findViewById(R.id.submitreport);

        reportquestion.setText(tv_question.getText().toString());

        dialog.show();

        submitreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches("") is true only for an empty string; the first empty field, in the
                // order suggestion, name, mobile, gets the toast and error marker.
                if(questionanswer.getText().toString().matches("") || username.getText().toString().matches("") || mobilenumber.getText().toString().matches("")){
                    if(questionanswer.getText().toString().matches("")){

                        Toast.makeText(getApplicationContext(),"Please Enter your suggestion",Toast.LENGTH_SHORT).show();
                        questionanswer.setError("Suggestion missing");

                    }else if(username.getText().toString().matches("")){
                        Toast.makeText(getApplicationContext(),"Please Enter your username",Toast.LENGTH_SHORT).show();
                        username.setError("Your Name missing");

                    }else{

                        Toast.makeText(getApplicationContext(),"Please Enter Your Mobile No.",Toast.LENGTH_SHORT).show();
                        mobilenumber.setError("Mobile no. missing");


                    }
                }else{

                    // String concatenation would turn a null choice type into "null" in the path,
                    // so it becomes "withoutchoice" instead.
                    if(choiceType ==null){
                        choiceType="withoutchoice";
                    }

                    try{

                        database = FirebaseDatabase.getInstance();

                        databaseReference = database.getReference(Database_Path+"/"+segmentType+"/"+choiceType);

                        // push() creates a new child with a generated key, so reports never
                        // overwrite each other.
                        String uploadId = databaseReference.push().getKey();

                        Model_class pdf = new Model_class();

                        // The stored question text appends the four choices labelled A to D; the
                        // model's four setters then receive the question, suggestion, name and
                        // mobile number in that order.
                        String question = reportquestion.getText().toString()+
                                " A. " +btn_one.getText().toString()+" B. "+btn_two.getText().toString()+
                                " C. " +btn_three.getText().toString()+" D. "+btn_four.getText().toString();


                        pdf.setFullname(question);
                            pdf.setDescription(questionanswer.getText().toString());
                        pdf.setItemimage(username.getText().toString());
                        pdf.setNumber(mobilenumber.getText().toString());


                        // setValue is not awaited: the dialog closes and the thanks toast appears
                        // whether or not the write later succeeds.
                        databaseReference.child(uploadId).setValue(pdf);

                        dialog.dismiss();

                        Toast.makeText(getApplicationContext(),"Thanks for your Suggestion, Answer is under Review process!!!!",Toast.LENGTH_LONG).show();

                        // An interstitial is attempted after each submitted report.
                        showInterstitial();

                    }catch (Exception e){
                        dialog.dismiss();
                        Toast.makeText(getApplicationContext(),"Server Error!!!!",Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


    }

    private void updatescore(int mScroe) {

        score.setText(""+mScroe);

    }


    /**
     * On the third of ten questions this shows "3/10".
     */
    private void updatescoreprogress(int mScroe_progress) {


        score_progress.setText(mScroe_progress+"/"+questionLength);


    }

    /**
     * Ends the round when the question on screen is the last one, otherwise advances to the next.
     */
    private void quizprogress(){

        String result;

        String points;


        String right;
        String wrong;
        String questions;

        if(mScroe_progress == questionLength){

            right =Integer.toString(mScroe);
            questions =Integer.toString(questionLength);

            // Wrong counts every question not answered correctly.
            wrong =Integer.toString(questionLength-mScroe);

            // Grades by fractions of questionLength. With 10 questions, 10/1.3 is about 7.69 and
            // 10/1.5 about 6.67, while 10/2 = 5 and 10/3 = 3 are integer divisions. So 8 to 10 is
            // Outstanding (score times 4, 8 gives 32), 7 Good (times 3, 21), 6 Average (times 2,
            // 12), 4 to 5 Below Average (the score itself), 0 to 3 Poor (0).
            if(mScroe >= questionLength/1.3){
                result ="Outstanding";
                points=Integer.toString(mScroe*4);
            }
            else if(mScroe >questionLength/1.5 && mScroe< questionLength/1.3){
                result ="Good";
                points=Integer.toString(mScroe*3);
            }
            else if(mScroe >questionLength/2 && mScroe<= questionLength/1.5){
                result ="Average";
                points=Integer.toString(mScroe*2);
            }
            else if(mScroe >questionLength/3 && mScroe<= questionLength/2){
                result ="Below Average";
                points=Integer.toString(mScroe);
            }
            else if(mScroe <=questionLength/3){
                result ="Poor";
                points="0";
            }
            else {
                result ="Good";
                points="0";
            }

           // Background music is stopped and released here because the activity finishes right
           // after.
           background.setLooping(false);

            background.stop();
            background.release();

            Intent intent = new Intent(Activity_quiz.this, Quiz_Result.class);

            intent.putExtra("right",right);
            intent.putExtra("wrong",wrong);
            intent.putExtra("questions",questions);
            intent.putExtra("points",points);
            intent.putExtra("status",result);
            // The static attempt list goes along with the counts, points, grade and title.
            intent.putExtra("profile",profiles);
            intent.putExtra("title",getTitle().toString());


            startActivity(intent);
            finish();
        }
        else{

            // Next question: progress increments, buttons re-enable with default backgrounds, time
            // resets to the full level value, then updateQuestion and startTimer run and gonetv
            // hides the result row.
            mScroe_progress ++;
            // counting_question

            updatescoreprogress(mScroe_progress);

            buttonenabled();
            resetanswerbutton();
            resetTimer();
            updateQuestion();
            startTimer();
            gonetv();

        }

    }

    /**
     * Runs only on EASIEST and EASY; marks the button whose text equals answer, checking four,
     * three and two, and marking one when none of those matches.
     */
    private void correctanswerbutton() {


        if(!(level.equals("HARD") || level.equals("MEDIUM"))) {

            if(btn_four.getText().equals(answer)){
                btn_four.setBackgroundResource(R.drawable.bg_tab_pressed4);
            }
            else if(btn_three.getText().equals(answer)){
                btn_three.setBackgroundResource(R.drawable.bg_tab_pressed4);
            }
            else if(btn_two.getText().equals(answer)){
                btn_two.setBackgroundResource(R.drawable.bg_tab_pressed4);
            }
            else{
                btn_one.setBackgroundResource(R.drawable.bg_tab_pressed4);
            }

        }

    }

    private void resetanswerbutton() {


        btn_four.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_three.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_two.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_one.setBackgroundResource(R.drawable.bg_tab_pressed5);


    }


    /**
     * Same level gate; marks the tapped button by selectbutton, with any value other than four,
     * three or two treated as one.
     */
    private void wronganswerbutton() {

        if(!(level.equals("HARD") || level.equals("MEDIUM"))) {

            if(selectbutton.equals("four")){
                btn_four.setBackgroundResource(R.drawable.bg_tab_pressed3);
            }
            else if(selectbutton.equals("three")){
                btn_three.setBackgroundResource(R.drawable.bg_tab_pressed3);
            }
            else if(selectbutton.equals("two")){
                btn_two.setBackgroundResource(R.drawable.bg_tab_pressed3);
            }
            else{
                btn_one.setBackgroundResource(R.drawable.bg_tab_pressed3);
            }
        }

    }

    /**
     * This restarts the round after game over, with score at 0, progress at 1, the answers of the
     * lost round cleared and a start index bounded as on the first start.
     */
    private void resetquiz(){

        mScroe = 0;
        mScroe_progress =1;
        profiles.clear();

        // Uses the questionLength already chosen for the loaded list.
        questionnumber = randomQuests.nextInt(questtionlist.length-(questionLength+2));

        buttonenabled();

        resetanswerbutton();
        resetTimer();
        updatescore(mScroe);
        updatescoreprogress(mScroe_progress);
        updateQuestion();
        startTimer();
        // Next stays hidden until the first question of the new round is answered.
        nextquestion.setVisibility(View.GONE);
    }

    /**
     * Used after an answer so the same question cannot be answered twice; buttonenabled undoes it
     * for the next question.
     */
    private void buttondisabled(){
        btn_one.setEnabled(false);
        btn_two.setEnabled(false);
        btn_three.setEnabled(false);
        btn_four.setEnabled(false);

    }
    private void buttonenabled(){
        btn_one.setEnabled(true);
        btn_two.setEnabled(true);
        btn_three.setEnabled(true);
        btn_four.setEnabled(true);

    }

    /**
     * Picks questionLength from the list size: 150 to 225 gives 15, 76 to 149 gives 10, up to 75
     * gives 5, above 225 gives 20; 200 questions give 15.
     */
    private void setquizlength() {

        if(questtionlist.length <= 225 && questtionlist.length >= 150){
            questionLength = 15;
        }else if (questtionlist.length <150 &&questtionlist.length > 75){
            questionLength = 10;
        }else if (questtionlist.length <= 75){
            questionLength = 5;
        }else if (questtionlist.length > 225){
            questionLength = 20;
        }else{
            questionLength = 5;
        }
    }

    /**
     * These getters index the arrays directly, so an index past the end or a missing array throws
     * to the caller.
     */
    public String getImage(int position) {

        return imagelist[position];
    }

    public String getExplan(int position) {

        return explainatiolist[position];
    }

    public String getQuestion(int position) {

        return questtionlist[position];
    }

    /**
     * choicelist[i] holds the options for question i, read at positions 0 to 3 by getchoice1 to
     * getchoice4.
     */
    public String getchoice1(int position) {

        return choicelist[position][0];
    }

    public String getchoice2(int position) {

        return choicelist[position][1];
    }

    public String getchoice3(int position) {

        return choicelist[position][2];
    }

    public String getchoice4(int position) {

        return choicelist[position][3];
    }

    public String getCorrectAnswer(int position) {

        return answrlist[position];
    }

    /**
     * Starts the download only when online; offline, it opens Nonetowrk and finishes.
     */
    public void checkConnection(){
        if(isOnline()) {
            try {

                new DownloadFileFromURL().execute();
            } catch (Exception e) {

            }
        } else{
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent intent= new Intent(this,Nonetowrk.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * A network that is still connecting also counts as online; no active network returns false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Runs getEngineering off the main thread; since that only enqueues the request, the task ends
     * at once and onPostExecute does nothing with the result.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... f_url) {

            try {

                getEngineering();



            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {

        }

    }

    }
