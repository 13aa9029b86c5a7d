/*
 * Shows an organization tree as a drill-down list: each screen lists the child organizations of
 * the current node, then the colleagues under it, and a horizontal breadcrumb strip shows the
 * levels opened so far. The open levels are kept in the list returned by
 * OrganizationDataMgr.getOrgLevelList(). Tapping an organization row requests that node, reads its
 * children and colleagues back through the data managers and pushes a level. Back, the left button
 * and breadcrumb taps pop levels and reload the parent's rows, and positionMap restores the scroll
 * position saved for each level index. Tapping the search box slides the tree away and hands the
 * screen to a search wrapper until it is closed, and pull-up paging fetches the next page for the
 * parent of the last row.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.adapter.ContactsSearchListAdapter;
import com.renrirex.commerceonline.address.contacts.adapter.OrganizationAdapter;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDetailDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.address.contacts.widget.MyHorizonScrollView;
import com.renrirex.commerceonline.address.contacts.widget.OrganizationLevelViewWrapper;
import com.renrirex.commerceonline.address.contacts.widget.SearchViewWrapper;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsOrganizationBrowserAct extends BaseNaviBarActivity implements View.OnClickListener,
        XListView.IXListViewListener {
    private MyHorizonScrollView myhsv;// 水平scrollview
    private RelativeLayout ll_topview; //上面一大部分，如组织架构图片以及底部的组织层次等，搜索隐藏该部分，搜索界面显示出来
    private RelativeLayout ll_footerview;// 搜索时显示的底部视图
    private TextView tv_org_empty;
    /**
     * Mixed rows for the adapter: Organization entries first, then Contacts. It is replaced with a
     * new list on each level change and appended to in place by paging.
     */
    List dataList;
    OrganizationLevelViewWrapper orgLevelViewWrapper;
    private LinearLayout ll_organization_level_container;// 组织层级布局
    List<View> viewList;
    private XListView lv_organization_browser;
    private LinearLayout filter_edit; // 搜索框区域
    OrganizationDataMgr organizationDataMgr;
    ContactsDetailDataMgr contactDetailDataMgr;
    // 搜索view包装类
    SearchViewWrapper searchViewWrapper;
    OrganizationAdapter adapter;
    private ContactsDataMgr contactsDataMgr;
    /**
     * Page size as a string, passed to paging requests and parsed to decide whether pull-up
     * loading is offered. With 7 rows, 7 < 10 disables it; with 10 or more it is enabled.
     */
    private String limit = "10";
    private LinearLayout ll_org_empty;
    private Button btn_reload;
    private int lastClickPosition = 0;
    Map<Integer, Integer> positionMap = new HashMap<Integer, Integer>(); // key： 组织架构层次位置，value：listview滚动的position
    /**
     * Id and entity of the organization last tapped, kept so the reload button can repeat the same
     * request.
     */
    String orgCode = "";
    Organization organiztion;
    /**
     * Compared with a contact's work number so that tapping the signed-in user opens the home
     * screen instead of a detail page.
     */
    private String userId = Utils.getUserId(ExitApplication.context);

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Same routing as onBackPressed: close search if it is open, otherwise pop one level and
        // finish only when isCanFinish reports no levels left.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchViewWrapper != null) {
                    searchViewWrapper.cancelSearch();
                } else if (isCanFinish()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (searchViewWrapper != null) {
            searchViewWrapper.cancelSearch();
        } else if (isCanFinish()) {
            finish();
        }
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return getResources().getString(R.string.contacts_azzjgck);
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("通讯录", getResources().getString(R.string.contacts_azzjgck), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd call in onPause under the same page name, so the page-view
        // statistics get a matching start and end.
        StatService.onPageStart(context, "通讯录_" + getResources().getString(R.string.contacts_azzjgck));
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "通讯录_" + getResources().getString(R.string.contacts_azzjgck));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_organization_browser;
    }

    @Override
    protected void getParentParas() {
        organizationDataMgr = new OrganizationDataMgr(context);
        // Data managers are created here, before findViews and setViews use them in their
        // listeners and initial load.
        contactsDataMgr = new ContactsDataMgr(Utils.getUserId(context));
    }

    @Override
    protected void findViews() {
        ll_topview = (RelativeLayout) findViewById(R.id.ll_topview);
        ll_org_empty = (LinearLayout) findViewById(R.id.ll_org_empty);
        btn_reload = (Button) findViewById(R.id.btn_reload);
        btn_reload.setOnClickListener(this);

        filter_edit = (LinearLayout) findViewById(R.id.filter_edit);
        ll_footerview = (RelativeLayout) findViewById(R.id.ll_footerview);
        lv_organization_browser = (XListView) findViewById(R.id.lv_organization_browser);
        tv_org_empty = (TextView) findViewById(R.id.tv_org_empty);
        ll_organization_level_container = (LinearLayout) findViewById(R.id.ll_organization_level_container);

        myhsv = (MyHorizonScrollView) findViewById(R.id.myhsv);
        viewList = new ArrayList<View>();
        // The wrapper draws one breadcrumb view per entry in the level list into the container and
        // scrolls the horizontal view; viewList is the list it fills with those views.
        orgLevelViewWrapper = new OrganizationLevelViewWrapper(this, myhsv, viewList,
                ll_organization_level_container);
        // 设置组织层级的点击事件
        orgLevelViewWrapper
                .setOnOrganizationLevelItemClickListener(new OrganizationLevelViewWrapper.OnOrganizationLevelItemClickListener() {
                    public void onItemClick(View v, int position) {
                        // Breadcrumb tap: the tapped level becomes the current one, so every level
                        // after it is dropped before its rows are reloaded.
                        Organization org = OrganizationDataMgr.getOrgLevelList().get(position);
                        // Removes index position+1 repeatedly; decrementing i keeps the index
                        // fixed while the list shrinks. With 5 levels and position 1, levels 4, 3
                        // and 2 are removed, leaving 2.
                        for (int i = position + 1; i < OrganizationDataMgr.getOrgLevelList().size(); i++) {
                            OrganizationDataMgr.getOrgLevelList().remove(i);
                            i = i - 1;
                        }
                        List<Organization> list = null;
                        if ("".equals(org.getmId())) { //点击的是位于组织结构的第一层
                        }
                        // Rows come from the data manager without a network request, so this shows
                        // only what it already holds for that node.
                        list = organizationDataMgr.getOrganizationList(org.getmId(), null);
                        dataList = new ArrayList<Object>();
                        dataList.addAll(list);
                        // Colleagues are looked up by the first child's parent id, which is the
                        // tapped node's id; with no child organizations, no colleagues are added.
                        if (list.size() > 0) {
                            List<Contacts> contactsList = contactsDataMgr.getColleaguesListByParentId(list.get(0)
                                    .getParentID());
                            dataList.addAll(contactsList);
                        }

                        adapter.changeDataList(dataList);
                        // 恢复该层保存的滚动位置
                        lv_organization_browser.setSelection(positionMap.get(position) != null ? positionMap
                                .get(position) : 0);
                        // Example: 3 child organizations plus 4 colleagues gives 7 rows, fewer
                        // than 10, so pull-up loading is turned off for this level.
                        if (dataList != null && dataList.size() < Integer.parseInt(limit)) { //表示返回的数据小于limit
                            lv_organization_browser.setPullLoadEnable(false);
                        } else { //加载更多
                            lv_organization_browser.setPullLoadEnable(true);
                        }
                        // A breadcrumb tap from the empty or offline screen brings the list back,
                        // since the restored level has rows to show.
                        if (ll_org_empty.getVisibility() == View.VISIBLE) {
                            lv_organization_browser.setVisibility(View.VISIBLE);
                            ll_org_empty.setVisibility(View.GONE);
                        }

                    }
                });
    }

    @Override
    protected void setViews() {
        // 初始化组织架构
        Organization organization = new Organization();
        // The root level is built locally with an empty id and parent id; an empty id is what the
        // code uses to request and read the top-level organizations.
        organization.setLevelPath("示例总部##");
        organization.setShortName("示例总部");
        organization.setmId("");
        organization.setParentID("");
        // The root must be in the level list before the breadcrumb view is drawn and before any
        // drill-down, because addOrgLevel builds each path from the last level.
        OrganizationDataMgr.addOrgLevel(organization);
        // 显示组织结构图
        orgLevelViewWrapper.addOrganizationLevelView();
        // 加载第一层的数据
        handleFirstData();

        final LoadingDialog dialog = LoadingDialog.getInstance(context);
        // Page "1" with a size of "10" is requested for the empty id; the result is read back
        // through getOrganizationList in handleFirstData, not taken from the callback argument.
        organizationDataMgr.getOrganization("", "1", "10", new NetCallBack() { // 获取顶层组织节点数据
            @Override
            public void onSucess(Object o) {
                dialog.dismiss();
                handleFirstData();
            }

            @Override
            public void onFail(AppErr err) {
                dialog.dismiss();
                MyToast.showToast(context, err.getErrMsg());
            }
        });

        filter_edit.setOnClickListener(this);
    }

    /**
     * @方法名称:handleFirstData
     * @功能描述:处理第一层数据，加载顶层组织的同事
     */
    public void handleFirstData() {
        List<Organization> list = organizationDataMgr.getOrganizationList("", null);
        dataList = new ArrayList<Object>();
        dataList.addAll(list);
        if (list.size() > 0) {
            List<Contacts> contactsList = contactsDataMgr.getColleaguesListByParentId(list.get(0).getParentID());
            dataList.addAll(contactsList);
        }

        // Each call replaces the adapter and re-registers the listeners, so handleFirstData can
        // run more than once, as setViews does, without stacking listeners.
        lv_organization_browser.setXListViewListener(this);
        if (dataList != null && dataList.size() < Integer.parseInt(limit)) { //表示返回的数据小于limit
            lv_organization_browser.setPullLoadEnable(false);
        } else { //加载更多
            lv_organization_browser.setPullLoadEnable(true);
        }
        // 加载
        adapter = new OrganizationAdapter(context, dataList);
        lv_organization_browser.setAdapter(adapter);
        lv_organization_browser.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                // The row's type decides the action: organizations drill down, contacts open a
                // person.
                if (dataList.get(position) instanceof Organization) {
                    // Paging is switched off during the request; queryData switches it back on if
                    // the new level has 10 or more rows.
                    lv_organization_browser.setPullLoadEnable(false);
                    final Organization org = (Organization) dataList.get(position);
                    final String id = org.getmId();
                    // Remembered so the reload button can retry this node after a failed or empty
                    // result.
                    orgCode = org.getmId();
                    organiztion = org;
                    final String parentId = org.getParentID();
                    final LoadingDialog dialog = LoadingDialog.getInstance(context);
                    // On both success and failure the rows are read back through queryData, so on
                    // failure whatever the data manager already holds for the node is still shown.
                    organizationDataMgr.getOrganization(id, "1", "10", new NetCallBack() { // 获取该组织节点数据
                        @Override
                        public void onSucess(Object o) {
                            queryData(dialog, id, org, null);
                        }

                        @Override
                        public void onFail(AppErr err) {
                            dialog.dismiss();
                            queryData(dialog, id, org, err);
                        }
                    });
                } else if (dataList.get(position) instanceof Contacts) {
                    Contacts contact = (Contacts) dataList.get(position);
                    // The tapped contact is added to the search cache before navigating, the same
                    // as a tap in search results.
                    new ContactsSearchCacheDataMgr().saveContactsSearchCache(contact);
                    // Work number is the identity compared against the signed-in user id; detail
                    // pages receive it as the "workNumber" extra.
                    if (userId.equals(contact.getWorknumber())) { //当前用户与点击的同事是同一个人的时候
                        Intent intent = new Intent(ContactsOrganizationBrowserAct.this, ContactsHomeActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ContactsOrganizationBrowserAct.this, ContactsDetailAct.class);
                        intent.putExtra("workNumber", contact.getWorknumber());
                        startActivity(intent);
                    }

                }
            }

        });
    }

    /**
     * @方法名称:查询Oranization
     * @功能描述: 跳转一层的查询部门,并且添加该层
     */
    public void queryData(LoadingDialog dialog, String id, Organization org, AppErr err) {
        dialog.dismiss();
        // The current level's scroll position is saved under the current last index before a new
        // level is pushed. Drilling from the root (size 1) stores it under key 0, which
        // isCanFinish restores after popping back to size 1.
        int position = lv_organization_browser.getFirstVisiblePosition();
        positionMap.put(OrganizationDataMgr.getOrgLevelList().size() - 1, position);
        List<Organization> list = organizationDataMgr.getOrganizationList(id, null);
        dataList = new ArrayList<Object>();
        dataList.addAll(list);
        // Colleagues are looked up by the node id directly, so a node with no sub-organizations
        // can still list its people.
        List<Contacts> contactsList = contactsDataMgr.getColleaguesListByParentId(id);
        dataList.addAll(contactsList);
        if (dataList != null && dataList.size() < Integer.parseInt(limit)) { //表示返回的数据小于limit
            lv_organization_browser.setPullLoadEnable(false);
        } else { //加载更多
            lv_organization_browser.setPullLoadEnable(true);
        }
        // With no rows, an empty screen replaces the list; only the network-unavailable error
        // message also offers a reload button.
        if (dataList != null && dataList.size() == 0) { //本地没有该组织架构的同事的时候
            // The level is pushed only while the list is visible. After an empty result the list
            // is hidden, so a reload of the same node does not add a duplicate breadcrumb.
            if (lv_organization_browser.getVisibility() == View.VISIBLE) {
                addOrgLevel(org);
            }
            // The error is matched by its message text, so only that exact message shows the
            // reload button; other failures fall to the "no staff" text.
            if (err != null && err.getErrMsg().equals("当前网络不可用,请稍后再试")) { //网络不可用
                ll_org_empty.setVisibility(View.VISIBLE);
                btn_reload.setVisibility(View.VISIBLE);
                tv_org_empty.setText("当前网络不可用,请稍后再试");
                lv_organization_browser.setVisibility(View.GONE);
                return;
            } else {
                ll_org_empty.setVisibility(View.VISIBLE);
                tv_org_empty.setText("该部门暂时没有人员");
                btn_reload.setVisibility(View.GONE);
                lv_organization_browser.setVisibility(View.GONE);
            }
        } else {
            if (lv_organization_browser.getVisibility() == View.VISIBLE) {
                addOrgLevel(org);
            }
            ll_org_empty.setVisibility(View.GONE);
            lv_organization_browser.setVisibility(View.VISIBLE);
        }
        // The adapter is updated even on the empty path, so the old level's rows are not left
        // behind when the list is shown again.
        adapter.changeDataList(dataList); // 跟新数据
        // 通过selection方法，实现listview滚动到指定的位置.
        lv_organization_browser.setSelection(0);
    }

    /**
     * @方法名称:addOrgLevel
     * @功能描述:添加组织架构的一级
     */
    public void addOrgLevel(Organization org) {
        String splitStr = "#";
        // The last entry in the level list is the parent of the organization being pushed, and its
        // path is the prefix of the new one.
        Organization latestOrg = OrganizationDataMgr.getOrgLevelList().get(OrganizationDataMgr.getOrgLevelList()
                .size() - 1); // 获取组织架构的最后一层
        // 得到最新的路径信息
        String curFullNameStr = org.getFullName() + splitStr;
        // Paths are joined with "#". A parent path "A#" and full name "B" give "A#B#".
        String fullNameStr = latestOrg.getLevelPath() + curFullNameStr;
        org.setLevelPath(fullNameStr);
        // 追加一层组织机构
        OrganizationDataMgr.addOrgLevel(org);
        // 添加组织架构图
        orgLevelViewWrapper.addOrganizationLevelView();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.filter_edit) {
            // 搜索通讯录，关闭上面一大部分信息
            int y = ll_topview.getMeasuredHeight();
            // Slides the tree container up by the measured height of the top section over 500 ms;
            // fill-after keeps it at the end position until the container is hidden.
            Animation a = new TranslateAnimation(0, 0, 0, -y);
            a.setDuration(500); // 动画时长
            a.setFillAfter(true); // 不允许回到原位置
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The search view is built only after the slide finishes, so the tree is
                    // hidden at the end of the animation rather than before it.
                    initSearchView();
                }
            });
            findViewById(R.id.ll_organization).startAnimation(a);
        } else if (viewId == R.id.btn_reload) {
            final LoadingDialog dialog = LoadingDialog.getInstance(context);
            // Retries the node stored by the last organization tap; on failure the toast is shown
            // and queryData still rebuilds the empty or offline screen from the error.
            organizationDataMgr.getOrganization(orgCode, "1", "10", new NetCallBack() { // 重新获取当前组织节点数据
                @Override
                public void onSucess(Object o) {
                    dialog.dismiss();
                    queryData(dialog, orgCode, organiztion, null);
                }

                @Override
                public void onFail(AppErr err) {
                    dialog.dismiss();
                    MyToast.showToast(context, err.getErrMsg());
                    queryData(dialog, orgCode, organiztion, err);
                }
            });
        }
    }

    /**
     * Hides the tree, creates the search wrapper on the search view and routes its start, close
     * and item events. Results are written into the wrapper's searchedList, which item taps then
     * index into.
     */
    private void initSearchView() {
        findViewById(R.id.ll_organization).setVisibility(View.GONE);
        searchViewWrapper = new SearchViewWrapper(context, "txl", findViewById(R.id.contacts_search_view));
        searchViewWrapper.setOnSearchViewClient(new SearchViewWrapper.SearchViewListener() {
            @Override
            public void onStartSearch(String condition, String currentPage, String limit) {
                // The footer view is shown while a search request runs and hidden again in both
                // callbacks.
                if (ll_footerview.getVisibility() == View.GONE) {
                    ll_footerview.setVisibility(View.VISIBLE);
                }
                contactsDataMgr.queryContactsByCompanyAndDept(condition, currentPage, limit, new NetCallBack() {
                    @Override
                    public void onSucess(Object o) {
                        if (ll_footerview.getVisibility() == View.VISIBLE) {
                            ll_footerview.setVisibility(View.GONE);
                        }
                        // Search may have been closed while the request was in flight, which nulls
                        // the wrapper; the result is dropped then.
                        if (searchViewWrapper == null) {
                            return;
                        }

                        searchViewWrapper.searchedList.clear();
                        // The callback object is treated as a list of contacts and copied into the
                        // wrapper's list, replacing the previous results.
                        searchViewWrapper.searchedList.addAll((List<Contacts>) o);
                        ContactsSearchListAdapter colleaguesAdapter = new ContactsSearchListAdapter(
                                ContactsOrganizationBrowserAct.this, searchViewWrapper.searchedList, condition);
                        boolean result = false;
                        if (searchViewWrapper.searchedList != null && searchViewWrapper.searchedList.size() > 0) {
                            result = true;
                        }
                        // True when at least one contact came back, so the wrapper can tell an
                        // empty result apart from a filled one.
                        searchViewWrapper.finishSearch(result, colleaguesAdapter);
                    }

                    @Override
                    public void onFail(AppErr err) {
                        if (ll_footerview.getVisibility() == View.VISIBLE) {
                            ll_footerview.setVisibility(View.GONE);
                        }
                        MyToast.showToast(context, err.getErrMsg());
                        if (searchViewWrapper == null) {
                            return;
                        }
                        searchViewWrapper.finishSearch(false, null);
                    }
                });
            }

            @Override
            public void onCloseSearchView() {
                findViewById(R.id.ll_organization).setVisibility(View.VISIBLE);
                // 搜索通讯录,显示上面一大部分信息
                int y = ll_topview.getMeasuredHeight();
                // Reverses the opening slide, from minus the top height back to 0, over 400 ms
                // after making the container visible again.
                Animation a = new TranslateAnimation(0, 0, -y, 0);
                a.setDuration(400); // 动画时长
                a.setFillAfter(true); // 不允许回到原位置
                findViewById(R.id.ll_organization).startAnimation(a);
                // Clearing the wrapper returns back handling to level navigation.
                searchViewWrapper = null;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContactsSearchCacheDataMgr cacheDataMgr = new ContactsSearchCacheDataMgr();
                // Items are read from searchedList by the tapped position, so the adapter built in
                // onStartSearch must show that same list in order.
                cacheDataMgr.saveContactsSearchCache(searchViewWrapper.searchedList.get(position));
                if (userId.equals(searchViewWrapper.searchedList.get(position).getWorknumber())) { //当前用户与点击的同事是同一个人的时候
                    Intent intent = new Intent(ContactsOrganizationBrowserAct.this, ContactsHomeActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(ContactsOrganizationBrowserAct.this, ContactsDetailAct.class);
                    intent.putExtra("workNumber", searchViewWrapper.searchedList.get(position).getWorknumber());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    
    /**
     * @方法名称:isCanFinish
     * @功能描述:是否可以finish该页面
     */
    public boolean isCanFinish() {
        // 关闭上拉加载更多
        lv_organization_browser.setPullLoadEnable(false);
        
        // Leaving the empty or offline screen restores the list before the parent level's rows are
        // loaded into it.
        if (ll_org_empty.getVisibility() == View.VISIBLE) {
            lv_organization_browser.setVisibility(View.VISIBLE);
            ll_org_empty.setVisibility(View.GONE);
        }
        boolean result = false;
        if (OrganizationDataMgr.getOrgLevelList().size() > 0) {
            // 去除一层
            Organization org = OrganizationDataMgr.getOrgLevelList().get(OrganizationDataMgr.getOrgLevelList().size() - 1);

            // Rows of the level to go back to are read by the current level's parent id. For the
            // root, whose parent id is empty, this reloads the top level just before the root
            // itself is removed.
            final String parentId = org.getParentID();
            List<Organization> list = organizationDataMgr.getOrganizationList(parentId, null);
            dataList = new ArrayList<Object>();
            dataList.addAll(list);
            if (list.size() > 0) {
                List<Contacts> contactsList = contactsDataMgr.getColleaguesListByParentId(list.get(0).getParentID());
                dataList.addAll(contactsList);
            }
            // The adapter is null until handleFirstData has run, so back pressed before the first
            // load only pops the level.
            if (adapter != null) {
                adapter.changeDataList(dataList);
            }
            if (dataList != null && dataList.size() < Integer.parseInt(limit)) { //表示返回的数据小于limit
                lv_organization_browser.setPullLoadEnable(false);
            } else { //加载更多
                lv_organization_browser.setPullLoadEnable(true);
            }

            // The breadcrumb views are removed from the last index onward, then the level itself
            // is removed from the list.
            orgLevelViewWrapper.removeCurrent2endOrganziationLevelView(OrganizationDataMgr.getOrgLevelList().size() - 1);
            OrganizationDataMgr.getOrgLevelList().remove(OrganizationDataMgr.getOrgLevelList().size() - 1);

            // 恢复上一层保存的滚动位置
            int position = OrganizationDataMgr.getOrgLevelList().size() - 1;
            // After the pop, the new last index is the key under which queryData saved this
            // level's scroll position; a missing entry scrolls to the top.
            lv_organization_browser.setSelection(positionMap.get(position) != null ? positionMap.get(position) : 0);

            // Finishing is allowed only when the pop emptied the level list, meaning the root was
            // the last level.
            if (OrganizationDataMgr.getOrgLevelList().size() == 0) {
                result = true;
            }
        } else {
            // An already empty level list means there is nothing to pop, so the screen may close.
            result = true;
        }
        
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        

    }

    /**
     * Pull-up handler: after a 100 ms delay it requests the next page for the node that owns the
     * last row currently shown.
     */
    @Override
    public void onLoadMore() {
        // 处理加载更多
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dataList.size() != 0) {
                    // The last row's type decides where the page number and parent id come from. A
                    // last row on page "1" requests page "2" for its parent id.
                    if(dataList.get(dataList.size()-1) instanceof Organization){
                        Organization org=(Organization)dataList.get(dataList.size()-1);
                        int page=Integer.parseInt(org.getPage())+1;
                        String orgCode=org.getParentID();
                        loadDataForMore(orgCode,""+page);
                    } else if (dataList.get(dataList.size()-1) instanceof Contacts) {
                        Contacts contact=(Contacts)dataList.get(dataList.size()-1);
                        int page=Integer.parseInt(contact.getPage())+1;
                        String orgCode=contact.getParentID();
                        loadDataForMore(orgCode,""+page);
                    }
                }

            }
        }, 100);
    }

    /**
     * Requests one page of a node and appends the organizations and colleagues of that page, read
     * back from the data managers by node and page, to the current rows.
     */
    private void loadDataForMore(final String orgCode, final String page) {
        organizationDataMgr.getOrganization(orgCode, page, limit, new NetCallBack() { // 获取下一页组织节点数据
            @Override
            public void onSucess(Object o) {
                List<Organization> list = organizationDataMgr.getOrganizationListByPage(orgCode, page);
                List<Contacts> contactsList = contactsDataMgr.getColleaguesListByParentIdAndPage(orgCode, page);
                // An empty page ends paging without touching the rows.
                if (list.size() <=0 && contactsList.size() <=0) {
                    lv_organization_browser.finishLoadMore();
                }else {
                    // The first visible position is taken before the rows change and restored
                    // afterwards, so appending does not jump the list back to the top.
                    int firstVisible = lv_organization_browser.getFirstVisiblePosition();
                    dataList.addAll(list);
                    dataList.addAll(contactsList);
                    adapter.changeDataList(dataList);


                    lv_organization_browser.setSelection(firstVisible);
                    adapter.notifyDataSetChanged();
                    onLoad();
                    // A short page ends paging. For example, 4 organizations plus 3 colleagues is
                    // 7, fewer than 10, so no further page is requested.
                    if(((list.size())+(contactsList.size()))<10){
                        lv_organization_browser.finishLoadMore();
                    }
                }

            }

            @Override
            public void onFail(AppErr err) {
                // On failure the loading footer is stopped through onLoad, and the rows stay as
                // they were.
                MyToast.showToast(context, err.getErrMsg());
                onLoad();
            }
        });
    }

    /**
     * Ends both the refresh and the load-more indicators and resets the refresh time label; it
     * runs after every page request that changed rows or failed.
     */
    private void onLoad() {
        lv_organization_browser.stopRefresh();
        lv_organization_browser.stopLoadMore();
        lv_organization_browser.setRefreshTime("刚刚");
    }
}
