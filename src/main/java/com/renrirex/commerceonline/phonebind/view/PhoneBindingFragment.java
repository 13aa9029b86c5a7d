/*
 * Collects an SMS verification code and submits either a first device binding or a replacement
 * binding for the current user. onCreate registers an SMS receiver that lives as long as the
 * fragment, and the view shows the user, device model, OS version and a masked phone number.
 * Requesting a code stores the code the server returns plus its time, and starts a 60-second
 * resend countdown driven by a Timer and a main-thread Handler. The text watcher enables binding
 * only when the typed code equals the stored one within five minutes. The bind button calls the
 * bind or replace service and reports success to the hosting activity through
 * FragmentEventListener.
 */
package com.renrirex.commerceonline.phonebind.view;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.phonebind.dataMgr.PhoneBindDataMgr;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;
import com.renrirex.commerceonline.widget.LoadingDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

/** 设备绑定 */
@SuppressLint("NewApi")
public class PhoneBindingFragment extends Fragment implements View.OnClickListener {

    /**
     * The device to be replaced, set by the hosting activity before this fragment is shown in
     * replace mode and passed to replaceUserDeviceInfo. Being static, it is shared by every
     * instance.
     */
    public static PhoneInfo phoneInfo;
    Timer timer;
    SMSReceiver smsReceiver;
    private TextView tv_userid;
    private TextView tv_name;
    private TextView tv_phone_name;
    private TextView tv_phone_number;
    private EditText et_identify_code;
    private ImageView iv_cross;
    private Button btn_identify_code_obtain;
    private TextView tv_phone_system;
    private Button btn_bind;

    /**
     * Time in milliseconds of the last successful code request. afterTextChanged checks it against
     * a five-minute window.
     */
    private long lastTime = 0;
    /**
     * Seconds left on the resend countdown. Each successful request resets it to 60, and the timer
     * takes one off per second.
     */
    private int startSecond = 60;
    private String phoneNumber;
    /**
     * Either the code returned by the server or one pulled from an incoming SMS. The typed text
     * must equal it exactly.
     */
    private String verificationCode;
    private FragmentEventListener listener;

    /**
     * True only when the arguments carry isReplace. It switches the button label and the submit
     * call to the replacement flow.
     */
    private boolean isReplace;

