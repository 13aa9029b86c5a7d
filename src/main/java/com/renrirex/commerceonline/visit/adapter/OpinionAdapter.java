/*
 * Lists review opinions: each row shows a reviewer name, an optional review date, the advice text
 * and a wrapping set of user-name chips built at bind time. Rows are reused through a ViewHolder
 * tag. On each bind the chip container is cleared before new TextViews from createTextView are
 * added. setDataList swaps the list and redraws.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.view.WrapViewLayout;
import com.renrirex.commerceonline.yhyb.entity.ReviewUserInfo;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.List;

public class OpinionAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and read on every getCount and getView call, so it must not be null.
     */
    private List<OpinionsInfo> dataList;

    public OpinionAdapter(Context context, List<OpinionsInfo> dataList) {
        this.dataList = dataList;
        this.context = context;
        setDataList(dataList);
    }

    public void setDataList(List<OpinionsInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates with the constructor's context rather than the parent's, so that context's
            // theme styles the rows.
            convertView = LayoutInflater.from(context).inflate(R.layout.opinion_ltem, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.opinion_name_tv);
            viewHolder.time = (TextView) convertView.findViewById(R.id.opinion_time_tv);
            viewHolder.content = (TextView) convertView.findViewById(R.id.opinion_content_tv);
            viewHolder.userLayout = (RelativeLayout) convertView.findViewById(R.id.userLayout);
            viewHolder.wrapViewLayout = (WrapViewLayout) convertView.findViewById(R.id.wrapLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OpinionsInfo data = dataList.get(position);
        viewHolder.name.setText(data.getTaster_name());
        // An empty review date hides the time field; the date must not be null, since equals is
        // called on it.
        if (data.getReview_date().equals("")) {
            viewHolder.time.setVisibility(View.GONE);
        } else {
        // VISIBLE is needed because a recycled row may have hidden the field for an earlier
        // record.
        viewHolder.time.setVisibility(View.VISIBLE);
        viewHolder.time.setText(data.getReview_date());
        }
        viewHolder.content.setText(data.getReview_advice());
        // Clearing first is needed because a recycled row still holds the previous record's chips,
        // which would otherwise pile up.
        viewHolder.wrapViewLayout.removeAllViews();
        // The taster list must not be null; an empty list hides the whole user area, and each name
        // gets its own chip, so three names give three chips.
        if (data.getTaster().size() > 0){
            viewHolder.userLayout.setVisibility(View.VISIBLE);
            for(ReviewUserInfo userInfo:data.getTaster()){
                TextView textView = createTextView();
                textView.setText(userInfo.getTaster_name());
                viewHolder.wrapViewLayout.addView(textView);
            }
        }else{
            viewHolder.userLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Builds one centered chip with 14sp text, the gray circle background and the dark text color.
     * Its padding is 20dp on the sides and 4dp above and below, each converted by
     * DisplayUtil.dip2px before setPadding.
     */
    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackgroundResource(R.drawable.visit_user_circle_gray_shape);
        textView.setTextColor(context.getResources().getColor(R.color.customer_visit_text_dark));
        textView.setGravity(Gravity.CENTER);
        int verticalPadding=DisplayUtil.dip2px(context,4);
        int horzontalPadding=DisplayUtil.dip2px(context,20);
        textView.setPadding(horzontalPadding,verticalPadding,horzontalPadding,verticalPadding);
        return textView;
    }

    public class ViewHolder {
        TextView name;
        TextView time;
        TextView content;
        RelativeLayout userLayout;
        WrapViewLayout wrapViewLayout;
    }
}
