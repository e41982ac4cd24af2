/*
 * Waits for the user to retry. Each tap on retry checks connectivity afresh and, once online,
 * restarts the app from its splash screen. Otherwise it tells the user, both on screen and by
 * toast, that there is still no connection.
 */
package articulate.industrial.skill.Netchecking;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.R;
import articulate.industrial.skill.Splashactivity;

/**
 * Shown when there is no network. Retry starts the app again from Splashactivity once it is back.
 */
public class Nonetowrk extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonetowrk);
        findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOnline()) {
                    startActivity(new Intent(Nonetowrk.this, Splashactivity.class));
                    // Finishing keeps this screen out of the back stack behind the restarted app.
                    finish();
                } else {
                    ((TextView) findViewById(R.id.message)).setText("Still no internet connection");
                    Toast.makeText(Nonetowrk.this, "Still no internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // The same test as MainActivity: a network that is only connecting already counts as
        // online.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
