/*
 * Table-of-contents screen. Each LevelButton opens the select screen with its position as the
 * level index, and on every resume it is restyled as complete when all its puzzles are solved. A
 * last-seen button reopens the puzzle played most recently.
 */
package com.valrino.PathPixLib;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Locale;

public abstract class PTOC extends PActivity {

	public static class LevelButton {
		public final Button button;
		public int background, incompleteTextColor, incompleteShadowColor, completeTextColor, completeShadowColor;
		public String incompleteText, completeText;
		public int firstPuzzle, lastPuzzle;

		public LevelButton(Button button) {
			this.button = button;
		}
	}

	public static class TocState {
		public ImageButton helpButton, optionsButton;
		public Button lastSeenButton;
		public String lastSeenFormat, lastSeenText;
		public int unfinishedBackground, finishedBackground;
		public LevelButton[] levelButtons;
	}

	private TocState state;

	protected abstract TocState createTocState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = createTocState();
		opensHelpAndOptions(state.helpButton, state.optionsButton);
		for (int i = 0; i < state.levelButtons.length; i++) {
			opens(state.levelButtons[i].button, Registry.Screen.Select, i);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LevelButton level : state.levelButtons) {
			// A level is complete only if every puzzle from firstPuzzle to lastPuzzle, both
			// included, is solved; an empty range counts as complete.
			boolean complete = true;
			for (int n = level.firstPuzzle; n <= level.lastPuzzle; n++) {
				complete &= solved(n);
			}
			Button button = level.button;
			button.setText(complete ? level.completeText : level.incompleteText);
			button.setTextColor(complete ? level.completeTextColor : level.incompleteTextColor);
			// Keeps the button's current shadow radius and offset and changes only the shadow
			// color.
			setTextShadow(button, button.getShadowRadius(), button.getShadowDx(), button.getShadowDy(),
					complete ? level.completeShadowColor : level.incompleteShadowColor);
			button.setBackgroundResource(complete ? state.finishedBackground : level.background);
		}
		int lastSeen = prefs().getInt("lastSeen", 0);
		// Locale.US keeps the number in ASCII digits whatever the device locale.
		state.lastSeenButton.setText(lastSeen == 0 ? state.lastSeenText
				: String.format(Locale.US, state.lastSeenFormat, lastSeen));
		state.lastSeenButton.setEnabled(lastSeen > 0);
		// Registered again on each resume because opens captures the number when it is called;
		// with nothing seen the number is 0 and the button is disabled.
		opens(state.lastSeenButton, Registry.Screen.Play, lastSeen);
	}
}
