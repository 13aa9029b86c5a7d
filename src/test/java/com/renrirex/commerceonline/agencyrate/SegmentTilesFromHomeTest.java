/*
 * Logs in as several segments in turn and checks which business tiles each one's home screen shows
 * and which activity each tile starts. home() logs in, passes the login's result to
 * DBService.checkTmsDB, builds MainActivity from a navigation intent, and collects every view
 * tagged with a NorthAppBean, keyed by its simple name. opens() drains the activities the home
 * screen started by itself, clicks a tile, runs the main looper for a second, and compares the
 * next started activity with the expected class. The one-element array lets home() hand back the
 * built screen alongside the tile map.
 */
package com.renrirex.commerceonline.agencyrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.advletter.activity.AdvletterActivity;
import com.renrirex.commerceonline.agencyrate.activity.AgencyRateListActivity;
import com.renrirex.commerceonline.audit.activity.AuditReportXQActivity;
import com.renrirex.commerceonline.businessfete.activity.BusinessFeteListActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.mandatoryeffect.activity.MandatoryEffectActivity;
import com.renrirex.commerceonline.nopaperfetch.activity.NopaperFetchListActivity;
import com.renrirex.commerceonline.query.CommonQueryAct;
import com.renrirex.commerceonline.release.activity.FindDepositReleaseActivity;
import com.renrirex.commerceonline.sign.SignInformationActivity;
import com.renlemex.common.MainActivity;
import com.renlemex.pageddragdropgrid.NorthAppBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The home page (业务活动) shows the business tiles of the user's segment, and each opens its flow; another segment
 * does not see them.
 */
@RunWith(RobolectricTestRunner.class)
public class SegmentTilesFromHomeTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** The home screen of a user of the segment: its tiles by key. */
    private static Map<String, View> home(String segNo, Activity[] frame) {
        // The result of each login goes straight to checkTmsDB, so the database step follows every
        // change of user.
        DBService.checkTmsDB(ServerStandIn.login("username", "u" + segNo, "segNo", segNo));
        // frame[0] is overwritten on each call, so the caller's array always holds the latest home
        // screen.
        frame[0] = Robolectric.buildActivity(MainActivity.class, new Intent(ConstantData.ACTION_NAVIGATION)).setup().get();
        Map<String, View> tiles = new HashMap<>();
        tiles(frame[0].getWindow().getDecorView(), tiles);
        return tiles;
    }

    /**
     * Walks the whole view tree depth-first. A view tagged with a NorthAppBean is recorded under
     * its simple name, and the children of every ViewGroup are visited whatever the parent's tag.
     * If two tiles share a simple name, the map keeps the one found last.
     */
    private static void tiles(View v, Map<String, View> out) {
        if (v.getTag() instanceof NorthAppBean) out.put(((NorthAppBean) v.getTag()).getSimpleName(), v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tiles(((ViewGroup) v).getChildAt(i), out);
    }

    private static void opens(Activity home, View tile, Class<?> screen) {
        // Draining what was started before the click ensures that the next started activity read
        // after the click is the one the tile started.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started by itself
        }
        tile.performClick();
        // Idling for a second also runs click handling that is posted or delayed by up to that
        // long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSegmentsTilesOpenItsFlows() {
        Activity[] home = new Activity[1];
        Map<String, View> tiles = home("00146", home);
        // Segment 00146 has the wzhthwt, release and qzsx tiles but neither audit nor agencyrate.
        // 00115 has audit and ywzd but not wzhthwt, and agencyrate is then checked under 00100
        // only.
        opens(home[0], tiles.get("wzhthwt"), NopaperFetchListActivity.class);
        opens(home[0], tiles.get("release"), FindDepositReleaseActivity.class);
        opens(home[0], tiles.get("qzsx"), MandatoryEffectActivity.class);
        assertTrue(!tiles.containsKey("audit") && !tiles.containsKey("agencyrate"));

        tiles = home("00115", home);
        opens(home[0], tiles.get("audit"), AuditReportXQActivity.class);
        opens(home[0], tiles.get("ywzd"), BusinessFeteListActivity.class);
        assertTrue(!tiles.containsKey("wzhthwt") && !tiles.containsKey("agencyrate"));

        tiles = home("00100", home);
        opens(home[0], tiles.get("agencyrate"), AgencyRateListActivity.class);

        tiles = home("00136", home);
        opens(home[0], tiles.get("hbtd"), AdvletterActivity.class);
        opens(home[0], tiles.get("htcx"), CommonQueryAct.class);
        tiles = home("00106", home);
        // The kqba tile's NorthAppBean must carry the attendance-filing name before its click is
        // checked.
        assertEquals("考勤备案", ((NorthAppBean) tiles.get("kqba").getTag()).getAppName()); // the screen's name
        opens(home[0], tiles.get("kqba"), SignInformationActivity.class);
    }
}
