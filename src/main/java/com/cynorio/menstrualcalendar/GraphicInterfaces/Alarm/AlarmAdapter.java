/*
 * Shows a list of AlarmItem rows in an adapter-backed view, inflating one cell_alarm layout per
 * row. Each cell shows the hour in one asset font and the title in another, both on the item's
 * background colour. One AlarmCellHolder field is filled on each getView call and attached to the
 * cell as its tag.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Alarm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.R;

import java.util.ArrayList;

public class AlarmAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Holder filled by getView and stored on each returned cell through setTag.
     */
    private AlarmCellHolder holder = new AlarmCellHolder();
    private Typeface titleFont;
    private Typeface hourFont;
    private ArrayList items = new ArrayList();

    public AlarmAdapter(Activity mainActivity, ArrayList arrayList) {
        this.activity = mainActivity;
        this.items = arrayList;
        // Both fonts are read from assets once, when the adapter is built, and not once per cell.
        this.hourFont = Typeface.createFromAsset(mainActivity.getAssets(), "DS-DIGIT.TTF");
        this.titleFont = Typeface.createFromAsset(mainActivity.getAssets(), "CONSOLA.TTF");
    }

    /**
     * Raw list elements are cast to AlarmItem, so the list given to the constructor must contain
     * only AlarmItem objects.
     */
    public String getHour(int i) {
        return ((AlarmItem) this.items.get(i)).hour;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return getHour(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so callers must identify rows by position.
        return 0;
    }

    @Override
    @SuppressLint({"InflateParams"})
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A null view means there is no recycled cell, so a new one is inflated; otherwise the
        // holder kept in the recycled cell's tag is taken back.
        if (view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.cell_alarm, null);
        } else {
            this.holder = (AlarmCellHolder) view.getTag();
        }
        // Views are looked up again on every call, even for recycled cells, so the holder always
        // matches the returned view.
        this.holder.mainLayout = (LinearLayout) view.findViewById(R.id.AlarmCell_MainLayout);
        this.holder.hourText = (TextView) view.findViewById(R.id.AlarmCell_TextHour);
        this.holder.titleText = (TextView) view.findViewById(R.id.AlarmCell_TextDays);
        this.holder.hourText.setTypeface(this.hourFont);
        this.holder.titleText.setTypeface(this.titleFont);
        this.holder.titleText.setBackgroundColor(((AlarmItem) this.items.get(i)).color);
        this.holder.hourText.setBackgroundColor(((AlarmItem) this.items.get(i)).color);
        this.holder.hourText.setText(((AlarmItem) this.items.get(i)).hour);
        this.holder.titleText.setText(((AlarmItem) this.items.get(i)).title);
        view.setTag(this.holder);
        return view;
    }
}
