/*
 * Turns on uniform auto-sizing from 8 px up to the size set by the layout attributes, in 1 px
 * steps, so long text shrinks to fit.
 */
package com.valrino.PixLib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text until the text fits.
 */
public class AdjTextView extends TextView {

	public AdjTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAutoSizeTextTypeUniformWithConfiguration(8, Math.round(getTextSize()), 1, TypedValue.COMPLEX_UNIT_PX);
	}
}
