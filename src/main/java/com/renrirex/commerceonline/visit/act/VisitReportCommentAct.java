/*
 * Collects a reviewer's opinion in a dialog-sized window and returns it to the caller as result
 * code OPINION_TURN or OPINION_UNTURN. The "isturn" extra chooses the mode. Only in "turn" mode
 * does getShowData start findDeptList on a worker thread; that refills the static deptList and
 * reports back through handler1 on the main thread, where the first department becomes the default
 * for the person picker. Tapping the person field opens Cooffice_Company with request code 999,
 * and onActivityResult copies the chosen name from the application object. Confirm writes the
 * opinion and the picked name into the launching intent, clears the shared selected-user list and
 * finishes.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.Cooffice_Company;
import com.renrirex.commerceonline.business.act.SelectPerson.Cooffice_Person_Selected;
import com.renrirex.commerceonline.business.act.SelectPerson.Department;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.visit.dataMgr.VisitReportDataMgr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitReportCommentAct extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Result codes passed to setResult, so the caller tells the outcomes apart by value: 18 when
	 * the report is passed on, 19 when it is not.
	 */
	public final static int OPINION_TURN = 18;
	public final static int OPINION_UNTURN = 19;
	private String isTurn; // 是否流转 turn流转, unturn不流转
	private ImageView _close;
	private TextView _confirm;
	private LinearLayout _llturn;
	private EditText _opinion;
	private TextView _persons;
	private TextView textview_tiele;
	/**
	 * Text last chosen in the person picker. It is sent back to the picker as the current
	 * selection and shown in _persons; it starts empty, so the first picker launch carries an
	 * empty selection.
	 */
	private String selectPers = "";
	private RelativeLayout _unrlturn;
	private ImageView _ivunturn; // 不流转图片
	private ProgressBar _loading;
	private VisitReportDataMgr dataMgr;
	Intent intent;
	private String pers_name;
	private String pers_no;
	/**
	 * Static, so it is shared by every instance of this activity and outlives it. findDeptList
	 * clears and refills it on its worker thread, and handler1 reads its first entry.
	 */
	public static List<Department> deptList = new ArrayList<Department>();
	/**
	 * Department number of the first entry in deptList, forwarded to the picker as
	 * "intent_dept01"; it stays null until a load succeeds with at least one department.
	 */
	private String dept_no01;

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		// Any value other than "turn", including a missing extra, leaves setViews in the non-turn
		// layout and makes getShowData skip the department load.
		isTurn = getIntent().getStringExtra("isturn");

	}
 /**
  * Receives the list delivered by handler1; because findDeptList passes deptList itself, after a
  * success this is the same object as the static list.
  */
 List<Department> list;
 
	@Override
	protected void findViews() {
		list=new ArrayList<Department>();
		_llturn = (LinearLayout) findViewById(R.id.ll_approve_turn);
		_unrlturn = (RelativeLayout) findViewById(R.id.rl_approve_unturn);
		_close = (ImageView) findViewById(R.id.iv_dialog_close);
		_opinion = (EditText) findViewById(R.id.et_visit_opinion);
		_persons = (TextView) findViewById(R.id.tv_approval_person);
		_confirm = (TextView) findViewById(R.id.tv_visit_confirm);
		_ivunturn = (ImageView) findViewById(R.id.iv_approval_unturn);
		_loading = (ProgressBar) findViewById(R.id.pb_loading_approve_person);
		textview_tiele = (TextView) findViewById(R.id.textview_tiele);
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		WindowManager.LayoutParams params = getWindow().getAttributes();

		// Sizes the window to 80% of the display in each direction: a 1080x1920 display gives
		// 864x1536. A dimAmount of 0.6 darkens what lies behind it.
		params.height = (int) (display.getHeight() * 0.8);
		params.width = (int) (display.getWidth() * 0.8);
		params.alpha = 1.0f;
		params.dimAmount = 0.6f;
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.CENTER);
		// Touches outside do not finish the window, so it closes only through the close icon, the
		// unturn icon or confirm.
		this.setFinishOnTouchOutside(false);
	}

	@Override
	protected void setViews() {
		
		// Both branches show the same layout and hide the unturn row; non-turn mode differs only
		// by hiding the person field and using another title.
		if ("turn".equals(isTurn)) {
			_llturn.setVisibility(View.VISIBLE);
			_unrlturn.setVisibility(View.GONE);
			textview_tiele.setText("阅毕流转");
		} else {
			_llturn.setVisibility(View.VISIBLE);
			_unrlturn.setVisibility(View.GONE);
			_persons.setVisibility(View.GONE);
			textview_tiele.setText("阅毕不流转");
		}
		_close.setOnClickListener(this);
		_persons.setOnClickListener(this);
		_confirm.setOnClickListener(this);
		_ivunturn.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
		if ("turn".equals(isTurn)) {
			// The hint and spinner stay until handler1 gets message 0 or 1, and the field's
			// drawables are removed while loading.
			_persons.setHint("加载中,请稍后...");
			_loading.setVisibility(View.VISIBLE);
			//获取默认部门名称
			 _persons.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);  
			JSONObject json = new JSONObject();
			try {
				json.put("seg_no", Utils.getSeg_no());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// These callbacks run on findDeptList's worker thread, so they only forward the
			// outcome to handler1: what 1 carries the department list, what 0 the error text.
			findDeptList(json, new IViewDataMgr() {
				@Override
				public void onSucess(Object o) {
					super.onSucess(o);
					Message msg = handler1.obtainMessage();
					msg.what = 1;
					msg.obj = o;
					handler1.sendMessage(msg);
				}

				@Override
				public void onFail(AppErr err) {
					super.onFail(err);
					Message msg = handler1.obtainMessage();
					msg.what = 0;
					msg.obj = err.getErrMsg();
					handler1.sendMessage(msg);
				}

			});

		}
	}
	
	 /**
	  * Built with the no-argument constructor while the activity is constructed, so it runs on the
	  * main thread and may touch views. It is also handed to VisitReportDataMgr; a message whose
	  * what is neither 0 nor 1 matches no case and only hides the spinner.
	  */
	 Handler handler1 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					_persons.setHint("审阅人加载失败");
					break;
				case 1:
					list =  (List<Department>) msg.obj;
					_persons.setHint("请选择审阅人");
					// The first department number becomes the default passed to the picker, when
					// the server returned at least one department.
					if (!deptList.isEmpty()) {
						dept_no01=deptList.get(0).getDept_no();
					}
				}
				// Runs after either outcome, so the spinner is hidden once any reply arrives.
				_loading.setVisibility(View.GONE);
			}
		};

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_visit_report_comment;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = VisitReportDataMgr.initDataMgr(this, handler1);
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		getSharedPreferences("", Context.MODE_PRIVATE);

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		 // Every onClick path ends in finish(), so each exit plays these scale animations.
		 overridePendingTransition(R.anim.dialog_enter_scale,R.anim.dialog_exit_scale);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_dialog_close:
			finish();
			break;
		case R.id.tv_approval_person:
			// Opens the picker with the default department, the current selection and the field
			// text; its answer comes back in onActivityResult under request code 999.
			Intent i = new Intent(this, Cooffice_Company.class);
			i.putExtra("intent_dept01",dept_no01);
			i.putExtra("request_param_select_pers",selectPers);
			i.putExtra("name", _persons.getText().toString());
			startActivityForResult(i, 999);
			break;
		case R.id.iv_approval_unturn:
			// Returns OPINION_UNTURN with no intent, so no opinion text reaches the caller.
			setResult(OPINION_UNTURN);
			finish();
			break;
		// 确定
		case R.id.tv_visit_confirm:
			// The result is written into the intent that launched this activity, so the caller
			// gets its own extras back along with the new ones.
			Intent intent = getIntent();
			if ("turn".equals(isTurn)) {
				// An empty person field stops confirm here: the toast shows, the switch is left
				// and the dialog stays open. Inside this branch the repeated isTurn check is
				// always true.
				if (TextUtils.isEmpty(_persons.getText().toString()) && "turn".equals(isTurn)) {
					MyToast.showToast(this, "请选择审阅流转人");
					break;
				}
				intent.putExtra("opinion", _opinion.getText().toString());
				intent.putExtra("pers_no", pers_no);
				intent.putExtra("pers_name", pers_name);
				intent.putExtra("taster", _persons.getText().toString());
				setResult(OPINION_TURN, intent);
			} else if ("unturn".equals(isTurn)) {
				intent.putExtra("opinion", _opinion.getText().toString());
				intent.putExtra("pers_no", pers_no);
				intent.putExtra("pers_name", pers_name);
				intent.putExtra("taster", _persons.getText().toString());
				setResult(OPINION_UNTURN, intent);
			}
			// Empties the static selected_Users list of Cooffice_Person_Selected on every confirm
			// that gets this far, in either mode.
			Cooffice_Person_Selected.selected_Users.clear();
			
			finish();

			break;
		default:
			break;
		}
	}

	/**
	 * Registers a focus listener and a text watcher on the given field; every callback body is
	 * empty, and popupWindow is not used.
	 */
	private  void setTextChangeListener(final EditText persons, final PopupWindow popupWindow) {
		 persons.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			
		    @Override
		    public void onFocusChange(View v, boolean hasFocus) {
		    }
		});
		persons.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (viewDataMgr != null) {
			viewDataMgr.reSetParentAct(this);
		}
	    // Runs on every resume, so in turn mode the departments are fetched again, including after
	    // a return from the picker.
	    getShowData();
		setViewsShow();
		myRegisterReceiver();
		if (!setWindowOrientation()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
		}
		// When LockService does not report the app in the foreground and a user id is set, the
		// verification step is opened.
		if (!LockService.isRunningForeground && !"".equals(userid)) {
			ExitApplication.getInstance(this).openVerify();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 999:
			if (resultCode == RESULT_OK) {
				// The picked name is taken from the application object only for seg_no "00142" or
				// "00130" with APP_TYPE 0; otherwise the field keeps its old text. Resetting the
				// name to "" keeps a later return from showing it again.
				if ("00142".equals(Utils.getSeg_no()) && ConstantData.APP_TYPE == 0)
				{
					selectPers =  application.getName();
					_persons.setText(selectPers);
					application.setName("");
				}
				if ("00130".equals(Utils.getSeg_no()) && ConstantData.APP_TYPE == 0)
				{
					selectPers =  application.getName();
					_persons.setText(selectPers);
					application.setName("");

				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * @Description:查询部门列表
	 * @param jsonParams
	 * @param netCallBack
	 */
	public void findDeptList(final JSONObject jsonParams,final NetCallBack netCallBack) {
		new Thread() {
			public void run() {
				// The request runs off the main thread, so both callbacks are invoked on this
				// worker thread.
				String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
				String NAMESPACE = ConstantData.YWSP_NAMESPACE;
				String URL = ConstantData.VISITREPORT_DETAIL;
				try {
					// The call carries paramsPack's envelope with methodName "findDeptListBF" and
					// data {"strJson":{"seg_no":...}}.
					Object obj = WebServiceRequest.CallWebService( WEBSERVICE_METHOD_NAME,
							NAMESPACE, paramsPack(jsonParams,"findDeptListBF"),URL);
					JSONObject result = new JSONObject(obj.toString());
					String status = result.get("status").toString();
					// Success needs status "1" and data.mes "1"; any other value fails with the
					// top-level "msg". A missing key throws JSONException and ends in the generic
					// server error.
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxiang");
							// Clearing before the refill keeps departments from an earlier load
							// out of the new list; each array entry must hold dept_no and
							// dept_name.
							if (deptList == null) {
								deptList = new ArrayList<Department>();
							}
								deptList.clear();
							for (int i = 0; i < jsonArr.length(); i++) {
								deptList.add(new Department(jsonArr
										.getJSONObject(i).getString("dept_no"),
										jsonArr.getJSONObject(i).getString(
												"dept_name")));
							}
							netCallBack.onSucess(deptList);
						} else {
							netCallBack.onFail(new AppErr(result.getString("msg"), 100));
						}
					} else {
						netCallBack.onFail(new AppErr(result.getString("msg"), 100));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					netCallBack.onFail(new AppErr("服务器异常", 100));
				}
			};
		}.start();
	}

	/**
	 * 组装参数
	 * 
	 * @param jsonParams
	 * @return
	 */
	public List<String[]> params(JSONObject jsonParams) {
		// Wraps the raw JSON as the single "data" parameter, without the envelope that paramsPack
		// builds.
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", jsonParams.toString() });
		return list;
	}

	public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
		// The caller's JSON is nested as an object under strJson and placed as the envelope's data
		// member; serviceName and methodName are spliced in as plain text. For "findDeptListBF"
		// the attr block names that method, and the result is a one-element list pairing "data"
		// with the whole envelope string.
		JSONObject packParams = new JSONObject();
		packParams.put("strJson", jsonParams);
		String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
				+ Utils.getServiceName()
				+ "\",\"methodName\":\""
				+ methodName
				+ "\",\"parameter_encryptdata\":\"false\"},\"data\":"
				+ packParams.toString()
				+ ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[] { "data", jsonString });
		return list;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
}
