/*
 * Holds the current stroke twice: pattern keeps the joined cells in order, and drawn marks the
 * same cells on the grid. add, clear and setPattern change both together. onTouchEvent turns
 * finger positions into cells through hit and addCellAt, which also joins a dot the stroke jumps
 * over, and tells the listener as a stroke starts, grows and ends. onDraw reads pattern, drawn,
 * displayMode and inProgress to pick a colour, then draws lines between joined dots and, while
 * drawing, one to the finger.
 */
package com.renrirex.commerceonline.gesturepwd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3 x 3 grid of dots that the user joins with one stroke; the listener gets the joined cells
 * when the finger lifts. Dots show their state by colour: grey free, blue joined, green correct,
 * red wrong.
 */
public class LockPatternView extends View {

	/** one dot of the grid */
	public static class Cell {
		private final int row;
		private final int column;
		/**
		 * Each of the nine cells exists once, so Cell.of returns the same object for a position
		 * and cells compare by identity. A row or column outside 0..2 throws.
		 */
		private static final Cell[][] CELLS = new Cell[3][3];

		static {
			for (int row = 0; row < 3; row++) {
				for (int column = 0; column < 3; column++) {
					CELLS[row][column] = new Cell(row, column);
				}
			}
		}

		private Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}

		public static Cell of(int row, int column) {
			return CELLS[row][column];
		}

		public int getRow() {
			return row;
		}

		public int getColumn() {
			return column;
		}

