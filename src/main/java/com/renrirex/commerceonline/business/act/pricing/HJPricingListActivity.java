/*
 * List screen for pricing approvals that installs its own adapter and list gestures on top of
 * PricingListActivity. A tap stores the chosen row's application id, seg_no and the row itself on
 * the shared PricingDataMgr, then opens HJPricingDetailActivity with no extras, so the selection
 * travels only through that manager's state. A long press asks for confirmation and deletes
 * through the same manager, removing the row locally only when the delete reports success. The
 * multi-check action forwards the current list type to HJPricingMultiChooseListActivity.
 */
package com.renrirex.commerceonline.business.act.pricing;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renrirex.commerceonline.business.adapter.HJPricingDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.pricing.PricingDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Pricing;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;

/**
 * 报价审批的列表
 */
public class HJPricingListActivity extends PricingListActivity{
    @Override
    protected void setViews() {
        // The adapter wraps the same dataList instance that the delete callback later changes.
        dataListAdapter = new HJPricingDataAdapter(this, dataList);
        dataListAdapter.setOnListButtonClickListener(this);
        // The adapter and its button listener are set up even without a list view; only the list
        // gestures depend on lv_business.
        if (lv_business != null) {
            lv_business.setAdapter(dataListAdapter);
            AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Rows must be Pricing instances, since setP below casts the row to Pricing.
                    BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    ((PricingDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
                    ((PricingDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
                    ((PricingDataMgr) viewDataMgr).setP((Pricing) item);
                    // The manager state above has to be set before this start, because the intent
                    // carries nothing about the row.
                    Intent intent = new Intent(HJPricingListActivity.this, HJPricingDetailActivity.class);
                    startActivity(intent);
                }
            };
            AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    // Final so the dialog's click callback can still use the row after this method
                    // has returned.
                    final BusinessBaseInfo item = (BusinessBaseInfo) parent.getItemAtPosition(position);
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setTitle("提示");
                    dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
                    dialog.setMessage("确定要删除吗");
                    dialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Runs only when the user confirms; a false result leaves
                                    // dataList untouched and only shows a message.
                                    boolean result = ((PricingDataMgr) viewDataMgr).delete(item.getmApplicationId(), item.getUserid(), item.getseg_no());
                                    if (result) {
                                        // List.remove(Object) drops the first element equal to
                                        // item, then the same list is handed back to the adapter
                                        // to refresh the rows.
                                        dataList.remove(item);
                                        dataListAdapter.changeDataList(dataList);
                                    } else {
                                        MyToast.showToast(HJPricingListActivity.this, "该项处于未审批成功状态，不可删除！");
                                    }
                                }
                            });
                    // A null listener just dismisses the dialog.
                    dialog.setNegativeButton("取消", null);
                    dialog.create().show();
                    // Returning true consumes the long press.
                    return true;
                }
            };
            lv_business.setOnItemClickListener(itemClickListener);
            lv_business.setOnItemLongClickListener(longClickListener);
        }
    }

    @Override
    public void multiCheck(View v) {
        // An empty list never opens the multi-choose screen.
        if (dataList.size() == 0) {
            MyToast.showToast(context, "可选项为空！");
        } else {
            Intent intent = new Intent(this, HJPricingMultiChooseListActivity.class);
            // Only the three known list types are forwarded; any other value starts the screen
            // without a DATA_TYPE_KEY extra.
            switch (listDateType) {
                case DATA_TYPE_TOREAD:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
                    break;
                case DATA_TYPE_TREATED:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
                    break;
                case DATA_TYPE_UNTREATED:
                    intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
                    break;
            }
            startActivity(intent);
        }
    }
}
