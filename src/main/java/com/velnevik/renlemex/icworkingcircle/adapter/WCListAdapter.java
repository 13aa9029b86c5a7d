/*
 * Fills a list of working circles, one row per WCSelectBean showing its name. Rows whose wcId is
 * positive also show a member button, plus a private icon unless permissionType is 1. When the
 * member button is tapped, the adapter builds an Intent for WCSettingInfoActivity carrying wcId
 * and wcName. It hands that Intent with fixed values to wcAdapterItemOperate instead of starting
 * the activity itself.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCSettingInfoActivity;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作圈适配器
 */
public class WCListAdapter extends BaseAdapter {
    /**
     * The constructor overwrites this initial list, and getCount accepts a null one.
     */
    private List<WCSelectBean> dataList = new ArrayList<>();//数据集合
    private Context context;//上下文
    private LayoutInflater mInflater;//加载器
    private WCAdapterItemOperate wcAdapterItemOperate;//item操作接口


    public WCListAdapter(Context context,List<WCSelectBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    public void setWcAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }



    public void setDataList(List<WCSelectBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return this.dataList == null ?0:this.dataList.size();
    }

    @Override
    public WCSelectBean getItem(int position) {
        // No bounds or null check; callers stay within getCount.
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        if(convertView == null){
            // Inflated without a parent, so the row gets its layout params from the list.
            convertView = mInflater.inflate(R.layout.wc_list_item,null);
            holde = new ViewHolde();
            holde.mWCName = (TextView) convertView.findViewById(R.id.wc_name_tv);   //工作圈名称
            holde.mWCMember = (ImageView) convertView.findViewById(R.id.wc_menber_iv);   //成员操作按钮
            convertView.setTag(holde);
        }else{
            holde = (ViewHolde) convertView.getTag();
        }

        // Both branches set the icon and the button visibility because rows are recycled. Rows
        // with wcId 0 or below hide the button and clear the icon.
        if(getItem(position).wcId>0){
            holde.mWCMember.setVisibility(View.VISIBLE);
            // Only 1 removes the icon; every other value, 0 included, shows the private icon.
            switch(getItem(position).permissionType){
                case 1: //公用 public, 0:私有
                    holde.mWCName.setCompoundDrawables(null, null, null, null);
                    break;
                default:
                    Drawable drawable = context.getResources().getDrawable(R.drawable.wc_private_wc_icon);
                    // setCompoundDrawables draws using the drawable's own bounds, so they are set
                    // from its minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holde.mWCName.setCompoundDrawables(null, null, drawable, null);
                    break;
            }
        }else{

            holde.mWCName.setCompoundDrawables(null, null, null, null);
            holde.mWCMember.setVisibility(View.GONE);
        }


        holde.mWCName.setText(getItem(position).wcName);
        // The item is looked up through getItem(position) when the tap happens, so it reflects the
        // list at that moment.
        holde.mWCMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WCSettingInfoActivity.class);
                intent.putExtra("wcId",getItem(position).wcId);
                intent.putExtra("wcName",getItem(position).wcName);
                // With no operate listener set, a tap builds the Intent and then drops it.
                if(wcAdapterItemOperate != null)
                wcAdapterItemOperate.operate(position, 17, intent, 506);
            }
        });
        return convertView;
    }

    class ViewHolde{
        TextView mWCName;
        ImageView mWCMember;
    }
}
