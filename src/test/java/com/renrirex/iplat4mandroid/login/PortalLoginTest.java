/*
 * Logs in on the login screen and checks the outcome: loginWith resets and recreates the EI
 * service, fills account and password, clicks login, then runs the main looper while the progress
 * dialog shows. A right password starts the portal and records the user; a wrong one starts
 * nothing and shows an alert. The calendar test also registers PhoneCalendar under the calendar
 * authority and replaces the agent's HTTP layer. It then runs two sync cycles and counts the
 * events inserted.
 */
package com.renrirex.iplat4mandroid.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.iplat4mandroid.calendarsync.CalendarSync;
import com.renrirex.iplat4mandroid.core.ei.agent.EiHttpAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The iPlat4M login screen: LoginFragment and LoginManager log in through the EI service agent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalLoginTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private Login loginWith(String user, String password) throws InterruptedException {
        EiService.setEiService(null); // a fresh service and agent: no session key from an earlier login
        // The service is created before the login screen, so a fresh instance is there when the
        // screen logs in.
        Robolectric.buildService(EiService.class).create();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_account)).setText(user);
        ((EditText) login.findViewById(R.id.login_edit_pwd)).setText(password);
        login.findViewById(R.id.login_btn_login).performClick();
        // The latest alert dialog just after the click is taken as the login progress dialog.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        // At most 100 rounds of 100 ms, about 10 s; the loop ends at once when the dialog is gone
        // or none was shown.
        for (int i = 0; i < 100 && progress != null && progress.isShowing(); i++) {
            Thread.sleep(100);
            // Running posted main-thread work lets the login response be handled and the dialog
            // dismissed.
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
        // A refused login starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("密码错误,请重新输入!", shadowOf(dialog).getMessage().toString());
    }

    /** The phone's calendar: keeps the events inserted into it. */
    public static class PhoneCalendar extends ContentProvider {
        /**
         * Read directly by the test; events are kept in insertion order.
         */
        final List<ContentValues> events = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Only inserts matter to these tests; every other call answers null or 0.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts whose path ends in /events are kept; any other insert is answered but
            // not stored.
            if (uri.getPath().endsWith("/events")) {
                events.add(values);
            }
            // The returned id is the count after adding, so the first event gets id 1; an insert
            // that is not kept reuses the current count.
            return ContentUris.withAppendedId(uri, events.size());
        }
    }

    @Test
    public void calendarSyncInsertsAnEventOnceAcrossCycles() throws Exception {
        Login login = loginWith("test01", "123456");
        // Registered under the calendar authority, so inserts into the phone's calendar land here.
        PhoneCalendar calendar = Robolectric.setupContentProvider(PhoneCalendar.class, "com.android.calendar");
        // the calendar service answers the events updated since the time asked: one, updated an hour ago
        final String updated = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss.SSSSSS").format(new Date(System.currentTimeMillis() - 3600000));
        // Replacing the agent's HTTP layer answers every post here, with no network.
        EiService.getEiService().getAgent().httpAgent = new EiHttpAgent() {
            @Override
            public byte[] doPost(Object info) {
                // The key is read with its trailing space as it stands. The row is returned only
                // when the event's update time is at or after the time asked: asked two hours ago
                // gives the row, asked now gives an empty list.
                String rows = updated.compareTo(((EiInfo) info).getString("lastUpdateTime ")) >= 0
                        ? "[[\"周例会\", \"\", \"三楼\", \"2026-12-21 09:00:00\", \"2026-12-21 10:00:00\", \"0\"]]" : "[]";
                // Status 1 with a result block whose column names follow the order of the row
                // values.
                return ("{\"status\": 1, \"blocks\": {\"result\": {\"meta\": {\"columns\": [{\"name\": \"title\"}, "
                        + "{\"name\": \"description\"}, {\"name\": \"eventLocation\"}, {\"name\": \"dtstart\"}, "
                        + "{\"name\": \"dtend\"}, {\"name\": \"isfull\"}]}, \"rows\": " + rows + "}}}").getBytes();
            }
        };
        CalendarSync sync = new CalendarSync(login);
        // Both cycles are run directly rather than waiting for the loop's timer.
        sync.callServiceSync(); // the loop's first cycle
        sync.callServiceSync(); // and its next, 30 seconds later
        // Runs any main-thread work the cycles posted before the events are counted.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one insert, however many cycles saw the event.
        assertEquals(1, calendar.events.size());
    }
}
