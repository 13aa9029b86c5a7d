/*
 * Shows a selected customer's stock as a web page inside the shared web-view screen and gives that
 * page's scripts a small native bridge. initViewDataMgr fetches the customer record and the login
 * user name. getUrl then builds the stocksHome.do address from that customer's id plus the login
 * token, service name, segment, system type and work number. The back button walks the web history
 * and the title list together, and the right button saves a screenshot. Scripts call
 * AndroidInterface to go back, set the title, log in again, supply share text or open the contact
 * screen.
 */
package com.renrirex.commerceonline.query;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.BitmapManager;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.activity.ContactCustomerAct;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.gesturepwd.act.UnlockGesturePasswordActivity;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：客户库存
 */
public class CustomerStockAct extends BaseWebViewActivity {

    /**
     * Customer whose stock is shown. It is set in initViewDataMgr and read by getUrl and
     * toContactCustom, so both rely on initViewDataMgr having run first.
     */
    private CustomerInfo c;

    @Override
    public String getUrl() {
        String url;
        // The ywgj extra counts as false when the starting intent does not carry it.
        boolean ywgj = getIntent().getBooleanExtra("ywgj", false);
        if (ywgj) {
            url = ConstantData.WEBURL_DYNAMIC_NATION
                    + "/renrirex_mobile/stocksHome.do?token="
                    + Utils.getLoginToken()
                    + "&customerId="
                    + c.getCustomerId()
                    + "&serviceName="
                    + Utils.getServiceName()
                    + "&segNo=" + Utils.getSeg_no() + "&systemType=" + ConstantData.getSystemType()
                    + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        } else {
            url = ConstantData.WEBURL_DYNAMIC_NATION
                    + "/renrirex_mobile/stocksHome.do?token="
                    + Utils.getLoginToken()
                    + "&customerId="
                    + c.getCustomerId()
                    + "&serviceName="
                    + Utils.getServiceName()
                    + "&segNo=" + Utils.getSeg_no() + "&systemType=" + ConstantData.getSystemType()
                    + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        }

        return url;
    }


    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back keeps titles in step with web history: after goBack the last title is
                // dropped and the new last one is shown. This needs titles to still hold an entry
                // after the removal.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                } else {
                    // With no web history left, the back button closes the activity.
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setText("•••");
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setTextSize(28f);
        rightBtn.setTextColor(Color.WHITE);
        // This later RIGHT gravity replaces the CENTER set above, so the dots sit at the right
        // edge of the button.
        rightBtn.setGravity(Gravity.RIGHT);
        rightBtn.setBackground(new ColorDrawable(Color.TRANSPARENT));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap writes a PNG of the current screen into a ygb folder under external
                // storage. Names look like ygb_<millis>.png, so taps in different milliseconds do
                // not overwrite each other.
                String path = Environment.getExternalStorageDirectory()+"/ygb";
                String fileName = "ygb_"+System.currentTimeMillis()+".png";
                Bitmap bitmap = BitmapManager.getScreenBitmapShot(CustomerStockAct.this);
                BitmapManager.saveBitmap(bitmap, path, fileName);

            }
        });
    }

    @Override
    public String getWinTitle() {
        return "客户库存";
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            // The bridge is registered again on every resume under the name AndroidInterface,
            // which is the name page scripts use to reach the methods below.
            webView.addJavascriptInterface(new AndroidInterface(), "AndroidInterface");
        }
        // Page start here and page end in onPause use the same page name, so StatService can pair
        // them into one visit.
        StatService.onPageStart(this, "业务工具_开票查询");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "业务工具_开票查询");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        // userid is the user name stored in the loginInfo preferences, or an empty string when
        // none was saved.
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    public boolean isShowTopView() {
        return true;
    }


    @Override
    public void saveWebLog(String btnNo) {

    }

    public class AndroidInterface {
        // 网页后退，无法后退时关闭页面
        @JavascriptInterface
        public void goBack() {
            // WebView calls must run on the UI thread, so navigation is posted there. Unlike the
            // back button, this path leaves titles untouched.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        // 通过js调用获取标题
        @JavascriptInterface
        public void getTitle(String winTitle) {
            // Rather than touching views from the bridge thread, the title goes to mHandler as
            // message 10004, with the text in obj.
            Message message = new Message();
            message.obj = winTitle;
            message.what = 10004;
            mHandler.sendMessage(message);
        }

        // js调用native方法，重新登录
        @JavascriptInterface
        public void reLogin() {
            // Closes this screen, then opens the gesture-password unlock screen with the new-task
            // flag.
            finish();
            Intent intent = new Intent();
            intent.setClass(context, UnlockGesturePasswordActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @JavascriptInterface
        public void getshareMeg(String shareMeg) {
            System.out.println("shareMeg:" + shareMeg);
            try {
                // Expects JSON like {"shareMeg":"text"}, and the user name is put in front of the
                // text. Malformed JSON or a missing key throws JSONException and leaves shareMsg
                // empty.
                JSONObject Obj = new JSONObject(shareMeg);
                String msg = Obj.getString("shareMeg");
                shareMsg = Utils.getUserName(context) + msg;
            } catch (JSONException e) {
                e.printStackTrace();
                shareMsg = "";
            }
        }

        // 联系客户
        @JavascriptInterface
        public void toContactCustom(String userId) {
            // Only the exact string "1" opens the contact screen, passing the customer's code,
            // name and user number. Any other value, null included, only shows the
            // under-construction toast.
            if("1".equals(userId)) {
               Intent intent = new Intent(context,ContactCustomerAct.class);
               intent.putExtra("finallyCode",c.getFinallyCode());
               intent.putExtra("customerName",c.getChineseUserName());
               intent.putExtra("userNum",c.getUserNum());
               startActivity(intent);
           }else{
               MyToast.showToast(context, "功能建设中,敬请期待...");
           }
        }
    }
}
