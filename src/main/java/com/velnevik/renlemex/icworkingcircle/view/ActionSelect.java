/*
 * Shows a list of choices in a title-less dialog at the bottom of the screen; setData fills it,
 * setTag labels it, and a tap closes the dialog and then reports the tapped entry to the listener.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velnevik.renlemex.icworkingcircle.adapter.WCActionSelectAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCVoteNumberSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项框: a list of choices (e.g. the fewest or most options a voter may pick); a tap hands the
 * choice, its position and the box's tag to the listener and closes the box.
 */
public class ActionSelect {

    public interface OnVoteSelectListener {
        void onSelect(WCVoteNumberSelectBean bean, int position, String tag);
    }

    private final Dialog mDialog;
    private final WCActionSelectAdapter mAdapter;
    /**
     * Replaced by setData, so a tap reads the same list the adapter was last given.
     */
    private List<WCVoteNumberSelectBean> mDataList = new ArrayList<>();
    private OnVoteSelectListener mListener;
    private String mTag;

    public ActionSelect(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ListView listView = new ListView(context);
        mAdapter = new WCActionSelectAdapter(context, mDataList);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on every tap, even when no listener is set.
                mDialog.dismiss();
                if (mListener != null) {
                    // The tag goes back with the choice, so one listener can serve several boxes,
                    // for example one tagged for the fewest and one for the most options.
                    mListener.onSelect(mDataList.get(position), position, mTag);
                }
            }
        });
        mDialog.setContentView(listView);
        // Pins the dialog's window to the bottom edge of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnVoteSelectListener(OnVoteSelectListener listener) {
        mListener = listener;
    }

    public void setData(List<WCVoteNumberSelectBean> dataList) {
        mDataList = dataList;
        mAdapter.setDataList(dataList);
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
