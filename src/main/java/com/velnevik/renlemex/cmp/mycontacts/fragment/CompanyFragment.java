/*
 * Shows the company contact directory as a drill-down made of three lists: a breadcrumb of the
 * levels visited, the current level's departments and users, and that level's users alone. Each
 * level is fetched from the server by department id. The response becomes a ContactsListNewBean
 * with a member total and a merged contact list, and is appended to allContactsList, which backs
 * the breadcrumb. Clicking a department fetches its level, and clicking a breadcrumb entry cuts
 * the trail after it and re-renders that level. Clicking a user opens its details or, in choose
 * mode, hands it to the host activity.
 */
package com.velnevik.renlemex.cmp.mycontacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.mycontacts.activity.ChoseMemberActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.ContactsDetailActivity;
import com.velnevik.renlemex.cmp.mycontacts.activity.TransmitContactsActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.CatalogueAdapter;
import com.velnevik.renlemex.cmp.mycontacts.adapter.PersonAdapter;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.CommonContactBean;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.ContactsListNewBean;
import com.velnevik.renlemex.cmp.mycontacts.service.request.DepartmentRequst;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class CompanyFragment extends BaseContactFragment implements AdapterView.OnItemClickListener {
    private static final String DEFAULT_DEPT_ID = "1";

    private ListViewForScrollView catalogueListview;
    private ListViewForScrollView deptmentListview;
    private ListViewForScrollView contactListview;

    private PersonAdapter contactAdapter;
    private CatalogueAdapter catalogueAdapter;
    private PersonAdapter deptmentAdapter;

    private List<CommonContactBean.CommonContactEntity> commonData;

    /**
     * One entry per level visited, with the company root at index 0 and the level loaded last at
     * the end; the breadcrumb adapter shows this list, and breadcrumb clicks index into it by
     * position.
     */
    private ArrayList<ContactsListNewBean> allContactsList = new ArrayList<>();
    private Map<String, String> usrMap = new LinkedHashMap<>();
    private View listDivider;
    private int curIndex = 0;
    private boolean mIsVisibleToUser;

    public CompanyFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View inflate = inflater.inflate(R.layout.fragment_company_contact, null);
        // The arguments must be present here; a missing bundle would fail on this call.
        contactType = getArguments().getInt("CONTACT_TYPE");
        findViews(inflate);
        // The response is handled through runOnUiThread and uses the adapters that setAdapter()
        // creates on the next line.
        getData();
        setAdapter();
        return inflate;
    }

    @Override
    public void getData() {
        // Loads only while nothing has been loaded, so repeat calls keep the current drill-down
        // trail. The empty department id requests the root, titled with the company name.
        if (allContactsList.isEmpty()) {
            getContactData("", InitConfig.getInstance().companyName);
        }
    }


    /**
     * 获得控件
     */
    private void findViews(View inflate) {

        catalogueListview = (ListViewForScrollView) inflate.findViewById(R.id.catalogue_listview);//目录
        deptmentListview = (ListViewForScrollView) inflate.findViewById(R.id.deptment_listview);//部门
        contactListview = (ListViewForScrollView) inflate.findViewById(R.id.contact_listview);//联系人

        catalogueListview.setOnItemClickListener(this);
        deptmentListview.setOnItemClickListener(this);
        contactListview.setOnItemClickListener(this);
    }

    /**
     * 请求公司通讯录
     */
    private void getContactData(String deptId, final String title) {
        // The title is passed as the request's extra argument and comes back to the callback as
        // args[0], which is how each response learns the title of its level.
        NetWork.getInstance().sendRequest(new DepartmentRequst(deptId), new NetWorkCallback() {
            @Override
            public void success(final String responseString, Response response, final Object... args) {
                // Empty responses are ignored, and nothing runs once the fragment no longer has an
                // activity.
                if (!TextUtils.isEmpty(responseString)) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String pageTitle = "";
                                    if (args != null && args.length > 0) {
                                        pageTitle = (String) args[0];
                                    }
                                    // Parsing and every list update run inside this try, so any
                                    // exception, such as a parse failure or a null data field, is
                                    // only printed.
                                    ContactsListNewBean contactsListBean = new Gson().fromJson(responseString, ContactsListNewBean.class);
                                    boolean status = contactsListBean.success;
                                    if (!status) {
                                        DialogUtil.showToast(activity, "获取通讯录失败.");
                                    } else {
                                        contactsListBean.title = pageTitle;
                                        ArrayList<ContactsListNewBean.ContactEntity.DeptListEntity> deptList = contactsListBean.data.deptList;
                                        // The total is the members of every sub-department plus
                                        // the users directly at this level; for example,
                                        // departments of 4 and 6 members plus 3 direct users give
                                        // 13.
                                        int total = 0;
                                        if (deptList != null) {
                                            for (ContactsListNewBean.ContactEntity.DeptListEntity deptEntity : deptList) {
                                                total = total + deptEntity.memberSize;
                                            }
                                        }
                                        ArrayList<ContactsListNewBean.ContactEntity.UserListEntity> userList = contactsListBean.data.userList;
                                        if (userList != null) {
                                            total = total + userList.size();
                                        }
                                        contactsListBean.total = total;

                                        // Departments come first, then users, in the one list that
                                        // the department list view shows.
                                        ArrayList<ContactsListNewBean.ContactEntity.ContactList> temList = new ArrayList<>();
                                        if (deptList != null) temList.addAll(deptList);
                                        if (userList != null) temList.addAll(userList);
                                        contactsListBean.data.contactList = temList;

                                        // A response titled with the company name is the root, so
                                        // it restarts the trail instead of being appended below
                                        // the current level.
                                        if (TextUtils.equals(pageTitle, InitConfig.getInstance().companyName)) {
                                            allContactsList.clear();
                                        }

                                        // Once a level exists above the new one, the root entry
                                        // shows its arrow.
                                        if(allContactsList.size() > 0) {
                                            allContactsList.get(0).showArrow = true;
                                        }
                                        allContactsList.add(contactsListBean);
                                        // Loading a new level always shows both lists (userShow is
                                        // true).
                                        setAdapter(contactsListBean, true, true, true);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void fail(int errorCode, String message, final Object... args) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failed request only cancels the progress dialog; the trail and
                            // lists stay as they were.
                            DialogUtil.getInstance().cancelProgressDialog();
                        }
                    });
                }
            }
        }, title);
    }

    /**
     * Creates each adapter once and re-attaches it if its list view has none, so a recreated view
     * reuses the same adapters and their data.
     */
    private void setAdapter() {
        if (catalogueAdapter == null) {
            catalogueAdapter = new CatalogueAdapter(activity);
            catalogueListview.setAdapter(catalogueAdapter);
        }

        if (catalogueListview.getAdapter() == null) {
            catalogueListview.setAdapter(catalogueAdapter);
        }

        if (deptmentAdapter == null) {
            deptmentAdapter = new PersonAdapter(activity);
            deptmentListview.setAdapter(deptmentAdapter);
        }

        if (deptmentListview.getAdapter() == null) {
            deptmentListview.setAdapter(deptmentAdapter);
        }
        if (contactAdapter == null) {
            contactAdapter = new PersonAdapter(activity);
            contactListview.setAdapter(contactAdapter);
        }

        if (contactListview.getAdapter() == null) {
            contactListview.setAdapter(contactAdapter);
        }
    }

    /**
     * Renders one level. The breadcrumb always gets the whole trail. userShow true forces both
     * lists to be visible and filled from the bean. With userShow false, the department list hides
     * only when it is visible and isFrist and isRoot are both false; otherwise it is shown with
     * the bean.
     */
    private void setAdapter(ContactsListNewBean contactsListBean,
                            boolean isFrist,
                            boolean isRoot,
                            boolean userShow) {
        catalogueAdapter.setData(allContactsList);
        catalogueAdapter.notifyDataSetChanged();

        catalogueListview.setHeaderDividersEnabled(true);
        catalogueListview.setFooterDividersEnabled(true);

        if (userShow) {
            deptmentListview.setVisibility(View.VISIBLE);
            deptmentAdapter.setData(contactsListBean);
            deptmentAdapter.setCurrentType(ContactType.DEPARTMENT.getVal());
            deptmentAdapter.notifyDataSetChanged();
        } else {
            if (deptmentListview.getVisibility() == View.VISIBLE && !isFrist && !isRoot) {
                contactListview.setVisibility(View.GONE);
                contactAdapter.notifyDataSetChanged();
                deptmentListview.setVisibility(View.GONE);
                deptmentAdapter.notifyDataSetChanged();
            } else {
                deptmentListview.setVisibility(View.VISIBLE);
                deptmentAdapter.setData(contactsListBean);
                deptmentAdapter.setCurrentType(ContactType.DEPARTMENT.getVal());
                deptmentAdapter.notifyDataSetChanged();
            }
        }

        ArrayList<ContactsListNewBean.ContactEntity.UserListEntity> userList = contactsListBean.data.userList;
        // A level without direct users always hides the user list, whatever the flags.
        if (userList == null || userList.isEmpty()) {
            contactListview.setVisibility(View.GONE);
        } else {
            if (userShow) {
                contactListview.setVisibility(View.VISIBLE);
                contactAdapter.setData(contactsListBean);
                contactAdapter.setCurrentType(ContactType.COMMON_USE.getVal());
                contactAdapter.notifyDataSetChanged();
            } else {
                // With userShow false, a visible user list hides unless isFrist is set; otherwise
                // it is shown and filled from the bean.
                if (contactListview.getVisibility() == View.VISIBLE & !isFrist) {
                    contactListview.setVisibility(View.GONE);
                    contactAdapter.notifyDataSetChanged();
                } else {

                    contactListview.setVisibility(View.VISIBLE);
                    contactAdapter.setData(contactsListBean);
                    contactAdapter.setCurrentType(ContactType.COMMON_USE.getVal());
                    contactAdapter.notifyDataSetChanged();
                }
            }
        }

        deptmentAdapter.notifyDataSetChanged();
        contactAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Breadcrumb click: position i selects a level in allContactsList.
        if (view.getTag() instanceof CatalogueAdapter.CatalogueHolder) {
            ContactsListNewBean contactsListNewBean = allContactsList.get(i);
            int initLength = allContactsList.size();
            // Drops every level after the clicked one; for example, with 4 levels and i = 1,
            // levels 2 and 3 are removed and 2 remain, while initLength stays 4.
            allContactsList.subList(i + 1, allContactsList.size()).clear();
            if (i != 0) {
                allContactsList.get(0).showArrow = true;
                // Each click on a non-root entry flips its expand flag.
                allContactsList.get(i).expand = !allContactsList.get(i).expand;
                // A level that holds both departments and direct users shows both lists when it
                // becomes expanded. When it collapses, setAdapter is left to hide the lists that
                // are visible.
                if (contactsListNewBean.data.deptList != null && contactsListNewBean.data.deptList.size() > 0
                        && contactsListNewBean.data.userList != null && contactsListNewBean.data.userList.size() > 0) {
                    if (allContactsList.get(i).expand) {
                        setAdapter(contactsListNewBean, true, false, true);
                    } else {
                        setAdapter(contactsListNewBean, false, false, false);
                    }
                } else {
                    // diff counts the levels that were below the clicked one: 4 levels and i = 1
                    // give diff 2, so both lists are shown. Clicking the last entry gives 0, which
                    // lets visible lists toggle off.
                    int diff = initLength - i - 1;
                    if (diff >= 1) {
                        setAdapter(contactsListNewBean, false, false, true);
                    } else {
                        setAdapter(contactsListNewBean, false, false, false);
                    }
                }
            } else {

                // Root click: the root is now the only level, so its arrow is hidden and it is
                // rendered as root with both lists shown.
                allContactsList.get(0).showArrow = false;
                setAdapter(contactsListNewBean, false, true, true);
            }

        }


        // Department-list click: only DeptListEntity rows fetch a level, and that level is
        // appended to the trail when the response arrives.
        if (view.getTag() instanceof PersonAdapter.DeptViewHolder) {
            //部门通讯录点击事件
            ContactsListNewBean.ContactEntity.ContactList contact = deptmentAdapter.getContactsItemList().get(i);
            if (contact instanceof ContactsListNewBean.ContactEntity.DeptListEntity) {
                ContactsListNewBean.ContactEntity.DeptListEntity deptListEntity = (ContactsListNewBean.ContactEntity.DeptListEntity) contact;
                String deptId = deptListEntity.deptId;

                String deptName = deptListEntity.deptName;
                getContactData(deptId, deptName);
            }
        }

        if (view.getTag() instanceof PersonAdapter.PersonViewHolder) {
            // User rows are handled only while the user adapter is in COMMON_USE mode (value 1).
            // The row is looked up by position in the userList of the clicked adapter's bean.
            if (contactAdapter.getCurrentType() == 1) {
                //联系人点击事件
                PersonAdapter tempAdapter = (PersonAdapter) adapterView.getAdapter();
                ContactsListNewBean.ContactEntity.ContactList contact = tempAdapter.bean.data.userList.get(i);
                if (contact instanceof ContactsListNewBean.ContactEntity.UserListEntity) {
                    ContactsListNewBean.ContactEntity.UserListEntity entity = (ContactsListNewBean.ContactEntity.UserListEntity) contact;
                    String userid = entity.userId;
                    String userName = entity.userName;
                    // addPerson returns true only in choose mode with a ChoseMemberActivity host.
                    // Otherwise choose mode forwards the user to the host cast as
                    // TransmitContactsActivity, and normal mode opens the detail screen with the
                    // user id, the common flag and the department id.
                    if (!addPerson(view, userid, userName)) {
                        if (!isChoose) {
                            final Intent intent = new Intent(activity, ContactsDetailActivity.class);
                            intent.putExtra("userid", userid);
                            boolean isCommon=isCommonContact(userid);
                            intent.putExtra("isCommon", isCommon);
                            intent.putExtra("deptId", entity.deptId);
                            activity.startActivity(intent);
                        }else {
                            ((TransmitContactsActivity) activity).addItem(userid, userName, ContactType.COMMON_USE.getVal());
                        }
                    }
                }
            }
        }
    }


    /**
     * 添加选中的数据
     */
    private boolean addPerson(View view, String userid, String userName) {
        boolean isTrue = false;
        if (isChoose) {
            if (activity instanceof ChoseMemberActivity) {
                isTrue = true;
                // Measuring with 0 (unspecified) specs gives the row's natural width, which is
                // passed to the host together with the chosen contact.
                view.measure(0, 0);
                int width = view.getMeasuredWidth();

                ContactVo contactVo = new ContactVo();
                contactVo.setContactId(userid);
                contactVo.setContactName(userName);
                ((ChoseMemberActivity) activity).addPerson(contactVo, width);
            }
        }
        return isTrue;
    }

    /**
     * 判断这个联系人是不是存在于常用联系人
     */
    private boolean isCommonContact(String userId) {
        // Without common-contact data every user counts as not common; otherwise the first entry
        // whose userId matches returns true.
        if (commonData == null) {
            return false;
        }
        boolean isCommonUser = false;
        if (!commonData.isEmpty()) {
            for (CommonContactBean.CommonContactEntity entity : commonData) {
                if (userId.equals(entity.userId)) {
                    return true;
                }
            }
        }

        return isCommonUser;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Keeps the latest visibility hint reported by the parent pager.
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
