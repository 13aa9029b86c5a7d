/*
 * Binds a list of ResultBean demand records to swipeable list rows, and also acts as the list's
 * scroll listener. getView fills each row from the bean at its position and colours every value
 * and label by the bean's upload flag. It wires the checkbox, expand arrow, content areas and the
 * copy/edit/delete side actions to the optional DemandsListCallback, passing the row position each
 * time. Checked and expanded state are stored on the bean, so they survive row recycling. The
 * inner status listener and onScrollStateChanged share the set of open swipe layouts, and use it
 * to close earlier-opened rows when another opens or the user starts dragging.
 */
package com.renrirex.commerceonline.dsp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.dsp.View.SwipeListLayout;
import com.renrirex.commerceonline.dsp.bean.ResultBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The adapter is a list adapter and a scroll listener at the same time; the swipe-closing on
 * scroll only runs if the caller also registers it with the ListView as its OnScrollListener.
 */
public class DemandsListAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /**
     * Held by reference, not copied: addDataList appends into this same object, so the caller's
     * list grows too.
     */
    private List<ResultBean> dataList;

    /**
     * Swipe layouts last reported open. MyOnSlipStatusListener adds a row on Open and removes it
     * on Close. Every entry is closed and removed when another row opens or a touch scroll starts.
     */
    private Set<SwipeListLayout> sets = new HashSet();

    /**
     * May be null; every handler in getView checks it before calling, so rows work without a
     * callback.
     */
    private DemandsListCallback callback;

    public DemandsListAdapter(List<ResultBean> dataList){
        this.setDataList(dataList);
    }

    /**
     * Swaps the list and then notifies, so the ListView rebinds all rows; setDataList alone does
     * not refresh the display.
     */
    public void replaceDataList(List<ResultBean> dataList){
        this.setDataList(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * Needs a non-null list already set, because it calls addAll on the current one.
     */
    public void addDataList(List<ResultBean> dataList){
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }


    public void setDataList(List<ResultBean> dataList) {
        this.dataList = dataList;
    }

    public List<ResultBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position is the id, so ids shift when items are inserted or removed ahead of a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from( parent.getContext()).inflate(R.layout.layout_demands_list_item, null);
        }
        // There is no view holder, so every bind, including recycled rows, looks up each child
        // view by id again.
        final SwipeListLayout swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.swipeLayout);
        LinearLayout other_info = (LinearLayout) convertView.findViewById(R.id.other_info);
        LinearLayout linearlayout_content = (LinearLayout) convertView.findViewById(R.id.linearlayout_content);
        ImageView right = (ImageView) convertView.findViewById(R.id.right);
        //侧边栏信息
        TextView tvCopy = (TextView) convertView.findViewById(R.id.copy);
        TextView tvEdit = (TextView) convertView.findViewById(R.id.edit);
        TextView tvDelete = (TextView) convertView.findViewById(R.id.del);
        //展示信息
        CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
        TextView userNum = (TextView) convertView.findViewById(R.id.userNum);
        TextView weightSaleNet = (TextView) convertView.findViewById(R.id.weightSaleNet);
        TextView text1 = (TextView) convertView.findViewById(R.id.text1);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        TextView text3 = (TextView) convertView.findViewById(R.id.text3);
        TextView text4 = (TextView) convertView.findViewById(R.id.text4);
        TextView text5 = (TextView) convertView.findViewById(R.id.text5);
        TextView text6 = (TextView) convertView.findViewById(R.id.text6);
        TextView text7 = (TextView) convertView.findViewById(R.id.text7);
        TextView userNumTag = (TextView) convertView.findViewById(R.id.userNumTag);
        TextView weightSaleNetTag = (TextView) convertView.findViewById(R.id.weightSaleNetTag);
        TextView text1Tag = (TextView) convertView.findViewById(R.id.text1Tag);
        TextView text2Tag = (TextView) convertView.findViewById(R.id.text2Tag);
        TextView text3Tag = (TextView) convertView.findViewById(R.id.text3Tag);
        TextView text4Tag = (TextView) convertView.findViewById(R.id.text4Tag);
        TextView text5Tag = (TextView) convertView.findViewById(R.id.text5Tag);
        TextView text6Tag = (TextView) convertView.findViewById(R.id.text6Tag);
        TextView text7Tag = (TextView) convertView.findViewById(R.id.text7Tag);
        final ResultBean data = (ResultBean) getItem(position);



        userNum.setText(data.getUserNumDesc());
        // Appends the tonnage unit to whatever the getter returns; for example, a value 12.5 is
        // shown as "12.5(吨)". text5 is built the same way.
        weightSaleNet.setText(data.getWeightSaleNet()+"(吨)");
        text1.setText(data.getProdCodeDesc());   //品种
        text2.setText(data.getMachineIdDesc());  //厂地
        text3.setText(data.getShopsign());       //牌号
        text4.setText(data.getSizeDesc());       //规格
        text5.setText(data.getWeightOri()+"(吨)");
        text6.setText(data.getSuggestedPrice());
        text7.setText(data.getPriceAdjustment());

        // An upload flag of "Y" makes values and tags blue; any other value gives gray values and
        // black tags. Both branches set every one of the 18 views, so a recycled row never keeps
        // the previous bean's colours.
        if(data.getUploadFlag().equals("Y")){
            userNum.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));   //使用单位
            weightSaleNet.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text1.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text2.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text3.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text4.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text5.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text6.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text7.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));

            userNumTag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));   //使用单位
            weightSaleNetTag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text1Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));   //品种
            text2Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));  //厂地
            text3Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));  //牌号
            text4Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));  //规格
            text5Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text6Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
            text7Tag.setTextColor(parent.getResources().getColor(R.color.bldz_text_blue));
        }else{
            userNum.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            weightSaleNet.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text1.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text2.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text3.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text4.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text5.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text6.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));
            text7.setTextColor(parent.getResources().getColor(R.color.bldz_text_gray));

            userNumTag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));   //使用单位
            weightSaleNetTag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));
            text1Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));   //品种
            text2Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));  //厂地
            text3Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));  //牌号
            text4Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));  //规格
            text5Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));
            text6Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));
            text7Tag.setTextColor(parent.getResources().getColor(R.color.customer_visit_text_black));
        }

        // The listener is attached before setChecked. When a recycled box's state differs from
        // this bean's, it therefore fires during binding: it stores the same value back and
        // notifies the callback with this position.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setCheced(isChecked);
                if (callback != null) {
                    callback.onChecxClick(position);
                }
             }
        });
        check.setChecked(data.isCheced());

        // Expanded state comes from the bean. The arrow is rotated 180 degrees when details are
        // shown and 0 when they are hidden.
        if (data.isShowDetail()) {
            other_info.setVisibility(View.VISIBLE);
            right.setRotation(180);
        } else {
            other_info.setVisibility(View.GONE);
            right.setRotation(0);
        }
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only the bean flag and refreshes the whole list. The next getView then
                // applies the visibility and rotation set above.
                data.setShowDetail(!data.isShowDetail());
                DemandsListAdapter.this.notifyDataSetChanged();
            }
        });
        //信息区域被点击
        linearlayout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onContentClicked(position);
                }
            }
        });
        //信息区域被点击
        other_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onContentClicked(position);
                }
            }
        });

        // Each bind attaches a new listener bound to this row's own swipe layout, so status
        // changes are tracked for the right layout.
        swipeLayout.setOnSwipeStatusListener(new MyOnSlipStatusListener(swipeLayout));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete closes the swiped panel with animation before notifying the callback.
                // Copy and edit leave the panel as it is.
                swipeLayout.setStatus(SwipeListLayout.Status.Close, true);
                if(callback != null ){
                    // The position was captured when the row was last bound, so it is the item's
                    // index in dataList at that time.
                    callback.deleteDemand(position);
                }
            }
        });
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null ){
                    callback.copyDemand(position);
                }
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null ){
                    callback.editDemand(position);
                }
            }
        });

        return convertView;
    }


    /**
     * Keeps the shared set in step with swipe state. Opening one row closes and forgets the rows
     * opened before it.
     */
    class MyOnSlipStatusListener implements SwipeListLayout.OnSwipeStatusListener {
        private SwipeListLayout slipListLayout;

        public MyOnSlipStatusListener(SwipeListLayout slipListLayout) {
            this.slipListLayout = slipListLayout;
        }

        @Override
        public void onStatusChanged(SwipeListLayout.Status status) {
            // For example, with row A open, swiping B open closes A, removes it, and leaves the
            // set as {B}. Closing B later empties the set.
            if (status == SwipeListLayout.Status.Open) {
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                sets.add(slipListLayout);
            } else {
                if (sets.contains(slipListLayout))
                    sets.remove(slipListLayout);
            }
        }

        @Override
        public void onStartCloseAnimation() {
        }

        @Override
        public void onStartOpenAnimation() {
        }
    }


    public void setCallback(DemandsListCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the start of a finger-driven scroll closes open rows. Fling and idle states fall
     * through the switch unchanged.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (sets.size() > 0) {
                    for (SwipeListLayout s : sets) {
                        s.setStatus(SwipeListLayout.Status.Close, true);
                        sets.remove(s);
                    }
                }
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Every method receives the row's position in dataList as it was at the row's last bind.
     */
    public interface DemandsListCallback{
         void onChecxClick(int postion);
         void deleteDemand(int postion);
         void copyDemand(int postion);
         void editDemand(int postion);
         void onContentClicked(int postion);
    }

}
