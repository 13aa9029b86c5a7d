/*
 * Runs a form screen for entering, editing, saving, submitting or deleting a business
 * entertainment record, opened with a "tag" extra and an optional Parcelable bean under "data".
 * The views are bound first, then listeners are attached, then the views are filled from the bean.
 * Picker screens and an in-place dialog set the type, object level and cause, and their codes
 * drive preset standard amounts and which rows show. Text watchers recompute per-person amounts,
 * while save, submit and delete each build a JSON request on a background thread. That request
 * calls the "exeBusinessFete" web method and reports back through onSaveSuccess or onFail on the
 * UI thread.
 */
package com.renrirex.commerceonline.businessfete.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessfete.bean.BusinessFeteBean;
import com.renrirex.commerceonline.businessfete.bean.SaleFeteStyleBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBusinessFeteActivity extends FragmentActivity{
	private TextView tite_tv;
	private Button btn_left, save_btn, comit_btn;
	private TextView tv_right;

	private TextView fete_date, object_level_desc;
	private EditText fete_object, location, total_pers, accompany_pers, money_yc,
	  standard_yc, actual_yc, people, money_jnp, standard_jnp, actual_jnp, description;
	private RelativeLayout cause_description_sr, cause_description, object_jb;
	private TextView cause, invoice_number, fete_type_desc; 
	
	/**
	 * The pattern ends in a space, so fete_date shows a trailing blank after the date, and every
	 * request trims it away before sending.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ");
	private BusinessFeteBean businessfeteBean;
	private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();
	/**
	 * Set from the launching intent in initData; initData treats "edit" specially, while saveData
	 * treats "add" specially and handles every other value as an edit.
	 */
	private String tag = "";
	
	/**
	 * code_extend holds the fete type code picked in this session, and it stays null until a type
	 * is picked. status is copied from the bean on open and is then overwritten by the save,
	 * submit or delete handler before each request.
	 */
	private String code_extend, status;
	/**
	 * Holds the cause code from showCauseDialog; it stays empty until the user picks a cause,
	 * which lets saveData fall back to the bean's stored cause in edit mode.
	 */
	private String cause_value = "";
	private String fete_type_value = "";
	private String object_level_value = "";
	/**
	 * Nothing in this class assigns it, so add mode always sends an empty approval_id.
	 */
	private String approval_id = "";
	private String old_status = "";

	private boolean isCommit = false;

	/**
	 * Created just before each background request, and dismissed by whichever of onSaveSuccess or
	 * onFail runs.
	 */
	protected LoadingDialog proDialog;

	public static final String FETE_TYPE = "fete_type";
	/**
	 * These request codes let onActivityResult tell the type picker's result from the object level
	 * picker's result.
	 */
	public static final int FETE_TYPES = 1002;
	public static final String FETE_OBJECT_LEVEL = "fete_object_level";
	public static final int FETE_OBJECT_LEVELS = 1003;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_usebusinessentertainment);
		initViews();
		// Listeners are attached before initData fills the fields, so the setText calls there fire
		// the amount watchers and recompute actual_yc and actual_jnp over the bean's stored
		// values.
		initListener();
		initData();
	}


	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		fete_date = (TextView) findViewById(R.id.fete_date);
		object_level_desc = (TextView) findViewById(R.id.object_level_desc);
		fete_object = (EditText) findViewById(R.id.fete_object);

		cause = (TextView) findViewById(R.id.cause);
		description = (EditText) findViewById(R.id.description);
		location = (EditText) findViewById(R.id.location);
		total_pers = (EditText) findViewById(R.id.total_pers);
		accompany_pers = (EditText) findViewById(R.id.accompany_pers);

		money_yc = (EditText) findViewById(R.id.money_yc);
		standard_yc = (EditText) findViewById(R.id.standard_yc);
		actual_yc = (EditText) findViewById(R.id.actual_yc);

		people = (EditText) findViewById(R.id.people);
		money_jnp = (EditText) findViewById(R.id.money_jnp);
		standard_jnp = (EditText) findViewById(R.id.standard_jnp);
		actual_jnp = (EditText) findViewById(R.id.actual_jnp);

		object_jb = (RelativeLayout) findViewById(R.id.object_jb);

		cause_description_sr = (RelativeLayout) findViewById(R.id.cause_description_sr);
		cause_description = (RelativeLayout) findViewById(R.id.cause_description);
		invoice_number = (TextView) findViewById(R.id.invoice_number);
		fete_type_desc = (TextView) findViewById(R.id.fete_type_desc);

		save_btn = (Button)findViewById(R.id.save_btn);
		comit_btn = (Button)findViewById(R.id.comit_btn);

	}

	/**
	 * Asks for confirmation, then sends a delete request. The request goes through the same web
	 * method as saving, with status "00".
	 */
	private void showDeleteAlertDialog (){

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定删除这条申请单？").setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						status = "00";
						// old_status is cleared so that no earlier value goes out with the delete
						// request.
						old_status = "";
						endData ();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});;

		builder.create().show();
	}

	/**
	 * Builds the delete request from the current view contents plus the bean's keys, so it needs a
	 * non-null businessfeteBean; initData shows the delete action only in edit mode.
	 */
	private void endData () {

		proDialog = LoadingDialog.getInstance(AddBusinessFeteActivity.this, AddBusinessFeteActivity.this.getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json=new JSONObject();
					json.put("user_id",Utils.getUserId(AddBusinessFeteActivity.this));
					json.put("invoice_number",invoice_number.getText().toString().trim());
					json.put("fete_object", fete_object.getText().toString().trim());
					json.put("fete_type", fete_type_desc.getText().toString().trim());
					json.put("object_level", object_level_desc.getText().toString().trim());
					json.put("fete_date",  fete_date.getText().toString().trim());
					json.put("location",  location.getText().toString().trim());
					// Unlike saveData, this sends the displayed cause text rather than a cause
					// code.
					json.put("cause",  cause.getText().toString().trim());
					json.put("other_reason",  description.getText().toString().trim());
					json.put("total_pers",  total_pers.getText().toString().trim());
					json.put("accompany_pers",  accompany_pers.getText().toString().trim());

					json.put("money_yc",  money_yc.getText().toString().trim());
					json.put("standard_yc",  standard_yc.getText().toString().trim());
					json.put("actual_yc",  actual_yc.getText().toString().trim());

					json.put("people",  people.getText().toString().trim());
					json.put("money_jnp",  money_jnp.getText().toString().trim());
					json.put("standard_jnp",  standard_jnp.getText().toString().trim());
					json.put("actual_jnp",  actual_jnp.getText().toString().trim());
					// seg_no and approval_id come from the bean, which identifies the existing
					// record on the server.
					json.put("seg_no",businessfeteBean.getSeg_no());
					json.put("status",  status);
					json.put("old_status",  old_status);
					json.put("approval_id",  businessfeteBean.getApproval_id());


					String method="exeBusinessFete";
					// The call blocks, which is why it runs on its own thread rather than the UI
					// thread.
					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method, true), CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					// Success needs both the outer status and data.mess to be "1"; any other
					// outcome shows the same delete-failed toast.
					if ("1".equals(result.getString("status"))) {
						String mes=result.getJSONObject("data").getString("mess");
						if("1".equals(mes)){
							onSaveSuccess();
						}else{
							onFail("删除失败！");	
						}
					} else{
						onFail("删除失败！");	
					}			

				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常！");	
				}           
			}
		}).start();

	}	

	private void initListener() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The delete action is the right-hand title text, and initData sets its label.
		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteAlertDialog();
			}
		});
		// The empty string becomes the picker's tag, which the select callback ignores.
		fete_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startTimePicker("");

			}
		});
		object_level_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showObjectLevelDialog();
			}
		});

		cause.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showCauseDialog();
			}
		});
		fete_type_desc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToSelectSaleUseStyle();
			}
		});

		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save and submit differ only in the status they send, "10" for save and "15" for
				// submit. old_status is reset to empty each time.
				isCommit = false;
				status = "10";
				old_status = "";
				saveData();
			}
		});
		comit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isCommit = true;
				status = "15";
				old_status = "";
				saveData();
			}
		});
		// Edits to the amount, total count or accompany count all rerun moneyYc.
		money_yc.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				moneyYc();
			}
		});
		total_pers.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				moneyYc();
			}
		});
		accompany_pers.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				moneyYc();
			}
		});

		// Edits to people or money_jnp rerun moneyJnp.
		people.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				moneyJnp();
			}
		});

		money_jnp.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}
			@Override
			public void afterTextChanged(Editable editable) {
				moneyJnp();
			}
		});

	}

	/**
	 * Fills the form from the intent and sets which optional rows show, based on the mode and the
	 * bean.
	 */
	private void initData() {
		tite_tv.setText("业务招待信息录入");

		tag = getIntent().getStringExtra("tag");
		businessfeteBean = (BusinessFeteBean) getIntent().getParcelableExtra("data");

		tv_right.setText("删除");

		// Edit mode reads getFete_type() and getCause_name() on the bean, so it expects a bean
		// with both set.
		if (tag.equals("edit")) {
			tv_right.setVisibility(View.VISIBLE);

			// The object level row shows only for these three stored type names, matching the
			// types in onActivityResult that need a level.
			if (businessfeteBean.getFete_type().equals("公务接待") ||
					businessfeteBean.getFete_type().equals("商务接待") ||
					businessfeteBean.getFete_type().equals("慰问")) {
				object_jb.setVisibility(View.VISIBLE);
			}else{
				object_jb.setVisibility(View.GONE);
			}


			// This name is the last entry of showCauseDialog's list (code "80"), the only cause
			// that opens the free-text description rows.
			if (businessfeteBean.getCause_name().equals("其他")) {
				cause_description.setVisibility(View.VISIBLE);
				cause_description_sr.setVisibility(View.VISIBLE);

			} else {
				cause_description.setVisibility(View.GONE);
				cause_description_sr.setVisibility(View.GONE);

			}
		} else {
			object_jb.setVisibility(View.GONE);
			cause_description.setVisibility(View.GONE);
			cause_description_sr.setVisibility(View.GONE);

		}

		// Fields are prefilled only when the intent carried a bean.
		if (businessfeteBean != null) {

			invoice_number.setText(businessfeteBean.getInvoice_number());
			fete_object.setText(businessfeteBean.getFete_object());
			object_level_desc.setText(businessfeteBean.getObject_level());
			fete_type_desc.setText(businessfeteBean.getFete_type());

			fete_date.setText(businessfeteBean.getFete_date());
			location.setText(businessfeteBean.getLocation());
			cause.setText(businessfeteBean.getCause_name());
			description.setText(businessfeteBean.getDescription());

			total_pers.setText(businessfeteBean.getTotal_pers());
			accompany_pers.setText(businessfeteBean.getAccompany_pers());
			money_yc.setText(businessfeteBean.getMoney_yc());
			standard_yc.setText(businessfeteBean.getStandard_yc());
			actual_yc.setText(businessfeteBean.getActual_yc());

			people.setText(businessfeteBean.getPeople());
			money_jnp.setText(businessfeteBean.getMoney_jnp());	
			standard_jnp.setText(businessfeteBean.getStandard_jnp());	
			actual_jnp.setText(businessfeteBean.getActual_jnp());			

			// Keeps the stored status until a button handler replaces it.
			status = businessfeteBean.getStatus();


			mSelectImgList.clear();
		}

	}

	/**
	 * Checks the required fields in order and stops at the first empty one with a toast, sending
	 * no request. Only when all pass does it post the form on a background thread.
	 */
	private void saveData() {

		// Only these five fields are required, so the counts, amounts, level and invoice number
		// may go out empty.
		if (TextUtils.isEmpty(fete_object.getText().toString().trim())) {
			Toast.makeText(this, "招待对象不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(fete_type_desc.getText().toString().trim())) {
			Toast.makeText(this, "招待类型不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}		

		if (TextUtils.isEmpty(fete_date.getText().toString().trim())) {
			Toast.makeText(this, "招待时间不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(location.getText().toString().trim())) {
			Toast.makeText(this, "地点不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(cause.getText().toString().trim())) {
			Toast.makeText(this, "事由不能为空！", Toast.LENGTH_SHORT).show();
			return;
		}

		// From here on, the request and its reply run off the UI thread, and all UI updates go
		// back through onSaveSuccess or onFail.
		proDialog = LoadingDialog.getInstance(AddBusinessFeteActivity.this, AddBusinessFeteActivity.this.getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json=new JSONObject();
					json.put("user_id",Utils.getUserId(AddBusinessFeteActivity.this));
					json.put("invoice_number",invoice_number.getText().toString().trim());
					json.put("fete_object", fete_object.getText().toString().trim());
					json.put("fete_type", fete_type_desc.getText().toString().trim());
					json.put("object_level", object_level_desc.getText().toString().trim());
					json.put("fete_date",  fete_date.getText().toString().trim());
					json.put("location",  location.getText().toString().trim());

					json.put("other_reason",  description.getText().toString().trim());
					json.put("total_pers",  total_pers.getText().toString().trim());
					json.put("accompany_pers",  accompany_pers.getText().toString().trim());

					json.put("money_yc",  money_yc.getText().toString().trim());
					json.put("standard_yc",  standard_yc.getText().toString().trim());
					json.put("actual_yc",  actual_yc.getText().toString().trim());

					json.put("people",  people.getText().toString().trim());
					json.put("money_jnp",  money_jnp.getText().toString().trim());
					json.put("standard_jnp",  standard_jnp.getText().toString().trim());
					json.put("actual_jnp",  actual_jnp.getText().toString().trim());
					// status was set by the save or submit handler just before this call.
					json.put("status",  status);
					json.put("old_status",  old_status);
					String method;
					// Add and edit call the same method and differ only in where seg_no,
					// approval_id and cause come from. Add takes the user's seg_no and the cause
					// code picked in the dialog. Edit takes seg_no and approval_id from the bean,
					// and the cause picked in the dialog, or the bean's if none was picked.
					if(tag.equals("add")){
						method="exeBusinessFete";
						json.put("seg_no",Utils.getSeg_no(AddBusinessFeteActivity.this));
						json.put("approval_id",  approval_id);
						json.put("cause",  cause_value);
					}else{
						method="exeBusinessFete";
						json.put("seg_no",businessfeteBean.getSeg_no());
						json.put("approval_id",  businessfeteBean.getApproval_id());
						// For example, an edit where the user never opens the cause dialog leaves
						// cause_value empty, so the bean's getCause() is sent.
						json.put("cause",  TextUtils.isEmpty(cause_value) ? businessfeteBean.getCause() : cause_value);
					}


					Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method, true), CustomerVisitActivity.URL);
					JSONObject result = new JSONObject(obj.toString());
					// On an outer failure, the server's own "msg" is shown. If the outer status is
					// "1" but mess is not, a fixed save-failed text is shown.
					if ("1".equals(result.getString("status"))) {
						String mes=result.getJSONObject("data").getString("mess");
						if("1".equals(mes)){
							onSaveSuccess();
						}else{
							onFail("保存失败!");	
						}
					} else{
						onFail(result.getString("msg"));	
					}			

				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");	
				}           
			}
		}).start();

	}

	/**
	 * Recomputes actual_yc as money_yc divided by total_pers. The watchers call it on the UI
	 * thread, so runOnUiThread runs the block at once.
	 */
	private void moneyYc() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String text1 = money_yc.getText().toString().trim();
				String text2 = total_pers.getText().toString().trim();
				String text3 = accompany_pers.getText().toString().trim();

				// "[0-9]*" also matches the empty string, so blank fields pass this check and are
				// handled by the isEmpty branches below. Any sign, decimal point or space in the
				// middle makes it fail.
				Pattern p = Pattern.compile("[0-9]*");
				Matcher m = p.matcher(text1);
				Matcher n = p.matcher(text2);
				Matcher c = p.matcher(text3);

				// A failing field shows a toast and returns, leaving actual_yc at its previous
				// value.
				if(!m.matches()) {
					Toast.makeText(AddBusinessFeteActivity.this, text1 + "不是有效的整数", Toast.LENGTH_SHORT).show();  
					return;
				}
				if(!n.matches()) {
					Toast.makeText(AddBusinessFeteActivity.this, text2 + "不是有效的整数", Toast.LENGTH_SHORT).show();  
					return;
				}
				if(!c.matches()) {
					Toast.makeText(AddBusinessFeteActivity.this, text3 + "不是有效的整数", Toast.LENGTH_SHORT).show();  
					return;
				}

				// If either the amount or the total count is blank, actual_yc is cleared rather
				// than computed.
				if (TextUtils.isEmpty(money_yc.getText().toString().trim())) {
					actual_yc.setText("");
				} else {
					if (TextUtils.isEmpty(total_pers.getText().toString().trim())) {
						actual_yc.setText("");
					}else {
						int j = Integer.valueOf(money_yc.getText().toString().trim());
						int k = Integer.valueOf(total_pers.getText().toString().trim());

						// For example, money_yc 300 and total_pers 4 give "75.0", and 100 over 3
						// gives "33.333332". A total of 0 gives Infinity, or NaN when the amount
						// is also 0.
						float i = (float) j / (float) k;
						actual_yc.setText(String.valueOf(i));
					}

				}
			}
		});

	}

	/**
	 * Does the same steps as moneyYc for the second amount: money_jnp divided by people into
	 * actual_jnp, with the same digit check and blank handling.
	 */
	private void moneyJnp () {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				String text4 = money_jnp.getText().toString().trim();
				String text5 = people.getText().toString().trim();


				Pattern p1 = Pattern.compile("[0-9]*");
				Matcher m1 = p1.matcher(text4);
				Matcher n1 = p1.matcher(text5);

				if(!m1.matches()) {
					Toast.makeText(AddBusinessFeteActivity.this, text4 + "不是有效的整数", Toast.LENGTH_SHORT).show(); 
					return;
				}

				if(!n1.matches()) {
					Toast.makeText(AddBusinessFeteActivity.this, text5 + "不是有效的整数", Toast.LENGTH_SHORT).show(); 
					return;
				}

				if (TextUtils.isEmpty(money_jnp.getText().toString().trim())) {
					actual_jnp.setText("");
				} else {
					if (TextUtils.isEmpty(people.getText().toString().trim())) {
						actual_jnp.setText("");
					}else {
						int j = Integer.valueOf(money_jnp.getText().toString().trim());
						int k = Integer.valueOf(people.getText().toString().trim());

						// For example, money_jnp 500 and people 2 show "250.0".
						float i = (float) j / (float) k;
						actual_jnp.setText(String.valueOf(i));
					}
				}

			}
		});
	}

	/**
	 * Hands the launching intent back with RESULT_OK and closes the screen; the result carries no
	 * new data.
	 */
	private void onSaveSuccess() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}

				Intent intent = getIntent();
				setResult(RESULT_OK, intent);
				finish();


			}
		});
	}

	/**
	 * Closes the loading dialog, if it is showing, and shows the message; the form stays open so
	 * the user can retry.
	 */
	private void onFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(AddBusinessFeteActivity.this, s, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Opens the type picker; its choice comes back in onActivityResult under FETE_TYPES.
	 */
	private void goToSelectSaleUseStyle() {
		Intent intent = new Intent(this, SaleFeteStyleActivity.class);
		intent.putExtra("title", "招待类型");
		intent.putExtra("codeType", "FETE_TYPE");

		startActivityForResult(intent, FETE_TYPES);
	}

	private void showObjectLevelDialog() {
		Intent intent = new Intent(this, SaleFeteObjectActivity.class);
		intent.putExtra("title", "对象级别");
		intent.putExtra("codeType", "FETE_OBJECT_LEVEL");
		// Passes the fete type code picked in this session, which is null if no type has been
		// picked since the screen opened.
		intent.putExtra("codeExtend", code_extend);
		startActivityForResult(intent, FETE_OBJECT_LEVELS);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Both pickers return their choice as a SaleFeteStyleBean under the same "typeBean"
			// key. A cancelled pick skips everything here.
			SaleFeteStyleBean saleFeteStyleBean = data.getExtras().getParcelable("typeBean");
			switch (requestCode) {
			case FETE_TYPES:
				fete_type_desc.setText(saleFeteStyleBean.getCode_desc());
				fete_type_value = saleFeteStyleBean.getCode_value();
				// Kept so that a later object level pick knows which type's table to use.
				code_extend = fete_type_value;
				// A new type first hides the level row and clears standard_jnp. Only the three
				// level-based codes below reopen the row.
				object_jb.setVisibility(View.GONE);
				standard_jnp.setText("");
				// Codes 10, 20, 50 and 60 each set a fixed standard_yc. Any code not listed here
				// leaves standard_yc as it was.
				if (fete_type_value.equals("10")) {
					standard_yc.setText("60.00");
				} else if (fete_type_value.equals("20")) {
					standard_yc.setText("80.00");
				} else if (fete_type_value.equals("50")) {
					standard_yc.setText("500.00");
				} else if (fete_type_value.equals("60")) {
					standard_yc.setText("1000.00");
				} else if (fete_type_value.equals("30") || fete_type_value.equals("40") || fete_type_value.equals("70")) {
					// these types need an object level before the standard is known
					object_jb.setVisibility(View.VISIBLE);
					standard_yc.setText("");	 
					object_level_desc.setText("");
				}
				break;

			case FETE_OBJECT_LEVELS:
				object_level_desc.setText(saleFeteStyleBean.getCode_desc());
				object_level_value = saleFeteStyleBean.getCode_value();
				// The standard comes from the pair of type and level. If code_extend is null,
				// because no type was picked this session, no branch matches and only the level
				// text changes.
				if ("30".equals(code_extend)) {
					standard_jnp.setText("");
					// For type 30, level "1" sets standard_yc to 150.00, and any other level sets
					// it to 400.00.
					if (object_level_value.equals("1")) {
						standard_yc.setText("150.00");
					} else {
						standard_yc.setText("400.00");
					}
				} else if ("40".equals(code_extend)) {
					// For type 40, both standards are set: level "3" gives 200/300, level "4"
					// gives 400/400, and any other level gives 600/600.
					if (object_level_value.equals("3")) {
						standard_yc.setText("200.00");
						standard_jnp.setText("300.00");
					} else if (object_level_value.equals("4")) {
						standard_yc.setText("400.00");
						standard_jnp.setText("400.00");
					} else {
						standard_yc.setText("600.00");
						standard_jnp.setText("600.00");
					}

				} else if ("70".equals(code_extend)) {
					// For type 70, only standard_jnp is set: 1000.00 for level "6" and 3000.00
					// otherwise.
					standard_yc.setText("");
					if (object_level_value.equals("6")) {
						standard_jnp.setText("1000.00");
					} else {
						standard_jnp.setText("3000.00");
					}
				}

				break;
			}
		}
	}

	/**
	 * Shows a year-month-day picker that starts at today. The picked date is written into
	 * fete_date in the format of the shared format field.
	 */
	private void startTimePicker(String tag) {
		TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
		//控制时间范围
		Calendar calendar = Calendar.getInstance();
		// Years run from two before to two after the current year; in a year Y that is Y-2 through
		// Y+2.
		timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(false);

		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag) {
				AddBusinessFeteActivity.this.fete_date.setText(formatTime(date));

			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}

	public String formatTime(Date time) {
		return format.format(time);
	}


	private void showCauseDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("");

		// The two arrays are matched by index, so they must keep the same length and order. The
		// label at position which is shown, and the code at that position is stored.
		final String[] style_desc = {"业务承揽洽谈", "产品推销", "对外联络", "公关交往", "异议处理", "来宾接待", "处理突发事件", "其他"};
		final String[] style_value = {"10", "20", "30", "40", "50", "60", "70", "80"};

		builder.setItems(style_desc, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				cause.setText(style_desc[which]);
				cause_value = style_value[which];
				// Only code "80", the last entry, shows the free-text description rows; any other
				// pick hides them.
				if (cause_value.equals("80")) {
					cause_description.setVisibility(View.VISIBLE);
					cause_description_sr.setVisibility(View.VISIBLE);

				} else {
					cause_description.setVisibility(View.GONE);
					cause_description_sr.setVisibility(View.GONE);

				}
			}
		});
		builder.show();

	}
}
