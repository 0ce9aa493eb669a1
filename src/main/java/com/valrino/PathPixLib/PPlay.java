/*
 * Play screen for one puzzle, chosen by the EXTRA int (default 1). The puzzle comes from Puzzles
 * and its saved paths are replayed. An inner PuzzleView draws the grid and turns each finished
 * touch drag into a call to endDrag, which adds or erases a path, plays a sound and records a
 * solve. Paths are written back to preferences on every pause. The picture view and flashlight
 * toggles only change how onDraw colors the cells.
 */
package com.valrino.PathPixLib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrino.PathPixLib.Registry.Sound;
import com.valrino.PixLib.AdjTextView;
import com.valrino.PixLib.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

public abstract class PPlay extends PActivity {
	/**
	 * Static, so code outside the activity, such as the test, can compute cell positions; it is
	 * rebuilt on each onCreate.
	 */
	private static PlayMetrics playMetrics;

	public static class Frame {
		int outerWidth, outerColor, innerWidth, innerColor;

		public Frame() {
		}

		public Frame(int outerWidth, int outerColor, int innerWidth, int innerColor) {
			this.outerWidth = outerWidth;
			this.outerColor = outerColor;
			this.innerWidth = innerWidth;
			this.innerColor = innerColor;
		}

		public Frame copy() {
			return new Frame(outerWidth, outerColor, innerWidth, innerColor);
		}
	}

	public static class PlayState {
		public ImageButton helpButton, optionsButton, backButton, pvButton, flashlightButton, restartButton;
		public TextView titleView;
		public RelativeLayout bottomBar;
		public FrameLayout pvHolder;
		public View quoteBox;
		public AdjTextView quoteText;
		public int lightColor, accentColor, accentDarkColor, lineColor, lineAltColor, darkColor, mediumColor, baseColor;
		public Frame twoToneFrame, solidFrame, altFrame, emptyFrame;
	}

	private PlayState state;
	private Puzzle puzzle;
	private int number;
	/**
	 * Picture view shows path cells dark on light; the flashlight tints clue cells that are
	 * neither dragged nor on a path.
	 */
	private boolean pictureView, flashlight;

	public static PlayMetrics getPlayMetrics() {
		return playMetrics;
	}

	protected abstract PlayState createPlayState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		playMetrics = new PlayMetrics(new ScreenMetrics(this));
		state = createPlayState();
		number = getIntent().getIntExtra(EXTRA, 1);
		puzzle = Puzzles.get(number);
		// load runs each saved path through addPath, so a saved path that fails the rules is
		// dropped without notice.
		puzzle.load(savedPaths(number));
		state.titleView.setText("#" + number);
		state.bottomBar.getLayoutParams().height = getConfig().getSettings().toolbarHeight;
		View puzzleView = new PuzzleView();
		state.pvHolder.addView(puzzleView);
		// It is added after the puzzle view, so the FrameLayout draws the quote box on top of it.
		state.pvHolder.addView(state.quoteBox);
		state.quoteBox.setBackgroundColor(getConfig().getSettings().shadeColor);
		state.quoteBox.setOnClickListener(v -> v.setVisibility(View.GONE));
		state.quoteBox.setVisibility(View.GONE);
		// The hint shows only on a puzzle with no paths yet, and only while the topic stays
		// enabled after AppConfig.disableTutorials.
		if (Tutorials.Topic.HOWTOPLAY.isEnabled() && puzzle.save().isEmpty()) {
			showQuote("Join equal numbers by paths that long.");
		}
		state.backButton.setOnClickListener(v -> finish());
		opensHelpAndOptions(state.helpButton, state.optionsButton);
		state.restartButton.setOnClickListener(v -> {
			puzzle.clear();
			playSound(Sound.ERASEDPATH);
			puzzleView.invalidate();
		});
		state.pvButton.setOnClickListener(v -> {
			pictureView = !pictureView;
			if (pictureView) {
				playSound(Sound.WIN_ZOOM);
			}
			puzzleView.invalidate();
		});
		state.flashlightButton.setOnClickListener(v -> {
			flashlight = !flashlight;
			puzzleView.invalidate();
		});
		// Recorded so the TOC and select screens can offer and highlight this puzzle.
		prefs().edit().putInt("lastSeen", number).apply();
		playSound(Sound.GAMELOADED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Saved on every pause, so leaving the screen keeps the drawn paths; after a restart this
		// stores an empty string.
		prefs().edit().putString("paths" + number, puzzle.save()).apply();
	}

	private void showQuote(String text) {
		state.quoteText.setText(text);
		state.quoteBox.setVisibility(View.VISIBLE);
	}

	/**
	 * A one-cell drag on a path erases that whole path. Any other drag is tried as a new path,
	 * including a single cell with clue 1 and no path, which addPath accepts as a complete path of
	 * length 1.
	 */
	private void endDrag(int[] cells) {
		if (cells.length == 1 && puzzle.erase(cells[0])) {
			playSound(Sound.ERASEDPATH);
		} else if (puzzle.addPath(cells)) {
			playSound(Sound.COMPLETEDPATH);
			if (puzzle.isSolved()) {
				prefs().edit().putBoolean("solved" + number, true).apply();
				playSound(Sound.WIN_TINKLE);
				showQuote("Puzzle #" + number + " solved");
			}
		} else {
			playSound(Sound.GONG);
		}
	}

