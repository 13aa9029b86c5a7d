/*
 * Shows the user's customer companies from a server and lets the user open one to see its
 * customers, sorted by pinyin initial, then delete, unlink or relink the selected customers in one
 * batch. Control runs in this order: setViews calls handleFirstData, whose reply is cached and
 * passed to handler as XIANSHI_COMPANY_LIST. Tapping a company calls handleFirstDatas, whose reply
 * reaches setCustomerView through handler. Several fields carry state between these steps: gobacks
 * (breadcrumb text and root marker), tape_w_y (which list the customers came from), names and
 * hahahahhaah (selection and chosen action, read again in onActivityResult), and each customer's
 * Xuan_yes_f flag. When a request fails, the screen is filled from local caches, and WEB_YES_NO
 * limits the network toast to once per run of failures.
 */
package com.renrirex.commerceonline.address.customer.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.act.ContactsCollectionListAct;
import com.renrirex.commerceonline.address.contacts.act.ContactsDetailAct;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.address.contacts.widget.GTXCustomerViewManager;
import com.renrirex.commerceonline.address.contacts.widget.PinyinComparator;
import com.renrirex.commerceonline.address.customer.adapter.CustomerOrganAdapter;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapter;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapters;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyCustomerListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyCustomerListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyListDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CompanyListDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerColleagueDBService;
import com.renrirex.commerceonline.address.customer.dataMgr.CustomerSearchCacheDataMgr;
import com.renrirex.commerceonline.address.customer.dataMgr.SearchCustomerWrapper;
import com.renrirex.commerceonline.address.customer.dataMgr.SearchCustomerWrapper.SearchViewListeners;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.util.CustomerVagueInquiryUtil;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.widget.XListView.IXListViewListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.Header;

/**
 * One screen holds two panels: the company lists inside viewAnimator and the customer list inside
 * customer_view. handleFirstDatas shows the customer panel and hides viewAnimator, and the back
 * actions swap them again, so only one of the two is shown at a time.
 */
@SuppressLint("HandlerLeak")
public class CustomerOrganizationBrowserActivity extends BaseNaviBarActivity implements OnClickListener, IXListViewListener {

	/* UI视图组件 */
	private Button cancel_btn, confirm_btn;
	private TextView title_pop, did_edittext;
	private TextView tv_empty, tv_emptys;
	private ImageView aa, bb;
	private LinearLayout viewAnimator, ll_organization_level_container, ll_organization_level_containers, filter_edit;
	private LinearLayout Bottom_11, bottom_11_one, bottom_11_tow, bottom_11_there;
	private RelativeLayout ll_footerviews;
	private ListView lv_organization_browser, lv_organization_browsers;
	/**
	 * adapter backs lv_organization_browser (linked companies) and adapters backs
	 * lv_organization_browsers (the single unlinked entry); both are rebuilt on every
	 * XIANSHI_COMPANY_LIST message.
	 */
	CustomerOrganAdapter adapter, adapters;
	private ImageButton title_left_button;
	private Button title_right_button;
	private Button title_right_image_button;
	private TextView title_name, sousou, text_shou, text_shou2, text_shou3;
	private PopupWindow popupWindows;

	// 联系人分类
	private ContactsDataMgr contactsDataMgr, dataMgr;

	private ListView lv_searchCaches;
	/* 自定义对象 */
	OrganizationDataMgr organizationDataMgr;
	/**
	 * Used together with pinyinComparator: filledData_customer assigns each customer an initial
	 * from its pinyin, and the comparator then orders the list by it.
	 */
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	/*联系人数据内容*/
	private View contacts_customer_listviews;
	/**
	 * Rows shown in the customer list. It stays null until setCustomerView first runs and is then
	 * replaced on each call; the Xuan_yes_f flag on its items holds the select-mode state ("" when
	 * select mode is off, "0" for unselected, "1" for selected).
	 */
	private List<Customer> customerDataList;
	private CustomerSortAdapter customerAdapter;
	/**
	 * Wraps the customer_view panel; setCustomerView hands it the sorted list and adapter and
	 * attaches the row click listener to its list.
	 */
	GTXCustomerViewManager customerCv;
	private EditText et_search;
	/**
	 * The measured height of this title view is the distance the organization panel slides when
	 * the search view opens and closes.
	 */
	private View system_title;
	/* 对话框 */
	private LoadingDialog proDialog;

	/*
	 * 条目组件
	 */
	private View view,view_one,view_tow;
	/**
	 * Labels and icons of the bottom action bar; they are rewritten each time select mode is
	 * entered, according to tape_w_y.
	 */
	private TextView bottom_11_one_text,bottom_11_tow_text,bottom_11_there_text;
	private ImageView bottom_11_one_image,bottom_11_tow_image,bottom_11_there_image;
	
	/* 变量 */
	private String gobacks = "已关联公司";
	/**
	 * names holds the comma-joined ids of the selected customers, e.g. ids 12 and 30 selected give
	 * "12,30"; it is read later by xiugai_guanlian. hahahahhaah records which relink action was
	 * tapped, "修改关联" or "关联", and xiugai_guanlian uses it to decide the companyId it sends.
	 */
	String names = "",hahahahhaah="";
	/**
	 * The first six values are handler message codes. 222, 333 and 444 are request codes for
	 * startActivityForResult and are matched in onActivityResult.
	 */
	private final int XIANSHI_COMPANY_LIST = 1, WEB_NULL = 0, XIANSHI_CONPANY_CUSTOMER_LIST = 3,DELETE_CONPANY_CUSTOMER=4,XIUGAI_YES=5, SHIBAI_BENDI_COMPANY_LIST = 7,GAUNLIAN_XIYGAIGUANLAIN=222,
			UPDATA_ZILAIO=333,SHARE_UPDATA_CUSTOMER=444;
	/**
	 * Counts failures since the last successful request. The network toast appears only while the
	 * count is 0, and each success sets it back to 0, so a run of failures shows the toast once.
	 */
	private int WEB_YES_NO = 0;
	/**
	 * Id of the last linked company the user tapped; xiugai_guanlian sends it as companyId for
	 * "修改关联". Because the field is static, its value outlives this activity instance.
	 */
	public static String comtomerid = "";

	// 公司数据
	private List<CustomerOrgan> CustomerOrgan;

	/*
	 * 当前公司下的客户数据
	 */
	private List<Customer> DataList;
	/*
	 * 未关联公司的条目
	 */
	private List<CustomerOrgan> CustomerOrgans = new ArrayList<CustomerOrgan>();
	
