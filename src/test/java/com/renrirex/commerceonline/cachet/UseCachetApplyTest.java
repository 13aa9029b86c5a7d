/*
 * Drives the seal-use list, form, pickers and details against ServerStandIn, reseeded from 15.json
 * before each test. Pickers are built from the intent the form recorded and tapped, and their
 * result is handed back through the form's shadow, which is how a picked value reaches the form.
 * Saved applications are found again by building a fresh list and searching its rows by reason
 * text, which System.nanoTime makes unique to each run. The photo test gives the form a picked
 * photo list directly and watches the tiles of its RecyclerView.
 */
package com.renrirex.commerceonline.cachet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.cachet.activity.AddUseCachetActivity;
import com.renrirex.commerceonline.cachet.activity.SaleUseStyleActivity;
import com.renrirex.commerceonline.cachet.activity.SelectCompanyApproverActivity;
import com.renrirex.commerceonline.cachet.activity.UseCachetActivity;
import com.renrirex.commerceonline.cachet.activity.UseCachetDetailsActivity;
import com.renrirex.commerceonline.cachet.bean.UseCachetBean;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Seal use: an application with its use type and reason is saved at the server and shows in the list as new; an
 * empty use type or reason is refused; a submitted one opens its details with its approvers.
 */
@RunWith(RobolectricTestRunner.class)
public class UseCachetApplyTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("15.json");
        ServerStandIn.login("segNo", "00166", "username", "test15", "servicename", "CommerceOL_ShangMao");
    }

    /**
     * Index of the row whose application text matches reason, through ServerStandIn.rowOf; the
     * tests read a negative value as not listed.
     */
    private static int find(ListView list, String reason) {
        return ServerStandIn.rowOf(list, UseCachetBean::getApplication, reason);
    }

    /** Taps row {@code position} of the picker that the form started last, once it lists two, and hands it back. */
    private static void pick(Activity form, Class<? extends Activity> type, int position) throws Exception {
        // The intent the form recorded last must target the expected picker.
        Intent request = shadowOf(form).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, request).setup().get();
        // Takes the list as the first child of the picker's content view.
        final ListView rows = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Waits for both choices to load before tapping.
        settle(() -> rows.getAdapter().getCount() == 2);
        assertEquals(2, rows.getAdapter().getCount());
        rows.performItemClick(null, position, position);
        // Robolectric passes no result between activities built separately, so the picker's result
        // code and intent are handed to the form directly.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void aCompanyOfTwoApprovalsSavesThePickedApprover() throws Exception {
        // Another company and user, logged in before the list is built; for them the form also
        // asks for a company approver.
        ServerStandIn.login("segNo", "00113", "username", "u00113", "servicename", "CommerceOL_ShangMao");
        UseCachetActivity list = Robolectric.buildActivity(UseCachetActivity.class).setup().get();
        list.findViewById(R.id.tv_right).performClick();
        Activity form = Robolectric.buildActivity(AddUseCachetActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        form.findViewById(R.id.usetype_select).performClick();
        pick(form, SaleUseStyleActivity.class, 0);
        // A unique reason, so find() picks out this run's record among the list's rows.
        String reason = "合同盖章" + System.nanoTime();
        ((EditText) form.findViewById(R.id.cause)).setText(reason);
        form.findViewById(R.id.save_btn).performClick();
        // Without a company approver, the save is refused with this toast.
        assertEquals("请选择公司审批人！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.companyapprover_select).performClick();
        // Picks the second approver, whose name then shows in the form's field.
        pick(form, SelectCompanyApproverActivity.class, 1);
        assertEquals("李副总经理", ((TextView) form.findViewById(R.id.companyapprover_select)).getText().toString());
        form.findViewById(R.id.save_btn).performClick();
        settle(form::isFinishing);

        // A fresh list activity loads the saved record from the server.
        list = Robolectric.buildActivity(UseCachetActivity.class).setup().get();
        final ListView again = (ListView) list.findViewById(R.id.lv_policy_approval);
        settle(() -> find(again, reason) >= 0);
        UseCachetBean saved = (UseCachetBean) again.getAdapter().getItem(find(again, reason));
        // The saved record keeps the picked approver's id and name.
        assertEquals("u113b", saved.getManager_audit());
        assertEquals("李副总经理", saved.getManager_audit_name());
    }

    @Test
    public void applicationIsSavedAndListed() throws Exception {
        UseCachetActivity list = Robolectric.buildActivity(UseCachetActivity.class).setup().get();
        final ListView rows = (ListView) list.findViewById(R.id.lv_policy_approval);
        // The seeded application, which is opened for its details at the end.
        settle(() -> find(rows, "合同盖章") >= 0);
        assertTrue(find(rows, "合同盖章") >= 0);

        list.findViewById(R.id.tv_right).performClick();
        Activity form = Robolectric.buildActivity(AddUseCachetActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // An empty form is refused for its use type first, before the reason is checked.
        form.findViewById(R.id.save_btn).performClick();
        assertEquals("使用类型不能为空！", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.usetype_select).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        Activity types = Robolectric.buildActivity(SaleUseStyleActivity.class, pick).setup().get();
        final ListView typeList = (ListView) ((ViewGroup) types.findViewById(android.R.id.content)).getChildAt(0);
        settle(() -> typeList.getAdapter().getCount() == 2);
        assertEquals(2, typeList.getAdapter().getCount());
        // Taps the second type; the result handed back puts its name on the form.
        typeList.performItemClick(null, 1, 1);
        shadowOf(form).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("证明用章", ((TextView) form.findViewById(R.id.usetype_select)).getText().toString());

        form.findViewById(R.id.save_btn).performClick();
        // With the type set, the empty reason is refused next.
        assertEquals("申请事由不能为空！", ShadowToast.getTextOfLatestToast());
        String reason = "开具证明" + System.nanoTime();
        ((EditText) form.findViewById(R.id.cause)).setText(reason);
        form.findViewById(R.id.save_btn).performClick();
        // The form finishes with RESULT_OK once the server has saved the application.
        settle(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        list = Robolectric.buildActivity(UseCachetActivity.class).setup().get();
        final ListView again = (ListView) list.findViewById(R.id.lv_policy_approval);
        settle(() -> find(again, reason) >= 0);
        UseCachetBean saved = (UseCachetBean) again.getAdapter().getItem(find(again, reason));
        // The new record comes back with status "10", use type "02" for the type picked, and the
        // logged-in user as its creator.
        assertEquals("10", saved.getStatus());
        assertEquals("02", saved.getUse_type());
        assertEquals("测试十五", saved.getCreate_person_name());

        int submitted = find(again, "合同盖章");
        // Tapping the seeded record starts the details screen, which loads its two approvers into
        // tltodo_vacation.
        again.performItemClick(again.getAdapter().getView(submitted, null, again), submitted, submitted);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(UseCachetDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(UseCachetDetailsActivity.class, open).setup().get();
        final ViewGroup auditors = (ViewGroup) details.findViewById(R.id.tltodo_vacation);
        settle(() -> auditors.getChildCount() == 2);
        assertEquals("部门经理", ((TextView) auditors.getChildAt(0).findViewById(R.id.approvel_person)).getText().toString());
    }

    /**
     * The form's full six photos: two deletes tapped one after the other, before the grid is laid out again, remove
     * the photos that their tiles show; the add tile comes back and hands the picker the others.
     */
    @Test
    public void photosDeleteTheTappedOnesAndBringTheAddTileBack() throws Exception {
        UseCachetActivity list = Robolectric.buildActivity(UseCachetActivity.class).setup().get();
        list.findViewById(R.id.tv_right).performClick();
        Activity form = Robolectric.buildActivity(AddUseCachetActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView grid = (RecyclerView) form.findViewById(R.id.photo_list);
        // Lets the grid lay out its first tile, the add tile, before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The add tile starts the photo picker; its recorded intent is answered below.
        grid.getChildAt(0).findViewById(R.id.addpic).performClick();
        ArrayList<ImageInfo> photos = new ArrayList<>();
        // Six photos, 0.jpg to 5.jpg, so the names of the kept photos show which ones were
        // removed.
        for (int i = 0; i < 6; i++) {
            photos.add(new ImageInfo());
            photos.get(i).setFile_name(i + ".jpg");
        }
        // Hands the photos back as the picker's result under selectedImglist.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("selectedImglist", photos));
        // Lays the grid out again, so its children show the six photos.
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 shows 0.jpg. Child 2 is clicked before any relayout, so it still shows 2.jpg,
        // not the photo that has since moved into position 2.
        grid.getChildAt(0).findViewById(R.id.deleteitem).performClick();
        grid.getChildAt(2).findViewById(R.id.deleteitem).performClick();
        // Two seconds of looper time let the removals and the relayout finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Six photos minus two leaves four, plus the add tile that came back, so 5 items.
        assertEquals(5, grid.getAdapter().getItemCount());
        // Position 4 is the add tile after the four photos; its click hands the picker the photos
        // still kept.
        grid.getLayoutManager().findViewByPosition(4).findViewById(R.id.addpic).performClick();
        ArrayList<ImageInfo> kept = shadowOf(form).getNextStartedActivity().getParcelableArrayListExtra("selectedImglist");
        // With 0.jpg and 2.jpg gone, the kept list begins with 1.jpg and then 3.jpg.
        assertEquals("1.jpg 3.jpg", kept.get(0).getFile_name() + " " + kept.get(1).getFile_name());
    }
}
