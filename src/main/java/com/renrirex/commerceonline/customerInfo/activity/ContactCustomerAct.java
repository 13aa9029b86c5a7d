/*
 * Edits up to three contact rows (a name and a phone) for one customer, whose name and code come
 * from the launching intent. On each resume, getShowData loads the saved rows for the current
 * user, SEGNO and customer. setViewsShow then rebuilds the list, inflating one item view per row
 * and recording that row's name field, phone field and dial icon in views. Text watchers set
 * isChange and keep each dial icon's tag and image in step with its phone field. saveContactPerson
 * reads views back and replaces the stored rows; it runs from the save button, from the dial icon
 * and from the exit dialog.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.customerInfo.dataMgr.ContactCustomerDBService;
import com.renrirex.commerceonline.customerInfo.entity.ContactCustomInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 编辑联系人页面
 */
public class ContactCustomerAct extends BaseNaviBarActivity implements View.OnClickListener {
    /**
     * 接收来自上一个界面，需要显示的客户名称与代码
     */
    private String customerName ,userNum;
    private TextView _save,_custCode,_custName;//保存按钮,客户代码，客户名称
    private LinearLayout _list;//动态布局
    private List<Map<String,View>> views;//存储动态生成布局3个组件editextName，editextPhone，imageviewDail

    private List<ContactCustomInfo> dataList;
    /**
     * Set by the text watchers and cleared after every rebuild on resume or successful save;
     * exitActivity offers to save only while it is true.
     */
    private boolean isChange = false ;//是否有修改

    /**
         * 导航栏只显示返回按钮
         */
        @Override
        public boolean onlyLeftNaviButton() {
            return true;
        }

        @Override
        public boolean onlyTitle() {
            return false;
        }

