/*
 * Searches locally stored chat messages as the user types and shows the hits grouped by chat type
 * in an expandable list, where a tap opens either one chat's matches or the full list for that
 * type. onCreate binds the views, sets up the header and attaches the list listeners, and each
 * text change runs onSearch. onSearch reads the scope check boxes, queries MessageDBUtil by
 * keyword and builds the groups and per-type children through SearchFliterVo. onSearch stores the
 * groups and the full per-type lists in groupArray and allChildArray, and the child click listener
 * reads them back to map a tapped row to its result, so both must match the adapter's current
 * data.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.adapter.SearchListAdapter;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchFliterVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListGroupUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.SearchListItemUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息搜索页面
 */
public class SearchActivity extends BaseActivity {
    private TextView headerBarLeftTv;
    private TextView headerBarTvTitle;
    private TextView searchWarningTv;
    private CheckBox searchGroupCb;
    private CheckBox searchPrivateCb;
    private CheckBox searchDiscussCb;
    private CheckBox searchPublicCb;
    private EditText searchEt;
    private ExpandableListView expandableListView;
    private SearchListAdapter adapter;
    private SearchFliterVo fliter;
    /**
     * Groups currently shown, one per chat type that has matches; replaced on every non-empty
     * search.
     */
    ArrayList<SearchListGroupUiVo> groupArray=new ArrayList<>();
    /**
     * Full, untrimmed match lists keyed by ChatEntityType value; the adapter only gets at most
     * four reordered items per type, so click handling goes back to this map for the real item.
     */
    private HashMap<Integer,ArrayList<SearchListItemUiVo>> allChildArray=new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        findViews();
        initView();
        initListener();
    }

    /**
     * 查找各View对象
     */
    private void findViews() {
        searchWarningTv=findViewById(R.id.message_search_warning_tv);
        searchGroupCb=findViewById(R.id.search_group_cb);
        searchPrivateCb=findViewById(R.id.search_private_cb);
        searchDiscussCb=findViewById(R.id.search_discuss_cb);
        searchPublicCb=findViewById(R.id.search_public_cb);
        searchGroupCb.setChecked(true);
        searchPrivateCb.setChecked(true);
        searchDiscussCb.setChecked(true);
       // The public-account scope box is made visible and checked only when the contact list has
       // an entry whose id is "officeAccount"; otherwise its state is left as the layout defines
       // it.
       if(InitConfig.getInstance().contactList!=null){
           for (int i=0;i<InitConfig.getInstance().contactList.size();i++){
                if(TextUtils.equals(InitConfig.getInstance().contactList.get(i).id,"officeAccount")){
                    searchPublicCb.setVisibility(View.VISIBLE);
                    searchPublicCb.setChecked(true);
                    break;
                }
            }

       }
        headerBarLeftTv=findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle=findViewById(R.id.header_bar_tv_title);
        expandableListView=findViewById(R.id.group_log_lv);
        searchEt=findViewById(R.id.search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit reruns the whole search, so toggling a check box alone changes
                // nothing until the text changes again.
                onSearch();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus and the soft keyboard are requested 100 ms later, after onCreate has finished
        // building the layout, so the field can take focus and show the keyboard.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                searchEt.setFocusable(true);
                searchEt.setFocusableInTouchMode(true);
                searchEt.requestFocus();
                searchEt.findFocus();
                InputMethodManager inputManager =
                        (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEt, 0);
            }
        }, 100);
    }

    /**
     * 初始化头部View信息
     */
    private void initView() {
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarTvTitle.setText(R.string.search_title);
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 搜索消息聊天记录
     */
    private void onSearch() {
        boolean isSearchGroup=searchGroupCb.isChecked();
        boolean isSearchDiscuss=searchDiscussCb.isChecked();
        boolean isSearchPrivate=searchPrivateCb.isChecked();
        boolean isSearchPublic=searchPublicCb.isChecked();
        // With no scope box checked no query runs and only a toast is shown.
        if(isSearchGroup||isSearchDiscuss||isSearchPrivate||isSearchPublic){
            String searchKeyWordString=searchEt.getText().toString();
            // Clearing the text hides both the list and the no-result warning, so the page looks
            // untouched.
            if(TextUtils.isEmpty(searchKeyWordString)){
                expandableListView.setVisibility(View.GONE);
                searchWarningTv.setVisibility(View.GONE);
            }else {
                fliter=new SearchFliterVo(isSearchGroup,isSearchDiscuss,isSearchPrivate,isSearchPublic);
                //根据关键字查询聊天记录
                ArrayList<MessageUiVo> messageUiVos= MessageDBUtil.getInstance().queryMessagesByKeyWord(searchKeyWordString,fliter);
                HashMap<Integer,ArrayList<SearchListItemUiVo>> childArray=new HashMap<Integer, ArrayList<SearchListItemUiVo>>();
                // Both fields are replaced with fresh data from the filter before trimming, so the
                // click listener never sees results from an earlier keyword.
                groupArray=fliter.getGroupList();
                allChildArray=fliter.getChildList(messageUiVos);

//              以下代码是确认groups里面的数据必须是有相同类型的child,
//                否则不显示
                for(int i=groupArray.size()-1;i>=0;i--){
                    int type=groupArray.get(i).getChatEntityType().getValue();
                    if((allChildArray.get(type)==null)||(allChildArray.get(type).size()==0)){
                        groupArray.remove(i);
                        allChildArray.remove(type);
                    }else {
                        ArrayList<SearchListItemUiVo> tempArray=new ArrayList<SearchListItemUiVo>();
                        // More than three matches keep only the first four, in reverse order; with
                        // five matches a to e the adapter gets d, c, b, a, and the row at position
                        // 3 is treated as the entry that opens the full list.
                        if(allChildArray.get(type).size()>3){
                            tempArray.add(allChildArray.get(type).get(3));
                            tempArray.add(allChildArray.get(type).get(2));
                            tempArray.add(allChildArray.get(type).get(1));
                            tempArray.add(allChildArray.get(type).get(0));
                        }else {
                            tempArray.addAll(allChildArray.get(type));
                        }
                        childArray.put(type,tempArray);
                    }
                }
                // A new adapter is built on each search and every group is expanded so all hits
                // are visible right away.
                if(groupArray!=null&&groupArray.size()>0){
                    adapter=new SearchListAdapter(groupArray,childArray,SearchActivity.this);
                    expandableListView.setAdapter(adapter);
                    for(int i=0;i<groupArray.size();i++){
                        expandableListView.expandGroup(i);
                    }
                    expandableListView.setVisibility(View.VISIBLE);
                    searchWarningTv.setVisibility(View.GONE);
                }else {
                    searchWarningTv.setVisibility(View.VISIBLE);
                    expandableListView.setVisibility(View.GONE);
                }

            }
        }else {
            DialogUtil.showToast(SearchActivity.this,"请选择搜索范围");
        }
    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        //大列表的监听
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // Returning true consumes group taps, which keeps the expanded groups from collapsing.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        //小列表的监听
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //点击某个聊天房间题目的时候，groupPosition表示第几个题目，childPosition 表示该题目类型下的第几条消息
                SearchListGroupUiVo searchListGroupUiVo=groupArray.get(groupPosition);
                ChatEntityType chatEntityType= searchListGroupUiVo.getChatEntityType();
                // The full list is used rather than the trimmed one, so the child position has to
                // be translated back to an index.
                ArrayList<SearchListItemUiVo> childArray=allChildArray.get(chatEntityType.getValue());
                // With more than three matches the rows were reversed, so position p maps to index
                // 3 - p (position 0 gives item 3); with three or fewer the order is unchanged and
                // p is used as is.
                SearchListItemUiVo searchListItemUiVo= childArray.get(childArray.size()>3?3-childPosition:childPosition);
                ChatRoomVo chatRoomVo=searchListItemUiVo.getChatRoomVo();
                String.valueOf(chatRoomVo.getChatType().getVlaue());
                String chatId=chatRoomVo.getChatId();
                // Position 3 exists only when a type has more than three matches, and it opens the
                // "more" page with the whole list for that type.
                if(childPosition==3){
                    Intent intent=new Intent(SearchActivity.this,SearchListMoreActivity.class);
                    intent.putExtra("group",groupArray.get(groupPosition));
                    intent.putExtra("child",childArray);
                    SearchActivity.this.startActivity(intent);
                }else {
                    // Any other row opens that chat's detail page, passing the keyword so the
                    // detail view can search that chat again.
                    String title=chatRoomVo.getTitle();
                    Intent intent=new Intent(SearchActivity.this,SearchListDetailActivity.class);
                    intent.putExtra("chatId",chatId);
                    intent.putExtra("title",title);
                    intent.putExtra("keyWord",searchEt.getText().toString());
                    SearchActivity.this.startActivity(intent);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
