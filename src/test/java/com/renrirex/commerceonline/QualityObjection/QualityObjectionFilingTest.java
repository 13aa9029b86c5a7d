/*
 * Files a quality objection starting from the web list page: a JSON result handed to the page's
 * JavaScript bridge opens the new form. The form is filled, and its save is refused until a pack
 * number and then three photos are given. The saved record is then looked for in the list page
 * fetched again from the server. Native graphics mode lets the test create and compress real
 * bitmaps.
 */
package com.renrirex.commerceonline.QualityObjection;

import static com.renrirex.commerceonline.ServerStandIn.login;
import static com.renrirex.commerceonline.ServerStandIn.next;
import static com.renrirex.commerceonline.ServerStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.renrirex.commerceonline.QualityObjection.webview.WebViewActici;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.ServerStandIn;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** A quality objection filed from the web list (质量异议): the page's script opens the new form through the bridge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QualityObjectionFilingTest {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    @Test
    public void anObjectionNeedsAPackAndIsFiledIntoThePagesList() throws Exception {
        ServerStandIn.reseed("13.json");
        login("username", "test01", "segNo", "00166");
        WebViewActici page = Robolectric.buildActivity(WebViewActici.class).setup().get();
        ((BasePlatformWebViewActivity.AndroidInterface) shadowOf((WebView) page.findViewById(R.id.webview))
                .getJavascriptInterface("AndroidInterface"))
                .webResult("{\"status\":\"1\",\"businessType\":\"_dissentData\",\"result\":{\"tousuFlag\":\"1\"}}");
        // Idling the main looper runs whatever the bridge call posted before the started screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        NewActivity form = next(page, NewActivity.class);

        // the contract number's lookup fills the end user and the ordering customer
        ((EditText) form.findViewById(R.id.ed_contract_number)).setText("HT20260002");
        EditText orderUser = form.findViewById(R.id.ed_dhyhdm_name);
        // The contract number starts a lookup, and the ordering customer field is filled only when
        // its answer arrives.
        waitFor(() -> "示例贸易公司".equals(orderUser.getText().toString()));
        // Each picker opens a dialog with a list, and choosing its first row sets that field.
        for (int picker : new int[] {R.id.ll_defect_classification, R.id.ll_ifmodel}) {
            tap(form, picker);
            ListView choices = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.lv_complaint);
            choices.performItemClick(null, 0, 0);
        }
        // Field ids and values pair by index, so both arrays must keep the same length and order.
        int[] fields = {R.id.ed_designated_area, R.id.ed_weight, R.id.ed_claim, R.id.ed_remark, R.id.ed_detail_info,
                R.id.ed_customer_contact, R.id.ed_customer_phone, R.id.ed_contact_unit, R.id.ed_contact_unit_phone};
        String[] values = {"武汉一号库", "1.5", "800", "配件冲压", "单卷重量不足", "赵经理", "13800000003", "钱工", "13900000004"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        tap(form, R.id.tv_save);
        // With the other fields filled, the first save is refused for the missing pack number and
        // the second for too few images.
        assertEquals("请输入捆包号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.ed_designated_packid)).setText("KB26030009");
        tap(form, R.id.tv_save);
        assertEquals("请最少上传三张清晰的图片", ShadowToast.getTextOfLatestToast());

        // three photos picked in the image selector
        tap(form, R.id.ll_upload);
        // Upload starts the image selector for a result; its intent is kept so the test can answer
        // it below.
        ShadowActivity.IntentForResult selector = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Bitmap photo = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
            // Each photo gets a different fill, so the three files differ.
            photo.eraseColor(0xff203040 + 0x303030 * i);
            File file = new File(form.getCacheDir(), "photo" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.add(file.getPath());
        }
        shadowOf(form).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        // Thumbnails appear only after the form handles the result, hence the wait for three
        // children in the image strip.
        waitFor(() -> ((HorizontalListView) form.findViewById(R.id.gv_image)).getChildCount() == 3);
        tap(form, R.id.tv_save);
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // the list page, as the server serves it, holds the new objection with its pack
        try (InputStream in = new URL(new URI(page.getUrl()).toASCIIString()).openStream()) {
            // Fetches the page's own URL again, converted to ASCII so any non-ASCII characters are
            // percent-encoded, to read the list as the server now serves it.
            String list = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The list must hold a third objection carrying the new pack id; the whole page serves
            // as the failure message.
            assertTrue(list, list.contains("质量异议 3") && list.contains("\"packId\":\"KB26030009\""));
        }
    }

    /** A tap as a phone gives it: ButterKnife's click listeners take one click a frame. */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }
}
