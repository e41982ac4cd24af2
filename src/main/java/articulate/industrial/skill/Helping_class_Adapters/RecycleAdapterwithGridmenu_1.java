package articulate.industrial.skill.Helping_class_Adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * The grid adapter as Tutorialist uses it; its cells are the same.
 */
public class RecycleAdapterwithGridmenu_1 extends RecycleAdapterwithGridmenu {

    public RecycleAdapterwithGridmenu_1(Context context, ArrayList<Model_class> profile) {
        super(context, profile);
    }
}
