/*
 * Shows the people of one department (dept_no from the launching Intent) in a pull-to-refresh list
 * and returns a choice to the caller. Each refresh runs ByData on a worker thread, which calls the
 * findPersList web service and passes either the parsed PersonsBean list to onSuccess or an error
 * text to onFail. Both of those switch back to the UI thread. In "single" mode, tapping a row
 * returns that person at once. Otherwise rows toggle a checked flag, and the right-hand text
 * button sends every checked person to editEventInformationPerson through saveSubData, finishing
 * with RESULT_OK when the server accepts.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.adapter.PersonAdapter;
import com.renrirex.commerceonline.event.bean.PersonsBean;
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

/**
 * Implements PersonsListener so the adapter can report row taps to onPersonsChoose.
 */
public class PersonActivity extends BaseNaviBarActivity implements PersonAdapter.PersonsListener {
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private PersonAdapter adapter;
    private String dept_no = "";
    private String seq_id = "";
    private String event_approval = "";
    /**
     * onPersonsChoose calls equals on this value, so the launching Intent must supply the
     * singleOrmore extra; any value other than "single" gives multi-select.
     */
    private String singleOrmore = "";
    /**
     * Created only by saveSubData, so it stays null during plain list loads; onFail and
     * onSaveSuccess dismiss it when it is showing.
     */
    protected LoadingDialog proDialog;

    @Override
    public String getWinTitle() {
        return "人员";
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
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults above; dept_no and seq_id go unchanged into the findPersList and
        // editEventInformationPerson requests.
        dept_no = getIntent().getStringExtra("dept_no");
        seq_id = getIntent().getStringExtra("seq_id");
        event_approval = getIntent().getStringExtra("event_approval");
        singleOrmore = getIntent().getStringExtra("singleOrmore");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        // The helper wraps the list so onSuccess and showEmptyView can swap an empty-state view in
        // and out.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the rows whose checked flag was toggled in onPersonsChoose; for
                // example, five rows with two checked give a two-element list and one save request
                // carrying two entries. With nothing checked, no request is sent and no message is
                // shown.
                List<PersonsBean> dataList = adapter.getDataList();
                List<PersonsBean> selectedList = new ArrayList<>();
                for (PersonsBean deptInfo : dataList) {
                    if (deptInfo.is_checed()) {
                        selectedList.add(deptInfo);
                    }
                }
                if (selectedList.size() > 0) {
                    saveSubData(event_approval, selectedList);
                }
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the whole list in one request; load-more is switched off again because
                // onLoadMore does nothing.
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }

    @Override
    protected void setViews() {
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        // Starts empty; onSuccess replaces the contents after each fetch.
        adapter = new PersonAdapter(new ArrayList<PersonsBean>());
        adapter.setPersonsListener(this);
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        // Listeners are attached before refreshData starts the first refresh, so the refresh
        // listener that calls ByData is already registered.
        initListener();
        refreshData();
    }

    private void refreshData() {
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // A fresh cached pool per call runs this single task; shutdown below accepts no further
        // work but lets the task finish, after which its thread ends.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(PersonActivity.this));
                    json.put("dept_no", dept_no);
                    // Blocking web service call, which is why ByData runs off the UI thread.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPersList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<PersonsBean> dataList = new ArrayList<>();
                    // Status "1" means the call succeeded; inside it, mes "1" means people are
                    // listed under "zhuxing". Any other mes still goes to onSuccess with an empty
                    // list, which leads to the empty view, while a non-"1" status shows the
                    // server's msg through onFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                PersonsBean eventInfo = convert2PersonsBean(object2);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<PersonsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restores the list view, stops the refresh indicators, then replaces the data;
                // the empty view is scheduled only when the new list has no rows.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reached from both the list load and the save, and the dialog exists only after
                // saveSubData. The current list is kept, so the empty view appears only if nothing
                // was loaded before.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private PersonsBean convert2PersonsBean(JSONObject object) {
        // Each array element is turned back into text and mapped onto PersonsBean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), PersonsBean.class);
    }

    private void showEmptyView() {
        // new Handler() binds to the calling thread's looper; both callers run on the UI thread,
        // so the empty view is shown there after 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // Tapping the empty view hides it and starts a new pull refresh, which reloads
                // through the refresh listener.
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();

                    }
                });
            }
        }, 300);
    }

    private void saveSubData(final String event_approval, final List<PersonsBean> deptInfoList) {
        // Does nothing for a null or empty list, so no dialog or request is created then.
        if (deptInfoList != null && deptInfoList.size() > 0) {
            proDialog = LoadingDialog.getInstance(PersonActivity.this, getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        // One object per selected person. All objects share the same seg_no,
                        // user_id, event approval, department seq_id and dept_no, with empty
                        // feedback and remark, and the array is sent wrapped as {"data": [...]}.
                        for (PersonsBean Bean : deptInfoList) {
                            JSONObject object = new JSONObject();
                            object.put("seg_no", Utils.getSeg_no());
                            object.put("user_id", Utils.getUserId(PersonActivity.this));
                            object.put("event_approval", event_approval);
                            object.put("dept_seq_id", seq_id);
                            object.put("person_liable_id", Bean.getPers_no());
                            object.put("person_liable_name", Bean.getPers_name());
                            object.put("person_liable_feedback", "");
                            object.put("remark", "");
                            object.put("dept_no", dept_no);
                            jsonArray.put(object);
                        }
                        JSONObject zixiang = new JSONObject();
                        zixiang.put("data", jsonArray);
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(zixiang, "editEventInformationPerson"), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // A save counts only when status and data.message are both "1"; a rejected
                        // save reports message_desc, and a failed call reports msg.
                        if ("1".equals(result.getString("status"))) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("message");
                            if ("1".equals(mes)) {
                                onSaveSuccess();
                            } else {
                                onFail(data.getString("message_desc"));
                            }
                        } else {
                            String message = result.getString("msg");
                            onFail(message);
                        }
                    } catch (Exception e) {
                        // Any exception reports a fixed text; the checked flags are left as they
                        // were, so the user can press the button again.
                        e.printStackTrace();
                        onFail("保存责任人失败");
                    }
                }
            }).start();
        }
    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // RESULT_OK with no Intent data tells the caller the people were stored on the
                // server.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onPersonsChoose(int position) {
        final PersonsBean personsBean = (PersonsBean) adapter.getItem(position);
        // In single mode, the tapped person goes back to the caller under "personsBean" and the
        // screen closes. Otherwise the checked flag flips, so tapping a row twice unchecks it, and
        // notifyDataSetChanged redraws the rows.
        if (singleOrmore.equals("single")) {
            Intent intent = new Intent();
            intent.putExtra("personsBean", personsBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            personsBean.setIs_checed(!personsBean.is_checed());
            adapter.notifyDataSetChanged();
        }
    }
}
