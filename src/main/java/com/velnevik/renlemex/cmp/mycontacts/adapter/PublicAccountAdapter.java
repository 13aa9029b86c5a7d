/*
 * Shows public accounts as list rows, each with a title, a description, an avatar and an optional
 * sort-key header. The list handed in is kept by reference, and a null list becomes an empty one.
 * getView reuses each row's ViewHolder from the view tag and fills it from the PublicAccountBean
 * at that position. Avatars load through Universal Image Loader, which shows the default drawable
 * while loading, for an empty URL and on failure.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.bean.PublicAccountBean;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @className：PublicAccountAdapter
 */
public class PublicAccountAdapter extends BaseAdapter {
    private Context context;
    private List<PublicAccountBean> dataList;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor. Memory and disk caching let rows scrolled back into view show
     * their avatars without fetching them again.
     */
    private DisplayImageOptions options;

    public PublicAccountAdapter(Context context, List<PublicAccountBean> dataList) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        setDataList(dataList);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mine_default_man)
                .showImageForEmptyUri(R.drawable.mine_default_man)
                .showImageOnFail(R.drawable.mine_default_man)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * Keeps the given list itself rather than a copy, and turns null into an empty list so
     * getCount never throws. It notifies the list on every call, including the first one made from
     * the constructor.
     */
    public void setDataList(List<PublicAccountBean> dataList) {
        if (dataList == null) {
            this.dataList = new ArrayList<PublicAccountBean>();
        } else {
            this.dataList = dataList;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {

        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its views stored in a ViewHolder tag. A recycled row reuses
        // the holder and is fully rebound below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment_public_account_item, null);
            holder = new ViewHolder();
            holder.personalIndex = (TextView) convertView.findViewById(R.id.personal_index);
            holder.itemSortLl = (LinearLayout) convertView.findViewById(R.id.item_contact_sort_ll);
            holder.headPicIv = (ImageView) convertView.findViewById(R.id.item_contact_head_img);
            holder.contentTv = (TextView) convertView.findViewById(R.id.message_fragment_content_tv);
            holder.titleTv = (TextView) convertView.findViewById(R.id.message_fragment_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PublicAccountBean bean = this.dataList.get(position);
        String title = bean.name;
        // An empty title is set to "" explicitly so that a recycled row does not keep the previous
        // account's title.
        if (!TextUtils.isEmpty(title)) {
            holder.titleTv.setText(title);
        } else {
            holder.titleTv.setText("");
        }

        // The sort header shows only for beans flagged showIndex. Otherwise it is hidden, so a
        // recycled row that showed it drops it.
        if (bean.showIndex) {
            holder.personalIndex.setText(bean.sortKey);
            holder.itemSortLl.setVisibility(View.VISIBLE);
        } else {
            holder.itemSortLl.setVisibility(View.GONE);
        }
        // The avatar URL comes from the account id, and the shared options supply the fallback
        // drawable.
        String url = ConfigUtil.getInst().getDownloadPublicNumHeadUrl(bean.id);
        ImageLoader.getInstance().displayImage(url, holder.headPicIv, options);
        // The description follows the same rule as the title: an empty value is set to "" so no
        // stale text remains.
        if (!TextUtils.isEmpty(bean.des)) {
            holder.contentTv.setText(bean.des);
        } else {
            holder.contentTv.setText("");
        }

        return convertView;
    }

    /**
     * Per-row view cache stored as the row tag.
     */
    class ViewHolder {
        TextView personalIndex;
        ImageView headPicIv;
        TextView titleTv;
        TextView contentTv;
        LinearLayout itemSortLl;
    }
}
