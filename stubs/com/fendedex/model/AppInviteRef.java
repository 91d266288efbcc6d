// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

import java.io.Serializable;

public class AppInviteRef {
	public interface AppInviteResultCallback extends Serializable {
		void callback(boolean success);
	}

	final String appLinkUrl;
	final String previewImageUrl;
	final AppInviteResultCallback callback;

	public AppInviteRef(String appLinkUrl, String previewImageUrl, AppInviteResultCallback callback) {
		this.appLinkUrl = appLinkUrl;
		this.previewImageUrl = previewImageUrl;
		this.callback = callback;
	}
}
