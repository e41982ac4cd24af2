package articulate.industrial.skill.Helping_class_Adapters;

import android.content.Context;

import articulate.industrial.skill.R;

import java.util.ArrayList;

/**
 * RecycleAdapter with an image-and-text row that shows the description (Template reads its
 * download link back from it, Termlist shows a term's meaning).
 */
public class RecycleAdapterImagetext extends RecycleAdapter {

    public interface Onclicklisten extends RecycleAdapter.Onclicklisten {
        @Override
        void OnClick(int pos);
    }

    public RecycleAdapterImagetext(Context context, ArrayList<Model_class> profile, Onclicklisten onclicklisten) {
        super(context, profile, onclicklisten, R.layout.recycleitemview_imagetext, R.id.description);
    }
}
