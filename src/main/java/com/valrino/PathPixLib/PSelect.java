/*
 * Grid of puzzle buttons for one level, picked by the EXTRA int as an index into
 * SelectState.levels. The layout is rebuilt on every resume so that changes made on the play
 * screen show on return. It has a title row, then one square cell per puzzle from level.first to
 * level.last, six per row, and each cell opens the play screen for its number.
 */
package com.valrino.PathPixLib;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrino.PixLib.ScreenMetrics;

public abstract class PSelect extends PActivity {
	private static final int COLUMNS = 6;

	/** A drawable with padding, as a fraction of its size, on each side. */
	public static class Inset {
		final Drawable drawable;
		final float fraction;

		public Inset(Drawable drawable, float fraction) {
			this.drawable = drawable;
			this.fraction = fraction;
		}
	}

	/**
	 * A named run of puzzle numbers from first to last, both included.
	 */
	public static class Level {
		final String label;
		final int first, last, index;

		public Level(String label, int first, int last, int index) {
			this.label = label;
			this.first = first;
			this.last = last;
			this.index = index;
		}
	}

	public static class Style {
		public Drawable background, clearBackground, highlightOverlay, dimOverlay;
		public float shadowRadius, shadowDx, shadowDy, marginFraction;
		public int lightTextColor, darkTextColor, fadeColor, translucentAppColor, appColor, borderColor, borderWidth;
		public Inset picInset, thinInset, noInset;
		public BitmapDrawable notStartedIcon;
		public int flagFillColor, flagColor, flagTextColor, flagPosition;
	}

	public static class SelectState {
		public ImageButton backButton, helpButton, optionsButton;
		public RelativeLayout selectLayout;
		public Style style;
		public Level[] levels;
	}

	private SelectState state;

	protected abstract SelectState createSelectState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = createSelectState();
		state.backButton.setOnClickListener(v -> finish());
		opensHelpAndOptions(state.helpButton, state.optionsButton);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Style style = state.style;
		// The index defaults to 0, the first level.
		Level level = state.levels[getIntent().getIntExtra(EXTRA, 0)];
		// Cells are a sixth of the screen width, and the margin is taken from each side, so
		// neighbors keep a gap of 2 * margin.
		int size = new ScreenMetrics(this).getWidth() / COLUMNS;
		int margin = Math.round(size * style.marginFraction);
		int lastSeen = prefs().getInt("lastSeen", 0);
		// Without this, each resume would stack a second set of cells.
		state.selectLayout.removeAllViews();
		TextView label = new TextView(this);
		label.setText(level.label);
		state.selectLayout.addView(label, ViewGroup.LayoutParams.MATCH_PARENT, size / 2);
		for (int n = level.first; n <= level.last; n++) {
			int i = n - level.first;
			TextView cell = new TextView(this);
			cell.setText(String.valueOf(n));
			cell.setGravity(Gravity.CENTER);
			cell.setTextColor(style.lightTextColor);
			cell.setShadowLayer(style.shadowRadius, style.shadowDx, style.shadowDy, style.darkTextColor);
			// Solved puzzles show the picture inset, started ones (any saved paths text) the
			// translucent app color, and untouched ones the not-started icon.
			if (solved(n)) {
				cell.setBackground(new InsetDrawable(copy(style.picInset.drawable), style.picInset.fraction));
			} else if (savedPaths(n).isEmpty()) {
				cell.setBackground(copy(style.notStartedIcon));
			} else {
				cell.setBackground(new ColorDrawable(style.translucentAppColor));
			}
			if (n == lastSeen) {
				cell.setForeground(style.highlightOverlay);
			}
			opens(cell, Registry.Screen.Play, n);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size - 2 * margin, size - 2 * margin);
			// Row-major placement below a label half a cell tall: index 7 sits in column 1, row 1,
			// at left size + margin and top size / 2 + size + margin.
			params.leftMargin = i % COLUMNS * size + margin;
			params.topMargin = size / 2 + i / COLUMNS * size + margin;
			state.selectLayout.addView(cell, params);
		}
	}

	/**
	 * Each cell gets a new Drawable from the shared one's constant state, so cells don't share one
	 * object's bounds or state; the source drawable must provide a constant state.
	 */
	private static Drawable copy(Drawable drawable) {
		return drawable.getConstantState().newDrawable();
	}
}
