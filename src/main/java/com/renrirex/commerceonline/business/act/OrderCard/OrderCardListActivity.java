/*
 * Lists order cards in one of three modes picked by the inherited listDateType. Unread and treated
 * cards are read straight from the shared OrderCardDataMgr singleton, while untreated cards are
 * first fetched over the network with getOrderCardList and then read back with getUntreatList.
 * Pull-to-refresh repeats the same per-mode loading through onRefreshEvent. A three-slot filter
 * bar builds dropdown options from the distinct period, product and salesperson values in dataList
 * and shows them in one shared PopupWindow. Picking an option hands a filtered subset to the
 * adapter and leaves dataList untouched. Tapping a row stores that card as current in the manager
 * and opens one of two detail screens, and onDestroy clears the manager's cached data.
 */
package com.renrirex.commerceonline.business.act.OrderCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.OrderCardDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.widget.MyListView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * @ClassName: OrderCardListActivity
 * @Description: 订货卡主进入界面
 */

public class OrderCardListActivity extends BussinessBaseListActivity implements BaseListAdapter.OnListButtonClickListener {
    /**
     * Labels for the "all" entry at the head of each dropdown; a choice equal to one of these
     * constants is what makes the popup handler show the unfiltered dataList.
     */
    private final String ITEM_TIME = "全部时间";
    private final String ITEM_TYPE = "全部品种";
    private final String ITEM_EMP = "全部员工";
    /**
     * One popup is shared by all three filters; showPopupWindow builds it lazily, and choosing an
     * option sets it back to null so the next open builds a new one, while a plain dismiss keeps
     * it for reuse together with the inflated view below.
     */
    PopupWindow popupWindow;
    View view;
    /**
     * Label, arrow and clickable container for each of the three filter slots; they are only
     * assigned in filterViewManager, so they stay null until setViewsShow has run.
     */
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_emp;
    private ImageView iv_time;
    private ImageView iv_type;
    private ImageView iv_emp;
    private LinearLayout ll_time;
    private LinearLayout ll_type;
    private LinearLayout ll_emp;

    @Override
    public String getWinTitle() {
        return "订货卡";
    }

    @Override
    protected void setViews() {

    }

    /**
     * @MethodName: getShowData
     * @Description: 获取列表数据
     */
    @Override
    protected void getShowData() {
        // Hidden because multiCheck, doCheck and the other batch hooks below do nothing on this
        // screen.
        btn_multiCheck.setVisibility(View.INVISIBLE);
        // initViewDataMgr对象初始化
        initViewDataMgr();
        // Starts from an empty list, so until the untreated fetch succeeds, each filter dropdown
        // offers only its "all" entry.
        this.dataList = new ArrayList();

        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                // Unread cards are read synchronously from the manager's cache; this branch builds
                // no adapter.
                this.dataList = ((OrderCardDataMgr) viewDataMgr).getUnReadList();
                break;

            case DATA_TYPE_TREATED:
                // Treated cards are looked up by the current user id; the adapter is attached only
                // when lv_business exists and the list is non-empty, so an empty result leaves the
                // list view as it was.
                this.dataList = ((OrderCardDataMgr) viewDataMgr).getTreatedList(Utils.getUserId(context));
                dataListAdapter = new OrderCardDataAdapter(OrderCardListActivity.this, dataList);
                if (null != lv_business && dataList.size() != 0) {
                    lv_business.setVisibility(View.VISIBLE);
                    lv_business.setAdapter(dataListAdapter);
                    lv_business.setOnItemClickListener(oicl);
                }
                break;

            case DATA_TYPE_UNTREATED:
                // The dialog is closed in both onSucess and onFail.
                showProgressDlg("加载中...");

                ((OrderCardDataMgr) viewDataMgr).getOrderCardList(new NetCallBack() {
                                                                      @Override
                                                                      public void onSucess(Object result) {
                                                                          closeProgressDlg();
                                                                          // The callback's result argument is not used; the
                                                                          // list is read back from the manager with
                                                                          // getUntreatList after the fetch completes.
                                                                          dataList = ((OrderCardDataMgr) viewDataMgr).getUntreatList();
                                                                          dataListAdapter = new
                                                                                  OrderCardDataAdapter(OrderCardListActivity
                                                                                  .this, dataList);
                                                                          if (null != lv_business && dataList.size() != 0) {
                                                                              lv_business.setVisibility(View.VISIBLE);
                                                                              lv_business.setAdapter(dataListAdapter);
                                                                              lv_business.setOnItemClickListener(oicl);
                                                                          }
                                                                      }

                                                                      @Override
                                                                      public void onFail(AppErr err) {
                                                                          // A toast is shown only for a non-empty message; the
                                                                          // dialog is closed either way.
                                                                          if (!"".equals(err.getErrMsg())) {
                                                                              MyToast.showToast(context, err.getErrMsg());
                                                                          }
                                                                          closeProgressDlg();
                                                                      }
                                                                  }

                        , Utils.getUserId(context));

                break;
            default:
                break;
        }

