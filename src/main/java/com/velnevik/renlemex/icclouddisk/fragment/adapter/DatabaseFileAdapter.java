/*
 * Fills the rows of a ListView from FileBean.RowsEntity items; each row from
 * database_listview_item shows only the entry's name. Recycled rows are reused through a
 * ViewHolder kept in the view tag, and setData swaps the list and notifies the attached view to
 * rebuild.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;

import java.util.List;

public class DatabaseFileAdapter extends BaseAdapter{

    private Context mContext;
    /**
     * Held by reference and must be non-null, because getCount, getItem and getView read it
     * directly.
     */
    private List<FileBean.RowsEntity> mRowsEntityList;
    private LayoutInflater mInflater;

    public DatabaseFileAdapter(Context context, List<FileBean.RowsEntity> list){

        mContext = context;
        mRowsEntityList = list;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<FileBean.RowsEntity> fileList){
        mRowsEntityList = fileList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRowsEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mRowsEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item after setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new row is inflated only when no recycled view is offered; otherwise its cached holder
        // is read back and its name text is set again.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.database_listview_item,null);
            holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position);
        holder.mFileName.setText(rowsEntity.getName());
        return convertView;
    }

    public static class ViewHolder{
        TextView mFileName;
    }
}
