package com.velnevik.renlemex.cmp.mine;

import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renlemex.common.MainActivity;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.velnevik.renlemex.cmp.mine.activity.MineInfoActivity;
import com.velnevik.renlemex.cmp.mine.activity.SettingActivity;
import com.velnevik.renlemex.cmp.mine.activity.SkinActivity;
import com.velnevik.renlemex.cmp.mine.activity.SoundSetingActivity;
import com.velnevik.renlemex.utils.CacheUtil;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Mine, as the app leads to it: the message tab's 我的 opens the main screen's left menu (the mine page). Its settings'
 * sound and vibration switches hold when the app is started again, its skin rows switch the skin, and its push switch
 * keeps its state when the server refuses the change; its own card shows the signed-in user, and a call to a number the
 * card lacks is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Rule
    public final TestRule alone = ServerStandIn.alone();

    @Before
    public void login() {
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166"));
        CacheUtil.getInstance().setUserId("1001"); // as the login does, from the message server's answer
    }

    /** The main screen, then 消息 and its 我的: the mine page shows. */
    private static ActivityController<MainActivity> mine() throws InterruptedException {
        ActivityController<MainActivity> home =
                Robolectric.buildActivity(MainActivity.class, new Intent(ConstantData.ACTION_NAVIGATION)).setup();
        ServerStandIn.answered(); // the main screen's own answers: what they start or show is not the mine page's
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        home.get().findViewById(R.id.tab_navigation_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.get().findViewById(R.id.mine_setting_layout).isShown());
        home.get().findViewById(R.id.header_bar_tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(home.get().findViewById(R.id.mine_setting_layout).isShown());
        return home;
    }

    private static SoundSetingActivity soundSettings(MainActivity home) {
        home.findViewById(R.id.mine_setting_layout).performClick();
        SettingActivity settings = next(home, SettingActivity.class);
        settings.findViewById(R.id.setting_sound).performClick();
        return next(settings, SoundSetingActivity.class);
    }

    /** The screen that {@code view}'s tap starts, shown; its controller stops it as leaving it does. */
    private static <T extends Activity> ActivityController<T> tapOpens(View view, Class<T> type) {
        view.performClick();
        Intent intent = shadowOf((Activity) view.getContext()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static boolean on(Activity screen, int id) {
        return ((ToggleButton) screen.findViewById(id)).isChecked();
    }

    @Test
    public void soundSwitchesHoldAfterRestart() throws Exception {
        ActivityController<MainActivity> first = mine();
        SoundSetingActivity sound = soundSettings(first.get());
        assertTrue(on(sound, R.id.sound_toggle) && on(sound, R.id.vibration_toggle));
        sound.findViewById(R.id.sound_toggle).performClick();
        ServerStandIn.answered(); // the first main screen's answers, before it goes: its home page can't take them after
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = mine(); // the app started again
        SoundSetingActivity again = soundSettings(second.get());
        assertFalse(on(again, R.id.sound_toggle));
        assertTrue(on(again, R.id.vibration_toggle));
        again.findViewById(R.id.vibration_toggle).performClick();
        SoundSetingActivity third = soundSettings(second.get());
        assertFalse(on(third, R.id.sound_toggle) || on(third, R.id.vibration_toggle));
    }

    /** 设置's 换肤: a tap on the blue row marks it, tells the app to change its skin, and the choice is kept. */
    @Test
    public void blueRowSwitchesTheSkin() throws Exception {
        MainActivity home = mine().get();
        SettingActivity settings = tapOpens(home.findViewById(R.id.mine_setting_layout), SettingActivity.class).get();
        ActivityController<SkinActivity> skin = tapOpens(settings.findViewById(R.id.setting_skin), SkinActivity.class);
        assertEquals(View.VISIBLE, skin.get().findViewById(R.id.skin_red_check).getVisibility());
        skin.get().findViewById(R.id.skin_blue).performClick();
        assertEquals(View.VISIBLE, skin.get().findViewById(R.id.skin_blue_check).getVisibility());
        assertEquals(View.INVISIBLE, skin.get().findViewById(R.id.skin_red_check).getVisibility());
        List<Intent> sent = shadowOf(skin.get().getApplication()).getBroadcastIntents();
        Intent change = sent.get(sent.size() - 1);
        assertEquals("mine.change_skin", change.getAction());
        assertTrue(change.getBooleanExtra("mine_is_blue", false));
        skin.pause().stop();
        assertTrue(CacheUtil.getInstance().getSkinColor("1001"));
    }

    /** 设置's push switch: when the server does not take the change (the stand-in has no push service), it stays off. */
    @Test
    public void pushSwitchStaysOffWhenTheServerRefuses() throws Exception {
        MainActivity home = mine().get();
        ActivityController<SettingActivity> settings = tapOpens(home.findViewById(R.id.mine_setting_layout), SettingActivity.class);
        ToggleButton push = settings.get().findViewById(R.id.setting_toggle);
        assertFalse(push.isChecked());
        push.performClick();
        ServerStandIn.settle(() -> !push.isChecked());
        assertFalse("the refused switch is still on", push.isChecked());
        settings.pause().stop();
        assertFalse(CacheUtil.getInstance().getPushState("1001"));
        ServerStandIn.answered(); // the main screen's answers end here, not in another test
    }

    @Test
    public void ownCardShowsTheUserAndRefusesAnEmptyNumber() throws Exception {
        MainActivity home = mine().get();
        TextView name = (TextView) home.findViewById(R.id.mine_name);
        waitFor(() -> "测试用户".contentEquals(name.getText()));
        home.findViewById(R.id.mine_self_layout).performClick();
        MineInfoActivity card = next(home, MineInfoActivity.class);
        assertEquals("13800000000", ((TextView) card.findViewById(R.id.phone_num_tv)).getText().toString());
        card.findViewById(R.id.home_phone_num_tv).performClick();
        assertEquals("没有电话号码", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.phone_num_tv).performClick();
        assertEquals("tel:13800000000", shadowOf(card).getNextStartedActivity().getDataString());
    }

    @Test
    public void headRowOffersTheAlbumForANewPicture() throws Exception {
        MainActivity home = mine().get();
        home.findViewById(R.id.mine_self_layout).performClick();
        MineInfoActivity card = next(home, MineInfoActivity.class);
        card.findViewById(R.id.mine_head_img_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.pop_uploadimg_choose_pic).performClick();
        assertEquals(MultiImageSelectorActivity.class.getName(), shadowOf(card).getNextStartedActivity().getComponent().getClassName());
        assertFalse(sheet.isShowing());
    }
}
