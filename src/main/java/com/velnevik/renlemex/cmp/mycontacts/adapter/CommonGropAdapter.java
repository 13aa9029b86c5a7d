/*
 * Binds ChatRoomVo entries to item_grop rows. Each row shows a chat head image that Picasso loads
 * from a URL keyed by chat id, the chat title, a group header and an optional sort-letter strip.
 * It follows the same setData / getView / view-holder pattern as CommonAdapter but keeps its own
 * nested CommonViewHolder, which looks up the same ids in this layout. Rows have no click handling
 * here.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * commongroup适配器
 */

public class CommonGropAdapter extends BaseAdapter {
    private List<ChatRoomVo> commmonData;
    private final Context mcontext;
    private LayoutInflater inflater;

    public CommonGropAdapter(Context context) {
        this.mcontext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<ChatRoomVo> commmonData) {
        this.commmonData = commmonData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commmonData == null ? 0 : commmonData.size();
    }

    @Override
    public Object getItem(int position) {
        // No null check, unlike getCount; callers should only ask for positions below getCount.
        return commmonData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder mCHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grop, null);
            mCHolder = CommonViewHolder.create(convertView);
            convertView.setTag(mCHolder);
        } else {
            mCHolder = (CommonViewHolder) convertView.getTag();
        }

        final ChatRoomVo vo = commmonData.get(position);
        // Row 0 is read on every bind to decide the header; the list is non-empty whenever getView
        // runs, since getCount is 0 otherwise.
        final ChatRoomVo firstEntity = commmonData.get(0);

        int defaultHeadImg = R.drawable.mine_default_man;
        // The URL is keyed by chat id; the default drawable covers both loading and failure.
        String headImageUrl = ConfigUtil.getInst().getDownloadChatHeadUrl(vo.getChatId());

        Picasso.with(mcontext).load(headImageUrl).placeholder(defaultHeadImg).error(defaultHeadImg).into(mCHolder.itemContactHeadImg);
        mCHolder.itemContactName.setText(vo.getTitle());

        // Group header is shown only on the first item
        if (firstEntity.getChatId()==vo.getChatId()) {

            // The test compares chat ids rather than positions, so a later row whose getChatId()
            // result is == to row 0's would also show the header.
            mCHolder.itemDepGroupLl.setVisibility(View.VISIBLE);
        } else {

            // Needed because recycled views keep the header visibility of the row they last
            // showed.
            mCHolder.itemDepGroupLl.setVisibility(View.GONE);
        }

        // The sort strip shows whenever the item's showIndex is true; the else hides it again on
        // recycled rows.
        if (vo.showIndex == true) {
            mCHolder.personalIndex.setText(vo.sortKey);
            mCHolder.itemSortLl.setVisibility(View.VISIBLE);
        } else {
            mCHolder.itemSortLl.setVisibility(View.GONE);
        }

        if (position < getCount() - 1) {
            String subsection = commmonData.get(position + 1).sortKey;
        }
        // The row's ChatRoomVo is kept under tag_first, leaving the plain tag free for the view
        // holder.
        convertView.setTag(R.id.tag_first, vo);

        return convertView;
    }

    //------------------ 公共viewholder

    public static class CommonViewHolder {
        public final TextView itemDepGroupTv;
        public final LinearLayout itemSortLl;
        public final TextView personalIndex;
        public final ImageView itemContactHeadImg;
        public final TextView itemContactName;
        public final TextView itemContactDep;
        public final TextView itemContactPosition;
        public final ImageButton itemContactPhone;
        public final LinearLayout itemDepGroupLl;

        private CommonViewHolder(TextView personalIndex, ImageView itemContactHeadImg, TextView itemContactName, TextView itemContactDep, TextView itemContactPosition, ImageButton itemContactPhone, TextView itemDepGroupTv, LinearLayout itemSortLl, LinearLayout itemDepGroupLl) {
            this.itemDepGroupTv = itemDepGroupTv;
            this.itemSortLl = itemSortLl;
            this.personalIndex = personalIndex;
            this.itemContactHeadImg = itemContactHeadImg;
            this.itemContactName = itemContactName;
            this.itemContactDep = itemContactDep;
            this.itemContactPosition = itemContactPosition;
            this.itemContactPhone = itemContactPhone;
            this.itemDepGroupLl = itemDepGroupLl;
        }

        /**
         * Finds the same nine ids that CommonAdapter's holder uses, but inside the item_grop
         * layout inflated by this adapter.
         */
        public static CommonViewHolder create(View rootView) {
            TextView personalIndex = (TextView) rootView.findViewById(R.id.personal_index);
            ImageView itemContactHeadImg = (ImageView) rootView.findViewById(R.id.item_contact_head_img);
            TextView itemContactName = (TextView) rootView.findViewById(R.id.item_contact_name);
            TextView itemContactDep = (TextView) rootView.findViewById(R.id.item_contact_dep);
            TextView itemContactPosition = (TextView) rootView.findViewById(R.id.item_contact_position);
            ImageButton itemContactPhone = (ImageButton) rootView.findViewById(R.id.item_contact_phone);
            TextView itemDepGroupTv = (TextView) rootView.findViewById(R.id.item_contact_dep_group_tv);
            LinearLayout itemSortLl = (LinearLayout) rootView.findViewById(R.id.item_contact_sort_ll);
            LinearLayout itemDepGroupLl = (LinearLayout) rootView.findViewById(R.id.item_contact_dep_group_ll);
            return new CommonViewHolder(personalIndex, itemContactHeadImg, itemContactName, itemContactDep, itemContactPosition, itemContactPhone, itemDepGroupTv, itemSortLl, itemDepGroupLl);
        }
    }

}
