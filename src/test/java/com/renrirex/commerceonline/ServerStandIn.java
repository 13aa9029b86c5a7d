package com.renrirex.commerceonline;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.dbService.DBService;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: makes sure that the servers' stand-in (stubs/server) runs, for the tests of screens that call the
 * servers: {@code @ClassRule public static ServerStandIn server = new ServerStandIn();}. When nothing listens on
 * its port yet, it starts {@code java stubs/server/Server.java 8089 80} in the project folder (log:
 * /tmp/app-server.log) and stops it when the test JVM ends. The app's addresses reach it through the JVM setting
 * in surefire's argLine (README, "The servers' stand-in"). Its static methods are the tests' shared steps: wait for
 * answers, reseed a data file, log a user in, open the started screen, find or tap a list's row, find a view by its text,
 * type in a field, pick a time; {@link #answered} waits until no answer is on its way. Its per-test rule {@link #alone}
 * keeps what earlier tests left (late answers, screens, dialogs, the local database helper) out of a test.
 */
public class ServerStandIn extends ExternalResource {

    public static final int PORT = 8089;

    private static Process process;

    @Override
    protected void before() throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (listening()) {
            return;
        }
        File tmp = new File(System.getProperty("java.io.tmpdir"));
        File hosts = new File(tmp, "app-server-hosts");
        hosts.delete();
        process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/Server.java", String.valueOf(PORT), "80")
                .directory(new File(System.getProperty("user.dir")))
                .redirectErrorStream(true)
                .redirectOutput(new File(tmp, "app-server.log"))
                .start();
        final Process started = process;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        for (int i = 0; i < 150 && !(listening() && hosts.exists()); i++) {
            Thread.sleep(200);
        }
    }

    /**
     * Per test ({@code @Rule public final TestRule alone = ServerStandIn.alone();}): nothing of an earlier test reaches
     * this one. Before it, once the answers that earlier tests' screens still waited for have come, what they posted to
     * the main looper is dropped (as Robolectric drops what is left at a test's end) and what they left is cleared: the
     * screens they started, their dialogs and toasts, and the local database helper, which names the last test's app
     * folder. After it, its own screens' answers come before the next test starts.
     */
    public static TestRule alone() {
        return new ExternalResource() {
            @Override
            protected void before() throws Exception {
                quietFor(30);
                ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).reset();
                if (Location_DBHelper.getDBHelper() != null) {
                    DBService.closeDB();
                }
                shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
                shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
                ShadowDialog.reset();
                ShadowAlertDialog.reset();
                ShadowToast.reset();
            }

            @Override
            protected void after() {
                quietFor(30);
            }
        };
    }

    /** Waits until no other thread runs the app's code, {@code seconds} at most; true when none does. */
    private static boolean quietFor(int seconds) {
        for (int i = 0; i < seconds * 10 && !quiet(); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return quiet();
    }

    /**
     * Runs the main looper until no other thread runs the app's code (an HTTP client's, the app's own, or a socket read
     * under them) before and after a run, 30 s at most: the answers on their way have come and are handled.
     */
    public static void answered() throws InterruptedException {
        for (int i = 0; i < 300 && !(quiet() && idled() && quiet()); i++) {
            nap();
        }
    }

    private static boolean idled() {
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static boolean quiet() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE
                    && runsTheApp(thread.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean runsTheApp(StackTraceElement[] stack) {
        for (StackTraceElement frame : stack) {
            if (frame.getClassName().matches("(com\\.(renrirex|velnevik|renlemex|fendaria|bigkoo|loopj)|okhttp3|org\\.ksoap2"
                    + "|org\\.apache\\.http)\\..*")) {
                return true;
            }
        }
        return false;
    }

    /** Runs the main looper until {@code done} holds (answers from the stand-in come on other threads), 30 s at most. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            nap();
        }
    }

    /**
     * Waits 100 ms, running what comes to the main looper as soon as it comes: loopj 1.4.4 holds a screen's answer
     * handler only weakly, so an answer left waiting in the queue could be lost to a garbage collection.
     */
    private static void nap() {
        long end = System.currentTimeMillis() + 100;
        for (long left = 100; left > 0; left = end - System.currentTimeMillis()) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(left);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** {@link #settle}, then fails unless {@code done} holds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        settle(done);
        assertTrue(done.getAsBoolean());
    }

    /** Makes the stand-in read the seed records of its data file (stubs/server/data/NAME) again. */
    public static void reseed(String dataFile) {
        new File("stubs/server/data", dataFile).setLastModified(System.currentTimeMillis());
    }

    /**
     * Logs a user in as the start and login screens leave it for the screen under test: the servers' addresses
     * (sysconfig), and in the "loginInfo" preferences each key with the value after it
     * ({@code login("segNo", "00166", "username", "test01")}). Returns the application.
     */
    public static Context login(String... keysAndValues) {
        Context app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        SharedPreferences.Editor prefs = app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            prefs.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        prefs.commit();
        return app;
    }

    /** The screen that {@code from} started last, checked to be a {@code type}, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the list screen and waits for {@code rows} rows or more in its list view {@code list}. */
    public static ListView listOf(Class<? extends Activity> screen, int list, int rows) throws InterruptedException {
        ListView listView = Robolectric.buildActivity(screen).setup().get().findViewById(list);
        settle(() -> listView.getAdapter().getCount() >= rows);
        return listView;
    }

    /** The position of the list's first row whose {@code key} is {@code value}; -1: none. */
    @SuppressWarnings("unchecked")
    public static <T> int rowOf(ListView list, Function<T, String> key, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (value.equals(key.apply((T) list.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Starts the list screen, waits for two rows or more in its list view {@code list}, taps the row whose id is
     * {@code rowId} (checking that its status is {@code rowStatus}) and returns the intent that the tap starts.
     */
    @SuppressWarnings("unchecked")
    public static <T> Intent tapRow(Class<? extends Activity> screen, int list, Function<T, String> id,
            Function<T, String> status, String rowId, String rowStatus) throws InterruptedException {
        ListView listView = listOf(screen, list, 2);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            T row = (T) listView.getAdapter().getItem(i);
            if (rowId.equals(id.apply(row))) {
                assertEquals(rowStatus, status.apply(row));
                listView.performItemClick(null, i, i);
            }
        }
        return shadowOf((Activity) listView.getContext()).getNextStartedActivity();
    }

    /** The view under {@code view} (a screen's or a dialog's) whose text starts with {@code start}; null: none. */
    public static View withText(View view, String start) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(start)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), start);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types {@code text} into the screen's field as a user does (a tap focuses it); fails unless it takes typing. */
    public static void type(Activity screen, int field, String text) {
        View view = screen.findViewById(field);
        assertTrue("no field to type in: " + view, view != null && view.isEnabled() && view.onCheckIsTextEditor());
        view.requestFocus();
        ((TextView) view).setText(text);
    }

    /** Clicks the screen's time field and picks {@code time} in the time picker that it opens. */
    public static void pickTime(Activity screen, int field, Date time) {
        screen.findViewById(field).performClick();
        TimePickerView picker = (TimePickerView) ShadowDialog.getLatestDialog();
        picker.setTime(time);
        picker.findViewById(R.id.btnSubmit).performClick();
    }

    /** {@link #pickTime(Activity, int, Date)} of a time written "yyyy-MM-dd" or "yyyy-MM-dd HH:mm". */
    public static void pickTime(Activity screen, int field, String time) throws ParseException {
        pickTime(screen, field, new SimpleDateFormat(time.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd").parse(time));
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", PORT), 500);
            return true;
        } catch (IOException notYet) {
            return false;
        }
    }
}
