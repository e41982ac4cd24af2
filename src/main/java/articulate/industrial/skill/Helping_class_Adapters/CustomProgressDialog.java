package articulate.industrial.skill.Helping_class_Adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;

/**
 * A plain dialog that shows the given drawable while a page loads.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int drawable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawable);
        setContentView(imageView);
    }
}
