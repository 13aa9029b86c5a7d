/*
 * Lets the user pick people department by department and returns the picks as one string. On
 * create it reads the extras, then either binds the shared static lists or starts two web service
 * calls on worker threads. Their results reach the UI thread through two handlers, which bind the
 * department list and the person list. Tapping a department restarts this page for that department
 * and sends a non-empty "name" extra, so the shared selection in
 * Cooffice_Person_Selected.selected_Users is kept. Tapping a person toggles that person in the
 * selection, and confirming, or returning from the selected-people page, joins the selection into
 * a string, sets result code 999 and finishes.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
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
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cooffice_Person_Select extends Activity implements Serializable {

	/**
	 * These lists are static, so every instance of this page works on the same lists. findDeptList
	 * refills deptList in place on a worker thread, findPersList builds a new person list, and the
	 * handlers receive them back.
	 */
	public static List<Department> deptList = new ArrayList<Department>();
	public static List<UserInfo> userList = new ArrayList<UserInfo>();
	/**
	 * Created by startLoadData and dismissed by each request callback, so startLoadData must run
	 * before either request can finish.
	 */
	private LoadingDialog proDialog;
	Button confirm_btn;
	Button select_btn, selected_btn;
	TextView tx_department, tx_person;
	/**
	 * Receives the chosen names and a status string when the page is confirmed or closed with the
	 * back button.
	 */
	public ExitApplication application;

	/**
	 * Runs for every new page instance, including the one a department tap starts, so both shared
	 * lists are emptied before onCreate reads them.
	 */
	public Cooffice_Person_Select() {
		userList.clear();
		deptList.clear();
	}
	/**
	 * Holds the "name" extra; an empty or absent value means a fresh start, while a department tap
	 * always sends a non-empty value.
	 */
	private String names="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// intent_dept01 is the default department, used when there is no "dept_no" extra; zuobiao
		// is the highlighted department row, held as a decimal string.
		intent_dept01 = getIntent().getStringExtra("intent_dept01");
		zuobiao = getIntent().getStringExtra("zuobiao");
		names =getIntent().getStringExtra("name");
		// Only a fresh start clears the shared selection; a restart from a department tap keeps
		// the people picked in earlier departments.
		if (TextUtils.isEmpty(names)) {
			//清空
			Cooffice_Person_Selected.selected_Users.clear();
			deptList.clear();

			userList.clear();
		}


		super.onCreate(savedInstanceState);
		setContentView(R.layout.cooffice_person_select);

		back_btn = (Button) findViewById(R.id.back);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		back_btn.setOnClickListener(onBtnClick);
		confirm_btn.setOnClickListener(onBtnClick);
		// 选择
		select_btn = (Button) findViewById(R.id.btn_choose);
		selected_btn = (Button) findViewById(R.id.btn_seleceted);
		tx_department = (TextView) findViewById(R.id.tx_department);
		tx_person = (TextView) findViewById(R.id.tx_person);
		select_btn.setOnClickListener(onBtnClick);
		selected_btn.setOnClickListener(onBtnClick);
		// The choose tab starts out styled as active and the selected-people tab as inactive.
		select_btn.setBackground(getResources()
				.getDrawable(R.drawable.blue_pressed));
		select_btn.setTextColor(getResources().getColor(R.color.white));
		selected_btn.setBackground(getResources().getDrawable(
				R.drawable.white_shape));
		selected_btn.setTextColor(getResources().getColor(R.color.blue_title));
		application = ((ExitApplication) getApplication());
		listdepartment = (ListView) findViewById(R.id.listdepartment);
		listPerson = (ListView) findViewById(R.id.listPerson);

		// Binds straight away when both shared lists already hold data; otherwise both lists are
		// fetched from the server.
		if (userList.size() != 0 && deptList.size() != 0) {

			listPerson.setAdapter(userAdapter);
			listdepartment.setAdapter(deptAdapter);
		} else {
			// 接口
			callService();
		}

		listPerson.setOnItemClickListener(LVlistener01);
	}
	
    public void callService(){
        JSONObject json1 = new JSONObject();
        try {
            json1.put("seg_no", Utils.getSeg_no());
        } catch (JSONException e) {
            e.printStackTrace();
        }

       
        // Must come before the requests start, because both callbacks dismiss proDialog.
        startLoadData();

        findDeptList(json1, new IViewDataMgr(){
            @Override
            public void onSucess(Object obj) {
                super.onSucess(obj);
                // The callback runs on the worker thread, so the result goes to handler1 for the
                // UI update; what 1 marks success.
                Message msg = handler1.obtainMessage();
                msg.what = 1;
                msg.obj = obj;
                handler1.sendMessage(msg);
                proDialog.dismiss();
            }
            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                // On failure the message carries what 0 and the error text.
                Message msg = handler1.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler1.sendMessage(msg);
                proDialog.dismiss();
            }
        });
        
        
        JSONObject json2 = new JSONObject();
        //数据获取 
        String intent_dept = getIntent().getStringExtra("dept_no");
        String dept_no ;
        //部门No判断
        if (intent_dept != null && intent_dept.length() > 0) {
					//有值--切换点击了部门
					dept_no = intent_dept;
        } else {
					//空--默认第一次加载个人列表
					dept_no = intent_dept01;
        }

        //判断完毕对dept_no重新赋值
        try {
            json2.put("seg_no", Utils.getSeg_no());
            json2.put("dept_no",dept_no);
           
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs alongside the department request, and the two results may arrive in either order.
        findPersList(json2, new IViewDataMgr(){
            @Override
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
            @Override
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
	
	/**
	 * 提示消息
	 * @param message 需要显示的内容
	 */
	private void showToast(String message){
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 加载对话框
	 */
	public void startLoadData() {
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		Thread GetData = new Thread(new Getdata());
		GetData.start();
	}

	/**
	 * Created with the activity on the UI thread, so the list views are only touched inside
	 * handleMessage.
	 */
	Handler handler1 = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				Log.e("print","我看看这个进来没");
				// msg.obj is the same deptList that findDeptList refilled; the count is shown in
				// parentheses, for example "(12)".
				deptList = (List<Department>) msg.obj;
				tx_department.setText("(" + deptList.size() + ")");
				listdepartment.setAdapter(deptAdapter);
				listdepartment
						.setOnItemClickListener(Cooffice_Person_Select.this.LVlistener02);
				Log.e("print","我看看这个进来没11111");
				break;
			}
		};

	};

	Handler handler2 = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
                Log.e("print","我看看个人这个进来没");
				// findPersList sends a fresh list, so this replaces the shared reference and
				// userAdapter reads the new list.
				userList = (List<UserInfo>) msg.obj;
				tx_person.setText("(" + userList.size() + ")");
				listPerson.setAdapter(userAdapter);
                listPerson
                .setOnItemClickListener(Cooffice_Person_Select.this.LVlistener01);
                Log.e("print","我看看个人这个进来没11111");
				break;
			}
		};

	};


	@Override
	protected void onResume() {
		super.onResume();
	}

	public class Getdata implements Runnable {
		@Override
		public void run() {
		}
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	ListView listdepartment;
	ListView listPerson;
	Button back_btn;
	// 人员勾选与取消

	AdapterView.OnItemClickListener LVlistener01 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// selected holds 0 or 1; a tap flips it and sets the tick on the tapped row directly
			// instead of refreshing the adapter.
			if (userList.get(position).getSelected() == 0) {
				ImageView gou_image = (ImageView) view
						.findViewById(R.id.img_gou);
				gou_image.setVisibility(View.VISIBLE);
				userList.get(position).setSelected(1);
				// The person is added to the shared selection only when isPersonExistInList
				// returns false.
				boolean result = SelectPersonUtil.isPersonExistInList(
						Cooffice_Person_Selected.selected_Users,
						userList.get(position));

				if (!result) {
					Cooffice_Person_Selected.selected_Users.add(userList
							.get(position));

				}
			} else {
				ImageView gou_image = (ImageView) view
						.findViewById(R.id.img_gou);
				gou_image.setVisibility(View.GONE);
				userList.get(position).setSelected(0);

				Log.e("print","userList.get(arg2)!!!!"
								+ userList.get(position).getPers_name()
										.toString());
				// Entries are matched by their pers_no strings, so a matching entry taken from an
				// earlier department's list is removed even though it is a different UserInfo
				// object.
				if (Cooffice_Person_Selected.selected_Users.size() != 0) {
					for (int i = 0; i < Cooffice_Person_Selected.selected_Users
							.size(); i++) {
						if (Cooffice_Person_Selected.selected_Users.get(i)
								.getPers_no().toString()
								.equals(userList.get(position).getPers_no().toString())) {
							Cooffice_Person_Selected.selected_Users.remove(i);
						}
					}

				}
				
				// Only logs the remaining selection; no state changes here.
				if (Cooffice_Person_Selected.selected_Users.size() != 0) {
					for (int i = 0; i < Cooffice_Person_Selected.selected_Users.size(); i++) {
						Log.e("print","Cooffice_Person_Selected.selected_Users+++"
										+ Cooffice_Person_Selected.selected_Users
												.get(i).getPers_name()
												.toString());
					}
				}
			}
		}
	};
	String intent_dept01, zuobiao;

	AdapterView.OnItemClickListener LVlistener02 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int arg2,
				long id) {
			// 获取部门编号，重新打开本页面加载该部门人员
			String dept_no = deptList.get(arg2).getDept_no();
			
				
				// Restarts this page for the tapped department and finishes the current one;
				// "name" only needs to be non-empty so that onCreate keeps the selection, and
				// zuobiao carries the tapped index, so the third row sends "2".
				Intent intent = new Intent(Cooffice_Person_Select.this,
						Cooffice_Person_Select.class);
				intent.putExtra("intent_dept01", intent_dept01);
				intent.putExtra("dept_no", dept_no);
				intent.putExtra("zuobiao", arg2 + "");
				Log.e("print","arg2___" + arg2);
				intent.putExtra("name", "5555");
				Cooffice_Person_Select.this.startActivity(intent);
				finish();
		}
	};
	/**
	 * Inflates a new row on every call and never reuses convertView, so the grey highlight set for
	 * one position cannot show on another row.
	 */
	BaseAdapter deptAdapter = new BaseAdapter() {
		public int getCount() {
			return deptList.size();
		}

		public Object getItem(int position) {
			return deptList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			convertView = LayoutInflater.from(Cooffice_Person_Select.this)
					.inflate(R.layout.coofficenewarcode, null);

			Department dept = deptList.get(position);
			TextView tv = (TextView) convertView.findViewById(R.id.codename);
			tv.setText(dept.getDept_name());
			LinearLayout layout = (LinearLayout) convertView
					.findViewById(R.id.bumen);
			// Parses zuobiao on each call, and the row whose position equals it, for example 2,
			// gets the grey background.
			if (zuobiao != null && !zuobiao.equals("")) {
				Log.e("print","zuobiao$$" + zuobiao.toString());
				int ii = Integer.parseInt(zuobiao);
				if (position == ii) {
					// position 下标
					convertView
							.setBackgroundColor(Color.parseColor("#A6A6A6"));
				}
			}

			return convertView;
		}

	};

	/**
	 * Reuses convertView, so each call sets the tick visibility both ways to clear any state left
	 * by a recycled row.
	 */
	BaseAdapter userAdapter = new BaseAdapter() {
		public int getCount() {
			return userList.size();
		}

		public Object getItem(int position) {
			return userList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = LayoutInflater.from(Cooffice_Person_Select.this)
						.inflate(R.layout.coofficelist, null);
			}
			TextView username_tv = (TextView) convertView
					.findViewById(R.id.username);
			TextView userlid_tv = (TextView) convertView
					.findViewById(R.id.userid);
			ImageView gou_image = (ImageView) convertView
					.findViewById(R.id.img_gou);

			// 处理勾
			if (Cooffice_Person_Selected.selected_Users.size() != 0) {
				for (int i = 0; i < Cooffice_Person_Selected.selected_Users.size(); i++) {
					if (userList.get(position).getPers_no()
							.equals(Cooffice_Person_Selected.selected_Users.get(i).getPers_no())) {

						userList.get(position).setSelected(1);
					}
				}
			}
			// 勾是否显示
			if (userList.get(position).getSelected() == 1) {
				gou_image.setVisibility(View.VISIBLE);
			} else {
				gou_image.setVisibility(View.GONE);
			}
			username_tv.setText(userList.get(position).getPers_name());
			userlid_tv.setText(userList.get(position).getPers_no());
			return convertView;
		}

	};
	// 顶部按钮点击事件
	View.OnClickListener onBtnClick = new View.OnClickListener() {
		// Created once with the listener and reused for every tap on the selected-people tab.
		Intent intent = new Intent();
		Window w;
		View view;
		
		
		public void onClick(final View v) {
          switch(v.getId()){
          case R.id.confirm_btn:
              // 数据带回去
              String name = null;
              // Writes each person as name,pers_no and puts later people in front with ';', so A
              // (no 1) then B (no 2) gives "B,2;A,1"; with no selection, name stays null.
              int selectedCount = Cooffice_Person_Selected.selected_Users.size();
              for (int index = 0; index < selectedCount; index++) {
                  if (index == 0) {

                      name = Cooffice_Person_Selected.selected_Users.get(index).getPers_name()+ ","
                              +Cooffice_Person_Selected.selected_Users.get(index).getPers_no();
                  } else {
                      name = Cooffice_Person_Selected.selected_Users.get(index).getPers_name()
                              + "," +Cooffice_Person_Selected.selected_Users.get(index).getPers_no() + ";" + name;
                  }
              }

              // Clears the shared lists so that the next fresh page fetches them again.
              deptList.clear();
              userList.clear();

				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				mBundles.putString("list", name);
				intents.putExtras(mBundles);
				// Result code 999 carries the string under "list", and the same string is passed
				// to application.setName.
				setResult(999, intents);

				application.setName(name);

				application.setZix("555");

              finish();
              break;

          case R.id.btn_seleceted:
              intent.setClass(Cooffice_Person_Select.this,
                      Cooffice_Person_Selected.class);
              intent.putExtra("intent_dept01", intent_dept01);
              Log.e("print","intent_dept01" + intent_dept01);
              // Request code 888 is the one matched in onActivityResult.
              startActivityForResult(intent, 888);
              break;

          // Clears both lists and finishes without setting a result; zix becomes "333" here, where
          // confirm sets "555".
          case R.id.back:
              Cooffice_Person_Select.this.deptList.clear();
              Cooffice_Person_Select.this.userList.clear();
              finish();
              application.setZix("333");
              break;
          }
          
      }
  };

	/**
	 * Wraps the JSON text as a single "data" name/value pair, without the envelope that paramsPack
	 * adds.
	 */
	public List<String[]> params(JSONObject jsonParams) {
		List<String[]> list = new ArrayList<String[]>();
		String str_param;
		str_param = jsonParams.toString();

		list.add(new String[]{"data",
				str_param
		});
		return list;
	}

	/**
	 * Puts jsonParams under "strJson" inside "data" and adds a fixed attr block that holds
	 * Utils.getServiceName() and the given methodName; the returned list holds one "data" pair
	 * with the whole envelope.
	 */
	public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {

		JSONObject packParams = new JSONObject();

		packParams.put("strJson", jsonParams);

		// Built by joining strings, so methodName and the service name must not contain quotes or
		// backslashes if the text is to stay valid JSON.
		String jsonString = "{" + "\"msgKey\":" + "\"\"," + "\"attr\":{"
				+ "\"parameter_compressdata\":\"true\","
				+ "\"appcode\":\"YOUR_APP_CODE\","
				+ "\"projectName\":\"spesmobile\","
				+ "\"datatype\":\"json/xml\","
				+ "\"serviceName\":\"" + Utils.getServiceName() + "\","
				+ "\"methodName\":\"" + methodName + "\","
				+ "\"parameter_encryptdata\":\"false\"},"
				+ "\"data\":" + packParams.toString() + ","
				+ "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";

		List<String[]> list = new ArrayList<String[]>();
		list.add(new String[]{"data",
				jsonString
		});
		
		return list;
	}

	/**
	 * 获取部门的信息
	 */
	public void findDeptList(final JSONObject jsonParams,
			final NetCallBack netCallBack) {

		// Starts a new thread on each call and reports through netCallBack from that thread, not
		// from the UI thread.
		new Thread() {

			public void run() {

				String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
				String NAMESPACE = ConstantData.YWSP_NAMESPACE;
				String URL = ConstantData.VISITREPORT_DETAIL;

				try {

					Object obj = WebServiceRequest.CallWebService(
							WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams, "findDeptListBF"), URL);
					// 解析
					JSONObject result = new JSONObject(obj.toString());

					// status is read with get().toString(), so both the number 1 and the string
					// "1" count as success.
					String status = result.get("status").toString();
					
				    //判断状态，0为错误，1为正确
	   
		            if("1".equals(status)){
		            	JSONObject data=result.getJSONObject("data");
		            	String mes=data.getString("mes");
		                //判断结果，0为错误，1正确
		                if("1".equals(mes)){
		                	// Success needs both status and data.mes to equal "1"; any other value
		                	// fails with the top-level msg and code 100.
		                	JSONArray jsonArr=data.getJSONArray("zhuxiang");
		                    // 1.创建部门集合
							if (deptList == null) {
								deptList = new ArrayList<Department>();
							}
							// Refills the shared deptList in place and passes that same list to
							// onSucess.
							deptList.clear();

		                    
		                    // 2.依次解析每一个jsonobject对象
		                    for(int i=0;i<jsonArr.length();i++){

								deptList.add(
										new Department(
												jsonArr.getJSONObject(i).getString("dept_no"),
												jsonArr.getJSONObject(i).getString("dept_name")));
							}
							
								//正确
							netCallBack.onSucess(deptList);
							
		                }else{
		                    //错误信息
		                	netCallBack.onFail(new AppErr(result.getString("msg"), 100));
		                }
		            }else{
		                //错误信息
		            	netCallBack.onFail(new AppErr(result.getString("msg"), 100));
		            } 
				} catch (JSONException e) {
					// A JSON error, such as a missing key in either branch, becomes a generic
					// failure with code 100.
					e.printStackTrace();
					//捕获异常
					netCallBack.onFail(new AppErr("服务器异常", 100));
				}
			}
		}.start();

	}

	/**
	 * 获取人员的信息
	 */
	public void findPersList(final JSONObject jsonParams,
			final NetCallBack netCallBack) {
		new Thread() {
			public void run() {
				String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
				// Uses VISITREPORT_NAMESPACE, while findDeptList uses YWSP_NAMESPACE; both send to
				// VISITREPORT_DETAIL.
				String NAMESPACE = ConstantData.VISITREPORT_NAMESPACE;
				String URL = ConstantData.VISITREPORT_DETAIL;

				try {

					Object obj = WebServiceRequest.CallWebService(
							WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams, "findPersList"), URL);
					// 解析
					JSONObject result = new JSONObject(obj.toString());
					
					String status = result.get("status").toString();

		            //判断状态，0为错误，1为正确
		            if("1".equals(status)){
		            	JSONObject data=result.getJSONObject("data");
		            	String mes=data.getString("mes");
		                //判断结果，0为错误，1正确
		                if("1".equals(mes)){
		                	// The person array is read from "zhuxing", while departments come from
		                	// "zhuxiang".
		                	JSONArray jsonArr=data.getJSONArray("zhuxing");



		                    
		                    // 1.创建用户集合
		                    
							List<UserInfo> persons = new ArrayList<UserInfo>();

		                    // 2.依次解析每一个jsonobject对象
		                    for(int i=0;i<jsonArr.length();i++){

		                    	// Builds a new list on each call, so this thread never writes into
		                    	// the list the adapter is showing.
		                    	persons.add(
										new UserInfo(
												jsonArr.getJSONObject(i).getString("pers_no"),
												jsonArr.getJSONObject(i).getString("pers_name")
										));
							}

							//正确
							netCallBack.onSucess(persons);
		                }else{
		                    //错误信息
		                	netCallBack.onFail(new AppErr(result.getString("msg"), 100));
		                }
		            }else{
		                //错误信息
		            	netCallBack.onFail(new AppErr(result.getString("msg"), 100));
		            } 
				} catch (JSONException e) {
					e.printStackTrace();
					//捕获异常
					
					netCallBack.onFail(new AppErr("服务器异常", 100));
				}
			}

		}.start();
	}

  	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 接收已选人员页面的返回
		case 888:
			// When data is null, both lists are cleared and this page finishes without setting a
			// result.
			if (data != null) {
				String name = null;
				// Builds the same name,pers_no string as confirm, newest first, for example
				// "B,2;A,1".
				int selectedCount = Cooffice_Person_Selected.selected_Users.size();
				for (int index = 0; index < selectedCount; index++) {
					if (index == 0) {

						 name = Cooffice_Person_Selected.selected_Users.get(index).getPers_name()+ ","
                                 +Cooffice_Person_Selected.selected_Users.get(index).getPers_no();
					} else {
						 name = Cooffice_Person_Selected.selected_Users.get(index).getPers_name()
                                 + "," +Cooffice_Person_Selected.selected_Users.get(index).getPers_no() + ";" + name;
					}
				}

				  deptList.clear();
	              userList.clear();

				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				mBundles.putString("list", name);

				// Unlike confirm, this path adds a "lists" extra and leaves zix unchanged.
				mBundles.putString("lists","55555");

				intents.putExtras(mBundles);
				setResult(999, intents);

				application.setName(name);
				finish();

	   		} else {
	   			deptList.clear();
	   		    userList.clear();

				finish();

			}
			break;

		}

	}
}
