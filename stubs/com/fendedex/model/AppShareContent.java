// Stand-in for the maker's platform SDK (com.fendedex.model): only what DiabloLOL uses.
package com.fendedex.model;

/** A link to share: its description, the page (contentUrl) and its picture (imageUrl). */
public class AppShareContent {
	final String contentDescription;
	final String contentUrl;
	final String imageUrl;

	public AppShareContent(String contentDescription, String contentUrl, String imageUrl) {
		this.contentDescription = contentDescription;
		this.contentUrl = contentUrl;
		this.imageUrl = imageUrl;
	}
}
