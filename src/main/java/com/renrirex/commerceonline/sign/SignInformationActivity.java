/*
 * Lists the user's attendance filing records and reloads them after the filter, detail or add
 * screen reports success. setViews attaches the adapter and click handlers and calls getData once.
 * getData shows a loading dialog, then sends the segment, user id and the filter's date range to
 * the web service on a worker thread and parses the reply. onSuccess and onFail return to the UI
 * thread, dismiss the dialog, and show a retry-able empty view when the list is empty. The filter
 * condition is the shared state: it is handed to the filter screen, replaced by that screen's
 * result, and read by getData each time a request runs.
 */
package com.renrirex.commerceonline.sign;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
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

public class SignInformationActivity extends BaseNaviBarActivity {

    private ListView listview;
    /**
     * Used by both the detail and add launches, so an OK result from either reloads the list.
     */
    public static final  int REQUST_CODE_DETAILS = 10001;
    /**
     * Separates filter results, which carry a new condition, from detail and add results, which
     * just reload.
     */
    private static final int REQUST_CODE_FILTER = 10002;
    private ImageView img_add;
    private LoadViewHelper mLoadViewHelper;
    private SignInformationAdapter signInformationAdapter;
    /**
     * Starts as a default condition and is replaced only when the filter screen returns one that
     * is not equal to it. Its dates go into every request.
     */
    private SignInformationFilterCondition filterCondition = new SignInformationFilterCondition();

    @Override
    public String getWinTitle() {
        return "考勤备案";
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
    public void setLeftButton(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Turns the right navigation button into a filter icon, which opens the filter screen with the
     * current condition.
     */
    @Override
    public void setRightButton(Button btn) {
        btn.setBackgroundResource(R.drawable.icon_shaixuan);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInformationActivity.this, SignInformationFilterActivity.class);
                intent.putExtra("filter_condition", filterCondition);
                startActivityForResult(intent, REQUST_CODE_FILTER);

            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        img_add = (ImageView) findViewById(R.id.img_add);
        listview = (ListView) findViewById(R.id.listview);
        // The load helper wraps the list so the empty view can take its place.
        mLoadViewHelper = new LoadViewHelper(listview);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored for all request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DETAILS)
                getData();
            if (requestCode == REQUST_CODE_FILTER) {
                // The filter screen must return OK with a filter_condition extra, because data and
                // the extra are used without checks.
                SignInformationFilterCondition filterCondition = data.getParcelableExtra("filter_condition");
                // Reloads only when the condition changed, as decided by its equals. For example,
                // confirming the same dates again keeps the current list and sends no request.
                if (!filterCondition.equals(this.filterCondition)) {
                    this.filterCondition = filterCondition;
                    getData();
                }
            }
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        // Starts empty; onSuccess replaces the list after each load.
        signInformationAdapter = new SignInformationAdapter(new ArrayList<SignInformationBean>());
        listview.setAdapter(signInformationAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean goes to the detail screen, and an OK result from there reloads
                // the list.
                SignInformationBean signInformationBean = (SignInformationBean) signInformationAdapter.getItem(position);
                Intent intent = new Intent(SignInformationActivity.this, SignInformationDetailActivity.class);
                intent.putExtra("signInformationBean", signInformationBean);
                startActivityForResult(intent, REQUST_CODE_DETAILS);
            }
        });

        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignInformationActivity.this, AddSignInformationActivity.class);
                startActivityForResult(intent, REQUST_CODE_DETAILS);
            }
        });
        // First load. This screen has no pull-to-refresh, so later loads come only from activity
        // results or the empty-view retry.
        getData();

    }


    @Override
    protected void getShowData() {

    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Keeps the loading dialog in the inherited proDialog field so the UI-thread callbacks can
        // dismiss it.
        proDialog = LoadingDialog.getInstance(this,
                this.getResources().getString(R.string.data_obtain), false);
        // A fresh pool per call, shut down once the single task is queued; the queued request
        // still runs to completion.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SignInformationActivity.this));
                    json.put("user_id", Utils.getUserId(SignInformationActivity.this));
                    // The date bounds are read when the task runs, so a reload after a filter
                    // change uses the new range.
                    json.put("apply_date_begin",filterCondition.getApply_date_begin());
                    json.put("apply_date_end",filterCondition.getApply_date_end());
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "findInformationQuery"),
                            QualityObjectionActivity.URL);
                    JSONObject json2 = new JSONObject(result.toString());
                    String status = json2.get("status").toString();
                    List<SignInformationBean> dataList = new ArrayList<SignInformationBean>();
                    // Here message "0" counts as success with no rows, so onSuccess clears the
                    // list and shows the empty view. Only other message values go to onFail with
                    // message_desc. The keys differ from the overtime reply, which uses mess and
                    // mess_desc.
                    if ("1".equals(status)) {
                        JSONObject data = json2.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                SignInformationBean joborderBean = convert2SignInformationBean(jsonObject);
                                dataList.add(joborderBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)){
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(json2.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Called from the worker thread. Dialog, list and empty-view updates are posted to the UI
     * thread, and the new list replaces the old one.
     */
    private void onSuccess(final List<SignInformationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is checked before dismissing, since it may be null or already closed.
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                mLoadViewHelper.restore();
                if (dataList.size() >= 0)
                    signInformationAdapter.replaceDataList(dataList);
                if (signInformationAdapter.getCount() == 0)
                    showEmptyView();
            }
        });
    }

    /**
     * Rows from earlier loads stay visible; the empty view appears only when the adapter holds
     * nothing, and the message is always toasted.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                if (signInformationAdapter.getCount() == 0)
                    showEmptyView();
                showToast(message);
            }
        });
    }

    /**
     * The retry click goes straight to getData, which shows the loading dialog again. The 300 ms
     * delay runs on the UI thread, since every caller is there.
     */
    private void showEmptyView() {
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
     * @return SignInformationBean 备案信息实体
     */
    private SignInformationBean convert2SignInformationBean(JSONObject object) {
        // Serializes the element back to text and maps it with JsonUtils.
        return JsonUtils.String2Object(object.toString(), SignInformationBean.class);
    }

    /**
     * 信息提示
     *
     * @param info
     */
    private void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_information;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }


}
