// Stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry serves. Written
// from the app's callers.
package com.baoyz.swipemenulistview;

/** Fills the menu that a row shows when it is swiped open. */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
