/*
 * Names the screens and sounds that the shared code refers to, and leaves the app to map each
 * screen to its Activity class through register.
 */
package com.valrino.PathPixLib;

import android.app.Activity;

import java.util.EnumMap;

public class Registry {

	public enum Screen {
		Help, Play, Select, TOC, Options;

		private static EnumMap<Screen, Class<? extends Activity>> screens;

		public static void register(EnumMap<Screen, Class<? extends Activity>> map) {
			// Stores the caller's map itself, not a copy.
			screens = map;
		}

		Class<? extends Activity> activity() {
			return screens.get(this);
		}
	}

	public enum Sound { COMPLETEDPATH, ERASEDPATH, GONG, GAMELOADED, WIN_TINKLE, WIN_ZOOM }
}
