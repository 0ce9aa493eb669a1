/*
 * Rule engine for the path puzzle. The constructor parses the grid and clues, and addPath is the
 * only way a path enters the list that pathAt, isSolved, erase and save all scan. load replays
 * saved paths through addPath, so restored state obeys the same rules.
 */
package com.valrino.PathPixLib;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * A grid of clues and the paths drawn on it. Cells are numbered row by row.
 */
public class Puzzle {
	public final int width, height;
	private final int[] clues;
	/**
	 * Paths are kept in the order added; no cell is on two paths, because addPath refuses occupied
	 * cells.
	 */
	private final List<int[]> paths = new ArrayList<>();

	/** Parses "W H CLUES": each clue is its column and row as letters and its number in base 36. */
	public Puzzle(String line) {
		String[] parts = line.split(" ");
		width = Integer.parseInt(parts[0]);
		height = Integer.parseInt(parts[1]);
		clues = new int[width * height];
		for (int i = 0; i < parts[2].length(); i += 3) {
			// Column letter first, then row letter: in "3 1 aa3ba1ca3" the triples give cell 0
			// clue 3, cell 1 clue 1 and cell 2 clue 3.
			int cell = (parts[2].charAt(i + 1) - 'a') * width + parts[2].charAt(i) - 'a';
			clues[cell] = Character.digit(parts[2].charAt(i + 2), 36);
		}
	}

	public int clue(int cell) {
		return clues[cell];
	}

	/** Takes a path of adjacent free cells joining two clues N, N cells long. */
	public boolean addPath(int[] cells) {
		int n = cells.length;
		// Both ends must carry a clue equal to the length, and no cell may repeat: {0, 1, 0} on a
		// 2 by 2 grid with clue 3 at cell 0 fails here, because only two cells are distinct.
		if (clues[cells[0]] != n || clues[cells[n - 1]] != n || Arrays.stream(cells).distinct().count() != n) {
			return false;
		}
		for (int i = 0; i < n; i++) {
			int cell = cells[i];
			// No cell may lie on an existing path, and inner cells may not hold a clue: {0, 1, 2}
			// in the 3 by 1 grid above fails on cell 1.
			if (pathAt(cell) != null || (i > 0 && i < n - 1 && clues[cell] != 0)) {
				return false;
			}
			// Consecutive cells must differ by exactly one column or one row; cell % width is the
			// column and cell / width the row.
			if (i > 0 && Math.abs(cell % width - cells[i - 1] % width) + Math.abs(cell / width - cells[i - 1] / width) != 1) {
				return false;
			}
		}
		paths.add(cells);
		return true;
	}

	public boolean erase(int cell) {
		// pathAt returns the stored array itself, so remove finds it by identity. With no path at
		// the cell it removes null, which is not in the list, and returns false.
		return paths.remove(pathAt(cell));
	}

	public void clear() {
		paths.clear();
	}

	public boolean isSolved() {
		for (int cell = 0; cell < clues.length; cell++) {
			// The puzzle is solved once every clue cell lies on some path; cells without clues may
			// stay empty.
			if (clues[cell] != 0 && pathAt(cell) == null) {
				return false;
			}
		}
		return true;
	}

	public int[] pathAt(int cell) {
		for (int[] path : paths) {
			for (int c : path) {
				if (c == cell) {
					return path;
				}
			}
		}
		return null;
	}

	/** Cells joined by ',', paths by ' '. */
	public String save() {
		return paths.stream().map(path -> Arrays.stream(path).mapToObj(String::valueOf)
				.collect(Collectors.joining(","))).collect(Collectors.joining(" "));
	}

	public void load(String saved) {
		// Splitting an empty string gives one empty piece, which is skipped; addPath's result is
		// ignored, so a saved path it refuses is dropped.
		for (String path : saved.split(" ")) {
			if (!path.isEmpty()) {
				addPath(Arrays.stream(path.split(",")).mapToInt(Integer::parseInt).toArray());
			}
		}
	}
}
