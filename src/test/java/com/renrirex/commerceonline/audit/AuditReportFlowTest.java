/*
 * Runs the audit report screens for segment 00115 after reseeding flows-b.json. open() uses
 * ServerStandIn.tapRow to tap the report with the given number in the list, assert its status, and
 * return the started intent. The test recalls R002 from its details, which takes it from status 20
 * to 10. It then gets the insert screen for R002, has an empty title refused by toast, submits
 * with loss-interest-free set, and reopens the details to read the kept value.
 */
package com.renrirex.commerceonline.audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.audit.activity.AuditInsertActivity;
import com.renrirex.commerceonline.audit.activity.AuditReportDetailsActivity;
import com.renrirex.commerceonline.audit.activity.AuditReportXQActivity;
import com.renrirex.commerceonline.audit.bean.AuditReportXQInfo;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import static com.renrirex.commerceonline.ServerStandIn.settle;

/**
 * Audit reports: a submitted report is recalled from its details and opens for editing; an edit
 * without a title is refused, and submitting it again is kept by the server, as its details show.
 */
@RunWith(RobolectricTestRunner.class)
public class AuditReportFlowTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Before
    public void login() {
        ServerStandIn.reseed("flows-b.json");
        ServerStandIn.login("segNo", "00115", "username", "test01", "servicename", "CommerceOL_ShangMao");
    }

    /** Opens the list and taps the report, which is to be in the given status. */
    private static Intent open(String reportNum, String status) throws InterruptedException {
        // This list's ListView id is listView, not the lv_policy_approval of the other flows.
        return ServerStandIn.tapRow(AuditReportXQActivity.class, R.id.listView, AuditReportXQInfo::getReport_num, AuditReportXQInfo::getReport_status, reportNum, status);
    }

    @Test
    public void recallEditAndSubmitAgain() throws Exception {
        Activity details = Robolectric.buildActivity(AuditReportDetailsActivity.class, open("R002", "20")).setup().get();
        details.findViewById(R.id.tv_right).performClick();
        // Confirming the recall through the alert's positive button finishes the details screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(details::isFinishing);

        // A recalled report in status 10 opens AuditInsertActivity, so the screen that creates
        // reports also edits them.
        Intent edit = open("R002", "10");
        assertEquals(AuditInsertActivity.class.getName(), edit.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(AuditInsertActivity.class, edit).setup().get();
        EditText title = (EditText) editor.findViewById(R.id.report_title);
        title.setText("");
        editor.findViewById(R.id.comit_btn).performClick();
        // The empty title stops the commit before anything is sent, and the editor does not
        // finish.
        assertEquals("报告名称不能为空！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        title.setText("库存审计（复核）");
        editor.findViewById(R.id.loss_interest_free_amount).performClick(); // 损失免息: yes
        editor.findViewById(R.id.comit_btn).performClick();
        settle(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Resubmitting returns R002 to status 20, and the details now read 是 for the
        // loss-interest-free field.
        details = Robolectric.buildActivity(AuditReportDetailsActivity.class, open("R002", "20")).setup().get();
        assertEquals("是", ((TextView) details.findViewById(R.id.loss_interest_free_amount)).getText().toString());
    }
}
