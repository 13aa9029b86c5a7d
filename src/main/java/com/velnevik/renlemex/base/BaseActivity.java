/*
 * Base activity for swipe-back screens. It locks portrait orientation, allows swipe-back from the
 * left edge, recolors the shared header bar from cached app colors on every start, and hides the
 * soft keyboard when a press lands outside the focused text field. setNavBar offers status-bar
 * styling: it chooses the icon style from the cached top color and applies vendor window flags by
 * reflection. Subclass layouts use the header_bar ids, and any lookup that finds no view is
 * skipped.
 */
package com.velnevik.renlemex.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.initdata.EMMConfigItem;
import com.velnevik.renlemex.utils.initdata.InitConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity基类，初始化SwipeBackLayout滑动返回
 *
 */
public class BaseActivity extends SwipeBackActivity {

    protected final static String EXTRA_TITLE = "title";
    /**
     * Static, so one set is shared by every instance; it is created on the first onCreate and kept
     * afterwards.
     */
    private static HashSet<RelativeLayout> mHeadrBarRootList;
    private EMMConfigItem emmConfig;

    public BaseActivity() {
        // Captured once at construction from the InitConfig singleton, so a later reassignment of
        // that singleton's field is not seen here.
        emmConfig = InitConfig.getInstance().emmConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every screen is fixed to portrait, and swipe-back only starts from the left edge.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        if (mHeadrBarRootList == null) {
            mHeadrBarRootList = new HashSet<RelativeLayout>();
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Colors are reapplied on each start, so a cached color changed while this activity was
        // stopped takes effect when it returns.
        initTopLayoutStyle();
    }

    /**
     * The background color goes to the header root and the text color to the back, close, title
     * and two more views, each only where the view exists. An empty or missing cache value keeps
     * the layout's own colors. A non-empty value must be a form Color.parseColor accepts, such as
     * #1E88E5, or an IllegalArgumentException is thrown.
     */
    public void initTopLayoutStyle() {
        View layout = findViewById(R.id.header_bar_root);
        if (layout != null) {
            if (!TextUtils.isEmpty(CacheUtil.getInstance().getAppData("top-backgroud-color"))) {
                layout.setBackgroundColor(Color.parseColor(CacheUtil.getInstance().getAppData("top-backgroud-color")));
            }
        }
        if (!TextUtils.isEmpty(CacheUtil.getInstance().getAppData("top-text-color"))) {
            int textColor = Color.parseColor(CacheUtil.getInstance().getAppData("top-text-color"));
            //后退
            TextView mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
            if (mBackTv != null) {

                mBackTv.setTextColor(textColor);

            }
            //删除
            TextView mCloseTv = (TextView) findViewById(R.id.header_bar_tv_close);
            if (mCloseTv != null) {
                mCloseTv.setTextColor(textColor);
            }

            // 标题
            TextView mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
            if (mTitleTv != null) {
                mTitleTv.setTextColor(textColor);
            }
            // 第一个更多
            TextView mMoreTv = (TextView) findViewById(R.id.header_bar_tv_more);
            if (mMoreTv != null) {
                mMoreTv.setTextColor(textColor);
            }
            // 第二个更多
            TextView mMoreTv2 = (TextView) findViewById(R.id.header_bar_tv_more2);
            if (mMoreTv2 != null) {
                mMoreTv2.setTextColor(textColor);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Cancels any progress dialog held by the DialogUtil singleton before teardown, so it does
        // not outlive this activity's window.
        DialogUtil.getInstance().cancelProgressDialog();
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    private void handleSessionNotFound() {
        // On API 16 and up, it opens the login activity (if its class loads) with CLEAR_TOP and
        // SINGLE_TOP, then finishAffinity closes this activity and those below it with the same
        // affinity. Older versions instead launch the home intent with a finish extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Class<? extends Activity> activity = getLoginActivity();
            if (activity != null) {
                Intent intent = new Intent(this, activity);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
            finishAffinity();
        } else {
            Intent intent = getHomeActivityIntent();
            intent.putExtra("finish", true);
            startActivity(intent);
        }
    }

    private Class<? extends Activity> getLoginActivity() {
        // The class is loaded by name at runtime; if it cannot be found, this returns null and the
        // caller only runs finishAffinity.
        Class<? extends Activity> loginClass = null;
        try {
            loginClass = (Class<? extends Activity>) Class.forName("com.renrirex.commerceonline.login.activity.GTXLoginActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return loginClass;
    }

    /**
     * 中台启动activity intent
     */
    public Intent getHomeActivityIntent() {
        // Builds an intent for a main activity loaded by name, using CLEAR_TOP and SINGLE_TOP so
        // an existing instance is brought forward rather than stacked again. It returns null when
        // the class cannot be found.
        Intent intent = null;
        try {
            Class<?> clazz = (Class<?>) Class.forName("com.renlemex.common.MainActivity");
            intent = new Intent(BaseActivity.this, clazz);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.e("====BaseActivity====", e.getMessage());
        }
        return intent;
    }

    public void setOnBack(OnBack onBack) {
    }

    /**
     * 点在输入框以外时收起软键盘；bypassedView 上的点击（如按住说话按钮）除外
     */
    private View bypassedView;

    /**
     * Only one view can be exempt at a time; passing null removes the exemption.
     */
    public void setBypassedView(View bypassedView) {
        this.bypassedView = bypassedView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a drag that starts inside the field and ends outside
        // does not hide the keyboard. The event is always passed on afterwards, so the touched
        // view still receives the tap.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            if (focus instanceof EditText && !isInside(focus, ev) && (bypassedView == null || !isInside(bypassedView, ev))) {
                com.velnevik.renlemex.utils.SoftInputUtil.hideSoftInputMode(this, focus);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds, edges included. For
     * example, a 50x40 view at (100, 200) contains raw x from 100 to 150 and raw y from 200 to
     * 240, whichever view the event was delivered to.
     */
    private static boolean isInside(View view, MotionEvent ev) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return ev.getRawX() >= location[0] && ev.getRawX() <= location[0] + view.getWidth()
                && ev.getRawY() >= location[1] && ev.getRawY() <= location[1] + view.getHeight();
    }

    /**
     * 设置为沉浸式,只支持android 5.0 以上
     */
    public void setNavBar() {
        // Does nothing below API 21. The status bar defaults to the top_layout_background resource
        // color. A cached top color replaces it only when the string is exactly 7 characters long
        // (the #RRGGBB form), so #AARRGGBB or named colors fall back to the resource.
        int SDK_INT = Build.VERSION.SDK_INT;
        try {
            if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                boolean shen = false;
                int colorResId = getResources().getColor(R.color.top_layout_background);
                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                String topColor = CacheUtil.getInstance().getAppData("top-backgroud-color");
                if (!TextUtils.isEmpty(topColor) && topColor.length() == 7) {
                    colorResId = Color.parseColor(CacheUtil.getInstance().getAppData("top-backgroud-color"));
                    //单独处理下白色
                    boolean shenRGB = BitmapUtil.isShenRGB(topColor);
                    // When BitmapUtil.isShenRGB returns true for the color, dark icons are
                    // requested via SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, and shen carries that choice
                    // to the vendor calls below.
                    if (shenRGB) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        shen = true;
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // LAYOUT_FULLSCREEN is set in every branch, so content lays out beneath the
                    // status bar whichever color is chosen.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }

                window.setStatusBarColor(colorResId);
                String model = Build.MODEL;
                // Vendor handling is chosen from the model string. indexOf("Note") > 0 needs
                // "Note" after the first character, so "X Note 8" matches but "Note 8" does not.
                if (model.indexOf("MIUI") > -1 || model.indexOf("Note") > 0) {
                    setMiuiStatusBarDarkMode(this, shen);
                }
                if (model.indexOf("Flyme") > -1) {
                    setMeizuStatusBarDarkIcon(this, shen);
                }
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a vendor flag constant by reflection and passes it as the mask to the window's
     * setExtraFlags. The flag as the value turns dark mode on, and 0 turns it off. Any reflection
     * failure, for example on a device without these classes, is caught and returns false;
     * otherwise it returns true.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        boolean result = true;
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }


    /**
     * Reads a vendor bit and the vendor flag field of the window's layout params by reflection,
     * then sets or clears that bit. For example, value 0b0100 with bit 0b0001 becomes 0b0101 when
     * dark and stays 0b0100 otherwise. It returns true only when every step succeeds; a null
     * activity or any exception returns false without logging.
     */
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writes the edited params back to the window so the changed field is applied.
                activity.getWindow().setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 设置titlebar的名称
     *
     * @param title
     */
    protected void setTitle(String title) {
        // Overloads Activity.setTitle(CharSequence) for String arguments and writes to the header
        // title view instead. It does nothing when the layout lacks that view.
        if (findViewById(R.id.header_bar_tv_title) != null) {
            ((TextView) findViewById(R.id.header_bar_tv_title)).setText(title);
        }
    }


    protected void showBackButton() {
        // Call after setContentView; before that the lookup finds nothing and the button is
        // neither shown nor given its finish() click handler.
        View back = findViewById(R.id.header_bar_tv_back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

}
