/*
 * Robolectric tests that build screens reached from the home screen, click their controls and
 * check what each one starts, shows, stores or returns. Before every test, the login from
 * ServerStandIn is passed to DBService.checkTmsDB, so each screen finds a signed-in user named
 * "测试用户". Each check reads the screen shadow's next started intent straight after a click, and
 * that call consumes the intent, so intents are read in the order of the clicks. The logout test
 * depends on a fixed order: it seeds preferences, cancels one confirmation dialog, then confirms a
 * second one.
 */
package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.renrirex.commerceonline.more.activity.MyInfoAct;
import com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct;
import com.renrirex.commerceonline.query.InventoryAct;
import com.renrirex.commerceonline.query.ReceivableAct;
import com.renrirex.commerceonline.xtsz.activity.SetPushTimeAct;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;
import com.renrirex.commerceonline.more.activity.AboutBaoXiaoDiAct;
import com.renrirex.commerceonline.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The business tools page, my info and the settings screens, as the home screen opens them. */
@RunWith(RobolectricTestRunner.class)
public class NavigationScreensTest {

    @Before
    public void login() {
        // Runs before every test. The name given here is the one MyInfoAct shows later in its
        // greeting.
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166")); // as the launcher does
    }

    @Test
    public void businessToolsTilesOpenTheirScreens() {
        // setup() takes the activity through create, start, resume and visible, so the tile click
        // listeners are in place before performClick.
        YGB_BusinessToolsAct tools = Robolectric.buildActivity(YGB_BusinessToolsAct.class).setup().get();
        tools.findViewById(R.id.ll_kccx).performClick();
        // getNextStartedActivity removes the intent it returns, so the next click's intent is read
        // fresh below and not confused with this one.
        assertEquals(InventoryAct.class.getName(), shadowOf(tools).getNextStartedActivity().getComponent().getClassName());
        tools.findViewById(R.id.ll_hkcx).performClick();
        Intent receivable = shadowOf(tools).getNextStartedActivity();
        assertEquals(ReceivableAct.class.getName(), receivable.getComponent().getClassName());
        // The receivable tile adds a boolean extra "ywgj" set to true. Reading it with default
        // false makes a missing extra fail the check.
        assertTrue(receivable.getBooleanExtra("ywgj", false));
    }

    @Test
    public void myInfoGreetsTheUserAndSettingsLeadToAbout() {
        MyInfoAct info = Robolectric.buildActivity(MyInfoAct.class).setup().get();
        // The greeting is the login name "测试用户" followed by " ,您好", with a space before the comma.
        assertEquals("测试用户 ,您好", ((TextView) info.findViewById(R.id.tv_username)).getText().toString());

        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        settings.findViewById(R.id.ll_gybrj).performClick();
        assertEquals(AboutBaoXiaoDiAct.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsLogOutOnlyWhenConfirmed() {
        SystemSetActivity settings = Robolectric.buildActivity(SystemSetActivity.class).setup().get();
        // Seeds a saved password and a checked remember flag after the screen is built, so the
        // last check can show that confirming logout clears the password.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
                .putString("pwd", "123456").putBoolean("isCheck", true).commit();
        settings.findViewById(R.id.btn_exitLogin).performClick();
        // Pressing the negative button is the cancel path. Idling the main looper runs any posted
        // work before the test checks that nothing was started and the screen is still open.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.btn_exitLogin).performClick();
        // A new dialog is opened for the second round, and the latest one shown is the one whose
        // positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(settings).getNextStartedActivity();
        // The logout intent is resolved through the package manager instead of reading its
        // component, so the check holds whether the intent names the login screen by class or by
        // action.
        assertEquals(GTXLoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(login, 0).activityInfo.name);
        assertTrue(settings.isFinishing());
        // After logout the password reads as an empty string, not the null default, so the key is
        // overwritten rather than removed.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
                .getString("pwd", null));
    }

    @Test
    public void pushIntervalRefusesZeroAndReturnsTheWheelsChoice() {
        // The "type" extra selects the push-interval mode that the refusal toast refers to, and
        // "minTime" 5 is passed along with it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPushTimeAct.class)
                .putExtra("type", "推送间隔").putExtra("minTime", 5);
        SetPushTimeAct set = Robolectric.buildActivity(SetPushTimeAct.class, intent).setup().get();
        // Pressing OK before turning any wheel gives the toast for a zero interval.
        set.findViewById(R.id.ok_btn).performClick();
        assertEquals("推送间隔不能设为0，请重新设置", ShadowToast.getTextOfLatestToast());

        ((WheelView) set.findViewById(R.id.wv_time2)).setCurrentItem(2);
        ((WheelView) set.findViewById(R.id.wv_time3)).setCurrentItem(30);
        // With wv_time2 at item 2 and wv_time3 at item 30, the result carries hour 2 and minute
        // 30, so each wheel's item index is its value.
        set.findViewById(R.id.ok_btn).performClick();
        assertTrue(set.isFinishing());
        // The extras are read with -1 as the default, so a missing extra cannot pass as a real
        // hour or minute.
        Intent result = shadowOf(set).getResultIntent();
        assertEquals(2, result.getIntExtra("hour", -1));
        assertEquals(30, result.getIntExtra("minute", -1));
    }
}
