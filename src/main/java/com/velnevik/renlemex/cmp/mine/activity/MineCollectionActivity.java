/*
 * Shows the user's saved collections in a pull-to-refresh list, paged ten rows at a time and
 * filtered by a type picked from a popup and by a search keyword. Each filter change or pull-down
 * goes through refreshDataList, which resets to page 1 and bumps a sequence number sent with the
 * list request, while pull-up fetches the next page under the same number. Deletes go through a
 * confirmation dialog and send the row position with the request. Both request kinds report back
 * to success or fail here, which move to the UI thread and route replies by the request's tag
 * text.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.AdapterOnItemOperate;
import com.velnevik.renlemex.BaseMoreItemOperate;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.CollectionBean;
import com.velnevik.renlemex.bean.CollectionResponse;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.cmp.mine.adapter.CollectionListAdapter;
import com.velnevik.renlemex.net.DeleteCollectionRequest;
import com.velnevik.renlemex.net.GetCollectionsRequest;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.initdata.CollectionTypeBean;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CollectionTypePopuwindow;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的收藏
 **/
public class MineCollectionActivity extends BaseActivity implements NetWorkCallback{

    private TextView mBackTv, mTitleTv, mEmptyTv;
    private EditText mSearchEt;
    private PullToRefreshListView mListView;

    private CollectionListAdapter mAdapter;
    private List<CollectionBean> mDatas;

    /**
     * Both filters start as empty strings and are sent as they are until the search box or the
     * type popup changes them.
     */
    private String mKeyWord = "", mType = "";
    /**
     * mPageIndex is the 1-based page the next getData call asks for; refreshDataList resets it,
     * and a list reply that carries data advances it.
     */
    private int mPageSize = 10, mPageIndex = 1;
    /**
     * Bumped only by refreshDataList and passed as the list request's extra argument; success
     * drops list replies whose number no longer matches, so a reply from an older filter never
     * reaches the list.
     */
    private int mListRequestSeq;
    /**
     * Filled from the XML parser on the first tap of the more button; it is parsed again on a
     * later tap if it came back empty.
     */
    private List<CollectionTypeBean> mCollectionTypes;
    private ImageButton imageButton;

