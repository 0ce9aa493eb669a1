/*
 * Supplies the help activity's configuration and builds its view state from help_page; the back
 * button and web view are always handed over, while the store button is handed over only when the
 * configured store reports it is available.
 */
package com.valrino.PathPixMax;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;

import com.valrino.PathPixLib.AppConfig;
import com.valrino.PathPixLib.PHelp;

/**
 * Help page.  The store button is hidden when the store is not available.
 */
public class Help extends PHelp {

    @Override
    public AppConfig getConfig() {
        return MaxConfig.getInstance();
    }

    @Override
    protected HelpState createHelpState() {
        setContentView(R.layout.help_page);
        HelpState state = new HelpState();
        
        state.backButton = (ImageButton) findViewById(R.id.backButton);
        state.webView = (WebView) findViewById(R.id.helpWeb);
        View sb = findViewById(R.id.storeButton);
        // When the store is unavailable, state.storeButton stays unset and both the button and its
        // surrounding box are hidden; the box may be absent from a layout, so its lookup is
        // checked for null.
        if (getConfig().getStore(this).isAvailable()) {
            state.storeButton = (Button) sb;
        } else {
            sb.setVisibility(View.GONE);
            sb = findViewById(R.id.storeButtonBox);
            if (sb != null) {
                sb.setVisibility(View.GONE);
            }
        }
        return state;
    }
	
}
