/*
 * Exercises the cloud disk screens in Robolectric against the test server, one user flow per test.
 * Each test signs in through CacheUtil, opens the disk with openDisk, then clicks views and passes
 * each intent a screen starts to open. open builds the next screen and records its controller so
 * that closeScreens destroys it afterwards. For screens started for a result, the test hands the
 * result back itself with receiveResult. Server records persist across the tests of the class, so
 * new names carry a System.nanoTime stamp, and most checks test containment rather than whole
 * lists.
 */
package com.velnevik.renlemex.icclouddisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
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
import com.velnevik.renlemex.icclouddisk.activity.ChoiceCloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.CreateTextFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.DataBaseFolderDetailActivity;
import com.velnevik.renlemex.icclouddisk.activity.DownLoadActivity;
import com.velnevik.renlemex.icclouddisk.activity.MoveFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.OutLinkShareActivity;
import com.velnevik.renlemex.icclouddisk.activity.SearchFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.SelectDataBaseFolderActivity;
import com.velnevik.renlemex.icclouddisk.activity.ShareDataBaseActivity;
import com.velnevik.renlemex.icclouddisk.activity.SharingActivity;
import com.velnevik.renlemex.icclouddisk.activity.TransmissionListActivity;
import com.velnevik.renlemex.icclouddisk.activity.UpLoadActivity;
import com.velnevik.renlemex.icclouddisk.activity.UserListActivity;
import com.velnevik.renlemex.icclouddisk.controller.impl.ICCloudDiskController;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ConfigServerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import static com.renrirex.commerceonline.ServerStandIn.withText;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * The cloud disk against the servers' stand-in, entered as the app enters it (the registered controller logs in and
 * opens CloudDiskActivity): files uploaded or written show in their folder, download back with the same bytes, move
 * to another folder, are found by search, renamed and deleted, and shared with colleagues or by link; an empty
 * choice, name, search, receiver or date and a wrong password are refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloudDiskTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** The stand-in keeps its records while it runs: touching this part's data file makes it read the seeds again. */
    @BeforeClass
    public static void freshRecords() {
        ServerStandIn.reseed("05.json");
    }

    /**
     * Runs before every test and signs in test01. A test that calls signIn later switches the user
     * for the rest of that test only.
     */
    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ICContext.getInstance().setAndroidContext(app);
        CacheUtil.getInstance().init(app);
        // The server configuration is read from the app's server.xml asset before the HTTP client
        // is set up.
        ConfigServerUtil.getInst(app.getAssets().open("server.xml"));
        ICHttpClient.getInstance().init();
        signIn("test01", "123456");
        // downloads start at once on WiFi (a mobile network asks first)
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // WiFi is set as the active network here; onAMobileNetworkADownloadWaitsForTheUsersYes
        // overrides it with a mobile network.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Every screen built through open during a test, kept in start order so that closeScreens can
     * shut all of them down. It is static and is cleared after each test.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** A screen started with the intent that its caller gave, as the system starts it. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, as the system would before
        // the user sees it.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The screens close at the end, as the user leaves them (they stop listening for replies). */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Each screen goes through pause, stop and destroy in that order. This is the
            // lifecycle sequence Robolectric's controller expects.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * Stores the credentials that the disk controller's login reads when openDisk runs next.
     * Nothing is sent to the server here.
     */
    private static void signIn(String user, String password) {
        CacheUtil.getInstance().setUserName(user);
        CacheUtil.getInstance().setPwd(password);
    }

    /** The rows (file names) of a list, after its header rows. */
    /** Opens the search from a page, with its field tapped (Robolectric's activity reports the focus that a test gives it). */
    private static SearchFileActivity openSearch(Activity page) {
        page.findViewById(R.id.personal_tv_search).performClick();
        // The search screen is started with a plain startActivity, so its intent is taken with
        // getNextStartedActivity rather than the for-result variant.
        SearchFileActivity search = open(SearchFileActivity.class, shadowOf(page).getNextStartedActivity());
        EditText field = (EditText) search.findViewById(R.id.personalfile_edit_search);
        assertTrue(field.requestFocus());
        // Robolectric does not move focus by itself, so the field is both focused and reported as
        // the screen's current focus.
        shadowOf(search).setCurrentFocus(field);
        return search;
    }

    /** Searches for the words typed into the field; returns the results' list. */
    private static ListView search(SearchFileActivity search, String words) {
        EditText field = (EditText) search.findViewById(R.id.personalfile_edit_search);
        field.setText(words);
        // Fires the keyboard's search action on the field, which is how the search screen is
        // triggered; there is no button press.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same results ListView is returned for every search on this screen, so a caller can
        // keep one reference across several searches.
        return ((PullToRefreshListView) search.findViewById(R.id.personalfile_layout_searchrefresh)).getRefreshableView();
    }

    /**
     * Builds each data row afresh with a null convertView and reads its file name. Header and
     * footer rows are skipped by starting at the header count and stopping before the footers.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.item_tv_filename)).getText().toString());
        }
        return out;
    }

    private static int position(ListView list, String name) {
        // Converts a name into an adapter position. For example, with one header row and names
        // [周报.txt, 项目资料], 项目资料 is at index 1 and adapter position 2.
        int at = names(list).indexOf(name);
        // Fails with the current names in the message, so a missing row shows what the list did
        // hold.
        assertTrue(name + " in " + names(list), at >= 0);
        return at + list.getHeaderViewsCount();
    }

    private static void clickRow(ListView list, String name) {
        int at = position(list, name);
        // The row view, position and id are all passed, so the list's item-click listener sees the
        // same arguments a tap would give.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
    }

    /** Opens a file row's operation bar (its menu button) and taps one of the operations. */
    private static void operate(ListView list, String name, int operation) {
        // The row is made fresh from the adapter, so its menu and operation views belong to this
        // view rather than to one on screen.
        View row = list.getAdapter().getView(position(list, name), null, list);
        row.findViewById(R.id.personlafile_layout_menu).performClick();
        // The operation bar must show before one of its buttons is tapped.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_layout_fileoperate).getVisibility());
        row.findViewById(operation).performClick();
    }

    /** The cloud disk as the app opens it: the controller logs in with the user's account, then starts the disk. */
    private static CloudDiskActivity openDisk() throws InterruptedException {
        final Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // getNextStartedActivity removes one pending intent per call. Draining them leaves only
        // the intent from this login for the peek below, including on a second openDisk within one
        // test.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that earlier steps started are not this one
        }
        // The controller logs in with the credentials stored by signIn and, on success, starts the
        // disk from the host activity.
        ICCloudDiskController.getInstance().loginCloudDisk(home);
        settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), started.getComponent().getClassName());
        CloudDiskActivity disk = open(CloudDiskActivity.class, started);
        final ListView list = files(disk);
        // The disk is returned only once the root listing has arrived, so callers can read names
        // straight away.
        settle(() -> !names(list).isEmpty());
        return disk;
    }

    private static ListView files(Activity disk) {
        return ((PullToRefreshListView) disk.findViewById(R.id.personalfile_listview_refresh)).getRefreshableView();
    }

    /** Uploads the files into the folder on screen through the upload screen, as the folder's upload button opens it. */
    private static void upload(CloudDiskActivity disk, File... chosen) throws InterruptedException {
        disk.findViewById(R.id.personalfile_iv_upload).performClick();
        // The upload screen is started for a result, and that intent is kept so the upload
        // screen's result can be delivered back to the disk below.
        Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
        final UpLoadActivity screen = open(UpLoadActivity.class, asked);
        // The upload screen itself asks a file chooser for a result. Each chosen file is answered
        // as one chooser result carrying its file URI.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        for (File file : chosen) {
            shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        screen.findViewById(R.id.btn_commit).performClick();
        settle(screen::isFinishing);
        // The latest toast is the assertion message, so a refused upload fails with the app's own
        // reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        final ListView list = files(disk);
        // The count is taken before the result is delivered, because delivering it is what makes
        // the disk reload its list.
        final int before = list.getAdapter().getCount();
        shadowOf(disk).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle(() -> list.getAdapter().getCount() > before);
    }

    private static File local(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes the text as UTF-8 into the app cache directory, so the download tests can compare
        // bytes exactly.
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void uploadedFilesShowInTheirFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        assertTrue(names(files(disk)).toString(), names(files(disk)).contains("周报.txt"));
        disk.findViewById(R.id.personalfile_iv_upload).performClick();
        // The upload screen is committed with no file chosen to check the refusal toast.
        UpLoadActivity empty = open(UpLoadActivity.class, shadowOf(disk).getNextStartedActivityForResult().intent);
        empty.findViewById(R.id.btn_commit).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());

        // into the folder 项目资料: opened from the list, it shows its own files only
        clickRow(files(disk), "项目资料");
        final ListView list = files(disk);
        settle(() -> names(list).contains("合同范本.txt"));
        assertFalse(names(list).contains("周报.txt"));
        // The stamp keeps these names distinct from rows that earlier tests left on the server.
        String stamp = String.valueOf(System.nanoTime());
        upload(disk, local("plan" + stamp + ".txt", "第一季度计划"), local("budget" + stamp + ".txt", "预算表"));
        settle(() -> names(list).contains("budget" + stamp + ".txt"));
        assertTrue(names(list).toString(), names(list).containsAll(List.of("plan" + stamp + ".txt", "budget" + stamp + ".txt", "合同范本.txt")));
        assertEquals("项目资料", ((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText().toString());
        // back goes up to the folder above, and from the top leaves the disk
        disk.onBackPressed();
        settle(() -> names(list).contains("周报.txt"));
        assertEquals("我的网盘", ((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText().toString());
        // a folder's row, made again from a file's row as the list reuses rows, shows no size
        View fileRow = list.getAdapter().getView(position(list, "周报.txt"), null, list);
        // fileRow is passed as the convertView to make the folder row reuse a file row's view, so
        // the check proves the size text is cleared rather than just never set.
        View folderRow = list.getAdapter().getView(position(list, "归档"), fileRow, list);
        assertEquals("", ((TextView) folderRow.findViewById(R.id.item_tv_filesize)).getText().toString());
        assertFalse(disk.isFinishing());
        // At the root, back finishes the disk activity itself.
        disk.onBackPressed();
        assertTrue(disk.isFinishing());
    }

    /** The chooser (joined to Android by its manifest entry) shows the signed-in user's files under its foot tabs. */
    @Test
    public void theChooserListsTheUsersFilesUnderItsTabs() throws Exception {
        openDisk();
        // The chooser is started with a plain intent of its own, after openDisk has logged the
        // user in.
        ChoiceCloudDiskActivity chooser = open(ChoiceCloudDiskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChoiceCloudDiskActivity.class));
        final ListView list = files(chooser);
        settle(() -> names(list).contains("周报.txt"));
        assertTrue(names(list).toString(), names(list).contains("项目资料"));
        chooser.findViewById(R.id.foot_tab_rb_share).performClick();
        // The tab switch posts work to the main looper, so the looper is run before the title is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(chooser.getString(R.string.foot_tab_text_share),
                ((TextView) chooser.findViewById(R.id.header_bar_tv_title)).getText().toString());
    }

    @Test
    public void anotherUserSeesOnlyTheirOwnFiles() throws Exception {
        signIn("lead01", "654321");
        // openDisk runs with lead01's stored credentials, and the root must list exactly that
        // user's single file.
        assertEquals(List.of("销售计划.txt"), names(files(openDisk())));
    }

    /** On a short screen, the operation bar first opened on the list's last row is scrolled into the list's view (its row brought to the top, past the list's header rows). */
    @Test
    @Config(qualifiers = "w320dp-h380dp")
    public void theLastRowsOperationBarOpensInView() throws Exception {
        ListView list = files(openDisk());
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only file rows contain the menu view. Keeping the last match skips the footer and
            // picks the lowest file row on screen.
            if (list.getChildAt(i).findViewById(R.id.personlafile_layout_menu) != null) {
                row = list.getChildAt(i); // the last file row shown, not the list's footer
            }
        }
        row.findViewById(R.id.personlafile_layout_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        int[] bar = new int[2];
        int[] shown = new int[2];
        // getLocationOnScreen fills x into index 0 and y into index 1. Only the y values are
        // compared.
        row.findViewById(R.id.item_layout_fileoperate).getLocationOnScreen(bar);
        list.getLocationOnScreen(shown);
        // The bar's bottom edge is its top y plus its height, and it must not lie below the list's
        // bottom, which is the list's top y plus its height.
        int bottom = bar[1] + row.findViewById(R.id.item_layout_fileoperate).getHeight();
        assertTrue("the bar ends at " + bottom + ", the list at " + (shown[1] + list.getHeight()), bottom <= shown[1] + list.getHeight());
    }

    /** A toast asked for on another thread (a network answer's) shows, and that thread goes on. */
    @Test
    public void aToastFromAnotherThreadLeavesThatThreadFree() throws Exception {
        // A CloudDiskUtils is built with the application before the static showToast is called
        // from the other thread.
        new CloudDiskUtils(RuntimeEnvironment.getApplication());
        Thread answer = new Thread(() -> CloudDiskUtils.showToast("上传成功"));
        // As a daemon thread, a thread stuck in a looper cannot keep the test JVM alive after the
        // timeout.
        answer.setDaemon(true);
        answer.start();
        // Waits at most 5000 ms. The isAlive check that follows is what decides the test.
        answer.join(5000);
        assertFalse("the thread still waits in the toast's looper", answer.isAlive());
        // Runs the main looper so that work posted from the thread executes before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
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
            // Tapping a file row starts DownLoadActivity for a result. Its name check guards
            // against another screen opening.
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            assertEquals(DownLoadActivity.class.getName(), asked.getComponent().getClassName());
            DownLoadActivity screen = open(DownLoadActivity.class, asked);
            assertEquals(c[0], ((TextView) screen.findViewById(R.id.download_tv_filename)).getText().toString());
            final File got = new File(FileUtils.getDownloadPath() + c[0]);
            final byte[] want = c[1].getBytes(StandardCharsets.UTF_8);
            // Waits until the local file has exactly the expected byte length, since the download
            // writes it asynchronously; the contents are then compared.
            settle(() -> got.length() == want.length);
            assertEquals(c[1], new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
        }
        // the transmission list (the disk's header button) shows both among the finished downloads
        disk.findViewById(R.id.header_bar_btn_more).performClick();
        // The transmission list is started with a plain startActivity from the header's more
        // button.
        Activity transfers = open(TransmissionListActivity.class, shadowOf(disk).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ListView finished = (ListView) transfers.findViewById(R.id.frame_upload_finish);
        List<String> done = new ArrayList<>();
        // Finished transfers are read through the adapter, with no header rows assumed on this
        // list.
        for (int i = 0; i < finished.getAdapter().getCount(); i++) {
            done.add(((TextView) finished.getAdapter().getView(i, null, finished)
                    .findViewById(R.id.transmissionlist_listview_item_filename)).getText().toString());
        }
        assertTrue(done.toString(), done.containsAll(List.of(cases[0][0], cases[1][0])));
    }

    @Test
    public void onAMobileNetworkADownloadWaitsForTheUsersYes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Overrides the WiFi network set in setUp, so that the download has to ask first.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        CloudDiskActivity disk = openDisk();
        String name = "offer" + System.nanoTime() + ".txt";
        upload(disk, local(name, "报价"));
        clickRow(files(disk), name);
        DownLoadActivity screen = open(DownLoadActivity.class, shadowOf(disk).getNextStartedActivityForResult().intent);
        final File got = new File(FileUtils.getDownloadPath() + name);
        // The newest dialog is the network prompt shown when the download screen opens.
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(withText(ask, screen.getString(R.string.forenetwork)) != null);
        withText(ask, screen.getString(R.string.no)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After no, nothing may have been written to the download path.
        assertFalse(got.exists());
        // asked again from the screen's button, and downloaded after yes
        screen.findViewById(R.id.download_tv_tolocal).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.yes)).performClick();
        settle(() -> got.length() > 0);
        assertEquals("报价", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theDatabaseIsBrowsedAndItsFilesDownloaded() throws Exception {
        CloudDiskActivity disk = openDisk();
        // the common database tab: the login said it is open to this user
        assertEquals(View.VISIBLE, disk.findViewById(R.id.foot_tab_rb_data).getVisibility());
        disk.findViewById(R.id.foot_tab_rb_data).performClick();
        // The tab's list view is inflated when the tab is shown, so it is awaited before it is
        // looked up.
        settle(() -> disk.findViewById(R.id.database_listview_filelist) != null);
        final ListView folders = ((PullToRefreshListView) disk.findViewById(R.id.database_listview_filelist)).getRefreshableView();
        settle(() -> names(folders).size() == 2);
        // The seeded database holds exactly these two folders in this order.
        assertEquals(List.of("制度文件", "产品手册"), names(folders));
        clickRow(folders, "制度文件");
        // A database folder opens as its own activity started with a plain intent.
        DataBaseFolderDetailActivity folder = open(DataBaseFolderDetailActivity.class, shadowOf(disk).getNextStartedActivity());
        final ListView list = ((PullToRefreshListView) folder.findViewById(R.id.database_listview_refresh)).getRefreshableView();
        settle(() -> names(list).contains("考勤制度.txt"));
        // a file without the download permission is refused
        clickRow(list, "薪酬制度.doc");
        // The server marks 薪酬制度.doc as not downloadable, and tapping it gives the 没有权限 toast.
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        clickRow(list, "考勤制度.txt");
        open(DownLoadActivity.class, shadowOf(folder).getNextStartedActivity());
        final File got = new File(FileUtils.getDownloadPath() + "考勤制度.txt");
        final byte[] want = "第一条：按时上下班。\n".getBytes(StandardCharsets.UTF_8);
        settle(() -> got.length() == want.length);
        assertEquals("第一条：按时上下班。\n", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));

        // searched from the folder's page: the database's files and folders that match; the same permission rule
        SearchFileActivity search = openSearch(folder);
        final ListView found = search(search, "制度");
        // The search covers the database as well: one folder and two files match 制度, with the
        // folder listed first.
        settle(() -> names(found).size() == 3);
        assertEquals(List.of("制度文件", "薪酬制度.doc", "考勤制度.txt"), names(found));
        // The latest toast already reads 没有权限 from the folder page, so a rising toast count is
        // what shows that this tap produced a new one.
        final int toasts = ShadowToast.shownToastCount();
        clickRow(found, "薪酬制度.doc");
        settle(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("没有权限", ShadowToast.getTextOfLatestToast());
        clickRow(found, "考勤制度.txt");
        settle(() -> shadowOf(search).peekNextStartedActivity() != null);
        // A download from database search results is tagged with this downloadFrom extra on the
        // started intent.
        assertEquals("downloadFromDatabaseSearch", shadowOf(search).getNextStartedActivity().getStringExtra("downloadFrom"));
    }

    @Test
    public void filesArePublishedToTheDatabase() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        upload(disk, local("plan" + stamp + ".txt", "发布的计划"));
        operate(files(disk), "plan" + stamp + ".txt", R.id.item_tv_share);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发布到资料库").performClick();
        ShareDataBaseActivity publish = open(ShareDataBaseActivity.class, shadowOf(disk).getNextStartedActivity());
        EditText publishName = (EditText) publish.findViewById(R.id.database_edit_publishname);
        // The publish name defaults to the file name without its .txt extension.
        assertEquals("plan" + stamp, publishName.getText().toString());
        publish.findViewById(R.id.database_btn_commit).performClick();
        // Committing before a database folder is chosen is refused with a toast.
        assertEquals("请选择分享路径", ShadowToast.getTextOfLatestToast());

        // the folder picked in the database: its list, then the folder's own page confirms it
        publish.findViewById(R.id.database_iv_publishto).performClick();
        // Three screens are chained for results: publish starts select, and select starts the
        // folder's detail page.
        Intent pick = shadowOf(publish).getNextStartedActivityForResult().intent;
        SelectDataBaseFolderActivity select = open(SelectDataBaseFolderActivity.class, pick);
        final ListView folders = ((PullToRefreshListView) select.findViewById(R.id.database_listview_filelist)).getRefreshableView();
        settle(() -> names(folders).size() == 2);
        clickRow(folders, "制度文件");
        Intent inFolder = shadowOf(select).getNextStartedActivityForResult().intent;
        DataBaseFolderDetailActivity detail = open(DataBaseFolderDetailActivity.class, inFolder);
        final ListView inside = ((PullToRefreshListView) detail.findViewById(R.id.database_listview_refresh)).getRefreshableView();
        settle(() -> names(inside).contains("考勤制度.txt"));
        // The detail page's confirm button sets its result and finishes it.
        detail.findViewById(R.id.database_layout_sure).performClick();
        // Results are delivered innermost first, because select's result depends on what the
        // detail page returned. Delivering them in the other order would hand publish an empty
        // result.
        shadowOf(select).receiveResult(inFolder, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        shadowOf(publish).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("制度文件", ((TextView) publish.findViewById(R.id.databse_tv_publishto)).getText().toString());
        // Publishing under a new name; the database then lists it as that name with the original
        // .txt extension.
        publishName.setText("计划" + stamp);
        publish.findViewById(R.id.database_btn_commit).performClick();
        settle(publish::isFinishing);
        assertTrue(publish.isFinishing());

        // the database folder lists it under its new name, with the file's bytes
        disk.findViewById(R.id.foot_tab_rb_data).performClick();
        settle(() -> disk.findViewById(R.id.database_listview_filelist) != null);
        final ListView database = ((PullToRefreshListView) disk.findViewById(R.id.database_listview_filelist)).getRefreshableView();
        settle(() -> names(database).contains("制度文件"));
        clickRow(database, "制度文件");
        DataBaseFolderDetailActivity folder = open(DataBaseFolderDetailActivity.class, shadowOf(disk).getNextStartedActivity());
        final ListView list = ((PullToRefreshListView) folder.findViewById(R.id.database_listview_refresh)).getRefreshableView();
        // The published copy must list under the new name and download with the uploaded text.
        settle(() -> names(list).contains("计划" + stamp + ".txt"));
        clickRow(list, "计划" + stamp + ".txt");
        open(DownLoadActivity.class, shadowOf(folder).getNextStartedActivity());
        final File got = new File(FileUtils.getDownloadPath() + "计划" + stamp + ".txt");
        settle(() -> got.length() > 0);
        assertEquals("发布的计划", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void textFilesAreWrittenIntoTheFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        // Text files are created inside 归档, and the title check confirms the folder has opened
        // before the editor is used.
        clickRow(files(disk), "归档");
        final ListView list = files(disk);
        settle(() -> "归档".contentEquals(((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText()));
        String stamp = String.valueOf(System.nanoTime());
        // Each entry is a file name and its content. The first has an empty name and must be
        // refused, while the other two are saved as name plus .txt.
        String[][] texts = {{"", "没有名字"}, {"日报" + stamp, "今天完成了测试"}, {"待办" + stamp, "明天发布"}};
        for (String[] text : texts) {
            disk.findViewById(R.id.header_bar_btn_more2).performClick();
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            final CreateTextFileActivity editor = open(CreateTextFileActivity.class, asked);
            ((EditText) editor.findViewById(R.id.clouddist_create_text_file_name_et)).setText(text[0]);
            ((EditText) editor.findViewById(R.id.clouddist_create_text_file_content_et)).setText(text[1]);
            editor.findViewById(R.id.header_bar_tv_more).performClick();
            if (text[0].isEmpty()) {
                assertEquals("请输入文件名称", ShadowToast.getTextOfLatestToast());
                assertFalse(editor.isFinishing());
                // The refused editor stays open and no result is delivered, so the loop moves
                // straight to the next entry.
                continue;
            }
            settle(editor::isFinishing);
            // Delivering the editor's result to the disk is what refreshes the folder list with
            // the new file.
            shadowOf(disk).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            settle(() -> names(list).contains(text[0] + ".txt"));
            assertTrue(names(list).toString(), names(list).contains(text[0] + ".txt"));
        }
    }

    /** Types the name into the open name dialog and confirms it. */
    private static void answer(String name) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) withEditText(dialog)).setText(name);
        withText(dialog, "确定").performClick();
    }

    /**
     * Depth-first search that checks a view's children before the view itself and returns the
     * first EditText found, or null when none exists.
     */
    private static View withEditText(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withEditText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? view : null;
    }

    @Test
    public void foldersAreMadeAndFilesRenamedAndDeleted() throws Exception {
        CloudDiskActivity disk = openDisk();
        clickRow(files(disk), "项目资料");
        final ListView list = files(disk);
        settle(() -> names(list).contains("合同范本.txt"));
        String stamp = String.valueOf(System.nanoTime());
        // a new folder; one left unnamed gets the default name
        for (String folder : new String[]{"资料" + stamp, ""}) {
            disk.findViewById(R.id.personal_tv_createnewdirectory).performClick();
            answer(folder);
            String shown = folder.isEmpty() ? "新建文件夹" : folder;
            settle(() -> names(list).contains(shown));
            assertTrue(names(list).toString(), names(list).contains(shown));
        }
        // a renamed file keeps its extension: the dialog offers the name without it
        upload(disk, local("draft" + stamp + ".txt", "草稿"));
        operate(list, "draft" + stamp + ".txt", R.id.item_tv_rename);
        // The rename dialog starts with the base name, without .txt.
        assertEquals("draft" + stamp, ((EditText) withEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView())).getText().toString());
        // Only the new base name is typed, and the list is expected to show it with .txt appended.
        answer("final" + stamp);
        settle(() -> names(list).contains("final" + stamp + ".txt"));
        assertFalse(names(list).contains("draft" + stamp + ".txt"));
        // deleted after the prompt
        operate(list, "final" + stamp + ".txt", R.id.item_tv_delete);
        // The delete button only opens a prompt; the file goes once its 删除 button is pressed.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        settle(() -> !names(list).contains("final" + stamp + ".txt"));
        assertFalse(names(list).contains("final" + stamp + ".txt"));
        // Deleting one file must leave the folder's other files in place.
        assertTrue(names(list).contains("合同范本.txt"));
    }

    @Test
    public void filesMoveToAnotherFolder() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        String[] moved = {"memo" + stamp + ".txt", "notes" + stamp + ".txt"};
        upload(disk, local(moved[0], "备忘"), local(moved[1], "笔记"));
        for (String name : moved) {
            // The list is read again on every pass, since each move reloads the root listing.
            ListView list = files(disk);
            operate(list, name, R.id.item_tv_move);
            Intent asked = shadowOf(disk).getNextStartedActivityForResult().intent;
            final MoveFileActivity move = open(MoveFileActivity.class, asked);
            final ListView folders = (ListView) move.findViewById(R.id.movefile_list_folder);
            // The move screen loads its folders asynchronously, so their count is awaited first.
            settle(() -> folders.getAdapter().getCount() > 0);
            // only folders are offered
            assertEquals(List.of("项目资料", "归档"), names(folders));
            clickRow(folders, "归档");
            // Opening 归档 shows its subfolders, and since it has none the list becomes empty, which
            // shows the move screen has entered it.
            settle(() -> folders.getAdapter().getCount() == 0);
            assertEquals("归档", ((TextView) move.findViewById(R.id.header_bar_tv_title)).getText().toString());
            // Moves the file into the folder the move screen has open, which is 归档 at this point.
            move.findViewById(R.id.movefile_layout_tocurrent).performClick();
            settle(move::isFinishing);
            assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
            // The move screen's result goes back to the disk, which then reloads the root without
            // the moved file.
            shadowOf(disk).receiveResult(asked, shadowOf(move).getResultCode(), shadowOf(move).getResultIntent());
            final ListView root = files(disk);
            settle(() -> !names(root).contains(name));
            assertFalse(names(root).contains(name));
        }
        clickRow(files(disk), "归档");
        final ListView archive = files(disk);
        settle(() -> names(archive).contains(moved[1]));
        // Both moved files must be listed inside 归档.
        assertTrue(names(archive).toString(), names(archive).containsAll(List.of(moved)));
    }

    @Test
    public void filesAreFoundBySearch() throws Exception {
        CloudDiskActivity disk = openDisk();
        String stamp = String.valueOf(System.nanoTime());
        upload(disk, local("合同" + stamp + ".txt", "新合同"));
        SearchFileActivity search = openSearch(disk);
        // An empty search is refused with a toast.
        search(search, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        final ListView found = search(search, "合同");
        settle(() -> names(found).contains("合同" + stamp + ".txt"));
        // in the root and in a folder; nothing else
        assertTrue(names(found).toString(), names(found).containsAll(List.of("合同范本.txt", "合同" + stamp + ".txt")));
        assertFalse(names(found).contains("周报.txt"));
        search(search, "没有这个文件" + stamp);
        settle(() -> names(found).isEmpty());
        assertTrue(names(found).isEmpty());
        // A search with no results shows the screen's empty view.
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
    }

    /** A folder opened from the search results, then a folder in it: back goes up one level, then leaves the search. */
    @Test
    public void backInASearchedFolderGoesUpOneLevel() throws Exception {
        CloudDiskActivity disk = openDisk();
        clickRow(files(disk), "项目资料");
        final ListView list = files(disk);
        settle(() -> names(list).contains("合同范本.txt"));
        // A nested folder inside 项目资料 gives the search a second level to navigate into.
        String sub = "子目录" + System.nanoTime();
        disk.findViewById(R.id.personal_tv_createnewdirectory).performClick();
        answer(sub);
        settle(() -> names(list).contains(sub));

        SearchFileActivity search = openSearch(disk);
        final ListView found = search(search, "项目资料");
        settle(() -> names(found).contains("项目资料"));
        clickRow(found, "项目资料");
        // Opening a result folder lists that folder's contents in the same results list.
        settle(() -> names(found).contains(sub));
        clickRow(found, sub);
        // The new subfolder is empty, so an empty list shows that it has opened.
        settle(() -> names(found).isEmpty());
        final TextView title = (TextView) search.findViewById(R.id.header_bar_tv_title);
        assertEquals(sub, title.getText().toString());
        // back shows the folder above, with its files; a second back leaves the search
        search.onBackPressed();
        // The first back press must stay in the search and show 项目资料's contents again.
        assertFalse("back from the folder in a folder closed the search", search.isFinishing());
        settle(() -> names(found).contains("合同范本.txt"));
        assertEquals("项目资料", title.getText().toString());
        assertTrue(names(found).toString(), names(found).contains(sub));
        search.onBackPressed();
        assertTrue("back from the searched folder leaves the search", search.isFinishing());
    }

    /** The share screen of a row, as its operation bar's share button and the dialog's 共享 open it. */
    private static SharingActivity sharingOf(CloudDiskActivity disk, String name) {
        operate(files(disk), name, R.id.item_tv_share);
        // The share button opens a choice dialog, and its 共享 option starts the sharing screen for
        // a result.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "共享").performClick();
        return open(SharingActivity.class, shadowOf(disk).getNextStartedActivityForResult().intent);
    }

    /** Picks the colleagues as receivers from the user list that the share screen opens. */
    private static void pickReceivers(SharingActivity sharing, String... colleagues) throws InterruptedException {
        sharing.findViewById(R.id.sharing_layout_receives).performClick();
        Intent pick = shadowOf(sharing).getNextStartedActivityForResult().intent;
        UserListActivity users = open(UserListActivity.class, pick);
        final ListView people = ((PullToRefreshListView) users.findViewById(R.id.database_listview_refresh)).getRefreshableView();
        // Waits until more than two data rows are listed beyond the header and footer rows, so
        // that the colleagues to pick are present.
        settle(() -> people.getAdapter().getCount() > people.getHeaderViewsCount() + people.getFooterViewsCount() + 2);
        for (String colleague : colleagues) {
            // The scan starts at adapter position 1, past the list's first row, and stops before
            // the footers. Every row showing a colleague's name is clicked.
            for (int i = 1; i < people.getAdapter().getCount() - people.getFooterViewsCount(); i++) {
                View row = people.getAdapter().getView(i, null, people);
                if (withText(row, colleague) != null) {
                    people.performItemClick(row, i, i);
                }
            }
        }
        // The header's more button confirms the choice, and its result carries the picked users
        // back to the sharing screen.
        users.findViewById(R.id.header_bar_tv_more).performClick();
        shadowOf(sharing).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
    }

    @Test
    public void filesAreSharedWithColleagues() throws Exception {
        CloudDiskActivity disk = openDisk();
        String name = "share" + System.nanoTime() + ".txt";
        upload(disk, local(name, "共享的文件"));
        SharingActivity sharing = sharingOf(disk, name);
        sharing.findViewById(R.id.sharing_btn_commit).performClick();
        // Committing with no receiver chosen is refused.
        assertEquals("请选择共享对象", ShadowToast.getTextOfLatestToast());

        // two colleagues picked from the user list
        pickReceivers(sharing, "部门经理", "王强");
        // The picked receivers' names are shown joined by a comma.
        assertEquals("部门经理,王强", ((TextView) sharing.findViewById(R.id.sharing_tv_receivenames)).getText().toString());
        sharing.findViewById(R.id.sharing_btn_commit).performClick();
        settle(sharing::isFinishing);
        assertEquals("共享成功", ShadowToast.getTextOfLatestToast());

        // the file is among the user's shares
        disk.findViewById(R.id.foot_tab_rb_share).performClick();
        settle(() -> disk.findViewById(R.id.share_refresh_filelist) != null);
        final ListView shared = ((PullToRefreshListView) disk.findViewById(R.id.share_refresh_filelist)).getRefreshableView();
        settle(() -> names(shared).contains(name));
        assertTrue(names(shared).toString(), names(shared).contains(name));

        // a receiver finds it among the shares received, from its sharer, and downloads it
        signIn("lead01", "654321");
        CloudDiskActivity theirs = openDisk();
        theirs.findViewById(R.id.foot_tab_rb_recieve).performClick();
        settle(() -> theirs.findViewById(R.id.receive_refreshlistview_files) != null);
        final ListView received = ((PullToRefreshListView) theirs.findViewById(R.id.receive_refreshlistview_files)).getRefreshableView();
        settle(() -> names(received).contains(name));
        int at = position(received, name);
        View row = received.getAdapter().getView(at, null, received);
        // The received row names the sharer, test01's display name 测试用户.
        assertEquals("测试用户", ((TextView) row.findViewById(R.id.receive_tv_shareusername)).getText().toString());
        received.performItemClick(row, at, at);
        open(DownLoadActivity.class, shadowOf(theirs).getNextStartedActivity());
        final File got = new File(FileUtils.getDownloadPath() + name);
        settle(() -> got.length() > 0);
        assertEquals("共享的文件", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
    }

    /** A received folder opens under its name; back shows the shares received again, and a second back leaves the disk. */
    @Test
    public void backFromAReceivedFolderGoesUpThenLeaves() throws Exception {
        CloudDiskActivity disk = openDisk();
        String folder = "共享夹" + System.nanoTime();
        // A new root folder is made so that a folder, not a file, is shared.
        disk.findViewById(R.id.personal_tv_createnewdirectory).performClick();
        answer(folder);
        settle(() -> names(files(disk)).contains(folder));
        SharingActivity sharing = sharingOf(disk, folder);
        pickReceivers(sharing, "部门经理");
        sharing.findViewById(R.id.sharing_btn_commit).performClick();
        settle(sharing::isFinishing);

        signIn("lead01", "654321");
        CloudDiskActivity theirs = openDisk();
        theirs.findViewById(R.id.foot_tab_rb_recieve).performClick();
        settle(() -> theirs.findViewById(R.id.receive_refreshlistview_files) != null);
        final ListView received = ((PullToRefreshListView) theirs.findViewById(R.id.receive_refreshlistview_files)).getRefreshableView();
        settle(() -> names(received).contains(folder));
        final TextView title = (TextView) theirs.findViewById(R.id.header_bar_tv_title);
        clickRow(received, folder);
        // The received folder opens inside the disk activity, and the title changing to its name
        // shows the navigation has happened.
        settle(() -> folder.contentEquals(title.getText()));
        assertEquals(folder, title.getText().toString());
        theirs.onBackPressed();
        // The receive tab's title string is read from resources so the check matches the app's own
        // label.
        final String top = theirs.getString(R.string.foot_tab_text_recieve);
        settle(() -> top.contentEquals(title.getText()));
        assertEquals(top, title.getText().toString());
        assertTrue(names(received).toString(), names(received).contains(folder));
        // The first back press must stay in the disk and show the receive tab again.
        assertFalse("back from the received folder closed the disk", theirs.isFinishing());
        theirs.onBackPressed();
        assertTrue("back from the shares received leaves the disk", theirs.isFinishing());
    }

    @Test
    public void filesAreSharedByLink() throws Exception {
        CloudDiskActivity disk = openDisk();
        ClipboardManager clipboard = (ClipboardManager) disk.getSystemService(Context.CLIPBOARD_SERVICE);
        // A file shared with a password and a folder shared without one.
        String[][] links = {{"周报.txt", "password"}, {"归档", "none"}};
        for (String[] link : links) {
            ListView list = files(disk);
            operate(list, link[0], R.id.item_tv_share);
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "外链分享").performClick();
            OutLinkShareActivity screen = open(OutLinkShareActivity.class, shadowOf(disk).getNextStartedActivity());
            // a validity asked for but no date picked is refused
            screen.findViewById(R.id.linkshare_layout_time).performClick();
            // The date picker is dismissed without picking a date, which leaves a validity period
            // chosen but empty.
            ShadowDialog.getLatestDialog().dismiss();
            screen.findViewById(R.id.linkshare_btn_createlinkandshare).performClick();
            assertEquals("请输入有效期", ShadowToast.getTextOfLatestToast());
            // Choosing the no-expiry option allows the link to be created.
            screen.findViewById(R.id.linkshare_layout_notime).performClick();
            if (link[1].equals("password")) {
                screen.findViewById(R.id.linkshare_layout_password).performClick();
                // Turning on the password fills in a random password of 6 characters.
                assertEquals(6, ((TextView) screen.findViewById(R.id.linkshare_tv_randompassword)).length());
            }
            screen.findViewById(R.id.linkshare_btn_createlinkandshare).performClick();
            // The link is created by the server, so the test waits for the dialog that offers to
            // copy it.
            settle(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接") != null);
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "复制链接").performClick();
            // Copying the link also closes the share screen.
            assertTrue(screen.isFinishing());
            // The copied text must begin with the link address the test server hands out.
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("http://disk.colleague.example:8080/link/"));
        }
        // both links are among the user's links, with their files' names
        disk.findViewById(R.id.foot_tab_rb_share).performClick();
        settle(() -> disk.findViewById(R.id.myshare_radio_linkshare) != null);
        disk.findViewById(R.id.myshare_radio_linkshare).performClick();
        settle(() -> disk.findViewById(R.id.linkshare_refresh_filelist) != null);
        final ListView shown = ((PullToRefreshListView) disk.findViewById(R.id.linkshare_refresh_filelist)).getRefreshableView();
        // Exactly two link rows must be listed, beyond the header and footer rows.
        settle(() -> shown.getAdapter().getCount() - shown.getHeaderViewsCount() - shown.getFooterViewsCount() == 2);
        assertEquals(List.of("周报.txt", "归档"), names(shown));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        signIn("test01", "wrong");
        // A bare host activity receives the login, as in openDisk, but this time no disk should
        // start.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ICCloudDiskController.getInstance().loginCloudDisk(home);
        settle(() -> "用户名或密码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("用户名或密码有误", ShadowToast.getTextOfLatestToast());
        // No activity may have been started after the refused login.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
