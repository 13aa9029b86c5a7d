/*
 * Adapts a contacts response into list rows that show either people or departments, chosen by
 * currentType. setData copies the response's contactList into dataList and keeps the whole bean.
 * getCount, getItem and getView then read from bean.data.userList when currentType is PERSON (1),
 * from bean.data.deptList when it is DEPT (2), and from dataList for any other value. getView
 * inflates a person or department row, caches its child views in a PersonViewHolder or
 * DeptViewHolder stored as the row tag, and binds the avatar and text fields. getCount returns 0
 * until setData has stored a bean.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.service.bean.ContactsListNewBean;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：展示联系人
 */
public class PersonAdapter extends BaseAdapter {
    /**
     * Type codes compared against currentType and returned by getItemViewType. Any other
     * currentType value falls through to the mixed dataList.
     */
    private final static int DEPT = 2;
    private final static int PERSON = 1;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Local copy of bean.data.contactList, cleared and refilled in place by setData. It is null
     * until the first setData call.
     */
    private List<ContactsListNewBean.ContactEntity.ContactList> dataList;
    /**
     * Selects the list that backs the rows: PERSON reads userList, DEPT reads deptList, and
     * anything else reads dataList. It starts at 0, so the default branch applies until
     * setCurrentType is called.
     */
    private int currentType;
    /**
     * Last response passed to setData. getCount and getItem treat null as an empty adapter.
     */
    public ContactsListNewBean bean;
    /**
     * Overwritten in getView with the entity of the person row bound most recently, which follows
     * the order rows are drawn in.
     */
    public ContactsListNewBean.ContactEntity.UserListEntity userListEntity;

    public PersonAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reuses the same list instance, clearing it and then adding every entry of
     * bean.data.contactList. A null bean, data or contactList throws. It does not call
     * notifyDataSetChanged itself.
     */
    public void setData(ContactsListNewBean bean) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(bean.data.contactList);
        this.bean = bean;

    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    /**
     * Classifies by the runtime class of the dataList entry at position: UserListEntity gives
     * PERSON, DeptListEntity gives DEPT, and anything else keeps the default 1. It always indexes
     * dataList, whatever currentType selects.
     */
    @Override
    public int getItemViewType(int position) {
        ContactsListNewBean.ContactEntity.ContactList p = dataList.get(position);
        int type = 1;
        if (p instanceof ContactsListNewBean.ContactEntity.UserListEntity) {
            type = PERSON;
        } else if (p instanceof ContactsListNewBean.ContactEntity.DeptListEntity) {
            type = DEPT;
        }
        return type;
    }


    /**
     * Returns the internal list itself, so a caller's changes to it change the adapter's data. It
     * is null before setData.
     */
    public List<ContactsListNewBean.ContactEntity.ContactList> getContactsItemList() {
        return dataList;
    }

    /**
     * Counts the list that currentType selects, and a null userList or deptList counts as 0.
     * Example: with currentType 2 and 5 departments the result is 5, even if contactList holds 12
     * entries.
     */
    @Override
    public int getCount() {
        int i = 0;
        if (bean != null) {
            switch (currentType) {
                case PERSON:
                    if (bean.data.userList != null) {
                        i = bean.data.userList.size();
                    }
                    break;
                case DEPT:
                    if (bean.data.deptList != null) {
                        i = bean.data.deptList.size();
                    }
                    break;
                default:
                    if (dataList != null) {
                        i = dataList.size();
                    }
                    break;
            }


        }
        return i;
    }

    /**
     * Reads from the same list getCount counted, so positions below getCount are valid. Unlike
     * getCount, a null userList or deptList throws here.
     */
    @Override
    public ContactsListNewBean.ContactEntity.ContactList getItem(int position) {
        ContactsListNewBean.ContactEntity.ContactList list;
        if (bean == null) {
            list = null;
        } else {
            switch (currentType) {
                case PERSON:
                    list = bean.data.userList.get(position);
                    break;
                case DEPT:
                    list = bean.data.deptList.get(position);
                    break;
                default:
                    list = dataList.get(position);
                    break;
            }
        }
        return list;
    }

