/*
 * Backs a list of zone beans, showing each zone name in a fixed text colour. A row whose colours
 * flag is "1" gets a highlighted background and a coloured marker view; every other row has both
 * set to white. Rows are recycled through a ViewHolder kept in the row's tag. A tap on the name
 * text goes to the listener passed to the constructor, and the tapped view's tag holds the row
 * position so the receiver can look up the item.
 */
package com.renrirex.commerceonline.navigation.switchacttvity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.navigation.switchacttvity.bean.data;

import java.util.List;

public class SwitchsAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * The constructor assigns the caller's list as is, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    List<data> data;
    private LayoutInflater inflater;
    private Context context;
    private MyClickListener mListener;

    public SwitchsAdapter(Context context, List<data> data, MyClickListener listener) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public data getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.switch_item, null);
            viewHolder.tv_org_name = (TextView) convertView.findViewById(R.id.textview);
            viewHolder.ff = (TextView) convertView.findViewById(R.id.ff);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in its tag, so the findViewById lookups
            // run only once per inflated row.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_org_name.setText(data.get(position).getZoneName());
        viewHolder.tv_org_name.setTextColor(context.getResources().getColor(R.color.heise));
        // The flag is compared as text, so only exactly "1" highlights; "0", "", or "01" all give
        // white. A null flag throws here because equals is called on it.
        if (data.get(position).getColors().equals("1")){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.business_item_bg));
            viewHolder.ff.setBackgroundColor(context.getResources().getColor(R.color.lvbmcolor));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.ff.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The listener and the position tag are reset on every bind because a recycled row may
        // last have shown another position; for example, row 3 ends up tagged with Integer 3.
        viewHolder.tv_org_name.setOnClickListener(this);
        viewHolder.tv_org_name.setTag(position);
        return convertView;
    }

    public class ViewHolder {
        TextView tv_org_name;
        TextView ff;
    }

    public interface MyClickListener {
        void clickListener(View v);
    }

    @Override
    public void onClick(View v) {
        // Each tap is handed unchanged to the single listener given at construction.
        mListener.clickListener(v);
    }
}
