/*
 * Lists apps in a ListView whose adapter is handed to an ApkLoadTask started in setViews. The
 * activity only creates the adapter, binds it to the list and passes both itself and the adapter
 * to the task with a null path, so whatever the task loads reaches the list through that shared
 * adapter. StatService page start and end are logged around each visible period.
 */
package com.renrirex.commerceonline.more.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.more.adapter.ApkListAdapter;
import com.renrirex.commerceonline.more.dataMgr.ApkLoadTask;

public class ApkInfoActivity extends BaseNaviBarActivity {

    private ListView lv_listview;

    /**
     * The same instance is passed to ApkLoadTask in apkList.
     */
    private ApkListAdapter adapter;

    /**
     * Holds the task from the latest apkList call.
     */
    ApkLoadTask task;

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
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ApkInfoActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "精品应用";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(ApkInfoActivity.this, "更多_精品应用");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(ApkInfoActivity.this, "更多_精品应用");
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        lv_listview = (ListView) findViewById(R.id.myListView);
    }

    @Override
    protected void setViews() {
        // The adapter must exist and be attached before apkList runs, because the task is given
        // this instance.
        adapter = new ApkListAdapter(this);
        lv_listview.setAdapter(adapter);
        apkList(null);

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apkinfo;
    }

    private void apkList(String path) {
        task = new ApkLoadTask(this, adapter);
        // The path is wrapped in a one-element array. The only caller passes null, so the task
        // gets a single null entry.
        task.execute(new String[]{path});
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
