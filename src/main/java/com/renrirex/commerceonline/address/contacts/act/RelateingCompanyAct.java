/*
 * Lets the user mark companies in CustomerDataMgr's company list and add new ones. setViews hands
 * the list returned by getCompanyInfoList to the adapter, and item clicks change entries in that
 * list before notifyDataSetChanged redraws it. The add dialog passes a new CompanyInfo to the data
 * manager and then refreshes the adapter. The right button only shows a toast and closes the
 * screen.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.adapter.RelateingCompanyAdapter;
import com.renrirex.commerceonline.address.contacts.dataMgr.CustomerDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.CompanyInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

public class RelateingCompanyAct extends BaseNaviBarActivity implements OnClickListener {
    private ListView lv_relateing;
    private RelateingCompanyAdapter adapter;
    /**
     * The same list object the adapter displays, so changes made through it show up after
     * notifyDataSetChanged.
     */
    List<CompanyInfo> dataList;
    private LinearLayout ll_add_company;

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                RelateingCompanyAct.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setText("完成");
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MyToast.showToast(context, "完成");
                finish();
            }
        });
    }

    @Override
    public String getWinTitle() {
        return "关联同名客户";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        ll_add_company = (LinearLayout) findViewById(R.id.ll_add_company);
        lv_relateing = (ListView) findViewById(R.id.lv_relateing);
    }

    @Override
    protected void setViews() {
        ll_add_company.setOnClickListener(this);
        // A click only sets the clicked entry as selected and never clears earlier selections, so
        // several companies can end up selected.
        lv_relateing.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                CompanyInfo info = dataList.get(position);
                if (info != null) {
                    info.setSelected(true);
                }
                adapter.notifyDataSetChanged();

            }
        });
        // Assigned after the click listener is registered; that order is fine because clicks can
        // only arrive once the screen is shown.
        dataList = CustomerDataMgr.getInstance().getCompanyInfoList();
        adapter = new RelateingCompanyAdapter(context, dataList);
        lv_relateing.setAdapter(adapter);

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_relating_company;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Only the add-company row is handled. It opens a dialog whose single EditText collects the
     * new name.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_company:
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("");
                dialog.setMessage("新建公司名称");

                final EditText et_name = new EditText(context);
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                et_name.setHint("请输入公司名称");
                et_name.setTextSize(25);
                dialog.setView(et_name);
                dialog.setPositiveButton("完成", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Whatever text is in the field is used as the name, including an empty
                        // string. The first and last arguments are fixed literals and the third is
                        // the current user id.
                        CompanyInfo info = new CompanyInfo("2", et_name.getText().toString(), Utils.getUserId(ExitApplication.context), String.valueOf(0));
                        CustomerDataMgr.getInstance().addCompanyInfo(info);
                        // The adapter re-reads dataList, so the new entry appears only if
                        // addCompanyInfo adds it to the list the adapter holds.
                        adapter.notifyDataSetChanged();
                    }
                });
                // A null listener lets the Cancel button just close the dialog without adding
                // anything.
                dialog.setNegativeButton("取消", null);
                dialog.create().show();

                break;

            default:
                break;
        }
    }

}
