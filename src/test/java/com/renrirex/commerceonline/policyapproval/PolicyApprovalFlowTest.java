package com.renrirex.commerceonline.policyapproval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.com.ConstantData;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Policy approval forms against the servers' stand-in (stubs/server/data/14.json): a form is filled with a type and
 * fine class found on the type screens and an executor, and submitted for approval; a submitted form is called back.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyApprovalFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @BeforeClass
    public static void freshRecords() {
        new File("stubs/server/data/14.json").setLastModified(System.currentTimeMillis());
    }

    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit().putString("username", "pol01")
                .putString("segNo", "00166").putString("name", "政策员").commit();
        ConstantData.loadSysConfig(app);
    }

    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static ListView loaded(Activity screen, int id, int atLeast) throws InterruptedException {
        ListView list = (ListView) screen.findViewById(id);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() >= atLeast);
        return list;
    }

    /** Opens the pick screen that the field starts, taps its row and hands the result back. */
    static void pick(Activity form, int field, Class<? extends Activity> screen, int list, int row) throws InterruptedException {
        form.findViewById(field).performClick();
        Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity picker = next(form, screen);
        shadowOf(loaded(picker, list, row + 1)).performItemClick(row);
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static PolicyapprovalBean find(ListView list, String field, String value) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            PolicyapprovalBean bean = (PolicyapprovalBean) list.getAdapter().getItem(i);
            if (value.equals("id".equals(field) ? bean.getApproval_id() : bean.getApproval_content())) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void aFormWithTypeAndExecutorIsSubmittedForApproval() throws Exception {
        PolicyapprovalAct forms = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        loaded(forms, R.id.lv_policy_approval, 2);
        forms.findViewById(R.id.tv_right).performClick();
        AddNewPolicyApprovalAct add = next(forms, AddNewPolicyApprovalAct.class);
        add.findViewById(R.id.comit_btn).performClick();
        assertEquals("报批类型不能为空!", ShadowToast.getTextOfLatestToast());

        pick(add, R.id.policy_select_type, PolicyapprovalTypeAct.class, R.id.lv_policy_approval, 0);
        pick(add, R.id.policy_fine_class_type, PolicyapprovalSmallTypeAct.class, R.id.lv_policy_approval, 1);
        add.findViewById(R.id.comit_btn).performClick();
        assertEquals("执行人不能为空!", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.executor_name, PickPersonAct.class, R.id.listview, 0);
        ((EditText) add.findViewById(R.id.content)).setText("二季度返利");
        add.findViewById(R.id.comit_btn).performClick();
        settle(add::isFinishing);
        assertTrue(add.isFinishing());

        PolicyapprovalAct again = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        ListView list = loaded(again, R.id.lv_policy_approval, 3);
        PolicyapprovalBean added = find(list, "content", "二季度返利");
        assertEquals("待审批", added.getStatus_name());
        assertEquals("销售政策", added.getApproval_type_name());
        assertEquals("返利政策", added.getApproval_detail_type_name());
    }

    @Test
    public void aSubmittedFormIsCalledBack() throws Exception {
        PolicyapprovalAct forms = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        ListView list = loaded(forms, R.id.lv_policy_approval, 2);
        int at = list.getAdapter().getCount() - 1;
        while (!"PA1401".equals(((PolicyapprovalBean) list.getAdapter().getItem(at)).getApproval_id())) {
            at--;
        }
        shadowOf(list).performItemClick(at);
        PolicyapprovalDetailsAct detail = next(forms, PolicyapprovalDetailsAct.class);
        detail.findViewById(R.id.tv_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(detail::isFinishing);
        assertTrue(detail.isFinishing());

        PolicyapprovalAct again = Robolectric.buildActivity(PolicyapprovalAct.class).setup().get();
        ListView after = loaded(again, R.id.lv_policy_approval, 2);
        assertEquals("已撤回", find(after, "id", "PA1401").getStatus_name());
    }
}
