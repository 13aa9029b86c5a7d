/*
 * Backs a list of company beans, one text row each showing the full company name. When a bean's
 * colours flag is "1", the whole row is painted with the highlight colour; otherwise it is white.
 * Views are reused through a ViewHolder stored in the row tag. Taps on the name are passed to the
 * listener from the constructor, with the row position in the tapped view's tag.
 */
package com.renrirex.commerceonline.navigation.switchacttvity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.navigation.switchacttvity.bean.companyList;

import java.util.List;

public class SwitchsAdapters extends BaseAdapter implements View.OnClickListener {

    List<companyList> companyList;
    private LayoutInflater inflater;
    private Context context;
    private MyClickListeners mListener;

    public SwitchsAdapters(Context context, List<companyList> companyList, MyClickListeners listener) {
        this.context = context;
        this.companyList = companyList;
        this.inflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public int getCount() {
        return companyList.size();
    }

    @Override
    public companyList getItem(int position) {
        return companyList.get(position);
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
            // Unlike the zone rows, this layout has no marker view, so the only highlight is the
            // row background.
            convertView = inflater.inflate(R.layout.switch_items, null);
            viewHolder.tv_org_name = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(viewHolder);
        } else {
            // A reused row brings its holder with it, which avoids looking up the text view again.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_org_name.setText(companyList.get(position).getCompanyFullName());
        // Only the exact string "1" selects the highlight colour; a null flag throws
        // NullPointerException here.
        if (companyList.get(position).getColors().equals("1")){
            convertView.setBackgroundColor(context.getResources().getColor(R.color.xcv));
        }else{
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // The tag is rewritten on every bind so a recycled row reports its current position, not
        // the one it showed before.
        viewHolder.tv_org_name.setOnClickListener(this);
        viewHolder.tv_org_name.setTag(position);
        return convertView;
    }

    public class ViewHolder {
        TextView tv_org_name;
    }

    public interface MyClickListeners {
        void clickListeners(View v);
    }

    @Override
    public void onClick(View v) {
        // Forwards the tapped view, which carries the row position in its tag.
        mListener.clickListeners(v);
    }
}
