package com.renrirex.commerceonline.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.event.activity.AddEventActivity;
import com.renrirex.commerceonline.event.activity.EventActivity;
import com.renrirex.commerceonline.event.activity.EventDetailsActivity;
import com.renrirex.commerceonline.event.bean.EventInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The quick-response events list against the server stand-in (stubs/server, data/13.json). */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        Context app = RuntimeEnvironment.getApplication();
        ConstantData.loadSysConfig(app);
        DBService.checkTmsDB(app);
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "test01")
                .putString("segNo", "00166").putString("servicename", "CommerceOL_ShangMao").commit();
    }

    @Test
    public void listsTheUsersEventsADraftOpensTheEditorAnotherItsDetails() throws Exception {
        EventActivity screen = Robolectric.buildActivity(EventActivity.class,
                new Intent().putExtra("persLevel", "1")).setup().get();
        ListView lv = screen.findViewById(R.id.lv_event);
        await(() -> ids(lv).equals(Arrays.asList("SJ2026001", "SJ2026002")));
        assertEquals("事件类型:质量问题", ((TextView) lv.getAdapter().getView(0, null, lv)
                .findViewById(R.id.approval_id)).getText().toString());

        lv.performItemClick(null, 0, 0);
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddEventActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("tag"));

        lv.performItemClick(null, 1, 1);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("SJ2026002", ((EventInfo) details.getParcelableExtra("data")).getSeq_id());
    }

    /** Runs the main looper until the background request's reply has been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static List<String> ids(ListView lv) {
        List<String> ids = new ArrayList<>();
        ListAdapter a = lv.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            ids.add(((EventInfo) a.getItem(i)).getSeq_id());
        }
        return ids;
    }
}
