/*
 * Runs as a short-lived screen that gets one picture and finishes with it. The picture comes from
 * the camera app when the "image_picker_option" extra equals REQUEST_IMAGE_CAPTURE, and from the
 * gallery otherwise. onCreate reads the crop and size options into fields and starts the source
 * activity. onActivityResult later reads those same fields, including the camera file, to decode
 * the returned picture, centre-crop and shrink it if asked, and write it to the cache.
 * showImagePickerOptions is a separate static helper that only asks the user which source to use.
 */
package articulate.industrial.skill.imagecrop;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Gets a picture from the camera app (option 0) or the gallery (option 1), crops it to the asked
 * aspect ratio, scales it down to the asked maximum size, saves it as a JPEG in the cache and
 * returns that file's Uri in the extra "path".
 */
public class ImagePickerActivity extends AppCompatActivity {
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;
    private boolean lockAspectRatio, setBitmapMaxWidthHeight;
    private int ASPECT_RATIO_X, ASPECT_RATIO_Y, bitmapMaxWidth, bitmapMaxHeight;
    /**
     * Set only on the camera path. onActivityResult reads the picture back from this file, because
     * the camera result carries no data Uri.
     */
    private File cameraFile;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    /**
     * Index 0 calls onTakeCameraSelected and any other index calls onChooseGallerySelected. The
     * helper only reports the choice; starting this activity is left to the listener.
     */
    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        new AlertDialog.Builder(context).setTitle("Set evidence image")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            listener.onTakeCameraSelected();
                        } else {
                            listener.onChooseGallerySelected();
                        }
                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // When the extras are missing, the defaults are no crop, a 1:1 ratio, no size limit, and
        // 1000 x 1000 as the limit once the limit is turned on.
        lockAspectRatio = intent.getBooleanExtra("lock_aspect_ratio", false);
        ASPECT_RATIO_X = intent.getIntExtra("aspect_ratio_x", 1);
        ASPECT_RATIO_Y = intent.getIntExtra("aspect_ratio_Y", 1);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", false);
        bitmapMaxWidth = intent.getIntExtra("max_width", 1000);
        bitmapMaxHeight = intent.getIntExtra("max_height", 1000);
        if (intent.getIntExtra("image_picker_option", -1) == REQUEST_IMAGE_CAPTURE) {
            // The camera app writes the full picture into a cache file shared through the
            // FileProvider.
            cameraFile = new File(new File(getCacheDir(), "camera"), System.currentTimeMillis() + ".jpg");
            cameraFile.getParentFile().mkdirs();
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
            // Without this grant the camera app could not write into the FileProvider Uri.
            takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(takePicture, REQUEST_IMAGE_CAPTURE);
        } else {
            // Any option other than the camera one picks from the gallery, including a missing
            // extra, which reads as -1.
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery path needs a data Uri, since the camera has already written into
        // cameraFile. A cancelled or empty result finishes with RESULT_CANCELED and writes
        // nothing.
        if (resultCode != RESULT_OK || (requestCode == REQUEST_GALLERY_IMAGE && (data == null || data.getData() == null))) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri source = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(cameraFile) : data.getData();
        try {
            InputStream in = getContentResolver().openInputStream(source);
            // decodeStream returns null for content that is not an image. The first bitmap call
            // after it then throws a NullPointerException, which the catch below turns into a
            // cancelled result. The decoder goes by the content, so a PNG in the .jpg camera file
            // still decodes.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (lockAspectRatio) {
                // The largest centred area with the asked ratio, e.g. 1:1 of 400 x 300 is the
                // middle 300 x 300.
                int width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ASPECT_RATIO_X / ASPECT_RATIO_Y);
                // Height is derived from width, so integer division can leave it short of the
                // exact ratio. For example, 3:2 on a 100 x 100 picture gives 100 x 66. A zero
                // ratio part throws ArithmeticException, which is also caught below.
                int height = width * ASPECT_RATIO_Y / ASPECT_RATIO_X;
                // The offsets centre the crop. For 1600 x 1200 at 1:1, the 1200-wide area starts
                // at x = 200, y = 0.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
            }
            if (setBitmapMaxWidthHeight && (bitmap.getWidth() > bitmapMaxWidth || bitmap.getHeight() > bitmapMaxHeight)) {
                // Taking the smaller ratio keeps the aspect and fits both limits. For example,
                // 1200 x 1200 with a 1000 x 1000 limit gives a scale of about 0.833 and becomes
                // 1000 x 1000. A picture already within both limits is never enlarged.
                float scale = Math.min((float) bitmapMaxWidth / bitmap.getWidth(), (float) bitmapMaxHeight / bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            File picked = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(picked);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            // The Uri is stored as a Parcelable extra, so callers read it with
            // getParcelableExtra("path").
            setResult(RESULT_OK, new Intent().putExtra("path", Uri.fromFile(picked)));
        } catch (IOException | RuntimeException e) {
            Log.e("IMAGE_PICKER!!!", String.valueOf(e.getMessage()));
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
