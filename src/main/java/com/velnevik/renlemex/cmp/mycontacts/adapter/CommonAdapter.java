/*
 * Binds CommonContactEntity rows to item_contact_person views. Each row shows a head image that
 * Picasso loads from a URL built from the user id, along with the name, department and position,
 * and a sort-letter strip when the entity's showIndex is true. Row 0 also shows a "常用联系人" group
 * header, but only while setIsSearch(true) is in effect. Tapping the phone button starts a direct
 * call, or shows a toast when the entity has no number. getPositionForSection finds the first row
 * whose sortKey starts with a given character.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.service.bean.CommonContactBean;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.CommonContactBean.CommonContactEntity;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 通用的 通讯录adapter
 */
public class CommonAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    private List<CommonContactEntity> commmonData;
    /**
     * Read only by getView for row 0; setIsSearch does not call notifyDataSetChanged, so rows
     * already on screen keep their old header until they are bound again.
     */
    private boolean isSearch;

    public CommonAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<CommonContactEntity> commmonData) {
        this.commmonData = commmonData;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commmonData == null ? 0 : commmonData.size();
    }

    @Override
    public CommonContactBean.CommonContactEntity getItem(int position) {
        // No null check here, unlike getCount; with a null list this throws rather than returning
        // null.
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
            convertView = inflater.inflate(R.layout.item_contact_person, null);
            mCHolder = CommonViewHolder.create(convertView);
            convertView.setTag(mCHolder);
        } else {
            mCHolder = (CommonViewHolder) convertView.getTag();
        }

        // Both branches set visibility because a recycled view keeps the state of the row it last
        // showed; without the else, the header would reappear on later rows.
        if (position == 0 && isSearch == true) {
            mCHolder.itemDepGroupLl.setVisibility(View.VISIBLE);
            mCHolder.itemDepGroupTv.setText("常用联系人");
        } else {
            mCHolder.itemDepGroupLl.setVisibility(View.GONE);
        }
        final CommonContactEntity entity = commmonData.get(position);

        // Copied into finals so the anonymous click listener below can capture the phone number of
        // this bind.
        final String unid = entity.userId;
        final String department = entity.deptName;
        final String name = entity.userName;
        final String mphone = entity.cellphone;
        final String sex = entity.sex;
        final String sortKey = entity.sortKey;
        String pos = entity.position;

        int defaultHeadImg = R.drawable.mine_default_man;
        // The same default drawable serves as placeholder and error image, so a slow, missing or
        // failing download still leaves a head image in place.
        String headImageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(unid);
        Picasso.with(context).load(headImageUrl).placeholder(defaultHeadImg).error(defaultHeadImg).into(mCHolder.itemContactHeadImg);

        mCHolder.itemContactPosition.setText(pos);
        mCHolder.itemContactDep.setText(department);
        mCHolder.itemContactName.setText(name);

        // As with the header, the GONE branch resets recycled rows that previously showed an index
        // letter.
        if (entity.showIndex == true) {
            mCHolder.personalIndex.setText(entity.sortKey);
            mCHolder.itemSortLl.setVisibility(View.VISIBLE);
        } else {
            mCHolder.itemSortLl.setVisibility(View.GONE);
        }

        if (position < getCount() - 1) {
            String subsection = commmonData.get(position + 1).sortKey;
        }
        // The entity is stored under the tag_first key, separate from the plain tag that holds the
        // view holder, so code holding the row view can recover its entity without disturbing the
        // holder.
        convertView.setTag(R.id.tag_first, entity);

        // The listener is replaced on every bind, so a recycled row dials the current entity's
        // number rather than that of the row it showed before.
        mCHolder.itemContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mphone)) {
                    DialogUtil.showToast(context, context.getString(R.string.phone_call_tips));
                } else {
                    // ACTION_CALL dials at once without a dialer screen; any exception from
                    // startActivity, such as a missing call permission, is printed and the tap
                    // then does nothing.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mphone));
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Scans the list in order and compares the upper-cased first character of each sortKey with
     * section as a char code, returning the first match or -1. For example, with section 'B' (66)
     * and sortKeys "a", "bob", "Ben", the result is 1. Each sortKey scanned before a match must be
     * non-empty, since charAt(0) is read.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = commmonData.get(i).sortKey;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Returns the adapter's live list, so changes made through it skip notifyDataSetChanged unless
     * the caller triggers that.
     */
    public List<CommonContactEntity> getCommmonData() {
        return commmonData;
    }

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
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
         * Looks up all nine child views by id once, so getView's recycled-row path can reach them
         * through the tag.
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
