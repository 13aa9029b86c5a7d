/*
 * Binds a list of public-account article beans to three row layouts, chosen by position. A single
 * article uses a plain card with title, time, summary and image. In a list of two or more, the
 * first row is a large top banner and the rest are small right-image rows. getView asks
 * getItemViewType for the type, inflates or reuses a view whose tag holds the matching holder,
 * then sets the bean and calls refresh. All holders share the adapter's context, image options and
 * sendTime, and the plain-card and top holders cast the context to Activity to read the screen
 * width.
 */
package com.velnevik.renlemex.cmp.message.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.service.bean.MessagePublicAccountBean;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PublicAccountContentAdapter extends BaseAdapter {
    
    /**
     * getViewTypeCount returns this count, and each type constant below must stay within 0 to 2 so
     * ListView can recycle views by type.
     */
    private final int VIEW_TYPE_COUNT = 3;
    private final int VIEW_TYPE_NOR = 0;
    private final int VIEW_TYPE_TOP = 1;
    private final int VIEW_TYPE_RIGHT = 2;

    private Context context;
    private LayoutInflater mMyAdapterInflater;
    private List<MessagePublicAccountBean> mItemArrayList;
    /**
     * Built only when a context is given. Images that fail to load show url_image_loading, loaded
     * images are cached in memory and on disk, and they are scaled to fill the view exactly.
     */
    private DisplayImageOptions options;
    /**
     * Every plain-card row shows this one value. It stays 0 until setSendTime is called, and 0
     * formats to an empty time string.
     */
    private long sendTime;
    
    /**
     * 构造函数 初始化上下文和数据
     * 
     * @param con con
     * @param data data
     */
    public PublicAccountContentAdapter( Context con,
        List<MessagePublicAccountBean> data) {
        context = con;
        mMyAdapterInflater = LayoutInflater.from(context);
        // The list is kept by reference, so the caller's later changes appear after
        // notifyDataSetChanged.
        mItemArrayList = data;
        if (con != null) {
            options = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.drawable.url_image_loading)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();
        }
    }
    
    /**
     * 设置ArrayList数据
     * 
     * @param mItemArrayList mItemArrayList
     */
    public void setmItemArrayList(List<MessagePublicAccountBean> mItemArrayList) {
        // A null list becomes an empty one, so getCount does not hit null after this call. This
        // method does not notify, so callers need notifyDataSetChanged for the list to redraw.
        if (mItemArrayList == null) {
            this.mItemArrayList = new ArrayList<MessagePublicAccountBean>();
        } else {
            this.mItemArrayList = mItemArrayList;
        }
    }

    public void setSendTime(long time) {
        this.sendTime = time;
    }
    
    
    @Override
    public int getCount() {
        return mItemArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
    
    @Override
    public int getItemViewType(int position) {
        // A list of three gives TOP for position 0 and RIGHT for positions 1 and 2. A list of one
        // gives NOR, and a null list also falls back to NOR.
        int type = VIEW_TYPE_NOR;
        if (null != mItemArrayList) {//两条及以上时首条为大图、其余为右侧小图，否则为单图
            if (mItemArrayList.size() > 1 ) {
                if (position == 0) {
                    type = VIEW_TYPE_TOP;
                } else {
                    type = VIEW_TYPE_RIGHT;
                }
            } else {
                type = VIEW_TYPE_NOR;
            }
        }

        return type;
    }
    
    /**
     * Rows are inflated with a null root, which lint flags. With no root, the layout's top-level
     * params are not applied, but child params stay for the holders to adjust.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any exception while binding is printed, and whatever convertView holds at that point is
        // returned.
        try{
            MessagePublicAccountBean data = mItemArrayList.get(position);
            int type = getItemViewType(position);
            // ListView passes a recycled view only from a row of the same type, so the tag cast
            // matches the holder made for that layout.
            switch (type) {
                case VIEW_TYPE_RIGHT:
                    RightViewHolder rightHolder;
                    if (null == convertView) {
                        convertView = mMyAdapterInflater
                        .inflate(R.layout.dataline_public_account_inner_item3, null);
                        rightHolder = new RightViewHolder(convertView);
                        convertView.setTag(rightHolder);
                    } else {
                        rightHolder = (RightViewHolder)convertView.getTag();
                    }
                    rightHolder.setBean(data);
                    rightHolder.refresh();
                        
                    break;
                case VIEW_TYPE_TOP:
                    TopViewHolder topHolder;
                    if (null == convertView) {
                        convertView = mMyAdapterInflater
                        .inflate(R.layout.dataline_public_account_inner_item, null);
                        topHolder = new TopViewHolder(convertView);
                        convertView.setTag(topHolder);
                    } else {
                        topHolder = (TopViewHolder)convertView.getTag();
                    }
                    topHolder.setBean(data);
                    topHolder.refresh();
                        
                    break;
                case VIEW_TYPE_NOR:
                    ViewHolder holder;
                    if (null == convertView) {
                        convertView = mMyAdapterInflater
                        .inflate(R.layout.dataline_public_account_inner_item2, null);
                        holder = new ViewHolder(convertView);
                        convertView.setTag(holder);
                    } else {
                        holder = (ViewHolder)convertView.getTag();
                    }
                    holder.setBean(data);
                    holder.refresh();
                        
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        
        return convertView;
    }
    
    /** viewholder */
    public class ViewHolder {
        
        TextView itemTitleTv;
        
        TextView itemTimeTv;
        
        TextView itemDesTv;
        ImageView itemIv;
        
        private MessagePublicAccountBean bean;
        public void setBean(MessagePublicAccountBean bean) {
            this.bean = bean;
        }
        public ViewHolder(View convertView){
            itemIv = (ImageView)convertView.findViewById(R.id.one_image);
            itemTitleTv = (TextView)convertView.findViewById(R.id.one_title);
            itemTimeTv = (TextView)convertView.findViewById(R.id.one_time);
            itemDesTv = (TextView)convertView.findViewById(R.id.one_des);
            // The image height becomes (screen width minus 60 dp) / 2. For example, a 1080-pixel
            // screen and a 180-pixel dip2px result give (1080-180)/2 = 450 pixels. The cast needs
            // the image's parent to be a LinearLayout.
            LinearLayout.LayoutParams imageps = (LinearLayout.LayoutParams)itemIv.getLayoutParams();
            int screenWidth = DisplayUtil.getWidthPixel((Activity)context);
            int width = DisplayUtil.dip2px(context, 60);
            imageps.height = (screenWidth - width)/2;
            itemIv.setLayoutParams(imageps);
        }
        public void refresh(){
            if (bean != null) {
                itemTitleTv.setText(bean.title);
                // Shows the adapter-wide sendTime, not a time taken from the bean.
                itemTimeTv.setText(getStringDayFormatResult(sendTime));
                itemDesTv.setText(bean.summary);
                // Passing the view lets the loader replace a pending load left from the row's
                // previous bean when the view is recycled.
                ImageLoader.getInstance().displayImage(bean.picUrl, itemIv, options);
            }
        }
    }
    
    public class TopViewHolder {
        RelativeLayout mLayout;
        TextView itemDesTv;
        ImageView itemIv;
        private MessagePublicAccountBean bean;
       
        public void setBean(MessagePublicAccountBean bean) {
            this.bean = bean;
        }
        
        public TopViewHolder(View convertView){
            itemIv = (ImageView)convertView.findViewById(R.id.image_top);
            itemDesTv = (TextView)convertView.findViewById(R.id.top_title);
            mLayout = (RelativeLayout)convertView.findViewById(R.id.top_layout);
            // Resizes the whole top layout, not just the image, to the same (screen width minus 60
            // dp) / 2 height as the plain card. The cast needs top_layout to sit inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mLayout.getLayoutParams();
            int screenWidth = DisplayUtil.getWidthPixel((Activity)context);
            int width = DisplayUtil.dip2px(context, 60);
            params.height = (screenWidth - width)/2;
            mLayout.setLayoutParams(params);
        }
        public void refresh() {
            if (bean != null) {
                itemDesTv.setText(bean.summary);
                ImageLoader.getInstance().displayImage(bean.picUrl, itemIv, options);
            }
        }
    }
    
    public class RightViewHolder{
        TextView itemDesTv;
        ImageView itemIv;
        private MessagePublicAccountBean bean;
        public void setBean(MessagePublicAccountBean bean) {
            this.bean = bean;
        }

        /**
         * Right-image rows keep the layout's own sizes; only top and plain rows are resized.
         */
        public RightViewHolder(View convertView){
            itemIv = (ImageView)convertView.findViewById(R.id.image_right);
            itemDesTv = (TextView)convertView.findViewById(R.id.right_des);
        }
        public void refresh() {
            if (bean != null) {
                itemDesTv.setText(bean.summary);
                ImageLoader.getInstance().displayImage(bean.picUrl, itemIv, options);
            }
        }
    }
    
    /**
     * 格式化时间：X月X日，非当年时前加X年
     */
    public String getStringDayFormatResult(long time){
        // Zero or negative times give an empty string.
        String result = "";
        if(time > 0){
            try{
                Date date = new Date(time);
                Calendar current = Calendar.getInstance();
                Calendar dateCalendar = Calendar.getInstance();
                dateCalendar.setTime(date);
                // The year prefix appears only when the time falls in a different calendar year
                // from now, both in the default time zone. Output is month 月 day 日 within the
                // current year, and year 年 month 月 day 日 otherwise.
                if(current.get(Calendar.YEAR) != dateCalendar.get(Calendar.YEAR)){
                    result = dateCalendar.get(Calendar.YEAR) + "年";
                }
                // getMonth is zero-based, hence the +1. An exception leaves the partly built
                // result, which is returned as is.
                result += (date.getMonth()+1)+"月"+date.getDate()+"日";
            }catch(Exception e){
                
            }
        }
        
        return result;
    }
}
