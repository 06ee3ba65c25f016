// Stand-in for the ads SDK's ad listener (caller's name a_2): d() is the ad-opened callback, which the stand-in AdView never calls.
package com.google.android.gms.ads;

public abstract class a_2 {

	public void d() {
	}
}
