/*
 * Covers two navigation frames. In the first, tabs and pages are kept in step: clicking the
 * information-center tab shows page 1, and paging to 0 checks the home tab. In the second, both
 * install paths, the frame's own and the update manager's, must start the installer with a content
 * URI that grants read permission. StrictMode's death on file URI exposure is on during these
 * calls, so handing out a file URI would fail the test.
 */
package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.AppUpdateManagerYhyb;
import com.renrirex.commerceonline.dbService.DBService;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** A bottom navigation frame: a tab shows its page, paging checks its tab, and a downloaded update goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationTest {

    /**
     * No class rule is declared here, only the login and the local database setup.
     */
    @Before
    public void login() {
        // what the launcher does first: the config and the local database
        DBService.checkTmsDB(ServerStandIn.login("username", "test01", "name", "测试用户", "segNo", "00166"));
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        BXDNavigationFragmentActivity frame = Robolectric.buildActivity(BXDNavigationFragmentActivity.class).setup().get();
        ViewPager pager = (ViewPager) frame.findViewById(R.id.navi_view_pager);
        RadioGroup tabs = (RadioGroup) frame.findViewById(R.id.navi_switcher);

        ((RadioButton) frame.findViewById(R.id.btm_information_center)).performClick();
        // The information-center tab maps to page 1.
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        // Paging back to page 0 checks the home tab.
        assertEquals(R.id.btm_homepage, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void aDownloadedUpdateGoesToTheInstallerAsAReadableContentUri() {
        GTXNavigationFragmentActivity frame = Robolectric.buildActivity(GTXNavigationFragmentActivity.class).setup().get();
        AppUpdateManagerYhyb manager = AppUpdateManagerYhyb.getInstance(frame);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // a phone with its card
        StrictMode.enableDeathOnFileUriExposure(); // as the system does for an app that targets 24 or later
        try {
            // The frame's own install comes first, then the manager's, so two started intents are
            // expected in that order.
            frame.installApkFile(new File(frame.ExistFileName() + frame.getFilePath()));
            manager.installApkFile(new File(manager.ExistFileName() + "/bxd_1.apk"));
        } finally {
            // The finally block turns the StrictMode check off again even if an install throws, so
            // it does not leak into later tests.
            StrictMode.disableDeathOnFileUriExposure();
        }
        // One intent per install call, and each must carry a content URI with the read grant.
        for (int i = 0; i < 2; i++) {
            Intent install = shadowOf(frame).getNextStartedActivity();
            assertEquals("content", install.getData().getScheme());
            assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
    }
}
