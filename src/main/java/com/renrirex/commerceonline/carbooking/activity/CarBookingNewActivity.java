/*
 * Entry screen for car booking, with links to the user's own car management, dispatch management
 * and usage history, each opening its own activity. The history entry and its label appear only
 * for four listed segment codes. On start, initData asks the web service on a background thread
 * whether the current user is a car administrator. The reply, through onSuccess, decides whether
 * the dispatch entry and its label become visible; on failure, the loading dialog is dismissed and
 * a message is toasted.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用车
 */
public class CarBookingNewActivity extends FragmentActivity {

    private LinearLayout ll_dispatching_management_my;
    private LinearLayout ll_usecar_management_my;
    private LinearLayout ll_usercar_history;
    /**
     * Package-private; created in ByData and dismissed on the UI thread by onSuccess or onFail.
     */
    LoadingDialog proDialog;
    private TextView text1;
    //车管员
    private TextView text2;
    private ImageButton title_left_button;
    private TextView title_name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carbooking);
        initViews();
        // initData runs last, so the administrator query starts after all views and listeners are
        // in place.
        initListener();
        initData();
    }

    private void initViews() {
        title_left_button = (ImageButton) findViewById(R.id.title_left_button);
        title_name = (TextView) findViewById(R.id.title_name);
        ll_usecar_management_my = (LinearLayout) findViewById(R.id.ll_usecar_management_my);
        ll_dispatching_management_my = (LinearLayout) findViewById(R.id.ll_dispatching_management_my);
        ll_usercar_history = (LinearLayout) findViewById(R.id.ll_usercar_history);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
    }

    private void initListener() {
        title_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_usecar_management_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarBookingNewActivity.this, MymanageCarActivity.class);
                startActivity(intent);
            }
        });
        //车管员
        ll_dispatching_management_my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarBookingNewActivity.this, MySentCarManageActivity.class);
                startActivity(intent);
            }
        });

        ll_usercar_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarBookingNewActivity.this, UserCarHistoryActivity.class);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        title_name.setText(getResources().getString(R.string.Car_booking));
		
		// Only these four segment codes reveal the history entry and text1; for any other code
		// both keep the visibility set in the layout.
		if (Utils.getSeg_no().equals("00129")||Utils.getSeg_no().equals("00145")||Utils.getSeg_no().equals("00186")||Utils.getSeg_no().equals("00138")) {
			ll_usercar_history.setVisibility(View.VISIBLE);
			text1.setVisibility(View.VISIBLE);
        }
		ByData();
    }
    /**
	 * 查询当前用户是否为车管员
	 */
	private void ByData(){
		proDialog  =   LoadingDialog.getInstance(CarBookingNewActivity.this,   getResources().getString(R.string.data_obtain),   false);
		// A cached pool is created for this single task.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no",Utils.getSeg_no(CarBookingNewActivity.this));
					json.put("user_id",Utils.getUserId(CarBookingNewActivity.this));
					Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE,
							CustomerVisitActivity.paramsPack(json, "selectIsCarAdministrator"),
							CustomerVisitActivity.URL);
					JSONObject mapResult = new JSONObject(result.toString());
					if ("1".equals(mapResult.getString("status"))) {
						JSONObject joData = mapResult.getJSONObject("data");
						// data.mess carries the level string that decides the dispatch entry's
						// visibility in onSuccess.
						String pers_level = joData.getString("mess");
						onSuccess(pers_level);

					} else {
						onFail(mapResult.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
		// shutdown does not wait: the submitted task keeps running in the background, but the pool
		// accepts no new work.
		executorService.shutdown();

		
	}
	private void onSuccess(final String pers_level){
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}if (!"0".equals(pers_level)) {
					ll_dispatching_management_my.setVisibility(View.VISIBLE);
					text2.setVisibility(View.VISIBLE);
				}
			}
		});
	}
   private void onFail(final String fail){
	   runOnUiThread(new Runnable() {
		@Override
		public void run() {
			if (proDialog != null && proDialog.isShowing()) {
        		proDialog.dismiss();
        	}
			// The toast is shown whether or not the dialog was showing, and the screen stays open.
			Toast.makeText(CarBookingNewActivity.this, fail, Toast.LENGTH_SHORT).show();
		}
	});
   }
}
