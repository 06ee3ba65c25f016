// Stand-in for the ads SDK's ad listener: onAdOpened() is the ad-opened callback, which the stand-in AdView never calls.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdOpened() {
	}
}
