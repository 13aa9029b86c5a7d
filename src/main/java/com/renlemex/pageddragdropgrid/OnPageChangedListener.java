/*
 * Callback that receives a PagedDragDropGrid and the index of its current page.
 */
package com.renlemex.pageddragdropgrid;

public interface OnPageChangedListener {
    
    public void onPageChanged(PagedDragDropGrid gridView, int currentPage);
}
