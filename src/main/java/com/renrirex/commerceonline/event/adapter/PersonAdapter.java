/*
 * Lists persons, each row showing a number, a name and a check mark; the rows use the same layout
 * as the department list. A tap does not change any state here; it only reports the row position
 * to a PersonsListener. The owner of the listener decides what checking means and must refresh the
 * adapter for the mark to change.
 */
package com.renrirex.commerceonline.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.PersonsBean;

import java.util.List;

public class PersonAdapter extends BaseAdapter {
    /**
     * This listener is optional. While it is null, taps on rows do nothing.
     */
    private PersonsListener personsListener;
    private List<PersonsBean> dataList;

    public PersonAdapter(List<PersonsBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<PersonsBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the caller's original list is changed as well.
     */
    public void addDatas(List<PersonsBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public PersonsListener getPersonsListener() {
        return personsListener;
    }

    public void setPersonsListener(PersonsListener personsListener) {
        this.personsListener = personsListener;
    }

    public List<PersonsBean> getDataList() {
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
    public long getItemId(int position) {
        // The position is used as the id, so ids do not survive a list replacement.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_transport_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.userid = (TextView) convertView.findViewById(R.id.userid);
            viewHolder.username = (TextView) convertView.findViewById(R.id.username);
            viewHolder.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonsBean data = (PersonsBean) getItem(position);
        viewHolder.userid.setText(data.getPers_no());
        viewHolder.username.setText(data.getPers_name());
        // The mark shows is_checed as it was at bind time. A change made by the listener appears
        // only after a redraw, such as replaceDataList or notifyDataSetChanged.
        viewHolder.img_gou.setVisibility(data.is_checed() ? View.VISIBLE : View.GONE);
        // The listener field is read when the click happens, not when the row is bound. A listener
        // set after binding therefore still receives taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (personsListener != null) {
                    personsListener.onPersonsChoose(position);
                }
            }
        });
        return convertView;
    }

    public void setDataList(List<PersonsBean> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        TextView userid;
        TextView username;
        ImageView img_gou;
    }

    /**
     * Receives the adapter position of the tapped row, which the owner can resolve through getItem
     * or getDataList.
     */
    public interface PersonsListener {
        void onPersonsChoose(int position);
    }
}
