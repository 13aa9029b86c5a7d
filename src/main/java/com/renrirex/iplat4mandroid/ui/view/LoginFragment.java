/*
 * Login screen fragment that inflates the login layout and wires three actions: a forgot-password
 * dialog, a reset button and a login button. As the view is built it also requests a notice text.
 * The requests are EiInfo objects naming a project, service and method, sent through an
 * EiServiceAgent together with this fragment and the name of a callback method.
 * getNoticeInfoCallback then fills the scrolling notice area from the reply. rootView,
 * accountText, pwdText and noticeInfo are set in onCreateView, so getRootView and the callback
 * only see them after that method has run.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;
import com.renrirex.iplat4mandroid.login.LoginManager;
import com.renrirex.iplat4mandroid.login.iPlat4MLoginInputFilter;

public class LoginFragment extends Fragment {

    private EditText accountText = null;
    private EditText pwdText = null;
    private LoginManager loginManager = null;
    private View rootView = null;
    private TextView noticeInfo=null;
    public View getRootView(){
        return rootView;
    }
    /**
     * activity 调用成功
     */
    public final static int ACTIVITY_SUCCESS = 1;
    /**
     * activity 调用失败
     */
    public final static int ACTIVITY_FAILED = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false attaches nothing to container here; the returned rootView is handed back
        // to the fragment framework at the end of this method.
        rootView = inflater.inflate(R.layout.login_fragment, container,false);
        TextView textView = (TextView)rootView.findViewById(R.id.forget_pwd);
        // The HTML u tag renders the text underlined so it reads like a link.
        textView.setText(Html.fromHtml("<u>忘记密码?</u>"));
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LayoutInflater inflater = getActivity().getLayoutInflater();
                // The view is final because the positive-button listener below reads the work
                // number and mail fields from it when the dialog is confirmed.
                final View view = inflater.inflate(R.layout.forget_pwd,
                        null);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("示例应用")
                        .setIcon(R.drawable.icon).setView(view)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                EditText phoneText = (EditText) view.findViewById(R.id.input_workNo);
                                EditText mailText = (EditText) view.findViewById(R.id.input_mail);
                                String phone = phoneText.getText().toString();
                                String mail = mailText.getText().toString();
                                EiInfo eiInfo = new EiInfo();
                                eiInfo.set("projectName", "platmbs");
                                eiInfo.set("serviceName", "MP09");
                                eiInfo.set("methodName", "recoverPassword");
                                // The work-number field is sent as userid and the mail field as
                                // email, read at the moment "确定" is pressed.
                                eiInfo.set("userid", phone);
                                eiInfo.set("email", mail);

                                // With no bound service, the agent comes from StartUpHelper for
                                // this activity. Otherwise the bound service's agent is used, and
                                // its httpAgent first gets the agent and login service endpoints
                                // from ConfigUtil. Both paths send the same request with
                                // forgetPassWordCallback as the reply handler.
                                if (EiService.getBoundService() == null) {
                                    EiServiceAgent eiServiceAgent= StartUpHelper.getStartUpHelper(getActivity()).getServiceAgent();
                                    eiServiceAgent.callService(eiInfo,
                                            LoginFragment.this,
                                            "forgetPassWordCallback");
                                } else {
                                    EiService eiService = EiService.getBoundService();
                                    EiServiceAgent eiServiceAgent = eiService.getAgent();
                                    eiServiceAgent.httpAgent.setAgentService(ConfigUtil.getCurrentAgentService(getActivity(),R.string.AgentService));
                                    eiServiceAgent.httpAgent.setLoginService(ConfigUtil.getCurrentLoginService(getActivity(),R.string.LoginService));
                                    eiServiceAgent.httpAgent.setEncryptKey("0123456789abcdef");
                                    eiServiceAgent.httpAgent.setEncryptVector("0123456789abcdef");
                                    eiServiceAgent.callService(eiInfo,
                                            LoginFragment.this,
                                            "forgetPassWordCallback");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
            }
        });

        accountText = (EditText)rootView.findViewById(R.id.login_edit_account);
        pwdText = (EditText)rootView.findViewById(R.id.login_edit_pwd);

        // Only the account field gets the input filter; the password field accepts unfiltered
        // text.
        accountText.setFilters(new InputFilter[] { new iPlat4MLoginInputFilter() });
        noticeInfo=(TextView)rootView.findViewById(R.id.notice_info);
        // ScrollingMovementMethod lets a notice longer than the TextView scroll inside it.
        noticeInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The notice request is sent here, after noticeInfo is assigned, because the reply
        // callback writes into that TextView.
        getNoticeInfo();
        Button resetBtn = (Button)rootView.findViewById(R.id.login_btn_reset);
        resetBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                accountText.setText("");
                pwdText.setText("");
            }
        });

        Button loginBtn = (Button)rootView.findViewById(R.id.login_btn_login);
        // The LoginManager is created with the hosting activity each time the view is created. The
        // button only delegates to its loginSystem.
        loginManager = new LoginManager(getActivity());
        loginBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.d(getClass().getName(), Thread.currentThread().getName() + ":LoginButton onClick  enter!");
                loginManager.loginSystem();
            }
        });

        return rootView;
    }
    public void forgetPassWordCallback(EiInfo inInfo) {
    }


    /**
     * Requests method getNotice of service MP50 with compression and encryption both turned off,
     * through the bound service's agent. The reply is delivered to getNoticeInfoCallback by name.
     */
    public void getNoticeInfo() {
        EiInfo inInfo = new EiInfo();
        Log.i("调用getNoticeInfo","调用getNoticeInfo");
        inInfo.set("projectName", "platmbs");
        inInfo.set("serviceName","MP50");
        inInfo.set("methodName", "getNotice");
        inInfo.set("parameter_compressdata", "false");
        inInfo.set("parameter_encryptdata", "false");
        EiService mService=EiService.getBoundService();

        EiServiceAgent mEsAgent=mService.getAgent();

        mEsAgent.callService(inInfo, this, "getNoticeInfoCallback");

    }

    /**
     * Only STATUS_FAILURE and STATUS_SUCCESS are handled; any other status does nothing.
     */
    public void getNoticeInfoCallback(EiInfo outInfo) {
        Log.i("调用getNoticeCallback","调用getNoticeInfoCallback");

        if(outInfo.getStatus() == EiConstant.STATUS_FAILURE)
        {
            Log.i("服务getNoticeCallback调用失败","服务getNoticeInfoCallback调用失败");
        }else if(outInfo.getStatus() == EiConstant.STATUS_SUCCESS)
        {
            Log.i("服务getNoticeCallback调用成功","服务getNoticeInfoCallback调用成功");
            EiBlock receivedEiBlock = outInfo.getBlock("result");
            if (receivedEiBlock == null)
            {
                Log.v("receivedEiBlock is null!","receivedEiBlock is null!");
            }
            else
            {
                // An empty result block leaves the notice text as it was. With rows present, only
                // row 0's noticeContent cell is shown.
                if (receivedEiBlock.getRowCount() > 0)
                {
                    Log.v("receivedEiBlock非空!","receivedEiBlock非空");
                    Log.v("receivedEiBlock","有匹配项");
                    noticeInfo.setText((String)receivedEiBlock.getCell(0,"noticeContent"));
                }
            }
        }
    }
}
