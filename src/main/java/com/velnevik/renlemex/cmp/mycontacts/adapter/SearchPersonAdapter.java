/*
 * Shows search results as person rows grouped by search type. setData replaces the adapter's
 * internal list with the given SearchBean entries. getView binds each entry into a reused
 * item_contact_person row. A row gets a group header when its entry is flagged isfrist, and each
 * row shows an avatar, name, department and a call button. searchType values 1 and 2 take contact
 * avatars, other values take chat avatars, and values 1 to 4 each get their own header label.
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

import com.velnevik.renlemex.cmp.mycontacts.bean.SearchBean;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Description：展示联系人
 */
public class SearchPersonAdapter extends BaseAdapter {
    private final Context context;
    private LayoutInflater inflater;
    private ArrayList<SearchBean> dataList;
    /**
     * Holds the searchType of the row bound most recently. getView sets it from the entity before
     * using it to choose the avatar URL.
     */
    private int searchType;


    public SearchPersonAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the entries into an internal list that is reused across calls, and a null argument
     * throws at addAll. It does not call notifyDataSetChanged.
     */
    public void setData(ArrayList<SearchBean> bean) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(bean);

    }


    /**
     * Zero before the first setData.
     */
    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Returns the internal list itself, which is null before setData.
     */
    public ArrayList<SearchBean> getDataList() {
        return dataList;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup viewGroup) {
        PersonViewHolder pHolder = null;
        // A new row gets its holder created and stored as the tag. A recycled row reuses that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contact_person, null);
            pHolder = PersonViewHolder.create(convertView);
            convertView.setTag(pHolder);


        } else {
            pHolder = (PersonViewHolder) convertView.getTag();
        }

        SearchBean entity = dataList.get(position);
        final String department = entity.deptName;
        // Position text is always empty for search rows, which clears any text left on a recycled
        // row.
        String pos = "";
        final String name = entity.userName;
        final String phone = entity.cellphone;
        searchType = entity.searchType;
        // An entry flagged isfrist opens a group, and its header is shown with the label for
        // searchType 1, 2, 3 or 4. Any other searchType leaves whatever label the recycled row
        // already had. Rows that are not flagged hide the header.
        if (entity.isfrist) {
            pHolder.itemDepGroupLl.setVisibility(View.VISIBLE);
            switch (entity.searchType) {
                case 1:
                    pHolder.itemDepGroupTv.setText("常用联系人");
                    break;
                case 2:
                    pHolder.itemDepGroupTv.setText("企业通讯录");
                    break;
                case 3:
                    pHolder.itemDepGroupTv.setText("同事群");
                    break;
                case 4:
                    pHolder.itemDepGroupTv.setText("讨论组");
                    break;
            }

            pHolder.itemDepGroupLl.setVisibility(View.VISIBLE);
        } else {
            pHolder.itemDepGroupLl.setVisibility(View.GONE);
        }

        int defaultHeadImg = R.drawable.mine_default_man;
        String headImageUrl;
        // Types 1 and 2 use the contact avatar URL and any other type uses the chat avatar URL,
        // both keyed by userId. For example, searchType 3 loads getDownloadChatHeadUrl(userId).
        if (searchType==1||searchType==2){
            headImageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(entity.userId);
        }else {
            headImageUrl = ConfigUtil.getInst().getDownloadChatHeadUrl(entity.userId);
        }

        Picasso.with(context)
                .load(headImageUrl)
                .placeholder(defaultHeadImg)
                .error(defaultHeadImg)
                .into(pHolder.itemContactHeadImg);


        pHolder.itemContactDep.setText(department);
        pHolder.itemContactName.setText(name);
        pHolder.itemContactPosition.setText(pos);

        // The call button is hidden when there is no phone. It is made visible again otherwise,
        // because the row may be recycled from one that hid it.
        if (TextUtils.isEmpty(phone)) {
            pHolder.itemContactPhone.setVisibility(View.GONE);
        } else {
            pHolder.itemContactPhone.setVisibility(View.VISIBLE);
        }
        // A fresh listener is set on each bind so that the captured phone matches this row. It
        // dials through ACTION_CALL with a tel: URI, and any exception from startActivity is
        // caught and printed.
        pHolder.itemContactPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(phone)) {
                    DialogUtil.showToast(context, context.getString(R.string.phone_call_tips));
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + phone));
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
     * Caches the child views of an item_contact_person row, looked up once in create, so that
     * recycled rows skip findViewById.
     */
    public static class PersonViewHolder {
        public final TextView itemDepGroupTv;
        public final LinearLayout itemDepGroupLl;
        public final TextView personalIndex;
        public final ImageView itemContactHeadImg;
        public final TextView itemContactName;
        public final TextView itemContactDep;
        public final TextView itemContactPosition;
        public final ImageButton itemContactPhone;
        private final LinearLayout itemSortLl;


        private PersonViewHolder(TextView personalIndex, ImageView itemContactHeadImg, TextView itemContactName, TextView itemContactDep, TextView itemContactPosition, ImageButton itemContactPhone, TextView itemDepGroupTv, LinearLayout itemDepGroupLl, LinearLayout itemSortLl) {
            this.itemDepGroupTv = itemDepGroupTv;
            this.itemDepGroupLl = itemDepGroupLl;
            this.personalIndex = personalIndex;
            this.itemContactHeadImg = itemContactHeadImg;
            this.itemContactName = itemContactName;
            this.itemContactDep = itemContactDep;
            this.itemContactPosition = itemContactPosition;
            this.itemContactPhone = itemContactPhone;
            this.itemSortLl = itemSortLl;
        }

        /**
         * Looks up each child by id in the inflated row. An id missing from the layout leaves that
         * field null.
         */
        public static PersonViewHolder create(View rootView) {
            TextView personalIndex = (TextView) rootView.findViewById(R.id.personal_index);
            ImageView itemContactHeadImg = (ImageView) rootView.findViewById(R.id.item_contact_head_img);
            TextView itemContactName = (TextView) rootView.findViewById(R.id.item_contact_name);
            TextView itemContactDep = (TextView) rootView.findViewById(R.id.item_contact_dep);
            TextView itemContactPosition = (TextView) rootView.findViewById(R.id.item_contact_position);
            ImageButton itemContactPhone = (ImageButton) rootView.findViewById(R.id.item_contact_phone);
            TextView itemDepGroupTv = (TextView) rootView.findViewById(R.id.item_contact_dep_group_tv);
            LinearLayout itemDepGroupLl = (LinearLayout) rootView.findViewById(R.id.item_contact_dep_group_ll);
            LinearLayout itemSortLl = (LinearLayout) rootView.findViewById(R.id.item_contact_sort_ll);
            return new PersonViewHolder(personalIndex, itemContactHeadImg, itemContactName, itemContactDep, itemContactPosition, itemContactPhone, itemDepGroupTv, itemDepGroupLl, itemSortLl);
        }
    }


}
