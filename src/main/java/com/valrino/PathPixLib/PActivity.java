/*
 * Base of every screen. Each onCreate asks the app's AppConfig to register the screen map and
 * switch off tutorials, and the first screen created in the process builds one SoundPool from the
 * configured sound resources. Subclasses then use opens to start other screens with an int under
 * EXTRA, and they read progress and sound options from one private preferences file.
 */
package com.valrino.PathPixLib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

public abstract class PActivity extends Activity {
	static final String EXTRA = "number";
	static SoundPool soundPool;
	private static final EnumMap<Registry.Sound, Integer> soundIds = new EnumMap<>(Registry.Sound.class);

	public abstract AppConfig getConfig();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getConfig().registerScreens();
		getConfig().disableTutorials();
		// The pool and its ids are static, so only the first screen created in the process loads
		// the sounds; later screens reuse them.
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(4).build();
			for (Map.Entry<Registry.Sound, Integer> e : getConfig().getSoundResources().entrySet()) {
				soundIds.put(e.getKey(), soundPool.load(getApplicationContext(), e.getValue(), 1));
			}
		}
	}

	public void setTextShadow(TextView view, float radius, float dx, float dy, int color) {
		view.setShadowLayer(radius, dx, dy, color);
	}

	public int getResColor(int id) {
		return getResources().getColor(id, null);
	}

	public Drawable getResDrawable(int id) {
		return getResources().getDrawable(id, null);
	}

	/** A click on the view opens the screen with the number as its one extra. */
	protected void opens(View view, Registry.Screen screen, int number) {
		// The number is captured when the listener is set, so a caller whose number changes must
		// call this again.
		view.setOnClickListener(v -> startActivity(new Intent(this, screen.activity()).putExtra(EXTRA, number)));
	}

	protected void opensHelpAndOptions(View help, View options) {
		opens(help, Registry.Screen.Help, 0);
		opens(options, Registry.Screen.Options, 0);
	}

	/**
	 * Every screen and the test share this one file; its keys are solved+N, paths+N, lastSeen,
	 * volume and ring.
	 */
	protected SharedPreferences prefs() {
		return getSharedPreferences("PathPix", MODE_PRIVATE);
	}

	protected boolean solved(int number) {
		return prefs().getBoolean("solved" + number, false);
	}

	protected String savedPaths(int number) {
		return prefs().getString("paths" + number, "");
	}

	protected int volume() {
		return prefs().getInt("volume", 80);
	}

	protected int ring() {
		return prefs().getInt("ring", 1);
	}

	protected void playSound(Registry.Sound sound) {
		int ring = ring();
		// Ring 0 mutes, ring 2 halves the stored volume, and any other ring uses it as is: volume
		// 60 with ring 2 gives 60 / 200 = 0.3, and with ring 1 it gives 0.6.
		float volume = ring == 0 ? 0 : volume() / (ring == 2 ? 200f : 100f);
		// The same level goes to both channels, with priority 1, no loop and normal rate.
		soundPool.play(soundIds.get(sound), volume, volume, 1, 0, 1);
	}
}
