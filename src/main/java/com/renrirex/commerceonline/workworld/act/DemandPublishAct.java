/*
 * Screen for publishing a demand. The user picks a work circle, demand category, customer,
 * product, company code and finish time through choose dialogs and a time popup, and types a
 * contact name, phone and abstract. Each chosen id is kept in its view's tag and each display name
 * in its text. Tapping the title-bar publish text checks the network, runs checkInputs, then
 * builds a bean in createPublishBean and sends it asynchronously through PublishDataMgr. The
 * customer chooser needs the work circle chosen first, because the circle's tag is its query
 * string.
 */
package com.renrirex.commerceonline.workworld.act;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;
import com.renrirex.commerceonline.workworld.dataMgr.PublishDataMgr;
import com.renrirex.commerceonline.workworld.dataMgr.PublishReceiveBean;
import com.renrirex.commerceonline.workworld.dataMgr.PublishSearchBean;
import com.renrirex.iplat4mandroid.core.uitls.DateUtils;

public class DemandPublishAct extends BaseNaviBarActivity implements OnClickListener {
	/**
	 * Log tag used when the publish result is written out in the success callback.
	 */
	private final String TAG = "DemandPublishAct";
	
	private LinearLayout ll_demand_kind;
	// 控制文本
	private TextView tv_demand_kind, tv_work_world, tv_species_code,
			tv_finish_time, tv_customer,tv_company_code;
	// 控制编辑
	private EditText et_customer_name, et_customer_phone,et_informationAbstract;

