/*
 * Binds NonMainBusinessBean records to ListView rows built from item_main_business_approval,
 * inflating each row view once and caching its child views in a ViewHolder kept in the row's tag.
 * The adapter holds the caller's list by reference: replaceDataList swaps it, addDataList appends
 * into it, and both then notify so the ListView rebinds visible rows. Each bound row shows
 * uploader, a date cut to ten characters, department, approval point and up to three attachment
 * names. Taps on an attachment name go, with the row position and bean, to whichever
 * CircleItemClickListener is set when the tap happens.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.NonMainBusinessBean;

import java.util.List;

/**
 * ListView的适配器
 *
 */
public class NonMainBusinessAdapter extends BaseAdapter {
    /**
     * The caller's own list, not a copy; getCount, getItem and getView read it live, so it must be
     * non-null before the ListView asks for rows.
     */
    private List<NonMainBusinessBean> dataList;

    public NonMainBusinessAdapter(List<NonMainBusinessBean> dataList) {
        setDataList(dataList);
    }

    /**
     * Swaps the backing list and then notifies, so the ListView asks getCount again and rebinds
     * visible rows against the new list.
     */
    public void replaceDataList(List<NonMainBusinessBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, which is the caller's list object, so the caller sees
     * the added items too; that list must support addAll.
     */
    public void addDataList(List<NonMainBusinessBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }


    /**
     * Can be called before or after rows are bound, because each click handler reads the field
     * when tapped rather than when bound.
     */
    public void setItemClickListener(CircleItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only assigns the list and does not notify; use replaceDataList when the ListView is already
     * showing data.
     */
    public void setDataList(List<NonMainBusinessBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The id is just the position, so an item's id changes whenever items before it are added or
     * removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and looked up; a recycled convertView already carries its
        // ViewHolder as its tag, so findViewById runs once per row view rather than once per bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_business_approval, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.uploader = (TextView) convertView.findViewById(R.id.uploader);
            viewHolder.upload_date = (TextView) convertView.findViewById(R.id.upload_date);
            viewHolder.department = (TextView) convertView.findViewById(R.id.department);
            viewHolder.Approval_point = (TextView) convertView.findViewById(R.id.Approval_point);
            viewHolder.appendix_one = (TextView) convertView.findViewById(R.id.appendix_one);
            viewHolder.appendix_two = (TextView) convertView.findViewById(R.id.appendix_two);
            viewHolder.appendix_three = (TextView) convertView.findViewById(R.id.appendix_three);
            viewHolder.linearlayout_fj1 = (LinearLayout) convertView.findViewById(R.id.linearlayout_fj1);
            viewHolder.linearlayout_fj2 = (LinearLayout) convertView.findViewById(R.id.linearlayout_fj2);
            viewHolder.linearlayout_fj3 = (LinearLayout) convertView.findViewById(R.id.linearlayout_fj3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NonMainBusinessBean bean = (NonMainBusinessBean) getItem(position);
        viewHolder.uploader.setText(bean.getCreate_person_name());
        // Shows only the first ten characters of create_date; the value must be non-null and at
        // least ten characters long, or substring throws.
        viewHolder.upload_date.setText(bean.getCreate_date().substring(0, 10));
        viewHolder.department.setText(bean.getDept_name());
        viewHolder.Approval_point.setText(bean.getApproval_point_desc());
        viewHolder.appendix_one.setText(bean.getFile_name());
        viewHolder.appendix_two.setText(bean.getFile_name2());
        viewHolder.appendix_three.setText(bean.getFile_name3());

        // Each attachment row's visibility is set on every bind from its file name, so a recycled
        // row never keeps visibility from an earlier item.
        viewHolder.linearlayout_fj1.setVisibility(TextUtils.isEmpty(bean.getFile_name()) ? View.GONE : View.VISIBLE);
        viewHolder.linearlayout_fj2.setVisibility(TextUtils.isEmpty(bean.getFile_name2()) ? View.GONE : View.VISIBLE);
        viewHolder.linearlayout_fj3.setVisibility(TextUtils.isEmpty(bean.getFile_name3()) ? View.GONE : View.VISIBLE);

        //附件点击事件
        viewHolder.appendix_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the attachment name does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onFtp1_Click(position, bean);
                }
            }
        });

        //附件点击事件
        viewHolder.appendix_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFtp2_Click(position, bean);
                }
            }
        });

        //附件点击事件
        viewHolder.appendix_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onFtp3_Click(position, bean);
                }
            }
        });
        return convertView;
    }

    /**
     * Callback for attachment taps, one method per attachment slot; each receives the adapter
     * position and the bean bound there at the time of binding.
     */
    public interface CircleItemClickListener {
        //附件点击事件
        void onFtp1_Click(int position, NonMainBusinessBean bean);

        void onFtp2_Click(int position, NonMainBusinessBean bean);

        void onFtp3_Click(int position, NonMainBusinessBean bean);
    }

    private CircleItemClickListener itemClickListener;

    /**
     * Caches one inflated row's views so rebinding skips findViewById; the linearlayout_fj fields
     * are the containers whose visibility follows each attachment name.
     */
    public class ViewHolder {
        TextView uploader;
        TextView upload_date;
        TextView department;
        TextView Approval_point;
        TextView appendix_one;
        TextView appendix_two;
        TextView appendix_three;

        LinearLayout linearlayout_fj1;
        LinearLayout linearlayout_fj2;
        LinearLayout linearlayout_fj3;
    }
}
