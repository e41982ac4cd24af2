/*
 * Checks the three fields on each submit tap. Once all are filled, it maps them onto a Model_class
 * (name to fullname, problem to description, mobile to number), writes that as a new child of
 * Database_Path, and closes.
 */
package articulate.industrial.skill;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Helping_class_Adapters.Model_class;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * A form for a user's problem. Name, mobile number and problem are required; a complete form is
 * pushed to the Firebase database under Database_Path.
 */
public class Submitissue extends AppCompatActivity {

    /**
     * Reports collect as children of this node, one per push key.
     */
    public static final String Database_Path = "03_User_Issue_report/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitissue);
        setTitle("Submit your problem");
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        // Declared final so the anonymous click listener can read them.
        final EditText username = findViewById(R.id.username);
        final EditText mobilenumber = findViewById(R.id.mobilenumber);
        final EditText problem = findViewById(R.id.questionanswer);
        findViewById(R.id.submitreport).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flags only the first empty field, in the order name, mobile, problem.
                if (username.getText().toString().matches("")) {
                    // matches("") is true only for empty text, so a field containing only spaces
                    // counts as filled.
                    username.setError("Your Name missing");
                } else if (mobilenumber.getText().toString().matches("")) {
                    mobilenumber.setError("Mobile no. missing");
                } else if (problem.getText().toString().matches("")) {
                    problem.setError("Problem missing");
                } else {
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference(Database_Path);
                    Model_class issue = new Model_class();
                    issue.setFullname(username.getText().toString());
                    issue.setDescription(problem.getText().toString());
                    issue.setNumber(mobilenumber.getText().toString());
                    // push() makes a new unique key that sorts by creation time, so each report
                    // gets its own child and none overwrites another.
                    databaseReference.child(databaseReference.push().getKey()).setValue(issue);
                    // setValue returns before the write finishes, so the toast and finish follow
                    // at once without waiting for it.
                    Toast.makeText(getApplicationContext(), "Thanks, your problem has been submitted!!!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the form and drops anything typed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
