/*
 * Keeps the running Application in a static field so code without a Context, such as Puzzles, can
 * reach the assets; the field is null until onCreate runs.
 */
package com.valrino.PathPixLib;

import android.app.Application;

public class PPApplication extends Application {
	private static PPApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static PPApplication getInstance() {
		return instance;
	}
}
