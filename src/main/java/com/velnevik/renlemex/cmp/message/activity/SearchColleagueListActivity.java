/*
 * Searches chats on the server by keyword and lets the user pick one to open
 * AddGroupChatInfoActivity. The activity registers as an observer for SearchChat_Response in
 * onCreate and removes itself in onDestroy. Pressing the keyboard's search action sends a request
 * through IColleagueClient. receive then refills mChatForSearchs with the returned chat list on
 * the UI thread. The adapter wraps that same list object, so results appear by clearing and
 * refilling it in place and then notifying the adapter.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.adapter.SearchColleagueAdapter;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.request.SearchChatRequestTool;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 同事列表页面
 */
public class SearchColleagueListActivity extends BaseActivity implements IMessageObserver {

    private TextView headerBarLeftTv;
    private TextView headerBarTvTitle;
    private EditText searchEt;
    private SearchColleagueAdapter adapter;
    private ListView mListView;
    private TextView mEmptyView;
    /**
     * Shared with the adapter by reference; it is only cleared and refilled, never reassigned, so
     * the adapter keeps seeing the current results.
     */
    private List<IcolleagueProtocol.ChatForSearch> mChatForSearchs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search_colleague);
        MessageSubject.getInstance().addObserver(SearchColleagueListActivity.this, IcolleagueProtocol.MSG.SearchChat_Response);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        headerBarLeftTv=findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle=findViewById(R.id.header_bar_tv_title);
        mEmptyView=findViewById(R.id.empty_view);
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarTvTitle.setText(R.string.message_search_colleague_title);
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView = (ListView) findViewById(R.id.msg_lv);
        mChatForSearchs=new ArrayList<>();
        adapter=new SearchColleagueAdapter(this,mChatForSearchs);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //进入添加信息的页面，然后发送添加请求
                Intent intent=new Intent(SearchColleagueListActivity.this,AddGroupChatInfoActivity.class);
                // The position indexes the list directly because the adapter shows mChatForSearchs
                // in the same order.
                intent.putExtra("chatId",mChatForSearchs.get(position).getChatId());
                // The protocol entity is Serializable, so it can be passed as an intent extra.
                intent.putExtra("chatEntity", mChatForSearchs.get(position));
                startActivity(intent);
            }
        });
        searchEt=findViewById(R.id.search_et);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a request; returning false lets the editor
                // still run its default handling.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    onSearch();
                }

                return false;
            }

        });

        // After one second only focus is requested; the soft keyboard is not shown explicitly
        // here.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();
            }
        }, 1000);

    }

    /**
     * 搜索聊天列表
     */
    private void onSearch() {
        String searchKeyWordString=searchEt.getText().toString();
        // An empty keyword sends nothing and only shows a toast.
        if(TextUtils.isEmpty(searchKeyWordString)){
            Toast.makeText(this,"请输入关键字",Toast.LENGTH_SHORT).show();
        }else {
            //发送查询请求
            IcolleagueProtocol.Message searhGroupMessage=SearchChatRequestTool.searGroupReuest(searchKeyWordString);
            IColleagueClient.getInstance().sendMessage(searhGroupMessage);
        }
    }

    @Override
    public void receive(final IcolleagueProtocol.Message message) {
        // Observer callbacks are moved to the UI thread because the list, adapter and empty view
        // may only be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(message != null){
                    // Any message whose type number is not 36 is ignored, leaving the current
                    // results in place.
                    if(message.getType().getNumber() == 36){
                        IcolleagueProtocol.Response response=message.getResponse();
                        // The list is cleared before the response is checked, so a reply without a
                        // response body shows an empty result.
                        mChatForSearchs.clear();
                        if(response!=null){
                            IcolleagueProtocol.SearchChatResponse searchChatResponse=response.getSearchChat();
                            if(searchChatResponse.getChatList()!=null){
                                mChatForSearchs.addAll(searchChatResponse.getChatList());
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // The empty view is shown exactly when the refreshed list has no chats.
                        if (mChatForSearchs.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        }else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.SearchChat_Response);
    }
}
