/*
 * Converts the frame thickness around the puzzle view, 8 dp, to pixels once, for the screen it is
 * built from.
 */
package com.valrino.PathPixLib;

import com.valrino.PixLib.ScreenMetrics;

public class PlayMetrics {
	private final int pvRadius;

	public PlayMetrics(ScreenMetrics metrics) {
		pvRadius = metrics.dpToPx(8);
	}

	/** The frame's thickness around the puzzle view. */
	public int getPVRadius() {
		return pvRadius;
	}
}
