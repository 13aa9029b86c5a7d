/*
 * Shows the sub-items of one upload-information record. newInstance puts the record in the
 * arguments. Once the parent class has built the view, onViewCreated reads the record back and
 * hands it to the inherited initsubData.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.os.Bundle;
import android.view.View;

import com.renrirex.commerceonline.objection.bean.UploadInformationBean;

/**
 * The sub-items of one upload-information record, in the record's detail pager.
 */
public class UploadInformationSubItemFragment extends UploadContractSubItemFragment {

    private static final String ARG_PARAM_DATA = "data";

    public static UploadInformationSubItemFragment newInstance(UploadInformationBean data) {
        UploadInformationSubItemFragment fragment = new UploadInformationSubItemFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calls the parent first, so its own view setup is done before the record is passed on.
        super.onViewCreated(view, savedInstanceState);
        UploadInformationBean data = getArguments().getParcelable(ARG_PARAM_DATA);
        initsubData(data);
    }
}
