/*
 * Backs a grid of member cells built from a list of WCMemberBean. In admin mode the grid gets two
 * extra cells after the members: the first shows an add image and the second a delete image. For
 * those two positions getItem returns null, and getView uses that null to pick the icon cell. A
 * tap on a member's delete icon is passed to the listener with its position and item. setItemSize
 * makes every cell a square, and getView applies that size again to recycled cells.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMemberBean;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/*************************************************
 * <p/>
 * 工作圈成员GridView
 * <p/>
 **************************************************/
public class WCInfoMemberAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<WCMemberBean> dataList;
    /**
     * Gets operate(position, item) when the delete icon of a real member cell is tapped; if it is
     * null, taps do nothing.
     */
    private WCAdapterItemOperate mListener;//成员操作接口
    /**
     * Stays 0 until setItemSize is called; getView compares each cell's height against it.
     */
    private int mItemSize;
    /**
     * Starts as MATCH_PARENT in both directions; setItemSize replaces it with square params of
     * mItemSize.
     */
    private AbsListView.LayoutParams mItemLayoutParams;
    /**
     * Read in bindData; even when true, admin members never show the delete icon.
     */
    private boolean isShowDelete;//是否显示删除按钮
    /**
     * Controls the two extra cells in getCount and the null results of getItem.
     */
    private boolean isAdmin;//是否是管理员


    public WCInfoMemberAdapter(Context context, List<WCMemberBean> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        // Replaces the inflater taken from LayoutInflater.from a few lines up; getView uses this
        // one.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mItemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);//Item 宽高
    }

    public void setDataList(List<WCMemberBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }
    /**
     * Unlike isShowDelete, this does not call notifyDataSetChanged, so the extra cells show up on
     * the next refresh, for example through setDataList.
     */
    public void isAdmin(boolean isAdmin) {
        this.isAdmin = isAdmin;
    }
    public boolean getIsAdmin(){
        return isAdmin;
    }
    /**
     * Redraws so that every member cell decides again whether to show its delete icon.
     */
    public void isShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public boolean getIsShowDelete(){
        return isShowDelete;
    }



    public void setICWCDeleteMemberListener(WCAdapterItemOperate mListener) {
        this.mListener = mListener;
    }

    /**管理员模式下额外多出加入成员、删除成员两项**/
    @Override
    public int getCount() {
        // Example: 5 members in admin mode give 7 cells. A null or empty list gives 0 even for an
        // admin, so the add and delete cells appear only when there is at least one member.
        int count = 0;
        if (dataList == null || dataList.size() == 0) {
            count = 0;
        }
        if (dataList != null && dataList.size() > 0) {
            count = dataList.size();
            if(isAdmin){
                count = dataList.size()+2;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // In admin mode, positions at or past the list size return null to mark the add and delete
        // cells; otherwise the position goes straight to the list.
        return isAdmin? position<dataList.size()? dataList.get(position) : null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde holde = null;
        // A reused view normally carries its ViewHolde as its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wc_info_member_gridview_item, parent, false);
            holde = new ViewHolde(convertView);
        } else {
            holde = (ViewHolde) convertView.getTag();
            // A recycled view with no holder tag is dropped and a new one is inflated.
            if (holde == null) {
                convertView = mInflater.inflate(R.layout.wc_info_member_gridview_item, parent, false);
                holde = new ViewHolde(convertView);
            }
        }
        if (holde != null) {
            final Object item = getItem(position);
            // A null item can only be one of the two trailing admin cells.
            if (item != null) {
                if (item instanceof WCMemberBean)
                    holde.bindData((WCMemberBean) item);
            }else {

                // Example with 5 members: position 5 is the add cell and position 6 is the delete
                // cell.
                if(position == dataList.size()){
                    holde.onAddMemberOrDeleteMember(R.drawable.wc_settinginfo_add_member_selector);
                }else {
                    holde.onAddMemberOrDeleteMember(R.drawable.wc_settinginfo_delete_member_selector);
                }
            }

            // The listener is set again on every bind because views are recycled. It captures this
            // call's position and item, so taps on the add and delete cells, whose item is null,
            // are not forwarded.
            holde.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null && item != null) {
                        mListener.operate(position, item);
                    }

                }
            });
        }
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // Before setItemSize runs, mItemSize is 0, so this applies the MATCH_PARENT params.
        if (lp.height != mItemSize) {
            convertView.setLayoutParams(mItemLayoutParams);
        }

        return convertView;
    }

    public void setItemSize(int columnWidth) {
        // If the width is unchanged it returns early, with no new params and no redraw. Otherwise
        // it builds columnWidth-by-columnWidth params and redraws.
        if (mItemSize == columnWidth) {
            return;
        } else {
            mItemSize = columnWidth;
            mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the cell's child views and stores itself as the view's tag so recycled views can skip
     * the lookups.
     */
    class ViewHolde {
        ImageView image;//头像
        TextView name;//名称
        RelativeLayout admin;//管理员标记
        ImageView delete;//删除按钮

        ViewHolde(View convertView) {
            image = (ImageView) convertView.findViewById(R.id.image_iv);
            name = (TextView) convertView.findViewById(R.id.wc_info_member_gridview_item_name_tv);
            admin = (RelativeLayout) convertView.findViewById(R.id.wc_info_member_gridview_item_admin_layout);
            delete = (ImageView) convertView.findViewById(R.id.checkmark_iv);
            convertView.setTag(this);
        }

        void bindData(WCMemberBean data) {
            //数据初始化
            admin.setVisibility(View.GONE);
            // Both markers are reset first because a recycled view may still show the state of an
            // admin member or an icon cell.
            delete.setVisibility(View.GONE);
            //赋值
            if(data != null){
                // Shown right away; Picasso then shows its placeholder and later the loaded head
                // image.
                image.setImageResource(R.drawable.default_error);
                name.setText(data.memberName);
                name.setVisibility(View.VISIBLE);
                if(isShowDelete)    delete.setVisibility(View.VISIBLE);
                // This check comes after the isShowDelete line, so admin members (isAdmin == 1)
                // always end up with the delete icon hidden.
                if(data.isAdmin == 1){
                    delete.setVisibility(View.GONE);    //Admin为1时  删除按钮设置为隐藏
                    admin.setVisibility(View.VISIBLE);
                }
                // The head URL is built from userId as a string; the image is resized to 48dp
                // square and center-cropped.
                Picasso.with(context)
                        .load(ConfigUtil.getInst().getDownloadContactHeadUrl(data.userId + ""))
                        .placeholder(R.drawable.mine_default_man)
                        .resize(DisplayUtil.dip2px(context, 48f), DisplayUtil.dip2px(context, 48f))
                        .centerCrop()
                        .into(image);
            }

        }

        /**
         * 为头像框设置加入成员/删除成员图片
         */
        void onAddMemberOrDeleteMember(int resourcesId) {
            //数据初始化
            admin.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the name's space in the layout.
            name.setVisibility(View.INVISIBLE);
            //赋值
            image.setImageResource(resourcesId);
        }
    }
}
