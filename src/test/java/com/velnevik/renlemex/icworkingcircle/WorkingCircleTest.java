/*
 * Robolectric tests that drive the working-circle screens and fragments through their views, while
 * the ServerStandIn class rule answers their network requests. Before each test, setUp wires the
 * app singletons and signs in user 1001. A test then builds an activity, or hosts a fragment in a
 * bare FragmentActivity, types and clicks in it, and waits with settle, waitFor or answered until
 * the replies have arrived. It reads the outcome back through texts, shown and row, which build
 * fresh row views from an adapter. Pages opened by circleList are kept in the static hosts list
 * until closeLists pauses and stops them. Tests that do not reseed tag their posts with
 * System.nanoTime() so they can pick out their own rows.
 */
package com.velnevik.renlemex.icworkingcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateVoteActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateWCActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCSendMsgActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCMsgDetailActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCRestoreActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCSendtoWCSelectActivity;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMainFragment;
import com.velnevik.renlemex.icworkingcircle.fragment.WCMsgByTopicFragment;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.request.DeleteMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.SendWCMsgRequest;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import static com.renrirex.commerceonline.ServerStandIn.pickTime;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * The working circle against the servers' stand-in: circles are created and listed; a message and a vote are
 * posted in a circle and show in its list; a vote counts each voter's choice; empty fields are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkingCircleTest {
    /**
     * Static, so one ServerStandIn instance wraps the whole class and serves every test in it.
     */
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /**
     * Sent as wcName by inCircle and as groupName by every message these tests post directly; the
     * circle picker test also expects it listed.
     */
    private static final String CIRCLE = "销售部工作圈"; // seeded, wcId 11, members 1001 and 1002

    /**
     * Runs before each test. It also resets the current user to 1001, because several tests sign
     * in other users with signIn and would otherwise leave them signed in.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        signIn("1001", "张伟");
        // Reads the server settings from the app's assets file server.xml and hands the open
        // stream to ConfigServerUtil.
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        ICHttpClient.getInstance().init();
        // as the application does at start
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        }
    }

    /**
     * Makes the given user the current one for every later screen and request by writing the id
     * and name into CacheUtil. The user stays current until the next call or the next setUp.
     */
    private static void signIn(String userId, String name) {
        CacheUtil.getInstance().setUserId(userId);
        CacheUtil.getInstance().setChineseName(name);
    }

    /**
     * Gives a post screen the extras wcId 11 and wcName CIRCLE, so its message or vote goes to the
     * seeded circle.
     */
    private static Intent inCircle(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("wcId", 11).putExtra("wcName", CIRCLE);
    }

    /** The texts that a view shows. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Host activities of the circle pages opened so far. circleList and the topic test add to it,
     * and closeLists empties it.
     */
    private static final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();

    /** Closes the circle pages opened so far, once their replies are in (a page caches its first page per user). */
    private static void closeLists() throws InterruptedException {
        // The 300 ms sleep lets replies on background threads come in. Idling the main looper then
        // runs the callbacks they posted, so each page has handled its reply before it is paused
        // and stopped.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<FragmentActivity> host : hosts) {
            host.pause().stop();
        }
        hosts.clear();
    }

    /** The circle's home page (WCMainFragment, a page of the main screen) and its list of posts. */
    private static ListView circleList() throws InterruptedException {
        // setup() takes the host through create, start and resume. commitNow adds the fragment
        // synchronously, so its listView exists for findViewById on the next line.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WCMainFragment()).commitNow();
        final ListView list = ((PullToRefreshListView) host.findViewById(R.id.listView))
                .getRefreshableView();
        // The null check comes first because the adapter may not be set before the first reply.
        // More than two rows means the first page of posts has been shown.
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        return list;
    }

    /**
     * Builds a fresh view for every adapter position, with no recycled convertView, so rows
     * scrolled off screen are included too. It returns all their texts as one List.toString()
     * string, such as "[a, b, c]", which callers search with contains.
     */
    private static String shown(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    /**
     * Returns a freshly built view of the first row whose texts contain text. Tests click on views
     * inside that row, and they rebuild the row after a reload to see new values.
     */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** A message's detail screen, once its message has come and {@code shows} holds for it. */
    private static WCMsgDetailActivity detail(long msgId, Predicate<WCMsgBean> shows) throws InterruptedException {
        // Each call opens a new detail screen for msgId, so a second call reads the message as the
        // server holds it now. It returns once the first adapter item, the message itself,
        // satisfies shows.
        WCMsgDetailActivity detail = Robolectric.buildActivity(WCMsgDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WCMsgDetailActivity.class).putExtra("msgId", msgId)).setup().get();
        ListView list = detail.findViewById(R.id.listView);
        ServerStandIn.waitFor(() -> list.getAdapter().getCount() > 0 && shows.test((WCMsgBean) list.getAdapter().getItem(0)));
        return detail;
    }

    @Test
    public void aCommentAndALikeShowOnTheMessage() throws Exception {
        // The nanoTime suffix makes this comment unique, so the detail check below finds this
        // run's comment and not one left by an earlier run.
        ServerStandIn.reseed("04.json");
        String said = "收到，准时参加 " + System.nanoTime();
        WCRestoreActivity reply = Robolectric.buildActivity(WCRestoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WCRestoreActivity.class).putExtra("msgId", 1L).putExtra("type", 1)).setup().get();
        ((EditText) reply.findViewById(R.id.wc_restore_content_edit)).setText(said);
        // The header's right button sends the reply. The screen finishing with RESULT_OK shows
        // that the send succeeded.
        reply.findViewById(R.id.header_bar_tv_more).performClick();
        settle(reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // the message's menu likes it
        WCMsgDetailActivity detail = detail(1L, m -> m.content.commentList.stream().anyMatch(c -> said.equals(c.content)));
        ListView list = detail.findViewById(R.id.listView);
        // The comment button opens a popup, and its priase_layout item sends the like.
        list.getAdapter().getView(0, null, list).findViewById(R.id.wc_comment_btn_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.priase_layout).performClick();
        ServerStandIn.answered(); // the like has reached the server before the detail asks for the message again
        // A new detail screen must report isLike, and the first like must carry the name that
        // setUp signed in.
        detail(1L, m -> m.content.isLike && m.content.likeList.get(0).creator.equals("张伟"));
    }

    @Test
    public void aTopicListsItsMessagesAndATaskIsFinished() throws Exception {
        ServerStandIn.reseed("04.json");
        // The fragment reads its topic from the serializable "topic" argument; only topicId and
        // topicName are set here.
        TopicBean topic = new TopicBean();
        topic.topicId = 1;
        topic.topicName = "例会";
        Bundle arguments = new Bundle();
        arguments.putSerializable("topic", topic);
        WCMsgByTopicFragment page = new WCMsgByTopicFragment();
        page.setArguments(arguments);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ListView messages = ((PullToRefreshListView) controller.get().findViewById(R.id.listView)).getRefreshableView();
        // The wait is for one of the messages; the assert then needs both, with the list text as
        // the failure message.
        settle(() -> shown(messages).contains("年底客户回访"));
        assertTrue(shown(messages), shown(messages).contains("年底客户回访") && shown(messages).contains("本周例会改到周五下午"));
        // Closes the topic page before the detail screen opens, so its pending work has run first.
        closeLists();

        // the task's first item, finished from the message's detail after a confirmation
        WCMsgDetailActivity detail = detail(3L, m -> m.content.task.taskResultList.size() == 2);
        ListView list = detail.findViewById(R.id.listView);
        // The message row holds a nested ListView of task items. The first item's do button asks
        // for confirmation before anything is sent.
        ListView items = (ListView) list.getAdapter().getView(0, null, list).findViewById(R.id.wc_task_list);
        items.getAdapter().getView(0, null, items).findViewById(R.id.wc_task_do_iv).performClick();
        // Clicks the dialog view whose text is "确认" to confirm the finish.
        ServerStandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        ServerStandIn.answered(); // the finish has reached the server before the detail asks for the message again
        // After a reload, the first task result must have status 1 and name the signed-in user as
        // realFinishor.
        detail(3L, m -> m.content.task.taskResultList.get(0).status == 1 && "张伟".equals(m.content.task.taskResultList.get(0).realFinishor));
    }

    @Test
    public void circlesAreCreatedAndListed() throws Exception {
        WCCreateWCActivity create = Robolectric.buildActivity(WCCreateWCActivity.class).setup().get();
        // With the name field empty, sending is refused with the toast checked below.
        create.findViewById(R.id.header_bar_tv_more).performClick();
        assertEquals("请输入要创建的工作圈名称", ShadowToast.getTextOfLatestToast());

        // Each name gets a nanoTime suffix, so it is new to the server in every run.
        String[] names = {"市场部" + System.nanoTime(), "质量部" + System.nanoTime()};
        for (String name : names) {
            // A new create screen for each circle; success is seen as a CustomDialog shown
            // afterwards.
            final WCCreateWCActivity screen = Robolectric.buildActivity(WCCreateWCActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.search_et)).setText(name);
            screen.findViewById(R.id.header_bar_tv_more).performClick();
            // Created: the screen offers to add members.
            settle(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }

        // the circle picker of the post screens lists the user's circles
        WCSendtoWCSelectActivity select = Robolectric.buildActivity(WCSendtoWCSelectActivity.class).setup().get();
        final ListView circles = ((PullToRefreshListView) select.findViewById(R.id.wc_sendto_workingselect_lv)).getRefreshableView();
        // Waits for more than three rows, then checks for the names by text rather than by count
        // or position.
        settle(() -> circles.getAdapter().getCount() > 3);
        List<String> shownNames = new ArrayList<>();
        for (int i = 0; i < circles.getAdapter().getCount(); i++) {
            shownNames.addAll(texts(circles.getAdapter().getView(i, null, circles)));
        }
        String shown = shownNames.toString();
        for (String name : names) {
            assertTrue(shown, shown.contains(name));
        }
        assertTrue(shown, shown.contains(CIRCLE));
    }

    @Test
    public void messageAndVotePostedShowInTheCircleList() throws Exception {
        WCSendMsgActivity empty = Robolectric.buildActivity(WCSendMsgActivity.class, inCircle(WCSendMsgActivity.class)).setup().get();
        // Sending with no text is refused with the toast below.
        empty.findViewById(R.id.header_bar_tv_more).performClick();
        assertEquals("消息不能为空", ShadowToast.getTextOfLatestToast());

        String[] messages = {"周报请周四前提交 " + System.nanoTime(), "下周一全员培训 " + System.nanoTime()};
        for (String message : messages) {
            final WCSendMsgActivity send = Robolectric.buildActivity(WCSendMsgActivity.class, inCircle(WCSendMsgActivity.class)).setup().get();
            ((EditText) send.findViewById(R.id.wc_send_msg_sendcontent_edit)).setText(message);
            send.findViewById(R.id.header_bar_tv_more).performClick();
            // The send screen finishes with RESULT_OK once the message is posted; each message
            // gets a new screen.
            settle(send::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        }

        final String theme = "团建活动 " + System.nanoTime();
        WCCreateVoteActivity vote = Robolectric.buildActivity(WCCreateVoteActivity.class, inCircle(WCCreateVoteActivity.class)).setup().get();
        ((EditText) vote.findViewById(R.id.wc_create_vote_theme_edit)).setText(theme);
        // A theme alone is refused, since a vote needs at least two options.
        vote.findViewById(R.id.header_bar_tv_more).performClick();
        assertEquals("至少需要两个投票项", ShadowToast.getTextOfLatestToast());
        addOptions(vote, "爬山", "聚餐");
        // Once options are in, the end-time row has been laid out with a height above zero, so it
        // can be tapped.
        assertTrue(vote.findViewById(R.id.wc_create_vote_voteendtime_layout).getHeight() > 0);
        // 86400000 ms is 24 hours, so the vote ends one day after now.
        pickTime(vote, R.id.wc_create_vote_voteendtime_layout, new Date(System.currentTimeMillis() + 86400000L));
        vote.findViewById(R.id.header_bar_tv_more).performClick();
        settle(vote::isFinishing);
        assertTrue(vote.isFinishing());

        final ListView list = circleList();
        // The list shows a vote's theme wrapped in '#', which is why the search text adds them.
        settle(() -> shown(list).contains("#" + theme + "#"));
        String shown = shown(list);
        for (String message : messages) {
            assertTrue(shown, shown.contains(message));
        }
        assertTrue(shown, shown.contains("#" + theme + "#"));
    }

    /** Adds the options to the vote screen: the option list's foot "add" opens the option screen, which hands the option back. */
    private static void addOptions(WCCreateVoteActivity vote, String... options) {
        // The option list's last row is its foot, which holds the add button.
        ListView items = (ListView) vote.findViewById(R.id.wc_create_vote_voteitem_lv);
        for (String option : options) {
            // Each added option grows the list, so the foot is looked up again on every pass.
            View foot = items.getAdapter().getView(items.getAdapter().getCount() - 1, null, items);
            foot.findViewById(R.id.wc_create_task_taskitem_add_layout).performClick();
            // Rather than opening the option screen, the test takes the intent the vote screen
            // started for a result and answers it with RESULT_OK and a "voteItem" extra.
            Intent asked = shadowOf(vote).getNextStartedActivityForResult().intent;
            shadowOf(vote).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("voteItem", option));
        }
    }

    /** A small JPEG picture written to {@code file}. */
    private static File picture(File file) throws IOException {
        // Creates the parent folders first, because the cache subpath or camera output path may
        // not exist yet. The try block closes the stream even if compress throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 32 by 24 ARGB bitmap, saved as JPEG at quality 90.
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Adds a picture through the screen's picture button: with {@code picked} null a photo taken with the camera
     * ("拍照片"), else {@code picked} chosen in the gallery ("媒体库").
     */
    private static void addPicture(Activity screen, File picked) throws IOException {
        screen.findViewById(R.id.wc_foot_operation_photo_layout).performClick();
        // The photo button opens a dialog with a choice; the option is clicked by its text.
        ServerStandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), picked == null ? "拍照片" : "媒体库").performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (picked == null) {
            // The camera intent carries the output Uri in EXTRA_OUTPUT. The test writes a real
            // JPEG at that path before returning RESULT_OK with an empty intent, as a camera app
            // would.
            picture(new File(((android.net.Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        } else {
            // The gallery result lists the chosen paths under "select_result"; here it is a single
            // path.
            shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                    new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture(picked).getPath()))));
        }
    }

    @Test
    public void aVoteSendsOnlyThePicturesChosenLast() throws Exception {
        // the phone has a camera app
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        String theme = "季度评优 " + System.nanoTime();
        WCCreateVoteActivity vote = Robolectric.buildActivity(WCCreateVoteActivity.class, inCircle(WCCreateVoteActivity.class)).setup().get();
        ((EditText) vote.findViewById(R.id.wc_create_vote_theme_edit)).setText(theme);
        addOptions(vote, "销售一组", "销售二组");
        pickTime(vote, R.id.wc_create_vote_voteendtime_layout, new Date(System.currentTimeMillis() + 86400000L));
        // a photo, then a gallery choice, which replaces the pictures shown
        addPicture(vote, null);
        // A unique file name in the screen's cache folder, so the assertion at the end can tell it
        // apart from the camera photo.
        File chosen = new File(vote.getCacheDir(), "chosen" + System.nanoTime() + ".jpg");
        addPicture(vote, chosen);
        vote.findViewById(R.id.header_bar_tv_more).performClick();
        settle(() -> {
            // Each poll advances the main looper 100 ms, so the delayed dismissal runs and the
            // screen can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the upload dialog closes 100 ms after the upload
            return vote.isFinishing();
        });
        assertTrue(vote.isFinishing());

        final ListView list = circleList();
        settle(() -> shown(list).contains("#" + theme + "#"));
        // Reads the vote row's picture grid; each grid item is an AttachBean.
        GridView pictures = row(list, "#" + theme + "#").findViewById(R.id.wc_grid_image_gv);
        List<String> sent = new ArrayList<>();
        for (int i = 0; i < pictures.getAdapter().getCount(); i++) {
            sent.add(((AttachBean) pictures.getAdapter().getItem(i)).name);
        }
        // Only the gallery choice must be attached, by file name; the earlier camera photo must
        // not be.
        assertEquals(Collections.singletonList(chosen.getName()), sent);
    }

    /**
     * Strips every non-digit from the result text and parses the rest, so "已有3人投票" gives 3. A text
     * with no digit makes parseInt throw.
     */
    private static int voters(View row) {
        String text = ((TextView) row.findViewById(R.id.wc_vote_result_tv)).getText().toString();
        return Integer.parseInt(text.replaceAll("\\D", ""));
    }

    /**
     * Matches the option's checkbox text exactly, not as a substring; an unknown name fails the
     * test with AssertionError.
     */
    private static CheckBox option(View row, String name) {
        ListView options = (ListView) row.findViewById(R.id.wc_vote_content_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            CheckBox option = (CheckBox) options.getAdapter().getView(i, null, options).findViewById(R.id.wc_vote_item_content_cb);
            if (name.contentEquals(option.getText())) {
                return option;
            }
        }
        throw new AssertionError("no option " + name);
    }

    /** Posts a vote that may be changed in the circle as the vote screen sends it. */
    private static void postVote(String title) throws Exception {
        // isModify 1, so voters may change their vote.
        postVote(title, 1);
    }

    /**
     * Posts a vote in the circle as the vote screen sends it (SendWCMsgRequest), so that it is on the list's first page;
     * {@code isModify} 1: a vote may be changed, 0: not.
     */
    private static void postVote(String title, int isModify) throws Exception {
        // The vote opened a minute ago and closes 24 hours from now, so it is open whenever the
        // test reads it. Its two items, 杭州 and 苏州, are the names the tests pass to option.
        JSONObject vote = new JSONObject();
        vote.put("startAt", System.currentTimeMillis() - 60000L);
        vote.put("endAt", System.currentTimeMillis() + 86400000L);
        vote.put("voteType", 1);
        vote.put("isModify", isModify);
        vote.put("voteItemList", new JSONArray().put(new JSONObject().put("itemName", "杭州")).put(new JSONObject().put("itemName", "苏州")));
        JSONObject message = new JSONObject().put("creator", "张伟").put("createBy", 1001).put("wcId", 11).put("type", "vote")
                .put("groupName", CIRCLE).put("title", title).put("content", new JSONObject().put("vote", vote));
        // Either callback releases the latch, so the method returns on any answer or after ten
        // seconds. A vote that was not stored shows up later as row throwing.
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        NetWork.getInstance().sendRequest(new SendWCMsgRequest(message), new NetWorkCallback() {
            @Override
            public void success(String responseString, okhttp3.Response response, Object... args) {
                done.countDown();
            }

            @Override
            public void fail(int code, String msg, Object... args) {
                done.countDown();
            }
        });
        done.await(10, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void aVoteCountsEachVotersChoice() throws Exception {
        // The title is kept with its '#' wrapping, the way the list shows it; postVote gets it
        // with the first and last characters removed.
        final String title = "#年会去哪里 " + System.nanoTime() + "#";
        postVote(title.substring(1, title.length() - 1));
        // two colleagues who have not voted yet
        int first = 5000 + (int) (System.nanoTime() % 40000);
        String[][] voters = {{String.valueOf(first), "杭州"}, {String.valueOf(first + 1), "苏州"}};
        for (String[] voter : voters) {
            // Closes the pages left by the previous voter before switching user, so the next list
            // loads for the new user.
            closeLists();
            signIn(voter[0], "同事" + voter[0]);
            View row = row(circleList(), title);
            int before = voters(row);
            row.findViewById(R.id.wc_vote_operate_tv).performClick();
            // Tapping vote with no option chosen is refused with this toast.
            assertEquals("请选择投票", ShadowToast.getTextOfLatestToast());

            option(row, voter[1]).performClick();
            row.findViewById(R.id.wc_vote_operate_tv).performClick();
            // The text expected once this vote is counted: before 3 gives "已有4人投票".
            final String count = "已有" + (before + 1) + "人投票";
            closeLists();
            final ListView again = circleList();
            // A new list after the vote is needed to see the server's count; the row reached
            // before the click is not re-read.
            settle(() -> voters(row(again, title)) == before + 1);
            View counted = row(again, title);
            assertEquals(count, ((TextView) counted.findViewById(R.id.wc_vote_result_tv)).getText().toString());
            // The reloaded row must also show this voter's choice as checked.
            assertTrue(option(counted, voter[1]).isChecked());
        }
    }

    @Test
    public void aVoteThatMayNotBeChangedIsNotSentAgain() throws Exception {
        final String title = "#团建地点 " + System.nanoTime() + "#";
        postVote(title.substring(1, title.length() - 1), 0);
        // Ids from 50000 to 89999, which do not overlap the range of the vote-counting test.
        String voter = String.valueOf(50000 + (int) (System.nanoTime() % 40000));
        closeLists();
        signIn(voter, "同事" + voter);
        View row = row(circleList(), title);
        option(row, "杭州").performClick();
        row.findViewById(R.id.wc_vote_operate_tv).performClick();
        closeLists();
        final ListView again = circleList();
        // The operate button reads "已投票" once the list reloads after the vote.
        settle(() -> "已投票".contentEquals(((TextView) row(again, title).findViewById(R.id.wc_vote_operate_tv)).getText()));

        // the voted button shows; a tap on it sends nothing (no wait dialog opens)
        TextView voted = row(again, title).findViewById(R.id.wc_vote_operate_tv);
        assertEquals("已投票", voted.getText().toString());
        // The button stays visible and enabled, so the check below relies on the tap doing
        // nothing, not on the button being blocked.
        assertTrue(voted.getVisibility() == View.VISIBLE && voted.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        voted.performClick();
        // Any new dialog after the tap, such as a wait dialog, would mean the vote was sent again.
        assertEquals("dialogs shown (a wait dialog: the vote sent again)", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aCircleNamedInTheLoginInfoOpensWithoutANoPermissionNotice() throws Exception {
        ServerStandIn.reseed("04.json");
        // Stores the circle id "11" under "gzq" in the loginInfo preferences; commit writes it
        // before the page reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("gzq", "11").commit();
        final ListView list = circleList();
        settle(() -> shown(list).contains("本周例会改到周五下午"));
        ServerStandIn.answered();
        assertTrue(shown(list), shown(list).contains("本周例会改到周五下午"));
        // The seeded message must show, and the no-permission toast must not have appeared at any
        // time.
        assertFalse("a no-permission notice shown", ShadowToast.showedToast("您没有访问该工作圈的权限"));
    }

    @Test
    public void anApplyThatTheServerRefusesCountsNothing() throws Exception {
        ServerStandIn.reseed("04.json");
        // The detail screen is loaded while activity message 4 still exists, so it still offers to
        // apply.
        WCMsgDetailActivity detail = detail(4L, m -> m.content.activity != null);
        // meanwhile its creator deletes the activity
        signIn("1002", "李娜");
        // As user 1002, sends the delete with no callback; answered waits until the server has
        // handled it.
        NetWork.getInstance().sendRequest(new DeleteMsgRequest(4L));
        ServerStandIn.answered();
        signIn("1001", "张伟");
        ListView list = detail.findViewById(R.id.listView);
        // The apply button opens a popup whose join checkbox sends the apply from this now
        // outdated screen.
        list.getAdapter().getView(0, null, list).findViewById(R.id.wc_active_apply_tv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.wc_active_join_cb).performClick();
        ServerStandIn.answered();
        WCMsgBean shown = (WCMsgBean) list.getAdapter().getItem(0);
        // The refused apply must leave the shown message unchanged: no join count and an empty
        // join list, with the server's refusal shown as a toast.
        assertEquals("参加 counted", 0, shown.content.activity.joinCount);
        assertTrue(shown.content.activity.activityResult.join.isEmpty());
        assertEquals("活动不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskIsShownOverdueOnlyOnceItsDayHasPassed() throws Exception {
        // due on the first of next month, and on the last day of last year
        Calendar next = Calendar.getInstance();
        // Adding a month and then setting day 1 gives the first of next month at the current clock
        // time; past is the last day of the previous year, also at the current clock time.
        next.add(Calendar.MONTH, 1);
        next.set(Calendar.DAY_OF_MONTH, 1);
        Calendar past = Calendar.getInstance();
        past.set(past.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 31);
        String[] titles = {"下月初交付 " + System.nanoTime(), "去年底交付 " + System.nanoTime()};
        Calendar[] dues = {next, past};
        for (int i = 0; i < 2; i++) {
            // One task item each, led by user 1001 and due at that day's time.
            JSONObject task = new JSONObject().put("taskItemList", new JSONArray().put(new JSONObject().put("itemName", "汇总报表")
                    .put("leaderId", 1001).put("finishor", "张伟").put("finishAt", dues[i].getTimeInMillis())));
            // Both posts go out without callbacks; answered waits for them before the list is
            // opened.
            NetWork.getInstance().sendRequest(new SendWCMsgRequest(new JSONObject().put("creator", "张伟").put("createBy", 1001).put("wcId", 11)
                    .put("type", "task").put("groupName", CIRCLE).put("title", titles[i]).put("content", new JSONObject().put("task", task))));
        }
        ServerStandIn.answered();
        // Closes earlier pages so that the new list loads after the two tasks exist.
        closeLists();
        final ListView list = circleList();
        settle(() -> shown(list).contains("#" + titles[0] + "#") && shown(list).contains("#" + titles[1] + "#"));
        ServerStandIn.answered();
        TextView state = row(list, "#" + titles[0] + "#").findViewById(R.id.wc_task_state_tv);
        // A task due next month must not show a badge at all.
        assertEquals("badge of a task due " + next.getTime(), View.GONE, state.getVisibility());
        state = row(list, "#" + titles[1] + "#").findViewById(R.id.wc_task_state_tv);
        // A hidden badge counts as an empty text, so a missing badge fails with the same message
        // as a wrong text.
        assertEquals("badge of a task due " + past.getTime(), "已过期", state.getVisibility() == View.VISIBLE ? state.getText().toString() : "");
    }
}
