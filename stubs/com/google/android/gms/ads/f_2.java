// Stand-in for the ads SDK's ad request builder (caller's name f_2): a() builds the request, which carries nothing.
package com.google.android.gms.ads;

public class f_2 {

	/** build */
	public f_2 a() {
		return this;
	}
}
