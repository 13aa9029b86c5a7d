/*
 * Lets the user pick a driver from a staff list grouped by department and returns the choice to
 * the calling activity. onCreate binds views, wires the back button, reads the "person" extra and
 * calls BybusinessData, which shows a loading dialog and fetches the staff list on a background
 * executor. Each row becomes an ApplicationPersonsBean, flagged when it matches the incoming
 * person. On the UI thread, onSuccess groups the beans into deptlist and validMap and installs
 * LongWarningAdapter over them. Tapping a person puts that bean into the result Intent with
 * RESULT_OK and finishes the activity.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驾驶人员选择
 */
public class DriveActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private ExpandableListView expandableListView;
    /**
     * The "" default is overwritten in initData by the "person" extra, which is null if the caller
     * did not send one.
     */
    private String person = "";
    protected LoadingDialog proDialog;
    /**
     * Static endpoint and namespace values; BybusinessData reads them each time it builds the
     * request.
     */
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * Department names in the order they first appear in the reply; these are the adapter's
     * groups.
     */
    List<String> deptlist = new ArrayList<String>();                             //部门名称集合
    /**
     * Maps each department name to its people. It is rebuilt on each successful load and read by
     * the adapter whenever it counts or draws children.
     */
    Map<String, ArrayList<ApplicationPersonsBean>> validMap = new HashMap();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_persons);
        // initViews must run first because the listener and initData both use the views it binds.
        initViews();
        initListener();
        initData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        expandableListView = (ExpandableListView) findViewById(R.id.dept_lv);
    }

    private void initData() {
        tite_tv.setText("驾驶人员");
        person = getIntent().getStringExtra("person");
        BybusinessData();
    }

    private void BybusinessData() {
        // The dialog is created on the UI thread before the worker starts; onSuccess and onFail
        // each dismiss it if it is showing.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DriveActivity.this));
                    json.put("dept_no","");
                    // Staff lookup request packed under the method name "findPersList".
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPersList"), URL);
                    JSONObject result = new JSONObject(obj.toString());   //解析数据
                    String status = result
                            .get("status").toString();
                    List<ApplicationPersonsBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        // This reply signals rows with "mes" set to "1" and carries them in the
                        // "zhuxing" array.
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            JSONObject jsonObject;
                            for (int i = 0; i < jsonArr.length(); i++) {
                                jsonObject = jsonArr.getJSONObject(i);
                                ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
                                // Each row must carry all four keys; if one is missing, getString
                                // throws JSONException and the whole load goes to onFail.
                                personsBean.setPers_no(jsonObject.getString("pers_no"));
                                personsBean.setPers_name(jsonObject.getString("pers_name"));
                                personsBean.setDept_no(jsonObject.getString("dept_no"));
                                personsBean.setDept_name(jsonObject.getString("dept_name"));
                                // Flag is "Y" when the incoming "person" string equals this
                                // pers_no. Callers must pass the "person" extra, because equals is
                                // called on it for every row.
                                personsBean.setFlag(person.equals(jsonObject.getString("pers_no")) ? "Y" : "N");
                                dataList.add(personsBean);
                            }
                            onSuccess(dataList);
                        } else {
                            // A "mes" other than "1" sends an empty list; onSuccess then only
                            // dismisses the dialog and leaves the screen unchanged.
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ApplicationPersonsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty result keeps whatever groups and adapter were already shown.
                if (dataList.size() > 0) {
                    // Both collections are cleared before regrouping, so a repeated load does not
                    // duplicate groups or people.
                    deptlist.clear();
                    validMap.clear();
                    // Grouping keeps the reply's order. For example, rows A(dept X), B(dept Y),
                    // C(dept X) give deptlist [X, Y] and validMap X→[A, C], Y→[B].
                    for (ApplicationPersonsBean vBean : dataList) {
                        String dept_name = vBean.getDept_name();
                        if (!deptlist.contains(dept_name)) {
                            deptlist.add(dept_name);
                        }
                        if (validMap.containsKey(dept_name)) {
                            ArrayList<ApplicationPersonsBean> validPlanMod = validMap.get(dept_name);
                            validPlanMod.add(vBean);
                            validMap.put(dept_name, validPlanMod);
                        } else {
                            ArrayList<ApplicationPersonsBean> validPlanMod = new ArrayList<>();
                            validPlanMod.add(vBean);
                            validMap.put(dept_name, validPlanMod);
                        }
                    }
                    // A new adapter is built over the freshly grouped deptlist on each non-empty
                    // load.
                    LongWarningAdapter adapter = new LongWarningAdapter(DriveActivity.this, deptlist);
                    expandableListView.setAdapter(adapter);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Failure only reports the message; the list and its groups are left as they were.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Expandable adapter whose groups are department names and whose children are looked up in
     * validMap by that name.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {
        protected Activity activity;
        private List groupArray;
        private LayoutInflater mLayoutInflater;
        private  ArrayList<ApplicationPersonsBean> subList;

        public LongWarningAdapter(Activity context, List groupArr) {
            activity = context;
            this.groupArray = groupArr;
            this.mLayoutInflater = LayoutInflater.from(context);
        }

        public void replaceDataList(List data) {
            this.setDataList(data);
            this.notifyDataSetChanged();
        }

        public void setDataList(List groupArr) {
            this.groupArray = groupArr;
        }

        @Override
        public int getGroupCount() {
            return groupArray != null ? groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Stores the looked-up list in subList, which getChild also assigns; getChildView
            // indexes into whichever group's list was stored last.
            subList = validMap.get(groupArray.get(groupPosition));
            return subList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
             subList = validMap.get(groupArray.get(groupPosition));
            return subList;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The last child of a group is view type 1 and all others are type 0. For a group of
            // 3, positions 0 and 1 give 0 and position 2 gives 1. getChildTypeCount must stay at 2
            // to cover both types.
            return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            // Group and child ids are plain positions, so they are not stable across data changes.
            return false;
        }

        class GroupViewHolder {
            public TextView tvw_order_user_name;
            public ImageView icon;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // View-holder reuse: a row is inflated and its views are looked up once, then the
            // holder is read back from the tag on recycled rows.
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.coofficenewarcode, null);
                groupViewHolder.tvw_order_user_name = (TextView) convertView.findViewById(R.id.codename);
                groupViewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            groupViewHolder.tvw_order_user_name.setText(groupArray.get(groupPosition).toString());
            // The icon is picked by the first substring found in the order listed, so a name
            // containing two keywords gets the earlier one's drawable; names matching none get
            // R.drawable.gy.
            if (groupArray.get(groupPosition).toString().contains("管理层")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jls));
            } else if (groupArray.get(groupPosition).toString().contains("业务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ywb));
            } else if (groupArray.get(groupPosition).toString().contains("财务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cwb));
            } else if (groupArray.get(groupPosition).toString().contains("管理部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.glb));
            } else if (groupArray.get(groupPosition).toString().contains("贸易服务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.myfwb));
            } else if (groupArray.get(groupPosition).toString().contains("钢管条钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ggtgb));
            } else if (groupArray.get(groupPosition).toString().contains("特钢不锈钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.bxgtgb));
            } else if (groupArray.get(groupPosition).toString().contains("薄板部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.rzhbb));
            } else  if (groupArray.get(groupPosition).toString().contains("机电用钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jdygb));
            } else  if (groupArray.get(groupPosition).toString().contains("汽车板部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.qcygb));
            } else  if (groupArray.get(groupPosition).toString().contains("物流部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.wlb));
            } else {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.coofficelist, null);
                childViewHolder.username_tv = (TextView) convertView.findViewById(R.id.username);
                childViewHolder.userlid_tv = (TextView) convertView.findViewById(R.id.userid);
                childViewHolder.gou_image = (ImageView) convertView.findViewById(R.id.img_gou);
                childViewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_group);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // childPosition indexes into subList, the list set by the last lookup in
            // getChildrenCount or getChild.
            final ApplicationPersonsBean personsBean = subList.get(childPosition);
            childViewHolder.username_tv.setText(personsBean.getPers_name());
            childViewHolder.userlid_tv.setText(personsBean.getPers_no());

            // The check mark shows for any flag other than "N", so a person preselected through
            // the "person" extra appears checked.
            childViewHolder.gou_image.setVisibility(("N").equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);

            final ChildViewHolder holder = childViewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("N".equals(personsBean.getFlag())) {
                        personsBean.setFlag("Y");
                        personsBean.setFlag("N");
                    }
                    holder.gou_image.setVisibility(("N").equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);

                    Intent intent = new Intent();
                    // The bean itself is the "personsBean" extra, so ApplicationPersonsBean must
                    // be a type that Intent extras accept.
                    intent.putExtra("personsBean", personsBean);
                    // setResult comes before finish so the caller receives RESULT_OK with the
                    // bean; leaving through the back button returns no result data.
                    setResult(RESULT_OK, intent);
                    DriveActivity.this.finish();
                }
            });
            return convertView;
        }

        public class ChildViewHolder {
            TextView username_tv;
            TextView userlid_tv;
            ImageView gou_image;
            RadioGroup radioGroup;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child row counts as selectable.
            return true;
        }
    }

}