	/**
	 * 0 when the current customer list belongs to a linked company, 1 when it came from the
	 * unlinked entry; it decides which bottom actions appear in select mode.
	 */
	private int tape_w_y=0;
	// 当前查看的公司id
	private String pyte;
	@Override
	protected int getLayoutId() {
		return R.layout.customer_organization_browser;
	}

	/**
	 * Created on the thread that builds the activity, so the network callbacks route their list
	 * updates through these message codes and the views are changed there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			/* 显示公司列表 */
			case XIANSHI_COMPANY_LIST:
				// Cleared on every refresh so the unlinked entry from an earlier load never stays
				// behind.
				CustomerOrgans.clear();
				// Flag for the loop below: "111" means no company with id "0" was found, and "222"
				// means one was moved into CustomerOrgans.
				String name="111";
				if(CustomerOrgan.size()!=0)
				{
					// On a match, the last element is moved, not the element at index a, so the
					// list shrinks inside the loop. Example: [A(id 5), B(id 0)]: at a=1 the id
					// matches, B moves out, the size drops to 1 and the loop ends.
					for(int a=0;a<CustomerOrgan.size();a++)
					{
						if("0".equals(CustomerOrgan.get(a).getCompanyid()))
						{
							CustomerOrgans.clear();
							CustomerOrgans.add(CustomerOrgan.get(CustomerOrgan.size()-1));
							CustomerOrgan.remove(CustomerOrgan.get(CustomerOrgan.size()-1));
							// The moved entry is shown under a fixed resource name, not the name
							// the server sent.
							CustomerOrgans.get(0).setCompanyname(getResources().getString(R.string.null_guanlian_conpany));
							name="222";
						}
					}
					// Only linked companies are present, so the unlinked list is hidden.
					if("111".equals(name))
					{
						adapter = new CustomerOrganAdapter(context, CustomerOrgan);
						lv_organization_browser.setAdapter(adapter);
						setListViewHeightBasedOnChildren(lv_organization_browser);
						// Tapping a company stores its id and name, marks the list as linked
						// (tape_w_y 0) and loads its customers. gobacks must be set before
						// handleFirstDatas runs, because that method writes it into the
						// breadcrumb.
						lv_organization_browser.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
								comtomerid = CustomerOrgan.get(position).getCompanyid() + "";
								tape_w_y=0;
								gobacks = CustomerOrgan.get(position).getCompanyname();
								proDialog = LoadingDialog.getInstance(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.data_obtain), true);
								handleFirstDatas(CustomerOrgan.get(position).getCompanyid() + "");
							}
						});
						lv_organization_browsers.setVisibility(View.GONE);
					}
					else
					{
						// An unlinked entry exists, so both lists are filled and shown.
						lv_organization_browsers.setVisibility(View.VISIBLE);
						adapter = new CustomerOrganAdapter(context, CustomerOrgan);
						lv_organization_browser.setAdapter(adapter);
						setListViewHeightBasedOnChildren(lv_organization_browser);
						lv_organization_browser.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
								comtomerid = CustomerOrgan.get(position).getCompanyid() + "";
								tape_w_y=0;
								gobacks = CustomerOrgan.get(position).getCompanyname();
								proDialog = LoadingDialog.getInstance(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.data_obtain), true);
								handleFirstDatas(CustomerOrgan.get(position).getCompanyid() + "");
							}
						});
						CustomerOrgans.get(0).setCompanyname(getResources().getString(R.string.null_guanlian_conpany));
						adapters = new CustomerOrganAdapter(context, CustomerOrgans);
						lv_organization_browsers.setAdapter(adapters);
						setListViewHeightBasedOnChildren(lv_organization_browsers);
						lv_organization_browsers.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
								// The unlinked entry is loaded with an empty company id and
								// tape_w_y 1, which limits the bottom actions to delete and link.
								tape_w_y=1;
								proDialog = LoadingDialog.getInstance(CustomerOrganizationBrowserActivity.this);
								proDialog.setCancelable(true);
								gobacks = getResources().getString(R.string.null_guanlian_conpany);
								handleFirstDatas("");
							}
						});
						
					}
					// Each list header and its image are hidden when that list is empty. After the
					// "0" entry is moved out, CustomerOrgan can be empty even though the server
					// returned rows.
					if(CustomerOrgan.size()==0)
					{
						ll_organization_level_container.setVisibility(View.GONE);
						aa.setVisibility(View.GONE);
					}
					else
					{
						ll_organization_level_container.setVisibility(View.VISIBLE);
						aa.setVisibility(View.VISIBLE);
					}
					if(CustomerOrgans.size()==0)
					{
						ll_organization_level_containers.setVisibility(View.GONE);
						bb.setVisibility(View.GONE);
					}
					else
					{
						bb.setVisibility(View.VISIBLE);
						ll_organization_level_containers.setVisibility(View.VISIBLE);
					}
				}
				else
				{
					// Reached when the list is empty, whether it came from the server or from the
					// cache.
					Toast.makeText(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.null_company_list), Toast.LENGTH_LONG).show();
				}
					
			
				break;
			// DataList has just been filled and cached by the success callback of
			// handleFirstDatas.
			case XIANSHI_CONPANY_CUSTOMER_LIST:
				setCustomerView(DataList);
				
				break;
			// The customer request failed or could not be parsed. Customers are rebuilt from the
			// colleague table rows tagged with pyte, which handleFirstDatas stored before sending.
			// If no rows are cached, setCustomerView goes back to the company list.
			case WEB_NULL:
				gobacks = getResources().getString(R.string.null_guanlian_conpany);
				DataList=CustomerColleagueDBService.getContactslist(" where parentID='"+pyte+"'");
				setCustomerView(DataList);
				if (WEB_YES_NO == 0) {
					Toast.makeText(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.web_null), Toast.LENGTH_LONG).show();
					WEB_YES_NO++;
				}
				break;
			// Sent after a successful delete, unlink or relink. Only rows still flagged "0" are
			// kept, the company-customer cache is rewritten with them, and the list is redrawn.
			// Example: flags ["1","0","1"] keep one row. If every row was selected, the list is
			// empty and setCustomerView returns to the company list.
			case DELETE_CONPANY_CUSTOMER:
				DataList.clear();
				for(int b=0;b<customerDataList.size();b++)
				{
					if("0".equals(customerDataList.get(b).getXuan_yes_f()))
					{
						DataList.add(customerDataList.get(b));
					}
				}
				new CompanyCustomerListDataMgr().deleteAllSearchCacheByType();
				CompanyCustomerListDBService.instercontactsTblInfo(DataList);
				Bottom_11.setVisibility(View.GONE);
				setCustomerView(DataList);
				break;
			// Shared failure path for the three batch actions: a non-"1" status, a parse error or
			// a network error.
			case XIUGAI_YES:
				Toast.makeText(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.shibai), Toast.LENGTH_LONG).show();
				break;
			case SHIBAI_BENDI_COMPANY_LIST:
				// Used when the company request fails or its reply can't be parsed. The last
				// cached company list is shown instead. XIANSHI_COMPANY_LIST is only sent when
				// the cache has rows, so an empty cache shows just the network toast, not the
				// empty-list toast.
				CustomerOrgan = new CompanyListDataMgr().getAllSearchCacheList();
				if (CustomerOrgan != null && CustomerOrgan.size() > 0) {
					handler.sendEmptyMessage(XIANSHI_COMPANY_LIST);
				}
				if (WEB_YES_NO == 0) {
					Toast.makeText(CustomerOrganizationBrowserActivity.this, getResources().getString(R.string.web_null), Toast.LENGTH_LONG).show();
					WEB_YES_NO++;
				}
				break;
			}
		}
	};


	@SuppressLint("NewApi")
	
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 控件点击事件分类
		 */
		case R.id.title_left_button:
			// At the root, where gobacks still holds the initial literal, the activity finishes
			// with result code 333 and an empty bundle. Otherwise the customer panel is closed:
			// selection flags are cleared, the title button is reset and the companies are
			// reloaded.
			if("已关联公司".equals(gobacks))
			{
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				intents.putExtras(mBundles);
				setResult(333, intents);
				finish();
			}
			else
			{
				viewAnimator.setVisibility(View.VISIBLE);
				contacts_customer_listviews.setVisibility(View.GONE);
				title_right_image_button.setVisibility(View.GONE);
				text_shou2.setVisibility(View.GONE);
				Bottom_11.setVisibility(View.GONE);
				title_right_image_button.setText(getResources().getString(R.string.xuanze));
				// Setting each flag to "" takes every row out of select mode, so taps open the
				// detail screen again.
				if(customerDataList!=null&&customerDataList.size()>0)
				{
					for(int a=0;a<customerDataList.size();a++)
					{
						customerDataList.get(a).setXuan_yes_f("");
						customerAdapter.notifyDataSetChanged();
					}
				}
				// The root test above compares against the literal, so this resource text is what
				// the next back press is compared with.
				gobacks = getResources().getString(R.string.yijing_guanlian_company);
				proDialog = LoadingDialog.getInstance(this);
				proDialog.setCancelable(true);
				handleFirstData();
			}
			
			break;
		case R.id.title_right_image_button:
			// The button's own text is the select-mode state. "选择" enters select mode with all
			// flags "0"; "全选" flags all rows "1", shows the bar and becomes "取消"; "取消" flags all
			// rows "0", hides the bar and becomes "全选" again.
			if("选择".equals(title_right_image_button.getText().toString()))
			{
				title_right_image_button.setText("全选");
				// Linked company: three actions (delete, change link, unlink). Unlinked entry: two
				// actions (delete, link), with the third slot and its divider hidden.
				if(tape_w_y==0)
				{
					bottom_11_one_text.setText("删除");
					bottom_11_tow_text.setText("修改关联");
					bottom_11_there_text.setText("取消关联");
					bottom_11_one.setVisibility(View.VISIBLE);
					bottom_11_tow.setVisibility(View.VISIBLE);
					bottom_11_there.setVisibility(View.VISIBLE);
					view_one.setVisibility(View.VISIBLE);
					view_tow.setVisibility(View.VISIBLE);
					
					bottom_11_one_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relation1));
					bottom_11_tow_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relation3));
					bottom_11_there_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relation2));
				}
				else if(tape_w_y==1)
				{
					bottom_11_one_text.setText("删除");
					bottom_11_tow_text.setText("关联");
					bottom_11_there_text.setText("取消关联");
					view_one.setVisibility(View.VISIBLE);
					view_tow.setVisibility(View.GONE);
					bottom_11_one.setVisibility(View.VISIBLE);
					bottom_11_tow.setVisibility(View.VISIBLE);
					bottom_11_there.setVisibility(View.GONE);
					
					bottom_11_one_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relation1));
					bottom_11_tow_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relation3));
					bottom_11_there_image.setImageDrawable( getResources().getDrawable(R.drawable.customer_button_relatio4));
				}
				
				// Entering select mode does not show the bar; it appears once a row is selected in
				// setCustomerView's click handler or when all rows are selected.
				for(int a=0;a<customerDataList.size();a++)
				{
					customerDataList.get(a).setXuan_yes_f("0");
					customerAdapter.notifyDataSetChanged();
				}
			} else if("全选".equals(title_right_image_button.getText().toString()))
			{
				title_right_image_button.setText("取消");
				for(int a=0;a<customerDataList.size();a++)
				{
					customerDataList.get(a).setXuan_yes_f("1");
					customerAdapter.notifyDataSetChanged();
				}
				Bottom_11.setVisibility(View.VISIBLE);
				
			} else if("取消".equals(title_right_image_button.getText().toString()))
			{
				title_right_image_button.setText("全选");
				for(int a=0;a<customerDataList.size();a++)
				{
					customerDataList.get(a).setXuan_yes_f("0");
					customerAdapter.notifyDataSetChanged();
				}
				Bottom_11.setVisibility(View.GONE);
			}
		break;
		// Slides the organization panel up by the title height over 500 ms. setFillAfter keeps it
		// in the moved position, and the search view is built only when the animation ends.
		case R.id.filter_edit:
			int y = system_title.getMeasuredHeight();
			TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, -y);
			translateAnim.setDuration(500);
			translateAnim.setFillAfter(true);
			translateAnim.setAnimationListener(new AnimationListener() {
				public void onAnimationStart(Animation animation) {
				}

				public void onAnimationRepeat(Animation animation) {
				}

				public void onAnimationEnd(Animation animation) {
					initSearchView();
				}
			});
			findViewById(R.id.ll_organization).startAnimation(translateAnim);
			break;
		// Breadcrumb tap: the same return to the company list as the back button's non-root
		// branch.
		case R.id.text_shou:
			viewAnimator.setVisibility(View.VISIBLE);
			contacts_customer_listviews.setVisibility(View.GONE);
			title_right_image_button.setVisibility(View.GONE);
			text_shou2.setVisibility(View.GONE);
			Bottom_11.setVisibility(View.GONE);
			title_right_image_button.setText("选择");
			if(customerDataList!=null)
			{
				for(int a=0;a<customerDataList.size();a++)
				{
					customerDataList.get(a).setXuan_yes_f("");
					customerAdapter.notifyDataSetChanged();
				}
			}
			gobacks = getResources().getString(R.string.yijing_guanlian_company);
			proDialog = LoadingDialog.getInstance(this);
			proDialog.setCancelable(true);
			handleFirstData();
			break;
		case R.id.bottom_11_one:
			dbHelper.insertOperation("首页", "通讯录", "删除");
			// The confirm listener in showPopupWindows checks the type against the literal "删除",
			// so the R.string.deletes text decides whether confirming sends the delete.
			showPopupWindows(bottom_11_one,getResources().getString(R.string.tishi),getResources().getString(R.string.queding_delete_customer),getResources().getString(R.string.deletes));

			break;
		case R.id.bottom_11_tow:
			// names is rebuilt from the rows flagged "1" right now, and it stays set for
			// xiugai_guanlian when the picker returns.
			names="";
			if("修改关联".equals(bottom_11_tow_text.getText().toString()))
			{
				dbHelper.insertOperation("首页", "通讯录", "修改关联");
				hahahahhaah="修改关联";
			}
			else if("关联".equals(bottom_11_tow_text.getText().toString()))
			{
				dbHelper.insertOperation("首页", "通讯录", "关联");
				hahahahhaah="关联";
			}
				
			for(int a=0;a<customerDataList.size();a++)
			{
				if("1".equals(customerDataList.get(a).getXuan_yes_f()))
				{
					if("".equals(names))
						names=names+customerDataList.get(a).getCustomerid();
					else
						names=names+","+customerDataList.get(a).getCustomerid();
				}
			}
			// With nothing selected, only the toast appears and the picker is not opened.
			if("".equals(names)){
				Toast.makeText(this, "请选择客户！", Toast.LENGTH_LONG).show();
				
			}else{
				Intent intent = new Intent(this,RelevanceCompanyActivity.class);
				
				// "关联" opens the picker with an empty preset name; "修改关联" passes the current
				// company name from gobacks. The picker's result comes back under
				// GAUNLIAN_XIYGAIGUANLAIN.
				if("关联".equals(hahahahhaah))
				{
					intent.putExtra("name","");	
				}	
				else
					intent.putExtra("name",gobacks);
				
				startActivityForResult(intent, GAUNLIAN_XIYGAIGUANLAIN);
			}
			
			break;
		case R.id.bottom_11_there:
			dbHelper.insertOperation("首页", "通讯录", "取消关联");
			// The breadcrumb text is ">" plus the company name, as set in handleFirstDatas;
			// substring(1) removes the ">" for the message, e.g. ">Acme" becomes "Acme".
			String tishi=text_shou2.getText().toString();
			tishi=tishi.substring(1,tishi.length());
			
			showPopupWindows(bottom_11_there,getResources().getString(R.string.tishi),getResources().getString(R.string.queding_cong)+tishi+getResources().getString(R.string.quxiao_suoxuan_ren_guanlain),getResources().getString(R.string.quxiao_guanlian));
			break;
		}
	}
	/**
	 * Tables are checked first, before any cache is read or written. The customer panel, the
	 * bottom bar and the select button then start hidden until a company is opened.
	 */
	protected void findViews() {

	
		CompanyCustomerListDBService.checkTable();
		CustomerColleagueDBService.checkTable();

		organizationDataMgr = new OrganizationDataMgr(context);
		contactsDataMgr = new ContactsDataMgr(Utils.getUserId(context));

		pinyinComparator = new PinyinComparator();
		characterParser = CharacterParser.getInstance();

		viewAnimator = (LinearLayout) findViewById(R.id.viewAnimator);
		text_shou2 = (TextView) findViewById(R.id.text_shou2);
		text_shou3 = (TextView) findViewById(R.id.text_shou3);
		text_shou2.setOnClickListener(this);
		text_shou3.setOnClickListener(this);
		text_shou = (TextView) findViewById(R.id.text_shou);
		text_shou.setOnClickListener(this);
		title_left_button = (ImageButton) findViewById(R.id.title_left_button);
		title_left_button.setOnClickListener(this);
		title_right_button = (Button) findViewById(R.id.title_right_button);
		tv_empty = (TextView) findViewById(R.id.tv_empty);
		tv_emptys = (TextView) findViewById(R.id.tv_emptys);
		aa = (ImageView) findViewById(R.id.aa);
		bb = (ImageView) findViewById(R.id.bb);
		title_right_button.setOnClickListener(this);
		ll_footerviews = (RelativeLayout) findViewById(R.id.ll_footerviews);
		// This title button stays blank and invisible; select mode uses title_right_image_button.
		title_right_button.setText("");
		title_right_button.setVisibility(View.INVISIBLE);
		title_right_image_button = (Button) findViewById(R.id.title_right_image_button);
		title_right_image_button.setText(getResources().getString(R.string.xuanze));
		title_right_image_button.setVisibility(View.GONE);
		title_right_image_button.setOnClickListener(this);
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText(getResources().getString(R.string.an_company_chakan));
		sousou = (TextView) findViewById(R.id.sousou);
		et_search = (EditText) findViewById(R.id.et_search);
		sousou.setHint(R.string.contacts_hint_searchs);
		et_search.setHint(R.string.contacts_hint_searchs);
		ll_topview = (LinearLayout) findViewById(R.id.ll_topview);
		filter_edit = (LinearLayout) findViewById(R.id.filter_edit);
		filter_edit.setOnClickListener(this);
		lv_organization_browser = (ListView) findViewById(R.id.lv_organization_browser);
		lv_organization_browsers = (ListView) findViewById(R.id.lv_organization_browsers);
		
		// 公司下的客户列表
		contacts_customer_listviews = findViewById(R.id.customer_view);
		contacts_customer_listviews.setVisibility(View.GONE);
		ll_organization_level_container = (LinearLayout) findViewById(R.id.ll_organization_level_container);
		ll_organization_level_containers = (LinearLayout) findViewById(R.id.ll_organization_level_containers);
		
		// customer_view is the same view as contacts_customer_listviews; it is wrapped here for
		// the sorted customer list.
		View customer_view = findViewById(R.id.customer_view);
		dataMgr = new ContactsDataMgr("");
		customerCv = new GTXCustomerViewManager(this, customer_view, dataMgr);
		
		Bottom_11 = (LinearLayout) findViewById(R.id.Bottom_11);
		Bottom_11.setVisibility(View.GONE);
		bottom_11_one = (LinearLayout) findViewById(R.id.bottom_11_one);
		bottom_11_tow = (LinearLayout) findViewById(R.id.bottom_11_tow);
		bottom_11_there = (LinearLayout) findViewById(R.id.bottom_11_there);
		Bottom_11.setOnClickListener(this);
		bottom_11_one.setOnClickListener(this);
		bottom_11_tow.setOnClickListener(this);
		bottom_11_there.setOnClickListener(this);
		view_one = findViewById(R.id.view_one);
		view_tow = findViewById(R.id.view_tow);
		
		bottom_11_one_text=(TextView)findViewById(R.id.bottom_11_one_text);
		bottom_11_tow_text=(TextView)findViewById(R.id.bottom_11_tow_text);
		bottom_11_there_text=(TextView)findViewById(R.id.bottom_11_there_text);
		
		bottom_11_one_image=(ImageView)findViewById(R.id.bottom_11_one_image);
		bottom_11_tow_image=(ImageView)findViewById(R.id.bottom_11_tow_image);
		bottom_11_there_image=(ImageView)findViewById(R.id.bottom_11_there_image);
		
		lv_searchCaches=(ListView)findViewById(R.id.lv_searchCaches);
		
		system_title = findViewById(R.id.system_title);
	}

	private LinearLayout ll_topview;
	
	SearchCustomerWrapper searchCustomerWrapper;

	/**
	 * Builds a new wrapper each time the search opens; onCloseSearchViews sets it back to null.
	 */
	private void initSearchView() {
		findViewById(R.id.ll_organization).setVisibility(View.GONE);
		searchCustomerWrapper = new SearchCustomerWrapper(context, findViewById(R.id.contacts_search_view));
		searchCustomerWrapper.setOnSearchViewClient(new SearchViewListeners() {

			// Search runs locally through CustomerVagueInquiry. The footer shows while it runs,
			// and "搜索" is stored as the application name so onActivityResult knows to refresh
			// search results after a detail screen returns.
			public void onStartSearchs(String condition) {
				ExitApplication application = ((ExitApplication) getApplication());
				if(ll_footerviews.getVisibility()==View.GONE)
				{
					ll_footerviews.setVisibility(View.VISIBLE);
					tv_empty.setVisibility(View.GONE);
					tv_emptys.setVisibility(View.GONE);
				}
					
				application.setName("搜索");
				list = new ArrayList<Customer>();
				list.addAll(CustomerVagueInquiryUtil.CustomerVagueInquiry(condition));

				// The hits replace the company-customer cache, the same cache the company customer
				// list uses, so that onActivityResult can reload them.
				new CompanyCustomerListDataMgr().deleteAllSearchCacheByType();
				CompanyCustomerListDBService.instercontactsTblInfo(list);
				
				CustomerSortAdapters colleaguesAdapter = new CustomerSortAdapters(CustomerOrganizationBrowserActivity.this,list);
				boolean result = false;
				if (list != null && list.size() > 0) {
					result = true;
				}
				searchCustomerWrapper.finishSearch(result, colleaguesAdapter);
				if(ll_footerviews.getVisibility()==View.VISIBLE)
					ll_footerviews.setVisibility(View.GONE);
			}

			// Reverses the opening slide: from -y back to 0 over 400 ms.
			public void onCloseSearchViews() {
				findViewById(R.id.ll_organization).setVisibility(View.VISIBLE);
				int y = system_title.getMeasuredHeight();
				TranslateAnimation translateAnim = new TranslateAnimation(0, 0, -y, 0);
				translateAnim.setDuration(400);
				translateAnim.setFillAfter(true);
				findViewById(R.id.ll_organization).startAnimation(translateAnim);
				searchCustomerWrapper = null;
			}

			// The clicked customer is saved to the search history cache before its detail screen
			// opens; the return is handled under SHARE_UPDATA_CUSTOMER.
			public void onItemClicks(AdapterView<?> parent, View view, int position, long id) {
				new CustomerSearchCacheDataMgr().saveContactsSearchCache(list.get(position));
				Intent intent = new Intent(context, CustomDetailedInformationActivity.class);
				intent.putExtra("Person", list.get(position));
				intent.putExtra("cc", "公司搜索");
				intent.setClass(context, CustomDetailedInformationActivity.class);
				startActivityForResult(intent,SHARE_UPDATA_CUSTOMER);
			}
		});
	}
	/**
	 * Current search hits, shared by the search callbacks and onActivityResult.
	 */
	List<Customer> list;

	protected void saveLog() {
	}

	protected void getParentParas() {

	}

	/*
	 * 第一次设置页面内容
	 */
	protected void setViews() {
		// Runs on first display: the cancelable dialog is shown, then the company list is
		// requested.
		proDialog = LoadingDialog.getInstance(this);
		proDialog.setCancelable(true);
		handleFirstData();
	}
	/**
	 * The request is built and posted on a new thread; the list and its display reach the screen
	 * through handler messages.
	 */
	public void handleFirstData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.GongSi;
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				params.add("worknumber", Utils.getUserId(ExitApplication.context));
				params.add("word", "");
				params.add("token", Utils.getLoginToken());
				params.add("workNumber", Utils.getUserId(ExitApplication.context));
				params.add("systemType", ConstantData.getSystemType());
				
			
			
				client.post(url, params, new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						// The body is URL-decoded as UTF-8 before JSON parsing. Any error,
						// including a reply without a "data" array, goes to the catch block and
						// falls back to the cached list.
						String Json = new String(responseBody);
						// The handler reads this field, so it is replaced before parsing starts.
						CustomerOrgan = new ArrayList<CustomerOrgan>();
						try {
							JSONArray myJsonArray = JSONObject.parseObject(URLDecoder.decode(Json, "UTF-8")).getJSONArray("data");
							for (int a = 0; a < myJsonArray.size(); a++) {
								JSONObject myjObject = myJsonArray.getJSONObject(a);
								CustomerOrgan an = new CustomerOrgan();
								an.setCompanyid(myjObject.getLong("companyid") + "");
								an.setCompanyname(myjObject.getString("companyname"));
								an.setCompanysx(myjObject.getString("companysx"));
								an.setCustomernum(myjObject.getLong("customernum") + "");
								an.setRelflag(myjObject.getInteger("relflag") + "");
								CustomerOrgan.add(an);
							}
							// The cache is wiped only after every row has parsed, so a failure
							// partway through leaves the previous cache in place.
							new CompanyListDataMgr().deleteAllSearchCacheByType();
							CompanyListDBService.instercontactsTblInfo(CustomerOrgan);
							
							
							handler.sendEmptyMessage(XIANSHI_COMPANY_LIST);
							WEB_YES_NO = 0;
							proDialog.dismiss();
						} catch (Exception e) {
							e.printStackTrace();
						
							handler.sendEmptyMessage(SHIBAI_BENDI_COMPANY_LIST);
							proDialog.dismiss();
						}
					}

					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						error.printStackTrace();
						
						handler.sendEmptyMessage(SHIBAI_BENDI_COMPANY_LIST);
						proDialog.dismiss();
					}
				});

			}

		}).start();
	}

	/**
	 * Called on the main thread from click handlers. The panel switches at once and the breadcrumb
	 * shows ">" plus gobacks. pyte is stored for the WEB_NULL fallback, and the previous company's
	 * rows are cleared so they do not show while loading.
	 */
	public void handleFirstDatas(final String pyte) {
		viewAnimator.setVisibility(View.GONE);
		contacts_customer_listviews.setVisibility(View.VISIBLE);
		title_right_image_button.setVisibility(View.VISIBLE);
		text_shou2.setVisibility(View.VISIBLE);
		text_shou2.setText(">"+gobacks);
		this.pyte=pyte;
		// customerDataList is null until setCustomerView first runs, so there is nothing to clear
		// on the first open.
		if(customerDataList!=null&&customerCv!=null)
		{
			customerDataList.clear();
			customerAdapter.notifyDataSetChanged();
		}
		
		String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.GongSiZi;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("worknumber", Utils.getUserId(ExitApplication.context));
		params.add("word", "");
		params.add("companyid", pyte);
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							String s = new String(responseBody);
							try {
								JSONArray myJsonArray = JSONObject.parseObject(URLDecoder.decode(s, "UTF-8")).getJSONArray("data");
								// DataList is replaced only once the "data" array has parsed; on
								// failure the handler's WEB_NULL branch overwrites it from the
								// cache.
								DataList = new ArrayList<Customer>();
								for (int a = 0; a < myJsonArray.size(); a++) {
									JSONObject myjObject = (JSONObject) myJsonArray.get(a);
									Customer c = new Customer();

									c.setCustomerid(myjObject.getLong("customerid") + "");
									c.setName(myjObject.getString("name"));
									c.setPicinfo(myjObject.getString("picinfo"));
									c.setShowflag(myjObject.getInteger("showflag") + "");
									c.setEnglishname(myjObject.getString("englishname"));
									c.setJob(myjObject.getString("job"));
									c.setCompanyname(myjObject.getString("companyname"));
									c.setMobile(myjObject.getString("mobile"));
									c.setPhone(myjObject.getString("phone"));
									c.setEmail(myjObject.getString("email"));
									c.setCompanyaddr(myjObject.getString("companyaddr"));
									c.setBrithday(myjObject.getString("brithday"));
									c.setGender(myjObject.getString("gender"));
									c.setIntroducer(myjObject.getString("introducer"));
									c.setRemark(myjObject.getString("remark"));
									c.setWebsite(myjObject.getString("website"));
									c.setHobby(myjObject.getString("hobby"));
									c.setFax(myjObject.getString("fax"));
									c.setWeixin(myjObject.getString("weixin"));
									c.setQq(myjObject.getString("qq"));
									c.setMsn(myjObject.getString("msn"));
									c.setRoleinfo(myjObject.getString("roleinfo"));
									c.setIntimateinfo(myjObject.getString("intimateinfo"));
									c.setRelationcompanyname(myjObject.getString("relationcompanyname"));
									c.setRelationFlag(myjObject.getInteger("relationFlag") + "");

									DataList.add(c);
								}
								// Each customer is tagged with the requested company id, so
								// WEB_NULL can select this company's rows from the colleague table
								// by parentID.
								for(int ff=0;ff<DataList.size();ff++)
								{
									DataList.get(ff).setParentID(pyte);
								}

								// The company-customer cache now holds only this company's rows,
								// which UPDATA_ZILAIO redraws from. The colleague table receives
								// the same rows for the offline fallback.
								new CompanyCustomerListDataMgr().deleteAllSearchCacheByType();
								CompanyCustomerListDBService.instercontactsTblInfo(DataList);
								
								CustomerColleagueDBService.insterContactsTblInfo(DataList);
								handler.sendEmptyMessage(XIANSHI_CONPANY_CUSTOMER_LIST);
								WEB_YES_NO = 0;
								proDialog.dismiss();
							} catch (Exception ex) {
								ex.printStackTrace();
								handler.sendEmptyMessage(WEB_NULL);
								proDialog.dismiss();
							}

						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							error.printStackTrace();
							handler.sendEmptyMessage(WEB_NULL);
							proDialog.dismiss();
						}
					});
	}

	protected void getShowData() {

	}

	protected void setViewsShow() {

	}

	protected void initViewDataMgr() {

	}

	protected boolean setWindowOrientation() {
		return false;
	}

	public boolean onlyLeftNaviButton() {
		return false;
	}

	public boolean onlyTitle() {
		return false;
	}

	public void setLeftButton(Button btn) {

	}

	public void setRightButton(Button btn) {

	}

	public String getWinTitle() {
		return getResources().getString(R.string.contacts_azzjgcks);
	}

