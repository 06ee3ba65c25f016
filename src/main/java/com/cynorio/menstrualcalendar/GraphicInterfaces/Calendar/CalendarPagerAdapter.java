/*
 * Serves a fixed list of fragments to a view pager by position. The page count follows the list
 * size, and each element must be a Fragment because getItem casts it.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Calendar;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CalendarPagerAdapter extends FragmentPagerAdapter {

    List pages;

   public CalendarPagerAdapter(FragmentManager fm,  List pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

}
