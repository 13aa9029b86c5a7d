/*
 * Loads the entry list from queryTApMoneyTypeBankMain as soon as the views are set, and lets the
 * user pick one entry, returned under typeBankBean with RESULT_OK. The request runs on a one-off
 * pool, and JsonUtils maps each reply row to a MoneyTypeBankBean. onSuccess and onFail then run on
 * the UI thread and dismiss the loading dialog. When the list is empty, they show a retry
 * placeholder through LoadViewHelper. Tapping the placeholder restores the list and calls getData
 * again, so the same path repeats until data arrives.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.paymentapply.adapter.MoneyTypeBankAdapter;
import com.renrirex.commerceonline.paymentapply.bean.MoneyTypeBankBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTypeBankActivity extends BaseNaviBarActivity {

    private ListView listview;

    /**
     * Wraps the list so its place can be swapped for an empty placeholder and later restored.
     */
    private LoadViewHelper mLoadViewHelper;

    private MoneyTypeBankAdapter typeBankAdapter;//款项用途

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

        listview = (ListView) findViewById(R.id.listview);
        mLoadViewHelper = new LoadViewHelper(listview);
    }

    @Override
    protected void setViews() {

        typeBankAdapter = new MoneyTypeBankAdapter(new ArrayList<MoneyTypeBankBean>());

        listview.setAdapter(typeBankAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MoneyTypeBankBean typeBankBean = (MoneyTypeBankBean) typeBankAdapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("typeBankBean", typeBankBean);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
        // Loading starts from setViews, after the adapter and the click handler are in place.
        getData();
    }

    private void getData() {

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Unlike the other pickers, this reads the segment number without passing a
                    // Context.
                    json.put("seg_no", Utils.getSeg_no());
                    // The namespace comes from ByProviderActivity and the URL from PersonActivity,
                    // so changing those constants changes this request too.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, ByProviderActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryTApMoneyTypeBankMain"), PersonActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<MoneyTypeBankBean> dataList = new ArrayList<>();
                    // Same reply rules as the supplier search: status 1 and message 1 give rows
                    // from zhuxiang, and message 0 gives an empty list. Any other message shows
                    // message_desc, and any status other than 1 shows msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                MoneyTypeBankBean joborderBean = convert2MoneyTypeBankBean(object1);
                                dataList.add(joborderBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing status, data or message key lands here with a generic server-error
                    // toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();

    }

    private void onSuccess(final List<MoneyTypeBankBean> dataList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Restores the list first, in case a retry tap or an earlier empty state replaced
                // it.
                mLoadViewHelper.restore();
                // Every reply replaces the rows, so an empty reply clears earlier results and then
                // brings up the empty placeholder below.
                if (dataList.size() >= 0) {
                    typeBankAdapter.replaceDataList(dataList);
                }
                if (typeBankAdapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });

    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Only an empty list gets the placeholder; rows from an earlier load stay visible
                // and only the toast appears.
                if (typeBankAdapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showEmptyView() {
        // The Handler binds to the calling thread's looper, here the UI thread, and shows the
        // placeholder 300 ms later. Tapping the placeholder restores the list and starts another
        // load.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        getData();
                    }
                });
            }
        }, 300);
    }

    /**
     * JsonUtils maps the row's JSON text to the bean's fields.
     */
    private MoneyTypeBankBean convert2MoneyTypeBankBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), MoneyTypeBankBean.class);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "款项用途选择";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_typebank;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
