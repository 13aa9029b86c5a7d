/*
 * Shows one customer's contact record and turns its phone, email and address fields into actions.
 * The Customer arrives as the "Person" intent extra in getParentParas, findViews binds the layout
 * widgets, setViews wires the click and long-press handlers, and addVview copies the record into
 * the TextViews and greys out each action icon whose field is empty. Taps dial, text, mail, map or
 * open the head photo, each first logged through dbHelper, while long presses on four rows copy
 * that row's text to the clipboard. The edit button opens CustomDetailedInformationUpdataActivity
 * with request 555, and the Customer it returns replaces the current one and is rendered again.
 */
package com.renrirex.commerceonline.address.customer.act;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDetailDataMgr;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.util.Bimp;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Click actions read fields straight from customer, while long-press copies read the TextViews, so
 * whenever customer is replaced addVview must run to keep both in step.
 */
public class CustomDetailedInformationActivity extends BaseNaviBarActivity implements View.OnClickListener {

	private TextView name;
	/**
	 * 备注
	 */
	private TextView beizhu;
	/**
	 * 公司官网
	 */
	private TextView wangzhi;
	/**
	 * 传真
	 */
	private TextView chuanzhen;
	/**
	 * 爱好
	 */
	private TextView aihao;
	/**
	 * msn
	 */
	private TextView mns;
	/**
	 * qq
	 */
	private TextView qq;
	/**
	 * 微信
	 */
	private TextView wx;
	/**
	 * 亲密程度
	 */
	private TextView qinmichengdu;
	/**
	 * 角色关系
	 */

	private TextView jueseguanxi;
	/**
	 * 公司地址
	 */
	private TextView gs_dizhi;
	/**
	 * 邮箱
	 */
	private TextView youxiang;
	/**
	 * 座机，公司电话
	 */
	private TextView zuoji;
	/**
	 * 电话号码
	 */
	private TextView dianhuahaoma;
	private TextView gongsi;
	/**
	 * 职务
	 */
	private TextView zhiwu;
	/**
	 * 出生年月
	 */
	private TextView chushengnianyue;
	/**
	 * 介绍人
	 */
	private TextView jieshaoren;
	/**
	 * 性别
	 */
	private TextView sex;
	private LinearLayout ll_peizhi;
	private ImageButton title_left_button;
	private TextView title_name;
	private Button title_right_button;
	private ImageView iv_telephone;
	private ImageView iv_email;
	private ImageView iv_cellphone;
	private ImageView iv_head_photo;
	private LinearLayout ll_telephone;
	private LinearLayout ll_cellphone;
	private LinearLayout ll_email;
	private LinearLayout ll_company_address;
	private ImageView duanxin;
	private ImageView iv_company_address;
	/**
	 * The record on screen: set from the intent, replaced on return from the edit screen, and read
	 * by addVview and onClick; it is null if the caller leaves out the "Person" extra.
	 */
	private Customer customer;
	private ContactsDetailDataMgr dataMgr;
	/**
	 * Caller tag from the "cc" extra; it is compared with the company-search label on back and
	 * passed on to the edit screen.
	 */
	private String names = "";
	private String panduan_xianshi;
	private ImageView aa;
	private ImageView cc;
	private TextView guanli_gogsi;
	private RelativeLayout peizhi;

	/**
	 * Static, so one reference is shared by every instance of this screen.
	 */
	public static PopupWindow popupWindow;
	private WindowManager wm;
	private int width;
	private TextView tv_name;


	/**
	 * addVview dereferences customer and the view fields, so they must already be filled by
	 * getParentParas and findViews when it runs here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addVview();
	}

	/**
	 * "Person" must hold a Serializable Customer; getStringExtra gives null for "cc" when it is
	 * absent, which the back-button check tolerates because the literal is on the left of equals.
	 */
	@Override
	protected void getParentParas() {
		// 上一个页面传过来的值
		customer = (Customer) getIntent().getSerializableExtra("Person");
		names = getIntent().getStringExtra("cc");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_custom_detailed_information;
	}

