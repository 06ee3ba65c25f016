package com.cynorio.menstrualcalendar.GraphicInterfaces.UserChoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.R;

import java.util.ArrayList;

/**
 * Adapter for plain choice cells. Every entry in items must be a ChoiceItem, since each access
 * casts to it.
 */
public class ChoiceAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items = new ArrayList();
    /**
     * A single holder is reused across calls. For a recycled view it is replaced by the holder
     * stored in that view's tag.
     */
    private ChoiceViewHolder holder = new ChoiceViewHolder();

    public ChoiceAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     *  How many items are in the data set represented by this Adapter.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Get the data item associated with the specified position in the data set.
     *   @param position Position of the item whose data we want within the adapter's
     *        data set.
     *   @return The data at the specified position.
     */
    @Override
    public Object getItem(int position) {
        // Returns the item's title string, not the ChoiceItem itself.
        return getTitle(position);
    }

    public String getTitle(int position) {
        return ((ChoiceItem) items.get(position)).title;
    }

    /**
     *  Get the row id associated with the specified position in the list.
     *   @return The id of the item at the specified position.
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Get a View that displays the data at the specified position in the data set.
     *   @param position The position of the item within the adapter's data set of the item
     *            whose view we want.
     *   @param convertView The old view to reuse, if possible. Note: You should check
     *            that this view is non-null and of an appropriate type before
     *            using. If it is not possible to convert this view to display
     *            the correct data, this method can create a new view.
     *   @param parent The parent that this view will eventually be attached to.
     *
     *   @return A View corresponding to the data at the specified position.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated without a parent, hence the suppressed InflateParams lint
        // warning. A recycled cell brings its holder in its tag.
        if (convertView == null) {
            LayoutInflater vi = activity
                    .getLayoutInflater();
            convertView = vi.inflate(R.layout.cell_userchoice, null);
        } else {
            holder = (ChoiceViewHolder) convertView.getTag();
        }

        // Views are looked up again on every call, even for recycled cells, so the holder always
        // points at this cell's widgets.
        holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.UcMatrix_MainLayout);
        holder.title = (TextView) convertView.findViewById(R.id.UcMatrix_Title);
        holder.icon = (ImageView) convertView.findViewById(R.id.UcMatrix_Icon);
        holder.legend = (TextView) convertView.findViewById(R.id.UcMatrix_Legend);

        // The same item color fills title, icon and legend, so the cell reads as one colored
        // block.
        holder.title.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.icon.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.legend.setBackgroundColor(((ChoiceItem) items.get(position)).color);

        holder.title.setText(((ChoiceItem) items.get(position)).title);
        holder.legend.setText(((ChoiceItem) items.get(position)).legend);
        holder.icon.setImageResource(((ChoiceItem) items.get(position)).iconRes);

        // Stores the holder so a later reuse of this view can read it back.
        convertView.setTag(holder);

        return convertView;
    }
}
