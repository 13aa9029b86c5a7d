/*
 * Binds a search box and a SortListView, found by id in the given view, and keeps the adapter so
 * that a handler message can refresh it. The view passed in must contain both ids. Any message
 * sent to handler, from any thread, makes the list redraw its data on the main thread.
 */
package com.renrirex.commerceonline.address.contacts.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;

import com.renrirex.commerceonline.R;

import java.util.List;

/**
 * A page of the address book: a search box over a list sorted by letter (layout gtx_sort_list). A
 * message to handler shows the list's data again.
 */
public class SortListViewManager<A extends BaseAdapter, T> {

    public interface OnSearchBoxOnClickListener {
        void onClick(View v);
    }

    private final View searchBox;
    private final SortListView sortListView;
    private A adapter;
    private List<T> dataList;

    /**
     * Runs on the main looper, so notifyDataSetChanged happens on the UI thread; the message's
     * content is ignored. Before setAdapter, a message does nothing.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public SortListViewManager(View view) {
        searchBox = view.findViewById(R.id.gtx_search_box);
        // Throws ClassCastException if the view with this id is not a SortListView.
        sortListView = (SortListView) view.findViewById(R.id.gtx_sort_list);
    }

    public void setOnSearchBoxClickListener(final OnSearchBoxOnClickListener listener) {
        // The listener is called on every click of the search box, so it must not be null.
        searchBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public SortListView getSortListView() {
        return sortListView;
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        // The list view and the handler refresh share this one adapter.
        sortListView.setAdapter(adapter);
    }

    public void setColleaguesDataList(List<T> dataList) {
        this.dataList = dataList;
    }
}
