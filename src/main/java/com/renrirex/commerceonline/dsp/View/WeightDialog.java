/*
 * Shows a dialog with a title and a list of WeightBean items, both packed into the fragment
 * arguments by newInstance. onCreate unpacks the title and the list. onCreateView then wires the
 * views and fills them. The close icon and the confirm button both only dismiss the dialog.
 */
package com.renrirex.commerceonline.dsp.View;

import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dsp.adapter.WeightAdapter;
import com.renrirex.commerceonline.dsp.bean.WeightBean;

import java.util.ArrayList;
import java.util.List;

public class WeightDialog extends DialogFragment {
    private TextView titleTv;
    private ImageView cancle;
    private WeightAdapter weightAdapter;
    private ListView listview;
    private List<WeightBean> dataList;
    Button todo;
    private String title;

    public static WeightDialog newInstance(List<WeightBean> dataList, String title){
        WeightDialog dialog = new WeightDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        // The cast requires the caller to pass an ArrayList whose elements are Parcelable. Any
        // other List implementation throws ClassCastException here.
        bundle.putParcelableArrayList("weightBeanList", (ArrayList<? extends Parcelable>) dataList);
        dialog.setArguments(bundle);
        return dialog;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL,R.style.dialog_fullscreen);
        // Arguments survive fragment recreation, so reading them here lets the dialog rebuild its
        // title and list after the fragment is recreated.
        if (getArguments() != null){
            dataList = getArguments().getParcelableArrayList("weightBeanList");
            title = getArguments().getString("title");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_by_weight, container, true);
        initView(view);
        initData();
        return view;
    }
    private void initView(View view){
        titleTv = (TextView) view.findViewById(R.id.title);
        cancle = (ImageView) view.findViewById(R.id.cancle);
        todo = (Button) view.findViewById(R.id.todo);
        listview = (ListView) view.findViewById(R.id.listview);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initData() {
        titleTv.setText(title);
        // A null list leaves the ListView without an adapter and at its layout visibility. An
        // empty list gets an adapter, but the ListView is hidden.
        if (dataList != null){
            weightAdapter = new WeightAdapter(dataList);
            listview.setAdapter(weightAdapter);
            if (dataList.size() == 0){
                listview.setVisibility(View.GONE);
            } else {
                listview.setVisibility(View.VISIBLE);
            }
        }

    }
}
