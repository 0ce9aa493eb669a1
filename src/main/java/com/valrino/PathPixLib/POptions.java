/*
 * Options screen that edits the volume (0 to 100) and the ring mode that PActivity.playSound
 * reads. The controls start from the stored values, and changes are written only when OK is
 * pressed; back just closes.
 */
package com.valrino.PathPixLib;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

public abstract class POptions extends PActivity {

	public static class OptionsState {
		public ImageButton backButton, helpButton, volumeUpButton, volumeDownButton;
		public Button okButton, moreGamesButton;
		public SeekBar volumeBar;
		public RadioGroup ringTypeGroup;
		public int mutedButtonId, brightButtonId, fadedButtonId;
	}

	protected abstract OptionsState createOptionsState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		OptionsState state = createOptionsState();
		SeekBar bar = state.volumeBar;
		// This is indexed by the stored ring value, so ring() must be 0, 1 or 2, the values that
		// OK writes.
		int[] ringIds = {state.mutedButtonId, state.brightButtonId, state.fadedButtonId};
		bar.setMax(100);
		bar.setProgress(volume());
		state.ringTypeGroup.check(ringIds[ring()]);
		// SeekBar clamps progress to 0..100, so steps past either end stop there.
		state.volumeUpButton.setOnClickListener(v -> bar.setProgress(bar.getProgress() + 10));
		state.volumeDownButton.setOnClickListener(v -> bar.setProgress(bar.getProgress() - 10));
		state.okButton.setOnClickListener(v -> {
			int checked = state.ringTypeGroup.getCheckedRadioButtonId();
			// Any other id, including none checked, is stored as 1.
			int ring = checked == state.mutedButtonId ? 0 : checked == state.fadedButtonId ? 2 : 1;
			prefs().edit().putInt("volume", bar.getProgress()).putInt("ring", ring).apply();
			finish();
		});
		state.backButton.setOnClickListener(v -> finish());
		opens(state.helpButton, Registry.Screen.Help, 0);
		state.moreGamesButton.setOnClickListener(v -> getConfig().getStore(this).browse(this));
	}
}
