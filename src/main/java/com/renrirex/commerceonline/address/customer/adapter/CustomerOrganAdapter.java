/*
 * Feeds a list view with one row per CustomerOrgan entry, showing the company name and the
 * customer count. Rows are inflated once and recycled through a ViewHolder kept in the view tag,
 * so later getView calls only rebind the text.
 */
package com.renrirex.commerceonline.address.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class CustomerOrganAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in, so getCount and getView read whatever the list holds at the
     * time of each call.
     */
    private List<CustomerOrgan> CustomerOrgan;
    private LayoutInflater inflater;
    private Context context;

    public CustomerOrganAdapter(Context context, List<CustomerOrgan> CustomerOrgan) {
        this.context = context;
        this.CustomerOrgan = CustomerOrgan;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return CustomerOrgan.size();
    }

    @Override
    public CustomerOrgan getItem(int position) {
        return CustomerOrgan.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so an id belongs to a slot, not to an organization, and
        // changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are cached in a new ViewHolder stored as the tag; otherwise the holder is
        // read back from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.customer_organ_item, null);
            viewHolder.image_icon=(ImageView)convertView.findViewById(R.id.image_icon);
            viewHolder.tv_org_name=(TextView)convertView.findViewById(R.id.tv_org_name);
            viewHolder.tv_staff_count=(TextView)convertView.findViewById(R.id.tv_staff_count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_org_name.setText(CustomerOrgan.get(position).getCompanyname());
        // The count is concatenated with a counting suffix, so a count of 12 is shown as "12人".
        viewHolder.tv_staff_count.setText(CustomerOrgan.get(position).getCustomernum()+"人");
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.mx_default_icon_avatar)
                .showImageOnFail(R.drawable.mx_default_icon_avatar)
                .build();
        return convertView;
    }

    public class ViewHolder {
        ImageView image_icon;//机构头像
        TextView tv_org_name;//机构名称
        TextView tv_staff_count;//机构人数
    }
}
