/*
 * Shows the detail of one quality objection passed in as JSON and lets the user post remarks to
 * two separate chat panels. onCreate parses the bean and builds the label lists. setViews then
 * fills the detail, message and image lists from the bean, uses the status code to decide which
 * sections appear, and starts getNewList, which fetches extra confirmation data and binds lv_basic
 * and lv_add when the reply arrives. Sending a remark posts it with flag "1" or "0" and, on
 * success, reloads that panel's list; commit posts to the bizConfirm action and closes the page on
 * status "200". The network calls run through AsyncHttpClient callbacks that share the proDialog
 * field.
 */
package com.renrirex.commerceonline.QualityObjection.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityAddAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityChatAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityNewAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualitySecondAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualitysAdapter;
import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.QualityObjection.bean.QualityNewBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//其他异议详情页
public class OtherDetailNextAc extends Activity {

    /**
     * Parsed from the "json" intent extra in onCreate; every request URL and most displayed values
     * read from it, so it must be set before setViews runs.
     */
    QualityBean bean;
    //质异详情列表
    private QualitysAdapter adapter;

    /**
     * Gets its adapter only in getNewList's success callback, and showBasic toggles it.
     */
    @Bind(R.id.lv_basic)
    MaxListView lv_basic;
    @Bind(R.id.lv_add)
    MaxListView lv_add;
    /**
     * getNewList shows or hides this section depending on how much data the server returns.
     */
    @Bind(R.id.ll_new_jichu)
    LinearLayout ll_new_jichu;
    //弱网提示
    @Bind(R.id.ll)
    LinearLayout ll;
    //详情文本
    @Bind(R.id.tv_dissentAbstracts)
    TextView tv_dissentAbstracts;
    //返回按钮
    @Bind(R.id.title_left_button)
    ImageButton title_left_button;
    /**
     * Row labels for lv_basic; setNewList fills them before setViews so they exist when
     * getNewList's callback hands them to qualityNewAdapter.
     */
    private ArrayList<String> newList = new ArrayList<>();//异议单不全列表
    /**
     * Row labels for lv_add, filled by setAddList and handed to qualityAddAdapter in getNewList's
     * callback.
     */
    private ArrayList<String> addList = new ArrayList<>();//增加表头,新地址
    //标题
    @Bind(R.id.title_name)
    TextView title_name;
    //异议详情
    @Bind(R.id.lv_content)
    MaxListView lv_content;
    /**
     * setImageList copies the URLs from the bean, and goImage passes this list to ImageWatchAc.
     */
    private ArrayList<String> imageList = new ArrayList<>();//图片列表
    /**
     * Labels for lv_content; QualitysAdapter receives them together with the bean.
     */
    private ArrayList<String> nameList = new ArrayList<>();//质异名称列表，
    //公司确认
    @Bind(R.id.rl_discuss_complementary)
    RelativeLayout rl_discuss_complementary;
    //财务确认
    @Bind(R.id.rl_discuss_complementary_flag)
    RelativeLayout rl_discuss_complementary_flag;
    //聊天列表
    @Bind(R.id.lv_discuss_complementary)
    MaxListView lv_discuss_complementary;
    //聊天列表
    @Bind(R.id.lv_discuss_complementary_flag)
    MaxListView lv_discuss_complementary_flag;
    //适配器
    private QualityChatAdapter chatAdapter, chatAdapter_flag;
    //加载Dialog
    private LoadingDialog proDialog;

    @Bind(R.id.tv_dissentAbstract)
    TextView tv_dissentAbstract;
    @Bind(R.id.lv_content_message)
    MaxListView lv_content_message;
    private ArrayList<String> chatList = new ArrayList<>();//流转信息
    /**
     * Adapter for lv_content_message, given messageList and the bean in setMessageList.
     */
    private QualitySecondAdapter secondAdapter;

    /**
     * Added to once by setMessageList; it holds four labels.
     */
    private ArrayList<String> messageList = new ArrayList<>();//流转信息
    @Bind(R.id.tv_message_arrow)
    TextView tv_message_arrow;

    @Bind(R.id.lv_basic_arrow)
    TextView lv_basic_arrow;//基础信息箭头
    @Bind(R.id.lv_add_arrow)
    TextView lv_add_arrow;

