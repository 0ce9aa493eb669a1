/*
 * Opens store pages by building a view intent from a URI scheme (name), an app id and a publisher
 * id; open shows one app's details and browse runs a publisher search.
 */
package com.valrino.PixLib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class Store {
	private final String name, id, browseId;

	private Store(String name, String id, String browseId) {
		this.name = name;
		this.id = id;
		this.browseId = browseId;
	}

	public static Store create(String name, String id, String browseId) {
		return new Store(name, id, browseId);
	}

	public boolean isAvailable() {
		return !name.isEmpty();
	}

	public void open(Activity activity) {
		view(activity, "://details?id=" + id);
	}

	public void browse(Activity activity) {
		view(activity, "://search?q=pub:" + browseId);
	}

	private void view(Activity activity, String path) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(name + path)));
	}
}