        @Override
        public void setLeftButton(Button leftBtn) {
            // The nav bar's back button goes through the same save prompt as the hardware back
            // key.
            leftBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });

        }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    /**
     * 只在页面头有text标签时使用，用于设置text标签文字
     */
    @Override
    public String getWinTitle() {
        return "联系客户";
    }

    /**
     * 不使用log功能
     */
    @Override
    protected void saveLog() {

    }

    /**
     * 获取上一个页面传来的客户代码与名称
     */
    @Override
    protected void getParentParas() {
        Intent intent = getIntent();
        customerName = intent.getStringExtra("customerName");
        userNum = intent.getStringExtra("userNum");
    }
    /**
     * 初始化控件
     */
    @Override
    protected void findViews() {
        dataList = new ArrayList<ContactCustomInfo>();
        views = new ArrayList<Map<String,View>>();

        _list = (LinearLayout) findViewById(R.id.ll_contactcustomer_list);
        _save = (TextView) findViewById(R.id.tv_save);
        _custName = (TextView) findViewById(R.id.tv_customer_name);
        _custCode = (TextView) findViewById(R.id.tv_customer_code);

        _save.setOnClickListener(this);
    }
    /**
     * 设置固定显示内容：客户名称与代码。
     */
    @Override
    protected void setViews() {
        _custName.setText(customerName);
        _custCode.setText(userNum);
    }
    /**
     * 从数据库中获取该客户的联系人信息，动态生成页面
     */
    @Override
    protected void getShowData() {
        /**
         * 按用户、账套和客户代码查询，按更新时间排序
         */

        dataList = ContactCustomerDBService.getContactCustomerInfoList("where USERID='"+Utils.getUserId(this)+"' AND SEGNO='"+Utils.getSeg_no()+"' AND USERNUM='"+escapeSql(userNum)+"'", "order by UPDATETIME");
    }
    /**
     * 更新界面显示内容，动态生成布局，最多可以显示3个联系人的信息
     */
    @Override
    protected void setViewsShow() {
        // Clearing both first lets addView insert at position index-1 starting from zero; its
        // calls must come in ascending index order, or views.add would throw
        // IndexOutOfBoundsException.
        _list.removeAllViews();//初始化list
        views.clear();//清除数据
        if (dataList != null) {
            for(ContactCustomInfo contactInfo:dataList){
                // Only the first three stored rows are shown; a fourth or later entry stops the
                // loop.
                if (dataList.indexOf(contactInfo)>=3) {
                    break;
                }
                addView(contactInfo, dataList.indexOf(contactInfo)+1);
            }
            // Pads with blank rows so the page always has three: one stored contact gives that
            // contact as row 1 plus blank rows 2 and 3.
            if (dataList.size()<3) {
                for(int i = dataList.size();i<3;i++){
                    addView(new ContactCustomInfo(i,Utils.getSeg_no(), Utils.getUserId(this), "", "", userNum, ""),i+1);
                }
            }
        }else {
            // With no list at all, three blank rows are built for this customer.
            for(int i=0;i<3;i++){
                addView(new ContactCustomInfo(i,Utils.getSeg_no(), Utils.getUserId(this), "", "", userNum, ""),i+1);
            }
        }
    }

    /**
     * 动态生成布局方法
     * @param contactInfo
     * @param index
     */
    private void addView(ContactCustomInfo contactInfo,int index){
        View view = LayoutInflater.from(this).inflate(R.layout.contact_customer_item_layout, null);
        TextView _tip = (TextView) view.findViewById(R.id.tv_contact_tip);
        EditText _name = (EditText) view.findViewById(R.id.et_contact_name);
        EditText _phone = (EditText) view.findViewById(R.id.et_contact_phone);
        _phone.setTextColor(this.getResources().getColor(R.color.navy));
        ImageView _dail = (ImageView) view.findViewById(R.id.iv_contact_customer_dail);
        _dail.setOnClickListener(this);
        Map<String,View> map = new ConcurrentHashMap<String, View>();

        map.put("name", _name);
        map.put("phone", _phone);
        map.put("dial", _dail);

        // The tag holds the number dialled. Only the phone watcher changes it later, clearing it
        // when the phone text is emptied.
        _dail.setTag(contactInfo.getTelephone());
        // The name watcher gets no EditText, so it only sets isChange; the phone watcher also
        // updates the dial icon.
        _name.addTextChangedListener(new EditTextSwatcher(null, _dail));
        _phone.addTextChangedListener(new EditTextSwatcher(_phone,_dail));
        // Position index-1 ties this map to row number index, which saveContactPerson reuses as
        // the saved id.
        views.add(index-1, map);

        _tip.setText("联系人"+index);
        String name = contactInfo.getContactName();
        String phone = contactInfo.getTelephone();
        // Empty values show a hint instead of text; setText on filled values fires the watchers
        // just added, which is why callers reset isChange afterwards.
        if (TextUtils.isEmpty(name)) {
            _name.setHint("添加联系人备注");
        }else {
            _name.setText(contactInfo.getContactName());
        }
        // Icon tel_h marks a row with no phone; tel_l marks a row with a number to dial.
        if(TextUtils.isEmpty(phone)){
            _phone.setHint("添加联系人电话");
            _dail.setImageDrawable(this.getResources().getDrawable(R.drawable.tel_h));
        }else {
            _dail.setImageDrawable(this.getResources().getDrawable(R.drawable.tel_l));
            _phone.setText(contactInfo.getTelephone());
        }

        _list.addView(view);
        
    }
    /**
     * 页面布局
     */
    @Override
    protected int getLayoutId() {

        return R.layout.activity_contact_customer;
    }
    /**
     * 读取登录用户名
     */
    @Override
    protected void initViewDataMgr() {
        // Stores the username from the loginInfo preferences in the inherited userid field, or an
        // empty string when none is saved.
        userid = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
    }
    /**
     * 是否设置页面为横屏方法
     * 1.true：设置为横屏
     * 2.false:竖屏
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * 回退界面弹出对话框，当有数据修改时退出提示保存或舍弃修改。
     */
    private void exitActivity() {
        Dialog dialog;
    	// With unsaved edits a dialog asks whether to save; both of its buttons finish the
    	// activity through DialogListener, and only the positive one saves first.
    	if(isChange){
    		dialog = new AlertDialog.Builder(this)
			.setTitle("提示").setMessage("确定保存修改后的联系人信息么?").setNegativeButton("否",
			new DialogListener()).setPositiveButton("是",
					new DialogListener()).create();
    		dialog.show();
    	}else {
			finish();
		}
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onPageStart(this, "客户关注维护");
        // Reloads from the database on every resume, then clears isChange because filling the
        // fields in setViewsShow fires the watchers.
        getShowData();
		setViewsShow();
        isChange = false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "客户关注维护");
	}
	
	
	
	/**
	 * These callbacks close the progress dialog; the failure and network ones also show a toast
	 * naming what went wrong.
	 */
	public void queryLXKHSuccess() {
		
		
	}
	public void queryDHYHSuccess() {
	   closeProgressDlg();
	   
	}
	
	public void queryDHYHFail() {
		closeProgressDlg();
		MyToast.showToast(context, "获取订货用户信息失败，请稍后再试");
	}
	public void queryZZYHSuccess() {
		closeProgressDlg();
	}
	public void queryZZYHFail() {
		closeProgressDlg();
		MyToast.showToast(context, "获取最终用户信息失败，请稍后再试");
	}
	
	public void netConnectErr() {
		closeProgressDlg();

		MyToast.showToast(context, "网络连接不可用,请检查网络连接");
	}
	
	public void queryAllSucess() {
		closeProgressDlg();
		
	}
	public void queryAllFail() {
		closeProgressDlg();
		MyToast.showToast(context, "获取数据失败，请稍后再试");
	}

    /**
     * 页面中所有的按钮点击监听事件
     */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_save:
			/**
			 * 点击保存按钮，将界面上填写的联系人信息存进数据库。
			 */
            isChange = false;
            saveContactPerson();
			
			break;
		case R.id.iv_contact_customer_dail:
			// The rows are saved before dialling, so the number being called is also stored.
			saveContactPerson();
			// The tag holds the phone text as the watcher last saw it; an empty tag shows a toast
			// instead of placing a call.
			if (!TextUtils.isEmpty(view.getTag().toString())) {
				
				Intent intent = new Intent(Intent.ACTION_CALL); 
                intent.setData(Uri.parse("tel:" + view.getTag().toString()));
                // Android can refuse ACTION_CALL, for example with a SecurityException when call
                // permission is missing; the exception is only printed and the page stays open.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
			}else {
				Toast.makeText(this, "请输入正确客户联系方式", Toast.LENGTH_SHORT).show();
			}
			
			break;

		default:
			break;
		}
	}

    /**
     * 对界面保存的数据进行遍历，如果用户有编辑联系人信息，则保存，没有编辑的情况下，不保存
     *
     */
    private void saveContactPerson(){
        // A row is kept if either field has text, and its id is its row number. With row 2 blank,
        // rows 1 and 3 are saved with ids 1 and 3. Trimming happens after the emptiness check, so
        // a row of spaces is kept as empty strings.
        List<ContactCustomInfo> tempList = new CopyOnWriteArrayList<ContactCustomInfo>(); //保存实际接收到的联系人信息
        Map<String,View> map;
        EditText _name,_phone;
        for(int i = 0 ;i<views.size();i++){
            map = views.get(i);
            _name = (EditText) map.get("name");
            _phone = (EditText) map.get("phone");
            if(!TextUtils.isEmpty(_name.getText())|| !TextUtils.isEmpty(_phone.getText())){
                // The update time is the current epoch milliseconds as a string; getShowData sorts
                // rows by this UPDATETIME.
                tempList.add(new ContactCustomInfo(i+1,Utils.getSeg_no(), Utils.getUserId(ContactCustomerAct.this), _name.getText().toString().trim(), _phone.getText().toString().trim(), userNum, System.currentTimeMillis()+""));
            }
        }
        // Saving replaces rather than merges: every stored row for this user, SEGNO and customer
        // is deleted, then the kept rows are inserted and the page is reloaded from the database.
        if(tempList!=null&&tempList.size()>0){
            ContactCustomerDBService.deleteContactCustomerCheckInInfo("where USERID='"+Utils.getUserId(ContactCustomerAct.this)+"' AND SEGNO='"+Utils.getSeg_no()+"' AND USERNUM='"+escapeSql(userNum)+"'");
            for(int i = 0 ;i<tempList.size();i++){
                ContactCustomInfo customInfo = tempList.get(i);
                ContactCustomerDBService.insterCustomContentTblInfo(customInfo);
            }
            getShowData();
            setViewsShow();
            isChange = false;
        }else {
            // With every field empty, the customer's stored contacts are deleted, and the views
            // and isChange are left as they are.
            ContactCustomerDBService.deleteContactCustomerCheckInInfo("where USERID='"+Utils.getUserId(ContactCustomerAct.this)+"' AND SEGNO='"+Utils.getSeg_no()+"' AND USERNUM='"+escapeSql(userNum)+"'");
        }
    }

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value) {
        // Doubles each single quote so the customer code fits inside the quoted USERNUM literal,
        // e.g. a'b becomes a''b; null is returned as null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 监听EditText输入框字符输入，有输入内容时标记界面有修改操作；
     * 生成界面时填充内容也会触发监听，因此onResume中在setViewsShow()之后把isChange改回false
     *
     */
    private final class EditTextSwatcher implements TextWatcher {

    	/**
    	 * Null for the name field's watcher, which then skips the icon update below.
    	 */
    	private EditText et;
    	private ImageView iv;
    	public EditTextSwatcher(EditText et,ImageView iv){
    		this.et = et;
        	this.iv = iv;
        }
		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Only non-empty text sets the flag, so deleting a field's last character does not by
			// itself mark a change.
			if (s.length()>0) {
				isChange = true;
			}
			if (et != null) {
				// An empty phone switches the icon to tel_h and clears the tag.
				if (TextUtils.isEmpty(et.getText())) {
					iv.setTag("");
					iv.setImageDrawable(ContactCustomerAct.this.getResources().getDrawable(R.drawable.tel_h));
				}else {
					// A non-empty phone becomes the number the dial icon will call.
					iv.setTag(et.getText().toString());
					iv.setImageDrawable(ContactCustomerAct.this.getResources().getDrawable(R.drawable.tel_l));
				}
			}
			
		}
    	
    }
    /**
     * 点击返回或者back键弹出对话框的监听事件
     */
    private final class DialogListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Both buttons close the page; the positive one saves first, while the negative one
			// leaves the database untouched.
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE://确认保存联系人信息，并退出页面
			    saveContactPerson();
                
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				
				break;
			default:
				break;
			}
			ContactCustomerAct.this.finish();
		}
    }
}
