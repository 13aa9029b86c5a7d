/*
 * Lists the sub-items of an upload record in a ListView. The adapter starts empty in onCreateView.
 * The host later calls initsubData, which replaces the rows with the record's getZixiang list.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.adapter.UploadContractAdapter;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;

import java.util.ArrayList;

public class UploadContractSubItemFragment extends Fragment {

    private UploadInformationBean data;

    private ListView listView;

    private UploadContractAdapter adapter;

    public UploadContractSubItemFragment() {
    }


    public static UploadContractSubItemFragment newInstance() {
        UploadContractSubItemFragment fragment = new UploadContractSubItemFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_information_sub_item, container, false);

        listView = (ListView) view.findViewById(R.id.listView);

        // Starts with an empty list so the ListView has an adapter before any data arrives.
        adapter = new UploadContractAdapter(new ArrayList<>());
        listView.setAdapter(adapter);

        return view;
    }

    /**
     * Must be called after onCreateView, because adapter is created there. A null record leaves
     * the current rows as they are.
     */
    public void initsubData(UploadInformationBean subData) {
        data = subData;
        if (data != null) {
            adapter.replaceDataList(data.getZixiang());
        }
    }
}
