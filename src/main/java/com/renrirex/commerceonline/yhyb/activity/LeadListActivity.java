/*
 * Shows every lead from the submitLeadDropDown web service in one flat list and returns the ones
 * flagged "Y". Leads passed in under "selected_list" start flagged. The fetch runs on a background
 * thread, sets flags against that list, and hands the result to SelectLeadersAdapter on the UI
 * thread. The confirm text returns the flagged LeadInfo entries under "selectList", a different
 * key from the one read on entry.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.adapter.SelectLeadersAdapter;
import com.renrirex.commerceonline.yhyb.entity.LeadInfo;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  选择领导的页面
 */
public class LeadListActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private ListView listView;
    protected LoadingDialog proDialog;
    private SelectLeadersAdapter selectLeadersAdapter;
    /**
     * Replaced by a new list on each fetch from the background thread; the confirm handler reads
     * it on the UI thread.
     */
    private List<LeadInfo> leadList;
    /**
     * Holds the preselected leads until the fetch uses them, then is rebuilt from the flags on
     * confirm.
     */
    private List<LeadInfo> selectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_list);
        initViews();
        initData();
    }

    private void initViews(){
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        listView = findViewById(R.id.lv_lead_list);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeadListActivity.this.finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中的人数条件
                if (leadList != null&& leadList.size() > 0){
                    // Reached only once leadList holds at least one lead; before that, tapping
                    // confirm does nothing and no result is set.
                    selectList = new ArrayList<>();
                    for (LeadInfo typeBean:leadList){
                        if(typeBean.getFlag().equals("Y")){
                            // Whole LeadInfo entries are returned, in leadList order.
                            selectList.add(typeBean);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("selectList", (ArrayList<? extends Parcelable>) selectList);
                    setResult(Activity.RESULT_OK,intent);
                    LeadListActivity.this.finish();
                }
            }
        });
    }
    private void initData(){
        tite_tv.setText("选择领导");
        selectList = new ArrayList<>();
        // A missing extra leaves selectList as the empty list made just above, so nothing starts
        // flagged.
        if((getIntent().<LeadInfo>getParcelableArrayListExtra("selected_list")) != null){
            selectList = getIntent().getParcelableArrayListExtra("selected_list");
        }
        // The adapter starts empty; onSuccess supplies the fetched list.
        selectLeadersAdapter = new SelectLeadersAdapter(new ArrayList<LeadInfo>());
        listView.setAdapter(selectLeadersAdapter);
        ByData();
    }

    private void ByData() {
        proDialog = LoadingDialog.getInstance(LeadListActivity.this,getResources().getString(R.string.data_obtain),false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                // A fresh list per fetch, so a "0" reply delivers an empty one.
                leadList = new ArrayList<>();
                JSONObject json = new JSONObject();
	            json.put("seg_no", Utils.getSeg_no());
	            json.put("submit_lead_name", "");
	            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
	                    CustomerVisitActivity.namespace, CustomerVisitActivity.paramsPack(json,"submitLeadDropDown"),InformationAllFragment.URL);
                Log.i("Tagtag:",obj.toString());
	            JSONObject result = new JSONObject(obj.toString());
	            String status = result.get("status").toString();
	            // Status "1" with mes "1" parses leads. mes "0" succeeds with none, any other mes
	            // fails with data.msg, and any other status fails with the top-level msg.
	            if ("1".equals(status)) {
	                JSONObject data = result.getJSONObject("data");
	                String mes = data.getString("mes");
	                if ("1".equals(mes)) {
	                	JSONArray jsonArr = data.getJSONArray("zhuxiang");
	                    for (int i=0;i<jsonArr.length(); i++){
	                    	JSONObject object2 = jsonArr.getJSONObject(i);//转为JSONObject
                            LeadInfo leadInfo = convert2LeadInfo(object2);
                            // Every converted lead starts as "N", whatever flag the JSON held.
                            leadInfo.setFlag("N");
	                        leadList.add(leadInfo);
	                    }
                        // Marks every lead whose number appears in selectList, so two leads
                        // sharing a number both become "Y"; with selectList holding 7 and leads
                        // numbered 5, 7, 9, only the middle one changes.
                        if(selectList != null && selectList.size() > 0){
                            for ( int i = 0; i < selectList.size(); i++){
                                for (int j = 0; j < leadList.size(); j++){
                                    if(selectList.get(i).getSubmit_lead_no().equals(leadList.get(j).getSubmit_lead_no())){
                                        leadList.get(j).setFlag("Y");
                                    }
                                }
                            }
                        }
                        onSuccess(leadList);
	                }else if("0".equals(mes)) {
	                    onSuccess(leadList);
                    } else {
	                    onFail(data.getString("msg"));
	                }
	            }else {
	                onFail(result.getString("msg"));
                }
                } catch (JSONException e) {
                    // Any JSON error ends in onFail with a fixed server-error message.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onSuccess(final List<LeadInfo> dataList){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(proDialog != null && proDialog.isShowing()){
                            proDialog.dismiss();
                        }
                        // Swaps the adapter's rows for the fetched list.
                        selectLeadersAdapter.replaceDataList(dataList);
                    }
                });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(LeadListActivity.this,message,Toast.LENGTH_SHORT).show();
    }

    private LeadInfo convert2LeadInfo(JSONObject object) {
        // Maps the JSON object onto LeadInfo through JsonUtils by serialising it back to a string
        // first.
        return JsonUtils.String2Object(object.toString(),LeadInfo.class);
    }
}
