/*
 * Lets the user pick approvers from people grouped by department, then returns the chosen numbers
 * and names to the calling screen. On create it wires the views and reads the comma-separated
 * "auditList" extra. It then calls the "findPersList" web service on a background thread and hands
 * the parsed people to the UI thread through onSuccess or onFail. onSuccess builds the shared
 * deptlist, validMap and selectedList fields; the inner adapter reads them and flips each person's
 * flag and selection when a row is tapped. The confirm button joins selectedList into two
 * comma-separated strings and finishes with RESULT_OK, but only when fewer than three people are
 * selected.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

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
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationPersonActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private ExpandableListView expandableListView;
    private Button btn_left;
    /**
     * Set from the "auditList" extra in initData and read only on the worker thread, where it
     * decides which people start ticked.
     */
    private String auditList = "";
    protected LoadingDialog proDialog;
    /**
     * Department names in first-seen order, one per list group; the adapter holds this same list
     * object, and group positions index into it.
     */
    List<String> deptlist = new ArrayList<>();
    /**
     * Maps each department name in deptlist to its people, in server order; the adapter looks
     * children up here by group name on every call.
     */
    Map<String, ArrayList<ApplicationPersonsBean>> validMap = new HashMap<>();
    /**
     * People currently ticked: seeded in onSuccess from flag "Y", then changed by child-row taps,
     * and read by the confirm button.
     */
    private ArrayList<ApplicationPersonsBean> selectedList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_persons);
        // initViews must run first, because initListener and initData both dereference the view
        // fields it assigns.
        initViews();
        initListener();
        initData();
    }

    private void initListener(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound allows zero, one or two people; with zero selected, both extras are
                // empty strings. Example: selecting numbers 101 then 205 gives pernos "101,205"
                // and the matching names in the same order.
                if(selectedList.size() < 3) {
                    String audiPerNos = "";
                    String audiPerName = "";
                    for (ApplicationPersonsBean personsBean : selectedList) {
                        if (audiPerNos.equals("")) {
                            audiPerNos = personsBean.getPers_no();
                            audiPerName = personsBean.getPers_name();
                        } else {
                            audiPerNos = audiPerNos + "," + personsBean.getPers_no();
                            audiPerName = audiPerName + "," + personsBean.getPers_name();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("pernos", audiPerNos);
                    intent.putExtra("pernames", audiPerName);
                    // The result must be set before finish() so the caller receives the two extras
                    // in its activity result.
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(ApplicationPersonActivity.this, "最多只能选择两位审批人！",Toast.LENGTH_LONG).show();
                }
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
        tite_tv.setText("选择审批人");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        // Read here, before BybusinessData starts the worker that uses it.
        auditList = getIntent().getStringExtra("auditList");
        BybusinessData();
    }

    private void BybusinessData() {
        // Whichever of onSuccess or onFail runs at the end of the request dismisses this dialog.
        proDialog = LoadingDialog.getInstance(this,
                this.getResources().getString(R.string.data_obtain), false);
        // A new cached pool is made per load; shutdown() below lets the one queued task finish but
        // accepts no further tasks, so the pool's thread ends with the request.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ApplicationPersonActivity.this));
                    // Only the segment number from Utils and an empty dept_no are sent with the
                    // request.
                    json.put("dept_no", "");
                    // Blocking network call, kept off the UI thread; the parameter packing and URL
                    // come from CustomerVisitActivity.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPersList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ApplicationPersonsBean> dataList = new ArrayList<>();
                    // Two levels of checks: top-level status "1" with data.mes "1" means a person
                    // list follows; any other mes sends an empty list to onSuccess, and any other
                    // status shows the server's "msg".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
                                personsBean.setPers_no(jsonItem.getString("pers_no"));
                                personsBean.setPers_name(jsonItem.getString("pers_name"));
                                personsBean.setDept_no(jsonItem.getString("dept_no"));
                                personsBean.setDept_name(jsonItem.getString("dept_name"));
                                // The flag test below pads both sides with commas so only whole
                                // numbers match: auditList "101,205" becomes ",101,205,", so
                                // pers_no "10" looks for ",10," and stays unticked, while "205"
                                // matches.
                                personsBean.setSeg_no(jsonItem.getString("seg_no"));
                                // A person starts ticked when their pers_no is one of the
                                // comma-separated numbers in auditList.
                                personsBean.setFlag(("," + auditList + ",").contains("," + jsonItem.getString("pers_no") + ",") ? "Y" : "N");
                                dataList.add(personsBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Missing keys or malformed JSON end up here and show a generic load-failure
                    // toast instead of the server message.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ApplicationPersonsBean> dataList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, so the dialog is closed before the list is touched,
                // whether or not any data came back.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // An empty result leaves the previous groups, selection and adapter exactly as
                // they were.
                if (dataList.size() > 0) {
                    // All three shared collections are rebuilt from scratch so a repeated load
                    // does not duplicate groups or selections.
                    deptlist.clear();
                    validMap.clear();
                    selectedList.clear();
                    for (ApplicationPersonsBean vBean : dataList) {
                        if (vBean.getFlag().equals("Y")) {
                            selectedList.add(vBean);
                        }
                        String dept_name = vBean.getDept_name();
                        // Keeps departments in first-seen order. Example: people in departments X,
                        // Y, X give deptlist [X, Y] and validMap X→[first, third], Y→[second].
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
                    // The adapter gets the deptlist object itself rather than a copy, so later
                    // changes to deptlist are seen by it.
                    LongWarningAdapter adapter = new LongWarningAdapter(ApplicationPersonActivity.this, deptlist);
                    expandableListView.setAdapter(adapter);
                }
            }
        });
    }

    private void onFail(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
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
     * Groups are the department names in groupArray; children are fetched from the outer validMap
     * by that name, and taps write back into the outer selectedList.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {
        protected Activity activity;
        private List groupArray;
        /**
         * Scratch field that is overwritten on every lookup; it carries no state from one call to
         * the next.
         */
        private ArrayList<ApplicationPersonsBean> subList;
        private LayoutInflater mLayoutInflater;

        public LongWarningAdapter(Activity activity, List groupArray) {
            this.activity = activity;
            this.groupArray = groupArray;
            mLayoutInflater = LayoutInflater.from(activity);
        }


        public void replaceDataList(List groupArray) {
            setDataList(groupArray);
            notifyDataSetChanged();
        }

        public void setDataList(List groupArray) {
            this.groupArray = groupArray;
        }

        @Override
        public int getGroupCount() {
            // A null group list is treated as no groups.
            return this.groupArray != null ? this.groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Relies on every name in groupArray being a key of validMap, which holds because
            // onSuccess fills both in the same loop.
            subList = validMap.get(groupArray.get(groupPosition));
            return subList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the whole person list of the group's department; childPosition is not used
            // for the lookup.
            subList = validMap.get(groupArray.get(groupPosition));
            return subList;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, in line with hasStableIds() returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // Holder pattern: a row is inflated once, its views are cached in the tag, and
            // recycled rows reuse them.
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
            // Tests run in this fixed order and the first substring match picks the icon, so a
            // name containing two of the keys gets the earlier one's icon; a name matching none
            // gets the default gy drawable.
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
            } else if (groupArray.get(groupPosition).toString().contains("机电用钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jdygb));
            } else if (groupArray.get(groupPosition).toString().contains("汽车板部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.qcygb));
            } else if (groupArray.get(groupPosition).toString().contains("物流部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.wlb));
            } else {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
            }
            return convertView;
        }

        class GroupViewHolder {
            public ImageView icon;
            public TextView tvw_order_user_name;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.coofficelist, null);
                childViewHolder.username_tv = (TextView) convertView.findViewById(R.id.username);// 姓名
                childViewHolder.userlid_tv = (TextView) convertView.findViewById(R.id.userid);// id
                childViewHolder.gou_image = (ImageView) convertView.findViewById(R.id.img_gou);// 钩
                childViewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_group);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // The person is looked up again on every bind, so recycled rows always show the bean
            // at this group and child position.
            subList = validMap.get(groupArray.get(groupPosition));
            // Final so the click listener, which is replaced on each bind, acts on the person this
            // row shows now.
            final ApplicationPersonsBean personsBean = subList.get(childPosition);
            childViewHolder.username_tv.setText(personsBean.getPers_name());
            childViewHolder.userlid_tv.setText(personsBean.getPers_no());
            // The check mark is visible for every flag other than "N".
            childViewHolder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);
            final ChildViewHolder holder = childViewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping one's own entry only shows a toast; the flag and selectedList stay
                    // unchanged.
                    if (personsBean.getPers_no().equals(Utils.getUserId(activity))) {
                        Toast.makeText(activity, "自己不能作为审阅人", Toast.LENGTH_SHORT).show();
                    } else {
                        // Selection is not capped here; the two-person limit is checked only when
                        // the confirm button is pressed.
                        if ("N".equals(personsBean.getFlag())) {
                            personsBean.setFlag("Y");
                            selectedList.add(personsBean);
                        } else {
                            personsBean.setFlag("N");
                            // Removes every entry with this pers_no, not just the first, so
                            // selectedList holds no leftover copy of the person.
                            Iterator<ApplicationPersonsBean> iterator = selectedList.iterator();
                            while (iterator.hasNext()) {
                                ApplicationPersonsBean bean = iterator.next();
                                if (bean.getPers_no().equals(personsBean.getPers_no())) {
                                    iterator.remove();
                                }
                            }
                        }
                        // Only this row's check image is updated directly; the adapter is not told
                        // to redraw.
                        holder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);
                    }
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
            return true;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The last child of each group is type 1 and the others are type 0. Example: with
            // three children, positions 0 and 1 are type 0 and position 2 is type 1.
            if (childPosition == getChildrenCount(groupPosition) - 1) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getChildTypeCount() {
            // Must cover both values getChildType returns, 0 and 1, so that recycled child views
            // are kept apart by type.
            return 2;// 返回两种类型：组内最后一项与其他项
        }
    }
}
