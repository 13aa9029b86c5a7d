/*
 * Shows a menu of non-main-business request forms, chooses which menu rows are visible from the
 * current seg_no value, and puts a pending-count badge on each row using figures fetched from a
 * web service. onCreate binds the views, gives each row a click listener that opens its form
 * screen with request code 10003, and then calls initData, which picks the visible rows and starts
 * the first count request. The request runs on a background executor, parses the JSON reply into
 * CountBean items, and passes the result to the UI thread through onSuccess or onFail. Both of
 * those close the loading dialog and hide every badge before any badge is filled in. When a form
 * returns RESULT_OK, the count request runs again so the badges refresh.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.CountBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessListActivity extends FragmentActivity {
	
	private TextView tite_tv;
	private Button btn_left;
	/**
	 * One count badge per menu row. hideCount hides them all, and a badge becomes visible again
	 * only when the service reply contains a matching process id.
	 */
	private TextView tv_undealt_count, tv_ticket_count, tv_payapply_count, tv_travel_count, tv_businessfete_count,
					 tv_reimbursement_count,tv_travel_expense_over_count, tv_administrative_affairs_count,
					 tv_common_seal_count, tv_salecustomer_count, tv_lumberrecovery_count,
					 tv_contract_text_count, tv_contract_decision_count, tv_oddjob_count;
	/**
	 * Clickable menu rows. initData sets each row's visibility by seg_no, and initListener gives
	 * each row a click handler that opens a form.
	 */
	private LinearLayout ll_business_remind_layout, ll_business_ticket_layout, ll_business_payapply_layout, ll_travle_layout,ll_businessfete_layout,
					   ll_travel_expense_over_layout, ll_administrative_affairs_layout,ll_common_seal_layout,ll_reimbursement_layout,ll_salecustomer_layout,ll_lumberrecovery_layout,
					   ll_contract_text_layout, ll_contract_decision_layout, ll_oddjob_layout;
	private ImageView imageticket,imageseal,imageViewbusiness;
	/**
	 * Image views whose visibility initData sets in each seg_no branch, next to the rows. Some
	 * branches leave some of these untouched, so those keep the visibility from the layout.
	 */
	private ImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7,
    		          imageView8, imageView9,imageView10;

	/**
	 * Each count request assigns a new dialog here, and onSuccess and onFail dismiss whatever this
	 * field holds when they run on the UI thread.
	 */
	protected LoadingDialog proDialog;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Order matters: initViews must assign every field before initListener and initData use
		// them, or those calls would hit null views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonmainbusiness_list);
		initViews();
		initListener();	
		initData();
	}

	/**
	 * Binds every field to its view in activity_nonmainbusiness_list. An id missing from that
	 * layout would leave the field null and fail later, when initData or initListener touches it.
	 */
	private void initViews() {
		tite_tv = (TextView) this.findViewById(R.id.text_topTitle);
		btn_left = (Button) this.findViewById(R.id.btn_back);
		//数量显示
		tv_undealt_count = (TextView) findViewById(R.id.tv_undealt_count);
		tv_ticket_count = (TextView) findViewById(R.id.tv_ticket_count);
		tv_payapply_count = (TextView) findViewById(R.id.tv_payapply_count);
		tv_travel_count = (TextView) findViewById(R.id.tv_travel_count);
		tv_businessfete_count = (TextView) findViewById(R.id.tv_businessfete_count);
		tv_travel_expense_over_count = (TextView) findViewById(R.id.tv_travel_expense_over_count);
		tv_reimbursement_count = (TextView) findViewById(R.id.tv_reimbursement_count);
		tv_administrative_affairs_count = (TextView) findViewById(R.id.tv_administrative_affairs_count);
		tv_common_seal_count = (TextView) findViewById(R.id.tv_common_seal_count);
		tv_salecustomer_count = (TextView) findViewById(R.id.tv_salecustomer_count);
		tv_lumberrecovery_count = (TextView) findViewById(R.id.tv_lumberrecovery_count);
		tv_contract_text_count = (TextView) findViewById(R.id.tv_contract_text_count);
		tv_contract_decision_count = (TextView) findViewById(R.id.tv_contract_decision_count);
		tv_oddjob_count = (TextView) findViewById(R.id.tv_oddjob_count);
		
		//操作
		ll_business_remind_layout = (LinearLayout) findViewById(R.id.ll_business_remind_layout);//未结业务提醒
		ll_business_ticket_layout = (LinearLayout) findViewById(R.id.ll_business_ticket_layout);//票面申请单
		ll_business_payapply_layout = (LinearLayout) findViewById(R.id.ll_business_payapply_layout);//付款申请单
		ll_travle_layout = (LinearLayout) findViewById(R.id.ll_travle_layout);//差旅申请单
		ll_businessfete_layout = (LinearLayout) findViewById(R.id.ll_businessfete_layout);//业务招待申请单
		ll_travel_expense_over_layout = (LinearLayout) findViewById(R.id.ll_travel_expense_over_layout);//差旅费超支申请单
		ll_administrative_affairs_layout = (LinearLayout) findViewById(R.id.ll_administrative_affairs_layout);//行政事务
		ll_common_seal_layout = (LinearLayout) findViewById(R.id.ll_common_seal_layout);//公章使用申请
		ll_reimbursement_layout = (LinearLayout) findViewById(R.id.ll_reimbursement_layout);
		ll_salecustomer_layout = (LinearLayout) findViewById(R.id.ll_salecustomer_layout);
		ll_lumberrecovery_layout = (LinearLayout) findViewById(R.id.ll_lumberrecovery_layout);
		ll_contract_text_layout = (LinearLayout) findViewById(R.id.ll_contract_text_layout);
		ll_contract_decision_layout = (LinearLayout) findViewById(R.id.ll_contract_decision_layout);
		ll_oddjob_layout = (LinearLayout) findViewById(R.id.ll_oddjob_layout);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView6 = (ImageView) findViewById(R.id.imageView6);
		imageView7 = (ImageView) findViewById(R.id.imageView7);
		imageView8 = (ImageView) findViewById(R.id.imageView8);
		imageView9 = (ImageView) findViewById(R.id.imageView9);
		imageView10 = (ImageView) findViewById(R.id.imageView10);
		imageticket = (ImageView) findViewById(R.id.imageticket);
		imageseal = (ImageView) findViewById(R.id.imageseal);
		imageViewbusiness = (ImageView) findViewById(R.id.imageViewbusiness);
	}

	private void initListener() {
		// The back button only finishes this screen. It sets no result, so a caller receives
		// nothing from here.
		btn_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BusinessListActivity.this.finish();
			}
		});
		//非主营业务提醒
		ll_business_remind_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessListActivity.this, NonMainBusinessActivity.class);
				// Every row uses the same request code 10003. onActivityResult therefore cannot
				// tell which form returned, and any form that returns RESULT_OK triggers one full
				// refresh of all badges.
				startActivityForResult(intent, 10003);
			}
		});
		//非主营业务票面申请单
		ll_business_ticket_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessListActivity.this, TicketOrderActivity.class);
				startActivityForResult(intent, 10003);
			}
		});
		//非主营业务付款申请单
		ll_business_payapply_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessListActivity.this, PayApplyActivity.class);
				startActivityForResult(intent, 10003);
			}
		});
		//非主营差旅申请单
		ll_travle_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BusinessListActivity.this, TravelActivity.class);
				startActivityForResult(intent, 10003);
			}
		});
		//非主营业务招待申请单
		ll_businessfete_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BusinessListActivity.this, BusinessFeteActivity.class);
						startActivityForResult(intent, 10003);
					}
				});
		//非主营业务差旅费超支申请单
		ll_travel_expense_over_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BusinessListActivity.this, TravelOverproofActivity.class);
						startActivityForResult(intent, 10003);
					}
				});
		//非主营业务行政事务
		ll_administrative_affairs_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BusinessListActivity.this, CivilServiceActivity.class);
						startActivityForResult(intent, 10003);
					}
				});
		//非主营业务公章使用申请
		ll_common_seal_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BusinessListActivity.this, CachetActivity.class);
						startActivityForResult(intent, 10003);
					}
				});
		//非主营业务报销
		ll_reimbursement_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(BusinessListActivity.this, TravelReimbursementActivity.class);
						startActivityForResult(intent, 10003);
					}
				});
		//非主营业务客户二期零供业务
				ll_salecustomer_layout.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(BusinessListActivity.this, SaleCustomerActivity.class);
								startActivityForResult(intent, 10003);
							}
						});
		//非主营业务物资回收零供业务
						ll_lumberrecovery_layout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(BusinessListActivity.this, LumberRecoveryActivity.class);
										startActivityForResult(intent, 10003);
									}
								});
				//合同文本
						ll_contract_text_layout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(BusinessListActivity.this, ContractTextListActivity.class);
										startActivityForResult(intent, 10003);
									}
								});
				//合同评审
						ll_contract_decision_layout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(BusinessListActivity.this, ContractDecisionListActivity.class);
										startActivityForResult(intent, 10003);
									}
								});
				//小作业流程申请单
						ll_oddjob_layout.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(BusinessListActivity.this, OddJobActivity.class);
										startActivityForResult(intent, 10003);
									}
								});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A refresh happens only when both conditions hold. A form closed with back or cancel
		// leaves the current badges unchanged, and no new request is sent.
		if (resultCode == RESULT_OK && requestCode == 10003) {
			ByNonMainBusinessCount();
		}
	}

	/**
	 * Sets the title and then chooses one visibility set by comparing Utils.getSeg_no() against
	 * fixed codes. Conditions are checked top to bottom and the first match wins. Any code not
	 * listed falls to the final else, which shows nearly everything. Each branch sets rows
	 * explicitly, but not every branch sets every image view.
	 */
	private void initData() {
		tite_tv.setText("非主营业务");
		// This branch shows the reminder, ticket, payment, overspend, administrative, hospitality,
		// seal, material recovery and small-job rows. It hides travel, reimbursement, second-phase
		// and both contract rows.
		if (Utils.getSeg_no().equals("00143")) {
			ll_business_remind_layout.setVisibility(View.VISIBLE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.VISIBLE);// 票面申请单
			ll_lumberrecovery_layout.setVisibility(View.VISIBLE);//物资回收零供业务
			ll_business_payapply_layout.setVisibility(View.VISIBLE);// 付款申请单
			ll_travel_expense_over_layout.setVisibility(View.VISIBLE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.VISIBLE);//行政事务
			ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_common_seal_layout.setVisibility(View.VISIBLE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.VISIBLE);//小作业流程
			imageticket.setVisibility(View.VISIBLE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.VISIBLE);
			imageView3.setVisibility(View.VISIBLE);
			imageView4.setVisibility(View.VISIBLE);
			imageView5.setVisibility(View.VISIBLE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.VISIBLE);
		} else if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00145")
				|| Utils.getSeg_no().equals("00186")) {
			ll_business_remind_layout.setVisibility(View.VISIBLE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.GONE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.VISIBLE);
			imageView3.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageticket.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		} else if (Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00130")) {
			ll_business_remind_layout.setVisibility(View.VISIBLE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.GONE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.GONE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageticket.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		} else if (Utils.getSeg_no().equals("00120")) {
			ll_business_remind_layout.setVisibility(View.VISIBLE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.VISIBLE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.VISIBLE);// 付款申请单
			ll_travle_layout.setVisibility(View.VISIBLE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.VISIBLE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.VISIBLE);//行政事务
			ll_common_seal_layout.setVisibility(View.VISIBLE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.VISIBLE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.VISIBLE);//小作业流程申请单
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
		} else if (Utils.getSeg_no().equals("00166")) {
			ll_business_remind_layout.setVisibility(View.GONE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.VISIBLE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.VISIBLE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.VISIBLE);//报销
			
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);//小作业流程申请单
			imageViewbusiness.setVisibility(View.GONE);
			imageticket.setVisibility(View.VISIBLE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.VISIBLE);
			imageView3.setVisibility(View.VISIBLE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.VISIBLE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		
		} else  if (Utils.getSeg_no().equals("00147") || Utils.getSeg_no().equals("00136")
				|| Utils.getSeg_no().equals("00182")) {
			ll_business_remind_layout.setVisibility(View.GONE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.GONE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);//小作业流程申请单
			imageViewbusiness.setVisibility(View.GONE);
			imageticket.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		
		} else if (Utils.getSeg_no().equals("00150")) {
			ll_lumberrecovery_layout.setVisibility(View.VISIBLE);//物资回收零供业务
			ll_business_remind_layout.setVisibility(View.GONE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.GONE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.GONE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);//小作业流程申请单
			imageViewbusiness.setVisibility(View.GONE);
			imageticket.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		} else if (Utils.getSeg_no().equals("00106")) {
			ll_lumberrecovery_layout.setVisibility(View.GONE);//物资回收零供业务
			ll_business_remind_layout.setVisibility(View.GONE);// 未结业务提醒
			ll_business_ticket_layout.setVisibility(View.GONE);// 票面申请单
			ll_business_payapply_layout.setVisibility(View.GONE);// 付款申请单
			ll_travle_layout.setVisibility(View.GONE);// 差旅申请单
			ll_businessfete_layout.setVisibility(View.GONE);// 业务招待申请单
			ll_travel_expense_over_layout.setVisibility(View.GONE);// 差旅费超支申请单
			ll_administrative_affairs_layout.setVisibility(View.GONE);//行政事务
			ll_common_seal_layout.setVisibility(View.GONE);//公章使用申请
			ll_reimbursement_layout.setVisibility(View.GONE);//报销
			ll_salecustomer_layout.setVisibility(View.GONE);//二期零供
			ll_contract_text_layout.setVisibility(View.GONE);//合同文本
			ll_contract_decision_layout.setVisibility(View.GONE);//合同评审
			ll_oddjob_layout.setVisibility(View.GONE);//小作业流程申请单
			imageViewbusiness.setVisibility(View.GONE);
			imageticket.setVisibility(View.GONE);
			imageView1.setVisibility(View.GONE);
			imageView2.setVisibility(View.GONE);
			imageView3.setVisibility(View.GONE);
			imageView4.setVisibility(View.GONE);
			imageView5.setVisibility(View.GONE);
			imageView6.setVisibility(View.GONE);
			imageView7.setVisibility(View.GONE);
			imageView8.setVisibility(View.GONE);
			imageView9.setVisibility(View.GONE);
			imageView10.setVisibility(View.GONE);
			imageseal.setVisibility(View.GONE);
		}
		 else {//其他运营单位
				ll_business_remind_layout.setVisibility(View.VISIBLE);// 未结业务提醒
				ll_business_ticket_layout.setVisibility(View.VISIBLE);// 票面申请单
				ll_business_payapply_layout.setVisibility(View.VISIBLE);// 付款申请单
				ll_travle_layout.setVisibility(View.VISIBLE);// 差旅申请单
				ll_businessfete_layout.setVisibility(View.VISIBLE);// 业务招待申请单
				ll_travel_expense_over_layout.setVisibility(View.VISIBLE);// 差旅费超支申请单
				ll_administrative_affairs_layout.setVisibility(View.VISIBLE);//行政事务
				ll_common_seal_layout.setVisibility(View.VISIBLE);//公章使用申请
				ll_reimbursement_layout.setVisibility(View.VISIBLE);//报销
				ll_salecustomer_layout.setVisibility(View.VISIBLE);//二期零供
				ll_lumberrecovery_layout.setVisibility(View.VISIBLE);//物资回收零供业务
				ll_contract_text_layout.setVisibility(View.VISIBLE);//合同文本
				ll_contract_decision_layout.setVisibility(View.VISIBLE);//合同评审
				ll_oddjob_layout.setVisibility(View.VISIBLE);//小作业流程申请单
				imageView1.setVisibility(View.VISIBLE);
				imageView2.setVisibility(View.VISIBLE);
				imageView3.setVisibility(View.VISIBLE);
				imageView4.setVisibility(View.VISIBLE);
				imageView5.setVisibility(View.VISIBLE);
				imageView6.setVisibility(View.VISIBLE);
				imageView7.setVisibility(View.VISIBLE);
				imageView8.setVisibility(View.VISIBLE);
				imageView9.setVisibility(View.VISIBLE);
				imageView10.setVisibility(View.VISIBLE);
				imageticket.setVisibility(View.VISIBLE);
				imageseal.setVisibility(View.VISIBLE);
			}
		// The count request starts after visibility is set, in every branch. Badges on hidden rows
		// are still filled in, but they cannot be seen.
		ByNonMainBusinessCount();// 非主营业务待办数量
	}
	
	/**
	 * Builds a request from the saved seg_no and user id, calls the nMbusiApproveCount operation
	 * through WebServiceRequest, and reads the reply off the main thread. A status other than "1"
	 * goes to onFail. A status of "1" with mess "1" parses the zhuxiang array into CountBean
	 * items. A status of "1" with any other mess goes to onSuccess with an empty list, which
	 * clears every badge.
	 */
	private void ByNonMainBusinessCount() {
		// The dialog is obtained before the worker starts, so that onSuccess or onFail can dismiss
		// it when the reply comes back.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		// Each call creates its own cached pool and submits a single task to it. Two quick
		// refreshes can therefore run at the same time, and the later reply decides the final
		// badges.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {
			public void run() {
				try {
					JSONObject json = new JSONObject();
					// Here the context overload of Utils.getSeg_no is used, while initData chose
					// the rows with the no-argument form.
					json.put("seg_no", Utils.getSeg_no(BusinessListActivity.this));
					json.put("user_id", Utils.getUserId(BusinessListActivity.this));
					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "nMbusiApproveCount"), InformationAllFragment.URL);
					// The service result is turned into text and parsed as one JSON object. A
					// reply that is not JSON throws JSONException and ends in onFail.
					JSONObject result = new JSONObject(obj.toString());
					List<CountBean> dataList = new ArrayList<CountBean>();
					// get(...).toString() accepts either a number or a string. A numeric 1 becomes
					// "1" and passes the same check as the text "1".
					String status = result.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mess");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							// Items are kept in reply order. That order matters in onSuccess,
							// where a repeated process id overwrites the earlier badge text,
							// except for the contract ids, which are added together.
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonItem = jsonArr.getJSONObject(i);
								dataList.add(convert2CountBean(jsonItem));
							}
							onSuccess(dataList);
						}else {
							// A successful status with mess not equal to "1" is treated as having
							// no pending items, so the list passed on is empty.
							onSuccess(dataList);
						}
					} else {
						// A status other than "1" sends the reply's msg text to onFail. A reply
						// without msg throws JSONException, which the catch below turns into a
						// second onFail call with a fixed text.
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		});
	}
	
	/**
	 * Runs on the UI thread because views may only be changed there. It first dismisses the dialog
	 * and hides every badge, then walks the list once and matches each item's process id. Direct
	 * ids set their badge to the count text exactly as received, so even "0" is shown. Unknown ids
	 * are ignored.
	 */
	private void onSuccess(final List<CountBean> dataList) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Hiding all badges first means a badge from an earlier refresh disappears when
				// its process id is missing from this reply.
				hideCount();
				// Contract text combines two process ids and contract review combines two others,
				// so each pair is added up before display instead of being shown item by item.
				int contract_count = 0;//合同文本
				int contract_decision_count = 0;//合同评审
				// An empty list skips the whole block and leaves every badge hidden after
				// hideCount.
				if (dataList.size() > 0) {
					for (CountBean bean : dataList) {
						if (bean.getProcess_id().equals("43")) {// 未结项目
							tv_undealt_count.setText(bean.getCount());
							tv_undealt_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("45")) {// 票面申请单
							tv_ticket_count.setText(bean.getCount());
							tv_ticket_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("50")) {// 差旅申请单
							tv_travel_count.setText(bean.getCount());
							tv_travel_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("51")) {// 付款申请单
							tv_payapply_count.setText(bean.getCount());
							tv_payapply_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("55")) {// 招待申请单
							tv_businessfete_count.setText(bean.getCount());
							tv_businessfete_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("54")) {// 经营类费用报销流程
							tv_reimbursement_count.setText(bean.getCount());
							tv_reimbursement_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("57")) {// 差旅费超支申请单
							tv_travel_expense_over_count.setText(bean.getCount());
							tv_travel_expense_over_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("53")) {// 行政事务
							tv_administrative_affairs_count.setText(bean.getCount());
							tv_administrative_affairs_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("56")) {// 公章使用申请
							tv_common_seal_count.setText(bean.getCount());
							tv_common_seal_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("73")) {// 二期零供
							tv_salecustomer_count.setText(bean.getCount());
							tv_salecustomer_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("79")) {// 物资回收零供
							tv_lumberrecovery_count.setText(bean.getCount());
							tv_lumberrecovery_count.setVisibility(View.VISIBLE);
						} else if (bean.getProcess_id().equals("81")) {// 合同文本起草申请
							// The count must be a decimal integer string here, because parseInt is
							// applied to it. Example: items 81 with "2" and 82 with "3" give
							// contract_count 5.
							contract_count = contract_count + Integer.parseInt(bean.getCount());
						} else if (bean.getProcess_id().equals("82")) {// 合同文本签订申请
							contract_count = contract_count + Integer.parseInt(bean.getCount());
						} else if (bean.getProcess_id().equals("83")) {// 合同评审起草申请
							// Review ids 83 and 84 are added the same way. For example, "1" and
							// "0" give contract_decision_count 1.
							contract_decision_count = contract_decision_count + Integer.parseInt(bean.getCount());
						} else if (bean.getProcess_id().equals("84")) {// 合同评审签订申请
							contract_decision_count = contract_decision_count + Integer.parseInt(bean.getCount());
						} else if (bean.getProcess_id().equals("85")) {// 小作业流程申请单
							tv_oddjob_count.setText(bean.getCount());
							tv_oddjob_count.setVisibility(View.VISIBLE);
						}
					}
					// Unlike the direct badges, a combined badge appears only when its total is
					// above zero. Totals of 0, for example two items each with "0", keep it
					// hidden.
					if(contract_count > 0) {
						// Adding an empty string turns the int into text. Calling setText with a
						// bare int would instead be read as a string resource id.
						tv_contract_text_count.setText(contract_count+"");
						tv_contract_text_count.setVisibility(View.VISIBLE);
					}
					if(contract_decision_count > 0) {
						tv_contract_decision_count.setText(contract_decision_count+"");
						tv_contract_decision_count.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	/**
	 * Ends a failed request on the UI thread. It dismisses the dialog if shown and hides every
	 * badge, so a failed refresh shows no counts rather than old ones. The message argument is not
	 * displayed in this method.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			public void run() {
				if (null != proDialog && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				hideCount();
			}
		});
	}

	/**
	 * Turns the item back into JSON text and maps it onto CountBean through
	 * JsonUtils.String2Object. Which JSON keys fill process_id and count depends on that helper's
	 * mapping.
	 */
	private CountBean convert2CountBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), CountBean.class);
	}
	
	/**
	 * Uses INVISIBLE rather than GONE, so each badge keeps its layout space and the rows do not
	 * shift when counts appear or disappear.
	 */
	private void hideCount() {
		tv_undealt_count.setVisibility(View.INVISIBLE);
		tv_ticket_count.setVisibility(View.INVISIBLE);
		tv_payapply_count.setVisibility(View.INVISIBLE);
		tv_travel_count.setVisibility(View.INVISIBLE);
		tv_businessfete_count.setVisibility(View.INVISIBLE);
		tv_reimbursement_count.setVisibility(View.INVISIBLE);
		tv_travel_expense_over_count.setVisibility(View.INVISIBLE);
		tv_administrative_affairs_count.setVisibility(View.INVISIBLE);
		tv_common_seal_count.setVisibility(View.INVISIBLE);
		tv_salecustomer_count.setVisibility(View.INVISIBLE);
		tv_lumberrecovery_count.setVisibility(View.INVISIBLE);
		tv_contract_text_count.setVisibility(View.INVISIBLE);
		tv_contract_decision_count.setVisibility(View.INVISIBLE);
		tv_oddjob_count.setVisibility(View.INVISIBLE);
	}
	
}
