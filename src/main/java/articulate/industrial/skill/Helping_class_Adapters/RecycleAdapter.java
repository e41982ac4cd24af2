/*
 * Binds a list of Model_class rows into a RecyclerView and narrows it by a name search. The full
 * list and the shown list start as the same object. A filter pass replaces only the shown list,
 * and binding, the item count and tap positions all refer to that shown list. Subclasses choose
 * the row layout, and the id of the view that receives the description, through the protected
 * constructor.
 */
package articulate.industrial.skill.Helping_class_Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import articulate.industrial.skill.R;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Adapter for a searchable list of Model_class rows: the name is shown, the description is held
 * in the detail view (the screens read links back from it), and the image is loaded when set.
 */
public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.Myviewholder> implements Filterable {
    private ArrayList<Model_class> profile;
    /**
     * The list actually displayed: getItemCount and onBindViewHolder read it, and the positions
     * passed to OnClick index it, not profile.
     */
    private ArrayList<Model_class> filteredNameList;
    private Onclicklisten onclicklisten;
    private int rowlayout, detailid;

    /**
     * Callback for a tap at an adapter position. The handler may throw IOException.
     */
    public interface Onclicklisten {
        void OnClick(int pos) throws IOException;
    }

    public RecycleAdapter(Context context, ArrayList<Model_class> profile, Onclicklisten onclicklisten) {
        this(context, profile, onclicklisten, R.layout.recycleitemview, R.id.namedetails);
    }

    protected RecycleAdapter(Context context, ArrayList<Model_class> profile, Onclicklisten onclicklisten, int rowlayout, int detailid) {
        this.profile = profile;
        // This is the same object as profile until the first filter result arrives, so rows the
        // caller adds to its own list appear after a notify only until then.
        this.filteredNameList = profile;
        this.onclicklisten = onclicklisten;
        this.rowlayout = rowlayout;
        this.detailid = detailid;
    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Myviewholder(LayoutInflater.from(parent.getContext()).inflate(rowlayout, parent, false));
    }

    @Override
    public void onBindViewHolder(final Myviewholder myviewholder, int position) {
        Model_class row = filteredNameList.get(position);
        myviewholder.name.setText(row.getFullname());
        myviewholder.details.setText(row.getDescription());
        // A row without an image hides the view entirely (GONE), so the text takes its space.
        // Picasso loads the other images asynchronously and falls back to the launcher icon on
        // error.
        if (row.getItemimage() != null && !row.getItemimage().isEmpty()) {
            myviewholder.image.setVisibility(View.VISIBLE);
            Picasso.get().load(row.getItemimage()).error(R.mipmap.ic_launcher).into(myviewholder.image);
        } else {
            myviewholder.image.setVisibility(View.GONE);
        }
        myviewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // getAdapterPosition is read at tap time rather than the position captured at
                    // bind, so the index stays right after items move without a rebind.
                    onclicklisten.OnClick(myviewholder.getAdapterPosition());
                } catch (IOException e) {
                    Log.e("ROW_CLICK!!!", e.getMessage());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredNameList.size();
    }

    @Override
    public Filter getFilter() {
        // Keeps the rows whose name contains the query, ignoring case; an empty query shows all.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                filterResults.values = filterByName(profile, constraint);
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                filteredNameList = (ArrayList<Model_class>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Returns a new list each time and keeps the original order; every row's fullname must be
     * non-null. An empty query keeps all rows, because every string contains "". A query "PUMP"
     * keeps "Centrifugal pump". The grid adapter shares this method, so both match the same way.
     */
    static ArrayList<Model_class> filterByName(ArrayList<Model_class> rows, CharSequence query) {
        ArrayList<Model_class> filteredList = new ArrayList<>();
        for (Model_class row : rows) {
            if (row.getFullname().toLowerCase().contains(query.toString().toLowerCase())) {
                filteredList.add(row);
            }
        }
        return filteredList;
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        TextView name, details;
        ImageView image;

        public Myviewholder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            // Looked up with the adapter's detailid, which is why the holder is an inner class and
            // not a static one.
            details = itemView.findViewById(detailid);
            image = itemView.findViewById(R.id.image);
        }
    }
}
