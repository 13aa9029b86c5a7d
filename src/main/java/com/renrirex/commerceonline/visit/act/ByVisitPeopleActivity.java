/*
 * Manages the list of people visited for one customer, kept in a local SQLite table through
 * DBUtils. findViews creates the database and reads the table: if it has rows they are shown
 * directly, and if it is empty the list is fetched from the server. The network callback hands
 * results to the handler, which rebuilds the table, applies the caller's rows and binds the
 * adapter. A dialog adds or edits rows, and the search box filters names in memory. Both the back
 * and "完成" buttons return the rows from DBUtils.getCheckIsT as the result under "bylist".
 */
package com.renrirex.commerceonline.visit.act;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.ByVisitPeopleAdapter;
import com.renrirex.commerceonline.visit.dataMgr.VisitReportDataMgr;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.sqlite.DBUtils;
import com.renrirex.commerceonline.visit.sqlite.VisitDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ByVisitPeopleActivity extends BaseNaviBarActivity implements ByVisitPeopleAdapter.ByVisitClickListener, View.OnClickListener {

    private TextView tv_add;
    /**
     * Written by the network success callback and read only when the handler processes
     * VISIT_USER_OK.
     */
    private ArrayList<ByVisitPeopleInfo> ByVisitList;
    /**
     * Replaced in findViews by the caller's "intentbylist" extra; the handler applies each of
     * these rows to the table after a server reload.
     */
    private ArrayList<ByVisitPeopleInfo> intentdataList = new ArrayList<>();
    private ArrayList<ByVisitPeopleInfo> dataList = new ArrayList<>();
    /**
     * Latest snapshot of the table; the adapter shows it and searchData filters it.
     */
    private ArrayList<ByVisitPeopleInfo> DBdataList = new ArrayList<>();
    private ByVisitPeopleAdapter adapter;
    private TextView tv_search;
    private ImageView iv_cross;
    private EditText et_search;
    private TextView tv_right;
    private String customer_id;

    private static final int VISIT_USER_OK = 1;
    private static final int VISIT_USER_FAIL = 0;
    private ListView vist_by_people_lv;
    private VisitReportDataMgr dataMgr;

    /**
     * Created during activity construction, so it runs on the main thread and can touch views.
     * Both cases close the progress dialog, clear the table and rebind the list. Only the success
     * case refills the table first.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case VISIT_USER_OK:
                    closeProgressDlg();
                    // The table is cleared before inserting so server rows replace old ones
                    // instead of piling up as duplicates.
                    DBUtils.deleteTab(ByVisitPeopleActivity.this);
                    Log.d("ByVisitList", ByVisitList.size() + "");
                    if (ByVisitList != null && ByVisitList.size() > 0) {
                        for (int i = 0; i < ByVisitList.size(); i++) {
                            DBUtils.addOneData(ByVisitPeopleActivity.this, ByVisitList.get(i));
                        }
                    }
                    // Runs after the inserts so the caller's rows are applied to rows that now
                    // exist in the table.
                    if (intentdataList.size() > 0) {
                        for (int i = 0; i < intentdataList.size(); i++) {
                            DBUtils.updatatoT(ByVisitPeopleActivity.this, intentdataList.get(i));
                        }
                    }
                    // The adapter is built from a fresh read of the table, not from ByVisitList,
                    // so it reflects the updatatoT changes.
                    DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
                    Log.d("DBdataList", DBdataList.size() + "");
                    if (DBdataList != null) {
                        adapter = new ByVisitPeopleAdapter(ByVisitPeopleActivity.this, DBdataList);
                    }
                    adapter.setItemClickListener(ByVisitPeopleActivity.this);
                    vist_by_people_lv.setAdapter(adapter);
                    vist_by_people_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The table is read again on each click so that position indexes the
                            // current table order.
                            creatdialog(true, DBUtils.getVisitTable(context), position);
                        }
                    });
                    break;
                case VISIT_USER_FAIL:
                    closeProgressDlg();
                    // On failure the table stays empty after this delete, so the list shows no
                    // rows and msg.obj carries the error text for the toast.
                    DBUtils.deleteTab(ByVisitPeopleActivity.this);
                    DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
                    Log.d("DBdataList", DBdataList.size() + "");
                    if (DBdataList != null) {
                        adapter = new ByVisitPeopleAdapter(ByVisitPeopleActivity.this, DBdataList);
                    }
                    adapter.setItemClickListener(ByVisitPeopleActivity.this);
                    vist_by_people_lv.setAdapter(adapter);
                    vist_by_people_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            creatdialog(true, DBUtils.getVisitTable(context), position);
                        }
                    });
                    MyToast.showToast(ByVisitPeopleActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public String getWinTitle() {
        return "被走访人";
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
        // Back behaves like "完成": it returns a result instead of simply closing.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the rows DBUtils.getCheckIsT returns are sent back, not the whole table.
                dataList = DBUtils.getCheckIsT(ByVisitPeopleActivity.this);
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("bylist", dataList);
                ByVisitPeopleActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    /**
     * With isEdit true the fields are prefilled from dataList[index], and confirming updates that
     * row. With isEdit false, dataList and index are ignored and confirming inserts a new row.
     */
    private void creatdialog(boolean isEdit, final ArrayList<ByVisitPeopleInfo> dataList, final int index) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_by_visit, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        if (isEdit) {
            EditText et_partment = (EditText) view.findViewById(R.id.et_partment);
            et_partment.setText(dataList.get(index).getPartment());
            EditText et_post = (EditText) view.findViewById(R.id.et_post);
            et_post.setText(dataList.get(index).getPost());
            EditText et_name = (EditText) view.findViewById(R.id.et_name);
            et_name.setText(dataList.get(index).getName());
        }
        final AlertDialog dialong = new AlertDialog.Builder(this).create();
        dialong.setView(view);
        dialong.show();
        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialong.dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are read from the inflated view when the button is pressed, so they
                // reflect what the user typed.
                String partment = ((EditText) view.findViewById(R.id.et_partment)).getText().toString().trim();
                String post = ((EditText) view.findViewById(R.id.et_post)).getText().toString().trim();
                String name = ((EditText) view.findViewById(R.id.et_name)).getText().toString().trim();
                ByVisitPeopleInfo info = new ByVisitPeopleInfo();
                // Name is required. A blank department or post is stored as "-", so name "Ann"
                // with an empty post is saved with post "-".
                if (!TextUtils.isEmpty(name)) {
                    info.setName(name);
                    if (!TextUtils.isEmpty(partment)) {
                        info.setPartment(partment);
                    } else {
                        info.setPartment("-");
                    }
                    if (!TextUtils.isEmpty(post)) {
                        info.setPost(post);
                    } else {
                        info.setPost("-");
                    }
                    if (isEdit) {
                        // Because blanks were already replaced with "-", an original row with post
                        // "-" and an unchanged blank field compare equal, and the dialog just
                        // closes.
                        if (info.getName().equals(dataList.get(index).getName())
                                && info.getPost().equals(dataList.get(index).getPost())
                                && info.getPartment().equals(dataList.get(index).getPartment())) {
                         dialong.dismiss();
                        } else {
                            // updataRow receives both the new values and the original row so the
                            // stored row can be matched and replaced.
                            DBUtils.updataRow(ByVisitPeopleActivity.this, info, dataList.get(index));
                            Toast.makeText(ByVisitPeopleActivity.this, "修改完成", Toast.LENGTH_SHORT).show();
                            DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
                        }
                    } else {
                        // When a matching row already exists only a toast is shown, and DBdataList
                        // keeps its previous snapshot.
                        if (DBUtils.isHaveData(ByVisitPeopleActivity.this, info)) {
                            Toast.makeText(ByVisitPeopleActivity.this, "该被走访人已经存在", Toast.LENGTH_SHORT).show();
                        } else {
                            // New rows are saved with "F" as the last argument to
                            // saveToTableVisit.
                            DBUtils.saveToTableVisit(ByVisitPeopleActivity.this, info.getName(), info.getPost(), info.getPartment(), "F");
                            DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
                        }
                    }
                    // The adapter is reset to the full table snapshot here, so an edit made while
                    // a search filter is shown brings back the unfiltered list.
                    adapter.setDataList(DBdataList);
                    dialong.dismiss();
                } else {
                    Toast.makeText(ByVisitPeopleActivity.this, "姓名为必填项", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        vist_by_people_lv = (ListView) findViewById(R.id.opinion_lv);
        tv_add = (TextView) findViewById(R.id.add_visit_by_people);
        tv_add.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        iv_cross.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        // Both extras come from the starting intent and are read before any load can use them.
        intentdataList = getIntent().getParcelableArrayListExtra("intentbylist");
        customer_id = getIntent().getStringExtra("customer");
        // The database is created before the first table read so that getVisitTable has a table to
        // query.
        createDatabase();
        DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
        // An empty table triggers a server load. Otherwise the stored rows are shown without any
        // network request.
        if (DBdataList.isEmpty()) {
            findVisitUserData();
        } else {
            if (DBdataList != null) {
                adapter = new ByVisitPeopleAdapter(ByVisitPeopleActivity.this, DBdataList);
            }
            adapter.setItemClickListener(ByVisitPeopleActivity.this);
            vist_by_people_lv.setAdapter(adapter);
            vist_by_people_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    creatdialog(true, DBUtils.getVisitTable(context), position);
                }
            });
        }
    }

    @Override
    protected void setViews() {
        tv_right.setText("完成");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_by_visit_people;
    }

    @Override
    protected void initViewDataMgr() {
        // The data manager is given the handler here; findVisitUserData depends on dataMgr.
        dataMgr = VisitReportDataMgr.initDataMgr(this, handler);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                searchData();
                break;
            case R.id.iv_cross:
                et_search.setText("");
                break;
            case R.id.add_visit_by_people:
                // dataList and 0 are placeholders; an add dialog never reads them.
                creatdialog(false, dataList, 0);
                break;
            case R.id.tv_right:
                // Same result as the back button: the rows from DBUtils.getCheckIsT under
                // "bylist", returned with RESULT_OK.
                dataList = DBUtils.getCheckIsT(this);
                Intent intent = getIntent();
                intent.putParcelableArrayListExtra("bylist", dataList);
                ByVisitPeopleActivity.this.setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void searchData() {
        // An empty search box reloads from the server. That clears and rebuilds the table rather
        // than just removing the filter.
        if (TextUtils.isEmpty(et_search.getText().toString())) {
            findVisitUserData();
        } else {
            String searchName = et_search.getText().toString();
            ArrayList<ByVisitPeopleInfo> searchList = new ArrayList<>();
            // Matching is a case-sensitive substring test on name over the previous snapshot, so
            // "an" matches "Jan" and "Dana" but not "ANN".
            for (ByVisitPeopleInfo peopleInfo : DBdataList) {
                if (peopleInfo.getName().contains(searchName)) {
                    searchList.add(peopleInfo);
                }
            }
            Log.d("ByVisitList", searchList.size() + "");
            // The snapshot is refreshed after filtering so later searches and dialogs work on
            // current table contents.
            DBdataList = DBUtils.getVisitTable(ByVisitPeopleActivity.this);
            adapter.replaceDataList(searchList);
            // The shown rows are no longer the whole table, so a click edits the row the adapter
            // shows at that position.
            vist_by_people_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<ByVisitPeopleInfo> shown = new ArrayList<>();
                    // The clicked item is wrapped in a one-element list so creatdialog can read it
                    // at index 0.
                    shown.add((ByVisitPeopleInfo) adapter.getItem(position));
                    creatdialog(true, shown, 0);
                }
            });
        }
    }

    @Override
    public void onEditClick(int index, ArrayList<ByVisitPeopleInfo> data) {
        // The adapter supplies its own list and index, so the edit targets exactly the row the
        // adapter shows.
        creatdialog(true, data, index);
    }

    public void createDatabase() {
        // Opening a writable database makes the helper create or upgrade the schema. The handle is
        // closed at once because only that side effect is needed.
        VisitDBHelper mHelper = new VisitDBHelper(this);
        SQLiteDatabase sqLiteDatabase = mHelper.getWritableDatabase();
        sqLiteDatabase.close();
        mHelper.close();
    }

    private void findVisitUserData() {
        // The progress dialog is closed by the handler in either outcome.
        showProgressDlg("加载中...");
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("seg_no", Utils.getSeg_no(this));
            // The request is scoped by the segment number from Utils and the customer id passed in
            // the intent.
            jsonParams.put("customer_id", customer_id);
            dataMgr.getVisitUserReport(jsonParams, new NetCallBack() {
                @Override
                public void onSucess(Object obj) {
                    // The callback only stores the result and posts a message; all table and view
                    // work happens in the handler.
                    ByVisitList = (ArrayList<ByVisitPeopleInfo>) obj;
                    handler.sendEmptyMessage(VISIT_USER_OK);
                }

                @Override
                public void onFail(AppErr err) {
                    Message msg = handler.obtainMessage();
                    msg.what = VISIT_USER_FAIL;
                    // The error text travels in msg.obj and is shown as a toast when the handler
                    // runs VISIT_USER_FAIL.
                    msg.obj = err.getErrMsg();
                    handler.sendMessage(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
