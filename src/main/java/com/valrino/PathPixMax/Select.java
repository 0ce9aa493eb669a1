/*
 * Builds the level-select activity's state. After loading select_page, it fills a Style with the
 * colors, overlays, shadow, border and inset values used to draw the entries. It then turns
 * MaxConfig.PUZZLE_LEVELS into PSelect.Level entries with consecutive puzzle ranges. Ranges are
 * derived rather than stored, since each level begins one past the previous level's last puzzle.
 * The last level's count is read from Puzzles when first needed and written back into the shared
 * static array, which TOC also reads.
 */
package com.valrino.PathPixMax;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.PSelect;
import com.valrino.PathPixLib.Puzzles;
import com.valrino.PixLib.ColorUtil;

import java.util.Locale;

/**
 * The Select screen lists the puzzle levels to choose from.
 * The layout page is in select_page.xml.
 */
public class Select extends PSelect {

	@Override
	public AppConfig getConfig() {
	    return MaxConfig.getInstance();
	}

	@Override
	protected SelectState createSelectState() {
        setContentView(R.layout.select_page);
        SelectState state = new SelectState();
        
        state.backButton = (ImageButton) findViewById(R.id.backButton);
        state.helpButton = (ImageButton) findViewById(R.id.helpButton);
        state.optionsButton = (ImageButton) findViewById(R.id.optionsButton);
        state.selectLayout = (RelativeLayout) findViewById(R.id.selLayout);
        Style sts = new Style();
        state.style = sts;
        sts.background = new ColorDrawable(Color.BLACK);
        sts.clearBackground = new ColorDrawable(Color.TRANSPARENT);
        sts.highlightOverlay =  new ColorDrawable(ColorUtil.rgba(0,1,1,0.3f));
        sts.dimOverlay = new ColorDrawable(ColorUtil.rgba(0,0,0,0.5f));
        sts.shadowRadius = 2.0f;
        sts.shadowDx = 2.0f;
        sts.shadowDy = 2.0f;
        sts.lightTextColor = Color.WHITE;
        sts.darkTextColor = Color.BLACK;
        sts.fadeColor = ColorUtil.rgba(1,1,1,0.6f);
        sts.translucentAppColor = getResColor(R.color.APPCOLOR_TRANSP6);
        sts.appColor = getResColor(R.color.APPCOLOR);
        sts.borderColor = Color.rgb(192, 192, 192);
        sts.borderWidth = 1;
        sts.marginFraction = 0.04f;
        // Insets scale with the space left after a margin on each side. With marginFraction 0.04
        // that space is 1 - 0.08 = 0.92, so the picture inset is 4*0.92/200 = 0.0184 and the thin
        // inset is 2*0.92/200 = 0.0092.
        float tsize = sts.marginFraction*2;
        float maxSelClickSize = 1-tsize;
        sts.picInset = new PSelect.Inset(getResDrawable(R.drawable.sel_pic_bg_fbutton), 4*maxSelClickSize/200);
        sts.thinInset = new PSelect.Inset(null, 2*maxSelClickSize/200);
        sts.noInset = new PSelect.Inset(null, 0);
        // The cast requires notstarted_icon to resolve to a bitmap drawable; any other drawable
        // type throws ClassCastException here.
        sts.notStartedIcon = (BitmapDrawable) getResDrawable(R.drawable.notstarted_icon);
        sts.flagFillColor = getResColor(R.color.APPCOLOR_TRANSP75);
        sts.flagColor = getResColor(R.color.APPCOLOR_TRANSP75);
        sts.flagTextColor = Color.BLACK;
        sts.flagPosition = 0;
        state.levels = new PSelect.Level[MaxConfig.PUZZLE_LEVELS.length];
        // Fill in the last level's puzzle count if it is not set (negative)
        MaxConfig.LevelInfo li = MaxConfig.PUZZLE_LEVELS[MaxConfig.PUZZLE_LEVELS.length-1];
        // The -1 on the final Art level marks its count as unknown. Because the array is static,
        // the assignment persists, so later calls see a non-negative count and skip the lookup.
        if (li.puzzleCount < 0) {
        	li.puzzleCount = Puzzles.lastPuzzleNumber();
        }
        int i = 0;
        int firstPuzzle = 1;
        for (MaxConfig.LevelInfo level : MaxConfig.PUZZLE_LEVELS) {
            // selectLabel is used as a format string, with the first and last puzzle as arguments.
            // The current labels contain no format specifiers, so the extra arguments are ignored,
            // but a literal percent sign would need escaping.
            String selLabel = String.format(Locale.US, level.selectLabel, firstPuzzle, level.puzzleCount);
            state.levels[i] = new PSelect.Level(selLabel, firstPuzzle, level.puzzleCount, i);
            // Ranges chain from one level to the next: level 0 covers 1 to 12, level 1 covers 13
            // to 30, level 2 covers 31 to 47, and the Art level runs from 103 to
            // Puzzles.lastPuzzleNumber().
            firstPuzzle = level.puzzleCount + 1;
            i++;
        }
        return state;
	}
	
}