	/**
	 * Holds the most recent finish-time popup so onBackPressed can dismiss it; stays null until
	 * the finish-time field is tapped.
	 */
	private PopupWindow popupWindow;
	/**
	 * Publish trigger shown in the title bar; setViewsShow makes it visible and gives it the
	 * publish click handler.
	 */
	private TextView tv_right;// 标题右侧的 发布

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
		// The left navigation button only closes this screen.
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();// 返回
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		// The publish action itself is attached to tv_right in setViewsShow, which also hides
		// btn_right.
		rightBtn.setBackgroundResource(R.color.transparent);
		rightBtn.setText("发布");
		rightBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	public String getWinTitle() {
		return "发布需求";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		// setViews, checkInputs and createPublishBean all dereference these fields, so they depend
		// on findViews having bound them first.
		ll_demand_kind = (LinearLayout) findViewById(R.id.ll_demand_kind);
		tv_demand_kind = (TextView) findViewById(R.id.tv_demand_kind);
		et_customer_name = (EditText) findViewById(R.id.et_customer_name);
		et_customer_phone = (EditText) findViewById(R.id.et_customer_phone);
		tv_species_code = (TextView) findViewById(R.id.tv_species_code);
		tv_work_world = (TextView) findViewById(R.id.tv_work_world);
		tv_customer = (TextView) findViewById(R.id.tv_customer);

		tv_right = (TextView) findViewById(R.id.tv_right);
		
		tv_company_code = (TextView) findViewById(R.id.tv_company_code);
		et_informationAbstract = (EditText) findViewById(R.id.et_informationAbstract);
		tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);

	}

	@Override
	protected void setViews() {
		// Only the choosable fields get this activity as listener; the three EditTexts are typed
		// into directly.
		tv_work_world.setOnClickListener(this);
		tv_demand_kind.setOnClickListener(this);
		tv_species_code.setOnClickListener(this);
		tv_customer.setOnClickListener(this);
		tv_company_code.setOnClickListener(this);
		tv_finish_time.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
	}
    
	/**
	 * Builds the request from the form: chosen ids come from view tags and typed values from
	 * EditTexts. A missing tag becomes "" rather than null, and fields the form does not collect
	 * are set to "".
	 */
	public PublishSearchBean createPublishBean(){
		PublishSearchBean p = new PublishSearchBean();
		
		p.setAssign("");
		p.setAssignName("");
		if (tv_company_code.getTag()!= null) {// 公司代码
			p.setCompanyCode(tv_company_code.getTag().toString());
		} else {
			p.setCompanyCode("");
		}
		p.setComplainRequireWt("");
		p.setContactPerson(et_customer_name.getText().toString());
		p.setContactTlphNum(et_customer_phone.getText().toString());
		p.setContent("");
		
		if (tv_work_world.getTag()!= null) {// 工作圈
			p.setGroupId(tv_work_world.getTag().toString());
		} else {
			p.setGroupId("");
		}
		
		p.setInformationAbstract(et_informationAbstract.getText().toString());
		// The information date is today's date from DateUtils, not the chosen finish time.
		p.setInformationDate(DateUtils.curDateStr8());
		// These kind and type codes are the same for every demand published from this screen.
		p.setInformationKind("X");
		
		if (tv_demand_kind.getTag()!= null) {// 需求分类
			p.setInformationType(tv_demand_kind.getTag().toString());
		} else {
			p.setInformationType("");
		}
		p.setInfoType("XQ");
		// Input-person, region-contact and staff fields are all filled from the logged-in user,
		// not from the form.
		p.setInputPersonDept(Utils.getUserDept());
		p.setInputPersonId(Utils.getUserId(context));
		p.setInputPersonName(Utils.getUserName(context));
		p.setOrderNum("");
		
			// The customer text is split on "-" and its second piece becomes the order user name.
			// For example "C01-Acme" gives "Acme", "Acme" with no hyphen gives "", and "A-B-C"
			// gives only "B".
			String v = tv_customer.getText().toString();
			String[] ss = v.split("-");
			if(ss.length > 1){
				p.setOrdUserName(ss[1]);
			}else{
				p.setOrdUserName("");
			}
			
			if (tv_customer.getTag()!=null) {
				p.setOrdUserNum(tv_customer.getTag().toString());
			}else{
				p.setOrdUserNum("");
			}
			
		
		p.setRegionContactPerson(Utils.getUserName(context));
		p.setRegionContactTel(Utils.getUserMobile(context));
		p.setRemark("");
		p.setRmaRequireAmt("");
		p.setStaffId(Utils.getUserId(context));
		p.setStorePlace("");
		p.setTitle("");
		
		if (tv_species_code.getTag() != null) {// 品种
			p.setProdCode(tv_species_code.getTag().toString());
		} else {
			p.setProdCode("");
		}
	
		// Unlike the other tags, this one is read without a null check. The method must therefore
		// only run after checkInputs has returned true.
		p.setReqFinishTime(tv_finish_time.getTag().toString());
		
		return p;
	}
	
	@Override
	protected void setViewsShow() {
		tv_right.setVisibility(View.VISIBLE);
		btn_right.setVisibility(View.GONE);
		tv_right.setText("发布");
		tv_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Network and input checks come before the progress dialog, so no dialog is shown
				// when nothing will be sent.
				if (!BaseTools.checkNetWork(context)) {
					MyToast.showToast(context, "当前网络不可用,请稍后再试");
					return;
				}
	
				if(!checkInputs()){
					return;
				}
				
				showProgressDlgNoReturn("加载中...");
				// Declared final so the success callback can read the group id of the bean that
				// was sent.
				final PublishSearchBean bean =createPublishBean();
				
				
				PublishDataMgr.getInstance(context).publish(bean, new NetCallBack() {
					
					@Override
					public void onSucess(Object obj) {
						// Both callbacks close the progress dialog, since showProgressDlgNoReturn
						// leaves it open until the request ends either way.
						closeProgressDlg();
						
						// The success object is cast directly, so publish must deliver a
						// PublishReceiveBean here.
						PublishReceiveBean r = (PublishReceiveBean)obj;
						Log.i(TAG, "Id:"+r.getId() + " mainInfo:"+r.getMainInfo() + " url:"+r.getUrl() );						
						
						Integer.parseInt(bean.getGroupId());
					}
					
					@Override
					public void onFail(AppErr err) {
						closeProgressDlg();
						MyToast.showToast(context, err.getErrMsg());
					}
				});

			}
		});
	}

	/**
	 * Checks fields in form order and toasts only the first missing one. If both the circle and
	 * the abstract are empty, only the circle message appears. Text fields are compared with ""
	 * without trimming, so input made of spaces passes.
	 */
	public boolean checkInputs() {
		boolean result = false;

		if (tv_work_world.getTag() == null ) {
			MyToast.showToast(context, "请选择发送至哪个工作圈");
		} else if (tv_demand_kind.getTag() == null) {
			MyToast.showToast(context, "请选择需求分类");
		} else if ("".equals(et_informationAbstract.getText().toString())) {
			MyToast.showToast(context, "请输入需求简要");
		} else if (tv_customer.getTag() == null) {
			MyToast.showToast(context, "请选择客户");
		} else if ("".equals(et_customer_name.getText().toString())) {
			MyToast.showToast(context, "请输入联系人姓名");
		} else if ("".equals(et_customer_phone.getText().toString())) {
			MyToast.showToast(context, "请输入联系人电话");
		} else if (tv_species_code.getTag() == null) {
			MyToast.showToast(context, "请选择品种代码");
		} else if (tv_company_code.getTag() == null) {
			MyToast.showToast(context, "请选择公司代码");
		} else if (tv_finish_time.getTag() == null) {
			MyToast.showToast(context, "请选择需求完成时间");
		} else {
			result = true;
		}

		return result;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gzq_demand_publish;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// One dialog variable serves every case. The integer passed to ChooseDialog differs per
		// field and the title string names the list shown.
		ChooseDialog dialog =null;
		switch (v.getId()) {

		case R.id.tv_customer:// 客户
			// A customer cannot be chosen before a work circle, since the circle id is passed to
			// the dialog through setQueryString below.
			if (tv_work_world.getTag() == null) {// 需先选择工作圈
				MyToast.showToast(context, "请先选择发送至哪个工作圈");
				break;
			}
			dialog = new ChooseDialog(context, R.style.Kskh_dialog,
					1, "客户");
			dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {					
				@Override
				public void onChoose(ChooseItem ci) {
					// The name goes into the text, which createPublishBean later splits on "-",
					// and the id goes into the tag.
					tv_customer.setText(ci.getmName());
					tv_customer.setTag(ci.getmId());
				}
			});
			dialog.setQueryString((String) tv_work_world.getTag());
			dialog.show();
			break;
		case R.id.tv_work_world:// 工作圈
			dialog = new ChooseDialog(context, R.style.Kskh_dialog,
					2, "工作圈");
			dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {					
				@Override
				public void onChoose(ChooseItem ci) {
					// Picking a new circle does not clear an earlier customer choice made under
					// the previous circle.
					tv_work_world.setText(ci.getmName());
					tv_work_world.setTag(ci.getmId());
				}
			});				
			dialog.show();
			break;
			
		case R.id.tv_company_code://公司代码
			dialog = new ChooseDialog(context, R.style.Kskh_dialog,
					5, "公司代码");
			dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {					
				@Override
				public void onChoose(ChooseItem ci) {
					tv_company_code.setText(ci.getmName());
					tv_company_code.setTag(ci.getmId());
				}
			});
			dialog.show();
			break;
		// The chosen time string is stored in both the text and the tag, and the tag is what
		// createPublishBean sends. Each tap opens a new popup and replaces the reference held in
		// popupWindow.
		case R.id.tv_finish_time:
			// 需求完成时间
			popupWindow = DialogUtils.showTimeChooserPopupWindow(
					context, v, new DialogUtils.TimerChooserListener() {
						@Override
						public void onTimerChoosed(String choosedTime) {
							tv_finish_time.setText(choosedTime);
							tv_finish_time.setTag(choosedTime);
						}
					});
			break;
		case R.id.tv_demand_kind://需求分类
			dialog = new ChooseDialog(context, R.style.Kskh_dialog,
					0, "需求分类");
			dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {					
				@Override
				public void onChoose(ChooseItem ci) {
					tv_demand_kind.setText(ci.getmName());
					tv_demand_kind.setTag(ci.getmId());
				}
			});
			dialog.show();
			break;
		case R.id.tv_species_code:// 品种
			dialog = new ChooseDialog(context, R.style.Kskh_dialog,
					4, "品种分类");
			dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {					
				@Override
				public void onChoose(ChooseItem ci) {
					tv_species_code.setText(ci.getmName());
					tv_species_code.setTag(ci.getmId());
				}
			});
			dialog.show();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// super runs first, then any open time popup is dismissed; the null check covers a screen
		// where the finish time was never tapped.
		super.onBackPressed();
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

	}
}