    /**
     * The position doubles as the id, so an id can point to a different entity after setData.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        PersonViewHolder pHolder = null;
        DeptViewHolder dHolder = null;
        // Starts from the dataList entry at position and swaps in the userList or deptList entry
        // when currentType selects one. This first lookup still needs position to lie within
        // dataList.
        ContactsListNewBean.ContactEntity.ContactList p = dataList.get(position);
        switch (currentType) {
            case PERSON:
                p = bean.data.userList.get(position);
                break;
            case DEPT:
                p = bean.data.deptList.get(position);
                break;
            default:
                break;
        }

        // A null convertView means a new row: the layout for currentType is inflated and its
        // holder stored as the view tag. For any other currentType nothing is inflated and no
        // holder exists.
        if (convertView == null) {
            switch (currentType) {
                case PERSON:
                    convertView = inflater.inflate(R.layout.item_contact_person, null);
                    pHolder = PersonViewHolder.create(convertView);
                    convertView.setTag(pHolder);
                    break;
                case DEPT:
                    convertView = inflater.inflate(R.layout.item_contact_dep, null);
                    dHolder = DeptViewHolder.create(convertView);
                    convertView.setTag(dHolder);
                    break;
                default:
                    break;
            }


        } else {
            // The cast relies on the recycled row having been built while currentType held the
            // same value.
            switch (currentType) {
                case PERSON:
                    pHolder = (PersonViewHolder) convertView.getTag();
                    break;
                case DEPT:
                    dHolder = (DeptViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }

        }


        switch (currentType) {
            case PERSON:
                // Binding happens only when the entity is really a UserListEntity and a holder
                // exists. Otherwise the row is returned as inflated or as last bound.
                if (p instanceof ContactsListNewBean.ContactEntity.UserListEntity) {
                    if (pHolder != null) {
                        ContactsListNewBean.ContactEntity.UserListEntity firstEntity = bean.data.userList.get(0);
                        String unid = firstEntity.userId;

                        ContactsListNewBean.ContactEntity.UserListEntity entity = (ContactsListNewBean.ContactEntity.UserListEntity) p;
                        final String department = entity.deptName;
                        String pos = entity.position;
                        final String name = entity.userName;
                        final String phone = entity.cellphone;
                        userListEntity = entity;

                        // isSearch together with position 0 sets the group header text. The header
                        // container is set to GONE on every path.
                        if (position == 0 && isSearch) {
                            pHolder.itemDepGroupLl.setVisibility(View.GONE);
                            pHolder.itemDepGroupTv.setText("企业通讯录");
                        } else {
                            pHolder.itemDepGroupLl.setVisibility(View.GONE);
                        }

                        if (unid.equals(entity.userId)) {
                            pHolder.itemDepGroupLl.setVisibility(View.GONE);
                        } else {
                            pHolder.itemDepGroupLl.setVisibility(View.GONE);
                        }


                        // The avatar URL is built by ConfigUtil from the user's id. Picasso shows
                        // the default drawable while the image loads and when the load fails.
                        int defaultHeadImg = R.drawable.mine_default_man;
                        String headImageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(entity.userId);

                        Picasso.with(context)
                                .load(headImageUrl)
                                .placeholder(defaultHeadImg)
                                .error(defaultHeadImg)
                                .into(pHolder.itemContactHeadImg);


                        Log.i("testLog", "department： " + department);
                        pHolder.itemContactDep.setText(department);
                        pHolder.itemContactName.setText(name);
                        pHolder.itemContactPosition.setText(pos);
                        // Keeps the bound entity under tag_first, apart from the holder kept in
                        // the default tag.
                        convertView.setTag(R.id.tag_first, p);
                        // A new listener is set on each bind so that the captured phone always
                        // belongs to the row's current entity.
                        pHolder.itemContactPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty or null phone shows a toast instead of dialing.
                                // Otherwise an ACTION_CALL intent with a tel: URI starts the call,
                                // and any exception from startActivity, such as no handling
                                // activity or a missing permission, is caught and printed.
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
                    }
                }
                break;
            case DEPT:
                // A department row shows the name and memberSize. String.valueOf is needed because
                // setText with a bare int would be read as a string resource id.
                if (dHolder != null && (p instanceof ContactsListNewBean.ContactEntity.DeptListEntity)) {
                    String deptName = ((ContactsListNewBean.ContactEntity.DeptListEntity) p).deptName;
                    dHolder.itemContactDep.setText(deptName);
                    dHolder.itemContactNum.setText(String.valueOf(((ContactsListNewBean.ContactEntity.DeptListEntity) p).memberSize));
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Set by setIsSearch and read only for row 0 of a person list.
     */
    private boolean isSearch;

    public void setIsSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }


    /**
     * Caches the child views of an item_contact_person row, looked up once in create, so that
     * rebinding a recycled row skips findViewById.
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
         * Looks up each child by id in the inflated row. An id absent from the layout leaves that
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

    /**
     * Holds the name and member-count views of an item_contact_dep row, looked up once in create.
     */
    public static class DeptViewHolder {
        public final TextView itemContactDep;
        public final TextView itemContactNum;

        private DeptViewHolder(TextView itemContactDep, TextView itemContactNum) {
            this.itemContactDep = itemContactDep;
            this.itemContactNum = itemContactNum;

        }

        public static DeptViewHolder create(View rootView) {

            TextView itemContactDep = (TextView) rootView.findViewById(R.id.item_contact_dep);
            TextView itemContactNum = (TextView) rootView.findViewById(R.id.item_contact_num);


            return new DeptViewHolder(itemContactDep, itemContactNum);
        }
    }
}