    /**
     * Remark section; setViews shows it only when the first digit of the status is 3 or more.
     */
    @Bind(R.id.ll_note_message)
    LinearLayout ll_note_message;
    @Bind(R.id.ll_area_company)
    LinearLayout ll_area_company;
    @Bind(R.id.rl_area_company)
    RelativeLayout rl_area_company;
    @Bind(R.id.rl_area_departmen)
    RelativeLayout rl_area_departmen;
    @Bind(R.id.tv_area_company_person)
    TextView tv_area_company_person;
    @Bind(R.id.tv_area_departmen_person)
    TextView tv_area_departmen_person;

    @Bind(R.id.tv_area_company)
    TextView tv_area_company;

    @Bind(R.id.ll_sentence)
    LinearLayout ll_sentence;//底部句子

    @Bind(R.id.tv_commit)
    TextView tv_commit;//提交按钮

    /**
     * ll_chat belongs to the flag "1" remarks and ll_chat_flag to the others; setViews shows both
     * only for certain status codes.
     */
    @Bind(R.id.ll_chat)
    LinearLayout ll_chat;
    @Bind(R.id.ll_chat_flag)
    LinearLayout ll_chat_flag;
    /**
     * sendMessage reads this input and getMessageList clears it after a flag "1" post.
     */
    @Bind(R.id.ed_push_message)
    EditText ed_push_message;
    @Bind(R.id.ed_push_message_flag)
    EditText ed_push_message_flag;
    /**
     * Full status code from the bean, such as "3005"; setViews compares it as a string.
     */
    private String dissentStatus = "";
    /**
     * Only the first character of dissentStatus, for example "3" from "3005"; setViews parses it
     * as a number.
     */
    private String getDissentStatus = "";


    //看照片
    @OnClick(R.id.tv_go_image)
    void goImage(View view) {
        // Hands over the URL list under the key "imageList", which the receiving activity must
        // read with the same key.
        Intent intent = new Intent(this, ImageWatchAc.class);
        intent.putStringArrayListExtra("imageList", imageList);
        startActivity(intent);
    }

    //显示区域公司或代表处
    @OnClick(R.id.ll_area_company)
    void showArea(View view) {
        // Visibility of rl_area_company decides the state of both rows; setViews starts them
        // visible, so the first tap collapses them and shows the up arrow.
        if (rl_area_company.getVisibility() == View.VISIBLE) {
            rl_area_company.setVisibility(View.GONE);
            rl_area_departmen.setVisibility(View.GONE);
            tv_area_company.setBackgroundResource(R.drawable.next_up_new);
        } else {
            rl_area_company.setVisibility(View.VISIBLE);
            rl_area_departmen.setVisibility(View.VISIBLE);
            tv_area_company.setBackgroundResource(R.drawable.next_down_new);
        }
    }

    //显示消息页面
    @OnClick(R.id.rl_message)
    void showMessage(View v) {
        // Same toggle as showArea applied to the message list: next_down_new marks the list as
        // expanded and next_up_new as collapsed.
        if (lv_content_message.getVisibility() == View.VISIBLE) {
            lv_content_message.setVisibility(View.GONE);
            tv_message_arrow.setBackgroundResource(R.drawable.next_up_new);
        } else {
            lv_content_message.setVisibility(View.VISIBLE);
            tv_message_arrow.setBackgroundResource(R.drawable.next_down_new);
        }
    }

    //显示基本信息
    @OnClick(R.id.rl_basic)
    void showBasic(View v) {
        if (lv_basic.getVisibility() == View.VISIBLE) {
            lv_basic.setVisibility(View.GONE);
            lv_basic_arrow.setBackgroundResource(R.drawable.next_up_new);
        } else {
            lv_basic.setVisibility(View.VISIBLE);
            lv_basic_arrow.setBackgroundResource(R.drawable.next_down_new);
        }
    }

    //显示附加信息
    @OnClick(R.id.rl_add)
    void showAdd(View v) {
        if (lv_add.getVisibility() == View.VISIBLE) {
            lv_add.setVisibility(View.GONE);
            lv_add_arrow.setBackgroundResource(R.drawable.next_up_new);
        } else {
            lv_add.setVisibility(View.VISIBLE);
            lv_add_arrow.setBackgroundResource(R.drawable.next_down_new);
        }
    }

