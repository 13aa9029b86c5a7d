package com.renrirex.commerceonline.start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.splash.StartActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * A user's walk by touch on a phone of 360 by 740 dp, from the launcher: the login screen, the home page with its
 * question and its activity's picture, each bottom tab, the business approvals and one kind of them. On each screen every shown control has a
 * size, lies on the screen (or in what scrolls) and is what a finger at its middle reaches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneWalkTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void eachControlOnTheWayFromTheStartHasASizeOnTheScreenAndTakesATouch() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Activity login = next(start);
        ((EditText) login.findViewById(R.id.et_username)).setText("test01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        Activity home = next(login, login.findViewById(R.id.btn_login));
        // the first login asks whether to push the approvals
        ServerStandIn.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("the push question", ask);
        tap(ask.getWindow().getDecorView(), ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        View popup = home.findViewById(R.id.out); // the home shows a new activity's picture over itself once, till it is closed
        ServerStandIn.settle(popup::isShown);
        tap(home.getWindow().getDecorView(), popup, home.findViewById(R.id.rl_images)); // what it covers waits
        assertTrue("the activity's picture is closed", !popup.isShown());
        for (String tab : new String[] {"消息", "通讯录", "工作圈", "客户", "应用", "首页"}) {
            tap(home.getWindow().getDecorView(), ServerStandIn.withText(home.findViewById(R.id.main_frame_footer_tab_navigation), tab));
            ServerStandIn.answered();
        }
        Activity approvals = next(home, ServerStandIn.withText(home.getWindow().getDecorView(), "业务审批"));
        ServerStandIn.settle(() -> ServerStandIn.withText(approvals.getWindow().getDecorView(), "现货销售审批") != null);
        View list = next(approvals, ServerStandIn.withText(approvals.getWindow().getDecorView(), "现货销售审批")).getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        check(list, list, false, false);
    }

    /** Taps the control on the screen (checked first), then shows the screen that the tap started. */
    private static Activity next(Activity screen, View control) throws Exception {
        tap(screen.getWindow().getDecorView(), control);
        return next(screen);
    }

    /** Waits for the screen that {@code screen} starts, shows it and lets its answers come. */
    private static Activity next(Activity screen) throws Exception {
        ServerStandIn.settle(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertNotNull(screen.getClass().getSimpleName() + " goes on", intent);
        String type = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity shown = Robolectric.buildActivity(Class.forName(type).asSubclass(Activity.class), intent).setup().get();
        ServerStandIn.answered();
        return shown;
    }

    /** A finger put down and lifted at the middle of the control, after the window's controls are checked. */
    private static void tap(View window, View control) throws InterruptedException {
        tap(window, window, control);
    }

    /** A tap on the control, after the controls of that part of the window (an overlay, or all of it) are checked. */
    private static void tap(View window, View part, View control) throws InterruptedException {
        assertNotNull("a control to tap", control);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame lays out what changed
        check(part, window, false, false);
        Rect place = place(control, window);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, place.exactCenterX(), place.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a list clicks its row once the press has shown
    }

    /** Fails on a shown control of no size, off the window (unless it scrolls there) or under another one at its middle. */
    private static void check(View v, View window, boolean scrollsDown, boolean scrollsAcross) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean blank = v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() == 0;
        if ((v.hasOnClickListeners() || v instanceof EditText) && !blank) {
            String name = name(v);
            assertTrue(name + " has no size", v.getWidth() > 0 && v.getHeight() > 0);
            Rect place = place(v, window);
            boolean across = place.left >= 0 && place.right <= window.getWidth(), down = place.top >= 0 && place.bottom <= window.getHeight();
            assertTrue(name + " is off the screen at " + place.toShortString(), (across || scrollsAcross) && (down || scrollsDown));
            Rect shown = new Rect(); // what its scrolling parents leave in view
            if (across && down && v.getGlobalVisibleRect(shown) && shown.width() == v.getWidth() && shown.height() == v.getHeight()) {
                View reached = StartDriver.hit(window, place.centerX(), place.centerY()); // as a touch is handed down
                if (reached == null || (reached != v && !inside(reached, v))) {
                    fail(name + " is under " + (reached == null ? "nothing that takes a touch" : name(reached)));
                }
            }
        }
        if (v instanceof ViewGroup) {
            boolean lists = v instanceof AbsListView || v.getClass().getName().contains("RecyclerView");
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(((ViewGroup) v).getChildAt(i), window, scrollsDown || lists || v instanceof ScrollView,
                        scrollsAcross || lists || v instanceof HorizontalScrollView || v.getClass().getName().contains("ViewPager"));
            }
        }
    }

    /** The view's place in the window. */
    private static Rect place(View v, View window) {
        int[] at = new int[2], origin = new int[2];
        v.getLocationInWindow(at);
        window.getLocationInWindow(origin);
        return new Rect(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + v.getWidth(), at[1] - origin[1] + v.getHeight());
    }

    private static boolean inside(View v, View parent) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == parent) return true;
        }
        return false;
    }

    private static String name(View v) {
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        return v.getClass().getSimpleName() + (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "") + text
                + " on " + v.getContext().getClass().getSimpleName();
    }
}
