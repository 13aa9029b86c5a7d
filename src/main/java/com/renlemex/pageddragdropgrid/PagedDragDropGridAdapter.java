/*
 * Contract between the paged grid and its data: it supplies each page's size and layout (rows,
 * columns, page count, item count, width) and the views and items at positions. It also takes
 * edits back: swapping two positions, deleting an item and moving an item to the next or previous
 * page.
 */
package com.renlemex.pageddragdropgrid;

import android.view.View;

public interface PagedDragDropGridAdapter {

    int AUTOMATIC = -1;
    
    int TOP = 1;
    
    int BOTTOM = 2;

	View view(int row, int column);

	int columnCount();

	int rowCount();

	int pageCount();
	
	void swapItems(int page, int positionOne, int positionTwo);
	
    void deleteItem(int page, int position);
    
    void moveItemToNextPage(int page, int position);
    
    int deleteDropZoneLocation();
    
    boolean showRemoveDropZone();
    
    int itemCountInPage(int page);
    
    int getPageWidth(int page);
    
    Object getItemAt(int page, int position);
    
    void moveItemToPreviousPage(int page, int index);
    
    void printLayout();
    
    boolean disableZoomAnimationsOnChangePage();
}
