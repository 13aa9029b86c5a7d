/*
 * Screen for publishing a complaint. It collects free-text fields plus picker-backed choices (work
 * circle, customer, complaint category, company code, finish time), and stores each chosen id in
 * its TextView's tag. Tapping the "发布" text view checks the network, then runs checkInputs. If
 * every check passes, createPublishBean copies the form and the user profile into a
 * PublishSearchBean and sends it through PublishDataMgr behind a progress dialog. A customer can
 * be picked only after a work circle, because the circle's id is the customer dialog's query
 * string. The last time-picker popup is kept so that back navigation can dismiss it.
 */
package com.renrirex.commerceonline.workworld.act;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.DateUtils;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;
import com.renrirex.commerceonline.workworld.dataMgr.PublishDataMgr;
import com.renrirex.commerceonline.workworld.dataMgr.PublishReceiveBean;
import com.renrirex.commerceonline.workworld.dataMgr.PublishSearchBean;

public class ComplainPublishAct extends BaseNaviBarActivity implements View.OnClickListener {
    private EditText et_complain;
    private EditText et_place;
    private EditText et_complain_num;
    private EditText et_complain_money;
    private EditText et_customer_name;
    private EditText et_customer_phone;
    private TextView tv_work_world;
    private TextView tv_customer;
    private TextView tv_complain_kind;
    private TextView tv_company_code;
    private TextView tv_right;
    private TextView tv_finish_time;
    private EditText et_contract_number;
    private LinearLayout ll_complain_kind;
    /**
     * Only the most recently opened time chooser is held, and it is dismissed in onBackPressed.
     */
    private PopupWindow popupWindow;
    private static String TAG = "ComplainPublishAct";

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
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The click handler set here does nothing; setViewsShow later hides btn_right and publishes
     * through tv_right instead.
     */
    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setBackgroundResource(R.color.transparent);
        rightBtn.setText("发布");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public String getWinTitle() {
        return "发布抱怨";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        ll_complain_kind = (LinearLayout) findViewById(R.id.ll_complain_kind);
        et_complain = (EditText) findViewById(R.id.et_complain);
        et_place = (EditText) findViewById(R.id.et_place);
        et_complain_num = (EditText) findViewById(R.id.et_complain_num);
        et_complain_money = (EditText) findViewById(R.id.et_complain_money);
        et_customer_name = (EditText) findViewById(R.id.et_customer_name);
        et_customer_phone = (EditText) findViewById(R.id.et_customer_phone);
        tv_work_world = (TextView) findViewById(R.id.tv_work_world);
        tv_customer = (TextView) findViewById(R.id.tv_customer);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_complain_kind = (TextView) findViewById(R.id.tv_complain_kind);
        et_contract_number = (EditText) findViewById(R.id.et_contract_number);
        tv_company_code = (TextView) findViewById(R.id.tv_company_code);
        tv_finish_time = (TextView) findViewById(R.id.tv_finish_time);
    }

    @Override
    protected void setViews() {
        tv_work_world.setOnClickListener(this);
        tv_customer.setOnClickListener(this);
        tv_complain_kind.setOnClickListener(this);
        tv_company_code.setOnClickListener(this);
        tv_finish_time.setOnClickListener(this);
    }

    @Override
    protected void getShowData() {

    }

