/*
 * Shows uploaded visit reports as numbered rows with customer, submitter and submit date, reusing
 * row views through a ViewHolder tag. Every row's attachment label is the fixed text "走访报告.pdf".
 * Tapping that label or the delete icon passes the record to the optional ItemClickListener, which
 * decides what to open or remove. The list is replaced with replaceDataList or extended in place
 * with addDatas.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.MyUploadInfo;

import java.util.List;

public class MyUploadAdapter extends BaseAdapter {

    /**
     * Held by reference; addDatas appends into it, so it must be non-null and mutable.
     */
    private List<MyUploadInfo> dataList;
    private ItemClickListener itemClickListener;


    public MyUploadAdapter(List<MyUploadInfo> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<MyUploadInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDatas(List<MyUploadInfo> dataList) {
        // Mutates the caller's list directly and then redraws.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_upload_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.index = (TextView) convertView.findViewById(R.id.index);
            viewHolder.gmcustomer_tv = (TextView) convertView.findViewById(R.id.gmcustomer_tv);
            viewHolder.submit_person_name = (TextView) convertView.findViewById(R.id.submit_person_name);
            viewHolder.submit_date = (TextView) convertView.findViewById(R.id.submit_date);
            viewHolder.appendix_one = (TextView) convertView.findViewById(R.id.appendix_one);
            viewHolder.delete_img = (ImageView) convertView.findViewById(R.id.delete_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyUploadInfo myUploadInfo = (MyUploadInfo) getItem(position);
        // The row number is 1-based, so position 0 shows "1".
        viewHolder.index.setText(String.valueOf(position + 1));
        // Set on every bind, and the text is the same for every record.
        viewHolder.appendix_one.setText("走访报告.pdf");
        viewHolder.gmcustomer_tv.setText(myUploadInfo.getUser_name_zf());
        viewHolder.submit_date.setText(myUploadInfo.getSubmit_person_data());
        viewHolder.submit_person_name.setText(myUploadInfo.getSubmit_person_name());
        // Attached again on every bind, so a recycled row reports its current position and record;
        // with no listener set, taps do nothing.
        viewHolder.delete_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(position, myUploadInfo);
                }

            }
        });

        // Only the record is passed for viewing; the position is not needed there.
        viewHolder.appendix_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLookPdfClick(myUploadInfo);
                }

            }
        });


        return convertView;
    }

    /**
     * Assigns without notifying; replaceDataList adds the redraw.
     */
    public void setDataList(List<MyUploadInfo> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        TextView index;
        TextView gmcustomer_tv;
        TextView submit_person_name;
        TextView submit_date;
        TextView appendix_one;
        ImageView delete_img;
    }


    /**
     * Callbacks the host uses to delete a row or to open its PDF.
     */
    public interface ItemClickListener {

        void onDeleteClick(int position, MyUploadInfo data);

        void onLookPdfClick(MyUploadInfo data);
    }


}
