/*
 * Builds the result screen from Intent extras alone. The counts and the status arrive as strings,
 * and "profile" carries the serialized list of answered questions. Each question becomes one text
 * row added to the answerlist layout.
 */
package articulate.industrial.skill.Quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import articulate.industrial.skill.Helping_class_Adapters.Model_class_question_with_answer;
import articulate.industrial.skill.R;

import java.util.ArrayList;

/**
 * The end of a quiz round: status, right out of questions, wrong, points, and each answered
 * question with the user's and the right answer (green when they match, red when not).
 */
public class Quiz_Result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_result);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        Intent intent = getIntent();
        // Each count must have been put as a String; getStringExtra gives null for other types,
        // which would print as "null".
        setTitle(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.status)).setText(intent.getStringExtra("status"));
        ((TextView) findViewById(R.id.rightanswer)).setText("Right : " + intent.getStringExtra("right") + " / " + intent.getStringExtra("questions"));
        ((TextView) findViewById(R.id.wronganswer)).setText("Wrong : " + intent.getStringExtra("wrong"));
        ((TextView) findViewById(R.id.points)).setText("Points : " + intent.getStringExtra("points"));
        LinearLayout answerlist = findViewById(R.id.answerlist);
        // The cast is unchecked: the extra must be present and hold
        // Model_class_question_with_answer items, or the loop fails.
        ArrayList<Model_class_question_with_answer> profile = (ArrayList<Model_class_question_with_answer>) intent.getSerializableExtra("profile");
        for (Model_class_question_with_answer answered : profile) {
            TextView row = new TextView(this);
            // The padding values are raw pixels, not density-independent units.
            row.setPadding(0, 16, 0, 16);
            row.setText(answered.getQuestion() + "\nYour answer : " + answered.getUseranswer() + "\nRight answer : " + answered.getAnswer());
            // Matching is exact string equality, so a user answer "Pump" against "pump" is shown
            // red; useranswer must be non-null here.
            row.setTextColor(answered.getUseranswer().equals(answered.getAnswer()) ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
            answerlist.addView(row);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