    @OnClick(R.id.tv_commit)
    void commitDetail(View v) {
        // commit is reached only through this click, which arrives through the debounced listener.
        commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_detail);
        // The bound fields are null until ButterKnife.bind runs, so this call must follow
        // setContentView and come before any view is used.
        ButterKnife.bind(this);
        if (getIntent() != null) {
            String json = getIntent().getStringExtra("json");
            Gson gson = new Gson();
            // Gson fills a QualityBean from the "json" extra; the rest of the class reads it
            // through the bean field.
            bean = gson.fromJson(json, QualityBean.class);
            dissentStatus = bean.getDissentStatus();
            // Requires a status of at least one character whose first character is a digit,
            // because setViews runs Integer.parseInt on it; "4X" yields "4".
            getDissentStatus = dissentStatus.substring(0,1);
            Log.e("huy", "getDissentStatus=" + getDissentStatus);
        }
        // Both label lists are built before setViews because setViews starts getNewList, whose
        // callback passes them to the adapters.
        setNewList();
        setAddList();
        setViews();
    }

    protected void setViews() {
        // Hidden at start; no other code in this class shows it again.
        ll.setVisibility(View.GONE);//弱网信息
        title_name.setText("质量异议");
        tv_commit.setText("填写实物确认信息");
        tv_commit.setVisibility(View.GONE);
        //质异详情列表
        adapter = new QualitysAdapter(this);
        //流转大小列表
        secondAdapter = new QualitySecondAdapter(this);

        // There are two chat adapters, one per panel: chatAdapter holds remarks with flag "1" and
        // chatAdapter_flag holds all others.
        chatAdapter = new QualityChatAdapter(this);
        chatAdapter_flag = new QualityChatAdapter(this);
        lv_discuss_complementary.setAdapter(chatAdapter);
        lv_discuss_complementary_flag.setAdapter(chatAdapter_flag);

        lv_content.setAdapter(adapter);
        // setQualityList gives the adapter its labels before setBean gives it the bean.
        setQualityList();//质异详情
        setImageList();//图片信息
        setMessageList();//流转清单
        adapter.setBean(bean);
        // The abstract goes to both text views; tv_dissentAbstract is hidden, so
        // tv_dissentAbstracts is the one that shows it.
        tv_dissentAbstract.setText(bean.getDissentAbstract());
        tv_dissentAbstract.setVisibility(View.GONE);
        tv_dissentAbstracts.setText(bean.getDissentAbstract());
        //隐藏complete信息
        ll_note_message.setVisibility(View.GONE);
        //固定隐藏最底部句子
        ll_sentence.setVisibility(View.GONE);
        // The area rows start expanded, and showArea toggles them from this state.
        rl_area_company.setVisibility(View.VISIBLE);
        rl_area_departmen.setVisibility(View.VISIBLE);
        // The confirming persons for the company and department rows come straight from the bean.
        tv_area_company_person.setText(bean.getBizConfirmPerson());
        tv_area_departmen_person.setText(bean.getDeptConfirmPerson());

        switch (dissentStatus) {
            //填写实物确认信息
            case "30":
                tv_commit.setVisibility(View.VISIBLE);
                break;
            case "3005":
                tv_commit.setVisibility(View.VISIBLE);
                break;
            case "4X":
                tv_commit.setVisibility(View.VISIBLE);
                break;
            default:
                tv_commit.setVisibility(View.GONE);
                break;

        }
        //小于3是不论哪里过来的都没有信息催要这一项
        if (Integer.parseInt(getDissentStatus) < 3) {
            ll_note_message.setVisibility(View.GONE);
        } else {
            ll_note_message.setVisibility(View.VISIBLE);
            List<QualityBean.RemarkMsgListEntity> chatBeen1 = new ArrayList<>();
            List<QualityBean.RemarkMsgListEntity> chatBeen2 = new ArrayList<>();
            // Remarks are split by flag: "1" goes to chatAdapter and any other value to
            // chatAdapter_flag, matching the flags that sendMessage and sendMessage_flag post.
            for (int i = 0; i < bean.getRemarkMsgList().size(); i++) {
                if (bean.getRemarkMsgList().get(i).getFlag().equals("1")) {
                    chatBeen1.add(bean.getRemarkMsgList().get(i));
                } else {
                    chatBeen2.add(bean.getRemarkMsgList().get(i));
                }
            }
            chatAdapter.setList(chatBeen1);
            chatAdapter_flag.setList(chatBeen2);

            // Both chat panels are shown only for 30, 3005, 4X and 3010; any other status whose
            // first digit is 3 or more keeps the remark history visible with the panels hidden.
            switch (dissentStatus) {
                case "30":
                    ll_chat.setVisibility(View.VISIBLE);
                    ll_chat_flag.setVisibility(View.VISIBLE);
                    break;
                case "3005":
                    ll_chat.setVisibility(View.VISIBLE);
                    ll_chat_flag.setVisibility(View.VISIBLE);
                    break;
                case "4X":
                    ll_chat.setVisibility(View.VISIBLE);
                    ll_chat_flag.setVisibility(View.VISIBLE);
                    break;
                case "3010":
                    ll_chat.setVisibility(View.VISIBLE);
                    ll_chat_flag.setVisibility(View.VISIBLE);
                    break;
                default:
                    ll_chat.setVisibility(View.GONE);
                    ll_chat_flag.setVisibility(View.GONE);
                    break;

            }
        }

        tv_commit.setVisibility(View.GONE);

        //以下是质异增加的表头和地址
        qualityNewAdapter = new QualityNewAdapter(this);
        qualityAddAdapter = new QualityAddAdapter(this);
        // Asynchronous, so lv_basic and lv_add stay without adapters until the reply arrives.
        getNewList();
    }

    //流转消息
    private void setMessageList() {

        messageList.add("客户联系人");
        messageList.add("客户电话");
        messageList.add("提出单位联系人");
        messageList.add("提出单位电话");

        // The adapter gets the labels and the bean together, then it is attached to
        // lv_content_message.
        secondAdapter.setList(messageList);
        secondAdapter.setBean(bean);
        lv_content_message.setAdapter(secondAdapter);
    }

    //生成图片列表
    private void setImageList() {
        // Copies every URL in order; setViews calls this once, so the list is not cleared first.
        for (int i = 0; i < bean.getImageUrlList().size(); i++) {
            imageList.add(bean.getImageUrlList().get(i));
        }
    }

    //生成质量列表
    private void setQualityList() {
        nameList.add("异议单号");
        nameList.add("合同号");
        nameList.add("最终用户");
        nameList.add("订货用户");
        nameList.add("订货用户代码");
        nameList.add("问题类型");
        nameList.add("客户提出时间");
        nameList.add("货物存放地");
        nameList.add("捆包号");
        nameList.add("提出抱怨量");
        nameList.add("要求理赔金额");
        adapter.setList(nameList);
    }

    //公司或者代表处确认提交
    private void commit() {
        // Kept in proDialog so that both callbacks can dismiss it.
        proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
        // Every parameter travels in the query string of this POST, and no form body is sent; the
        // uuid comes from the bean.
        String url = ConstantData.ZLYY+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportDissten!bizConfirm.action?token="
                + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this) + "&uuid=" + bean.getUuid();

        AsyncHttpClient client = new AsyncHttpClient();
        client.post(url, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("huy", "业务审批=" + Json);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(Json);
                    String status = jsonObject.getString("status");
                    String msg = jsonObject.getString("msg");
                    int code = 0;
                    // Maps the server status to a code: "200" becomes 0, which closes the page and
                    // shows msg; "500" becomes 1, which shows msg and stays; anything else becomes
                    // -1 and shows nothing.
                    switch (status) {
                        case "200":
                            code = 0;
                            break;
                        case "500":
                            code = 1;
                            break;
                        default:
                            code = -1;
                            break;
                    }
                    switch (code) {
                        case 0:
                            finish();
                            Toast.makeText(OtherDetailNextAc.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            Toast.makeText(OtherDetailNextAc.this, msg, Toast.LENGTH_SHORT).show();
                            break;
                    }

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status or msg, lands here without
                    // any message to the user.
                    e.printStackTrace();
                }
                // This runs after the try block, so the dialog closes both after a parsed reply
                // and after a JSON error.
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A network or HTTP failure only logs and closes the dialog.
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    @OnClick(R.id.tv_send)
    void sendMessage(View view) {
        // The trimmed text must have at least one character, so input made only of spaces counts
        // as empty and just shows a toast.
        if (ed_push_message.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            // Flag "1" ties this post to the first chat panel.
            postMessage(ed_push_message.getText().toString().trim(), "1");
        }
    }

    @OnClick(R.id.tv_send_flag)
    void sendMessage_flag(View view) {
        if (ed_push_message_flag.getText().toString().trim().length() < 1) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            // Flag "0" ties this post to the second chat panel.
            postMessage(ed_push_message_flag.getText().toString().trim(), "0");
        }
    }

    //上传信息
    private void postMessage(String message, final String flag) {
        // Replaces proDialog; after a successful post it stays open until getMessageList finishes.
        proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
        String url = ConstantData.ZLYY+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportInterface!insertDissentRemarkMsg.action?token="
                + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this) + "&uuid=" + bean.getUuid();
        // The fields are packed into one JSON object holding dissentUuid, userId, userName, msg
        // and flag.
        Map<String, Object> map = new HashMap<>();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        map.put("dissentUuid", bean.getUuid());
        map.put("userId", Utils.getUserId(this));
        map.put("userName", Utils.getUserName(this));
        map.put("msg", message);
        map.put("flag", flag);
        // That JSON text is sent as the single form field named data.
        params.add("data", new Gson().toJson(map));

        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("huy", "发送消息=" + Json);
                try {
                    JSONObject jsonObject = new JSONObject(Json);
                    // On status "200" the dialog stays open, and getMessageList closes it after
                    // reloading the list for the same flag.
                    if (jsonObject.getString("status").equals("200")) {
                        getMessageList(flag);
                    } else {
                        Toast.makeText(OtherDetailNextAc.this, "发送失败,请稍后重试", Toast.LENGTH_SHORT).show();
                        if (proDialog != null) {
                            proDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error closes the dialog without telling the user.
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    //获取消息
    private void getMessageList(final String flag) {
        // flag is sent both in the URL and in the form params, along with the objection uuid.
        String url = ConstantData.ZLYY+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportInterface!queryDissentRemarkMsg.action?token="
                + Utils.getTestToken() + "&staffId=" + Utils.getUserId(this) + "&name=" + Utils.getUserName(this)
                + "&uuid=" + bean.getUuid() + "&flag=" + flag;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("dissentUuid", bean.getUuid());
        params.put("userId", Utils.getUserId(this));
        params.put("userName", Utils.getUserName(this));
        params.put("flag", flag);
        params.add("data", new Gson().toJson(params));
        client.post(url, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String Json = new String(responseBody);
                Log.e("huy", "===" + Json);
                // The input of the panel that posted is cleared before parsing, so it is emptied
                // even when the reply cannot be parsed.
                if (flag.equals("1")) {
                    ed_push_message.setText("");
                } else {
                    ed_push_message_flag.setText("");
                }
                try {
                    JSONObject j = new JSONObject(Json);
                    String data = j.getString("data");
                    Log.e("huy", "刷新消息列表====" + data);
                    // The data array in the reply replaces the matching adapter's list rather than
                    // adding to it; this local hides the chatList field.
                    List<QualityBean.RemarkMsgListEntity> chatList = new Gson().fromJson(data, new TypeToken<List<QualityBean.RemarkMsgListEntity>>() {
                    }.getType());
                    if (flag.equals("1")) {
                        chatAdapter.setList(chatList);
                    } else {
                        chatAdapter_flag.setList(chatList);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                if (proDialog != null) {
                    proDialog.dismiss();
                }
            }
        });
    }

    //返回按钮
    @OnClick(R.id.title_left_button)
    void finMessage(View view) {
        // Closes the page with no further checks.
        finish();
    }

    /**
     * Created in setViews before getNewList runs, and given data only when getNewList receives
     * enough of it.
     */
    private QualityNewAdapter qualityNewAdapter;//可以用表格显示的适配器
    private QualityAddAdapter qualityAddAdapter;//普通ListView适配器

    //设置了手势密码时，回到页面需要验证手势锁
    @Override
    protected void onResume() {
        super.onResume();
        // The gesture password is read per user id, and verification is considered only when a
        // stored value is present.
        String gesturePwd = PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
        if (!"".equals(gesturePwd)) {
            // When LockService.isRunningForeground is false, openVerify runs on every resume; when
            // it is true, openVerify runs only if ExitApplication.isOpenVerify is set, and that
            // flag is cleared so it fires once.
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(OtherDetailNextAc.this).openVerify();
            } else if (ExitApplication.isOpenVerify) {
                ExitApplication.getInstance(OtherDetailNextAc.this).openVerify();
                ExitApplication.isOpenVerify = false;
            }
        }
    }

    private void setAddList() {
        // Cleared first so that a repeated call does not duplicate the 20 labels.
        addList.clear();
        addList.add("捆包号");
        addList.add("抽查量");
        addList.add("抽查比例");
        addList.add("包装情况");
        addList.add("缺陷分类");
        addList.add("缺陷位置");
        addList.add("附加图片数量");
        addList.add("仓储方式");
        addList.add("封闭情况");
        addList.add("实物是否有原样");
        addList.add("缺陷加工前就存在否");
        addList.add("使用条件是否变化");
        addList.add("是否首次使用");
        addList.add("是否符合供货标准");
        addList.add("是否符合用户使用");
        addList.add("有无α要求");
        addList.add("是否有内控标准");
        addList.add("是否符合内控标准");
        addList.add("厂内是否发现");
        addList.add("用户实物确认书");
    }

    //基础信息数据
    private void setNewList() {
        // Cleared first so that a repeated call does not duplicate the six labels.
        newList.clear();
        newList.add("异议简要");
        newList.add("异议处理建议");
        newList.add("确认单位及人员");
        newList.add("实物确认日期");
        newList.add("确认理赔金额");
        newList.add("实物确认量");
    }

    //质异增加的表头问题
    private void getNewList() {
        // A GET with every parameter in the query string; companyNum comes from Utils.getSeg_no.
        String url = ConstantData.ZLYY+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportInterface!queryPhysicalConfirmByDissentUuid.action?token=" + Utils.getTestToken()
                + "&staffId=" + Utils.getUserId(this)
                + "&companyNum=" + Utils.getSeg_no()
                + "&dissentUuid=" + bean.getUuid();
        AsyncHttpClient client = new AsyncHttpClient();
        Log.e("huy", "newList dissentUuid=" + bean.getUuid());
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String Json = new String(responseBody);
                Log.e("huy", "质量异议新版数据=" + Json);
                try {
                    JSONObject j = new JSONObject(Json);
                    String data = j.getString("data");
                    // Drops the first and last character of data, so "[{...}]" becomes "{...}";
                    // data must have at least two characters for this to succeed.
                    String myData = data.substring(1, data.length() - 1);
                    Log.e("huy", "OhterDetailNoGOAc=" + myData);
                    // More than 10 remaining characters counts as real data: "[]" leaves an empty
                    // string, and a 12-character data leaves exactly 10, so both hide the section.
                    if(myData.length()>10){
                        ll_new_jichu.setVisibility(View.VISIBLE);
                        Gson gson=new Gson();
                        // This local bean shadows the field, so the activity's QualityBean stays
                        // untouched.
                        QualityNewBean bean=gson.fromJson(myData,QualityNewBean.class);
                        Log.e("huy","uuid="+bean.getUuid());
                        qualityNewAdapter.setBean(bean);
                        qualityAddAdapter.setBean(bean);
                        // The labels come from setNewList and setAddList, which onCreate has
                        // already run.
                        qualityNewAdapter.setList(newList);
                        qualityAddAdapter.setList(addList);
                        // The adapters are attached only here, so lv_basic and lv_add stay empty
                        // whenever the section is hidden.
                        lv_basic.setAdapter(qualityNewAdapter);
                        lv_add.setAdapter(qualityAddAdapter);
                    }else{
                        ll_new_jichu.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Failure only logs, and ll_new_jichu keeps whatever visibility it already had.
                Log.e("huy", "打印错误信息");
                error.printStackTrace();
            }
        });
    }

}
