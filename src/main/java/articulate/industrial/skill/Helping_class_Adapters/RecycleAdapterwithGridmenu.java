/*
 * Supplies grid cells from a list of Model_class rows and narrows them by name. As in
 * RecycleAdapter, the shown list starts as the full list, and each filter pass swaps in a new one.
 * getCount, getItem, getItemId and getView all read the shown list.
 */
package articulate.industrial.skill.Helping_class_Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import articulate.industrial.skill.R;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * GridView adapter: each cell shows a Model_class image and name. Filterable by name, ignoring
 * case.
 */
public class RecycleAdapterwithGridmenu extends BaseAdapter implements Filterable {
    Context context;
    private ArrayList<Model_class> profile;
    private ArrayList<Model_class> filteredNameList;

    public RecycleAdapterwithGridmenu(Context context, ArrayList<Model_class> profile) {
        this.context = context;
        this.profile = profile;
        this.filteredNameList = profile;
    }

    @Override
    public int getCount() {
        return filteredNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return filteredNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the shown list, so ids shift whenever a filter changes
        // that list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused instead of inflating a new one, and its name is rewritten on
        // every call.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
        Model_class row = filteredNameList.get(position);
        ((TextView) cell.findViewById(R.id.name)).setText(row.getFullname());
        ImageView image = cell.findViewById(R.id.image);
        if (row.getItemimage() != null && !row.getItemimage().isEmpty()) {
            Picasso.get().load(row.getItemimage()).error(R.mipmap.ic_launcher).into(image);
        }
        return cell;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Uses RecycleAdapter's static matcher, so grid and list searches behave the same.
                filterResults.values = RecycleAdapter.filterByName(profile, constraint);
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The new list replaces the shown one, and notifyDataSetChanged makes the grid
                // redraw from it.
                filteredNameList = (ArrayList<Model_class>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