    /**
     * The network check comes before validation, so offline users get the network toast even when
     * the form is incomplete.
     */
    @Override
    protected void setViewsShow() {
        tv_right.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.GONE);
        tv_right.setText("发布");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!BaseTools.checkNetWork(context)){
                    MyToast.showToast(context,"当前网络不可用,请稍后再试");
                }else {
                    if(checkInputs()) {
                        showProgressDlgNoReturn("加载中...");
                        final PublishSearchBean b = createPublishBean();
                        // On success the progress dialog closes and the returned id, main info and
                        // URL are logged; the screen stays open. On failure the server's error
                        // message is shown.
                        PublishDataMgr.getInstance(context).publish(b, new NetCallBack() {
                            @Override
                            public void onSucess(Object o) {
                                closeProgressDlg();
                                PublishReceiveBean publishReceiveBean = (PublishReceiveBean) o;
                                Log.i(TAG,"Id:"+publishReceiveBean.getId()+" mainInfo:"+publishReceiveBean.getMainInfo()+" url:"+publishReceiveBean.getUrl());
                                Integer.parseInt(b.getGroupId());

                            }

                            @Override
                            public void onFail(AppErr err) {
                                closeProgressDlg();
                                MyToast.showToast(context, err.getErrMsg());
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * The checks run in a fixed order, and only the first failing one shows its toast. Picker
     * fields count as filled when their tag is non-null, which is set only by the picker
     * callbacks. Text fields are compared with "" exactly, so input made only of spaces passes.
     */
    public boolean checkInputs() {
        boolean bSucess = false;
        if (tv_work_world.getTag() == null) {
            MyToast.showToast(context, "请选择发送至哪个工作圈");
        } else if (tv_complain_kind.getTag() == null) {
            MyToast.showToast(context, "请选择抱怨分类");
        } else if ("".equals(et_complain.getText().toString())) {
            MyToast.showToast(context, "请输入抱怨简要");
        } else if ("".equals(et_contract_number.getText().toString())) {
            MyToast.showToast(context, "请输入合同号");
        } else if ("".equals(et_place.getText().toString())) {
            MyToast.showToast(context, "请输入货物存放地点");
        } else if ("".equals(et_complain_num.getText().toString())) {
            MyToast.showToast(context, "请输入抱怨提出量");
        } else if ("".equals(et_complain_money.getText().toString())) {
            MyToast.showToast(context, "请输入要求理赔金额");
        } else if (tv_customer.getTag() == null) {
            MyToast.showToast(context, "请选择客户");
        } else if ("".equals(et_customer_name.getText().toString())) {
            MyToast.showToast(context, "请输入联系人姓名");
        } else if ("".equals(et_customer_phone.getText().toString())) {
            MyToast.showToast(context, "请输入联系人电话");
        } else if (tv_company_code.getTag() == null) {
            MyToast.showToast(context, "请选择公司代码");
        }

        else if (tv_finish_time.getTag() == null) {
            MyToast.showToast(context, "请选择完成时间");
        }else {
            bSucess = true;
        }
        return bSucess;
    }

    /**
     * Copies the form into the request bean. Fields with no form input get "", and the user fields
     * come from Utils. "B" and "BY" are fixed codes that do not depend on any input.
     */
    public PublishSearchBean createPublishBean() {
        String[] items = null;
        PublishSearchBean b = new PublishSearchBean();
        b.setAssign(""); //分派人编号 String 否 String
        b.setAssignName(""); //分派人名称 String 否 String
        // Null tags become "", so the bean can also be built from an unchecked form, except for
        // the finish time at the end.
        if(tv_company_code.getTag()!=null)
        b.setCompanyCode(tv_company_code.getTag().toString()); //公司代码 String 否
        else b.setCompanyCode(""); //公司代码
        b.setComplainRequireWt(et_complain_num.getText().toString()); //抱怨要求量 String 否 String
        b.setContactPerson(et_customer_name.getText().toString()); //联系人 String 否 String
        b.setContactTlphNum(et_customer_phone.getText().toString()); //联系电话 String 否 String
        b.setContent(""); //内容 String 否 String
        if(tv_work_world.getTag()!=null)
        b.setGroupId(tv_work_world.getTag().toString()); //工作圈编号 String 是 String
        else b.setGroupId("");
        b.setInformationAbstract(et_complain.getText().toString()); //抱怨简要 String 是 String
        b.setInformationDate(DateUtils.curDateStr8()); //创建时间 String 否
        b.setInformationKind("B"); //信息种类 String 否
        if(tv_complain_kind.getTag()!=null)
        b.setInformationType(tv_complain_kind.getTag().toString()); //抱怨分类 String 是
        else b.setInformationType("");
        b.setInfoType("BY"); //信息类型
        b.setInputPersonDept(Utils.getUserDept()); //录入人部门 String 否 String
        b.setInputPersonId(Utils.getUserId(context)); //录入人Id String 否 String
        b.setInputPersonName(Utils.getUserName(context)); //录入人姓名 String 否 String
        b.setOrderNum(et_contract_number.getText().toString()); //订单号 String 否 String
        // The customer name is the second "-" piece of the displayed text. "C01-Acme" gives
        // "Acme", "C01-Acme-East" also gives only "Acme", and text without "-" gives "".
        if((items = tv_customer.getText().toString().split("-")).length>1)
        b.setOrdUserName(items[1]); //客户名称 String 是 String
        else b.setOrdUserName("");
        if(tv_customer.getTag()!=null)
        b.setOrdUserNum(tv_customer.getTag().toString()); //客户编号 String 否 String
        else b.setOrdUserNum("");
        b.setRegionContactPerson(Utils.getUserName(context)); //单位联系人 String 否 String
        b.setRegionContactTel(Utils.getUserMobile(context)); //单位联系人电话 String 否 String
        b.setRemark(""); //备注 String 否 String
        b.setRmaRequireAmt(et_complain_money.getText().toString()); //抱怨要求金额 String 否 String
        b.setStaffId(Utils.getUserId(context)); //录入人Id String 否 String
        b.setStorePlace(et_place.getText().toString()); //存放地点 String 否 String
        b.setTitle(""); //标题 String 否 String
        b.setProdCode(""); //产品代码 String 否 String
        // The tag is read without a null check, so this method relies on checkInputs having
        // confirmed that a finish time was chosen.
        b.setReqFinishTime(tv_finish_time.getTag().toString()); //要求完成时间 String 否 String
        return b;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gzq_complain_publish;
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
        switch (v.getId()) {
            // The work circle's tag must exist first, because it becomes the customer lookup's
            // query string.
            case R.id.tv_customer: {
                if(tv_work_world.getTag()==null){
                    MyToast.showToast(context,"请先选择发送至哪个工作圈");
                }else {
                    ChooseDialog dialog = new ChooseDialog(context, R.style.Kskh_dialog, ChooseDialog.TYPE_CUSTOMER, "客户");
                    dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {
                        @Override
                        public void onChoose(ChooseItem ci) {
                            tv_customer.setText(ci.getmName());
                            tv_customer.setTag(ci.getmId());
                        }
                    });
                    System.out.println("工作圈ID" + (String) tv_work_world.getTag());
                    // Set before show() so that it is in place before the dialog loads its data.
                    dialog.setQueryString((String) tv_work_world.getTag());
                    dialog.show();
                }
            }
            break;
            case R.id.tv_work_world: {
                // The TYPE_GZQ dialog lists whatever its dataList holds; the chosen item's id goes
                // into the tag, and later becomes the bean's group id and the customer query.
                ChooseDialog dialog = new ChooseDialog(context, R.style.Kskh_dialog, ChooseDialog.TYPE_GZQ, "工作圈");
                dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {
                    @Override
                    public void onChoose(ChooseItem o) {
                        tv_work_world.setText(o.getmName());
                        tv_work_world.setTag(o.getmId());
                    }
                });
                dialog.show();
            }
            break;
            case R.id.tv_complain_kind: {
                // The category ids come from the resource array, and each is the text before the
                // first "-" of its entry.
                ChooseDialog dialog = new ChooseDialog(context, R.style.Kskh_dialog, ChooseDialog.TYPE_COMPLAIN_TYPE, "抱怨分类");
                dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {
                    @Override
                    public void onChoose(ChooseItem ci) {
                        tv_complain_kind.setText(ci.getmName());
                        tv_complain_kind.setTag(ci.getmId());
                    }
                });
                dialog.show();
            }
            break;
            case R.id.tv_company_code: {
            	ChooseDialog dialog = new ChooseDialog(context, R.style.Kskh_dialog, ChooseDialog.TYPE_COMPANY_CODE, "公司代码");
                dialog.setChooseDialogListener(new ChooseDialog.ChooseDialogListener() {
                    @Override
                    public void onChoose(ChooseItem ci) {
                        tv_company_code.setText(ci.getmName());
                        tv_company_code.setTag(ci.getmId());
                    }
                });
                dialog.show();
			}
			break;
            case R.id.tv_finish_time:
            	// The chosen time string is used both as the displayed text and as the tag that
            	// checkInputs and createPublishBean read.
            	popupWindow = DialogUtils.showTimeChooserPopupWindow(context, v,new DialogUtils.TimerChooserListener() {
            		@Override
            		public void onTimerChoosed(String choosedTime) {
            			tv_finish_time.setText(choosedTime);
            			tv_finish_time.setTag(choosedTime);
            		}
				});
                break;
            default:
                break;
        }
    }
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	if(popupWindow != null) popupWindow.dismiss();
    }
}
