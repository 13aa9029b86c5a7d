/*
 * Displays device address-book contacts from a list of LocalContactBean, each row with a name,
 * phone number, photo and optional alphabet index bar. The photo is read synchronously from the
 * Contacts provider through the ContentResolver when the bean has a photoId above zero; otherwise
 * a default drawable is decoded. setmItems swaps the backing list but does not call
 * notifyDataSetChanged itself.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.bean.LocalContactBean;
import com.velnevik.renlemex.mycontacts.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalContactAdapter extends BaseAdapter {

    /**
     * Public and assignable from outside. After setmItems it is never null, which getCount relies
     * on.
     */
    public List<LocalContactBean> mItems;

    /**
     * A null list becomes a new empty list, so getCount and getView never see null.
     */
    public void setmItems(List<LocalContactBean> list) {

        if (list == null) {
            mItems = new ArrayList<LocalContactBean>();
        } else {
            mItems = list;
        }

    }

    private Resources resources;
    private ContentResolver resolver;
    public Context context;
    public LayoutInflater inflater;

    public LocalContactAdapter(Context context, List<LocalContactBean> list) {
        // Runs first so mItems is set before anything else in the adapter uses it.
        setmItems(list);
        this.context = context;
        resources = context.getResources();
        resolver = context.getContentResolver(); // 内容解析者
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public LocalContactBean getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_local_contacts, null);
            holderView = new HolderView();
            holderView.mUserNameTv = (TextView) convertView.findViewById(R.id.contact_name_tv);
            holderView.mPhoneNumberTv = (TextView) convertView.findViewById(R.id.contact_num_tv);
            holderView.personalIndex = (TextView) convertView.findViewById(R.id.personal_index);
            holderView.imageView = (ImageView) convertView.findViewById(R.id.contact_image_iv);
            holderView.itemSortLl = (LinearLayout) convertView.findViewById(R.id.item_contact_sort_ll);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // 加载头像
        Bitmap photo;

        // A photoId above zero marks a contact with a stored photo. The stream is opened by
        // contactId, not photoId, and decoded on the UI thread at every bind, without caching. A
        // null stream yields a null bitmap, which leaves the image view empty.
        if (mItems.get(position).photoId > 0) {
            // 记录联系人对应的Photo
            Uri uri = ContentUris
                    .withAppendedId(ContactsContract.Contacts.CONTENT_URI, mItems.get(position).contactId);
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
            try {
                photo = BitmapFactory.decodeStream(input);
            } finally {
                // Closing in finally releases the provider stream even if decoding throws. A close
                // failure is ignored.
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } else {
            // 默认头像
            photo = BitmapFactory.decodeResource(resources, R.drawable.mine_default_man);
        }

        holderView.imageView.setImageBitmap(photo);
        // 向HolderView中设置数据
        holderView.mUserNameTv.setText(mItems.get(position).name);
        holderView.mPhoneNumberTv.setText(mItems.get(position).phoneNumber);

        // Position 0 always shows its sort-key bar, so the list starts with a header whatever its
        // showIndex is. Later rows depend on showIndex, and the else branch hides the bar on
        // recycled rows.
        if (position == 0 || mItems.get(position).showIndex) {
            holderView.personalIndex.setText(mItems.get(position).sortKey);
            holderView.itemSortLl.setVisibility(View.VISIBLE);
        } else {
            holderView.itemSortLl.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views on the tag, so findViewById runs only when a row is inflated.
     */
    public class HolderView {
        public LinearLayout itemSortLl;
        public TextView personalIndex;
        public TextView mUserNameTv;
        public TextView mPhoneNumberTv;
        public ImageView imageView;
    }
}
