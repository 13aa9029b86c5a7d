/*
 * Shows the people returned by a web service, grouped by department in an expandable list, and
 * returns the tapped person to the calling screen. onCreate binds views, wires the back button,
 * reads the preselected person from the intent, and starts one background request. The worker
 * thread parses the response into beans and passes them to onSuccess or onFail; both switch to the
 * UI thread and dismiss the loading dialog. onSuccess fills deptlist and validMap, which the inner
 * adapter reads as its groups and children. Tapping a child sets RESULT_OK with that bean under
 * "personsBean" and finishes.
 */
package com.renrirex.commerceonline.paymentapply.activity;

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

public class PersonActivity extends FragmentActivity {

    /**
     * Endpoint URL and SOAP namespace passed to WebServiceRequest.CallWebService on every load.
     */
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = ConstantData.YWSP_NAMESPACE;

    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ExpandableListView expandableListView;
    protected LoadingDialog proDialog;
    /**
     * Preselected person number from the "person" extra; the worker compares it with each returned
     * pers_no to set the flag.
     */
    private String person = "";

    /**
     * Department names in the order they first appear in the response; group position i in the
     * list is deptlist.get(i).
     */
    List<String> deptlist = new ArrayList<String>();
    /**
     * For each department name in deptlist, the people of that department in response order; the
     * adapter looks up children here by group name.
     */
    Map<String, ArrayList<ApplicationPersonsBean>> validMap =
            new HashMap<String, ArrayList<ApplicationPersonsBean>>();

    /**
     * initViews must run first, because initListener and initData use the view fields it assigns
     * and would hit null otherwise.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_persons);
        initViews();
        initListener();
        initData();
    }

    /**
     * Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no bean.
     */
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

    /**
     * person must be read before BybusinessData starts, because the worker thread compares every
     * row against it.
     */
    private void initData() {
        tite_tv.setText("人员");
        person = getIntent().getStringExtra("person");
        BybusinessData();

    }

