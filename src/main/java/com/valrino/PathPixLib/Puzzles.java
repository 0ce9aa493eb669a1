/*
 * Reads the puzzle list from the app assets on first use and caches it for the process. get parses
 * a fresh Puzzle on each call, so screens never share path state, and numbers start at 1.
 */
package com.valrino.PathPixLib;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.stream.Collectors;

/** Line N of assets/puzzles.txt is puzzle N. */
public class Puzzles {
	private static List<String> lines;

	private static List<String> lines() {
		// PPApplication.onCreate must have run first; a read failure becomes an unchecked
		// IllegalStateException.
		if (lines == null) {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(
					PPApplication.getInstance().getAssets().open("puzzles.txt")))) {
				lines = reader.lines().collect(Collectors.toList());
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		return lines;
	}

	public static int lastPuzzleNumber() {
		return lines().size();
	}

	public static Puzzle get(int number) {
		return new Puzzle(lines().get(number - 1));
	}
}
