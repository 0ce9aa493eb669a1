/*
 * Robolectric tests that drive the real screens through their views and shared preferences.
 * Screens are started with the "number" extra, as PActivity.opens does, and results are read from
 * the intents they start. Sound checks reach the static SoundPool by reflection and inspect its
 * shadow. The tests write to the same preferences file the screens read, so each test sets the
 * keys it depends on before starting a screen.
 */
package com.valrino.PathPixMax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.*;
import android.media.SoundPool;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.valrino.PathPixLib.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/** Puzzle 1 and its solution from shared/puzzles. */
	private static final String PUZZLE = "10 10 ea9fa5ha5dd9gg3hh3ii1";
	/**
	 * Paths are separated by spaces and cells, written as column,row, are joined by '-';
	 * SOLUTION[0] is a single cell.
	 */
	private static final String[] SOLUTION = "8,8 7,7-6,7-6,6 4,0-4,1-4,2-5,2-5,3-5,4-4,4-4,3-3,3 5,0-5,1-6,1-7,1-7,0".split(" ");
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PathPix", 0);

	/**
	 * setup runs the full create, start and resume cycle.
	 */
	private static ActivityController<? extends Activity> start(Class<? extends Activity> screen, int number) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("number", number)).setup();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Checks only the next started intent's target class and number extra; the target activity is
	 * not launched.
	 */
	private static void assertOpens(Activity activity, View view, Class<?> screen, int number) {
		view.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(number, intent.getIntExtra("number", 0));
	}

	@Test
	public void tocCompletesLevelsAndOpensThem() throws Exception {
		ActivityController<? extends Activity> toc = Start.launch();
		Activity activity = toc.get();
		TextView first = activity.findViewById(R.id.tocButton1), art = activity.findViewById(R.id.tocButton8);
		TextView seen = activity.findViewById(R.id.lastseenButton);
		assertEquals("No puzzle seen yet", text(seen));
		// Everything except puzzle 12 is solved, so levels that hold 12 or 105 stay incomplete.
		for (int n = 1; n < 105; n++) {
			prefs.edit().putBoolean("solved" + n, n != 12).putInt("lastSeen", 5).apply();
		}
		// Pause and resume rerun PTOC.onResume, which reads the preferences again.
		toc.pause().resume();
		assertEquals("Max Path Size 10", text(first));
		assertEquals("PathPix Max: Art", text(art));
		// Solving 12 and 105 completes the first button and the art button.
		prefs.edit().putBoolean("solved12", true).putBoolean("solved105", true).apply();
		toc.pause().resume();
		assertEquals("MaxPath 10 SOLVED", text(first));
		assertEquals(activity.getColor(R.color.TOCCOMPLETETEXT), art.getCurrentTextColor());
		assertEquals("Last puzzle seen: #5", text(seen));
		assertOpens(activity, seen, Play.class, 5);
		// tocButton2 is the second level button, so it opens the select screen with index 1.
		assertOpens(activity, activity.findViewById(R.id.tocButton2), Select.class, 1);
		assertOpens(activity, activity.findViewById(R.id.helpButton), Help.class, 0);
		assertOpens(activity, activity.findViewById(R.id.optionsButton), Options.class, 0);
	}

	@Test
	public void selectShowsPuzzleStatesAndOpensThem() {
		// Puzzle 3 is solved, puzzle 4 is started (any non-empty paths string counts), and puzzle
		// 5 is last seen.
		prefs.edit().putBoolean("solved3", true).putString("paths4", "0").putInt("lastSeen", 5).apply();
		Activity select = start(Select.class, 0).get();
		ViewGroup cells = select.findViewById(R.id.selLayout);
		// One label plus twelve puzzle cells; with the first level starting at 1, child k is
		// puzzle k.
		assertEquals(13, cells.getChildCount());
		assertEquals("  PathPix Max: Size 10", text(cells.getChildAt(0)));
		// Puzzle 1 has nothing saved, so it shows the not-started bitmap.
		assertTrue(cells.getChildAt(1).getBackground() instanceof BitmapDrawable);
		assertTrue(cells.getChildAt(3).getBackground() instanceof InsetDrawable);
		assertTrue(cells.getChildAt(4).getBackground() instanceof ColorDrawable);
		assertNotNull(cells.getChildAt(5).getForeground());
		assertNull(cells.getChildAt(6).getForeground());
		assertOpens(select, cells.getChildAt(7), Play.class, 7);
		click(select, R.id.backButton);
		assertTrue(select.isFinishing());
	}

	@Test
	public void optionsSaveOnOkOnly() {
		Activity options = start(Options.class, 0).get();
		// 80 is the default from PActivity.volume.
		assertEquals(80, ((SeekBar) options.findViewById(R.id.volBar)).getProgress());
		click(options, R.id.upButton);
		// Selecting faded makes OK store ring 2.
		click(options, R.id.fadedButton);
		click(options, R.id.okButton);
		assertTrue(options.isFinishing());
		options = start(Options.class, 0).get();
		assertEquals(90, ((SeekBar) options.findViewById(R.id.volBar)).getProgress());
		click(options, R.id.downButton);
		// Back discards the lowered value, so the stored volume stays 90.
		click(options, R.id.backButton);
		assertEquals(90, prefs.getInt("volume", 0));
		assertOpens(options, options.findViewById(R.id.helpButton), Help.class, 0);
		click(options, R.id.moreGamesButton);
		assertEquals("market://search?q=pub:Valrino", shadowOf(options).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpShowsRulesAndStore() {
		Activity help = start(Help.class, 0).get();
		assertEquals("file:///android_asset/help.html", shadowOf((WebView) help.findViewById(R.id.helpWeb)).getLastLoadedUrl());
		click(help, R.id.storeButton);
		assertEquals("market://details?id=com.valrino.PathPixMax", shadowOf(help).getNextStartedActivity().getDataString());
		click(help, R.id.backButton);
		assertTrue(help.isFinishing());
	}

	private static int[] cells(String path) {
		// "c,r" maps to cell 10 * r + c on a 10-wide grid, so "6,7" is 76; only single digits
		// work.
		return Arrays.stream(path.split("-")).mapToInt(c -> 10 * (c.charAt(2) - '0') + c.charAt(0) - '0').toArray();
	}

	private static void drag(View view, String path) {
		// Repeats PuzzleView.onSizeChanged for a 10 by 10 grid so that touches land on cell
		// centers.
		int size = (Math.min(view.getWidth(), view.getHeight()) - 2 * PPlay.getPlayMetrics().getPVRadius()) / 10;
		int left = (view.getWidth() - 10 * size) / 2;
		int top = (view.getHeight() - 10 * size) / 2;
		int[] cells = cells(path);
		// Down on the first cell, a move for each later cell, then up on the last cell again,
		// which onTouchEvent does not add twice.
		for (int i = 0; i <= cells.length; i++) {
			int cell = cells[Math.min(i, cells.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < cells.length ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, left + (cell % 10 + 0.5f) * size, top + (cell / 10 + 0.5f) * size, 0));
		}
	}

	private static float lastVolume(ShadowSoundPool sounds, int sound) {
		// Returns the left volume of the latest playback of that resource.
		List<ShadowSoundPool.Playback> played = sounds.getResourcePlaybacks(sound);
		return played.get(played.size() - 1).leftVolume;
	}

	@Test
	public void solvesPuzzleByTouch() throws Exception {
		// Ring 2 halves volume 60, so sounds should play at 0.3.
		prefs.edit().putInt("ring", 2).putInt("volume", 60).apply();
		ActivityController<? extends Activity> controller = start(Play.class, 1);
		Activity play = controller.get();
		// The pool is a private static of PActivity, shared by every screen in the process.
		Field pool = PActivity.class.getDeclaredField("soundPool");
		pool.setAccessible(true);
		ShadowSoundPool sounds = shadowOf((SoundPool) pool.get(null));
		assertEquals("#1", text(play.findViewById(R.id.playTitle)));
		assertEquals(0.3f, lastVolume(sounds, R.raw.gameloaded), 0.001f);
		ViewGroup holder = play.findViewById(R.id.PVHolder);
		View view = holder.getChildAt(0);
		View quote = holder.getChildAt(1);
		// A path the rules refuse, which plays the gong.
		drag(view, "6,6-6,5-6,4");
		assertTrue(sounds.wasResourcePlayed(R.raw.gong));
		// A single cell: the first drag adds it as a one-cell path and the second erases it.
		drag(view, SOLUTION[0]);
		drag(view, SOLUTION[0]);
		assertTrue(sounds.wasResourcePlayed(R.raw.erasedpath));
		// Drawing all four paths should trigger the completed sound, the win sound, the solved
		// flag and the quote.
		for (String path : SOLUTION) {
			drag(view, path);
		}
		assertTrue(sounds.wasResourcePlayed(R.raw.completedpath) && sounds.wasResourcePlayed(R.raw.win_tinkle));
		assertTrue(prefs.getBoolean("solved1", false));
		assertEquals("Puzzle #1 solved", text(quote.findViewById(R.id.quotetext)));
		quote.performClick();
		assertEquals(View.GONE, quote.getVisibility());
		click(play, R.id.pvButton);
		assertTrue(sounds.wasResourcePlayed(R.raw.win_zoom));
		controller.pause();
		String saved = prefs.getString("paths1", "");
		// onPause stored the four paths.
		assertEquals(4, saved.split(" ").length);

		prefs.edit().putInt("ring", 0).apply();
		// Loading and pausing writes back the same string, because load re-adds the paths in their
		// saved order.
		controller = start(Play.class, 1).pause();
		assertEquals(saved, prefs.getString("paths1", ""));
		controller.resume().get().findViewById(R.id.restartButton).performClick();
		// Ring 0 mutes, so the restart sound plays at volume 0.
		assertEquals(0, lastVolume(sounds, R.raw.erasedpath), 0);
		controller.pause();
		// Restart cleared every path, so the next pause saves an empty string.
		assertEquals("", prefs.getString("paths1", ""));
	}

	@Test
	public void puzzleRules() {
		Puzzle puzzle = new Puzzle(PUZZLE);
		// With SOLUTION[3] in place, each path listed below must be refused.
		assertTrue(puzzle.addPath(cells(SOLUTION[3])));
		for (String wrong : "6,6-5,6-5,7-6,7-7,7 7,7-8,7-8,8 6,6-6,5-6,4 6,6-8,6-7,7 4,0-4,1-5,1-5,2-5,3-5,4-4,4-4,3-3,3".split(" ")) {
			assertFalse(wrong, puzzle.addPath(cells(wrong)));
		}
		// This fails because the middle cell holds a clue, and the next because a cell repeats.
		assertFalse(new Puzzle("3 1 aa3ba1ca3").addPath(new int[]{0, 1, 2}));
		assertFalse(new Puzzle("2 2 aa3").addPath(new int[]{0, 1, 0}));
		// Not solved while any clue still lacks a path; after the loop all four paths are in.
		for (int i = 0; i < 3; i++) {
			assertFalse(puzzle.isSolved());
			assertTrue(puzzle.addPath(cells(SOLUTION[i])));
		}
		Puzzle loaded = new Puzzle(PUZZLE);
		// A save and load round trip keeps the puzzle solved.
		loaded.load(puzzle.save());
		assertTrue(loaded.isSolved());
		// Cell 0 is on no path; cell 15 is on SOLUTION[3], so erasing it removes that whole path,
		// including cell 5.
		assertFalse(puzzle.erase(0));
		assertTrue(puzzle.erase(15));
		assertNull(puzzle.pathAt(5));
		puzzle.clear();
		// After clear no cell lies on a path; 88 held the single-cell path.
		assertNull(puzzle.pathAt(88));
	}
}
