/*
 * Contract each app fills for the shared screens: fixed settings such as colors and toolbar
 * height, a store link, the screen-to-activity map, the sound resources and a tutorial switch.
 */
package com.valrino.PathPixLib;

import android.app.Activity;

import com.valrino.PixLib.Store;

import java.util.EnumMap;

public interface AppConfig {

	static class Settings {
		public int shadeColor, appVariant, toolbarHeight, versionCode;
		public Shape shape;
		public boolean featureEnabled;
		public int[] highlightColors;
	}

	Settings getSettings();

	Store getStore(Activity activity);

	void registerScreens();

	EnumMap<Registry.Sound, Integer> getSoundResources();

	void disableTutorials();
}
