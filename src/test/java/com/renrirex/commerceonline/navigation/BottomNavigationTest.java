package com.renrirex.commerceonline.navigation;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.dbService.DBService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A bottom navigation frame: a tab shows its page, and paging checks its tab. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationTest {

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
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        assertEquals(R.id.btm_homepage, tabs.getCheckedRadioButtonId());
    }
}
