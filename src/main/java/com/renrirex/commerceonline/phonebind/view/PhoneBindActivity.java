/*
 * Hosts the device-binding flow in one container, R.id.fl_container, swapping between a binding
 * form and a list of bound devices. On a fresh start the stored bind-limit flag picks which
 * fragment comes first. After that the fragments call back through FragmentEventListener, and the
 * one- and two-argument callbacks decide which fragment comes next or whether to leave for the
 * navigation screen. The fragment fields hold the most recently created instances. The static
 * PhoneBindingFragment.phoneInfo carries the device chosen for replacement into the new binding
 * form.
 */
package com.renrirex.commerceonline.phonebind.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;

/** 设备绑定 */

public class PhoneBindActivity extends BaseNaviBarActivity implements FragmentEventListener {
    FragmentManager fm;
    private PhoneBindingFragment bindingFragment;
    private PhoneBoundFragment boundFragment;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.fm = getFragmentManager();
        // Runs only on a fresh creation. After a restore the FragmentManager re-attaches the
        // previous fragment, and building a new one here would discard it.
        if (savedInstanceState == null) {
            boolean isBindLimit = Utils.getIsBindLimit(PhoneBindActivity.this);
            // When the limit is reached the user cannot bind another device, so the bound-device
            // list is shown instead of the binding form.
            if (!isBindLimit) {
                FragmentTransaction ft = fm.beginTransaction();
                bindingFragment = new PhoneBindingFragment();
                ft.replace(R.id.fl_container, bindingFragment);
                ft.commit();
            } else {
                FragmentTransaction ft = fm.beginTransaction();
                boundFragment = new PhoneBoundFragment();
                ft.replace(R.id.fl_container, boundFragment);
                ft.commit();
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phonebind_bind;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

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
        // Back on the navigation bar exits the whole application through ExitApplication, the same
        // as onBackPressed.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitApplication.getInstance(PhoneBindActivity.this).exit();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        // Reads the same flag as onCreate, so the first title matches the fragment chosen there.
        // Later switches set winTitle directly in the fragment callbacks.
        boolean isBindLimit = Utils.getIsBindLimit(PhoneBindActivity.this);
        return isBindLimit ? "已绑定设备" : "设备绑定";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //百度统计 页面Start计数
        StatService.onPageStart(context, "设备绑定");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //百度统计 页面End计数
        StatService.onPageEnd(context, "设备绑定");
    }

    /**
     * Called by PhoneBindingFragment after a successful first bind. It swaps in the bound-device
     * list, added to the back stack.
     */
    @Override
    @SuppressLint("NewApi")
    public void onFragmentEvent(Fragment f) {
        if (f instanceof PhoneBindingFragment) {
            winTitle.setText("已绑定设备");
            FragmentTransaction ft = fm.beginTransaction();
            boundFragment = new PhoneBoundFragment();
            ft.replace(R.id.fl_container, boundFragment);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * From the bound list, a PhoneInfo value means the user picked a device to replace, so a
     * binding form in replace mode is opened. From the binding form, a null value signals a
     * finished replacement, and the app moves on to the navigation screen. Any other combination
     * is ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFragmentEvent(Fragment f, Object o) {
        if (f instanceof PhoneBoundFragment) {
            if (o instanceof PhoneInfo) {
                PhoneInfo pi = (PhoneInfo) o;
                winTitle.setText("设备替绑");
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReplace", true);

                FragmentTransaction ft = fm.beginTransaction();
                bindingFragment = new PhoneBindingFragment();
                bindingFragment.setArguments(bundle);
                // Set before the commit because the new fragment reads this static field when it
                // later submits the replacement.
                PhoneBindingFragment.phoneInfo = pi;
                ft.replace(R.id.fl_container, bindingFragment);
                ft.addToBackStack(null);
                ft.commit();
            }
        } else if (f instanceof PhoneBindingFragment) {
            if (o == null) {
                // Set before the navigation intent starts so the next screen sees verification
                // switched on. finish then removes this activity.
                ExitApplication.isOpenVerify = true;
                Intent intent = new Intent();
                intent.setAction(ConstantData.ACTION_NAVIGATION);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always exits the application, so the back key never pops the back-stack entries
        // added by the callbacks above.
        ExitApplication.getInstance(this).exit();
    }


}