	private class PuzzleView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final List<Integer> drag = new ArrayList<>();
		private int cellSize, left, top;

		PuzzleView() {
			super(PPlay.this);
			paint.setTextAlign(Paint.Align.CENTER);
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			// Leaves 2 * PV radius for the frame, then fits the larger grid side. In a 1080 by
			// 1500 view with a 24 px radius and a 10 by 10 puzzle, each cell is (1080 - 48) / 10 =
			// 103 px.
			cellSize = (Math.min(w, h) - 2 * playMetrics.getPVRadius()) / Math.max(puzzle.width, puzzle.height);
			// Centers the grid; with the numbers above, left = (1080 - 1030) / 2 = 25 and top =
			// (1500 - 1030) / 2 = 235.
			left = (w - puzzle.width * cellSize) / 2;
			top = (h - puzzle.height * cellSize) / 2;
			paint.setTextSize(cellSize * 0.6f);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			int right = left + puzzle.width * cellSize;
			int bottom = top + puzzle.height * cellSize;
			// Solved puzzles use altFrame, or emptyFrame in picture view; unsolved ones use
			// solidFrame in picture view and twoToneFrame otherwise.
			Frame frame = puzzle.isSolved() ? (pictureView ? state.emptyFrame : state.altFrame)
					: (pictureView ? state.solidFrame : state.twoToneFrame);
			int outer = frame.outerWidth + frame.innerWidth;
			canvas.drawColor(state.baseColor);
			paint.setColor(frame.outerColor);
			// The outer rectangle is painted first and the inner one over it, so outerColor shows
			// as a band outerWidth wide around an innerWidth band; the cells then cover the
			// middle.
			canvas.drawRect(left - outer, top - outer, right + outer, bottom + outer, paint);
			paint.setColor(frame.innerColor);
			canvas.drawRect(left - frame.innerWidth, top - frame.innerWidth, right + frame.innerWidth,
					bottom + frame.innerWidth, paint);
			int[] highlights = getConfig().getSettings().highlightColors;
			for (int cell = 0; cell < puzzle.width * puzzle.height; cell++) {
				int x = left + cell % puzzle.width * cellSize;
				int y = top + cell / puzzle.width * cellSize;
				boolean onPath = puzzle.pathAt(cell) != null;
				int clue = puzzle.clue(cell);
				// Picture view colors only by path membership. Otherwise a cell in the current
				// drag comes first, then a cell on a path, then, with the flashlight on, a clue
				// cell takes highlights[clue % length]: clue 12 with five colors takes index 2.
				paint.setColor(pictureView ? (onPath ? state.darkColor : state.lightColor)
						: drag.contains(cell) ? state.accentColor : onPath ? state.mediumColor
						: flashlight && clue > 0 ? highlights[clue % highlights.length] : state.lightColor);
				canvas.drawRect(x, y, x + cellSize, y + cellSize, paint);
				if (!pictureView && clue > 0) {
					paint.setColor(onPath ? state.lightColor : state.accentDarkColor);
					// The paint's center alignment centers the text across the cell; a baseline at
					// 0.75 of the cell places text 0.6 of a cell tall near the middle.
					canvas.drawText(String.valueOf(clue), x + cellSize / 2, y + cellSize * 0.75f, paint);
				}
			}
			for (int k = 0; !pictureView && k <= puzzle.width; k++) {
				// Every fifth line, counting from the edge at 0, uses the alternate color.
				paint.setColor(k % 5 == 0 ? state.lineAltColor : state.lineColor);
				canvas.drawLine(left + k * cellSize, top, left + k * cellSize, bottom, paint);
				canvas.drawLine(left, top + k * cellSize, right, top + k * cellSize, paint);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int column = (int) Math.floor((event.getX() - left) / cellSize);
			int row = (int) Math.floor((event.getY() - top) / cellSize);
			// Touches left of or above the grid floor to negative indexes; the bounds check below
			// filters them, not this cell number.
			int cell = row * puzzle.width + column;
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				drag.clear();
			}
			// Only a repeat of the last cell is skipped, so moving within one cell adds it once.
			// Returning to an earlier cell adds it again, and addPath later refuses the duplicate.
			if (column >= 0 && column < puzzle.width && row >= 0 && row < puzzle.height
					&& (drag.isEmpty() || drag.get(drag.size() - 1) != cell)) {
				drag.add(cell);
			}
			// A drag becomes a path only on release and only if it touched at least one grid cell;
			// clearing it removes the accent color.
			if (event.getActionMasked() == MotionEvent.ACTION_UP && !drag.isEmpty()) {
				endDrag(drag.stream().mapToInt(Integer::intValue).toArray());
				drag.clear();
			}
			invalidate();
			return true;
		}
	}
}
