/*
 * Resolves the app's own launcher activity, runs it through Robolectric's lifecycle, then walks
 * the window's view tree and prints the text of every button found.
 */
package com.valrino.PathPixMax;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Starts the app from the manifest's launcher and prints the first screen's buttons: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first matching activity, so if no launcher activity exists in the package,
		// get(0) throws and the test fails.
		String name = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0).get(0).activityInfo.name;
		// setup() drives the activity to its resumed state, so its layout exists before printing.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup();
	}

	@Test
	public void start() throws ClassNotFoundException {
		print(launch().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof Button) {
			System.out.println(((Button) view).getText());
		}
		// Depth-first, parent before children; leaf views fail the instanceof check and end the
		// loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
