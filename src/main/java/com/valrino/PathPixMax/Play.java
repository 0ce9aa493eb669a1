/*
 * Builds the play activity's view state from play_page. It looks up the toolbar buttons, title,
 * bottom bar and puzzle-view holder, inflates a separate quote box, and sets the palette of colors
 * used for drawing. When play metrics are available it also sizes the frames drawn around the
 * puzzle view. getConfig ties the screen to the shared MaxConfig instance.
 */
package com.valrino.PathPixMax;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.PPlay;
import com.valrino.PathPixLib.PlayMetrics;
import com.valrino.PixLib.AdjTextView;
import com.valrino.PixLib.ColorUtil;

/**
 * The Play screen.  Most of the behavior is in the base PPlay class;
 * this sets up the views, colors and frames.
 */
public class Play extends PPlay {

	@Override
	public AppConfig getConfig() {
	    return MaxConfig.getInstance();
	}

    @Override
    protected PlayState createPlayState() {
        setContentView(R.layout.play_page);
        PlayState state = new PlayState();
        
        state.helpButton = (ImageButton) findViewById(R.id.helpButton);
        state.optionsButton = (ImageButton) findViewById(R.id.optionsButton);
        state.backButton = (ImageButton) findViewById(R.id.backButton);
        state.pvButton = (ImageButton) findViewById(R.id.pvButton);
        state.flashlightButton = (ImageButton) findViewById(R.id.flashlightButton);
        state.restartButton = (ImageButton) findViewById(R.id.restartButton);
        state.titleView = (TextView) findViewById(R.id.playTitle);
        state.bottomBar = (RelativeLayout) findViewById(R.id.bottombar);
        state.pvHolder = (FrameLayout) findViewById(R.id.PVHolder);
        ViewGroup vg = (ViewGroup) findViewById(R.id.play_page);
        // The quote box is inflated with play_page only as the source of layout parameters; with
        // attachToRoot false it is not added to the view hierarchy here.
        state.quoteBox = LayoutInflater.from(this).inflate(R.layout.quotebox, vg, false);
        state.quoteText = (AdjTextView) state.quoteBox.findViewById(R.id.quotetext);
        state.lightColor = ColorUtil.rgba(0.8f, 0.8f, 0.9f, 1.0f);
        state.accentColor = ColorUtil.rgba(0.4f, 0.3f, 1.0f, 1.0f);
        state.accentDarkColor = ColorUtil.rgb(71, 53, 178);
        // The line color and the alternate line color are the same value, so the two line styles
        // look alike in this app.
        state.lineColor = ColorUtil.rgb(135, 135, 215);
        state.lineAltColor = ColorUtil.rgb(135, 135, 215);
        state.darkColor = ColorUtil.rgba(0.0f, 0.0f, 0.3f, 1.0f);
        state.mediumColor = ColorUtil.rgba(0.0f, 0.0f, 0.6f, 1.0f);
        state.baseColor = Color.BLACK;
        PlayMetrics info = PPlay.getPlayMetrics();
        // When getPlayMetrics returns null, none of the four frame fields is set, and they stay
        // null in the returned state.
        if (info != null) {
            // The two-tone frame splits the puzzle-view radius about two to one. A radius of 30
            // gives a black band of round(19.8)=20 and a colored band of round(10.2)=10. Because
            // both parts round half up, the sum can exceed the radius by one: a radius of 25 gives
            // 17 and 9.
            state.twoToneFrame = new PPlay.Frame(Math.round(info.getPVRadius()*0.66f), Color.BLACK, Math.round(info.getPVRadius()*0.34f), getResColor(R.color.PLAYFRAMECOLOR));
            state.solidFrame = new PPlay.Frame(info.getPVRadius(), Color.BLACK, 0, 0);
            state.altFrame = state.twoToneFrame.copy();
            state.emptyFrame = new Frame();
        }
        return state;
    }

}
