package com.renrirex.iplat4mandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.ui.view.PortalActivity;
import com.renrirex.iplat4mandroid.ui.view.login.Login;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The iPlat4M login screen: LoginFragment and LoginManager log in through the EI service agent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalLoginTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Login loginWith(String user, String password) throws InterruptedException {
        EiService.setEiService(null); // a fresh service and agent: no session key from an earlier login
        Robolectric.buildService(EiService.class).create();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 100 && progress != null && progress.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return login;
    }

    @Test
    public void rightPasswordOpensThePortal() throws Exception {
        Login login = loginWith("test01", "123456");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull("the portal opens", next);
        assertEquals(PortalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("test01", UserSession.getUserSession().getUserId());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Login login = loginWith("test01", "wrong");
        assertNull(shadowOf(login).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("密码错误,请重新输入!", shadowOf(dialog).getMessage().toString());
    }
}
