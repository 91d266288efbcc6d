// Stand-in for AdMob (com.google.android.gms.ads.AdRequest): a request for an ad.
package com.google.android.gms.ads;

public class AdRequest {
	final String requestAgent;

	private AdRequest(String requestAgent) {
		this.requestAgent = requestAgent;
	}

	public static class Builder {
		private String requestAgent;

		public Builder setRequestAgent(String requestAgent) {
			this.requestAgent = requestAgent;
			return this;
		}

		public AdRequest build() {
			return new AdRequest(requestAgent);
		}
	}
}
