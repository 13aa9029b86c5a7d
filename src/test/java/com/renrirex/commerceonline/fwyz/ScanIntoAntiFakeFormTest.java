package com.renrirex.commerceonline.fwyz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.fwyz.activity.CaptureActivity;
import com.renrirex.commerceonline.fwyz.activity.Product_FanWeiAct;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The anti-fake form: its scan icon opens the scanner, and the code scanned there fills the field
 * that the icon stands for.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanIntoAntiFakeFormTest {

    @Test
    public void scannedPackNumberFillsItsField() {
        // a phone set to silent: the scanner then plays no beep
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Activity form = Robolectric.buildActivity(Product_FanWeiAct.class).setup().get();
        form.findViewById(R.id.iv_kbh).performClick();
        Intent scan = shadowOf(form).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, scan);
        shadowOf(controller.get()).setCallingActivity(new ComponentName(form, Product_FanWeiAct.class));
        CaptureActivity scanner = controller.setup().get();
        scanner.handleDecode(new Result("PK20261214", null, null, BarcodeFormat.CODE_128), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(scanner).getResultCode());

        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("PK20261214", ((EditText) form.findViewById(R.id.et_kbh)).getText().toString());
    }
}
