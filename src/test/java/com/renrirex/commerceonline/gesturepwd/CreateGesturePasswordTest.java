package com.renrirex.commerceonline.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.gesturepwd.act.CreateGesturePasswordActivity;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternView;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.util.act.GesturePasswordActivity;
import com.renlemex.common.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Setting a gesture password: drawn twice with four dots or more, saved on the server, then kept for the unlock. */
@RunWith(RobolectricTestRunner.class)
public class CreateGesturePasswordTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** drags a finger over the dots (0..8, row by row) */
    private static void draw(LockPatternView view, int... dots) {
        // The view is split into a 3x3 grid, and each touch lands at the centre of its cell. A
        // dot's column is dot % 3 and its row is dot / 3, so dot 5 lands at x = 2.5w, y = 1.5h.
        float w = view.getWidth() / 3f, h = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = w * (dots[i] % 3 + 0.5f), y = h * (dots[i] / 3 + 0.5f);
            // The first point presses down and every later one moves, each a millisecond later, so
            // the view receives one continuous drag.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
            // An up event at the last point closes the gesture.
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    @Test
    public void patternIsCheckedTwiceThenSavedForTheUser() throws Exception {
        Context app = ServerStandIn.login("username", "test01");
        // The database and the gesture table are readied before the screen is built.
        Location_DBHelper.openDatabase(app, "BAO_COMONLINE_DB");
        GesturePwdDBService.checkTable();

        CreateGesturePasswordActivity screen = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        LockPatternView pattern = (LockPatternView) screen.findViewById(R.id.gesturepwd_create_lockview);
        TextView header = (TextView) screen.findViewById(R.id.gesturepwd_create_text);

        // Three dots are refused as too short; the four-dot draw is then taken as the first
        // pattern.
        draw(pattern, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", header.getText().toString());
        draw(pattern, 0, 1, 2, 5);
        assertEquals("请再次绘制解锁图案", header.getText().toString());
        // A confirming draw with a different last dot is rejected, and the next draw is again
        // taken as the confirmation.
        draw(pattern, 0, 1, 2, 4);
        assertEquals("与上次绘制不一致，请重新绘制", header.getText().toString());
        draw(pattern, 0, 1, 2, 5);
        // Up to 100 rounds of 100 ms, idling the main looper each time, while the save completes
        // and the screen finishes.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("saved, the screen closes", screen.isFinishing());
        // The pattern is stored as its dot indexes in drawing order, so 0, 1, 2, 5 becomes 0125.
        assertEquals("0125", PreferenceUtils.getGesturePwd(app, "test01"));
    }

    @Test
    public void patternSetForAUserUnlocksTheHomeScreenOnTheNextStart() throws Exception {
        // lead01 logs in with a password as well as a user name.
        Context app = ServerStandIn.login("username", "lead01", "pwd", "654321");
        Location_DBHelper.openDatabase(app, "BAO_COMONLINE_DB");
        GesturePwdDBService.checkTable();
        CreateGesturePasswordActivity create = Robolectric.buildActivity(CreateGesturePasswordActivity.class).setup().get();
        LockPatternView pattern = (LockPatternView) create.findViewById(R.id.gesturepwd_create_lockview);
        // Two identical draws, so the pattern is accepted at the confirming draw with no mismatch
        // step.
        draw(pattern, 6, 4, 2, 8);
        draw(pattern, 6, 4, 2, 8);
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("saved, the screen closes", create.isFinishing());

        // the next start: the login opens the home screen, which asks for the gesture password first
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(ConstantData.ACTION_NAVIGATION)).create().get();
        // create() alone is enough for the home screen to start the unlock screen, which is then
        // built from that intent.
        Intent unlock = shadowOf(home).getNextStartedActivity();
        assertEquals(GesturePasswordActivity.class.getName(), unlock.getComponent().getClassName());
        GesturePasswordActivity lock = Robolectric.buildActivity(GesturePasswordActivity.class, unlock).setup().get();
        LockPatternView lockView = (LockPatternView) lock.findViewById(R.id.gesturepwd_unlock_lockview);
        // A wrong pattern is expected to leave four more tries, as the header reports.
        draw(lockView, 0, 1, 2, 5);
        assertEquals("密码错误，还可以再输入4次",
                ((TextView) lock.findViewById(R.id.gesturepwd_unlock_text)).getText().toString());
        draw(lockView, 6, 4, 2, 8);
        for (int i = 0; i < 100 && !lock.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("unlocked, the home screen shows", lock.isFinishing());
        // A right pattern starts nothing new; the unlock screen only finishes.
        assertEquals(null, shadowOf(lock).getNextStartedActivity());

        // a forgotten pattern: cleared here and on the server, and the user logs in again
        GesturePasswordActivity forgot = Robolectric.buildActivity(GesturePasswordActivity.class, unlock).setup().get();
        // A second unlock screen, built from the same intent, takes the forget path; the positive
        // button of its alert confirms it.
        forgot.findViewById(R.id.gesturepwd_unlock_forget).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 100 && !forgot.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the confirm the login action is started, and lead01's stored pattern reads as an
        // empty string.
        assertEquals(ConstantData.ACTION_LOGIN, shadowOf(forgot).getNextStartedActivity().getAction());
        assertEquals("", PreferenceUtils.getGesturePwd(app, "lead01"));
    }
}