    /** 创建广播接收器接收短信验证码 */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 实例化过滤器并设置要过滤的广播
        smsReceiver = new SMSReceiver();
        IntentFilter smsFilter = new IntentFilter();
        smsFilter.setPriority(10000);
        smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        // Registered on the activity and undone by unregisterReceiver in onDestroy, so the
        // receiver lives from fragment creation to destruction.
        getActivity().registerReceiver(smsReceiver, smsFilter);
    }


    /**
     * 注销短信广播接收器
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(smsReceiver);
    }

    /**
     * 设备绑定或设备替绑，不同的提示信息
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the activity's replacement path sets arguments. A first bind has none, which leaves
        // isReplace false.
        if (getArguments() != null) {
            isReplace = getArguments().getBoolean("isReplace");
        }
        View v = inflater.inflate(R.layout.phonebind_fragment_binding, null);
        findViews(v);
        setViews();
        return v;
    }

    public void findViews(View v) {
        tv_userid = (TextView) v.findViewById(R.id.tv_userid);
        tv_name = (TextView) v.findViewById(R.id.tv_name);
        tv_phone_name = (TextView) v.findViewById(R.id.tv_phone_name);
        tv_phone_number = (TextView) v.findViewById(R.id.tv_phone_number);
        et_identify_code = (EditText) v.findViewById(R.id.et_identify_code);
        iv_cross = (ImageView) v.findViewById(R.id.iv_cross);
        btn_identify_code_obtain = (Button) v.findViewById(R.id.btn_identify_code_obtain);
        tv_phone_system = (TextView) v.findViewById(R.id.tv_phone_system);
        btn_bind = (Button) v.findViewById(R.id.btn_bind);
    }

    /**
     * 初始化数据，同时对控件设置监听
     */
    public void setViews() {
        tv_userid.setText(Utils.getUserId(getActivity()));
        tv_name.setText(Utils.getUserName(getActivity()));

        String phone_name = Build.MODEL;
        String phone_system = Build.VERSION.RELEASE;

        tv_phone_name.setText(phone_name);
        tv_phone_system.setText("Android " + phone_system);

        phoneNumber = Utils.getUserMobile(getActivity());
        String phoneNum = "";
        // 手机号中间四位以*号遮盖
        if(!"".equals(phoneNumber)){
            phoneNum = phoneNumber.substring(0, 3)+"****"+phoneNumber.substring(7);
        }
        tv_phone_number.setText(phoneNum);

        if (isReplace)
            btn_bind.setText(getActivity().getResources().getString(R.string.bind_replace));

        btn_bind.setOnClickListener(this);
        iv_cross.setOnClickListener(this);
        btn_identify_code_obtain.setOnClickListener(this);
        et_identify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the clear icon and disables binding. Non-empty text is
                // handled in afterTextChanged.
                if ("".equals(et_identify_code.getText().toString())) {
                    iv_cross.setVisibility(View.GONE);
                    btn_bind.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!et_identify_code.getText().toString().equals("")) {
                    iv_cross.setVisibility(View.VISIBLE);
                    //比较验证码是否匹配，是否在5分钟以内
                    if (et_identify_code.getText().toString().equals(verificationCode)) {
                        long currentTime = System.currentTimeMillis();
                        // 5 * 60 * 1000 = 300000 ms. A code typed 299000 ms after the request
                        // enables binding. At 301000 ms only the expiry toast appears, and the
                        // button keeps its earlier state.
                        if ((currentTime - lastTime) > 5 * 60 * 1000) {
                            MyToast.showToast(getActivity(), getActivity().getResources().getString(R.string.bind_code_disable));
                        } else {
                            btn_bind.setEnabled(true);
                        }
                    } else {
                        btn_bind.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.iv_cross:
                et_identify_code.setText("");
                break;

            case R.id.btn_identify_code_obtain:
                // Binding is switched off while a new code is requested.
                btn_bind.setEnabled(false);
                if (phoneNumber != null && !("".equals(phoneNumber))) {
                    final LoadingDialogFragment dialog = new LoadingDialogFragment();
                    dialog.show(getActivity().getFragmentManager(), "");


                    PhoneBindDataMgr.getInstance().sendVerificationCode(new NetCallBack() {
                        @Override
                        public void onSucess(Object o) {
                            dialog.dismiss();
                            // The callback value is taken as the code string itself, so the check
                            // against typed input happens locally against this field.
                            verificationCode = (String) o;
                            lastTime = System.currentTimeMillis();
                            // The request button stays disabled until the handler sees the
                            // countdown reach zero.
                            btn_identify_code_obtain.setEnabled(false);
                            startSecond = 60;
                            startTimer();
                        }

                        @Override
                        public void onFail(AppErr err) {
                            dialog.dismiss();
                            MyToast.showToast(getActivity(), err.getErrMsg());
                        }
                    }, phoneNumber);
                } else {
                    MyToast.showToast(getActivity(), "无效手机号码,请登录ehr修改");
                }

                break;

            case R.id.btn_bind:
                final LoadingDialogFragment d = new LoadingDialogFragment();
                d.show(getActivity().getFragmentManager(), "");
                // The dialog is handed to doBind or doBindReplace, whose callbacks dismiss it on
                // both success and failure.
                if (isReplace) {
                    doBindReplace(d);
                } else {
                    doBind(d);
                }
                break;
        }

    }

    /**
     * 调用接口做设备绑定操作
     */
    public void doBind(final LoadingDialogFragment d) {
        PhoneBindDataMgr.getInstance().bingUserDeviceInfo(new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                d.dismiss();
                MyToast.showToast(getActivity(), "绑定成功");
                // The activity reacts to this one-argument event by replacing this fragment with
                // the bound-device list.
                if (getActivity() instanceof FragmentEventListener) {
                    ((FragmentEventListener) getActivity()).onFragmentEvent(PhoneBindingFragment.this);
                }

            }

            @Override
            public void onFail(AppErr err) {
                d.dismiss();
                MyToast.showToast(getActivity(), err.getErrMsg());
            }
        });
    }

    /**
     * 调用接口做设备替绑操作
     */
    public void doBindReplace(final LoadingDialogFragment d) {
        PhoneBindDataMgr.getInstance().replaceUserDeviceInfo(new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                d.dismiss();
                // The success toast shows whatever string the service returns.
                MyToast.showToast(getActivity(), (String) o);

                // Passing null as the second argument is what the activity treats as a completed
                // replacement, which sends the user to the navigation screen.
                if (getActivity() instanceof FragmentEventListener) {
                    ((FragmentEventListener) getActivity()).onFragmentEvent(PhoneBindingFragment.this, null);
                }

            }

            @Override
            public void onFail(AppErr err) {
                d.dismiss();
                MyToast.showToast(getActivity(), err.getErrMsg());
            }
        }, phoneInfo);
    }

    /**
     * 启动计时线程
     */

    public void startTimer() {
        // Each call creates a new Timer that fires first after 1 s and then every second on a
        // background thread. For that reason the button is updated through the handler.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Decremented on the timer thread and read on the main thread inside
                // handleMessage.
                startSecond--;
                handler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    // 刷新重发倒计时，倒计时结束后恢复获取验证码按钮
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For example, after the first tick startSecond is 59 and the button reads 59秒后重发. At
            // 0 the timer is cancelled and the original label comes back.
            btn_identify_code_obtain.setText(startSecond + "秒后重发");
            if (startSecond <= 0) {
                timer.cancel();
                btn_identify_code_obtain.setEnabled(true);
                btn_identify_code_obtain.setText(ExitApplication.context.getResources().getString(R.string.bind_identify_code_obtain));
            }
        }
    };

    /** 短信广播接收器，从短信中提取验证码并填入输入框 */
    private class SMSReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each PDU in the pdus extra is parsed into its own SmsMessage and checked separately
            // for the binding phrase.
            Bundle bundle = intent.getExtras();
            SmsMessage[] smsMessage;
            String msg;
            Object messages[] = (Object[]) bundle.get("pdus");
            if ((messages != null) && (messages.length > 0)) {
                smsMessage = new SmsMessage[messages.length];
                for (int n = 0; n < messages.length; n++) {
                    smsMessage[n] = SmsMessage.createFromPdu((byte[]) messages[n]);

                    Log.i("sms", "sms received");
                    msg = smsMessage[n].getMessageBody();

                    if (msg != null && msg.contains("设备绑定验证码为")) {
                        // The offset 10 is the length of the marker passed to indexOf. The code is
                        // therefore the text after that marker, up to the first comma.
                        verificationCode = msg.substring(msg.indexOf("绑定验证码为  : ") + 10, msg.indexOf(","));
                        if (verificationCode != null) {
                            // Filling the field fires the text watcher, which compares it with
                            // verificationCode. That field now holds the same value, subject to
                            // the five-minute check.
                            et_identify_code.setText(verificationCode);
                        }
                    }
                }
            }
        }
    }
}
