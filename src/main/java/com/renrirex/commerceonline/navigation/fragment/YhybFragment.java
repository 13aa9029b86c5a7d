/*
 * Acts as the home tab of the Yhyb screens. findView hides both navigation-bar side buttons and
 * looks up seven entry buttons, and setViews points all of them at this fragment's onClick.
 * onClick starts the activity matching each button's id, and four of those launches carry
 * isFromIndex=true. The fragment implements several list, header and callback interfaces, but only
 * the click listener has a body. onResume logs, starts page statistics and then calls init.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.yhyb.activity.CompetitionAct;
import com.renrirex.commerceonline.yhyb.activity.CooprojectServiceAct;
import com.renrirex.commerceonline.yhyb.activity.InterviewPServiceAct;
import com.renrirex.commerceonline.yhyb.activity.MyYhybAct;
import com.renrirex.commerceonline.yhyb.activity.UserDynamicServiceAct;
import com.renrirex.commerceonline.yhyb.activity.YhybSearchAct;

/**
 * 一户一表首页
 */
public class YhybFragment extends BaseFragment implements
        AbsListView.OnScrollListener, MyUiCallBack, View.OnClickListener, AdapterView.OnItemClickListener,
        StickyListHeadersListView.OnHeaderClickListener {
    /**
     * findView fills these fields, and setViews attaches listeners to them, so it depends on
     * findView having run.
     */
    private Button navi_bar_left_btn;
    private Button btn_yhyb;
    private Button btn_wdyhyb;
    private Button btn_zfhd;
    private Button btn_yhdt;
    private Button btn_hzxm;
    private Button btn_jzts;
    private Button btn_gd;
    private Button navi_bar_right_btn;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhyb_index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes to standard output, starts the page-stat period that onPause ends under the same
        // name, then calls init on every resume.
        System.out.println("客户 onResume()");

        StatService.onPageStart(getActivity(), "一户一表首页");
        init();
    }

    public void init() {

    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "一户一表首页");
    }

    @Override
    protected void findView(View view) {
        navi_bar_left_btn = (Button) view.findViewById(R.id.navi_bar_left_btn);
        navi_bar_right_btn = (Button) view.findViewById(R.id.navi_bar_right_btn);
        btn_yhyb = (Button) view.findViewById(R.id.btn_yhyb);
        btn_wdyhyb = (Button) view.findViewById(R.id.btn_wdyhyb);
        btn_zfhd = (Button) view.findViewById(R.id.btn_zfhd);
        btn_yhdt = (Button) view.findViewById(R.id.btn_yhdt);
        btn_hzxm = (Button) view.findViewById(R.id.btn_hzxm);
        btn_jzts = (Button) view.findViewById(R.id.btn_jzts);
        btn_gd = (Button) view.findViewById(R.id.btn_gd);
        // Both side buttons of the navigation bar are hidden, so this tab shows no left or right
        // action.
        navi_bar_left_btn.setVisibility(View.GONE);
        navi_bar_right_btn.setVisibility(View.GONE);

    }

    @Override
    protected String getNaviBarTitle() {
        return "一户一表";
    }

    @Override
    protected void setViews() {
        // All seven buttons share this fragment as listener, and onClick tells them apart by view
        // id.
        btn_yhyb.setOnClickListener(this);
        btn_wdyhyb.setOnClickListener(this);
        btn_zfhd.setOnClickListener(this);
        btn_yhdt.setOnClickListener(this);
        btn_hzxm.setOnClickListener(this);
        btn_jzts.setOnClickListener(this);
        btn_gd.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }


    @Override
    public void uiCallBack(MyBaseBusi busi) {

    }

    public void fillData2UI() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search and "my" entries start without extras, while the four that follow put the
            // boolean extra isFromIndex=true on their intents.
            case R.id.btn_yhyb:
                Intent intent1 = new Intent(getActivity(), YhybSearchAct.class);
                startActivity(intent1);
                break;
            case R.id.btn_wdyhyb://我的一户一表
                Intent intent = new Intent(getActivity(), MyYhybAct.class);
                startActivity(intent);
                break;
            case R.id.btn_zfhd://走访互动
                Intent intent2 = new Intent(getActivity(), InterviewPServiceAct.class);
                intent2.putExtra("isFromIndex", true);
                startActivity(intent2);
                break;
            case R.id.btn_yhdt://用户动态
                Intent intent3 = new Intent(getActivity(), UserDynamicServiceAct.class);
                intent3.putExtra("isFromIndex", true);
                startActivity(intent3);
                break;
            case R.id.btn_hzxm://合作项目
                Intent intent4 = new Intent(getActivity(), CooprojectServiceAct.class);
                intent4.putExtra("isFromIndex", true);
                startActivity(intent4);
                break;
            case R.id.btn_jzts://竞争态势
                Intent intent5 = new Intent(getActivity(), CompetitionAct.class);
                intent5.putExtra("isFromIndex", true);
                startActivity(intent5);
                break;
        }
    }

    public void goBack() {

    }

    /**
     * Hides the soft keyboard for the window that owns the given token, where flag 0 asks for no
     * special hide behaviour. It goes through getActivity(), so the fragment must be attached.
     */
    protected void closeKeyInput(IBinder ibinder) {
        InputMethodManager imm = (InputMethodManager) this
                .getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ibinder, 0);
    }

    @Override
    public void saveLog() {

    }

    @Override
    public void onAttach(Activity activity) {
        // Only forwards to the superclass, and nothing is stored when the fragment attaches.
        super.onAttach(activity);
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header,
                              int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }
}
