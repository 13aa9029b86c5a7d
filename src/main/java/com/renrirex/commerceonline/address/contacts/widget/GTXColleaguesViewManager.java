package com.renrirex.commerceonline.address.contacts.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.adapter.ColleagueSortAdapter;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;

import java.util.List;

/**
 * The address book's page of colleagues: a search box over the list sorted by letter. A message to
 * handler shows the list's data again.
 */
public class GTXColleaguesViewManager {

    public interface OnSearchBoxOnClickListener {
        void onClick(View v);
    }

    private final View searchBox;
    private final SortListView sortListView;
    private ColleagueSortAdapter adapter;
    private List<Contacts> dataList;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    public GTXColleaguesViewManager(Activity activity, View view, ContactsDataMgr dataMgr) {
        searchBox = view.findViewById(R.id.gtx_search_box);
        sortListView = (SortListView) view.findViewById(R.id.gtx_sort_list);
    }

    public void setOnSearchBoxClickListener(final OnSearchBoxOnClickListener listener) {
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

    public void setAdapter(ColleagueSortAdapter adapter) {
        this.adapter = adapter;
        sortListView.setAdapter(adapter);
    }

    public void setColleaguesDataList(List<Contacts> dataList) {
        this.dataList = dataList;
    }
}
