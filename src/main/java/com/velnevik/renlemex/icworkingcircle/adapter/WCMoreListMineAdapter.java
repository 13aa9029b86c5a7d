/*
 * Fills rows of working circles with a name and an action button whose taps go to mListener with
 * the row's position and current item. Row 0 hides the button and shows no icon. Later rows show
 * the button, plus the private icon unless permissionType is 1. Unlike the all-or-mine adapter,
 * the button's text and background are left as the layout sets them.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;

import java.util.List;

/*************************************************
 * <p/>
 * 我的工作圈
 * <p/>
 **************************************************/
public class WCMoreListMineAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<WCSelectBean> dataList;
    private WCAdapterItemOperate mListener; //退出/加入工作圈接口

    public WCMoreListMineAdapter(Context context, List<WCSelectBean> dataList, WCAdapterItemOperate mListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        this.mListener = mListener;
    }

    public void setData(List<WCSelectBean> wcList) {
        this.dataList = wcList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There is no null check, so setData and the constructor must be given a list.
        return dataList.size();
    }

    @Override
    public WCSelectBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wc_more_list_item, parent, false);
            holde = new ViewHolde(convertView);
        } else {
            // A recycled view without a ViewHolde tag is replaced by a newly inflated one.
            holde = (ViewHolde) convertView.getTag();
            if (holde == null) {
                convertView = mInflater.inflate(R.layout.wc_more_list_item, parent, false);
                holde = new ViewHolde(convertView);
            }
        }

        if (holde != null) {
            holde.bindData(getItem(position),position);
            // The tapped item is looked up when the tap happens, and mListener comes only from the
            // constructor.
            holde.quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.operate(position, getItem(position));
                    }
                }
            });
        }
        return convertView;
    }

    class ViewHolde {
        ImageView head; //头像
        TextView name;  //名称
        Button quit;    //操作按钮

        ViewHolde(View convertView) {
            head = (ImageView) convertView.findViewById(R.id.wc_more_list_head_iv);
            name = (TextView) convertView.findViewById(R.id.wc_more_list_wcname_tv);
            quit = (Button) convertView.findViewById(R.id.wc_more_list_quit_btn);
            convertView.setTag(this);
        }

        void bindData(WCSelectBean data,int position) {
            if (data == null)
                return;

            if(position>0){
            quit.setVisibility(View.VISIBLE);
            // Only 1 removes the icon; any other value shows the private icon bounded to its
            // minimum size.
            switch (data.permissionType){
                case 1:
                    name.setCompoundDrawables(null, null, null, null);
                    break;
                default:
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.wc_private_wc_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    name.setCompoundDrawables(null, null, drawable, null);
                    break;
            }
            }else{
                // Rows after 0 set the button back to VISIBLE in the branch above.
                quit.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.wc_private_wc_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                name.setCompoundDrawables(null, null, null, null);
            }
            // The name is set for every row, row 0 included.
            name.setText(data.wcName);
        }
    }
}
