package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.baosteelintroduce.activity.AboutBaosteelAct;
import com.renrirex.commerceonline.baosteelintroduce.activity.BaoSteelNewsAct;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.htmlpage.business.ContractAlterAct;
import com.renrirex.commerceonline.htmlpage.business.ExtendedCreditAct;
import com.renrirex.commerceonline.information.activity.InformationManagerActivity;
import com.renrirex.commerceonline.navigation.homepage.act.HomeSActivity;
import com.renrirex.commerceonline.navigation.homepage.act.YGB_HomePage;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.recommend.activity.CommendatoryCodeActivity;
import com.renrirex.commerceonline.navigation.recommend.activity.EnviteManMessageActivity;
import com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct;
import com.renrirex.commerceonline.navigation.switchacttvity.activity.SwitchsActivity;
import com.renrirex.commerceonline.navigation.webactivity.OrderProcessingActivity;
import com.renrirex.commerceonline.navigation.webactivity.PHCXActivity;
import com.renrirex.commerceonline.navigation.webactivity.WJDCactivity;
import com.renrirex.commerceonline.navigation.ygbact.CgqgActivity;
import com.renrirex.commerceonline.navigation.ygbact.ScientificSelectionActivity;
import com.renrirex.commerceonline.navigation.ygbact.UserooperationActivity;
import com.renrirex.commerceonline.price.activity.PriceListActs;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.commerceonline.xtsz.activity.SystemSetActivity;
import com.renlemex.common.MainActivity;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mine.activity.MineInfoActivity;
import com.velnevik.renlemex.utils.CacheUtil;
import com.renlemex.pageddragdropgrid.NorthAppBean;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home page of the main screen (reached through the navigation action after login): its tiles and icons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Rule
    public final TestRule alone = ServerStandIn.alone();

    @Before
    public void login() {
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166"));
        CacheUtil.getInstance().setUserId("1001"); // as the login does, from the message server's answer
    }

    private static void tiles(View v, List<View> out) {
        if (v.getTag() instanceof NorthAppBean) out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tiles(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks a view of the home screen and returns the screen that it starts (null: none). */
    private static Intent open(Activity home, View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(home).getNextStartedActivity();
    }

    /** The text of the page at the address, as its server serves it. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The shown word laid over a picture button's middle in its parent (its placeholder says nothing by itself), or null. */
    private static TextView word(View button) {
        ViewGroup parent = (ViewGroup) button.getParent();
        int x = (button.getLeft() + button.getRight()) / 2, y = (button.getTop() + button.getBottom()) / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).length() > 0
                    && x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom()) return (TextView) v;
        }
        return null;
    }

    private static String said(View button) {
        TextView word = word(button);
        return word == null ? null : word.getText().toString();
    }

    /** The home's picture buttons and the approve button show their words; a finger on a word reaches its button. */
    @Test
    public void pictureButtonsShowTheirWords() {
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(ConstantData.ACTION_NAVIGATION)).setup().get();
        int[] buttons = {R.id.iv_user_header, R.id.iv_contact, R.id.iv_attention, R.id.iv_setsystem, R.id.switch_imageview};
        int[] words = {R.string.my, R.string.address_list, R.string.home_btn_scan, R.string.set_up, R.string.select_login_organization};
        for (int i = 0; i < buttons.length; i++) assertEquals(home.getString(words[i]), said(home.findViewById(buttons[i])));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started by itself
        }
        TextView set = word(home.findViewById(R.id.iv_setsystem));
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            ((View) set.getParent()).dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action,
                    (set.getLeft() + set.getRight()) / 2f, (set.getTop() + set.getBottom()) / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SystemSetActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        View detail = home.getLayoutInflater().inflate(R.layout.layout_businessinfo, null); // the approval screens' buttons
        detail.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        detail.layout(0, 0, 480, 800);
        assertEquals("同意", said(detail.findViewById(R.id.btn_approve)));
        assertEquals("否决", said(detail.findViewById(R.id.btn_reject)));
    }

    /** The other home page lays its tiles out in the order that the server keeps for the user (array/getArray.action). */
    @Test
    public void theTilesFollowTheUsersSavedOrder() throws Exception {
        Activity home = Robolectric.buildActivity(YGB_HomePage.class).setup().get();
        String first = home.getString(R.string.china_to_aden_ticket_price_ticket_fare);
        String later = home.getString(R.string.crade_query);
        List<String> shown = new ArrayList<>();
        // the default order (later first) shows before the server's answers: wait for the saved one, not for both tiles
        ServerStandIn.settle(() -> {
            shown.clear();
            texts(home.getWindow().getDecorView(), shown);
            return shown.contains(first) && shown.contains(later) && shown.indexOf(first) < shown.indexOf(later);
        });
        assertTrue(shown.toString(), shown.contains(later) && shown.indexOf(first) < shown.indexOf(later));
    }

    @Test
    public void eachTileAndIconOpensTheScreenItNames() throws Exception {
        Intent navigation = new Intent(ConstantData.ACTION_NAVIGATION);
        ResolveInfo frame = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(navigation, 0);
        assertEquals(MainActivity.class.getName(), frame.activityInfo.name);
        Activity home = Robolectric.buildActivity(MainActivity.class, navigation).setup().get();
        ViewGroup grid = (ViewGroup) home.findViewById(R.id.grid_view_pager_Layout);
        View first = grid.getChildAt(0);
        for (int i = 0; i < 100 && grid.getChildAt(0) == first; i++) { // the server's answers rebuild the grid
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ServerStandIn.answered(); // its other answers too: what they start is not a tile's
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started by itself
        }
        View groups = home.findViewById(R.id.center_tableLayout); // 业务活动, 综合管理, 辅助工具, below the screen's end: the home scrolls to them
        groups.requestRectangleOnScreen(new android.graphics.Rect(0, 0, groups.getWidth(), groups.getHeight()), true);
        assertTrue(groups.getGlobalVisibleRect(new android.graphics.Rect()));
        Map<String, Class<?>> named = new HashMap<>();
        Class<?>[] screens = {InformationManagerActivity.class, AboutBaosteelAct.class, PriceListActs.class,
                OrderProcessingActivity.class, PHCXActivity.class, ExtendedCreditAct.class, ContractAlterAct.class,
                UserooperationActivity.class, ScientificSelectionActivity.class, CgqgActivity.class, WJDCactivity.class,
                com.renrirex.commerceonline.navigation.homepage.weight.YGB_BusinessToolsAct.class};
        String[] keys = {"xxgl", "bgjs", "jgcx", "ddcl", "phcx", "sxcq", "htbg", "yhxt", "kxuc", "cgqg", "dcwj", "ywgj"};
        for (int i = 0; i < keys.length; i++) named.put(keys[i], screens[i]);

        List<View> tiles = new ArrayList<>();
        tiles(home.getWindow().getDecorView(), tiles);
        assertTrue(tiles.size() > 20);
        int checked = 0;
        for (View tile : tiles) {
            String key = ((NorthAppBean) tile.getTag()).getSimpleName();
            Intent next = open(home, tile);
            assertNotNull(key + " opens a screen", next);
            if (Intent.ACTION_VIEW.equals(next.getAction())) continue; // an app to download: the browser
            assertNotNull(key + ": " + next, RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0));
            if (named.containsKey(key)) {
                assertEquals(key, named.get(key).getName(), next.getComponent().getClassName());
                checked++;
            }
        }
        assertTrue(checked >= 10);

        // the web tiles' pages, served from their records
        assertTrue(page(WJDCactivity.url).contains("交货及时率"));
        assertTrue(page(Robolectric.buildActivity(ExtendedCreditAct.class).setup().get().getUrl()).contains("示例客户甲"));
        assertTrue(page(Robolectric.buildActivity(ContractAlterAct.class).setup().get().getUrl()).contains("ALT2026001"));

        // the screens of the part that the tiles open show what they name
        Activity about = Robolectric.buildActivity(AboutBaosteelAct.class).setup().get();
        assertEquals("产品和服务", ((TextView) about.findViewById(R.id.tv_leftNavi)).getText().toString());
        for (int i = 0; i < 100 && about.findViewById(R.id.tv_new3) == null; i++) { // the news feed from the server
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("示例集团发布年度经营报告", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("港口物流合作签约", ((TextView) about.findViewById(R.id.tv_new3)).getText().toString());
        about.findViewById(R.id.tv_moreNews).performClick();
        assertEquals(BaoSteelNewsAct.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertEquals(SystemSetActivity.class.getName(),
                open(home, home.findViewById(R.id.iv_setsystem)).getComponent().getClassName());
        assertEquals(SwitchsActivity.class.getName(),
                open(home, home.findViewById(R.id.switch_imageview)).getComponent().getClassName());

        // the user's head opens "me", which greets the logged-in user and leads to the settings and the company switch
        Intent me = open(home, home.findViewById(R.id.iv_user_header));
        assertEquals(HomeSActivity.class.getName(), me.getComponent().getClassName());
        HomeSActivity mine = Robolectric.buildActivity(HomeSActivity.class, me).setup().get();
        assertEquals("测试用户", ((TextView) mine.findViewById(R.id.home_s_textname)).getText().toString());
        // the user's kind from the server (message/getUserType): test01 may still name a referee and has points
        assertEquals(View.VISIBLE, mine.findViewById(R.id.home_relative_layout_a).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.home_relative_layout_b).getVisibility());
        Intent info = null; // 个人信息: the user's card from the server
        for (int i = 0; i < 50 && (info == null || info.getSerializableExtra("USER_INFO") == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            mine.findViewById(R.id.home_relative_layout_one).performClick();
            info = shadowOf(mine).getNextStartedActivity();
        }
        assertEquals(MineInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("销售部", ((ContactDetailNewBean.DataEntity) info.getSerializableExtra("USER_INFO")).deptName);
        mine.findViewById(R.id.home_relative_layout_h).performClick();
        assertEquals(SystemSetActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        mine.findViewById(R.id.home_relative_layout_shezhi).performClick();
        assertEquals(SwitchsActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }

    /** A new colleague (user kind 2) names a referee on 请输入推荐人工号: the number is checked, and once confirmed it is stored. */
    @Test
    public void aConfirmedRefereeIsStored() throws Exception {
        ServerStandIn.login("username", "new001", "name", "新员工");
        CommendatoryCodeActivity code = Robolectric.buildActivity(CommendatoryCodeActivity.class).setup().get();
        ServerStandIn.type(code, R.id.datory_code_edittexi, "lead01");
        ServerStandIn.waitFor(() -> code.findViewById(R.id.datory_code_button).isClickable());
        code.findViewById(R.id.datory_code_button).performClick();
        ServerStandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ServerStandIn.waitFor(() -> shadowOf(code).peekNextStartedActivity() != null);
        assertEquals(EnviteManMessageActivity.class.getName(), shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        // the user's kind at the next login (message/getUserType) names the referee
        JSONObject kind = new JSONObject(code.executeHttpPost(ConstantData.QINGTENG_URL + ShareUrlBean.USER_TAPY,
                Collections.singletonList(new BasicNameValuePair("workNumber", "new001"))));
        ServerStandIn.reseed("02.json");
        assertEquals("3", kind.getString("type"));
        assertEquals("lead01", kind.getString("myReferee"));
    }

    /** 业务&工具 takes the approval push's setting from the server's entry for it, not from another push's entry. */
    @Test
    public void anotherPushsEntryLeavesTheApprovalPushAsItIs() throws Exception {
        Context app = ServerStandIn.login("username", "rj01", "isValidation", "1"); // rj01 turned off only the 日结 push
        SysSetTimeSet_Processing.save_ywsp_push_Flg(app, true);
        SysSetTimeSet_Processing.save_khrj_push_Flg(app, true);
        Robolectric.buildActivity(YGB_BusinessToolsAct.class).setup();
        ServerStandIn.waitFor(() -> !SysSetTimeSet_Processing.get_khrj_push_Flg(app));
        assertTrue(SysSetTimeSet_Processing.get_ywsp_push_Flg(app));
    }
}
