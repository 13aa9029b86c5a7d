package com.velnevik.renlemex.icclouddisk;

import static com.renrirex.commerceonline.ServerStandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renlemex.common.MainActivity;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The way into the cloud disk from the main screen: the apps tab (the app store page) shows the followed apps that
 * the server lists, and its 云盘 tile logs the user into the disk and opens it on the user's files.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskFromHomeTest {
    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** The tile of the grid's children (what the screen shows) that carries the name, or null. */
    private static View tile(GridView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof TextView && name.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void theAppsTabOpensTheDisk() throws Exception {
        ConstantData.loadSysConfig(RuntimeEnvironment.getApplication()); // as the start screen does
        // the user logs in on the login screen, which opens the main screen
        GTXLoginActivity login = Robolectric.buildActivity(GTXLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText("test01");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        settle(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        home.findViewById(R.id.tab_navigation_app).performClick();
        // the followed apps that the server lists, then the grid laid out on the screen
        settle(() -> home.findViewById(R.id.dynamic_grid) != null && ((GridView) home.findViewById(R.id.dynamic_grid)).getCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = (GridView) home.findViewById(R.id.dynamic_grid);
        View cloud = tile(grid, "云盘");
        assertNotNull("the grid shows its tiles", cloud);
        assertNotNull(tile(grid, "添加应用"));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that the home page started by itself
        }
        int at = grid.getPositionForView(cloud);
        grid.performItemClick(cloud, at, grid.getItemIdAtPosition(at));

        // the disk's login answers, then the disk opens
        settle(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(CloudDiskActivity.class.getName(), started.getComponent().getClassName());
        CloudDiskActivity disk = Robolectric.buildActivity(CloudDiskActivity.class, started).setup().get();
        ListView files = ((PullToRefreshListView) disk.findViewById(R.id.personalfile_listview_refresh)).getRefreshableView();
        settle(() -> files.getAdapter().getCount() > files.getHeaderViewsCount() + files.getFooterViewsCount());
        assertTrue(files.getAdapter().getCount() > files.getHeaderViewsCount() + files.getFooterViewsCount());
        assertEquals("我的网盘", ((TextView) disk.findViewById(R.id.header_bar_tv_title)).getText().toString());
    }
}
