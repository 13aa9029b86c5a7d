/*
 * Serves as the menu of the event system: three rows open the my-events, pending-events and
 * followed-events screens, and each row passes on the user's permission level. When the views are
 * set, ByData asks the findUserPrivilege web service, on a worker thread, for the level tied to
 * function id "EIMM". onSuccess stores the result on the UI thread, and level "3" reveals the
 * follow row and its line3 view. Until that reply arrives persLevel stays "", so taps made earlier
 * forward an empty level. MyPosts is a separate form POST made with AsyncHttpClient.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class EventSystemActivity extends BaseNaviBarActivity {
    /*转向的操作*/
    private LinearLayout ll_event_management_my;
    private LinearLayout ll_editAgency_event;
    private LinearLayout ll_followEvent;
    private TextView line3;




    /**
     * Starts as "" rather than null so the intent extra is never null; it is overwritten only by
     * onSuccess.
     */
    private String persLevel="";

    @Override
    public String getWinTitle() {
        return  "快速响应系统";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_system;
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
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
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
    }

    @Override
    protected void findViews() {
        ll_event_management_my = (LinearLayout) findViewById(R.id.ll_event_management_my);
        ll_editAgency_event= (LinearLayout) findViewById(R.id.ll_editAgency_event);
        ll_followEvent= (LinearLayout) findViewById(R.id.ll_followEvent);
        // line3 is made visible together with the follow row when the level is "3".
        line3= (TextView) findViewById(R.id.line3);

    }

    private void initListener(){
        ll_event_management_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row reads persLevel at click time, so a tap gets whatever value the
                // privilege reply has set by then.
                Intent intent=new Intent(EventSystemActivity.this,EventActivity.class);
                intent.putExtra("persLevel",persLevel);
                startActivity(intent);
            }
        });
        ll_editAgency_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EventSystemActivity.this,EventInfoAgencyActivity.class);
                intent.putExtra("persLevel",persLevel);
                startActivity(intent);
            }
        });
        ll_followEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EventSystemActivity.this,EventFollowActivity.class);
                intent.putExtra("persLevel",persLevel);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setViews() {
        initListener();
        // Listeners are set first so the menu is usable while the privilege request is still
        // running.
        ByData();
    }

    private void ByData() {
        // Kept in proDialog so that whichever callback runs, onSuccess or onFail, can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(EventSystemActivity.this));
                    json.put("user_id", Utils.getUserId(EventSystemActivity.this));
                    // Asks for the privilege of this particular function id instead of a general
                    // user profile.
                    json.put("function_id", "EIMM");// 按钮ID
                    // 调用service
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findUserPrivilege"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();

                    // A status other than "1" shows the server's "msg" text; persLevel then stays
                    // "" and the follow row is not revealed.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            // Only the first entry is read; an empty array throws JSONException
                            // and ends in onFail with the server-error text.
                            JSONObject jsonObject = data.getJSONArray("zhuxiang").getJSONObject(0);
                            String s = "";
                            // A missing pers_level key yields "", which reveals nothing.
                            if (jsonObject.has("pers_level")){
                                s= jsonObject.getString("pers_level");
                            }
                            onSuccess(s);
                        }else{
                            // A message other than "1" is treated as level "0", which also leaves
                            // the follow row unchanged.
                            onSuccess("0");
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();

    }

    private void onSuccess(final String pers_level) {
        // Views and persLevel are touched only on the UI thread, the same thread that runs the
        // click listeners.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                persLevel=pers_level;
                // Example: "3" makes the follow row and line3 visible; "0", "" or any other value
                // leaves their visibility as it was.
                if ("3".equals(persLevel)) {
                    ll_followEvent.setVisibility(LinearLayout.VISIBLE);
                   line3.setVisibility(LinearLayout.VISIBLE);
                }

            }
        });
    }

    /**
     * Only dismisses the dialog and shows the message; persLevel keeps its earlier value, "" on
     * first load.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(EventSystemActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    LoadingDialog proDialog;

    public void MyPosts(){
        String url="http://203.0.113.10:9080/service/S_DDIS_09";
        AsyncHttpClient client=new AsyncHttpClient();
        RequestParams params=new RequestParams();
        // The login token and system type are sent as form fields; AsyncHttpClient runs the
        // request off the UI thread and calls the handler afterwards.
        params.add("token", Utils.getLoginToken());
        params.add("systemType", ConstantData.getSystemType());
        client.post(url, params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result=new String(responseBody);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A failed request is reported only through the stack trace.
                error.printStackTrace();
            }
        });
    }
}