/**
 * 	加载更多和向下刷新
 */
	public void onRefresh() {
	}

	public void onLoadMore() {
	}

	
	/*
	 * 根据条目数量改变listview
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter there is nothing to measure, and the height is left as it is.
		if (listAdapter == null) {
			return;
		}
		// Height is the sum of the row heights plus one divider between each pair of rows, e.g. 3
		// rows of 60 px with 2 px dividers give 180 + 2×2 = 184.
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
			// natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度

		ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) params;
		// setMargins takes pixels, so the margins are 10 px on every side whatever the screen
		// density.
		mp.setMargins(10, 10, 10, 10);

		listView.setLayoutParams(params);
	}
	
	/**
	 * The parameter shadows the field of the same name. An empty list sends the screen back to the
	 * company list and reloads it. Otherwise the rows are given initials, sorted, and attached
	 * with a new adapter and click listener.
	 */
	public void setCustomerView(List<Customer> DataList)
	{
		if(customerDataList!=null&&customerCv!=null)
		{
			customerDataList.clear();
			customerAdapter.notifyDataSetChanged();
		}
		if(DataList.size()==0)
		{
			viewAnimator.setVisibility(View.VISIBLE);
			contacts_customer_listviews.setVisibility(View.GONE);
			title_right_image_button.setVisibility(View.GONE);
			text_shou2.setVisibility(View.GONE);
			Bottom_11.setVisibility(View.GONE);
			title_right_image_button.setText("选择");
			if(customerDataList!=null)
			{
				for(int a=0;a<customerDataList.size();a++)
				{
					customerDataList.get(a).setXuan_yes_f("");
					customerAdapter.notifyDataSetChanged();
				}
			}
			gobacks = "已关联公司";
			proDialog = LoadingDialog.getInstance(this);
			proDialog.setCancelable(true);
			handleFirstData();
		}
		else
		{
		
			// filledData_customer returns a new list of the same Customer objects with their sort
			// letters set; the sort then orders them by PinyinComparator.
			customerDataList = filledData_customer(DataList);
			
			Collections.sort(customerDataList, pinyinComparator);
		
			customerAdapter = new CustomerSortAdapter(this, customerDataList);	
			customerCv.setColleaguesDataList(customerDataList);
			customerCv.setAdapter(customerAdapter);
			customerCv.getSortListView().setOnItemClickListener(new OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					// Rows named "1我的资料" and "1我的收藏" are handled by name: the first opens the
					// user's own contact detail using "username" from the "loginInfo" preferences,
					// and the second opens the collection list.
					if("1我的资料".equals(customerDataList.get(position).getName())){
						SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE);
						String userId = sp.getString("username", "");
						Intent intent = new Intent(CustomerOrganizationBrowserActivity.this, ContactsDetailAct.class);
						intent.putExtra("workNumber", userId);
						startActivity(intent);
					}else if("1我的收藏".equals(customerDataList.get(position).getName()))
					{

						Intent intent = new Intent(CustomerOrganizationBrowserActivity.this, ContactsCollectionListAct.class);
						startActivity(intent);
					}else{
						boolean a = false;
						// In select mode (button text "全选" or "取消") a tap toggles the row between
						// "0" and "1"; a row flagged "" is left as it is. The bar is then shown
						// only if at least one row is "1", e.g. unticking the last ticked row
						// hides it.
						if ("全选".equals(title_right_image_button.getText().toString()) || "取消".equals(title_right_image_button.getText().toString())) {
							if("0".equals(customerDataList.get(position).getXuan_yes_f())){
								customerDataList.get(position).setXuan_yes_f("1");
								
							}else if("1".equals(customerDataList.get(position).getXuan_yes_f())){
								customerDataList.get(position).setXuan_yes_f("0");
								
							}
							customerAdapter.notifyDataSetChanged();
							for(int cc=0;cc<customerDataList.size();cc++)
							{
								if("1".equals(customerDataList.get(cc).getXuan_yes_f()))
								{
									a=true;
									break;
								}
							}
							if(a)
							{
								Bottom_11.setVisibility(View.VISIBLE);
							}else
							{
								Bottom_11.setVisibility(View.GONE);
							}
							
						}else{
							// Outside select mode the detail screen opens, and its return under
							// UPDATA_ZILAIO redraws the list from the cache.
							Intent intent = new Intent(CustomerOrganizationBrowserActivity.this, CustomDetailedInformationActivity.class);
							intent.putExtra("Person", (Serializable) customerDataList.get(position));
							intent.putExtra("cc", "公司");
							intent.setClass(CustomerOrganizationBrowserActivity.this, CustomDetailedInformationActivity.class);
							startActivityForResult(intent,UPDATA_ZILAIO);
						}
						
					}
					
				}
				});
		}
	}
	/**
	 * The first character of each name's pinyin, upper-cased, becomes its sort letter: "wang"
	 * gives "W" and "9abc" gives "9"; anything other than A–Z or 0–9, e.g. "_x", gives "#".
	 */
	private List<Customer> filledData_customer(List<Customer> empList) {
		List<Customer> mSortList = new ArrayList<Customer>();
		for (int i = 0; i < empList.size(); i++) {
			Customer sortModel = empList.get(i);
			// 汉字转换成拼音
			String pinyin1 = characterParser.getSelling(empList.get(i).getName());
			String sortString1 = pinyin1.substring(0, 1).toUpperCase();
			// 正则表达式，判断首字母是否是英文字母或数字
			if (sortString1.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString1.toUpperCase());
			} 
			else if(sortString1.matches("[0-9]"))
			{	
				sortModel.setSortLetters(sortString1.toUpperCase());
			}
			else
			{
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}
	/*
	 * 确认操作的弹出框
	 */
	private void showPopupWindows(View view,String title,String msg,final String type) {
		//跳出框xml
		View view1 = ((LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.customer_dows, null);
		//标题内容
		title_pop=(TextView)view1.findViewById(R.id.title_pop);
		title_pop.setText(title);
		//内容
		did_edittext=(TextView)view1.findViewById(R.id.did_edittext);
		did_edittext.setText(msg);
		//确定
		confirm_btn=(Button)view1.findViewById(R.id.confirm_btn);
		// The type string picks the confirm label: "选择" for either link action and "确认" for
		// everything else.
		if("关联".equals(type))
		{
			confirm_btn.setText("选择");
		}
		else if("修改关联".equals(type))
		{
			confirm_btn.setText("选择");
		}
		else
		{
			confirm_btn.setText("确认");
		}
		//取消
		cancel_btn=(Button)view1.findViewById(R.id.cancel_btn);

		// The popup covers the whole default display. Being focusable, touchable outside and given
		// a background drawable lets an outside touch or the back key close it.
		WindowManager windowMangaManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		 
		Log.v("tag", "手机屏幕宽度"+width);
		Log.v("tag", "手机屏幕高度"+height);
		popupWindows = new PopupWindow(view1,width,height);
		popupWindows.setFocusable(true);
		popupWindows.setOutsideTouchable(true);
		popupWindows.setBackgroundDrawable(new BitmapDrawable());
		WindowManager windowManager = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
		int popupWidth = windowManager.getDefaultDisplay().getWidth()/ 2- popupWindows.getWidth() / 2;
		popupWindows.showAtLocation(view, Gravity.BOTTOM, width, height);
		
		confirm_btn.setOnClickListener(new OnClickListener() {
			

			@Override
			public void onClick(View v) {
				// The ids are gathered again from the current flags. If nothing is selected, the
				// toast appears and the method returns before dismissing, so the popup stays open.
				// For other types no request is sent and the popup only closes.
				names = "";
				if("删除".equals(type))
				{
					for (int a = 0; a < customerDataList.size(); a++) {
						if ("1".equals(customerDataList.get(a).getXuan_yes_f())) {
							if ("".equals(names))
								names = names + customerDataList.get(a).getCustomerid();
							else
								names = names + "," + customerDataList.get(a).getCustomerid();
						}
					}
					if ("".equals(names)) {
						Toast.makeText(CustomerOrganizationBrowserActivity.this, "请选择客户！", Toast.LENGTH_LONG).show();
						return;
					} else {
						proDialog = LoadingDialog.getInstance(CustomerOrganizationBrowserActivity.this);
						proDialog.setCancelable(true);
						delete(names);
					}
				}
				else if("取消关联".equals(type))
				{
					for (int a = 0; a < customerDataList.size(); a++) {
						if ("1".equals(customerDataList.get(a).getXuan_yes_f())) {
							if ("".equals(names))
								names = names + customerDataList.get(a).getCustomerid();
							else
								names = names + "," + customerDataList.get(a).getCustomerid();
						}
					}
					if ("".equals(names)) {
						Toast.makeText(CustomerOrganizationBrowserActivity.this, "请选择客户！", Toast.LENGTH_LONG).show();
						return;
					} else {
						proDialog = LoadingDialog.getInstance(CustomerOrganizationBrowserActivity.this);
						proDialog.setCancelable(true);
						quxiao(names);
					}
				}
				popupWindows.dismiss();
			}
		});
		cancel_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindows.dismiss();
			}
		});
	}
	/**
	 * pyte here is the comma-joined id string. A status of "1" removes the selected rows locally
	 * through DELETE_CONPANY_CUSTOMER; any other status, a parse error or a network failure shows
	 * the XIUGAI_YES toast.
	 */
	public void delete(String pyte){
			String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.DELETE_;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			params.add("customerid",pyte);
			params.add("worknumber", Utils.getUserId(ExitApplication.context));
			params.add("token", Utils.getLoginToken());
			params.add("systemType", ConstantData.getSystemType());
			params.add("workNumber", Utils.getUserId(ExitApplication.context));
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						String status = JSONObject.parseObject(URLDecoder.decode(s, "UTF-8")).getString("status");
						if("1".equals(status)){
							handler.sendEmptyMessage(DELETE_CONPANY_CUSTOMER);
						}else{
							handler.sendEmptyMessage(XIUGAI_YES);
						}
						 proDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(XIUGAI_YES);
						proDialog.dismiss();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					error.printStackTrace();
					handler.sendEmptyMessage(XIUGAI_YES);
					proDialog.dismiss();
				}
			});

	}
	/**
	 * Same contract as delete, sent to the unlink endpoint. On success the unlinked customers
	 * leave this company's view through the same local removal.
	 */
	public void quxiao(String pyte){
		String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.QUXIAO;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.add("customerid",pyte);
		params.add("worknumber", Utils.getUserId(ExitApplication.context));
		params.add("token", Utils.getLoginToken());
		params.add("systemType", ConstantData.getSystemType());
		params.add("workNumber", Utils.getUserId(ExitApplication.context));
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String s = new String(responseBody);
				try {
					String status = JSONObject.parseObject(URLDecoder.decode(s, "UTF-8")).getString("status");
					if("1".equals(status)){
						handler.sendEmptyMessage(DELETE_CONPANY_CUSTOMER);
					}else{
						handler.sendEmptyMessage(XIUGAI_YES);
					}
					 proDialog.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(XIUGAI_YES);
					proDialog.dismiss();
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				error.printStackTrace();
				handler.sendEmptyMessage(XIUGAI_YES);
				proDialog.dismiss();
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case GAUNLIAN_XIYGAIGUANLAIN:{
			
			// data is null when the picker closes without a result, and then nothing is sent;
			// otherwise its "name" extra goes to xiugai_guanlian.
			if (data != null) {
				String na=data.getStringExtra("name");
				proDialog = LoadingDialog.getInstance(this);
				proDialog.setCancelable(true);
				xiugai_guanlian(na);
				
			}
		}
			break;
		case UPDATA_ZILAIO:{
			if (data != null) {
				// Redraws from the company-customer cache; if the cache is empty the screen is
				// left unchanged rather than returning to the company list.
				List<Customer> cachedCustomers=new CompanyCustomerListDataMgr().getAllSearchCacheList();
				if(cachedCustomers!=null&&cachedCustomers.size()>0)
				{
					setCustomerView(cachedCustomers);
				}
				
			}	
		}
			break;
		case SHARE_UPDATA_CUSTOMER:
			
			// Runs whatever the result code, and reloads the hits from the cache that
			// onStartSearchs filled. The stored application name chooses between the history list
			// and the search results.
			list=new CompanyCustomerListDataMgr().getAllSearchCacheList();
			
					if ("历史".equals(application.getName())){
						lv_searchCaches.setAdapter(new CustomerSortAdapters(context, list));
						lv_searchCaches.setOnItemClickListener(new OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(context, CustomDetailedInformationActivity.class);
								intent.putExtra("Person", list.get(position));
								intent.putExtra("cc", "公司搜索");
								intent.setClass(context, CustomDetailedInformationActivity.class);
								context.startActivityForResult(intent,SHARE_UPDATA_CUSTOMER);
							}
						});
					}else if("搜索".equals(application.getName()))
					{
						CustomerSortAdapters colleaguesAdapter = new CustomerSortAdapters(CustomerOrganizationBrowserActivity.this,list);
						boolean result = false;
						if (list != null && list.size() > 0) {
							result = true;
						}
						searchCustomerWrapper.finishSearch(result, colleaguesAdapter);
					}
				break;
		default:
			break;
		}
		
		// The base class receives every result after the cases above have run.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * pyte is the company name text returned by the picker, and names comes from the earlier
	 * bottom-bar tap. "修改关联" sends the current company as companyId; "关联" sends it empty. Success
	 * removes the moved customers from this view the same way delete does.
	 */
	public void xiugai_guanlian(String pyte){
			String url = HttpsPostBean.HttpUrl_CESHIS + HttpsPostBean.XIUGAI_GUANLIAN;
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			if("修改关联".equals(hahahahhaah)){
				params.add("customerid", names);
				params.add("companynames",pyte);
				params.add("companyId",comtomerid);
			}
			else if("关联".equals(hahahahhaah)){	
				params.add("customerid", names);
				params.add("companynames",pyte);
				params.add("companyId","");
			}
			
			
			params.add("worknumber", Utils.getUserId(ExitApplication.context));
			params.add("token", Utils.getLoginToken());
			params.add("systemType", ConstantData.getSystemType());
			params.add("workNumber", Utils.getUserId(ExitApplication.context));
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						String status = JSONObject.parseObject(URLDecoder.decode(s, "UTF-8")).getString("status");
						if("1".equals(status)){
							handler.sendEmptyMessage(DELETE_CONPANY_CUSTOMER);
						}else{
							handler.sendEmptyMessage(XIUGAI_YES);
						}
						 proDialog.dismiss();
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(XIUGAI_YES);
						proDialog.dismiss();
					}
				}
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					error.printStackTrace();
					handler.sendEmptyMessage(XIUGAI_YES);
					proDialog.dismiss();
				}
			});
	}
	
}
