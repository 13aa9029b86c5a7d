/*
 * Adapts a list of attendance filing beans to list rows. Each row shows the record number, status
 * name, applicant name and report date behind fixed labels.
 */
package com.renrirex.commerceonline.sign;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class SignInformationAdapter extends BaseAdapter {
    /**
     * Held by reference: replaceDataList swaps in the caller's list, and addDataList appends to
     * whichever list is current.
     */
    private List<SignInformationBean> dataList;

    public SignInformationAdapter(List<SignInformationBean> dataList) {
        setDataList(dataList);

    }

    public void replaceDataList(List<SignInformationBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so that list must accept additions.
     */
    public void addDataList(List<SignInformationBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the view; use replaceDataList when the change must show on screen.
     */
    public void setDataList(List<SignInformationBean> dataList) {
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

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when none is recycled; its text views are cached in the tag so
        // later binds skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_information, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.attend_id = (TextView) convertView.findViewById(R.id.attend_id);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.user_id = (TextView) convertView.findViewById(R.id.user_id);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SignInformationBean bean = (SignInformationBean) getItem(position);
        viewHolder.attend_id.setText("考勤单号:" + bean.getAttend_id());
        viewHolder.status.setText("状态:" + bean.getStatus_name());
        viewHolder.user_id.setText("申请人:" + bean.getUser_name());
        // An empty or null report date shows just the label, instead of the text "null" that
        // concatenation would produce.
        if(TextUtils.isEmpty(bean.getReport_date())){
            viewHolder.apply_date.setText("报备日期:");
        }else {
            viewHolder.apply_date.setText("报备日期:" + bean.getReport_date());
        }
        return convertView;
    }

    public class ViewHolder {
        TextView attend_id;
        TextView status;
        TextView user_id;
        TextView apply_date;
    }

}
