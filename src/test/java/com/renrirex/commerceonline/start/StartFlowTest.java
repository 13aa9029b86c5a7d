/*
 * Robolectric tests that walk the app from its launcher screen through login to the home screen,
 * against the ServerStandIn class rule that answers the app's requests. Most tests go through the
 * shared login helper, which builds a new login screen, types a user and password, clicks login
 * and then polls the main looper. The helper returns the intent of the screen that the login
 * started, or null when a toast came first. Before each test the app's system config is loaded,
 * and the application's queues of started activities, started services and toasts are read and
 * emptied as each test goes.
 */
package com.renrirex.commerceonline.start;

import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.splash.StartActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renlemex.common.MainActivity;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.Constants;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The start: the launcher's StartActivity leads to the login screen, which lets the stand-in's users in and refuses others. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Rule
    public final TestRule alone = ServerStandIn.alone();

    @Test
    public void launcherOpensTheLoginScreenThroughItsAction() throws Exception {
        // ACTION_MAIN with CATEGORY_LAUNCHER, limited to this app's package, is what a phone's
        // home screen resolves, so the match found is the manifest's launcher activity.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(StartActivity.class.getName(), launcher.activityInfo.name);
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // its thread makes the local database's tables first (seconds on a busy machine), then waits out the splash
        ServerStandIn.settle(() -> shadowOf(start).peekNextStartedActivity() != null);
        // The peek in the line above only looks at the queued intent; this call takes it off the
        // queue.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertNotNull("the start screen goes on", next);
        // The intent is resolved through the package manager rather than read from its component,
        // so the check also holds when the start screen names its next screen only by an action.
        ResolveInfo login = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(GTXLoginActivity.class.getName(), login.activityInfo.name);
    }

    @Before
    public void loadTheStartsConfig() {
        // The tests below build GTXLoginActivity directly, without going through StartActivity, so
        // the config that StartActivity would load is loaded here.
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication()); // as StartActivity does
    }

    /** Types a user and password into a new login screen, clicks login and waits for the next screen or a message. */
    private static Intent login(String user, String password) throws Exception {
        ActivityController<GTXLoginActivity> screen = Robolectric.buildActivity(GTXLoginActivity.class).setup();
        GTXLoginActivity login = screen.get();
        // Intents started earlier are taken off the queue, so the polling below sees only what
        // this click starts.
        while (shadowOf(login).getNextStartedActivity() != null) {
            // what earlier screens started
        }
        // Toasts are reset so that the polling loop stops only on a message from this attempt.
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        // The reply comes back on another thread, so each round sleeps for real and then runs what
        // was posted to the main looper. It gives up after 100 rounds of 100 ms (10 s) and returns
        // null on a toast or on that timeout.
        for (int i = 0; i < 100 && next == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(login).getNextStartedActivity();
        }
        ServerStandIn.answered(); // its other answers, before it goes
        // The screen is closed once its answers have arrived, so it is not left alive when the
        // next call builds another one.
        screen.pause().stop().destroy();
        return next;
    }

    /** The view that shows a text, on the home page: a tile's label. */
    private static View label(View v, String text) {
        // The search is depth first in child order and returns the first exact match.
        // contentEquals does not trim, so the text must match without surrounding spaces.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = label(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void usersOfTheServerReachHomeAndAWrongPasswordOrUnknownUserIsRefused() throws Exception {
        ServerStandIn.reseed("01.json"); // the stand-in's seeds again
        // Each row holds a user ID, that user's password and the name the home page shows for
        // them.
        for (String[] user : new String[][] {{"test01", "123456", "测试用户"}, {"lead01", "654321", "审批领导"}}) {
            Intent next = login(user[0], user[1]);
            assertNotNull(user[0] + " gets in, not: " + ShadowToast.getTextOfLatestToast(), next);
            ResolveInfo screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            assertEquals(MainActivity.class.getName(), screen.activityInfo.name);
            // A successful login stores the user's ID, and the ID read back here must be the one
            // typed.
            assertEquals(user[0], Utils.getUserId(RuntimeEnvironment.getApplication()));
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, next).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(user[2], ((TextView) home.get().findViewById(R.id.tv_user_name)).getText().toString());
            AlertDialog ask = null; // the first login asks whether to push the approvals; yes is kept on the server
            // The dialog is looked for in rounds of 100 ms, up to 200 rounds; the loop stops once
            // a dialog is showing.
            for (int i = 0; i < 200 && (ask == null || !ask.isShowing()); i++) { // up to 20 s: the home page asks after its background requests
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                ask = ShadowAlertDialog.getLatestAlertDialog();
            }
            assertEquals(home.get().getString(R.string.whether_to_receive_business_approval_message_push),
                    shadowOf(ask).getMessage().toString());
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The push flag is polled for up to 5 s until it contains the user. The check after it
            // needs the user as the last part, after an underscore: for the second row the flag
            // must end in "_lead01".
            for (int i = 0; i < 50 && !SysSetTimeSet_Processing.get_ywsp_push_String_Flg(home.get()).contains(user[0]); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(SysSetTimeSet_Processing.get_ywsp_push_String_Flg(home.get()).endsWith("_" + user[0]));
            View tile = label(home.get().getWindow().getDecorView(), home.get().getString(R.string.user_visits));
            ((View) tile.getParent()).performClick();
            // Running the looper for one second also lets delayed posts run, such as a start that
            // the click schedules.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(CustomerVisitActivity.class.getName(),
                    shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
            ServerStandIn.answered(); // the home page's answers, before it goes: it can't take them after
            home.pause().stop().destroy();
        }
        // a refused login's message: among the toasts (an earlier home's late answer may toast too)
        assertNull(login("test01", "654321"));
        // waitFor keeps checking whether this message was ever shown, not only the latest toast,
        // because a late answer to an earlier home page may toast after it.
        waitFor(() -> ShadowToast.showedToast("用户名或密码错误."));
        assertNull(login("nobody01", "123456"));
        waitFor(() -> ShadowToast.showedToast("账号不存在"));
    }

    /**
     * The home screen, the lock service that the login starts and a chat take their actions as receivers that are not
     * exported: only this app's own broadcasts reach them, not another app's.
     */
    @Test
    public void homeLockServiceAndChatReceiversAreNotExported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = login("test01", "123456");
        Intent lock;
        // Services that the login started before LockService are taken off the queue and skipped.
        // The LockService intent that is found is then used to build the service, so that the
        // service registers its receivers.
        while (!LockService.class.getName().equals((lock = shadowOf(app).getNextStartedService()).getComponent().getClassName())) {
            // the login's other services
        }
        // Each row holds the object that registers the receivers, followed by each action that one
        // of its receivers must take.
        Object[][] registered = {
                {Robolectric.buildActivity(MainActivity.class, next).setup().get(), Constants.CUSTOM_DIALOG_RECEIVER_ACTION, "ygb_message"},
                {Robolectric.buildService(LockService.class, lock).create().get(), "notification_action_ygb"},
                {Robolectric.buildActivity(ChatActivity.class, new Intent(app, ChatActivity.class).putExtra("chatId", "c1")
                        .putExtra("isChatRoomExist", true)).setup().get(), Constants.getCloseChatReceiverAction(app),
                        Constants.getClearMessageAction(app), Constants.getSendExpandMessageAction(app)}};
        for (Object[] by : registered) {
            for (int i = 1; i < by.length; i++) {
                Integer flags = null;
                for (ShadowApplication.Wrapper r : shadowOf(app).getRegisteredReceivers()) {
                    // The shadow records the context that registered each receiver, which is the
                    // base context of the activity or service, so the rows are matched by their
                    // base context. When several receivers match, the flags of the last one are
                    // kept.
                    if (r.context == ((ContextWrapper) by[0]).getBaseContext() && r.intentFilter.hasAction((String) by[i])) {
                        flags = r.flags;
                    }
                }
                assertNotNull(by[i] + " is registered", flags);
                // Only the RECEIVER_NOT_EXPORTED bit is compared; any other flags set in the
                // registration do not matter.
                assertEquals(by[i] + " is not exported", Context.RECEIVER_NOT_EXPORTED, flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
    }

    @Test
    public void loginOfAReportsSegmentStartsTheReportsBackgroundLoad() throws Exception {
        assertNotNull(login("hd01", "123456")); // a user of segment 00142, whose business tools offer the reports
        List<String> started = new ArrayList<>();
        // Every service that the login started is taken off the queue and its class name kept.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ReportService.class.getName()));
    }

    @Test
    public void theLoginRequestLeavesTheMainThread() throws Exception {
        // the reply is handed on by the thread that sent the request; a device's main thread may not use the network
        List<Thread> senders = new CopyOnWriteArrayList<>();
        // The observer records the thread that hands on each Login_Response message.
        IMessageObserver sender = message -> senders.add(Thread.currentThread());
        // The observer is added before the login so that the reply is seen. MessageSubject is one
        // shared instance, so the finally block removes the observer even when the login fails,
        // and later tests do not feed it.
        MessageSubject.getInstance().addObserver(sender, IcolleagueProtocol.MSG.Login_Response);
        try {
            assertNotNull(login("test01", "123456"));
        } finally {
            MessageSubject.getInstance().removeObserver(sender, IcolleagueProtocol.MSG.Login_Response);
        }
        // Exactly one reply must arrive, and it must not have been handed on by the main looper's
        // thread.
        assertEquals(1, senders.size());
        assertNotSame("the login is sent on the main thread", Looper.getMainLooper().getThread(), senders.get(0));
    }

    @Test
    public void loginRefusesAnEmptyUserNameAndAnEmptyPassword() {
        ActivityController<GTXLoginActivity> screen = Robolectric.buildActivity(GTXLoginActivity.class).setup();
        GTXLoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The empty fields are refused on the click itself, so the toast is there without idling
        // the looper.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_username)).setText("test01");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        screen.pause().stop().destroy(); // the login replies that later tests ask for are not its own
    }

    @Test
    public void dynamicPasswordGoesToTheUsersPhoneAfterAsking() throws Exception {
        ActivityController<GTXLoginActivity> screen = Robolectric.buildActivity(GTXLoginActivity.class).setup();
        GTXLoginActivity login = screen.get();
        TextView hint = (TextView) login.findViewById(R.id.tv_getpassword_hint);
        ((EditText) login.findViewById(R.id.et_username)).setText("");
        login.findViewById(R.id.tv_getPassword).performClick();
        // An empty user name is refused before any request for a dynamic password is sent.
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_username)).setText("nobody01");
        login.findViewById(R.id.tv_getPassword).performClick();
        for (int i = 0; i < 50 && !"该账号未绑定手机".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("该账号未绑定手机", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_username)).setText("lead01");
        login.findViewById(R.id.tv_getPassword).performClick();
        AlertDialog ask = null;
        for (int i = 0; i < 50 && ask == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            ask = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue(shadowOf(ask).getMessage().toString().contains("13900000000"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The hint stays empty until the reply to the confirmed request arrives; it is polled for
        // up to 5 s.
        for (int i = 0; i < 50 && hint.getText().length() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("动态密码已发送到您的手机，请查收", hint.getText().toString());
        screen.pause().stop().destroy();
    }
}