		@Override
		public String toString() {
			return "(row=" + row + ",clmn=" + column + ")";
		}
	}

	/** how the drawn pattern is shown */
	public enum DisplayMode {
		Correct, Animate, Wrong
	}

	public interface OnPatternListener {
		void onPatternStart();

		void onPatternCleared();

		void onPatternCellAdded(List<Cell> pattern);

		void onPatternDetected(List<Cell> pattern);
	}

	private OnPatternListener onPatternListener;
	/**
	 * Cells in the order they were joined. Through touch it never holds more than nine, because
	 * addCellAt skips cells already marked.
	 */
	private final List<Cell> pattern = new ArrayList<Cell>(9);
	/**
	 * drawn[row][column] is true exactly when that cell is in pattern, giving a quick
	 * already-joined test.
	 */
	private final boolean[][] drawn = new boolean[3][3];
	private DisplayMode displayMode = DisplayMode.Correct;
	/**
	 * True from down until up or cancel. While set, the colour stays blue and a line follows the
	 * finger.
	 */
	private boolean inProgress;
	private boolean tactileFeedbackEnabled = true;
	/**
	 * Last touch point, where the trailing line ends.
	 */
	private float lastX, lastY;
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 8 dp, converted to pixels by the screen density.
		linePaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener onPatternListener) {
		this.onPatternListener = onPatternListener;
	}

	public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
		this.tactileFeedbackEnabled = tactileFeedbackEnabled;
	}

	public void setDisplayMode(DisplayMode displayMode) {
		this.displayMode = displayMode;
		invalidate();
	}

	public DisplayMode getDisplayMode() {
		return displayMode;
	}

	/** the cells of the pattern being shown */
	public List<Cell> getPattern() {
		// A read-only view of the live list, so it shows later strokes too.
		return Collections.unmodifiableList(pattern);
	}

	/** shows the given pattern in the given mode */
	public void setPattern(DisplayMode displayMode, List<Cell> cells) {
		// The given cells replace the current drawing rather than extend it.
		clear();
		for (Cell cell : cells) {
			pattern.add(cell);
			drawn[cell.getRow()][cell.getColumn()] = true;
		}
		setDisplayMode(displayMode);
	}

	public void clearPattern() {
		// clear leaves the display mode as it is; clearPattern also resets it to Correct and
		// redraws.
		clear();
		displayMode = DisplayMode.Correct;
		invalidate();
	}

	private void clear() {
		pattern.clear();
		for (boolean[] row : drawn) {
			java.util.Arrays.fill(row, false);
		}
	}

	private float cellWidth() {
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
	}

	private float cellHeight() {
		return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
	}

	private float centerX(int column) {
		return getPaddingLeft() + cellWidth() * (column + 0.5f);
	}

	private float centerY(int row) {
		return getPaddingTop() + cellHeight() * (row + 0.5f);
	}

	/** the dot under the point (within 0.35 of a cell of its centre), or null */
	private Cell hit(float x, float y) {
		// Truncation toward zero puts a point just left of or above the grid in column or row 0.
		// The reach test below then rejects it.
		int column = (int) ((x - getPaddingLeft()) / cellWidth());
		int row = (int) ((y - getPaddingTop()) / cellHeight());
		if (row < 0 || row > 2 || column < 0 || column > 2) {
			return null;
		}
		// A 300x300 view with no padding has 100 px cells and a reach of 35. (160, 40) is 10 from
		// the centre (150, 50) of row 0, column 1 and hits it; (190, 50) is 40 away and misses.
		float reach = Math.min(cellWidth(), cellHeight()) * 0.35f;
		if (Math.abs(x - centerX(column)) > reach || Math.abs(y - centerY(row)) > reach) {
			return null;
		}
		return Cell.of(row, column);
	}

	/** adds the dot under the point, and a dot that the stroke jumped over on the way */
	private void addCellAt(float x, float y) {
		Cell cell = hit(x, y);
		if (cell == null || drawn[cell.getRow()][cell.getColumn()]) {
			return;
		}
		if (!pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			int dRow = cell.getRow() - last.getRow();
			int dColumn = cell.getColumn() - last.getColumn();
			// Only a jump of two rows and/or two columns, with no single step in either, has a dot
			// halfway. (0,0) to (2,2) adds (1,1) first, (0,0) to (0,2) adds (0,1), and (0,0) to
			// (1,2) adds nothing.
			if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1 && (dRow % 2 == 0) && (dColumn % 2 == 0)) {
				Cell middle = Cell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
				// A middle dot already joined is passed over, not joined twice.
				if (!drawn[middle.getRow()][middle.getColumn()]) {
					add(middle);
				}
			}
		}
		add(cell);
	}

	private void add(Cell cell) {
		drawn[cell.getRow()][cell.getColumn()] = true;
		pattern.add(cell);
		if (tactileFeedbackEnabled) {
			performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
		}
		if (onPatternListener != null) {
			// The listener gets a copy it can keep while the stroke goes on.
			onPatternListener.onPatternCellAdded(new ArrayList<Cell>(pattern));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			// Returning false while disabled leaves the gesture to other views.
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new touch always wipes the previous pattern and its colour.
			clearPattern();
			inProgress = true;
			if (onPatternListener != null) {
				onPatternListener.onPatternStart();
			}
			addCellAt(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			// Batched samples between events are fed in order, so a fast stroke still catches
			// every dot it crosses.
			for (int i = 0; i < event.getHistorySize(); i++) {
				addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
			}
			addCellAt(x, y);
			break;
		case MotionEvent.ACTION_UP:
			addCellAt(x, y);
			inProgress = false;
			if (onPatternListener != null) {
				// Lifting without having touched a dot reports a clear rather than an empty
				// pattern.
				if (pattern.isEmpty()) {
					onPatternListener.onPatternCleared();
				} else {
					onPatternListener.onPatternDetected(new ArrayList<Cell>(pattern));
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			inProgress = false;
			clearPattern();
			if (onPatternListener != null) {
				onPatternListener.onPatternCleared();
			}
			break;
		default:
			break;
		}
		lastX = x;
		lastY = y;
		invalidate();
		// Claims the whole gesture so move and up events keep arriving.
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		int side = Math.min(width, height);
		// Makes a square of the smaller side: 600x800 gives 600x600. If one side is 0, the larger
		// side is used for both.
		setMeasuredDimension(side == 0 ? Math.max(width, height) : side, side == 0 ? Math.max(width, height) : side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Red for Wrong, and green only for a finished, non-empty pattern in Correct mode. Blue
		// covers drawing in progress, Animate mode and an empty grid.
		int stateColor = displayMode == DisplayMode.Wrong ? Color.RED
				: displayMode == DisplayMode.Correct && !inProgress && !pattern.isEmpty() ? Color.GREEN : Color.BLUE;
		linePaint.setColor(stateColor);
		for (int i = 1; i < pattern.size(); i++) {
			Cell a = pattern.get(i - 1);
			Cell b = pattern.get(i);
			canvas.drawLine(centerX(a.getColumn()), centerY(a.getRow()), centerX(b.getColumn()), centerY(b.getRow()), linePaint);
		}
		if (inProgress && !pattern.isEmpty()) {
			Cell last = pattern.get(pattern.size() - 1);
			canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), lastX, lastY, linePaint);
		}
		// Dots take 0.18 of the smaller cell side, so 100 px cells give 18 px dots.
		float radius = Math.min(cellWidth(), cellHeight()) * 0.18f;
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				dotPaint.setColor(drawn[row][column] ? stateColor : Color.LTGRAY);
				canvas.drawCircle(centerX(column), centerY(row), radius, dotPaint);
			}
		}
	}
}
