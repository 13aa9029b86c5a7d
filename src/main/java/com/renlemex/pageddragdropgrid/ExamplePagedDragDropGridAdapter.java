/*
 * Builds the tile pages for PagedDragDropGrid from a map of tile groups and answers the grid's
 * questions about them. The constructor copies each present group's list into a page of its own,
 * so swaps, moves and deletions change only these copies, never the caller's lists. The grid then
 * reads pageCount, itemCountInPage and view to build its pages four tiles to a row. Page numbers
 * follow the order of GROUPS, with absent groups skipped.
 */
package com.renlemex.pageddragdropgrid;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home page tiles for the paged grid: one page per tile group (Activity, General, Utility,
 * those present, in that order), four columns; a tile shows its icon and name and carries its
 * NorthAppBean as tag.
 */
public class ExamplePagedDragDropGridAdapter implements PagedDragDropGridAdapter {
	/**
	 * Sets the page order; a map key that is not one of these three gets no page at all.
	 */
	private static final String[] GROUPS = { "Activity", "General", "Utility" };
	private final Context context;
	private final PagedDragDropGrid grid;
	private final List<List<NorthAppBean>> pages = new ArrayList<List<NorthAppBean>>();

	public ExamplePagedDragDropGridAdapter(Context context, PagedDragDropGrid grid, Map<String, List<NorthAppBean>> items) {
		this.context = context;
		this.grid = grid;
		for (String group : GROUPS) {
			// With only "General" and "Utility" in the map, "General" becomes page 0 and "Utility"
			// page 1.
			if (items.containsKey(group)) {
				pages.add(new ArrayList<NorthAppBean>(items.get(group)));
			}
		}
	}

	@Override
	public View view(int page, int index) {
		// An out-of-range page or index throws; the grid asks only for indexes below pageCount and
		// itemCountInPage.
		NorthAppBean bean = pages.get(page).get(index);
		LinearLayout tile = new LinearLayout(context);
		tile.setOrientation(LinearLayout.VERTICAL);
		tile.setGravity(Gravity.CENTER);
		tile.setPadding(8, 16, 8, 16);
		ImageView icon = new ImageView(context);
		icon.setImageResource(bean.getIconId());
		int size = (int) (48 * context.getResources().getDisplayMetrics().density); // a quarter of a 360dp phone holds it with the padding
		tile.addView(icon, new LinearLayout.LayoutParams(size, size));
		TextView name = new TextView(context);
		name.setText(bean.getAppName());
		name.setGravity(Gravity.CENTER);
		tile.addView(name);
		// The tag lets a click listener get the bean back from the tapped view.
		tile.setTag(bean);
		return tile;
	}

	@Override
	public int columnCount() {
		return 4;
	}

	@Override
	public int rowCount() {
		return AUTOMATIC;
	}

	@Override
	public int pageCount() {
		return pages.size();
	}

	@Override
	public void swapItems(int page, int positionOne, int positionTwo) {
		Collections.swap(pages.get(page), positionOne, positionTwo);
	}

	@Override
	public void deleteItem(int page, int position) {
		pages.get(page).remove(position);
	}

	@Override
	public void moveItemToNextPage(int page, int position) {
		// On the last page the call does nothing and the tile stays put; otherwise the tile goes
		// to the end of the next page.
		if (page + 1 < pages.size()) {
			pages.get(page + 1).add(pages.get(page).remove(position));
		}
	}

	@Override
	public void moveItemToPreviousPage(int page, int index) {
		// On the first page the call does nothing; otherwise the tile goes to the end of the
		// previous page.
		if (page > 0) {
			pages.get(page - 1).add(pages.get(page).remove(index));
		}
	}

	@Override
	public int deleteDropZoneLocation() {
		return BOTTOM;
	}

	@Override
	public boolean showRemoveDropZone() {
		return false;
	}

	@Override
	public int itemCountInPage(int page) {
		return pages.get(page).size();
	}

	@Override
	public int getPageWidth(int page) {
		// Every page is as wide as the grid view, which is 0 until the grid has been laid out.
		return grid.getWidth();
	}

	@Override
	public Object getItemAt(int page, int position) {
		return pages.get(page).get(position);
	}

	@Override
	public void printLayout() {
		for (int page = 0; page < pages.size(); page++) {
			for (NorthAppBean bean : pages.get(page)) {
				// Logs one line per tile in page order: the page number, a colon and the tile's
				// simple name.
				android.util.Log.d("PagedDragDropGrid", page + ": " + bean.getSimpleName());
			}
		}
	}

	@Override
	public boolean disableZoomAnimationsOnChangePage() {
		return true;
	}
}