	/**
	 * Besides binding widgets, this sets the fixed title, labels the right button for editing and
	 * makes it visible, and registers the activity with ExitApplication through addActivity.
	 */
	@Override
	protected void findViews() {
		ll_cellphone = (LinearLayout) findViewById(R.id.ll_cellphone);
		ll_email = (LinearLayout) findViewById(R.id.ll_email);
		ll_telephone = (LinearLayout) findViewById(R.id.ll_telephone);
		ll_company_address = (LinearLayout) findViewById(R.id.ll_company_address);
		application = (ExitApplication) getApplication();
		application.addActivity(this);
		duanxin = (ImageView) findViewById(R.id.duanxin);
		iv_cellphone = (ImageView) findViewById(R.id.iv_cellphone);
		iv_telephone = (ImageView) findViewById(R.id.iv_telephone);
		iv_email = (ImageView) findViewById(R.id.iv_email);
		iv_company_address = (ImageView) findViewById(R.id.iv_company_address);
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText(getResources().getString(R.string.customer_xiangqing));
		title_right_button = (Button) findViewById(R.id.title_right_button);
		title_right_button.setText(getResources().getString(R.string.bianji));
		title_right_button.setVisibility(View.VISIBLE);
		iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);
		name = (TextView) findViewById(R.id.name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		peizhi = (RelativeLayout)findViewById(R.id.peizhi);
		ll_peizhi = (LinearLayout) findViewById(R.id.ll_peizhi);
		aa = (ImageView) findViewById(R.id.aa);
		cc = (ImageView) findViewById(R.id.cc);
		zhiwu = (TextView) findViewById(R.id.zhiwu);
		guanli_gogsi = (TextView) findViewById(R.id.guanli_gogsi);
		gongsi = (TextView) findViewById(R.id.gongsi);
		dianhuahaoma = (TextView) findViewById(R.id.dianhuahaoma);
		zuoji = (TextView) findViewById(R.id.zuoji);
		youxiang = (TextView) findViewById(R.id.youxiang);
		gs_dizhi = (TextView) findViewById(R.id.gs_dizhi);
		chushengnianyue = (TextView) findViewById(R.id.chushengnianyue);
		sex = (TextView) findViewById(R.id.sex);
		jieshaoren = (TextView) findViewById(R.id.jieshaoren);
		beizhu = (TextView) findViewById(R.id.beizhu);
		wangzhi = (TextView) findViewById(R.id.wangzhi);
		aihao = (TextView) findViewById(R.id.aihao);
		chuanzhen = (TextView) findViewById(R.id.chuanzhen);
		wx = (TextView) findViewById(R.id.wx);
		qq = (TextView) findViewById(R.id.qq);
		mns = (TextView) findViewById(R.id.mns);
		jueseguanxi = (TextView) findViewById(R.id.jueseguanxi);
		qinmichengdu = (TextView) findViewById(R.id.qinmichengdu);
		wm = this.getWindowManager();
		// Screen width in pixels from the default display.
		width = wm.getDefaultDisplay().getWidth();
	}

