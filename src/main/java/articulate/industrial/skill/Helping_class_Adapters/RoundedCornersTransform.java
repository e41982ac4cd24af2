/*
 * Draws a Picasso-loaded bitmap through a clamped shader as a rounded rectangle into a new
 * ARGB_8888 bitmap of the same size, then frees the source.
 */
package articulate.industrial.skill.Helping_class_Adapters;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners of a bitmap, with a radius of an eighth of its
 * shorter side.
 */
public class RoundedCornersTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 400×200 bitmap gets a radius of 200/8 = 25 pixels.
        float radius = Math.min(source.getWidth(), source.getHeight()) / 8f;
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the input itself.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Every instance returns the same key, so Picasso caches all results of this
        // transformation under one name per image.
        return "rounded_corners";
    }
}
