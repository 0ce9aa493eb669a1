/*
 * Builds the options activity's view state for the base class. It picks a full or compact layout
 * from the display height, then collects the navigation buttons, volume controls and ring-type
 * radio group, and gives the labels and the two text buttons a black text shadow.
 */
package com.valrino.PathPixMax;

import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.POptions;
import com.valrino.PixLib.ScreenMetrics;

/**
 * The Options screen.  The layout is options_page.xml, or
 * options_page_small.xml when the display is smaller than 540.
 */
public class Options extends POptions {

    @Override
    public AppConfig getConfig() {
        return MaxConfig.getInstance();
    }

    @Override
    protected OptionsState createOptionsState() {
        ScreenMetrics metrics = new ScreenMetrics(this);
        int displayHeight = metrics.pxToDp(metrics.getHeight());
        // The height is compared in dp, not raw pixels. At exactly 540 dp the full options_page is
        // used, and at 539 dp or less the compact options_page_small is used.
        setContentView(displayHeight >= 540 ? R.layout.options_page : R.layout.options_page_small);
        OptionsState state = new OptionsState();
        
        state.backButton = (ImageButton) findViewById(R.id.backButton);
        state.helpButton = (ImageButton) findViewById(R.id.helpButton);
        state.okButton = (Button) findViewById(R.id.okButton);
        state.moreGamesButton = (Button) findViewById(R.id.moreGamesButton);
        state.volumeBar = (SeekBar) findViewById(R.id.volBar);
        state.volumeUpButton = (ImageButton) findViewById(R.id.upButton);
        state.volumeDownButton = (ImageButton) findViewById(R.id.downButton);
        state.ringTypeGroup = (RadioGroup) findViewById(R.id.ringTypeControl);
        // Only the resource ids of the three ring-type choices are stored, not their views; the
        // radio group itself is the one view held for them.
        state.mutedButtonId = R.id.mutedButton;
        state.brightButtonId = R.id.brightButton;
        state.fadedButtonId = R.id.fadedButton;
        // Both layouts must define every id looked up here, because the results reach
        // setTextShadow and the state without any null check.
        setTextShadow((TextView) findViewById(R.id.ringlabel), 1.0f, 1.0f, 1.0f, Color.BLACK);
        setTextShadow((TextView) findViewById(R.id.vollabel), 1.0f, 1.0f, 1.0f, Color.BLACK);
        setTextShadow((TextView) findViewById(R.id.buylabel), 1.0f, 1.0f, 1.0f, Color.BLACK);
        setTextShadow(state.okButton, 1.0f, 1.0f, 1.0f, Color.BLACK);
        setTextShadow(state.moreGamesButton, 1.0f, 1.0f, 1.0f, Color.BLACK);
        return state;
    }
	
}
