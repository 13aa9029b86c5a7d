package com.renrirex.commerceonline.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.renrirex.commerceonline.splash.StartActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher's StartActivity leads to the login screen, which refuses empty input. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void launcherOpensTheLoginScreenThroughItsAction() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(start).getNextStartedActivity();
        }
        assertNotNull("the start screen goes on", next);
        ResolveInfo login = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(GTXLoginActivity.class.getName(), login.activityInfo.name);
    }

    @Test
    public void loginRefusesAnEmptyUserNameAndAnEmptyPassword() {
        GTXLoginActivity login = Robolectric.buildActivity(GTXLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("test01");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
    }
}
