/*
 * Opens a web app through the app store controller's intent and checks that WebActivity shows the
 * app's name as its title. It also checks that the back button ends before the close button begins
 * and that its web view last loaded the app's address.
 */
package com.velnevik.renlemex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.browser.activity.WebActivity;
import com.velnevik.renlemex.cmp.appstore.controller.impl.ICAppStoreController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A web app of the 应用 tab opens in WebActivity (its loading gif view included) at the app's page address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebAppTest {

    @Test
    public void webAppOpensAtItsAddress() {
        // A bare activity is enough to host the controller's call.
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        Intent open = ICAppStoreController.getInstance().openWebActivity(tab, "http://oa.example/portal/index.html", "办公门户");
        // The controller's intent is passed straight to the activity under test.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, open).setup().get();
        assertEquals("办公门户", ((TextView) web.findViewById(R.id.header_bar_tv_title)).getText().toString());
        // The back button's right edge must not pass the close button's left edge.
        assertTrue(web.findViewById(R.id.header_bar_tv_back).getRight() <= web.findViewById(R.id.header_bar_tv_close).getLeft());
        // The page's web view is taken as the first child of the content layout.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.contentLayout)).getChildAt(0);
        assertEquals("http://oa.example/portal/index.html", shadowOf(page).getLastLoadedUrl());
    }
}
