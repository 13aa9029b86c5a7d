/*
 * Shows a list of visit plans loaded from a web service, lets the user narrow it by year, month,
 * department, person or a separate filter screen, and either hands the tapped plan back to the
 * calling screen or opens a detail screen for it. findViews reads the intent extras and picks a
 * mode. From "VisitDetails" the filter bar is hidden and the list loads at once; otherwise the
 * department list or the user's own department is loaded first, and that load then calls
 * callService. callService packs every filter field into JSON, and findPersList sends it on a
 * worker thread and parses the rows. handler2 then swaps the rows into the adapter on the main
 * thread. The filter fields are shared instance state: each picker updates one or two of them and
 * calls callService again, so every request carries the full current filter.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.visit.adapter.VisitPlanAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPlanInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMVisitPlanActivity extends BaseNaviBarActivity implements View.OnClickListener {
	/**
	 * Endpoint URL used by all three web service calls here: findPersList, getDeptData and
	 * typeData.
	 */
	private static String URL = ConstantData.VISITREPORT_DETAIL;
	/**
	 * Used only by findPersList; the department lookups pass QualityObjectionActivity.NAMESPACE
	 * instead.
	 */
	private static String namespace = "http://handSmart.com";
	private VisitPlanAdapter adapter;
	private ListView plan_lv;
	private List<VisitPlanInfo> dataList;
	/**
	 * Customer filter, replaced from the intent in findViews and from the filter screen's result.
	 */
	private String customer_id="";
	private TextView tv_by_year,tv_by_month,tv_by_personnel,tv_by_sector;
	private LinearLayout linearyout;
	private LoadingDialog proDialog;
	private Button btn_right;
	
	/**
	 * Request code for the detail screens; when one returns RESULT_OK, onActivityResult also
	 * finishes this screen with RESULT_OK, so the result passes on to this screen's caller.
	 */
	public static final int REQUEST_CODE_BACK = 1005;
	
	/**
	 * Created as a field initializer, so it runs on the thread that builds the activity, and
	 * adapter updates happen there rather than on findPersList's worker thread. Only what 1
	 * carries a row list to apply.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:

				if (dataList.size() >= 0) {
					// The list is cleared and refilled in place because the adapter was built
					// around this same dataList object in setViews.
					dataList.clear();
					dataList.addAll((List<VisitPlanInfo>) msg.obj);
					adapter.setDataList(dataList);
				}
				break;
			}
		}
	};
	/**
	 * These strings form the query state; callService sends every one of them, so a change only
	 * takes effect on the next callService.
	 */
	private String begin_month = "";
	private String end_month = "";
	private String dept_user="";
	private String visit_plan = "";
	private String flagfrom="";
	private String pers_level="";
	/**
	 * Defaults to "0" unless the intent supplies "flag". It is passed to the adapter and to the
	 * server, and it decides what a row tap does.
	 */
	private String flag="0";
	/**
	 * Holds the year label followed by a two-digit month, for example a four-digit year plus "03",
	 * six characters in all; startTimePicker's substring(4) depends on that layout.
	 */
	private String month="";
	private String dept_no="";
	private String year="";
	/**
	 * Pattern used by formatTime to turn the picked date into a four-digit year string.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy");
	
	/**
	 * Not an activity request code: onSingleSelect carries it through to onSelectResult to choose
	 * the branch that handles the pick.
	 */
	private static final int VALIDITY_SELECT_REQUESTCODE = 102;//选择月份
	private static final int REQUEST_CODE_PERSON = 1002;//选择人员
	/**
	 * Filled by setMonth with "01" to "12", so picker index 0 maps to "01" and index 11 to "12".
	 */
	private ArrayList<String> valid = new ArrayList<>();//月份
	/**
	 * Set on typeData's worker thread. typeList becomes non-null once a response is parsed, while
	 * typeDec is filled only when the message is "1". Index 0 is the added "所有部门" entry with an
	 * empty dept_no.
	 */
	private List<TypeBean> typeList=null;
	private String[] typeDec=null;
	
	@Override
	public String getWinTitle() {
		return "走访计划选择";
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
		// Closes the screen without setting a result.
		leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	finish();
            }
        });
	}

	@Override
	public void setRightButton(Button rightBtn) {
		// Styles and wires the btn_right field found in findViews, not the rightBtn argument.
		btn_right.setBackgroundResource(R.drawable.gm_search);
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the current filter values to the filter screen under request code 1001;
				// onActivityResult reads the same five keys back.
				Intent intent=new Intent(GMVisitPlanActivity.this,VisitPlanGMFilterActivity.class);
				intent.putExtra("request_param_start_time", begin_month);
				intent.putExtra("request_param_end_time", end_month);
				intent.putExtra("request_param_customer", customer_id);
				intent.putExtra("request_param_writer", dept_user);
				intent.putExtra("request_param_visit_user", visit_plan);
               startActivityForResult(intent, 1001);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled; a cancelled child screen leaves the filters and list
		// as they were.
		if(resultCode==RESULT_OK){
			if(requestCode==1001){
				begin_month = data.getStringExtra("request_param_start_time");
                end_month = data.getStringExtra("request_param_end_time");
                dept_user = data.getStringExtra("request_param_writer");
                visit_plan = data.getStringExtra("request_param_visit_user");
                customer_id = data.getStringExtra("request_param_customer");
                callService();
			}
			//从走访计划详情页回调
			else if (requestCode == REQUEST_CODE_BACK) {
				// Passes the detail screen's success upward with an empty intent, so the caller
				// gets RESULT_OK without any plan extras.
				Intent intent = new Intent();
				setResult(RESULT_OK,intent);
				finish();
			}
			//选择人员
			else if (requestCode == REQUEST_CODE_PERSON) {
				// The picked person's name, not an id, becomes the dept_user filter, and the list
				// reloads.
				PickpersonBean pickpersonBean=(PickpersonBean) data.getParcelableExtra("customer");
				tv_by_personnel.setText(pickpersonBean.getPers_name());
				dept_user = pickpersonBean.getPers_name();
				callService();
			}
		}
		
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		plan_lv = (ListView)findViewById(R.id.plan_list);
		tv_by_year=(TextView) findViewById(R.id.tv_by_year);
		tv_by_month=(TextView) findViewById(R.id.tv_by_month);
		tv_by_personnel=(TextView) findViewById(R.id.tv_by_personnel);
		tv_by_sector=(TextView) findViewById(R.id.tv_by_sector);
		linearyout=(LinearLayout) findViewById(R.id.linearyout);
		btn_right=(Button) findViewById(R.id.btn_right);
		customer_id=getIntent().getStringExtra("customer_id");
		flagfrom=getIntent().getStringExtra("fromactivity");
		if(getIntent().getStringExtra("pers_level")!=null){
			pers_level=getIntent().getStringExtra("pers_level");
		}
		if(getIntent().getStringExtra("flag")!=null){
			flag=getIntent().getStringExtra("flag");
		}
		Calendar now = Calendar.getInstance();
		// The year starts as the current calendar year; month stays empty until a month is picked.
		year=String.valueOf(now.get(Calendar.YEAR));
		if(flagfrom.equals("VisitDetails")){
			linearyout.setVisibility(View.GONE);
			btn_right.setVisibility(View.VISIBLE);
			// Assigned before callService because both of callService's callbacks dismiss
			// proDialog.
			proDialog = LoadingDialog.getInstance(GMVisitPlanActivity.this, this
					.getResources().getString(R.string.data_obtain), false);
			callService();
		}else{
			linearyout.setVisibility(View.VISIBLE);
			btn_right.setVisibility(View.GONE);
			// pers_level "1" loads the full department list so a department can be chosen. "0"
			// locks both department and person to the user's own, and any other level locks only
			// the department; both of those paths load the user's department via getDeptData.
			if(pers_level.equals("1")){
				typeData();
			}else{
				if (pers_level.equals("0")) {
					tv_by_sector.setClickable(false);
					tv_by_personnel.setClickable(false);
				}else{
					tv_by_sector.setClickable(false);
				}
				getDeptData();
			}
		}
	}

	/**
	 * Appends without clearing, so each call adds another twelve entries; setViews calls it once.
	 */
	private void setMonth() {
		valid.add("01");
		valid.add("02");
		valid.add("03");
		valid.add("04");
		valid.add("05");
		valid.add("06");
		valid.add("07");
		valid.add("08");
		valid.add("09");
		valid.add("10");
		valid.add("11");
		valid.add("12");
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getShowData() {
	}


	@Override
	protected void setViewsShow() {
	}

	@Override
	protected void initViewDataMgr() {
		
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
	
	@Override
	protected void setViews() {
		tv_by_year.setOnClickListener(this);
		tv_by_month.setOnClickListener(this);
		tv_by_personnel.setOnClickListener(this);
		tv_by_sector.setOnClickListener(this);
		setMonth();
		tv_by_year.setText(year);
		tv_by_month.setText("月份");
		dataList=new ArrayList<VisitPlanInfo>();
		adapter=new VisitPlanAdapter(this, dataList, flag);
		plan_lv.setAdapter(adapter);
		plan_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// The tapped position indexes dataList directly to get the plan.
				VisitPlanInfo visitPlanInfo=dataList.get(i);
				Intent intent = new Intent();
				intent.putExtra("visit_title", visitPlanInfo.getVisittitle());
				intent.putExtra("customer_name", visitPlanInfo.getCust_name());
				intent.putExtra("custoer_name_id", visitPlanInfo.getCustomer_id());
				intent.putExtra("visit_place", visitPlanInfo.getVisitplace());
				// For the segment numbers listed here, the outcome depends on flag and flagfrom,
				// and the cust_arranged_id extra carries the plan's visit_plan value. For any
				// other segment, the plan's own cust_arranged_id is returned to the caller.
				if(Utils.getSeg_no().equals("00100")||Utils.getSeg_no().equals("00171")||"00147".equals(Utils.getSeg_no())||"00135".equals(Utils.getSeg_no())||"00136".equals(Utils.getSeg_no())||"00134".equals(Utils.getSeg_no())||"00153".equals(Utils.getSeg_no())||"00137".equals(Utils.getSeg_no())||"00138".equals(Utils.getSeg_no())||"00141".equals(Utils.getSeg_no())||"00103".equals(Utils.getSeg_no())||"00101".equals(Utils.getSeg_no())||"00182".equals(Utils.getSeg_no())){
					// When flag is "0" and the caller is CustomerVisitActivity, plan details open
					// here; for other callers the plan goes back as the result. Any other flag
					// opens the business visit report in DetailsActivity.
					if (flag.equals("0")) { 
						if(flagfrom.equals("CustomerVisitActivity")){
							intent.setClass(GMVisitPlanActivity.this, VisitdetailsActivity.class);
							intent.putExtra("cust_arranged_id",visitPlanInfo.getVisit_plan());
							startActivityForResult(intent, REQUEST_CODE_BACK);
						}else{
							intent.putExtra("cust_arranged_id",visitPlanInfo.getVisit_plan());
							setResult(RESULT_OK,intent);
							finish();
						}
					}else{
						intent.setClass(GMVisitPlanActivity.this, DetailsActivity.class);
						intent.putExtra("to_details","business");
						intent.putExtra("visit_code_ex",visitPlanInfo.getVisit_code_ex());
						// The report screen is given empty yd_status and actuser_sys_id values.
						intent.putExtra("yd_status","");
				        intent.putExtra("actuser_sys_id","");
						startActivityForResult(intent, REQUEST_CODE_BACK); // 走访报告
					}
				}else{
					intent.putExtra("cust_arranged_id", visitPlanInfo.getCust_arranged_id());
					setResult(RESULT_OK,intent);
					finish();
				}
			}
		});
		
	}
	
	public void startLoadData() {
		Thread GetData = new Thread(new Getdata());
		GetData.start();
	}
	
	public class Getdata implements Runnable {
		public void run() {

		}
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_by_sector: //跳转到营销总监走访计划，按部门选择
			// The dialog opens only once typeData has parsed a response; before that, and for
			// levels that never call typeData, a tap does nothing.
			if(typeList!=null){
				showSelectDialog();
			}
			break;
		case R.id.tv_by_personnel:  //跳转到营销总监走访计划，按人员选择
			// Person picking needs a department number. dept_no is set by getDeptData or the
			// department dialog, and choosing "所有部门" empties it again.
			if(TextUtils.isEmpty(dept_no)){
				showToast("请先选择部门");
			}else{
				gotoPerson();
			}
			break;
		case R.id.tv_by_year:  //跳转到营销总监走访计划，按年份选择
			startTimePicker("");
			break;
		case R.id.tv_by_month:  //跳转到营销总监走访计划，按月份选择
			onSelectValidity();
			break;
		default:
			break;
		}
		
	}
	/**
	 * 点击选择人员
	 */
	private void gotoPerson() {
		// The picked person comes back in onActivityResult under REQUEST_CODE_PERSON as a
		// PickpersonBean in the "customer" extra.
		Intent intent = new Intent(GMVisitPlanActivity.this, GMPickPersonAct.class);
		intent.putExtra("dept_no", dept_no);
		intent.putExtra("seg_no", Utils.getSeg_no());
		startActivityForResult(intent, REQUEST_CODE_PERSON);
    }
	/**
	 * 点击部门弹出部门选择列表
	 */
	private void showSelectDialog() {
		AlertDialog.Builder listDialog = new AlertDialog.Builder(GMVisitPlanActivity.this);
		listDialog.setTitle("请选择部门");
		listDialog.setItems(typeDec, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which)
		    {
		    	// which indexes typeList directly, because typeDec was built from typeList in the
		    	// same order. dept_user is cleared so that an earlier person choice stops
		    	// filtering, and the label resets to all people.
		    	dept_no=typeList.get(which).getDept_no();
		    	tv_by_sector.setText(typeList.get(which).getDept_name());
		    	tv_by_personnel.setText("所有人员");
		    	dept_user="";
		    	callService();
		    }
		});
		listDialog.show();
	}
	
	/**
     * 选择年份
     *
     * @param tag
     */
    private void startTimePicker(String tag) {
        // The range covers the current year and the five before it, six choices; for a current
        // year Y that is Y-5 to Y.
        TimePickerView timepicker = new TimePickerView(this, TimePickerView.Type.YEAR, tag);
        Calendar calendar = Calendar.getInstance();

        // 时间选择范围
        timepicker.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR));
        timepicker.setTime(new Date()); // 时间选择默认为当前时间
        timepicker.setCyclic(false); // 设置是否循环显示，即表尽头时，能否跳转到表头循环滑动。依据你用户体验来定
        //监听选择时间
        timepicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
            	year=formatTime(date);
            	tv_by_year.setText(year);
            	// Keeps the chosen month when the year changes: substring(4) drops the old
            	// four-digit year, so the old year plus "07" becomes the new year plus "07". If no
            	// month is picked yet, month stays empty.
            	if (!TextUtils.isEmpty(month)) {
            		month = year + month.substring(4);
            	}
            	callService();
            }
        });
        timepicker.setCancelable(true);
        timepicker.show();
    }

    //格式化时间显示
    public String formatTime(Date date) {
        return format.format(date);
    }
    
    
	/**
	 * startLoadData runs first, then the request JSON is built from every filter field. A
	 * JSONException while building is only printed, and the request is still sent with whatever
	 * fields were put.
	 */
	public void callService() {
		this.startLoadData();
		JSONObject json2 = new JSONObject();
		try {
			json2.put("seg_no", Utils.getSeg_no(this));
			json2.put("user_id", Utils.getUserId(this));
			json2.put("customer_id", customer_id);
			json2.put("year", year);
			json2.put("begin_month", begin_month);
			json2.put("end_month", end_month);
			json2.put("dept_user", dept_user);
			json2.put("visit_plan", visit_plan);
			json2.put("pers_level", pers_level);
			json2.put("flag", flag);
			json2.put("month", month);
			json2.put("dept_no", dept_no);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GMVisitPlanActivity.this.findPersList(json2, new IViewDataMgr() {
			@Override
			public void onSucess(Object t) {
				super.onSucess(t);
				Message msg = handler2.obtainMessage();
				msg.what = 1;
				msg.obj = t;
				handler2.sendMessage(msg);
				proDialog.dismiss();
			}

			public void onFail(AppErr err) {
				super.onFail(err);
				Message msg = handler2.obtainMessage();
				msg.what = 0;
				msg.obj = err.getErrMsg();
				handler2.sendMessage(msg);
				proDialog.dismiss();
			}

		});
	}
	
	/*
	 * 参数拼接
	 */
	public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
		JSONObject packParams = new JSONObject();
		packParams.put("strJson",jsonParams);
		String jsonString = "{" +
				"\"msgKey\":\"\"," +
				"\"attr\":{\"parameter_compressdata\":\"true\"," +
				"\"appcode\":\"com.baosteel.androidcommerceonline\"," +
				"\"projectName\":\"spesmobile\"," +
				"\"datatype\":\"json/xml\"," +
				"\"serviceName\":\""+Utils.getServiceName()+"\"," +
				"\"methodName\":\""+methodName+"\"," +
				"\"parameter_encryptdata\":\"false\"}," +
				"\"data\":"+packParams.toString() +
				",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[]{"data",jsonString});
		return list;
		
	}
	
	/**
	 * The request runs on a new thread. Status "1" with mes "1" builds one VisitPlanInfo per
	 * "zhuxiang" element; a non-"1" status reports the server's "msg" through onFail, and a JSON
	 * parse error reports a fixed message. netCallBack is called on this worker thread.
	 */
	public void findPersList(final JSONObject jsonParams,
			final NetCallBack netCallBack) {
		new Thread() {
			@Override
			public void run() {
				try {
					// Rows are collected into a new list on this worker thread and passed to
					// onSucess; the adapter's list is replaced on the main thread.
					final List<VisitPlanInfo> result = new ArrayList<VisitPlanInfo>();
					List<String[]> list = new ArrayList<String[]>();
					list.add(new String[] { "data", jsonParams.toString() });
					Object object = WebServiceRequest.CallWebService(
							ConstantData.WEBSERVICEINVOKE, namespace,
							paramsPack(jsonParams, "findVisitPlanListBF"), URL);
					// The web service result is turned back into JSON through its string form.
					JSONObject jsonObject = new JSONObject(object.toString());
	
					String status = jsonObject.get("status").toString();
					if ("1".equals(status)) {
						JSONObject jsonData = jsonObject.getJSONObject("data");
						String mes = jsonData.getString("mes");
						
						// Any mes other than "1" still counts as success, with an empty list.
						if ("1".equals(mes)) {
	
							JSONArray jsonArr = jsonData.getJSONArray("zhuxiang");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject jsonObject2 = jsonArr.getJSONObject(i);
								VisitPlanInfo visitInfo = new VisitPlanInfo();
	
								// Each field is read only if present and otherwise defaults to "",
								// so a row missing a key is still added rather than throwing and
								// ending the whole parse in the failure path.
								visitInfo.setCust_arranged_month(jsonObject2.has("cust_arranged_month") ? jsonObject2.getString("cust_arranged_month") : "");
								visitInfo.setCust_arranged_id(jsonObject2.has("cust_arranged_id") ? jsonObject2.getString("cust_arranged_id") : "");
								visitInfo.setVisittitle(jsonObject2.has("visittitle") ? jsonObject2.getString("visittitle") : "");
								visitInfo.setCust_name(jsonObject2.has("cust_name") ? jsonObject2.getString("cust_name") : "");
								visitInfo.setCustomer_id(jsonObject2.has("customer_id") ? jsonObject2.getString("customer_id") : "");
								visitInfo.setVisit_time_begin(jsonObject2.has("visit_time_begin") ? jsonObject2.getString("visit_time_begin") : "");
								visitInfo.setVisit_time_end(jsonObject2.has("visit_time_end") ? jsonObject2.getString("visit_time_end") : "");
								visitInfo.setCreate_person_name(jsonObject2.has("create_person_name") ? jsonObject2.getString("create_person_name") : "");
								visitInfo.setDept_user_name(jsonObject2.has("dept_user_name") ? jsonObject2.getString("dept_user_name") : "");
								visitInfo.setVisit_plan(jsonObject2.has("visit_plan") ? jsonObject2.getString("visit_plan") : "");
								visitInfo.setVisit_code_ex(jsonObject2.has("visit_code_ex") ? jsonObject2.getString("visit_code_ex") : "");
								
								visitInfo.setSubmit_date(jsonObject2.has("submit_date") ? jsonObject2.getString("submit_date") : "");
								visitInfo.setSubmit_person(jsonObject2.has("submit_person") ? jsonObject2.getString("submit_person") : "");
								visitInfo.setSubmit_person_name(jsonObject2.has("submit_person_name") ? jsonObject2.getString("submit_person_name") : "");
								
								result.add(visitInfo);
							}
							netCallBack.onSucess(result);
						}else{
							netCallBack.onSucess(result);
						}
					} else {
						netCallBack.onFail(new AppErr(jsonObject
								.getString("msg"), 100));
					}
	
				} catch (JSONException e) {
					e.printStackTrace();
					netCallBack.onFail(new AppErr("服务器异常", 100));
				}
			}
		}.start();
	}
	
	
	/**
	 *
	 * @describe 获得部门信息
	 */
	private void getDeptData() {
		proDialog = LoadingDialog.getInstance(GMVisitPlanActivity.this, this
					.getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no());
					json.put("user_id", Utils.getUserId(GMVisitPlanActivity.this));
					Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, paramsPack(json, "queryPersDept"), URL);
					JSONObject jsonObject = new JSONObject(object.toString());
					String status = jsonObject.get("status").toString();
					if ("1".equals(status)) {
						JSONObject data = jsonObject.getJSONObject("data");
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							JSONArray array = data.getJSONArray("zhuxiang");
							JSONObject object2 = array.getJSONObject(0);
							dept_no = object2.has("dept_no") ? object2.getString("dept_no") : "";
							if(pers_level.equals("0")){
								// At level "0" the user's own name becomes the dept_user filter,
								// so the query is limited to that person.
								dept_user=object2.has("pers_name") ? object2.getString("pers_name") : "";
							}
							onSuccess(object2.has("dept_name") ? object2.getString("dept_name") : "",object2.has("pers_name") ? object2.getString("pers_name") : "");
						}else{
							onFail("暂无数据");
						}
					} else {
						onFail(jsonObject.getString("mess_desc"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	/**
	 * Posted to the UI thread because getDeptData calls it from a worker thread. The person label
	 * is only filled at level "0", matching where dept_user was set.
	 */
	private void onSuccess(final String dept_name, final String pers_name) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv_by_sector.setText(dept_name);
				if(pers_level.equals("0")){
					tv_by_personnel.setText(pers_name);
				}
				callService();
			}
		});
	}
	
	/**
	 * 部门类型选择信息获取
	 */
	private void typeData() {
		proDialog = LoadingDialog.getInstance(GMVisitPlanActivity.this, this.getResources().getString(R.string.data_obtain), false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no());
					json.put("function_id", "VISIT_DEPT");
					Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, paramsPack(json, "findVisitDeptList"), URL);
					JSONObject jsonObject = new JSONObject(object.toString());
					String status = jsonObject.get("status").toString();
					typeList=new ArrayList<TypeBean>();
					if ("1".equals(status)) {
						JSONObject data = jsonObject.getJSONObject("data");
						String mes = data.getString("message");
						if ("1".equals(mes)) {
							TypeBean beanOne=new TypeBean();
							beanOne.setDept_name("所有部门");
							beanOne.setDept_no("");
							typeList.add(beanOne);
							JSONArray array = data.getJSONArray("zhuxiang");
							for (int i = 0; i < array.length(); i++) {
								JSONObject object2 = array.getJSONObject(i);
								TypeBean typeBean=convert2Bean(object2);
								typeList.add(typeBean);
							}
							typeDec=new String[typeList.size()];
							for (int i = 0; i < typeList.size(); i++) {
								typeDec[i]=typeList.get(i).getDept_name();
							}
							callService();
						}else if("0".equals(mes)){
							callService();
						}else{
							onFail("暂无数据");
						}
					} else {
						onFail(jsonObject.getString("mess_desc"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					onFail("服务器异常");
				}
			}
		}).start();
	}

	/**
	 * Runs on the UI thread because every caller is a worker thread. It dismisses the loading
	 * dialog only if one exists and is showing, then shows the message.
	 */
	private void onFail(final String message) {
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

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * @describe json转化成实体类
	 */
	private TypeBean convert2Bean(JSONObject object) {
		// Maps the object's JSON text onto a TypeBean through JsonUtils.
		TypeBean data = JsonUtils.String2Object(object.toString(),TypeBean.class);
		return data;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gm_visit_plan;
	}
	
	/**
     * 条件选择 类型时间
    * */
    private void onSelectValidity() {
        // Returns without opening a picker when no months are loaded.
        if (null == valid || valid.size() < 1)
            return;
        onSingleSelect(valid, VALIDITY_SELECT_REQUESTCODE);

    }

	/**
     * 通用条件选择器
     * @param list
     * @param requestCode
     */
    private void onSingleSelect(ArrayList<String> list, final int requestCode) {
        // requestCode is captured so the picked index reaches onSelectResult with the code that
        // says which list it came from.
        if (null==list || list.size()==0)
            return;
        SingleSelectionOptionsPickerView pvOptions1 = new SingleSelectionOptionsPickerView<String>(this);

        pvOptions1.setPicker(list);//一级选择器
        pvOptions1.setCyclic(false);
        pvOptions1.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
            	
                onSelectResult(requestCode, options1);
            }
        });
        pvOptions1.setCancelable(true);
        pvOptions1.show();
    }

    /**
     * 处理请求的结果
     * @param requestCode
     * @param selectPosition
     */
    private void onSelectResult(int requestCode, int selectPosition) {
        // A position of -1 leaves an empty month, so month becomes just the year label. Index 2
        // gives "03", so month becomes the year label plus "03". The year is read from the label
        // text, which startTimePicker keeps equal to year.
        switch (requestCode) {
            case VALIDITY_SELECT_REQUESTCODE:
                String selectMonth = "";
                if (selectPosition != -1) {
                    selectMonth = valid.get(selectPosition);
                }
                tv_by_month.setText(selectMonth);
                month=tv_by_year.getText().toString()+selectMonth;
                callService();
                break;

        }
    }

}
