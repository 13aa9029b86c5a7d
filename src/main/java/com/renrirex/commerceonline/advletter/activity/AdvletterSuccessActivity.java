/*
 * Shows a list of issued lading bills for a chosen customer and date, and lets the user send SMS
 * notices for checked rows or pass one qualifying row to AdvletterNBSynergyActivity. Picking a
 * customer (request 10002) fills cust_name, customer_num and gfcompany_code, which both the search
 * and the synergy launch read. ByData posts the filters to the "gqAdvletterSuccessList" web
 * service on a worker thread, and onSuccess/onFail then update the adapter and the empty view on
 * the UI thread. smsData posts the checked rows to "gqAdvletterSMS"; the popup's confirm button
 * and an OK result from the synergy screen both run ByData again. The two request flows share the
 * proDialog field, and each flow's callbacks dismiss whatever dialog it holds.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterSuccessAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterCustomerInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterSuccessInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvletterSuccessActivity extends BaseNaviBarActivity implements AdvletterSuccessAdapter.CircleItemClickListener{

    /**
     * gf_company_code displays the chosen customer's name, not a code. created_time displays the
     * date text that is sent as the search filter.
     */
    private TextView gf_company_code,created_time;
    private Button button_search,button_Synergy,button_SMS;
    protected LoadingDialog proDialog;
    private AdvletterSuccessAdapter successAdapter;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    /**
     * These three stay empty strings until a customer is picked, and the search and synergy intent
     * send them as they are.
     */
    private String cust_name = "";
    private String customer_num = "";
    private String gfcompany_code = "";
    /**
     * Kept in a field so the popup's button listeners can dismiss the window that is showing.
     */
    private PopupWindow popupWindows;
    public static final int REQUST_CODE_NBSYNERGY = 1001;
    /**
     * The pattern gives a four-digit year, then a two-digit month and day, joined by slashes. It
     * is both the display text and the created_time value the server receives.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

    @Override
    protected void getParentParas() {

    }

    @Override
    public String getWinTitle() {
        return "已开提单";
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
                AdvletterSuccessActivity.this.finish();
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
    protected void findViews() {
        gf_company_code = (TextView) findViewById(R.id.gf_company_code);
        created_time = (TextView) findViewById(R.id.created_time);
        button_search = (Button) findViewById(R.id.button_search);
        button_Synergy = (Button) findViewById(R.id.button_Synergy);
        button_SMS = (Button) findViewById(R.id.button_SMS);
        listView = (ListView) findViewById(R.id.listView);
        // Wraps the list so an empty-state view can replace it and restore() can bring the list
        // back.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 根据上面发送过去的请求吗来区别
        if (resultCode == RESULT_OK) {

            // Matches the code used by the gf_company_code click. It copies the customer's name,
            // ERP id and company code into the fields that ByData and the synergy extras read.
            if (requestCode == 10002) {
                Bundle extras = data.getExtras();
                AdvletterCustomerInfo customer = (AdvletterCustomerInfo)extras.getParcelable("customer");
                gf_company_code.setText(customer.getCust_name());
                cust_name = customer.getCust_name();
                customer_num = customer.getErp_customer_id();
                gfcompany_code = customer.getGf_company_code();
            }
            // After a successful synergy, the search runs again with the current filters.
            if (requestCode == REQUST_CODE_NBSYNERGY) {
                ByData();
            }
        }
    }

    @Override
    protected void setViews() {
        // Defaults the filter to today, so a search before any date is picked uses today's date.
        created_time.setText(formatTime(new Date()));
        successAdapter = new AdvletterSuccessAdapter(new ArrayList<AdvletterSuccessInfo>());
        // The activity's onChecxClick is empty. Checked state is therefore read from each item's
        // ischecked() only when a button is pressed.
        successAdapter.setItemClickListener(AdvletterSuccessActivity.this);
        listView.setAdapter(successAdapter);
        gf_company_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvletterSuccessActivity.this,AdvletterCustomerActivity.class);
                startActivityForResult(intent,10002);
            }
        });
        created_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("");
            }
        });
        button_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByData();
            }
        });
        button_Synergy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order. With none checked, nothing happens and no message shows.
                // With two or more checked, the toast asks for one. Otherwise the single row must
                // have seg_no "00136" and an empty advice_num_synergy before the synergy screen
                // opens.
                List<AdvletterSuccessInfo> checkedList = new ArrayList<>();
                for (AdvletterSuccessInfo advletterInfo : successAdapter.getDataList()){
                    if (advletterInfo.ischecked()){
                        checkedList.add(advletterInfo);
                    }
                }
                if (checkedList.size() > 0) {
                    if (checkedList.size() > 1) {
                        showToast("请选择1条已开具成功的杭宝普通提单!");
                    } else {
                        AdvletterSuccessInfo advletterSuccessInfo = checkedList.get(0);
                        if (!advletterSuccessInfo.getSeg_no().equals("00136")) {
                            showToast("请选择1条杭宝提单!");
                        } else {
                            if (!TextUtils.isEmpty(advletterSuccessInfo.getAdvice_num_synergy())) {
                                showToast("选中的杭宝提单已经协同宁宝提单，请重新选择!");
                            } else {
                                Intent intent = new Intent(AdvletterSuccessActivity.this, AdvletterNBSynergyActivity.class);
                                intent.putExtra("gf_company_code", gfcompany_code);
                                intent.putExtra("customer_id", customer_num);
                                intent.putExtra("cust_name", cust_name);
                                // The selected row's advice_num goes under the key
                                // advice_num_synergy, beside the customer values picked earlier.
                                intent.putExtra("advice_num_synergy", advletterSuccessInfo.getAdvice_num());
                                intent.putExtra("seg_no", advletterSuccessInfo.getSeg_no());
                                startActivityForResult(intent, REQUST_CODE_NBSYNERGY);
                            }
                        }
                    }
                }
            }
        });
        button_SMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smsData();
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
        return R.layout.activity_advletter_success_list;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Each call builds a new cached pool, submits one task and shuts the pool down. The three
     * filters go in one JSON object, passed as the single "data" parameter. A status other than
     * "1" hands an empty list to onSuccess, so it ends in the empty view, not an error toast. Only
     * a JSONException reaches onFail.
     */
    private void ByData(){

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("customer_num",customer_num);
                    json.put("gf_company_code",gfcompany_code);
                    // The date text is sent exactly as shown in the field, in the yyyy/MM/dd
                    // pattern.
                    json.put("created_time",created_time.getText().toString());
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(new String[]{"data", json.toString()});
                    Object obj = WebServiceRequest.CallWebService("gqAdvletterSuccessList", AdvletterActivity.ADVLETTER_NAMESPACE,list, AdvletterActivity.ADVLETTER_URL);
                    JSONObject result = new JSONObject(obj.toString());
                    List<AdvletterSuccessInfo> dataList = new ArrayList<AdvletterSuccessInfo>();
                    String mes = result.getString("status");
                    // For example, a reply with status "1" and three array entries yields three
                    // converted rows. Status "0" yields none.
                    if ("1".equals(mes)) {
                        JSONArray jsonArr = result.getJSONArray("data");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object3 = jsonArr.getJSONObject(i);
                            AdvletterSuccessInfo advletterInfo = convert2AdvletterSuccessInfo(object3);
                            dataList.add(advletterInfo);
                        }
                        onSuccess(dataList);
                    }else{
                        onSuccess(dataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        });
        // shutdown() does not cancel the queued task. It only stops new submissions, so the worker
        // thread can end once the task finishes.
        executorService.shutdown();
    }

    /**
     * Adapter and view changes are posted to the UI thread because this is called from the worker
     * thread. restore() comes before the replacement so the list is visible again; if the new list
     * is empty, the empty view is scheduled on top of it.
     */
    private void onSuccess(final List<AdvletterSuccessInfo> dataList) {
         runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mLoadViewHelper.restore();
                successAdapter.replaceDataList(dataList);
                if (successAdapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * The adapter's rows are left as they were, so earlier results stay on screen. The empty view
     * appears only when nothing was loaded before, and the toast shows in both cases.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mLoadViewHelper.restore();
                if (successAdapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each array element is turned back into JSON text and mapped onto AdvletterSuccessInfo by
     * JsonUtils.
     */
    private AdvletterSuccessInfo convert2AdvletterSuccessInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), AdvletterSuccessInfo.class);
    }

    /**
     * The Handler is created here on the UI thread, because both callers run inside runOnUiThread.
     * It shows the empty view 300 ms later. Tapping that view restores the list and runs the same
     * search again.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        ByData();
                    }
                });
            }
        }, 300);
    }

    /**
     * Intentionally empty. Selection is read from the items themselves in the button handlers.
     */
    @Override
    public void onChecxClick(int index, AdvletterSuccessInfo data) {
    }

    /**
     * The tag is passed through to the picker, and the select listener ignores it.
     */
    private void startTimePicker(String tag) {
        // 时间选择器
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the picker offers years Y-2 through Y+2.
        pvTime.setRange(calendar.get(Calendar.YEAR)-2,calendar.get(Calendar.YEAR)+2);
        // The picker always opens on today's date, whatever date the field currently shows.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The chosen date replaces the field text. The next search sends it.
                created_time.setText(formatTime(date));
            }
        });

        pvTime.setCancelable(true);
        pvTime.show();

    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Unlike the synergy button, any number of checked rows is allowed, and with none checked no
     * request is made. Each row contributes five fields. dataList and paraMap are stored as JSON
     * strings inside the outer object, so the server receives JSON text nested within JSON. A
     * status of "1" shows the reply's data text, or an empty string when the reply has no data.
     * Any other status shows the reply's message, and a JSONException shows a generic error.
     */
    private void smsData(){
        final List<AdvletterSuccessInfo> checkedList = new ArrayList<>();
        for (AdvletterSuccessInfo advletterInfo : successAdapter.getDataList()){
            if (advletterInfo.ischecked()){
                checkedList.add(advletterInfo);
            }
        }
        if (checkedList.size() > 0) {
            proDialog = LoadingDialog.getInstance(AdvletterSuccessActivity.this, getResources().getString(R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (AdvletterSuccessInfo info:checkedList){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("seg_no",info.getSeg_no());
                            jsonObject.put("advice_num",info.getAdvice_num());
                            jsonObject.put("advice_name",info.getAdvice_name());
                            jsonObject.put("deliver_type",info.getDeliver_type());
                            jsonObject.put("printed_times",info.getPrinted_times());
                            jsonArray.put(jsonObject);
                        }
                        JSONObject jsonMap = new JSONObject();
                        // The current user id is the only entry in paraMap.
                        jsonMap.put("user_id", Utils.getUserId(AdvletterSuccessActivity.this));
                        JSONObject json = new JSONObject();
                        json.put("dataList",jsonArray.toString());
                        json.put("paraMap",jsonMap.toString());
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"data", json.toString()});
                        Object obj = WebServiceRequest.CallWebService("gqAdvletterSMS", AdvletterActivity.ADVLETTER_NAMESPACE,list, AdvletterActivity.ADVLETTER_URL);
                        JSONObject result = new JSONObject(obj.toString());
                        String mes = result.getString("status");
                        if ("1".equals(mes)) {
                            String s = "";
                            if (result.has("data")){
                                 s = result.getString("data");
                            }
                            onSmsSuccess(s);
                        }else{
                            onSmsFail(result.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onSmsFail("服务器异常！");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Dismisses the loading dialog, then shows the server's text in the popup on the UI thread.
     */
    private void onSmsSuccess(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showPopupWindows(message);
            }
        });
    }

    /**
     * Dismisses the loading dialog and shows the message as a toast. The list is left as it is.
     */
    private void onSmsFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    /**
     * Inflates a dialog layout, sets its title and puts the message in the did_edittext view. The
     * cancel button is hidden, so confirm is the only way out.
     */
    private void showPopupWindows(String msg){
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_dow_home, null);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll);
        TextView title_pop = (TextView) view.findViewById(R.id.title_pop);
        title_pop.setText("提示");
        TextView did_edittext = (TextView) view.findViewById(R.id.did_edittext);
        did_edittext.setText(msg);
        Button confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        cancel_btn.setVisibility(View.GONE);
        WindowManager windowMangaManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // The window is sized to the full screen width and height read just above.
        popupWindows = new PopupWindow(view, width, height);
        // Focusable and not outside-touchable, so touches outside the content do not close the
        // popup.
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(false);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Because the popup's width equals the screen width, this works out to W/2 - W/2 = 0, so
        // the window starts at the left edge.
        int xPos = windowManager.getDefaultDisplay().getWidth() / 2- popupWindows.getWidth() / 2;
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, xPos, 0);
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the popup and reloads the list with the current filters.
                popupWindows.dismiss();
                ByData();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
    }

}