    /**
     * Obtains the loading dialog, then runs the request once on a new cached thread pool. shutdown
     * right after execute still lets the queued task run, but the pool accepts no further tasks
     * and its thread ends once idle.
     */
    private void BybusinessData() {
        proDialog = LoadingDialog.getInstance(PersonActivity.this,
                getResources().getString(R.string.data_obtain), false);

        ExecutorService executorService = Executors.newCachedThreadPool();

        executorService.execute(new Runnable() {

            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(PersonActivity.this));
                    json.put("pers_no", "");
                    Object obj = WebServiceRequest.CallWebService
                            (ConstantData.WEBSERVICEINVOKE, NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryTHrPers"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Three outcomes: status "1" with message "1" parses the "zhuxiang" array;
                    // status "1" with any other message reports an empty list; any other status
                    // shows the server's "msg" text.
                    String status = result.get("status").toString();
                    List<ApplicationPersonsBean> dataList = new ArrayList<ApplicationPersonsBean>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // Each array entry becomes one bean, so a "zhuxiang" array of 3
                            // objects gives 3 beans in the same order. A missing key makes
                            // getString throw JSONException and ends in the generic failure toast.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
                                personsBean.setPers_no(object2.getString("pers_no"));
                                personsBean.setPers_name(object2.getString("pers_name"));
                                personsBean.setDept_no(object2.getString("dept_no"));
                                personsBean.setDept_name(object2.getString("dept_name"));
                                // person is the extra passed by the caller. A row is flagged "Y"
                                // when that text equals its pers_no, which pre-shows the tick
                                // mark in getChildView.
                                personsBean.setFlag(person.equals(object2.getString("pers_no")) ? "Y" : "N");
                                dataList.add(personsBean);
                            }

                            onSuccess(dataList);
                        } else {
                            // An empty list makes onSuccess only dismiss the dialog, so the screen
                            // keeps whatever list it already had.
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

    /**
     * Runs on the UI thread because it touches the dialog, the shared collections and the list
     * view, and the worker thread must not.
     */
    private void onSuccess(final List<ApplicationPersonsBean> dataList) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载提示框
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Both collections are cleared before the rebuild so a second load does not
                // duplicate groups. Example: beans A (Sales), B (Finance), C (Sales) give deptlist
                // [Sales, Finance] and validMap Sales→[A, C], Finance→[B].
                if (dataList.size() > 0) {
                    deptlist.clear();
                    validMap.clear();
                    for (ApplicationPersonsBean vBean : dataList) {
                        String dept_name = vBean.getDept_name();
                        if (!(deptlist.contains(dept_name))) {
                            deptlist.add(dept_name);
                        }
                        if (validMap.containsKey(dept_name)) {
                            ArrayList<ApplicationPersonsBean> validPlanMod = validMap.get(dept_name);
                            validPlanMod.add(vBean);
                            validMap.put(dept_name, validPlanMod);
                        } else {
                            ArrayList<ApplicationPersonsBean> validPlanMod = new ArrayList<ApplicationPersonsBean>();
                            validPlanMod.add(vBean);
                            validMap.put(dept_name, validPlanMod);
                        }
                    }
                    // A new adapter is built on each successful load, and it is handed deptlist
                    // itself, so its groups are exactly the names gathered above.
                    LongWarningAdapter adapter = new LongWarningAdapter(PersonActivity.this, deptlist);
                    expandableListView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Reports a failure on the UI thread: it dismisses the dialog if it is showing and then toasts
     * the message.
     */
    private void onFail(final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载提示框
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Groups are department names held in groupArray, and children are read from validMap by name.
     * subList holds the child list last fetched by getChildrenCount, getChild or getChildType, and
     * getChildView reads it, so it relies on one of those having run for the same group first.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {

        private List groupArray;
        private LayoutInflater mLayoutInflater = null;
        protected Activity activity;
        private ArrayList<ApplicationPersonsBean> subList;

        /**
         * Swaps the group list and notifies the list view so it redraws; the children still come
         * from validMap.
         */
        public void replaceDataList(List dataList) {
            setDataList(dataList);
            notifyDataSetChanged();
        }

        public void setDataList(List list) {
            this.groupArray = list;
        }

        public LongWarningAdapter(Activity context, List groupArray) {

            this.activity = context;
            this.groupArray = groupArray;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            // A null group list counts as zero groups rather than throwing.
            return (groupArray != null) ? groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Besides returning the count, this stores the group's list in subList for the
            // getChildView call that follows.
            subList = validMap.get(groupArray.get(groupPosition));
            return subList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the department's whole person list and also refreshes subList.
            subList = validMap.get(groupArray.get(groupPosition));
            return subList;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, which matches hasStableIds returning false below.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The last child of a group is type 1 and all others are type 0. For a group of 3
            // children, positions 0 and 1 give 0 and position 2 gives 1. The count matches
            // getChildTypeCount, and the call to getChildrenCount also points subList at this
            // group.
            return (childPosition == getChildrenCount(groupPosition) - 1) ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = mLayoutInflater.inflate(
                        R.layout.coofficenewarcode, null);
                groupViewHolder.tvw_order_user_name = (TextView) convertView
                        .findViewById(R.id.codename);
                groupViewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }

            groupViewHolder.tvw_order_user_name.setText(groupArray.get(groupPosition)
                    .toString());
            if (groupArray.get(groupPosition).toString().contains("管理层")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.jls));
            } else if (groupArray.get(groupPosition).toString().contains("业务部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.ywb));
            } else if (groupArray.get(groupPosition).toString().contains("财务部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.cwb));
            } else if (groupArray.get(groupPosition).toString().contains("管理部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.glb));
            } else if (groupArray.get(groupPosition).toString().contains("贸易服务部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.myfwb));
            } else if (groupArray.get(groupPosition).toString().contains("钢管条钢部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.ggtgb));
            } else if (groupArray.get(groupPosition).toString().contains("特钢不锈钢部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.bxgtgb));
            } else if (groupArray.get(groupPosition).toString().contains("薄板部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.rzhbb));
            } else if (groupArray.get(groupPosition).toString().contains("机电用钢部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.jdygb));
            } else if (groupArray.get(groupPosition).toString().contains("汽车板部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.qcygb));
            } else if (groupArray.get(groupPosition).toString().contains("物流部")) {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.wlb));
            } else {
                groupViewHolder.icon.setImageDrawable
                        (PersonActivity.this.getResources().getDrawable(R.drawable.gy));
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

            final ApplicationPersonsBean personsBean = subList.get(childPosition);
            childViewHolder.username_tv.setText(personsBean.getPers_name());
            childViewHolder.userlid_tv.setText(personsBean.getPers_no());
            childViewHolder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);
            // A final copy of the holder, so the click listener can update this row's tick.
            final ChildViewHolder holder = childViewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("N".equals(personsBean.getFlag())) {
                        personsBean.setFlag("Y");
                        personsBean.setFlag("N");
                    }

                    // The tick is redrawn from the bean's current flag before the screen closes.
                    holder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);
                    Intent intent = new Intent();
                    // The caller reads the chosen bean back from the "personsBean" extra in its
                    // onActivityResult.
                    intent.putExtra("personsBean", personsBean);
                    setResult(RESULT_OK, intent);
                    finish();

                }
            });

            return convertView;
        }

        /**
         * Returning true lets every child row be selected.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Caches the group row's icon and title views, stored in the row's tag for reuse.
         */
        class GroupViewHolder {
            public ImageView icon;
            public TextView tvw_order_user_name;
        }

        /**
         * Caches the child row's views, stored in the row's tag, so reused rows skip repeated
         * findViewById calls.
         */
        public class ChildViewHolder {
            TextView username_tv, userlid_tv;
            ImageView gou_image;
            RadioGroup radioGroup;

        }


    }

}
