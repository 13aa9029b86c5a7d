/*
 * Shows a web page of customer dynamics information, either for one customer or, when launched
 * with the isFromIndex extra set, with the customer fields left blank. getParentParas reads that
 * launch flag, and initViewDataMgr takes the current customer from the shared
 * CustomerProgramaDataMgr. getUrl combines both with the seg number, login token and user id to
 * build the page address. Each address passed to saveWebLog is checked; on a detail page it
 * replaces the customer in the data manager and prepares share content, which the right button
 * then shows in a popup. Back, by button or key, opens UserDynamicAct unless the screen came from
 * the index and has no web history.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UserDynamicServiceAct extends BaseWebViewActivity {
    private String userid;
    /**
     * Built only in saveWebLog for a detail page. The right button reads it, and that button is
     * visible only after this field has been set.
     */
    private ShareContent shareContent;
    /**
     * Set when the share popup opens so onBackPressed can dismiss it; it stays null until then.
     */
    private PopupWindow popupWindow;
    /**
     * Customer whose code and name fill the URL. When a detail page loads, it is replaced by a new
     * object that holds only the code and the name.
     */
    private CustomerInfo c;
    private boolean isFromIndex = false;

    @Override
    public String getUrl() {
        String url ;
        String userName ;
        // The customer branch needs c already set by initViewDataMgr. It uses the abbreviated
        // Chinese name unless that is exactly empty, and then the full Chinese name.
        if(!isFromIndex){
            userName = c.getChineseUsnmAbbr();
            if("".equals(userName)){
                userName=c.getChineseUserName();
            }
            // The name is appended without encoding. staffId and workNumber both come from
            // Utils.getUserId, called with the activity context and with the application context.
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userdynamic.do?userCode=" + c.getCustomerId() + "&segNo=" + Utils.getSeg_no() + "&userName=" + userName + "&token=" + Utils.getLoginToken()+"&staffId="+ Utils.getUserId(context)
                    + "&functionCode=editUserDynamicInfo&systemType="+ ConstantData.getSystemType()
                    + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        }else{
            // From the index, userCode and userName are sent empty, so this branch does not read
            // c.
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/userdynamic.do?userCode=&segNo=" + Utils.getSeg_no() + "&userName=&token=" + Utils.getLoginToken()+"&staffId="+ Utils.getUserId(context)
                    + "&functionCode=editUserDynamicInfo&systemType="+ ConstantData.getSystemType()
                    + "&workNumber=" + Utils.getUserId(ExitApplication.context);
        }
        System.out.println(url);
        return url;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The only case that simply closes the screen is no web history on an index launch. Every
        // other case starts UserDynamicAct and then finishes this screen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //返回用户动态列表页面，从首页进入时直接关闭
                if (webView.canGoBack()) {

                    Intent intent = new Intent(context, UserDynamicAct.class);
                    startActivity(intent);
                    finish();

                } else {
                    if(isFromIndex){
                        finish();
                    }else{
                        Intent intent = new Intent(context, UserDynamicAct.class);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });


    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_share));
        //分享
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shareMsg is copied into the content on each tap. shareContent is not null here
                // because the button only becomes visible after saveWebLog has built it.
                shareContent.setContent(shareMsg);
                popupWindow = DialogUtils.showPopupWindow(context, v, shareContent);
            }
        });
    }

    @Override
    public String getWinTitle() {
        return "";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause use the same label, so the statistics library can pair page start
        // and page end.
        StatService.onPageStart(this, "用户动态信息");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "用户动态信息");
    }

    @Override
    protected void getParentParas() {
        // A missing extra gives false, which selects the customer-specific URL.
        isFromIndex = getIntent().getBooleanExtra("isFromIndex" ,false);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // The data manager is a shared instance, so c is whatever customer was last stored there.
        // saveWebLog later writes its parsed customer back into it.
        viewDataMgr = CustomerProgramaDataMgr.getInstance(context);
        c = ((CustomerProgramaDataMgr) viewDataMgr).getCustomerInfo();
        userid = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    /**
     * 隐藏頂部HeadLayout
     *
     * @return
     */
    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {
        if (url.contains("userDynamicDetail")) {
            // 地址中包含userDynamicDetail时为用户动态详情页面
            String userCode = url.substring(url.indexOf("userCode=")
                    + "userCode=".length(), url.indexOf("userName=") - 1);
            // Everything after userName= is kept, including any later parameters. This
            // still-encoded text is what goes into c.
            String userName  = url.substring(url.indexOf("userName=")
                    + "userName=".length());
            c = new CustomerInfo();
            c.setCustomerId(userCode);
            c.setChineseUserName(userName);
            ((CustomerProgramaDataMgr) viewDataMgr).setCustomerInfo(c);


            try {
                userName = URLDecoder.decode(userName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            shareContent = new ShareContent();
            shareContent.setUrl(url);
            shareContent.setContent(shareMsg);

            // Sharing is offered only on detail pages. Other pages make the button invisible, but
            // it still takes up its space.
            btn_right.setVisibility(View.VISIBLE);
        } else {
            btn_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes any open share popup before the screen is left.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
        // Follows the same routing as the left button, so the hardware back key and the on-screen
        // button behave alike.
        if (webView.canGoBack()) {

            Intent intent = new Intent(context, UserDynamicAct.class);
            startActivity(intent);
            finish();

        } else {
            if(isFromIndex){
                finish();
            }else{
                Intent intent = new Intent(context, UserDynamicAct.class);
                startActivity(intent);
                finish();
            }

        }
    }
}
