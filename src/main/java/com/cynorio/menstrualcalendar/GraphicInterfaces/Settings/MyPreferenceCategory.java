/*
 * Gives preference category headers a custom look: a centred title band in MainColor3 with white
 * text. onCreateView lets the superclass build the view, styles its title TextView using
 * dimensions from resources, and returns that TextView alone as the header.
 */
package com.cynorio.menstrualcalendar.GraphicInterfaces.Settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceCategory;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynorio.menstrualcalendar.R;
import com.cynorio.menstrualcalendar.GraphicInterfaces.display.DisplayHelper;

  	@SuppressLint("NewApi")
	public class MyPreferenceCategory extends PreferenceCategory
      {
          public MyPreferenceCategory(Context context)
          {
              super(context);
          }
          
          public MyPreferenceCategory(Context context, AttributeSet attrs)
          {
              super(context, attrs);
          }
          
          public MyPreferenceCategory(Context context, AttributeSet attrs, int defStyle)
          {
              super(context, attrs, defStyle);
          }
          
          /**
           * The layout must contain a TextView with id android.R.id.title and must give it layout
           * params, or the calls below fail.
           */
          @Override
          protected View onCreateView(ViewGroup parent) {
               // Create custom view to display Preference category header
        	  DisplayHelper displayHelper = new DisplayHelper();
        	  View view = super.onCreateView(parent);
              TextView titleView = (TextView) view.findViewById(android.R.id.title);
              // getDimension already returns pixels, so the size is set in PX units to avoid
              // scaling it twice.
              titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, parent.getResources().getDimension(R.dimen.PreferenceCategoryTitle_Txt)); 
              titleView.setBackgroundColor(parent.getResources().getColor(R.color.MainColor3));
              titleView.setGravity(Gravity.CENTER);
              titleView.setGravity(Gravity.CENTER);
              // The height resource is passed through DisplayHelper.convertDimension before use,
              // and its result is cut down to an int.
              titleView.setHeight((int) displayHelper.convertDimension(parent.getContext(), parent.getResources().getDimension(R.dimen.Preference_CategoryTxtHeight))); 
              ViewGroup.LayoutParams layoutParams =  titleView.getLayoutParams();
              // MATCH_PARENT makes the background band span the full row, not just the text.
              layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
              titleView.setLayoutParams(layoutParams);
              titleView.setTextColor(parent.getResources().getColor(R.color.Color_White));

             // Only the styled title is returned; the rest of the view from super.onCreateView is
             // not shown.
             return titleView;
           }
      }
