/*
 * Builds packed ARGB color ints from floats in 0 to 1 or ints in 0 to 255.
 */
package com.valrino.PixLib;

import android.graphics.Color;

public class ColorUtil {

	/** Components run from 0 to 1. */
	public static int rgba(float r, float g, float b, float a) {
		// Each float is scaled and rounded, so 0.5 becomes 128; alpha goes first in the packed
		// int.
		return Color.argb(Math.round(a * 255), Math.round(r * 255), Math.round(g * 255), Math.round(b * 255));
	}

	public static int rgb(int r, int g, int b) {
		return Color.rgb(r, g, b);
	}
}
