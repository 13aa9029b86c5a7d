/*
 * Checks the end of a message session: after a ServerStandIn login with isCheck false in
 * loginInfo, logoutIC_SSO shows a dialog, the test finds its 确认 button by text and clicks it, and
 * the started Intent must resolve to GTXLoginActivity, which does not finish itself once set up.
 */
package com.velnevik.renlemex.cmp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.velnevik.renlemex.context.ICContext;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The message session ended (the account's password changed): 确认 opens the app's login screen, which stays for a new login. */
@RunWith(RobolectricTestRunner.class)
public class SessionEndedTest {
    /**
     * One server for the whole class, held as a ClassRule around all its tests.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void confirmOpensTheLoginScreen() {
        // what a login without 记住密码 leaves behind
        ServerStandIn.login("username", "test01", "pwd", "123456").getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
                .edit().putBoolean("isCheck", false).commit();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ICContext.getInstance().getMessageController().logoutIC_SSO(screen);
        // The dialog's decor view is searched by button text because no view id is used; a null
        // from button() would fail here with a NullPointerException.
        button((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        // Resolved through the package manager, so the check holds whether the Intent names the
        // class or only an action.
        assertEquals(GTXLoginActivity.class.getName(),
                screen.getPackageManager().resolveActivity(login, 0).activityInfo.name);
        // isFinishing false means the login screen stays open after setup.
        assertFalse(Robolectric.buildActivity(GTXLoginActivity.class, login).setup().get().isFinishing());
    }

    /**
     * Depth-first search for the first Button whose text equals text; a match is returned before
     * later siblings are searched, and null means none in this branch.
     */
    private static View button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            View found = v instanceof Button && text.contentEquals(((Button) v).getText()) ? v
                    : v instanceof ViewGroup ? button((ViewGroup) v, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
