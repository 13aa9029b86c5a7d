/*
 * Builds the "more" tab, where six rows each open a screen, place a phone call or run an update
 * check. All rows share one click listener, ocl, which picks the action by the clicked view's id.
 * The update check puts up a progress dialog and hands a listener to AppUpdateManagerYhyb. Success
 * dismisses the dialog directly, while failure posts message 10003 to the handler, which dismisses
 * it. onResume and onPause bracket the visible period with StatService page calls.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.AppUpdateManagerYhyb;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.more.activity.AboutBaoXiaoDiAct;
import com.renrirex.commerceonline.more.activity.AboutIntroducedActivity;
import com.renrirex.commerceonline.more.activity.ApkInfoActivity;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;

public class MoreInfoFragment extends BaseFragment {

    /**
     * Assigned only in the ll_update branch, and closed by the success callback or by message
     * 10003.
     */
    private ProgressDialog dialog;
    private LinearLayout ll_sysSet, ll_about, ll_jieshao, ll_telephone, ll_jpyy,
            ll_update;
    /**
     * The no-argument Handler delivers messages on the looper of the thread that creates the
     * fragment, so the failure callback reaches the dialog through a posted message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 10003 is sent only after the update branch has set dialog, so there is a dialog to
            // dismiss; 10008 shows a short "already the latest version" toast.
            if (msg.what == 10003) {
                dialog.dismiss();
            } else if (msg.what == 10008) {
                Toast.makeText(getActivity(), "已是最新版本!", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_moreinfo;
    }

    @Override
    protected void findView(View view) {
        // ocl is a field initializer, so it is already set when these listeners are attached.
        ll_sysSet = (LinearLayout) view.findViewById(R.id.ll_sysSet);
        ll_about = (LinearLayout) view.findViewById(R.id.ll_about);
        ll_jieshao = (LinearLayout) view.findViewById(R.id.ll_jieshao);
        ll_telephone = (LinearLayout) view.findViewById(R.id.ll_telephone);
        ll_jpyy = (LinearLayout) view.findViewById(R.id.ll_jpyy);
        ll_update = (LinearLayout) view.findViewById(R.id.ll_update);
        ll_sysSet.setOnClickListener(ocl);
        ll_about.setOnClickListener(ocl);
        ll_jieshao.setOnClickListener(ocl);
        ll_telephone.setOnClickListener(ocl);
        ll_jpyy.setOnClickListener(ocl);
        ll_update.setOnClickListener(ocl);

    }

    @Override
    protected String getNaviBarTitle() {
        return "更多信息";
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Ids not listed fall through to default and are ignored.
     */
    View.OnClickListener ocl = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 系统设置
                case R.id.ll_sysSet:
                    startActivity(new Intent(getActivity(), SystemSetActivity.class));
                    break;
                // 关于我们
                case R.id.ll_about:
                    startActivity(new Intent(getActivity(), AboutBaoXiaoDiAct.class));
                    break;
                // 功能介绍
                case R.id.ll_jieshao:
                    startActivity(new Intent(getActivity(), AboutIntroducedActivity.class));
                    break;
                // 客服电话
                case R.id.ll_telephone:
                    // ACTION_CALL dials straight away instead of opening the dialer, and it needs
                    // call permission. Any exception from startActivity is caught and only
                    // printed, so a failed call leaves the screen unchanged.
                    Intent phoneIntent = new Intent(
                            "android.intent.action.CALL", Uri.parse("tel:"
                            + "4001234567-0"));
                    //启动
                    try {
                        startActivity(phoneIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // 精品应用
                case R.id.ll_jpyy:

                    startActivity(new Intent(getActivity(), ApkInfoActivity.class));
                    break;
                // 版本更新
                case R.id.ll_update:
                    // The final true makes the progress indeterminate, and the dialog stays up
                    // until a listener callback ends it.
                    dialog = ProgressDialog.show(getActivity(), "",
                            "版本检查更新中...", true);
                    AppUpdateManagerYhyb updateMgr = AppUpdateManagerYhyb
                            .getInstance(getActivity());
                    updateMgr
                            .doAppUpdate(true, new AppUpdateManagerYhyb.AppUpdateListener() {

                                @Override
                                public void onSucess() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onFail(AppErr err) {
                                    // The AppErr value is not inspected; every failure leads to
                                    // the same dismissal.
                                    handler.sendEmptyMessage(10003);
                                }
                            });

                    break;


                default:
                    break;
            }

        }
    };

    @Override
    public void saveLog() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same page name, so the start and end events pair up.
        StatService.onPageStart(getActivity(), "更多");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "更多");
    }
}
