/*
 * Backs a customer list with a simple row: name, company, avatar and a contact button, with no
 * letter header or selection mark. The SectionIndexer methods still map rows to the character
 * codes of their sort letters and back. Rows are recycled through a ViewHolder in the view tag.
 * Tapping the contact area calls the OnCloseKeyInputListener if one is set, then shows the contact
 * popup or a toast.
 */
package com.renrirex.commerceonline.address.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.util.ImageUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CustomerSortAdapters extends BaseAdapter implements SectionIndexer {
    /**
     * Current data. It is replaced by updateListView and read again by the click listeners when
     * they fire.
     */
    private List<Customer> list = null;
    private Activity mContext;
    private CharacterParser characterParser;
    private OnHeadImageViewClickListener onHeadImageViewClickListener;
    private OnCloseKeyInputListener onCloseKeyInputListener;

    public void setOnHeadImageViewClickListener(OnHeadImageViewClickListener onHeadImageViewClickListener) {
        this.onHeadImageViewClickListener = onHeadImageViewClickListener;
    }

    public void setOnCloseKeyInputListener(OnCloseKeyInputListener listener) {
        this.onCloseKeyInputListener = listener;
    }

    public CustomerSortAdapters(Activity mContext, List<Customer> list) {
        this.mContext = mContext;
        this.list = list;
        characterParser = CharacterParser.getInstance();
    }


    /**
     * Replaces the list reference and notifies observers, so visible rows are rebound from the new
     * data.
     */
    public void updateListView(List<Customer> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        final Customer mContent = list.get(position);
        // When no recycled view is available, the row layout is inflated and the four child views
        // are cached in a holder stored as the tag. Otherwise the cached holder is reused.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.customers_adapter_item, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_company = (TextView) view.findViewById(R.id.tv_company);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //去掉名称开头的"1"
        String name = list.get(position).getName();
        // Needs a non-empty name, since substring(0, 1) throws on "". The stripped local copy is
        // used only to compare against the two fixed names below.
        if ("1".equals(name.substring(0, 1))) {
            name = name.substring(1);
        }
        viewHolder.tv_name.setText(list.get(position).getName());
        String grxx = "我的资料";
        String wdgx = "我的收藏";
        // Rows named grxx or wdgx, with or without a leading "1", hide the company line. Other
        // rows make it visible again, which a recycled view needs.
        if (grxx.equals(name) || wdgx.equals(name)) {
            viewHolder.tv_company.setVisibility(View.GONE);
        } else {
            viewHolder.tv_company.setVisibility(View.VISIBLE);
            viewHolder.tv_company.setText(list.get(position).getCompanyname());
        }

        // ImageUtil loads the avatar from getPicinfo into iv_icon; none of the listener callbacks
        // do anything.
        ImageUtil.getInstance(mContext).loadImage(list.get(position).getPicinfo(), viewHolder.iv_icon, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
            }
        });
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.mx_default_icon_avatar)
                .showImageOnFail(R.drawable.mx_default_icon_avatar)
                .build();


        // This final copy serves as the anchor view for the popup shown on click.
        final LinearLayout iv_contact = viewHolder.ll_contact;
        viewHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onCloseKeyInputListener != null) {
                    onCloseKeyInputListener.onCloseKeyInput();
                }
                //判断有无联系方式
                if (TextUtils.isEmpty(list.get(position).getMobile()) && TextUtils.isEmpty(list.get(position).getPhone()) && TextUtils.isEmpty(list.get(position).getEmail())) {
                    Toast.makeText(mContext,"该联系人没有联系方式！",Toast.LENGTH_LONG).show();
                    return;
                } else {
                    PopupWindowUtils.showPopupWindow_customs(mContext, iv_contact, list.get(position));
                }
            }
        });

        return view;

    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position) {
        // Returns the raw char code of the first sort letter, for example 65 for "A". An empty
        // sort string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // Scans from the top and returns the first row whose upper-cased sort letter equals the
        // code, or -1 if none does.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 提取英文的首字母，非英文字母用#代替。
     *
     * @param str
     * @return
     */
    private String getAlpha(String str) {
        // Trims the string, then upper-cases its first character and keeps it if it is A to Z;
        // anything else becomes "#". A string that is empty after trimming throws.
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }

    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static final class ViewHolder {
        ImageView iv_icon;
        LinearLayout ll_contact;
        TextView tv_name;
        TextView tv_company;
    }

    public interface OnHeadImageViewClickListener {
        void onClick(int position);
    }

    public interface OnCloseKeyInputListener {
        void onCloseKeyInput();
    }

    public class MyImageDownLoader extends BaseImageDownloader {
        public MyImageDownLoader(Context context) {
            super(context);
        }

        @Override
        protected InputStream getStreamFromOtherSource(String imageUri, Object extra) throws IOException {
            return super.getStreamFromOtherSource(imageUri, extra);
        }
    }

}
