/*
 * Shows a read-only view of one overtime attendance request passed as an OvertimeSignBean in the
 * intent extra "data". setViews copies the bean's values into ten text views, passing each through
 * StringUtils.nvl first. When the extra is missing, the views keep whatever the layout defines.
 * The left navigation button just closes the screen.
 */
package com.renrirex.commerceonline.sign;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;
import com.renrirex.commerceonline.utils.StringUtils;

public class OvertimeSignInfoActivity extends BaseNaviBarActivity {

    private TextView seqIdTv;
    private TextView statusTv;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView reasonTv;
    private TextView userNameTv;
    private TextView applyTimeTv;
    private TextView signInTimeTv;
    private TextView signOutTimeTv;
    private TextView hoursTv;

    /**
     * Read once in setViews; nothing in this screen edits it or sends it anywhere.
     */
    private OvertimeSignBean overtimeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_sign_info;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        seqIdTv = (TextView) findViewById(R.id.seqIdTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        startTimeTv = (TextView) findViewById(R.id.startTimeTv);
        endTimeTv = (TextView) findViewById(R.id.endTimeTv);
        reasonTv = (TextView) findViewById(R.id.reasonTv);
        userNameTv = (TextView) findViewById(R.id.userNameTv);
        applyTimeTv = (TextView) findViewById(R.id.applyTimeTv);
        signInTimeTv = (TextView) findViewById(R.id.signInTimeTv);
        signOutTimeTv = (TextView) findViewById(R.id.signOutTimeTv);
        hoursTv = (TextView) findViewById(R.id.hoursTv);

    }

    @Override
    protected void setViews() {
        // This is the same extra key the apply screen reads, so the same bean can be passed to
        // either screen.
        overtimeBean = (OvertimeSignBean) getIntent().getSerializableExtra("data");
        if (overtimeBean != null) {
            // Seq_id and status name are shown here but not on the apply screen; applyTimeTv shows
            // create_date and hoursTv shows overtime_time.
            seqIdTv.setText(StringUtils.nvl(overtimeBean.getSeq_id()));
            statusTv.setText(StringUtils.nvl(overtimeBean.getStatus_name()));
            startTimeTv.setText(StringUtils.nvl(overtimeBean.getApp_start_time()));
            endTimeTv.setText(StringUtils.nvl(overtimeBean.getApp_end_time()));
            reasonTv.setText(StringUtils.nvl(overtimeBean.getReason()));
            userNameTv.setText(StringUtils.nvl(overtimeBean.getUser_name()));
            applyTimeTv.setText(StringUtils.nvl(overtimeBean.getCreate_date()));
            // The sign-in and sign-out rows show the bean's start_time and end_time, which are
            // separate from the applied app_start_time and app_end_time shown above.
            signInTimeTv.setText(StringUtils.nvl(overtimeBean.getStart_time()));
            signOutTimeTv.setText(StringUtils.nvl(overtimeBean.getEnd_time()));
            hoursTv.setText(StringUtils.nvl(overtimeBean.getOvertime_time()));
        }
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "加班考勤详情";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closes without setting any result.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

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

    private void showToast(String message) {
        Toast.makeText(OvertimeSignInfoActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
