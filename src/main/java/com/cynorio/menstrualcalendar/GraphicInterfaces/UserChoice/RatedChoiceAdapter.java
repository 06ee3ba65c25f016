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
 * Adapter for cells showing a title, an icon and a four-star rating. Every entry in items must be
 * a ChoiceItem, since each access casts to it.
 */
public class RatedChoiceAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList items = new ArrayList();
    private RatedChoiceViewHolder holder = new RatedChoiceViewHolder();

    public RatedChoiceAdapter(Activity activity, ArrayList items) {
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
        // Returns the item's title string rather than the ChoiceItem.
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
        // All rows share id 0.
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
        // New cells are inflated from cell_userchoice2 without a parent. Recycled cells supply
        // their holder through the tag.
        if (convertView == null) {
            LayoutInflater vi = activity
                    .getLayoutInflater();
            convertView = vi.inflate(R.layout.cell_userchoice2, null);
        } else {
            holder = (RatedChoiceViewHolder) convertView.getTag();
        }

        // Lookups run on every call so the holder matches this cell's own widgets.
        holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.UcMatrix_MainLayout);
        holder.rateLayout = (LinearLayout) convertView.findViewById(R.id.UcMatrix_RateLayout);
        holder.title = (TextView) convertView.findViewById(R.id.UcMatrix_Title);
        holder.icon = (ImageView) convertView.findViewById(R.id.UcMatrix_Icon);
        holder.star1 = (ImageView) convertView.findViewById(R.id.UcMatrix_Star1);
        holder.star2 = (ImageView) convertView.findViewById(R.id.UcMatrix_Star2);
        holder.star3 = (ImageView) convertView.findViewById(R.id.UcMatrix_Star3);
        holder.star4 = (ImageView) convertView.findViewById(R.id.UcMatrix_Star4);

        // One item color paints the rating row, the title, the icon and every star background.
        holder.rateLayout.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.title.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.icon.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.star1.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.star2.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.star3.setBackgroundColor(((ChoiceItem) items.get(position)).color);
        holder.star4.setBackgroundColor(((ChoiceItem) items.get(position)).color);

        holder.title.setText(((ChoiceItem) items.get(position)).title);

        // The rating is the number of filled stars counted from the left, so 2 shows two filled
        // stars, then two empty ones. A rating outside 0 to 4 matches no case, so the stars are
        // left untouched and a recycled cell keeps whatever stars it showed before.
        switch(((ChoiceItem) items.get(position)).rating) {
            case 0:
                holder.star1.setImageResource(R.drawable.ic_starempty);
                holder.star2.setImageResource(R.drawable.ic_starempty);
                holder.star3.setImageResource(R.drawable.ic_starempty);
                holder.star4.setImageResource(R.drawable.ic_starempty);
                break;
            case 1:
                holder.star1.setImageResource(R.drawable.ic_starfilled);
                holder.star2.setImageResource(R.drawable.ic_starempty);
                holder.star3.setImageResource(R.drawable.ic_starempty);
                holder.star4.setImageResource(R.drawable.ic_starempty);
                break;
            case 2:
                holder.star1.setImageResource(R.drawable.ic_starfilled);
                holder.star2.setImageResource(R.drawable.ic_starfilled);
                holder.star3.setImageResource(R.drawable.ic_starempty);
                holder.star4.setImageResource(R.drawable.ic_starempty);
                break;
            case 3:
                holder.star1.setImageResource(R.drawable.ic_starfilled);
                holder.star2.setImageResource(R.drawable.ic_starfilled);
                holder.star3.setImageResource(R.drawable.ic_starfilled);
                holder.star4.setImageResource(R.drawable.ic_starempty);
                break;
            case 4:
                holder.star1.setImageResource(R.drawable.ic_starfilled);
                holder.star2.setImageResource(R.drawable.ic_starfilled);
                holder.star3.setImageResource(R.drawable.ic_starfilled);
                holder.star4.setImageResource(R.drawable.ic_starfilled);
                break;
        }

        holder.icon.setImageResource(((ChoiceItem) items.get(position)).iconRes);

        // Tags the holder so a later reuse of this view can read it back.
        convertView.setTag(holder);

        return convertView;
    }
}
