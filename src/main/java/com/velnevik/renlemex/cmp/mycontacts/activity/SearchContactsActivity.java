/*
 * Search screen. The button reads the trimmed keyword, hides the keyboard, shows a progress dialog
 * and posts a contact search. The reply is turned into SearchBean rows on the callback thread;
 * then, on the UI thread, the dialog is closed and the list and empty text are updated. Tapping a
 * row opens ContactsDetailActivity with that row's user and department ids. The adapter is the
 * shared state: showResult replaces its data and the item click reads from it.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.adapter.SearchPersonAdapter;
import com.velnevik.renlemex.cmp.mycontacts.bean.SearchBean;
import com.velnevik.renlemex.cmp.mycontacts.service.bean.CommonContactBean;
import com.velnevik.renlemex.cmp.mycontacts.service.request.SearchContactRequst;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;

import okhttp3.Response;

/**
 * 搜索企业通讯录：输入姓名或电话后搜索，点一人打开其详情（在详情页可加为常用联系人）
 */
public class SearchContactsActivity extends BaseActivity {
    private EditText searchEt;
    private TextView emptyTv;
    private SearchPersonAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contacts);
        ((TextView) findViewById(R.id.header_bar_tv_title)).setText(R.string.contacts_search_title);
        findViewById(R.id.header_bar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEt = (EditText) findViewById(R.id.search_et);
        emptyTv = (TextView) findViewById(R.id.search_empty_tv);
        ListView listView = (ListView) findViewById(R.id.search_listview);
        adapter = new SearchPersonAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the adapter's current rows, so the position refers to what the last
                // showResult put on screen.
                SearchBean bean = adapter.getItem(position);
                Intent intent = new Intent(SearchContactsActivity.this, ContactsDetailActivity.class);
                intent.putExtra("userid", bean.userId);
                intent.putExtra("deptId", bean.deptId);
                startActivity(intent);
            }
        });
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void search() {
        // Trimmed, so a keyword of only spaces counts as empty and gets the toast instead of a
        // request.
        String keyword = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            DialogUtil.showToast(this, getString(R.string.contacts_search_empty_keyword));
            return;
        }
        // The keyboard is hidden and the dialog shown before sending; both success and fail close
        // the dialog again.
        SoftInputUtil.hideSoftInputMode(this, searchEt);
        DialogUtil.getInstance().showProgressDialog(this);
        NetWork.getInstance().sendRequest(new SearchContactRequst(keyword), new NetWorkCallback() {
            @Override
            public void success(String responseString, Response response, Object... args) {
                CommonContactBean bean = null;
                // A parse failure is only logged. bean stays null and the screen shows an empty
                // result rather than the failure toast.
                try {
                    bean = new Gson().fromJson(responseString, CommonContactBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final ArrayList<SearchBean> rows = new ArrayList<SearchBean>();
                // A reply with success false or no data gives an empty list, which makes the empty
                // text show.
                if (bean != null && bean.success && bean.data != null) {
                    for (CommonContactBean.CommonContactEntity entity : bean.data) {
                        SearchBean row = new SearchBean();
                        row.userId = entity.userId;
                        row.userName = entity.userName;
                        row.cellphone = entity.cellphone;
                        row.deptId = entity.deptId;
                        row.deptName = entity.deptName;
                        // Every row gets type 2, and isfrist is true only for the first row; for
                        // example, three hits give true, false, false.
                        row.searchType = 2;
                        row.isfrist = rows.isEmpty();
                        rows.add(row);
                    }
                }
                // Rows are built off the UI thread, but the dialog and adapter are touched only
                // inside runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        showResult(rows);
                    }
                });
            }

            @Override
            public void fail(int code, String message, Object... args) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        DialogUtil.showToast(SearchContactsActivity.this, getString(R.string.base_request_fail));
                    }
                });
            }
        });
    }

    private void showResult(ArrayList<SearchBean> rows) {
        adapter.setData(rows);
        adapter.notifyDataSetChanged();
        // Zero rows show the empty text, whether the search found nobody or the reply could not be
        // read.
        emptyTv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
