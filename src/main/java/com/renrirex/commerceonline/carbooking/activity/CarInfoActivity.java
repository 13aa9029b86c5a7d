/*
 * Lists vehicle records fetched from a web service and returns the one the user taps to the
 * waiting screen as an activity result. initData chooses the seg_no filter, attaches an empty
 * adapter and starts ByData, which sends the request on a worker thread and turns the JSON reply
 * into CarInfo objects. The outcome goes to onSuccess or onFail. Both post to the UI thread,
 * dismiss the loading dialog, and then either refill the list or show a toast.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.adapter.CarInfoAdapter;
import com.renrirex.commerceonline.carbooking.bean.CarInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoActivity extends FragmentActivity{

    private TextView tite_tv,tv_right;
    private Button btn_left;
    private ListView listView;
    private CarInfoAdapter adapter;




    /**
     * Created by ByData before the worker starts; onSuccess and onFail null-check it and dismiss
     * it only while it is showing.
     */
    protected LoadingDialog proDialog;
    /**
     * The only request parameter; taken from the "seg_no" intent extra, or from Utils.getSeg_no()
     * when that extra is null or empty.
     */
    private String seg_no = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }
    private void initViews(){
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CarInfo typeBean = (CarInfo) adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle=new Bundle();
                // The caller reads the choice under the key "carinfo"; putParcelable needs CarInfo
                // to be Parcelable.
                bundle.putParcelable("carinfo",typeBean);
                intent.putExtras(bundle);
                // The result must be set before finish so that RESULT_OK and the data are
                // delivered to the screen waiting for it.
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing without setResult hands the caller RESULT_CANCELED and no data.
                finish();
            }
        });
    }
    private void initData(){
        tite_tv.setText("选择车辆信息");
        seg_no=getIntent().getStringExtra("seg_no");
        // isEmpty covers both a missing extra (null) and an empty string, so either one falls back
        // to the stored segment number.
        if(TextUtils.isEmpty(seg_no)){
            seg_no= Utils.getSeg_no();
        }else{
            seg_no=getIntent().getStringExtra("seg_no");
        }
        adapter = new CarInfoAdapter(new ArrayList<CarInfo>());
        listView.setAdapter(adapter);
        ByData();
    }
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool runs this one blocking network call off the main thread, where Android
        // does not allow network access.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject paramsLook = new JSONObject();

                    paramsLook.put("seg_no", seg_no);
                    // Packs seg_no under the operation name selectSendCarInfoBf and calls the
                    // shared endpoint, which returns only once the reply is in.
                    Object lookData = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, com.renrirex.commerceonline.visit.act.CustomerVisitActivity.paramsPack(paramsLook, "selectSendCarInfoBf"), com.renrirex.commerceonline.visit.act.CustomerVisitActivity.URL);

                    JSONObject jsonObject = new JSONObject(lookData.toString());

                    Log.i("lookData:", jsonObject.toString());
                    // Reading the value with get(...).toString() accepts status as a number or a
                    // string: 1 and "1" both become "1".
                    String status = jsonObject.get("status").toString();
                    List<CarInfo> dataList = new ArrayList<>();
                    // Example: status "1" with data {"mess":"1","zhuxiang":[a,b]} yields two rows.
                    // "mess":"0" shows an empty list as a success, and any other mess value shows
                    // the generic server-error toast.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CarInfo typeBean = convert2CarInfo(object);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
                        // A non-1 status reads its message from the top-level mes_desc. If that
                        // key is absent, getString throws and the catch block reports the generic
                        // error.
                        String mes_desc = jsonObject.getString("mes_desc");
                        onFail(mes_desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // shutdown lets the submitted task finish but accepts no new ones, so the pool's thread
        // ends after this run.
        pool.shutdown();
    }
    private void onSuccess(final List<CarInfo> dataList) {
        CarInfoActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
            }
        });
    }

    private void onFail(final String error) {
        CarInfoActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(error);
            }
        });
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Re-serialises the object and lets JsonUtils map its fields onto CarInfo.
     */
    private CarInfo convert2CarInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),CarInfo.class);
    }
}
