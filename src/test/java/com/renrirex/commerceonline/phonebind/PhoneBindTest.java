/*
 * Exercises binding this phone to the logged-in user: asking for a code, entering it, and the
 * bound-device list that results. It also covers the refusals for an empty or unregistered number
 * and the bind-limit case. Each scenario goes through open, which reseeds 12.json, logs in with
 * the given mobile and writes the bind_limit flag into the loginInfo preferences. The flag is
 * written before the screen is built, because the screen acts on it during setup. Server replies
 * are awaited with waitFor on a visible effect, such as a disabled button, a toast or a filled
 * adapter, before asserting.
 */
package com.renrirex.commerceonline.phonebind;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;
import com.renrirex.commerceonline.phonebind.view.PhoneBindActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Binding this phone to the user against the server stand-in (stubs/server, data/12.json). */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {

    /**
     * A single server instance is shared by all tests in the class.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private static PhoneBindActivity open(String mobile) {
        return open(mobile, false);
    }

    private static PhoneBindActivity open(String mobile, boolean atLimit) {
        ServerStandIn.reseed("12.json");
        // login returns a Context, and its loginInfo preferences get bind_limit. commit writes the
        // flag synchronously, so the screen built on the next line sees it.
        ServerStandIn.login("username", "test01", "name", "测试用户", "mobile", mobile)
                .getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putBoolean("bind_limit", atLimit).commit();
        PhoneBindActivity screen = Robolectric.buildActivity(PhoneBindActivity.class).setup().get();
        // Runs the work the screen posted to the main looper during setup, before any view is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theCodeSentToThePhoneBindsItAndTheBoundListShowsIt() throws Exception {
        PhoneBindActivity screen = open("13800000000");
        Button obtain = screen.findViewById(R.id.btn_identify_code_obtain);
        Button bind = screen.findViewById(R.id.btn_bind);
        EditText code = screen.findViewById(R.id.et_identify_code);
        obtain.performClick();
        // The obtain button turns disabled once the code has been sent, which is the signal that
        // the request completed.
        waitFor(() -> !obtain.isEnabled());

        // The bind button is enabled only for the code sent to the phone. 135790 leaves it
        // disabled, while 246810 enables it.
        code.setText("135790");
        assertFalse("a wrong code does not bind", bind.isEnabled());
        code.setText("246810");
        assertTrue(bind.isEnabled());
        bind.performClick();

        waitFor(() -> screen.findViewById(R.id.lv_bound) != null
                && ((ListView) screen.findViewById(R.id.lv_bound)).getAdapter() != null);
        ListView bound = screen.findViewById(R.id.lv_bound);
        assertEquals(1, bound.getAdapter().getCount());
        // The bound entry's OS is "Android " followed by the running release, which is what the
        // screen records for this device.
        assertEquals("Android " + android.os.Build.VERSION.RELEASE,
                ((PhoneInfo) bound.getAdapter().getItem(0)).getOs());
    }

    /** A user whose phone the login reply calls unbound is sent from the login to the binding (a bound one goes home: StartFlowTest). */
    @Test
    public void theLoginOfAnUnboundUserLeadsToTheBinding() throws Exception {
        ServerStandIn.reseed("12.json");
        // Loads the system config into ConstantData from the application before the login screen
        // is built.
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication());
        ActivityController<GTXLoginActivity> screenOfLogin = Robolectric.buildActivity(GTXLoginActivity.class).setup();
        GTXLoginActivity login = screenOfLogin.get();
        // Pops every activity the login screen started during setup. After this, the next started
        // activity is the one caused by the login click.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // what the login screen started on its own
        }
        ((EditText) login.findViewById(R.id.et_username)).setText("bind12");
        ((EditText) login.findViewById(R.id.et_password)).setText("121212");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The login screen finishes itself after starting the binding screen. Driving it through
        // pause, stop and destroy matches that lifecycle.
        screenOfLogin.pause().stop().destroy(); // it finished itself
        PhoneBindActivity screen = next(login, PhoneBindActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The binding screen shows the user id that was typed into the login.
        assertEquals("bind12", ((TextView) screen.findViewById(R.id.tv_userid)).getText().toString());
        assertFalse("no code yet", screen.findViewById(R.id.btn_bind).isEnabled());
    }

    @Test
    public void noCodeIsSentToAMissingOrUnknownNumber() throws Exception {
        // An empty mobile is refused on the screen itself, so its toast is checked at once. The
        // unregistered number below needs the server's reply, so it is awaited.
        open("").findViewById(R.id.btn_identify_code_obtain).performClick();
        assertEquals("无效手机号码,请登录ehr修改", ShadowToast.getTextOfLatestToast());

        Button obtain = open("13999999999").findViewById(R.id.btn_identify_code_obtain);
        obtain.performClick();
        waitFor(() -> "手机号码未登记".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the obtain button stays enabled, so another code can still be asked
        // for.
        assertTrue(obtain.isEnabled());
    }

    @Test
    public void atTheLimitTheBoundDevicesShowAndMoreCanBeAskedFor() throws Exception {
        PhoneBindActivity screen = open("13800000000", true);
        // With bind_limit set, the limit toast is already shown during setup, before any click.
        assertEquals("您的设备绑定已达上限，请先替绑或者申请绑定更多", ShadowToast.getTextOfLatestToast());
        // At the limit the gesture login button is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_gesture_login).getVisibility());
        waitFor(() -> ((ListView) screen.findViewById(R.id.lv_bound)).getAdapter() != null); // the bound devices loaded
        // Binding more is requested only after the bound devices have loaded into the list.
        screen.findViewById(R.id.tv_bind_more).performClick();
        waitFor(() -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));
    }
}
