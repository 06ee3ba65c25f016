// Stand-in for the ads SDK's ad request and its builder: build() makes the request, which carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
