package com.velnevik.renlemex.icclouddisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.CreateTextFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.DownLoadActivity;
import com.velnevik.renlemex.icclouddisk.activity.MoveFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.SearchFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.SharingActivity;
import com.velnevik.renlemex.icclouddisk.activity.UpLoadActivity;
import com.velnevik.renlemex.icclouddisk.activity.UserListActivity;
import com.velnevik.renlemex.icclouddisk.controller.impl.ICCloudDiskController;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The cloud disk against the servers' stand-in, entered as the app enters it (the registered controller logs in and
 * opens CloudDiskActivity): files uploaded show in their folder, download back with the same bytes, move to another
 * folder and are found by search; an empty choice, an empty search and a wrong password are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDiskTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        new File("stubs/server/data/05.json").setLastModified(System.currentTimeMillis());
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        ICHttpClient.getInstance().init();
        signIn("test01", "123456");
        // downloads start at once on WiFi (a mobile network asks first)
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static void signIn(String user, String password) {
        CacheUtil.getInstance().setUserName(user);
        CacheUtil.getInstance().setPwd(password);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The rows (file names) of a list, after its header rows. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.item_tv_filename)).getText().toString());
        }
        return out;
    }

    private static int position(ListView list, String name) {
        int at = names(list).indexOf(name);
        assertTrue(name + " in " + names(list), at >= 0);
        return at + list.getHeaderViewsCount();
    }

    private static void clickRow(ListView list, String name) {
        int at = position(list, name);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    /** The cloud disk as the app opens it: the controller logs in with the user's account, then starts the disk. */
    private static CloudDiskActivity openDisk() throws InterruptedException {
        final Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ICCloudDiskController.getInstance().loginCloudDisk(home);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), started.getComponent().getClassName());
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, started).setup().get();
        final ListView list = files(disk);
        waitFor(() -> !names(list).isEmpty());
        return disk;
    }

    private static ListView files(Activity disk) {
        return ((PullToRefreshListView) disk.findViewById(R.id.personalfile_listview_refresh)).getRefreshableView();
    }

    /** Uploads the files into the folder on screen through the upload screen, as the folder's upload button opens it. */
    private static void upload(CloudDiskActivity disk, File... chosen) throws InterruptedException {
        disk.findViewById(R.id.personalfile_iv_upload).performClick();
        Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
        final UpLoadActivity screen = Robolectric.buildActivity(UpLoadActivity.class, asked).setup().get();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        for (File file : chosen) {
            shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        screen.findViewById(R.id.btn_commit).performClick();
        waitFor(screen::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        final ListView list = files(disk);
        final int before = list.getAdapter().getCount();
        shadowOf(disk).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> list.getAdapter().getCount() > before);
    }

    private static File local(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void uploadedFilesShowInTheirFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        assertTrue(names(files(disk)).toString(), names(files(disk)).contains("周报.txt"));
        UpLoadActivity empty = Robolectric.buildActivity(UpLoadActivity.class, new Intent().putExtra("pid", "0")).setup().get();
        empty.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        // into the folder 项目资料: opened from the list, it shows its own files only
        clickRow(files(disk), "项目资料");
        final ListView list = files(disk);
        waitFor(() -> names(list).contains("合同范本.txt"));
        assertFalse(names(list).contains("周报.txt"));
        String stamp = String.valueOf(System.nanoTime());
        upload(disk, local("plan" + stamp + ".txt", "第一季度计划"), local("budget" + stamp + ".txt", "预算表"));
        waitFor(() -> names(list).contains("budget" + stamp + ".txt"));
        assertTrue(names(list).toString(), names(list).containsAll(List.of("plan" + stamp + ".txt", "budget" + stamp + ".txt", "合同范本.txt")));
        assertEquals("项目资料", ((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText().toString());
    }

    @Test
    public void filesDownloadWithTheirBytes() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        byte[] uploaded = ("报价单 " + stamp).getBytes(StandardCharsets.UTF_8);
        File mine = local("quote" + stamp + ".txt", new String(uploaded, StandardCharsets.UTF_8));
        upload(disk, mine);
        // a seeded file and the one just uploaded
        String[][] cases = {{"周报.txt", "本周完成网盘的上传与下载。\n"}, {mine.getName(), new String(uploaded, StandardCharsets.UTF_8)}};
        for (String[] c : cases) {
            clickRow(files(disk), c[0]);
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            assertEquals(DownLoadActivity.class.getName(), asked.getComponent().getClassName());
            DownLoadActivity screen = Robolectric.buildActivity(DownLoadActivity.class, asked).setup().get();
            assertEquals(c[0], ((TextView) screen.findViewById(R.id.download_tv_filename)).getText().toString());
            final File got = new File(FileUtils.getDownloadPath() + c[0]);
            final byte[] want = c[1].getBytes(StandardCharsets.UTF_8);
            waitFor(() -> got.length() == want.length);
            assertEquals(c[1], new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void textFilesAreWrittenIntoTheFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        clickRow(files(disk), "归档");
        final ListView list = files(disk);
        waitFor(() -> "归档".contentEquals(((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText()));
        String stamp = String.valueOf(System.nanoTime());
        String[][] texts = {{"", "没有名字"}, {"日报" + stamp, "今天完成了测试"}, {"待办" + stamp, "明天发布"}};
        for (String[] text : texts) {
            disk.findViewById(R.id.header_bar_btn_more2).performClick();
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            final CreateTextFileActivity editor = Robolectric.buildActivity(CreateTextFileActivity.class, asked).setup().get();
            ((EditText) editor.findViewById(R.id.clouddist_create_text_file_name_et)).setText(text[0]);
            ((EditText) editor.findViewById(R.id.clouddist_create_text_file_content_et)).setText(text[1]);
            editor.findViewById(R.id.header_bar_tv_more).performClick();
            if (text[0].isEmpty()) {
                assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast());
                assertFalse(editor.isFinishing());
                continue;
            }
            waitFor(editor::isFinishing);
            shadowOf(disk).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            waitFor(() -> names(list).contains(text[0] + ".txt"));
            assertTrue(names(list).toString(), names(list).contains(text[0] + ".txt"));
        }
    }

    @Test
    public void filesMoveToAnotherFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        String[] moved = {"memo" + stamp + ".txt", "notes" + stamp + ".txt"};
        upload(disk, local(moved[0], "备忘"), local(moved[1], "笔记"));
        for (String name : moved) {
            ListView list = files(disk);
            View row = list.getAdapter().getView(position(list, name), null, list);
            row.findViewById(R.id.item_tv_move).performClick();
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            final MoveFileActivity move = Robolectric.buildActivity(MoveFileActivity.class, asked).setup().get();
            final ListView folders = (ListView) move.findViewById(R.id.movefile_list_folder);
            waitFor(() -> folders.getAdapter().getCount() > 0);
            // only folders are offered
            assertEquals(List.of("项目资料", "归档"), names(folders));
            clickRow(folders, "归档");
            waitFor(() -> folders.getAdapter().getCount() == 0);
            assertEquals("归档", ((TextView) move.findViewById(R.id.header_bar_tv_title)).getText().toString());
            move.findViewById(R.id.movefile_layout_tocurrent).performClick();
            waitFor(move::isFinishing);
            assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
            shadowOf(disk).receiveResult(asked, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
            final ListView root = files(disk);
            waitFor(() -> !names(root).contains(name));
            assertFalse(names(root).contains(name));
        }
        clickRow(files(disk), "归档");
        final ListView archive = files(disk);
        waitFor(() -> names(archive).contains(moved[1]));
        assertTrue(names(archive).toString(), names(archive).containsAll(List.of(moved)));
    }

    @Test
    public void filesAreFoundBySearch() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        upload(disk, local("合同" + stamp + ".txt", "新合同"));
        disk.findViewById(R.id.personal_tv_search).performClick();
        Intent asked = shadowOf(disk).getNextStartedActivity();
        SearchFileActivity search = Robolectric.buildActivity(SearchFileActivity.class, asked).setup().get();
        EditText field = (EditText) search.findViewById(R.id.personalfile_edit_search);
        // the user taps the field (Robolectric's activity reports the focus that a test gives it)
        assertTrue(field.requestFocus());
        shadowOf(search).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        final ListView found = ((PullToRefreshListView) search.findViewById(R.id.personalfile_layout_searchrefresh)).getRefreshableView();
        field.setText("合同");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(found).contains("合同" + stamp + ".txt"));
        // in the root and in a folder; nothing else
        assertTrue(names(found).toString(), names(found).containsAll(List.of("合同范本.txt", "合同" + stamp + ".txt")));
        assertFalse(names(found).contains("周报.txt"));
        field.setText("没有这个文件" + stamp);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(found).isEmpty());
        assertTrue(names(found).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }

    private static View withText(View view, String start) {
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

    @Test
    public void filesAreSharedWithColleagues() throws Exception {
        CloudDiskActivity disk = openDisk();
        String name = "share" + System.nanoTime() + ".txt";
        upload(disk, local(name, "共享的文件"));
        ListView list = files(disk);
        list.getAdapter().getView(position(list, name), null, list).findViewById(R.id.item_tv_share).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "共享").performClick();
        Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
        SharingActivity sharing = Robolectric.buildActivity(SharingActivity.class, asked).setup().get();
        sharing.findViewById(R.id.sharing_btn_commit).performClick();
        assertEquals("请选择共享对象", ShadowToast.getTextOfLatestToast());

        // two colleagues picked from the user list
        sharing.findViewById(R.id.sharing_layout_receives).performClick();
        Intent pick = shadowOf(sharing).getNextStartedActivityForResult().intent;
        UserListActivity users = Robolectric.buildActivity(UserListActivity.class, pick).setup().get();
        final ListView people = ((PullToRefreshListView) users.findViewById(R.id.database_listview_refresh)).getRefreshableView();
        waitFor(() -> people.getAdapter().getCount() > 3);
        for (String colleague : new String[]{"部门经理", "王强"}) {
            for (int i = 1; i < people.getAdapter().getCount() - people.getFooterViewsCount(); i++) {
                View row = people.getAdapter().getView(i, null, people);
                if (withText(row, colleague) != null) {
                    people.performItemClick(row, i, i);
                }
            }
        }
        users.findViewById(R.id.header_bar_tv_more).performClick();
        shadowOf(sharing).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertEquals("部门经理,王强", ((TextView) sharing.findViewById(R.id.sharing_tv_receivenames)).getText().toString());
        sharing.findViewById(R.id.sharing_btn_commit).performClick();
        waitFor(sharing::isFinishing);
        assertEquals("共享成功", ShadowToast.getTextOfLatestToast());

        // the file is among the user's shares
        disk.findViewById(R.id.foot_tab_rb_share).performClick();
        waitFor(() -> disk.findViewById(R.id.share_refresh_filelist) != null);
        final ListView shared = ((PullToRefreshListView) disk.findViewById(R.id.share_refresh_filelist)).getRefreshableView();
        waitFor(() -> names(shared).contains(name));
        assertTrue(names(shared).toString(), names(shared).contains(name));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        signIn("test01", "wrong");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ICCloudDiskController.getInstance().loginCloudDisk(home);
        waitFor(() -> "用户名或密码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码有误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