	/**
	 * Short taps on rows and icons share onClick; long presses on the mobile, landline, email and
	 * address rows copy their text.
	 */
	@Override
	protected void setViews() {
		ll_telephone.setOnClickListener(this);
		ll_cellphone.setOnClickListener(this);
		ll_email.setOnClickListener(this);
		ll_company_address.setOnClickListener(this);
		ll_cellphone.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// Copies only non-empty text, so an empty row gives no toast and leaves the
				// clipboard untouched.
				if (dianhuahaoma.getText().toString() != null && !"".equals(dianhuahaoma.getText().toString())) {
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
					cmb.setText(dianhuahaoma.getText().toString());
					Toast.makeText(CustomDetailedInformationActivity.this, "已复制手机号码：" + dianhuahaoma.getText().toString(),
							Toast.LENGTH_LONG).show();
				}
				// Returning false leaves the long press unconsumed, so the framework can still
				// deliver a click on release; onClick has no case for the row ids, so that click
				// does nothing.
				return false;
			}
		});
		// Same copy rule as the mobile row, applied to the landline text in zuoji.
		ll_telephone.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (zuoji.getText().toString() != null && !"".equals(zuoji.getText().toString())) {
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
					cmb.setText(zuoji.getText().toString());
					Toast.makeText(CustomDetailedInformationActivity.this, "已复制座机号码：" + zuoji.getText().toString(),
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		// Same copy rule, applied to the email text in youxiang.
		ll_email.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (youxiang.getText().toString() != null && !"".equals(youxiang.getText().toString())) {

					ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
					cmb.setText(youxiang.getText().toString());
					Toast.makeText(CustomDetailedInformationActivity.this, "已复制邮箱：" + youxiang.getText().toString(),
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		// Same copy rule, applied to the company address text in gs_dizhi.
		ll_company_address.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				if (gs_dizhi.getText().toString() != null && !"".equals(gs_dizhi.getText().toString())) {

					ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
					cmb.setText(gs_dizhi.getText().toString());
					Toast.makeText(CustomDetailedInformationActivity.this, "已复制公司地址：" + gs_dizhi.getText().toString(),
							Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		// Only these icon and title-button ids have cases in onClick.
		iv_telephone.setOnClickListener(this);
		iv_email.setOnClickListener(this);
		iv_cellphone.setOnClickListener(this);
		duanxin.setOnClickListener(this);
		iv_company_address.setOnClickListener(this);
		title_left_button.setOnClickListener(this);
		title_right_button.setOnClickListener(this);
		iv_head_photo.setOnClickListener(this);
	}

	/**
	 * These three hooks are empty; the screen's data is filled by addVview from onCreate and
	 * onActivityResult.
	 */
	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	/**
	 * onClick 单击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		// Each action branch first records an operation label through dbHelper; most then act only
		// when the matching customer field is non-empty, while the SMS branch passes the mobile
		// number on unchecked.
		switch (v.getId()) {
		case R.id.iv_head_photo:
			dbHelper.insertOperation("首页", "通讯录", "查看头像（客户）");
			String userId = Utils.getUserId(context);
			dataMgr = ContactsDetailDataMgr.getInstance(userId);
			// Hands the whole customer to the popup, anchored on the head photo view.
			PopupWindowUtils.showPicWatchPopwindows(context, iv_head_photo, customer);
			break;
		case R.id.iv_cellphone:
			dbHelper.insertOperation("首页", "通讯录", "拨打手机号（客户）");
			// TextUtils.isEmpty treats null and "" alike, so a missing mobile number logs the tap
			// but places no call.
			if (!TextUtils.isEmpty(customer.getMobile())) {
				BaseTools.call(context, customer.getMobile());
			}
			break;
		case R.id.duanxin:
			dbHelper.insertOperation("首页", "通讯录", "发送短信（客户）");
			BaseTools.sms(context, customer.getMobile(), "");
			break;
		case R.id.iv_telephone:
			dbHelper.insertOperation("首页", "通讯录", "拨打座机号（客户）");
			if (!TextUtils.isEmpty(customer.getPhone())) {
				// ACTION_DIAL opens the dialer with the number filled in and leaves placing the
				// call to the user.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getPhone()));
				startActivity(intent);
			}
			break;
		case R.id.iv_email:
			dbHelper.insertOperation("首页", "通讯录", "发送邮件（客户）");
			if (!TextUtils.isEmpty(customer.getEmail())) {
				// startActivity throws when no installed app handles the mailto URI; the catch
				// turns that into an alert instead of a crash.
				try {
					Uri uri = Uri.parse("mailto:" + customer.getEmail());
					Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
					startActivity(mailIntent);
				} catch (Exception e) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(CustomDetailedInformationActivity.this);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage("很抱歉，您的手机不支持邮件发送功能!");
					dialog.setPositiveButton("确定", null);
					dialog.create().show();
				}
			}
			break;
		case R.id.iv_company_address:
			dbHelper.insertOperation("首页", "通讯录", "地址导航（客户）");
			if (!TextUtils.isEmpty(customer.getCompanyaddr())) {
				// The map-choice popup is anchored on the tapped icon v and given the address
				// text.
				PopupWindowUtils.showPopupWindow_map_select(context, v, customer.getCompanyaddr());
			}
			break;
		case R.id.title_left_button:
			// For example, names "公司搜索" finishes with result 444; any other value, including null,
			// finishes with 333, both with an empty Bundle as extras.
			if ("公司搜索".equals(names)) {
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				intents.putExtras(mBundles);
				setResult(444, intents);
				finish();
			} else {
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				intents.putExtras(mBundles);
				setResult(333, intents);
				finish();
			}
			break;
		case R.id.title_right_button:
			// Passes the current customer and the caller tag on, plus "inonPast" set to "" and
			// "inonPd" set to "0".
			Intent intent = new Intent(this, CustomDetailedInformationUpdataActivity.class);
			intent.putExtra("Person", customer);
			intent.putExtra("inonPast", "");
			intent.putExtra("inonPd", "0");
			intent.putExtra("cc", names);
			intent.setClass(this, CustomDetailedInformationUpdataActivity.class);
			// Request code 555 is the one onActivityResult waits for to reload the record.
			this.startActivityForResult(intent, 555);
			break;
		}
	}


	/**
	 * Fixed answers to the navigation base class's hooks; the two button setters and saveLog below
	 * do nothing.
	 */
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public String getWinTitle() {
		// Returns null; the visible title is the string put into title_name in findViews.
		return null;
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
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	protected void saveLog() {
	}
	/**
	 * Logs the page view, writes each Customer field into its TextView, then picks a normal or
	 * greyed icon for mobile, landline, email and address, loads the head photo and keeps the
	 * relation flag. It runs on create and again after editing, so every view it touches is reset
	 * each time.
	 */
	public void addVview() {
		dbHelper.insertOperation("首页", "通讯录", "客户详情页");
		guanli_gogsi.setText(customer.getRelationcompanyname());
		name.setText(customer.getName());
		tv_name.setText(customer.getName());
		zhiwu.setText(customer.getJob());
		gongsi.setText(customer.getCompanyname());//公司
		wx.setText(customer.getWeixin());
		qq.setText(customer.getQq());
		mns.setText(customer.getMsn());
		qinmichengdu.setText(customer.getIntimateinfo());
		jueseguanxi.setText(customer.getRoleinfo());//角色关系
		chuanzhen.setText(customer.getFax());
		aihao.setText(customer.getHobby());//爱好
		wangzhi.setText(customer.getWebsite());//网址
		beizhu.setText(customer.getRemark());//备注
		jieshaoren.setText(customer.getIntroducer());//介绍人
		sex.setText(customer.getGender());
		chushengnianyue.setText(customer.getBrithday());//出生日期
		gs_dizhi.setText(customer.getCompanyaddr());//公司地址
		youxiang.setText(customer.getEmail());
		zuoji.setText(customer.getPhone());
		dianhuahaoma.setText(customer.getMobile());
		// 判断图标灰白色
		if (!"".equals(customer.getMobile()) && customer.getMobile() != null) {
			iv_cellphone.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_phone));
			duanxin.setImageResource(R.drawable.customer_xiaoxi);
		} else {
			iv_cellphone.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_phone_));
			duanxin.setImageResource(R.drawable.customer_xiaoxi_);
		}
		// Same rule for the landline number.
		if (!"".equals(customer.getPhone()) && customer.getPhone() != null) {
			iv_telephone.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_phone));
		} else {
			iv_telephone.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_phone_));
		}
		// Same rule for the email address.
		if (!"".equals(customer.getEmail()) && customer.getEmail() != null) {
			iv_email.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_email));
		} else {
			iv_email.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_email_));
		}
		// Same rule for the company address.
		if (!"".equals(customer.getCompanyaddr()) && customer.getCompanyaddr() != null) {
			iv_company_address.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_address));
		} else {
			iv_company_address.setBackground(this.getResources().getDrawable(R.drawable.contacts_detail_address_));
		}
		// Loads picinfo into the head photo with display options built by Bimp.getCircleOptions
		// from the icon_ss drawable.
		ImageLoader.getInstance().displayImage(customer.getPicinfo(), iv_head_photo,
				Bimp.getCircleOptions(R.drawable.icon_ss));
		// Keeps the relation flag from the record in panduan_xianshi.
		panduan_xianshi = customer.getRelationFlag();
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the edit request is handled; any result code is accepted as long as data is
		// non-null.
		switch (requestCode) {
		case 555:
			if (data != null) {
				// The edited record comes back under "list" and replaces customer before addVview
				// redraws every field and icon.
				customer = (Customer) data.getSerializableExtra("list");
				addVview();
			}
			break;
		}
	}
}
