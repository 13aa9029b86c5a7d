/*
 * Shows one SignInformationBean as read-only text, taken from the launching Intent's
 * "signInformationBean" extra. getParentParas stores the bean, findViews binds the nine TextViews
 * and setViews fills them. showData depends on both of those earlier steps, because it
 * dereferences the bean and every view field. Most of the other base-class hooks are left empty or
 * return a fixed value.
 */
package com.renrirex.commerceonline.sign;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class SignInformationDetailActivity extends BaseNaviBarActivity {

    /**
     * Null when the Intent carries no extra under the key, in which case setViews skips showData.
     */
    private SignInformationBean signInformationBean;
    private TextView attend_id;
    private TextView status;
    private TextView user_id;
    private TextView apply_date;
    private TextView check_person;
    private TextView check_date;
    private TextView apply_reason;
    private TextView report_date;
    private TextView is_work;
    
    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_information_details;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "考勤备案信息详情";
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without setting a result.
                finish();
            }
        });
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void saveLog() {
        
    }

    @Override
    protected void getParentParas() {
        // The key must match the one the launching screen used with putExtra; a different key
        // leaves the bean null.
        signInformationBean = getIntent().getParcelableExtra("signInformationBean");
    }

    @Override
    protected void findViews() {
        attend_id = (TextView) findViewById(R.id.attend_id);
        status = (TextView) findViewById(R.id.status);
        user_id = (TextView) findViewById(R.id.user_id);
        apply_date = (TextView) findViewById(R.id.apply_date);
        check_person = (TextView) findViewById(R.id.check_person);
        check_date = (TextView) findViewById(R.id.check_date);
        apply_reason = (TextView) findViewById(R.id.apply_reason);
        report_date = (TextView) findViewById(R.id.report_date);
        is_work = (TextView) findViewById(R.id.is_work);
        
    }

    @Override
    protected void setViews() {
        // Guards showData, which would otherwise dereference a null bean; with no bean the
        // layout's default texts stay.
        if (signInformationBean != null){
            showData();
        }
    }

    private void showData() {
        attend_id.setText(signInformationBean.getAttend_id());
        // The status view shows the readable status_name, not the raw status code.
        status.setText(signInformationBean.getStatus_name());
        // The view named user_id displays the user name, not the id.
        user_id.setText(signInformationBean.getUser_name());
        apply_date.setText(signInformationBean.getApply_date());
        check_person.setText(signInformationBean.getCheck_person());
        check_date.setText(signInformationBean.getCheck_date());
        apply_reason.setText(signInformationBean.getApply_reason());
        report_date.setText(signInformationBean.getReport_date());
        // Null or empty iswork leaves is_work as the layout set it; "1" shows 下班 and any other
        // value, such as "0", shows 上班.
        if (!TextUtils.isEmpty(signInformationBean.getIswork())) {
            is_work.setText(signInformationBean.getIswork().equals("1")?"下班":"上班");
        }
    }
}
