/*
 * Backs an alphabetically grouped customer list: each row can show a letter header, a selection
 * mark, name, company, avatar and a contact button. Grouping follows each Customer's sort letters.
 * getSectionForPosition maps a row to the character code of its first sort letter, and
 * getPositionForSection finds the first row with that code, so the list handed to the constructor
 * or updateListView is expected to be ordered by those letters already. Tapping a contact area
 * first calls the registered OnCloseKeyInputListener, then shows a contact popup or a toast.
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class CustomerSortAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Current data. It is replaced as a whole by updateListView and read again by the row click
     * listeners when they fire.
     */
    private List<Customer> list = null;
    private Activity mContext;
    private CharacterParser characterParser;
    private OnHeadImageViewClickListener onHeadImageViewClickListener;
    /**
     * Optional; when it is null, the contact click skips the keyboard step.
     */
    private OnCloseKeyInputListener onCloseKeyInputListener;

    public void setOnHeadImageViewClickListener(OnHeadImageViewClickListener onHeadImageViewClickListener) {
        this.onHeadImageViewClickListener = onHeadImageViewClickListener;
    }

    public void setOnCloseKeyInputListener(OnCloseKeyInputListener listener) {
        this.onCloseKeyInputListener = listener;
    }

    public CustomerSortAdapter(Activity mContext, List<Customer> list) {
        this.mContext = mContext;
        this.list = list;
        characterParser = CharacterParser.getInstance();
    }


    /**
     * Swaps in the new list reference and notifies observers, so the list view rebuilds its
     * visible rows from it.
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
        // Recycled rows keep the state of their previous item, so every visibility and drawable
        // below is set on both branches of each check.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.contacts_contact_item, null);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.tv_company = (TextView) view.findViewById(R.id.tv_company);
            viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            viewHolder.iv_xuan = (ImageView)view.findViewById(R.id.iv_xuan);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
            viewHolder.iv_contact = (ImageView) view.findViewById(R.id.iv_contact);
            viewHolder.ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);
            viewHolder.ll_catalog = (LinearLayout) view.findViewById(R.id.ll_catalog);
            viewHolder.cc=(LinearLayout)view.findViewById(R.id.cc);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // 根据position获取分类的首字母的char ascii值
        int section = getSectionForPosition(position);
        // 如果当前位置等于该分类首字母的Char的位置，则认为是第一个出现的
        if (position == getPositionForSection(section)) {
            // The header shows only on the first row of a group. With sort letters A, A, B the
            // sections are 65, 65 and 66: row 1 maps back to row 0 and hides its header, while row
            // 2 maps to itself and shows it.
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.cc.setVisibility(View.VISIBLE);
            // The header text is the first character of characterParser.getSelling of the name,
            // upper-cased; a leading "1" is shown as a star instead.
            String selling = characterParser.getSelling(mContent.getName()).substring(0, 1).toUpperCase();
            if ("1".equals(selling)) {
                selling = "☆";
            }
            viewHolder.tvLetter.setText(selling);
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
            viewHolder.cc.setVisibility(View.GONE);
        }
        //判断是否显示选择框
        if (!("").equals(list.get(position).getXuan_yes_f())){
            // A flag of "0" shows the unchecked radio drawable and "1" shows the pressed one.
            // Null, empty or any other value hides the mark.
            if ("0".equals(list.get(position).getXuan_yes_f())&&list.get(position).getXuan_yes_f() != null && !"".equals(list.get(position).getXuan_yes_f())){
                viewHolder.iv_xuan.setBackground(mContext.getResources().getDrawable(R.drawable.radio));
                viewHolder.iv_xuan.setVisibility(View.VISIBLE);
            }else if ("1".equals(list.get(position).getXuan_yes_f())&&list.get(position).getXuan_yes_f() != null && !"".equals(list.get(position).getXuan_yes_f())){
                viewHolder.iv_xuan.setBackground(mContext.getResources().getDrawable(R.drawable.radio_press));
                viewHolder.iv_xuan.setVisibility(View.VISIBLE);
            }else{
                viewHolder.iv_xuan.setVisibility(View.GONE);
            }
        }else{
            viewHolder.iv_xuan.setVisibility(View.GONE);
        }
        //去掉名称开头的"1"
        String name = list.get(position).getName();
        // Needs a non-empty name, since substring(0, 1) throws StringIndexOutOfBoundsException on
        // "". Only the local copy loses its leading "1"; it is used just to spot the two fixed
        // entry names.
        if ("1".equals(name.substring(0, 1))) {
            name = name.substring(1);
        }
        viewHolder.tv_name.setText(list.get(position).getName());
        String grxx = "我的资料";
        String wdgx = "我的收藏";
        // The two fixed names in grxx and wdgx hide the company line, and every other row shows
        // getCompanyname. A stored name that is "1" followed by one of them still matches after
        // the strip.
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

        // This final copy lets the anonymous listener use the contact area as the popup anchor.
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
        // Returns the first sort letter's char code unchanged, so "B" gives 66. An empty sort
        // string throws.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        // A linear scan in which the first match wins, and -1 means no row starts with that code.
        // Each row's letter is upper-cased before it is compared.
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
        // Throws on a string that is empty after trimming. Digits and any character outside A to Z
        // after upper-casing map to "#".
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
        TextView tvLetter;
        LinearLayout ll_catalog;
        ImageView iv_icon;
        LinearLayout ll_contact;
        TextView tv_name;
        TextView tv_company;
        ImageView iv_contact;
        ImageView iv_xuan;
        LinearLayout cc;
    }

    public interface OnHeadImageViewClickListener {
        void onClick(int position);
    }

    public interface OnCloseKeyInputListener {
        void onCloseKeyInput();
    }

    /**
     * An image downloader whose other-source requests go straight through to BaseImageDownloader.
     */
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
