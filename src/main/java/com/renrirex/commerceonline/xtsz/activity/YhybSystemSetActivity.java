/*
 * Settings screen with two switches, for system notifications and sound, plus rows that open
 * account security and about pages. It also has a logout action. findViews binds the views and
 * opens the "userInfo" preferences. setViews wires the click handlers, and setViewsShow sets each
 * switch from the flag stored through SysSetTimeSet_Processing. exitLogin asks for confirmation,
 * then clears the saved login state, opens the login screen and closes the app's activities.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.more.activity.AboutBaoXiaoDiAct;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renlemex.common.MainActivity;

/***
 * 用户与帮助
 *
 */
public class YhybSystemSetActivity extends BaseNaviBarActivity {

    /**
     * Handle to the private "userInfo" preferences file, opened in findViews.
     */
    private SharedPreferences sp;
    private RadioButton rb_xttz;//系统通知
    private LinearLayout ll_zhyaq;//账号与安全
    private LinearLayout ll_gybrj;//关于报销帝
    private RadioButton rb_voice;//声音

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
        // The left navigation button only closes this screen and returns to the previous one.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "设置";
    }

    @Override
    protected void saveLog() {

    }

    protected void onResume() {
        super.onResume();
        // The same page label is passed to onPageStart here and to onPageEnd in onPause, so the
        // statistics service can pair the two calls; changing one label means changing the other.
        StatService.onPageStart(this, "更多_系统设置");
    }

    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "更多_系统设置");
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        rb_xttz = findViewById(R.id.rb_xttz);
        ll_zhyaq = findViewById(R.id.ll_zhyaq);
        ll_gybrj = findViewById(R.id.ll_gybrj);
        rb_voice = findViewById(R.id.rb_voice);

        sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

    }

    @Override
    protected void setViews() {

        // The new state comes from the stored flag, not from the button, because clicking a
        // RadioButton can only check it and never uncheck it. For example, a stored true sets the
        // button unchecked, and then false is saved.
        rb_xttz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (SysSetTimeSet_Processing.getXTTZFlg(context)) {
                    rb_xttz.setChecked(false);
                } else {
                    rb_xttz.setChecked(true);
                }
                SysSetTimeSet_Processing.saveXTTZFlg(context, rb_xttz.isChecked());
            }
        });

        // The sound switch works the same way: it inverts the stored voice flag, shows the result
        // and saves it.
        rb_voice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (SysSetTimeSet_Processing.getVoiceFlg(context)) {
                    rb_voice.setChecked(false);
                } else {
                    rb_voice.setChecked(true);
                }
                SysSetTimeSet_Processing.saveVoiceFlg(context, rb_voice.isChecked());
            }
        });


        ll_zhyaq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(YhybSystemSetActivity.this, AccountSecurityAct.class);
                startActivity(intent);
            }
        });

        ll_gybrj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(YhybSystemSetActivity.this, AboutBaoXiaoDiAct.class));
            }
        });
    }

    @Override
    protected void getShowData() {
    }

    public void exitLogin(View v) {
        // Shows a yes/no dialog; choosing "否" only dismisses it and changes nothing.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
        dialog.setMessage("是否退出登录？");
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Clears the gesture password stored for the current user id and turns off the
                // remembered-login flag before the login screen opens.
                Utils.setSPString(context, "appFlag", "enter_app");
                //清除手势密码并取消记住登录
                GesturePwdDBService.deleteGesturePwd(Utils.getUserId(YhybSystemSetActivity.this.context));
                SharedPreferences preferences = getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
                // commit writes synchronously, so the flag is already stored when the login screen
                // starts.
                preferences.edit().putBoolean("isCheck", false).commit();
                // Starts the login screen through the implicit action in ConstantData.ACTION_LOGIN
                // and only then finishes this screen.
                Intent intent = new Intent();
                intent.setAction(ConstantData.ACTION_LOGIN);
                startActivity(intent);
                finish();

                // APP_TYPE selects the root activity to close: for 0 and 1 it is
                // MainActivity.self, and for 2 it is BottomNavigationFragmentActivity.self. Any
                // other value closes neither of them.
                switch (ConstantData.APP_TYPE) {
                    case 0:
                    case 1:
                        MainActivity.self.finish();
                        break;
                    case 2:
                        BottomNavigationFragmentActivity.self.finish();
                        break;
                }
                // As the last step, ExitApplication's exit runs on its shared instance.
                ExitApplication.getInstance(YhybSystemSetActivity.this).exit();
            }
        });
        dialog.setNegativeButton("否", null);
        dialog.create().show();
    }

    @Override
    protected void setViewsShow() {
        // Makes both switches match the stored flags when the screen is shown, so the click
        // handlers above start from a consistent state.
        if (SysSetTimeSet_Processing.getXTTZFlg(context)) {
            rb_xttz.setChecked(true);
        } else {
            rb_xttz.setChecked(false);
        }
        if (SysSetTimeSet_Processing.getVoiceFlg(context)) {
            rb_voice.setChecked(true);
        } else {
            rb_voice.setChecked(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.xtsz_sys_set;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /***
     * 保存标记
     *
     * @param flg
     */
    public void saveKeyaFlg(Context context, boolean flg) {
        // Writes the boolean under the key "flag" in the private preferences file also named
        // "flag".
        SharedPreferences preferences = context.getSharedPreferences("flag",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("flag", flg).commit();
    }
}
