/*
 * Shows the sub-items of one contract as a list. newInstance stores the contract in the fragment's
 * arguments. onCreateView reads it back and builds a plain ListView whose rows come from
 * ContractSubItemListAdapter over data.getZixiang().
 */
package com.renrirex.commerceonline.objection.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.renrirex.commerceonline.contract.adapter.ContractSubItemListAdapter;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;

/**
 * The sub-items of a contract, one a row, in the contract's detail pager.
 */
public class ContractSubItemListFragment extends Fragment {

    private static final String ARG_PARAM_DATA = "data";

    /**
     * Keeping the contract in the arguments Bundle rather than in a field lets the framework hand
     * it back when it recreates the fragment.
     */
    public static ContractSubItemListFragment newInstance(ContractMainItem data) {
        ContractSubItemListFragment fragment = new ContractSubItemListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires a fragment made by newInstance, since only that method sets the arguments read
        // here.
        ContractMainItem data = getArguments().getParcelable(ARG_PARAM_DATA);
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ContractSubItemListAdapter(data.getZixiang()));
        return list;
    }
}
