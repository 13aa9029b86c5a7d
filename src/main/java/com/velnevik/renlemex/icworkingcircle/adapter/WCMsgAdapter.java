/*
 * Feeds a ListView with working-circle messages, choosing one of five row layouts for each item
 * from its type string. getItemViewType maps each WCMsgBean.type to a type code, getViewTypeCount
 * reports five codes, and getView inflates the matching layout and wraps it in the matching holder
 * view when no recycled row is given. On every bind the holder receives the current bean and
 * position, then the shared WCAdapterItemOperate, and then refreshView is called. Rows bound
 * before setWCAdapterItemOperate is called get a null handler until they are bound again. The list
 * passed to the constructor is kept by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.view.WCMsgActiveHolderView;
import com.velnevik.renlemex.icworkingcircle.view.WCMsgShareHolderView;
import com.velnevik.renlemex.icworkingcircle.view.WCMsgTaskHolderView;
import com.velnevik.renlemex.icworkingcircle.view.WCMsgTextHolderView;
import com.velnevik.renlemex.icworkingcircle.view.WCMsgVoteHolderView;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;

import java.util.ArrayList;
import java.util.List;

public class WCMsgAdapter extends BaseAdapter {

    /**
     * Backing list: the constructor stores the caller's list itself, or a new empty list when
     * given null, so it is not null after construction.
     */
    private List<WCMsgBean> items;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Handler handed to every holder on each bind; it is null until setWCAdapterItemOperate is
     * called.
     */
    private WCAdapterItemOperate wcAdapterItemOperate;
    /**
     * Row type codes returned by getItemViewType; they must stay in the range 0 to TYPE_COUNT - 1
     * because ListView uses them to index its pools of recycled views.
     */
    private final int typeText = 0;
    private final int typeTask = 1;
    private final int typeActive = 2;
    private final int typeVote = 3;
    private final int typeShare = 4;
    /**
     * Must equal the number of distinct codes above, since getViewTypeCount returns it.
     */
    private final int TYPE_COUNT = 5;

    public WCMsgAdapter(Context context, List<WCMsgBean> items) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        if(items == null) {
            this.items = new ArrayList<>();
        } else {
            this.items = items;
        }
    }

    /**
     * 设置业务处理类
     * @param wcAdapterItemOperate
     */
    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public WCMsgBean getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so an id does not follow its item when the list is
        // reordered.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // ListView only offers a convertView that was created for the same view type, so each
        // branch can cast the recycled tag to its own holder class.
        switch (getItemViewType(position)) {
            case typeTask:{
                WCMsgTaskHolderView holderView = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_main_wc_list_item_task, null);
                    // The holder is built around the new row with the current bean, which
                    // setWCBean below sets again on every bind, whether the row is new or
                    // recycled.
                    holderView = new WCMsgTaskHolderView(mContext, convertView, getItem(position), position);
                    convertView.setTag(holderView);
                } else {
                    holderView = (WCMsgTaskHolderView) convertView.getTag();
                }
                // 设置实体类对象
                holderView.setWCBean(getItem(position), position);
                // 设置业务处理对象
                holderView.setWCAdapterItemOperate(wcAdapterItemOperate);
                // refreshView runs last, after both the bean and the handler are set, so it draws
                // from the current item.
                holderView.refreshView();
            }
                break;
            case typeActive:{
                WCMsgActiveHolderView holderView = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_main_wc_list_item_active, null);
                    holderView = new WCMsgActiveHolderView(mContext, convertView, getItem(position), position);
                    convertView.setTag(holderView);
                } else {
                    holderView = (WCMsgActiveHolderView) convertView.getTag();
                }
                // 设置实体类对象
                holderView.setWCBean(getItem(position), position);
                // 设置业务处理对象
                holderView.setWCAdapterItemOperate(wcAdapterItemOperate);
                holderView.refreshView();
            }
                break;
            case typeVote:{
                WCMsgVoteHolderView holderView = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_main_wc_list_item_vote, null);
                    holderView = new WCMsgVoteHolderView(mContext, convertView, getItem(position), position);
                    convertView.setTag(holderView);
                } else {
                    holderView = (WCMsgVoteHolderView) convertView.getTag();
                }
                // 设置实体类对象
                holderView.setWCBean(getItem(position), position);
                // 设置业务处理对象
                holderView.setWCAdapterItemOperate(wcAdapterItemOperate);
                holderView.refreshView();
            }
                break;
            case typeShare:{
                WCMsgShareHolderView holderView = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_main_wc_list_item_share, null);
                    holderView = new WCMsgShareHolderView(mContext, convertView, getItem(position), position);
                    convertView.setTag(holderView);
                } else {
                    holderView = (WCMsgShareHolderView) convertView.getTag();
                }
                // 设置实体类对象
                holderView.setWCBean(getItem(position), position);
                // 设置业务处理对象
                holderView.setWCAdapterItemOperate(wcAdapterItemOperate);
                holderView.refreshView();
            }
                break;
            // Text rows, and any code not listed above, use the plain message layout.
            case typeText:
            default:
            {
                WCMsgTextHolderView holderView = null;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.fragment_main_wc_list_item_msg, null);
                    holderView = new WCMsgTextHolderView(mContext, convertView, getItem(position), position);
                    convertView.setTag(holderView);
                } else {
                    holderView = (WCMsgTextHolderView) convertView.getTag();
                }
                // 设置实体类对象
                holderView.setWCBean(getItem(position), position);
                // 设置业务处理对象
                holderView.setWCAdapterItemOperate(wcAdapterItemOperate);
                holderView.refreshView();
            }
                break;
        }

        // Returns the new or recycled row, now bound to the item at this position.
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {

        // Starts at typeText, so a type string that is null or matches no MsgType value renders as
        // a text row; TextUtils.equals accepts null without throwing.
        int result = typeText;
        // The checks run in order and stop at the first match; both Share and ShareWeb map to
        // typeShare, so a ShareWeb item gets code 4 and the share layout.
        if(TextUtils.equals(MsgType.Task.getValue(),items.get(position).type)){
            //任务
            result =typeTask;
        }else if(TextUtils.equals(MsgType.Active.getValue(),items.get(position).type)){
            //活动
            result = typeActive;
        }else if(TextUtils.equals(MsgType.Vote.getValue(),items.get(position).type)){
            //投票
            result = typeVote;
        }else if(TextUtils.equals(MsgType.ShareWeb.getValue(),items.get(position).type)||
                TextUtils.equals(MsgType.Share.getValue(),items.get(position).type)){
            //外链，
            result = typeShare;
        }
        else {
            //文本
            result = typeText;
        }

        return result;
    }

    @Override
    public int getViewTypeCount() {
        // Five recycling pools, one for each code from 0 to 4.
        return TYPE_COUNT;
    }
}
