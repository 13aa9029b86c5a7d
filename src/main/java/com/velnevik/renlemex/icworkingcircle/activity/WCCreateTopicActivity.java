/*
 * Lets the user pick, search or type a topic and hands it back to the calling screen as an
 * activity result. Topics load page by page through GetWCTopicsRequest into dataList; the adapter
 * shows that list, and typing filters it locally. The "msgId" extra picks the mode. With -1 the
 * chosen topic is returned at once. Otherwise a topic not yet in the passed "topicList" is first
 * sent with CreateTopicRequest, and the grown list is returned once success handles the reply.
 * Both network replies come back through success or fail, which run on the UI thread and branch on
 * the request tag.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCTopicAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.request.CreateTopicRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.GetWCTopicsRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.WCAddTopicResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.WCTopicResonse;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

// 创建话题
public class WCCreateTopicActivity extends BaseActivity implements NetWorkCallback {
    private TextView mBackTv, mTitleTv;
    private EditText mTopicEdit;
    private Button mTopicAddbtn;
    private PullToRefreshListView mTopicsLv;
    /**
     * Full set of loaded topics. initView replaces this instance before binding the adapter, so
     * later code clears and appends to it and never reassigns it.
     */
    private List<TopicBean> dataList = new ArrayList<TopicBean>();
    private WCTopicAdapter mAdapter;
    private String topicStr;
    /**
     * Paging state: mCurrentPage is the next page to fetch. A pull-down resets it to 1, and each
     * successful topic reply advances it by one.
     */
    private int mPageSize = 20;
    private int mCurrentPage = 1;
    /**
     * -1 means no message was passed. That is plain pick mode; any other value means topics are
     * attached to that message.
     */
    private long msgId;
    /**
     * Topics already on the message. It is taken from the intent, grown after a successful
     * CreateTopicRequest, and returned whole in the result.
     */
    private ArrayList<TopicBean> mMsgAddedTopic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_create_topic);
        // initView must run first, because initData and initListener use the views and lists it
        // creates.
        initView();
        initData();
        initListener();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mTopicEdit = (EditText) findViewById(R.id.search_et);
        mTopicAddbtn = (Button) findViewById(R.id.wc_topic_add_btn);
        dataList = new ArrayList<TopicBean>();
        mMsgAddedTopic = new ArrayList<TopicBean>();
        mTopicsLv = (PullToRefreshListView) findViewById(R.id.wc_create_topic_lv);
        // The adapter keeps this dataList instance, which is why the success handler only calls
        // clear and addAll on it.
        mAdapter = new WCTopicAdapter(this,dataList);
        mTopicsLv.setAdapter(mAdapter);

    }

    /**
     * 初始化数据
     */
    private void initData(){
        msgId = getIntent().getLongExtra("msgId",-1);
        if (msgId!=-1){
            // Read only in message mode, where it replaces the empty list made in initView.
            mMsgAddedTopic = (ArrayList<TopicBean>) getIntent().getSerializableExtra("topicList");
        }

        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleTv.setText(R.string.wc_create_topic_title);
        // With no network it returns before the refresh listener and first load are set up. The
        // list then stays empty and pulling loads nothing for the life of this screen.
        if(!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
            return;
        }
        // Pulling down restarts at page 1, and pulling up fetches mCurrentPage, which is the page
        // after the last one loaded.
        mTopicsLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getTopicData();
            }
        });
        mTopicsLv.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mTopicsLv.getRefreshableView().setDividerHeight(0);
        mTopicsLv.setMode(PullToRefreshBase.Mode.BOTH);
        refreshData();
    }

    private void refreshData() {
        mCurrentPage = 1;
        getTopicData();
    }

    private void getTopicData() {
        if (NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new GetWCTopicsRequest(mCurrentPage, mPageSize),this);
        } else {
            // No reply will arrive, so the pull indicator is stopped here instead of in success or
            // fail.
            Toast.makeText(this,"请检查网络", Toast.LENGTH_SHORT).show();
            mTopicsLv.onRefreshComplete();
        }
    }

    private void initListener() {
        mTopicAddbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopicAdd();
            }
        });
        mTopicsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                // The pull-to-refresh list puts its header at position 0, so tapping the first
                // topic gives position 1 and item 0.
                TopicBean topicBean = mAdapter.getItem(position-1);
                if(msgId==-1) {
                    onSelectResult(topicBean);
                }else {
                    // Uses TopicBean equality. A topic already on the message is returned at once,
                    // and a new one is created on the server first, with the result sent from
                    // success.
                    if (!mMsgAddedTopic.contains(topicBean)) {
                        onAddTopicToService(topicBean);
                    }else {
                        onSelectResult(topicBean);
                    }
                }
            }
        });

        mTopicEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-filters on every keystroke.
                onMatchTopics(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void onTopicAdd(){
        topicStr = mTopicEdit.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty and is rejected.
        if ("".equals(topicStr)||TextUtils.isEmpty(topicStr)){
            DialogUtil.showCustomToast(this,"话题不能为空", Gravity.CENTER);
        }else {
            // The typed topic carries only its name. Its topicId is sent unchanged to the server,
            // which replies with the real id.
            TopicBean topicBean = new TopicBean();
            topicBean.topicName = topicStr;
            if(msgId!=-1){
                boolean hasExist = false;
                // Compares exact names against the message's topics; for example, typing "周会" when
                // it is already attached gives a hit.
                for (int i = 0; i <mMsgAddedTopic.size() ; i++) {
                    if(TextUtils.equals(mMsgAddedTopic.get(i).topicName,topicStr)){
                        hasExist = true;
                        break;
                    }
                }
                if(hasExist){
                    Toast.makeText(this,"此话题已添加",Toast.LENGTH_SHORT).show();
                    // Closes without setResult, so the caller gets a cancelled result and no list.
                    finish();
                }else {
                    onAddTopicToService(topicBean);
                }
            }else {
                // In pick mode an equal loaded topic is returned in place of the bare typed bean,
                // so the caller gets the loaded one with its server fields.
                if(dataList.contains(topicBean)){
                    onSelectResult(dataList.get(dataList.indexOf(topicBean)));
                }else {
                    onSelectResult(topicBean);
                }
            }
        }
    }

    /**
     * 传递数据给上一个Activity
     * @param topicBean
     */
    private void onSelectResult(TopicBean topicBean) {
        Intent intent = new Intent();
        // Message mode returns msgId, a refresh flag and the whole updated topic list. Pick mode
        // returns only the single chosen topic under the REQUEST_TOPIC_ADD_RESULT key.
        if (msgId!=-1){
            intent.putExtra("msgId",msgId);
            intent.putExtra("refresh",true);
            intent.putExtra("topicList",mMsgAddedTopic);
        }else {
            intent.putExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT",topicBean);
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    private void onAddTopicToService(TopicBean bean) {
        if(!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this,getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
            return;
        }

        DialogUtil.getInstance().showProgressDialog(this);
        int topicId = bean.topicId;
        // The bean is passed as an extra argument and read back in success as args[0], where it
        // receives the id the server assigns.
        NetWork.getInstance().sendRequest(new CreateTopicRequest(bean.topicName,msgId,topicId),this,bean);
        }

    /**
     * 搜索话题
     * @param s
     */
    private void onMatchTopics(CharSequence s) {
        // An empty query restores the full list. Otherwise String.contains gives a case-sensitive
        // substring match, so "会" keeps "周会" and "例会".
        if(TextUtils.isEmpty(s)){
            mAdapter.setDataList(dataList);
        }else {
            List<TopicBean> tempList = new ArrayList<TopicBean>();
            for (TopicBean bean:dataList) {
                if (bean.topicName.contains(s)){
                    tempList.add(bean);
                }
            }
            mAdapter.setDataList(tempList);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, mTopicEdit);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // The network callback may arrive off the main thread, and views and lists must only be
        // touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // Indicators are cleared before parsing, so they end even when the reply is empty
                // or unreadable.
                mTopicsLv.onRefreshComplete();
                if(!TextUtils.isEmpty(responseString) && response != null && response.request() != null){
                    try {
                        Request request = response.request();
                        switch (request.tag().toString()){
                            case "GetWCTopicsRequest": {
                                WCTopicResonse wcTopicResonse = new Gson().fromJson(responseString,WCTopicResonse.class);
                                // "1000" is the success code; any other code leaves the list and
                                // page number unchanged.
                                if(wcTopicResonse != null && TextUtils.equals(wcTopicResonse.code,"1000")){
                                    // Page 1 replaces the list and later pages append. The page
                                    // number advances even when a page comes back empty, so after
                                    // the first load it is 2 and a pull-up asks for page 2.
                                    if (mCurrentPage==1) {
                                        dataList.clear();
                                    }
                                    mCurrentPage++;
                                    if(wcTopicResonse.data != null && wcTopicResonse.data.size() > 0){
                                        dataList.addAll(wcTopicResonse.data);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            break;
                            case "CreateTopicRequest": {
                                WCAddTopicResponse addTopicResponse = new Gson().fromJson(responseString,WCAddTopicResponse.class);
                                if(addTopicResponse != null){
                                    // The server message is shown whatever the code.
                                    DialogUtil.showCustomToast(WCCreateTopicActivity.this,addTopicResponse.message,Gravity.CENTER);
                                    if(TextUtils.equals(addTopicResponse.code,"1000") && args != null && args.length > 0){
                                        TopicBean bean = (TopicBean) args[0];
                                        bean.topicId = addTopicResponse.id;
                                        // Checks by id, because the server can return the id of a
                                        // topic already attached, and the list must not gain a
                                        // duplicate.
                                        boolean hasExist = false;
                                        for (int i = 0; i <mMsgAddedTopic.size() ; i++) {
                                            if(mMsgAddedTopic.get(i).topicId == bean.topicId){
                                                hasExist = true;
                                                break;
                                            }
                                        }
                                        if(!hasExist) {
                                            mMsgAddedTopic.add(bean);
                                        }
                                        onSelectResult(bean);
                                    }
                                }
                            }
                            break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(int errorCode, String errorMsg, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failure only clears the indicators; the user sees no error message.
                DialogUtil.getInstance().cancelProgressDialog();
                mTopicsLv.onRefreshComplete();
            }
        });
    }
}