    /**
     * 删除回调接口
     */
    private AdapterOnItemOperate mAdapterOnItemOperate = new AdapterOnItemOperate() {
        @Override
        public void onItemOperate(int index) {
            // The adapter's index is handed straight to the dialog and then used as an index into
            // mDatas, unlike the long-click path, which subtracts one.
            showDeleteDialog(index);
        }
    };
    /**
     * 弹出层点击事件
     */
    private BaseMoreItemOperate mBaseMoreItemOperate = new BaseMoreItemOperate() {
        @Override
        public void baseMoreMenuItemOperate(String id) {
            // An empty id is ignored; otherwise the new type replaces the old one and the list
            // restarts from page 1.
            if(!TextUtils.isEmpty(id)){
                mType = id;
                refreshDataList();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collection);

        initView();
        initData();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mBackTv.setVisibility(View.VISIBLE);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mTitleTv.setText(R.string.mine_collection_title);
        imageButton = (ImageButton) findViewById(R.id.header_bar_btn_more);
        mEmptyTv = (TextView) findViewById(R.id.empty_view);
        mSearchEt = (EditText) findViewById(R.id.search_et);
        mListView = (PullToRefreshListView) findViewById(R.id.listView);
    }

    private void initData() {
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageButton.setVisibility(View.VISIBLE);
        imageButton.setBackgroundResource(R.drawable.base_more_operate_selector);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCollectionTypeLayout();
            }
        });
        mDatas = new ArrayList<>();
        mAdapter = new CollectionListAdapter(this, mDatas);
        mAdapter.setmAdapterOnItemOperate(mAdapterOnItemOperate);
        mListView.setAdapter(mAdapter);
        mListView.getRefreshableView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.getRefreshableView().setDividerHeight(0);
        mListView.setEmptyView(mEmptyTv);
        // 下拉刷新上拉加载更多事件
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // 下拉刷新
                refreshDataList();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getData();
            }
        });
        // BOTH turns on pull-down (refresh) and pull-up (next page); no getData call is made in
        // this method, so the first load comes from putting the list into its refreshing state
        // here.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.onRefreshComplete();
        mListView.setForeRefresh(true);
        mListView.setRefreshing();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        mListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The pull-to-refresh list puts a header row at position 0 of the inner ListView,
                // so position-1 is the mDatas index; a long press on the first data row gives
                // position 1, which maps to index 0.
                showDeleteDialog(position-1);
                return true;
            }
        });

        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke resets to page 1 and sends a request; because each one bumps the
                // sequence number, only the reply for the latest text is applied.
                mKeyWord = mSearchEt.getText().toString();
                refreshDataList();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyword is already current from the text watcher, so the search key only
                // hides the keyboard and reloads; returning false leaves the editor's default
                // action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SoftInputUtil.hideSoftInputMode(MineCollectionActivity.this, mSearchEt);
                    refreshDataList();
                }
                return false;
            }
        });
    }

    /**
     * 重新刷新数据
     */
    private void refreshDataList() {
        // The page must be reset before getData builds the request, and the sequence bump turns
        // any list reply still in flight into a stale one.
        mPageIndex = 1;
        mListRequestSeq++;
        getData();
    }

    /**
     * Sends one list request for the current type, keyword and page under the current sequence
     * number; the progress dialog shown here is cancelled in success or fail.
     */
    private void getData(){
        if(NetWorkUtil.isNetworkConnected(this)){
            DialogUtil.getInstance().showProgressDialog(this);
            NetWork.getInstance().sendRequest(new GetCollectionsRequest(mType, mKeyWord, mPageIndex, mPageSize), MineCollectionActivity.this, mListRequestSeq);
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MineCollectionActivity.this, R.string.base_check_network, Toast.LENGTH_SHORT).show();
                    // Stops the pull spinner, which would otherwise keep spinning because no
                    // callback will arrive.
                    mListView.onRefreshComplete();
                }
            });
        }
    }

    private void deleteCollection(int position){
        if(NetWorkUtil.isNetworkConnected(this)){
            DialogUtil.getInstance().showProgressDialog(this);
            // The row position goes along as the callback argument so success can remove that row;
            // mDatas.get needs the position to be inside the list.
            NetWork.getInstance().sendRequest(new DeleteCollectionRequest(mDatas.get(position).id), MineCollectionActivity.this, position);
        }else{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(MineCollectionActivity.this, R.string.base_check_network, Toast.LENGTH_SHORT).show();
                    mListView.onRefreshComplete();
                }
            });
        }
    }
    private void showDeleteDialog(final int position) {
        final CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle("提示").setMessage("是否删除此收藏？")
                .setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                       // Sends the delete before closing the dialog; the row stays visible until
                       // the server confirms.
                       deleteCollection(position);
                        dialog.dismiss();
                    }
                });
        CustomDialog cleanDialog = customBuilder.create();
        cleanDialog.show();
    }
    /**
     * 查看全部分类布局
     */
    private void showCollectionTypeLayout(){
        // Parsing happens lazily on the first tap rather than when the screen is created.
        if(mCollectionTypes == null || mCollectionTypes.size() == 0){
            ParseXmlFile parseXmlFile = new ParseXmlFile();
            mCollectionTypes = parseXmlFile.getCollectionTypeXml(this);
        }
        // The popup opens under topLayout only when there is at least one type; its picks go to
        // mBaseMoreItemOperate.
        if(mCollectionTypes.size()>0){
            CollectionTypePopuwindow collectionTypePopuwindow = new CollectionTypePopuwindow(this, mCollectionTypes);
            collectionTypePopuwindow.setBaseMoreItemOperate(mBaseMoreItemOperate);
            collectionTypePopuwindow.show(findViewById(R.id.topLayout));
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the dialog and the spinner are cleared first, for every reply, even one
                // that is later ignored or fails to parse.
                DialogUtil.getInstance().cancelProgressDialog();
                mListView.onRefreshComplete();
                // A body, a response and its request are all needed, because routing depends on
                // the request's tag.
                if(!TextUtils.isEmpty(responseString) && response != null && response.request() != null){
                    try {
                        Request request = response.request();
                        // The tag text is matched against the two request class names; any other
                        // tag maps to -1 and is ignored.
                        String tag = request.tag().toString();
                        int requestType;

                        switch (tag) {
                            case "GetCollectionsRequest":
                                requestType = 0;
                                break;
                            case "DeleteCollectionRequest":
                                requestType = 1;
                                break;
                            default:
                                requestType = -1;
                                break;
                        }
                        switch (requestType){
                            case 0:
                                // Stale replies are dropped without a toast; for example typing
                                // "a" then "ab" sends sequences 1 and 2, and when the reply for 1
                                // arrives, 1 != 2 so it is skipped.
                                if((int)args[0] != mListRequestSeq) break;
                                String listText = getString(R.string.base_request_fail);
                                try{
                                    Gson gson = new Gson();
                                    CollectionResponse listResponse = gson.fromJson(responseString, CollectionResponse.class);
                                    if(listResponse != null){
                                        // "1000" is the success code this screen checks; any other
                                        // code falls through to the failure toast.
                                        if(TextUtils.equals(listResponse.code, "1000")){
                                            if(listResponse.data != null){
                                                // Page 1 replaces the old rows and later pages
                                                // append; for example a refresh loads ten rows and
                                                // moves mPageIndex to 2, so the next pull-up asks
                                                // for page 2.
                                                if(mPageIndex == 1){
                                                    mDatas.clear();
                                                }
                                                // The page only advances when data is present, so a
                                                // success without data leaves the same page to be
                                                // asked for again.
                                                mPageIndex++;
                                                mDatas.addAll(listResponse.data);
                                                mAdapter.notifyDataSetChanged();
                                            }
                                            // 成功时不提示
                                            break;
                                        }else{
                                            // A server message replaces the generic failure text;
                                            // a reply that fails to parse keeps the generic text.
                                            if(!TextUtils.isEmpty(listResponse.message)){
                                                listText =  listResponse.message;
                                            }
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                // Reached for a non-success code, a null parse result or a parse
                                // exception.
                                Toast.makeText(MineCollectionActivity.this, listText, Toast.LENGTH_SHORT).show();
                                break;
                            case 1:
                                String text = getString(R.string.base_delete_fail);
                                try{
                                    Gson gson = new Gson();
                                    BaseResponse deleteResponse = gson.fromJson(responseString, BaseResponse.class);
                                    if(deleteResponse != null){
                                        // The server message is shown whether the delete succeeded
                                        // or not; the generic text is used only when it is empty.
                                        if(!TextUtils.isEmpty(deleteResponse.message)){
                                            text =  deleteResponse.message;
                                        }
                                        if(TextUtils.equals(deleteResponse.code, "1000")){
                                            // Removes the row at the index captured when the
                                            // delete was sent, then redraws the list.
                                            int position = (int)args[0];
                                            mDatas.remove(position);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                Toast.makeText(MineCollectionActivity.this, text, Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                    }

                }
            }
        });

    }

    @Override
    public void fail(int code, String message, Object... args) {
        // No message is shown and the list is unchanged; mPageIndex stays where it was, so the
        // next pull-up asks for the same page again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress dialog and the pull spinner are cleared on failure.
                DialogUtil.getInstance().cancelProgressDialog();
                mListView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
