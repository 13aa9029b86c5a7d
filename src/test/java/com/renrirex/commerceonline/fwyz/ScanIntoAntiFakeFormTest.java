package com.renrirex.commerceonline.fwyz;

import static com.renrirex.commerceonline.ServerStandIn.waitFor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.fwyz.activity.ProductDetailsActivity;
import com.renrirex.commerceonline.fwyz.activity.CaptureActivity;
import com.renrirex.commerceonline.fwyz.activity.WriteWarrantyCheckingAct;
import com.renrirex.commerceonline.fwyz.activity.Product_FanWeiAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The anti-fake form: its scan icon opens the scanner, and the code scanned there fills the field
 * that the icon stands for. A bundle code scanned on its own opens the bundle's quality details from
 * the server; an unknown bundle is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanIntoAntiFakeFormTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    /** Scans the code with no screen waiting for it and opens the details screen that the scanner starts. */
    /** The user, and a phone set to silent: the scanner then plays no beep. */
    @Before
    public void login() {
        // The login arguments alternate name and value.
        ServerStandIn.login("segNo", "00166", "username", "test01", "servicename", "CommerceOL_ShangMao");
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Builds a scanner with no extras, feeds it the code as a QR result, checks that it starts
     * ProductDetailsActivity, and returns that screen built from the started intent.
     */
    private static Activity scanBundle(String code) throws InterruptedException {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Only the text of the Result is set; raw bytes, result points and the bitmap are all
        // null.
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(ProductDetailsActivity.class, open).setup().get();
    }

    @Test
    public void scannedBundleShowsItsQualityDetails() throws Exception {
        Activity details = scanBundle("PK201");
        // Polls up to 100 times, 100 ms apart, idling the main looper each round so the server's
        // answer reaches the UI. The instanceof check also covers a view that is not there yet.
        for (int i = 0; i < 100 && !(details.findViewById(R.id.order_num) instanceof TextView
                && "OD201".equals(((TextView) details.findViewById(R.id.order_num)).getText().toString())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("OD201", ((TextView) details.findViewById(R.id.order_num)).getText().toString());

        // An unknown code is expected to open the details screen too; the miss shows up only as a
        // toast once the lookup returns.
        scanBundle("PK999");
        // The loop stops at the first toast of any text, and the assertion then checks it is the
        // not-found message for PK999.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("没有查询到捆包号：PK999", ShadowToast.getTextOfLatestToast());
    }

    /** 质保书验证 (the anti-fake menu's item opens the scanner with flag 1): the scanned code is checked at the server. */
    private static void checkWarranty(String code) {
        // flag 1 sends the decode to WriteWarrantyCheckingAct instead of the bundle details. The
        // application context builds the explicit intent, as no activity exists yet.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("flag", "1")).setup().get();
        scanner.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WriteWarrantyCheckingAct.class.getName(), open.getComponent().getClassName());
        // The check runs only on the bt_yz click. The screen is not kept, because the outcome is
        // read from the latest dialog or toast.
        Robolectric.buildActivity(WriteWarrantyCheckingAct.class, open).setup().get().findViewById(R.id.bt_yz).performClick();
    }

    @Test
    public void scannedWarrantyBookIsChecked() throws Exception {
        checkWarranty("ZB001");
        // A valid book is reported in an alert dialog, and getMessage is turned into a String so
        // it can be compared as text.
        waitFor(() -> "质保书ZB001有效：示例钢厂 冷轧卷 DC01 0.8*1250 20吨".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        checkWarranty("ZB999");
        // An unknown book is reported by toast instead of a dialog.
        waitFor(() -> "没有该质保书：ZB999".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedPackNumberFillsItsField() {
        Activity form = Robolectric.buildActivity(Product_FanWeiAct.class).setup().get();
        form.findViewById(R.id.iv_kbh).performClick();
        Intent scan = shadowOf(form).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan);
        // The calling activity is set on the activity before setup runs, so it is in place for the
        // whole lifecycle.
        shadowOf(controller.get()).setCallingActivity(new ComponentName(form, Product_FanWeiAct.class));
        CaptureActivity scanner = controller.setup().get();
        // A CODE_128 result carries the pack number here, where the other scans use QR.
        scanner.handleDecode(new Result("PK20261214", null, null, BarcodeFormat.CODE_128), null);
        // Idling runs anything the decode posted before the result code is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The scanner reports result code 1, not RESULT_OK, which is -1.
        assertEquals(1, shadowOf(scanner).getResultCode());

        // The scanner's result answers the scan intent that the iv_kbh icon started.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("PK20261214", ((EditText) form.findViewById(R.id.et_kbh)).getText().toString());
    }
}
