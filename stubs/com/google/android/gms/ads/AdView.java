// Stand-in for the ads SDK's banner view (AdView), which no registry here serves: an empty view that loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** loadAd: loads nothing. */
	public void a(f_2 request) {
	}

	public void setAdListener(a_2 listener) {
	}
}
