// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

import com.facebook.share.model.SharePhotoContent;

import java.io.Serializable;

public class ShareContentRef {
	public interface ShareResultCallback extends Serializable {
		void callback(boolean success);
	}

	final Object content;
	final ShareResultCallback callback;

	private ShareContentRef(Object content, ShareResultCallback callback) {
		this.content = content;
		this.callback = callback;
	}

	public static ShareContentRef create(AppShareContent content, ShareResultCallback callback) {
		return new ShareContentRef(content, callback);
	}

	public static ShareContentRef create(SharePhotoContent content, ShareResultCallback callback) {
		return new ShareContentRef(content, callback);
	}
}
