/*
 * The host's image store: Robolectric's MediaStore.Images.Media.getBitmap gives a blank bitmap
 * whatever the Uri. As on a device, this opens the Uri through the content resolver and decodes
 * that stream, so the app gets the photo the user chose.
 */
package articulate.industrial.skill.host;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class ShadowImagesMedia {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
