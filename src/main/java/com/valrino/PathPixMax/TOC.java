/*
 * Builds the table-of-contents activity's state from toc_page: the help, options and last-seen
 * buttons, the finished and unfinished backgrounds, and one LevelButton per level. Each
 * LevelButton gets its puzzle range plus both its incomplete and complete text and colors, and is
 * first shown in its incomplete style. Ranges come from MaxConfig.PUZZLE_LEVELS by the same
 * chaining as on the select screen.
 */
package com.valrino.PathPixMax;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageButton;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.PTOC;
import com.valrino.PathPixLib.Puzzles;

import java.util.Locale;

/**
 * The TOC screen shows one button per puzzle level.
 * The layout page is in toc_page.xml.
 */
public class TOC extends PTOC {

	@Override
	public AppConfig getConfig() {
	    return MaxConfig.getInstance();
	}

	@Override
	protected TocState createTocState() {
        setContentView(R.layout.toc_page);
        TocState state = new TocState();
        
        state.helpButton = (ImageButton) findViewById(R.id.helpButton);
        state.optionsButton = (ImageButton) findViewById(R.id.optionsButton);
        state.lastSeenButton = (Button) findViewById(R.id.lastseenButton);
        setTextShadow(state.lastSeenButton, 2.0f, 1.0f, 1.0f, Color.BLACK);
        // The format expects one integer argument, the number of a puzzle, producing text such as
        // "Last puzzle seen: #57".
        state.lastSeenFormat = "Last puzzle seen: #%d";
        state.lastSeenText = getString(R.string.lastseen_text);
        state.unfinishedBackground = R.drawable.toc_unfinished_fbutton;
        state.finishedBackground = R.drawable.toc_finished_fbutton;
        // The buttons pair with PUZZLE_LEVELS by index, and the loop reads PUZZLE_LEVELS[i] for
        // each button. A level without a button is never shown, and a button without a level
        // throws ArrayIndexOutOfBoundsException.
        state.levelButtons = new LevelButton[]{
                new LevelButton((Button) findViewById(R.id.tocButton1)),
                new LevelButton((Button) findViewById(R.id.tocButton2)),
                new LevelButton((Button) findViewById(R.id.tocButton3)),
                new LevelButton((Button) findViewById(R.id.tocButton4)),
                new LevelButton((Button) findViewById(R.id.tocButton5)),
                new LevelButton((Button) findViewById(R.id.tocButton6)),
                new LevelButton((Button) findViewById(R.id.tocButton7)),
                new LevelButton((Button) findViewById(R.id.tocButton8))
        };
        // Fill in the last level's puzzle count if it is not set (negative)
        MaxConfig.LevelInfo li = MaxConfig.PUZZLE_LEVELS[MaxConfig.PUZZLE_LEVELS.length-1];
        // This is the same fill-in as on the select screen. Whichever screen runs first sets the
        // count, and the other finds it non-negative and skips the lookup.
        if (li.puzzleCount < 0) {
        	li.puzzleCount = Puzzles.lastPuzzleNumber();
        }
        int firstPuzzle = 1;
        for (int i = 0; i < state.levelButtons.length; i++) {
            LevelButton button = state.levelButtons[i];
            MaxConfig.LevelInfo level = MaxConfig.PUZZLE_LEVELS[i];
            button.background = state.unfinishedBackground;
            button.incompleteTextColor = getResColor(R.color.TOCINCOMPLETETEXT);
            button.incompleteShadowColor = Color.BLACK;
            button.completeTextColor = getResColor(R.color.TOCCOMPLETETEXT);
            button.completeShadowColor = Color.BLACK;
            // Both labels go through String.format with the range as arguments. The current labels
            // have no specifiers, so they are shown exactly as written.
            button.incompleteText = String.format(Locale.US, level.incompleteLabel, firstPuzzle, level.puzzleCount);
            button.completeText = String.format(Locale.US, level.completeLabel, firstPuzzle, level.puzzleCount);
            button.firstPuzzle = firstPuzzle;
            button.lastPuzzle = level.puzzleCount;
            // Each button starts with its unfinished text, color, background and shadow; nothing
            // in this method checks whether a level is complete.
            button.button.setText(button.incompleteText);
            button.button.setTextColor(button.incompleteTextColor);
            button.button.setBackgroundResource(state.unfinishedBackground);
            setTextShadow(button.button, 1.0f, 1.0f, 1.0f, button.incompleteShadowColor);
            // The next level starts right after this one: after Size 10 (1 to 12), Size 11 starts
            // at 13, and the Art button starts at 103.
            firstPuzzle = button.lastPuzzle + 1;
        }
		return state;
	}

}
