/*
 * Feeds a grid of day cells from a list of CellData, inflating cell_calendar views and binding
 * each position's text, background color and five icons. getView reuses recycled views through a
 * CellViewHolder kept in each view's tag, and the shared holder field carries the cell height
 * given to the constructor into every newly built holder. Sizing runs only when a view is first
 * inflated and splits the height into three rows; binding runs on every call.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.R;

import java.util.ArrayList;

/**
 * Grid adapter for day cells. Each CellData supplies the text, a background color and five
 * icon resources.
 */
public class CalendarAdapter extends BaseAdapter {

    /**
     * Replaced by the caller's list reference in the constructor; positions index straight into
     * it, so every element must be a CellData or the casts in getView fail.
     */
    private ArrayList cells_ = new ArrayList();
    /**
     * Reassigned on every getView call, so afterwards it points at the holder of the last bound
     * cell; its cellHeight is what new holders inherit.
     */
    public CellViewHolder holder = new CellViewHolder();
    Activity activity_;



    public CalendarAdapter(Activity activity, int cellHeight, ArrayList cells) {
        this.activity_= activity;
        this.cells_=cells;
        holder.cellHeight=cellHeight;
    }

    public String getDayText(int position) {return ((CellData) cells_.get(position)).dayText;}

    @Override
    public int getCount() {return cells_.size();}

    @Override
    public Object getItem(int position) {return getDayText(position);}

    @Override
    public long getItemId(int position) {return 0;}


    @Override
    @SuppressLint("InflateParams")
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated with a null parent, which is why the lint warning is suppressed above.
            convertView=activity_.getLayoutInflater().inflate (R.layout.cell_calendar, null);

            // Each new cell gets its own holder, kept in its tag for later reuse.
            int cellHeight = holder.cellHeight;
            // Without the saved height, the new holder would start at cellHeight 0 and every later
            // new cell would get zero minimum heights.
            holder = new CellViewHolder();
            holder.cellHeight = cellHeight;
            holder.mainLayout=(LinearLayout)convertView.findViewById(R.id.CCell_MainLayout);
            holder.row1Layout=(LinearLayout)convertView.findViewById(R.id.CCell_Row1_Layout);
            holder.row2Layout=(LinearLayout)convertView.findViewById(R.id.CCell_Row2_Layout);
            holder.row3Layout=(LinearLayout)convertView.findViewById(R.id.CCell_Row3_Layout);
            holder.dayText=(TextView)convertView.findViewById(R.id.CCell_A1_txt);
            holder.icon2=(ImageView)convertView.findViewById(R.id.CCell_A2_img);
            holder.icon3=(ImageView)convertView.findViewById(R.id.CCell_A3_img);
            holder.icon4=(ImageView)convertView.findViewById(R.id.CCell_A4_img);
            holder.icon5=(ImageView)convertView.findViewById(R.id.CCell_A5_img);
            holder.icon6=(ImageView)convertView.findViewById(R.id.CCell_A6_img);


            convertView.setMinimumHeight(holder.cellHeight);
            holder.mainLayout.setMinimumHeight(holder.cellHeight);
            // Integer division spreads the height over three rows: 90 gives 30 each, while 100
            // gives 33 each and leaves 1 unused.
            holder.row1Layout.setMinimumHeight(holder.cellHeight/3);holder.row2Layout.setMinimumHeight(holder.cellHeight/3);holder.row3Layout.setMinimumHeight(holder.cellHeight/3);
            holder.dayText.setMaxHeight(holder.cellHeight/3);
            holder.icon2.setMaxHeight(holder.cellHeight/3);holder.icon3.setMaxHeight(holder.cellHeight/3);holder.icon4.setMaxHeight(holder.cellHeight/3);
            holder.icon5.setMaxHeight(holder.cellHeight/3);holder.icon6.setMaxHeight(holder.cellHeight/3);

        } else {
            // Recycled views carry the holder attached by setTag on an earlier call.
            holder = (CellViewHolder) convertView.getTag();
        }


        // Binding runs for both new and recycled views, so a reused view never shows the data of
        // its previous position.
        holder.dayText.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);
        holder.icon2.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);holder.icon3.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);
        holder.icon4.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);holder.icon5.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);
        holder.icon6.setBackgroundColor(((CellData) this.cells_.get(position)).backgroundColor);
        holder.dayText.setText(((CellData) this.cells_.get(position)).dayText);
        // The icon views are offset by one: icon2 shows mainIcon, icon3 shows icon2, and so on up
        // to icon6 showing icon5.
        holder.icon2.setImageResource(((CellData) this.cells_.get(position)).mainIcon);
        holder.icon3.setImageResource(((CellData) this.cells_.get(position)).icon2);
        holder.icon4.setImageResource(((CellData) this.cells_.get(position)).icon3);
        holder.icon5.setImageResource(((CellData) this.cells_.get(position)).icon4);
        holder.icon6.setImageResource(((CellData) this.cells_.get(position)).icon5);


        // Setting the tag here attaches a freshly built holder, so the view can be recycled later.
        convertView.setTag(holder);
        return convertView;
    }






}
