/*
 * Draws each CustomContent as a news-style card: a publish time shortened against today's date, a
 * large category image and title, and one or two smaller entries. The category comes from
 * getCustomId, and the values "1" to "4" each choose fixed images and labels. Only "4" keeps the
 * second small entry visible. A new view is inflated for every row.
 */
package com.renrirex.commerceonline.customerInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.customerInfo.entity.CustomContent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomContentAdapter extends BaseListAdapter
{
    public CustomContentAdapter(Activity context, List<?> obj)
    {
        super(context, obj);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent)
    {
        // dataList comes from the base class; every element must be a CustomContent or this cast
        // throws.
        CustomContent cc=(CustomContent)dataList.get(position);
        View view= mInflater.inflate(R.layout.khda_ll_news_container,null);
        TextView tv_pubDate=(TextView)view.findViewById(R.id.tv_pubDate);
        ImageView iv_big=(ImageView)view.findViewById(R.id.iv_big);
        TextView tv_big_title=(TextView)view.findViewById(R.id.tv_big_title);
        LinearLayout layout=(LinearLayout)view.findViewById(R.id.ll_item1);
        TextView tv_new1=(TextView)view.findViewById(R.id.tv_new1);
        ImageView iv_new1=(ImageView)view.findViewById(R.id.iv_new1);
        LinearLayout ll_item2=(LinearLayout)view.findViewById(R.id.ll_item2);
        TextView tv_new2=(TextView)view.findViewById(R.id.tv_new2);
        ImageView iv_new2=(ImageView)view.findViewById(R.id.iv_new2);
        // The full time string is shown first and replaced only when one of the two date checks
        // below matches.
        tv_pubDate.setText(cc.getTime());
        Date currentTime = new Date();
        // Date.getYear() counts from 1900
        String year = String.valueOf(currentTime.getYear() + 1900);
        // Today's date in yyyy-MM-dd form, compared against the item's time string as a substring.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formatTime = formatter.format(currentTime);
        // Same day: keeps only the part after the first space, so "YYYY-MM-DD 09:30" shows
        // "09:30"; a time string without a space would make index 1 throw.
        if(cc.getTime() != null && cc.getTime().contains(formatTime)){
            String time = cc.getTime();
            tv_pubDate.setText(time.split(" ")[1]);
        }
        else if(cc.getTime() != null && cc.getTime().contains(year)){
            String time = cc.getTime();
            String str = time.substring(5);
            tv_pubDate.setText(str);
        }
        // Ids are compared as strings; a null id or any other value keeps the layout's default
        // images, text and both small entries.
        if(cc.getCustomId()!=null&&cc.getCustomId().equals(String.valueOf(4)))
        {
            iv_big.setImageResource(R.drawable.khda_swzc);
            tv_big_title.setText("商务政策");
            tv_new1.setText("交流活动");
            iv_new1.setImageResource(R.drawable.khda_jlhd);
            tv_new2.setText("交易价格");
            iv_new2.setImageResource(R.drawable.khda_jyjg);
        }
        else if(cc.getCustomId()!=null&&cc.getCustomId().equals(String.valueOf(1)))
        {
            iv_big.setImageResource(R.drawable.khda_da);
            tv_big_title.setText("档案");
            tv_new1.setText("责任对照");
            iv_new1.setImageResource(R.drawable.khda_zrdz);
            // Categories "1", "2" and "3" show a single small entry, so the second row is hidden.
            ll_item2.setVisibility(View.GONE);
        }
        else if(cc.getCustomId()!=null&&cc.getCustomId().equals(String.valueOf(2)))
        {
            iv_big.setImageResource(R.drawable.khda_swzc);
            tv_big_title.setText("客户价值");
            tv_new1.setText("交流活动");
            iv_new1.setImageResource(R.drawable.khda_jlhd);
            ll_item2.setVisibility(View.GONE);
        }
        else if(cc.getCustomId()!=null&&cc.getCustomId().equals(String.valueOf(3)))
        {
            iv_big.setImageResource(R.drawable.khda_cxdt);
            tv_big_title.setText("产销动态");
            tv_new1.setText("近期新闻");
            iv_new1.setImageResource(R.drawable.khda_jqxw);
            ll_item2.setVisibility(View.GONE);
        }
        return view;
    }
}
