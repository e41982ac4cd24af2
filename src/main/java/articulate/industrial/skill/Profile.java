/*
 * Shows a user profile screen whose name, mobile, email, date of birth and picture are restored
 * from the "USER_Data" shared preferences when the activity is created. The details icon opens a
 * dialog prefilled from the screen's text views, and confirming it copies the edited values back
 * to the screen and writes them to the same preferences file. The image icon opens a content
 * chooser, and onActivityResult loads the picked image, shows it and stores it as a Base64 JPEG
 * string under "image", which updatelocaldata decodes on the next start. The exit view finishes
 * the activity.
 */
package articulate.industrial.skill;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Profile extends AppCompatActivity {

    ImageView add_user_image,add_user_details;
    TextView user_name,user_mobile,user_email,user_dob,exit;
    SharedPreferences sharedpreferences;

    /**
     * Set in onActivityResult to the URI of the last image the user picked.
     */
    Uri FilePathUri ;
    /**
     * Request code passed with the chooser; onActivityResult only handles results that carry this
     * same code.
     */
    int Image_Request_Code = 7;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        // Must run before updatelocaldata and the listener setup below, because both use the view
        // fields that initiliazeUi assigns.
        initiliazeUi();
        updatelocaldata();
        add_user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creating intent.
                Intent intent = new Intent();

                // Setting intent type as image to select image from phone storage.
                intent.setType("image/*");

                intent.setAction(Intent.ACTION_GET_CONTENT);

                // Launching the Intent.
                startActivityForResult(Intent.createChooser(intent,"Please Select Image"), Image_Request_Code);
            }
        });

        add_user_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The dialog is built on every click, so each opening starts with fresh values
                    // read from the screen.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Profile.this,R.style.CustomAlertDialog1);
                    View mview = getLayoutInflater().inflate(R.layout.alertdialog_updateprofile,null);
                    Button no,yes;
                    // These locals shadow the activity's text view fields of the same names, which
                    // is why the screen's views are reached through Profile.this below.
                    EditText user_name,user_mobile,user_email,user_dob;

                    no = mview.findViewById(R.id.no);
                    yes = mview.findViewById(R.id.yes);

                    user_name = mview.findViewById(R.id.user_name);
                    user_mobile = mview.findViewById(R.id.user_mobile);
                    user_email = mview.findViewById(R.id.user_email);
                    user_dob = mview.findViewById(R.id.user_dob);
                    builder.setView(mview);
                    final AlertDialog alertDialog = builder.create();

                    // Prefilling from the current screen means a field the user leaves untouched
                    // is saved again with the text it already shows.
                    user_name.setText(Profile.this.user_name.getText().toString());
                    user_mobile.setText(Profile.this.user_mobile.getText().toString());
                    user_email.setText(Profile.this.user_email.getText().toString());
                    user_dob.setText(Profile.this.user_dob.getText().toString());

                    no.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });

                    yes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String name,mobile,email,dob;
                            name = user_name.getText().toString();
                            mobile = user_mobile.getText().toString();
                            email = user_email.getText().toString();
                            dob = user_dob.getText().toString();
                            Profile.this.user_name.setText(name);
                            Profile.this.user_mobile.setText(mobile);
                            Profile.this.user_email.setText(email);
                            Profile.this.user_dob.setText(dob);
                            // Same "USER_Data" file that updatelocaldata reads on start; apply
                            // writes in the background, so the screen is already updated before
                            // the write completes.
                            sharedpreferences = getApplicationContext().getSharedPreferences("USER_Data", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("name",name);
                            editor.putString("mobile",mobile);
                            editor.putString("email",email);
                            editor.putString("dob",dob);
                            editor.apply();
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
                catch (Exception e){
                    // A failure while inflating or wiring the dialog is only logged, and no dialog
                    // appears.
                    Log.e("DIALOG ERORR!!! : ",e.getMessage());
                }

            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Checking whether user has uploaded the image or not ?
        if (requestCode == Image_Request_Code && resultCode == RESULT_OK && data != null && data.getData() != null) {

            // Getting image chooser intent data.
            FilePathUri = data.getData();

            try {

                // Loads the whole picked image as a bitmap; an unreadable URI throws IOException,
                // which is handled below.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), FilePathUri);

                add_user_image.setImageBitmap(bitmap);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Re-encodes as JPEG at quality 100 and Base64.DEFAULT, the same flag
                // updatelocaldata passes to Base64.decode, so the stored string decodes back to
                // these bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] b = baos.toByteArray();
                String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

                sharedpreferences = getApplicationContext().getSharedPreferences("USER_Data", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("image",encodedImage);
                editor.apply();

            }
            catch (IOException e) {
                e.printStackTrace();
                // Only IOException is caught here, and in that case nothing is written to the
                // preferences.
                Toast.makeText(getApplicationContext(), "Image not saved, Please try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void initiliazeUi() {

        add_user_image = findViewById(R.id.add_user_image);
        add_user_details = findViewById(R.id.add_user_details);
        user_name = findViewById(R.id.user_name);
        user_mobile = findViewById(R.id.user_mobile);
        user_email = findViewById(R.id.user_email);
        user_dob = findViewById(R.id.user_dob);
        exit = findViewById(R.id.exit);
    }

    /**
     * Uses two separate try blocks so a failure while restoring the text fields does not stop the
     * picture from being restored.
     */
    private void updatelocaldata() {

        try {
            sharedpreferences = getApplicationContext().getSharedPreferences("USER_Data", MODE_PRIVATE);
            String name = sharedpreferences.getString("name",null);
            String mob = sharedpreferences.getString("mobile",null);
            String email = sharedpreferences.getString("email",null);
            String dob = sharedpreferences.getString("dob",null);

            // When no name has been saved yet, getString returns null and equals throws, and the
            // empty catch leaves the layout's default text; an empty saved name also skips the
            // block, and the other three fields are restored only together with the name.
            if (!name.equals("")){
                user_name.setText(name);
                user_mobile.setText(mob);
                user_email.setText(email);
                user_dob.setText(dob);
            }

        }
        catch (Exception e){

        }
        try {
            sharedpreferences = getApplicationContext().getSharedPreferences("USER_Data", MODE_PRIVATE);
            String image = sharedpreferences.getString("image",null);
            if (image != null) {
                byte[] b = Base64.decode(image, Base64.DEFAULT);
                // decodeStream gives null for bytes that are not an image, and passing null to
                // setImageBitmap leaves the view with no image.
                Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(b));
                add_user_image.setImageBitmap(bitmap);//used to show bitmap
            }
        }
        catch (Exception e){
            Log.e("LOCAL_IMAGE!!!",e.getMessage());
        }
    }
}