        // Pull-to-refresh reloads through onRefreshEvent, which repeats the branch chosen above.
        lv_business.setonRefreshListener(new MyListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                onRefreshEvent();
            }
        });
    }

    @Override
    public void loadData() {
        // Pushes the current dataList into the adapter when one exists; before any branch has
        // created an adapter this does nothing.
        if (null != dataListAdapter) {
            dataListAdapter.changeDataList(dataList);
        }
    }

    /**
     * 列表Item点击事件
     */
    AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OrderCard item = (OrderCard) parent.getItemAtPosition(position);

            ((OrderCardDataMgr) viewDataMgr).setCurOrderCard(item);
            Intent intent=null;
            String flag = OrderCardDataMgr.getInstance().getCurrOrderCard().getApprove_flag();
            String can_operate = OrderCardDataMgr.getInstance().getCurrOrderCard().getCan_operate();
            String is_niqian = OrderCardDataMgr.getInstance().getCurrOrderCard().getIf_niqian_person();

            // The template screen opens only when approve_flag is "0", can_operate is "1" and
            // if_niqian_person is "0"; for example flag "0", can_operate "1", niqian "1" opens
            // OrderCardSubInfoAct, as does any other flag combination.
            if("0".equals(flag)&&"1".equals(can_operate)){
                if("0".equals(is_niqian)){
                    intent = new Intent(OrderCardListActivity.this,
                            OrderCardTempletActivity.class);
                }else{
                    intent = new Intent(OrderCardListActivity.this,OrderCardSubInfoAct.class);
                }
            }else{
                 intent=new Intent(OrderCardListActivity.this,OrderCardSubInfoAct.class);
            }

            startActivity(intent);
        }
    };


    @Override
    protected void setViewsShow() {
        // None of the cases does anything, so filterViewManager runs for every mode.
        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                break;

            case DATA_TYPE_TREATED:
                break;
        }
        filterViewManager();
    }


    /**
     * Shows the filter bar with its third slot, resets the three labels to their "all" texts and
     * installs one click handler per slot. Each handler gathers the distinct values of one field
     * from the full dataList into a HashSet and puts the "all" label first. For example, periods
     * A, B, A give the options all, A and B, with A listed once. The order after the "all" entry
     * follows HashSet iteration, not list order.
     */
    public void filterViewManager() {
        LinearLayout ll_filter = (LinearLayout) findViewById(R.id.ll_filter);
        ll_filter.setVisibility(View.VISIBLE);
        LinearLayout ll_select_item3 = (LinearLayout) findViewById(R.id.ll_select_item3);
        ll_select_item3.setVisibility(View.VISIBLE);
        tv_time = (TextView) findViewById(R.id.tv_item1);
        tv_type = (TextView) findViewById(R.id.tv_item2);
        tv_emp = (TextView) findViewById(R.id.tv_item3);
        iv_time = (ImageView) findViewById(R.id.iv_item1);
        iv_type = (ImageView) findViewById(R.id.iv_item2);
        iv_emp = (ImageView) findViewById(R.id.iv_item3);
        ll_time = (LinearLayout) findViewById(R.id.ll_item1);
        ll_type = (LinearLayout) findViewById(R.id.ll_item2);
        ll_emp = (LinearLayout) findViewById(R.id.ll_item3);
        tv_time.setText(ITEM_TIME);
        tv_type.setText(ITEM_TYPE);
        tv_emp.setText(ITEM_EMP);
        ll_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Set<String> set = new HashSet<String>();
                for (int i = 0; i < dataList.size(); i++) {
                    OrderCard p = (OrderCard) dataList.get(i);
                    String period_num = p.getPeriod_num();
                    set.add(period_num);
                }
                List<String> strList = new ArrayList<String>();
                strList.add(ITEM_TIME);
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    String type = (String) iterator.next();
                    strList.add(type);
                }
                //这时箭头向上
                iv_time.setImageResource(R.drawable.arrow_up);
                showPopupWindow(v, strList);

            }
        });
        ll_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Set<String> set = new HashSet<String>();
                for (int i = 0; i < dataList.size(); i++) {
                    OrderCard p = (OrderCard) dataList.get(i);
                    // The same pattern as the time slot, keyed on the product code.
                    String product_code_big = p.getProduct_code_big();
                    set.add(product_code_big);
                }
                List<String> strList = new ArrayList<String>();
                strList.add(ITEM_TYPE);
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    String type = (String) iterator.next();
                    strList.add(type);
                }
                //这时箭头向上
                iv_type.setImageResource(R.drawable.arrow_up);
                showPopupWindow(v, strList);
            }
        });
        ll_emp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Set<String> set = new HashSet<String>();
                for (int i = 0; i < dataList.size(); i++) {
                    OrderCard p = (OrderCard) dataList.get(i);
                    // The same pattern again, keyed on the salesperson number.
                    String sale_rprs_num = p.getSale_rprs_num();
                    set.add(sale_rprs_num);
                }
                List<String> strList = new ArrayList<String>();
                strList.add(ITEM_EMP);
                for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
                    String type = (String) iterator.next();
                    strList.add(type);
                }
                //这时箭头向上
                iv_emp.setImageResource(R.drawable.arrow_up);
                showPopupWindow(v, strList);
            }
        });

    }

    /**
     * Opens the dropdown below anchor v with the given options. v's id (ll_item1, ll_item2 or
     * ll_item3) decides which field a chosen option filters on. The popup is full screen width,
     * and its height is the screen height minus the anchor's bottom edge minus 2 px. For example,
     * a screen 1920 high with y = 300 and an anchor 100 high gives 1920 - 400 - 2 = 1518.
     */
    public void showPopupWindow(final View v, final List<?> strList) {
        WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        int[] location = new int[2];
        // Position of v inside the window; only y is used below, and x is only logged.
        v.getLocationInWindow(location);               //获取在当前窗口内的坐标
        int x = location[0];
        int y = location[1];
        Log.v("x坐标", "" + x);
        Log.v("y坐标", "" + y);

        // The size is fixed when the popup is built, so a reused popup keeps the height worked out
        // from the anchor that was clicked first.
        if (popupWindow == null) {
            view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ywsp_popupwindow_layout, null);

            // Tapping the popup's outer layout closes it without changing the filter.
            view.findViewById(R.id.ll_popup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            Log.v("tag", "手机屏幕宽度" + width);
            Log.v("tag", "手机屏幕高度" + height);
            popupWindow = new PopupWindow(view, width, height - (v.getHeight() + y) - 2);
        }
        // The adapter and item listener are replaced on every open, so even a reused popup shows
        // the current options and filters against the current anchor v.
        ListView lv_popupwindow = (ListView) view.findViewById(R.id.lv_popupwindow);
        lv_popupwindow.setAdapter(new PopupwindowAdapter(context, strList));
        lv_popupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case matches the chosen option against one field using equals and hands the
                // matches to the adapter; dataList itself is never changed, so filters always
                // start from the full list.
                switch (v.getId()) {
                    case R.id.ll_item1:
                        tv_time.setText(strList.get(position).toString());
                        List<OrderCard> mFilterList = new ArrayList<OrderCard>();
                        for (int i = 0; i < dataList.size(); i++) {
                            OrderCard p = (OrderCard) dataList.get(i);
                            if (strList.get(position).equals(p.getPeriod_num())) {
                                mFilterList.add(p);
                            }
                        }
                        // For the "all" label the loop normally finds no match, and the result is
                        // replaced by dataList itself, which restores the full list.
                        if (strList.get(position).equals(ITEM_TIME)) {
                            mFilterList = dataList;
                        }
                        if (null != dataListAdapter) {
                            dataListAdapter.changeDataList(mFilterList);
                        }
                        break;
                    case R.id.ll_item2:
                        // Product-code filter, built the same way as the period case.
                        tv_type.setText(strList.get(position).toString());
                        List<OrderCard> pFilterList = new ArrayList<OrderCard>();
                        for (int i = 0; i < dataList.size(); i++) {
                            OrderCard p = (OrderCard) dataList.get(i);
                            if (strList.get(position).equals(p.getProduct_code_big())) {
                                pFilterList.add(p);
                            }
                        }
                        if (strList.get(position).equals(ITEM_TYPE)) {
                            pFilterList = dataList;
                        }
                        if (null != dataListAdapter) {
                            dataListAdapter.changeDataList(pFilterList);
                        }
                        break;
                    case R.id.ll_item3:
                        // Salesperson filter, built the same way as the period case.
                        tv_emp.setText(strList.get(position).toString());
                        List<OrderCard> empFilterList = new ArrayList<OrderCard>();
                        for (int i = 0; i < dataList.size(); i++) {
                            OrderCard p = (OrderCard) dataList.get(i);
                            if (strList.get(position).equals(p.getSale_rprs_num())) {
                                empFilterList.add(p);
                            }
                        }
                        if (strList.get(position).equals(ITEM_EMP)) {
                            empFilterList = dataList;
                        }
                        if (null != dataListAdapter) {
                            dataListAdapter.changeDataList(empFilterList);
                        }
                        break;
                    default:
                        break;
                }
                // dismiss fires the dismiss listener below, and clearing the field makes the next
                // open build a fresh popup.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Runs on any dismissal, whether by choice, outside touch or the popup layout click.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the other two slots' labels to their "all" texts and their arrows to
                // down, and sets this slot's own arrow to arrow_up. Only one filter is ever shown
                // as active, which matches the adapter holding a single filter's result.
                switch (v.getId()) {
                    case R.id.ll_item1:
                        tv_type.setText(ITEM_TYPE);
                        tv_emp.setText(ITEM_EMP);
                        iv_type.setImageResource(R.drawable.arrow_down);
                        iv_emp.setImageResource(R.drawable.arrow_down);
                        iv_time.setImageResource(R.drawable.arrow_up);
                        break;
                    case R.id.ll_item2:
                        tv_time.setText(ITEM_TIME);
                        tv_emp.setText(ITEM_EMP);
                        iv_time.setImageResource(R.drawable.arrow_down);
                        iv_emp.setImageResource(R.drawable.arrow_down);
                        iv_type.setImageResource(R.drawable.arrow_up);
                        break;
                    case R.id.ll_item3:
                        tv_time.setText(ITEM_TIME);
                        tv_type.setText(ITEM_TYPE);
                        iv_time.setImageResource(R.drawable.arrow_down);
                        iv_type.setImageResource(R.drawable.arrow_down);
                        iv_emp.setImageResource(R.drawable.arrow_up);
                        break;
                    default:
                        break;
                }
            }
        });
        //设置背景，使点击外部可关闭弹窗
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int centerX = windowManager.getDefaultDisplay().getWidth() / 2 - popupWindow.getWidth() / 2;
        // Anchored at the top with x = v.getLeft() - width / 4 and y just under the anchor. For
        // example, width 1080 and left 360 give x = 90, and y = 300 with height 100 gives y = 400.
        popupWindow.showAtLocation(v, Gravity.TOP, v.getLeft() - width / 4, v.getHeight() + y);
    }

    @Override
    protected void initViewDataMgr() {
        Log.v("initViewDataMgr", "初始化数据管理类");
        // The casts to OrderCardDataMgr throughout this class rely on this assignment; getShowData
        // calls it before any cast.
        viewDataMgr = OrderCardDataMgr.getInstance();
    }

    /**
     * The approval, rejection, check and selection hooks required by the base class have no
     * behaviour on this screen.
     */
    @Override
    protected void doApproves() {
    }

    @Override
    protected void doRejects() {
    }

    @Override
    protected void doCheck() {
    }

    @Override
    protected void doCancelCheck() {
    }

    @Override
    public boolean hasSelectedItem() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onResume() {
        // The page start here and the page end in onPause use the same page name, so the
        // statistics library can pair them into time spent on this list.
        super.onResume();
        StatService.onPageStart(this, "订货卡营销评审_订货卡列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订货卡营销评审_订货卡列表");
    }

    @Override
    public void multiCheck(View v) {

    }

    @Override
    public void doApprove(BusinessBaseInfo item) {

    }

    @Override
    public void doReject(BusinessBaseInfo item) {

    }

    @Override
    public void doDelete(BusinessBaseInfo item) {

    }

    @Override
    public void removeDoneApprove() {

    }

    /**
     * Reloads by the same per-mode rules as getShowData but shows no progress dialog; the
     * untreated callbacks end the list's refresh state with onRefreshComplete.
     */
    @Override
    public void onRefreshEvent() {

        switch (listDateType) {
            case DATA_TYPE_TOREAD:
                this.dataList = ((OrderCardDataMgr) viewDataMgr).getUnReadList();
                break;

            case DATA_TYPE_TREATED:
                this.dataList = ((OrderCardDataMgr) viewDataMgr).getTreatedList(Utils.getUserId(context));
                dataListAdapter = new OrderCardDataAdapter(OrderCardListActivity.this, dataList);
                if (null != lv_business && dataList.size() != 0) {
                    lv_business.setVisibility(View.VISIBLE);
                    lv_business.setAdapter(dataListAdapter);
                    lv_business.setOnItemClickListener(oicl);
                }
                break;

            case DATA_TYPE_UNTREATED:

                ((OrderCardDataMgr) viewDataMgr).getOrderCardList(new NetCallBack() {
                                                                      @Override
                                                                      public void onSucess(Object result) {
                                                                          // The refresh indicator is stopped before the list
                                                                          // is read back and rebound.
                                                                          lv_business.onRefreshComplete();
                                                                          dataList = ((OrderCardDataMgr) viewDataMgr).getUntreatList();
                                                                          dataListAdapter = new
                                                                                  OrderCardDataAdapter(OrderCardListActivity
                                                                                  .this, dataList);
                                                                          if (null != lv_business && dataList.size() != 0) {
                                                                              lv_business.setVisibility(View.VISIBLE);
                                                                              lv_business.setAdapter(dataListAdapter);
                                                                              lv_business.setOnItemClickListener(oicl);
                                                                          }
                                                                      }

                                                                      @Override
                                                                      public void onFail(AppErr err) {

                                                                          // Unlike the first load, the toast here is shown
                                                                          // without checking the message first; the refresh
                                                                          // indicator is stopped afterwards.
                                                                          MyToast.showToast(context, err.getErrMsg());
                                                                          lv_business.onRefreshComplete();
                                                                      }
                                                                  }

                        , Utils.getUserId(context));

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a singleton that outlives this activity, so its cached card lists and
        // current card are cleared on leaving.
        OrderCardDataMgr.getInstance().clearAllData();
    }

    /**
     * Binds each dropdown option to a row, reusing convertView when the ListView offers one. Items
     * are cast to String, which holds for the option lists built in filterViewManager.
     */
    public class PopupwindowAdapter extends BaseListAdapter {

        public PopupwindowAdapter(Activity context, List<?> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {

            if (contentView == null) {
                // Inflated with the enclosing activity's context and without a parent; the row's
                // text view is looked up again on every call.
                contentView = LayoutInflater.from(context).inflate(R.layout.ywsp_item_popupwindow, null);
            }
            String pi = (String) dataList.get(position);
            TextView tv_popupwindow = (TextView) contentView.findViewById(R.id.tv_popupwindow);
            tv_popupwindow.setText(pi);
            return contentView;
        }
    }

}
