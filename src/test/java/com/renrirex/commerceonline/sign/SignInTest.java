/*
 * Tests the sign-in screens under Robolectric, with the location fix set through the system
 * property named by LocationClient.SETTING. A set value gives a latitude, a longitude and a place
 * name; a cleared property gives none. With a fix, a sign is submitted, and the record screen it
 * starts is built from its Intent and checked for today's row at that place. Overtime is clocked
 * from the button that starts OverTimeSignAct. Without a fix, the sign is refused with a toast and
 * no screen starts. ServerStandIn is reseeded from 15.json and logged in before each test, and the
 * property is cleared after each.
 */
package com.renrirex.commerceonline.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Attendance sign-in: at the located place the sign is recorded at the server and the record screen shows it for
 * today (its buttons show their words); overtime is clocked from its button; without a location fix the sign is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Clearing the property after each test keeps one test's fix out of the next;
     * signWithoutALocationIsRefused needs no property set.
     */
    @After
    public void noFix() {
        System.clearProperty(LocationClient.SETTING);
    }

    @Test
    public void signIsRecordedAndShownInTheRecords() throws Exception {
        // The value is latitude, longitude and place name, separated by commas; the same place
        // name is expected on today's record.
        System.setProperty(LocationClient.SETTING, "31.2304,121.4737,上海市黄浦区人民大道200号");
        final SignAct sign = Robolectric.buildActivity(SignAct.class).setup().get();
        // Idling runs the work posted during setup before the buttons are read and pressed.
        shadowOf(Looper.getMainLooper()).idle();
        // The sign-in's buttons show what they do: 上班, 下班, and the sign itself.
        assertEquals("上班", ((TextView) sign.findViewById(R.id.save_btn)).getText().toString());
        assertEquals("下班", ((TextView) sign.findViewById(R.id.comit_btn)).getText().toString());
        assertEquals("签到", ((TextView) sign.findViewById(R.id.submit_btn)).getText().toString());
        sign.findViewById(R.id.submit_btn).performClick();
        // The wait is for the started record screen; the success toast is read only after it
        // appears.
        settle(() -> shadowOf(sign).peekNextStartedActivity() != null);
        assertEquals("签到成功！", ShadowToast.getTextOfLatestToast());
        Intent records = shadowOf(sign).getNextStartedActivity();
        assertEquals(SignrecordAct.class.getName(), records.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(SignrecordAct.class, records).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.lv_sign_record);
        settle(() -> rows.getAdapter().getCount() >= 2);
        SignRecordInfo today = (SignRecordInfo) rows.getAdapter().getItem(0);
        // The expected date is formatted from the clock at run time, so it matches whatever day
        // the test runs on.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), today.getMOBILE_DATE());
        // The test accepts the place in either of the record's two place-name fields.
        assertTrue("上海市黄浦区人民大道200号".equals(today.getSIGN_LOC_NAME1()) || "上海市黄浦区人民大道200号".equals(today.getSIGN_LOC_NAME2()));
        // Today's row is expected first, ahead of the seeded 2026-12-01 row.
        assertEquals("2026-12-01", ((SignRecordInfo) rows.getAdapter().getItem(1)).getMOBILE_DATE());
    }

    @Test
    public void overtimeIsClockedFromTheSignScreen() throws Exception {
        System.setProperty(LocationClient.SETTING, "31.2304,121.4737,上海市黄浦区人民大道200号");
        SignAct sign = Robolectric.buildActivity(SignAct.class).setup().get();
        // The overtime screen is built from the Intent the button started, not reached by a real
        // start.
        sign.findViewById(R.id.attendance_sign_btn).performClick();
        Intent overtime = shadowOf(sign).getNextStartedActivity();
        OverTimeSignAct clock = Robolectric.buildActivity(OverTimeSignAct.class, overtime).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // comit_btn is pressed before submit_btn, and the success toast is only expected after
        // both.
        clock.findViewById(R.id.comit_btn).performClick();
        clock.findViewById(R.id.submit_btn).performClick();
        settle(() -> "加班签到成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("加班签到成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signWithoutALocationIsRefused() {
        // No property is set here, so the screen has no fix when the sign is pressed.
        SignAct sign = Robolectric.buildActivity(SignAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        sign.findViewById(R.id.submit_btn).performClick();
        assertEquals("没有定位到您的信息 请重新获取定位！", ShadowToast.getTextOfLatestToast());
        // A refused sign must not start the record screen.
        assertEquals(null, shadowOf(sign).getNextStartedActivity());
    }
}
