/*
 * Bridges a QuickAction menu to one row of WCAttachImageAdapter: the row position is fixed at
 * construction, choosing action id 1 sends the adapter's collection request for that row, and
 * other ids do nothing.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import com.velnevik.renlemex.view.QuickAction;

class CollectionItemClickListener implements QuickAction.OnActionItemClickListener {

    private final WCAttachImageAdapter adapter;
    private final int position;

    CollectionItemClickListener(WCAttachImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(QuickAction source, int pos, int actionId) {
        switch (actionId) {
            case 1:
                adapter.collection(position);
                break;
            default:
                break;
        }
    }
}
