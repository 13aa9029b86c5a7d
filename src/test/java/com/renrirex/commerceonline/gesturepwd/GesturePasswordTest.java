package com.renrirex.commerceonline.gesturepwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDBService;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternUtils;
import com.renrirex.commerceonline.gesturepwd.view.LockPatternView.Cell;
import com.renrirex.commerceonline.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The gesture password kept per user in the local table, as the unlock screen checks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GesturePasswordTest {
    /**
     * The application context, set before each test and used for the database and
     * LockPatternUtils.
     */
    private Context context;

    @Before
    public void openDatabase() {
        context = RuntimeEnvironment.getApplication();
        Location_DBHelper.openDatabase(context, "BAO_COMONLINE_DB");
        GesturePwdDBService.checkTable();
        login("test01");
    }

    private void login(String user) {
        ServerStandIn.login("username", user);
    }

    /**
     * Maps dot indexes 0..8 row by row, giving Cell.of dot / 3 and then dot % 3; dot 5 becomes 1,
     * 2.
     */
    private static List<Cell> pattern(int... dots) {
        Cell[] cells = new Cell[dots.length];
        for (int i = 0; i < dots.length; i++) {
            cells[i] = Cell.of(dots[i] / 3, dots[i] % 3);
        }
        return Arrays.asList(cells);
    }

    @Test
    public void savedPatternUnlocksOnlyItsUserAndIsReplacedByANewOne() {
        LockPatternUtils utils = new LockPatternUtils(context);
        assertFalse(utils.savedPatternExists());

        utils.saveLockPattern(pattern(0, 1, 2, 5));
        assertEquals("0125", PreferenceUtils.getGesturePwd(context, "test01"));
        assertTrue(utils.checkPattern(pattern(0, 1, 2, 5)));
        assertFalse(utils.checkPattern(pattern(0, 1, 2)));
        // The same dots in reverse order fail, so drawing order counts, not only which dots are
        // used.
        assertFalse(utils.checkPattern(pattern(5, 2, 1, 0)));

        // Changing the login changes whose pattern the same utils object sees; logging back in as
        // test01 brings that pattern back.
        login("lead01");
        assertFalse("another user has no gesture password", utils.savedPatternExists());
        login("test01");

        // Saving again for test01 replaces the earlier pattern, which then fails the check.
        utils.saveLockPattern(pattern(6, 4, 2, 8));
        assertTrue(utils.checkPattern(pattern(6, 4, 2, 8)));
        assertFalse(utils.checkPattern(pattern(0, 1, 2, 5)));

        utils.clearLock();
        assertFalse(utils.savedPatternExists());
    }
}
