/*
 * Loads the approvers available to the user's business segment from a web service on a background
 * thread, groups them by department name on the UI thread, and shows them in an expandable list
 * with one group per department and one row per person. The deptlist and validMap fields are the
 * shared state: onSuccess rebuilds both, and the inner adapter reads group names from deptlist and
 * each group's people from validMap. Tapping a person hands that person's number and name back to
 * the calling screen as an OK result and closes the screen; the back button closes it with no
 * result set.
 */
package com.renrirex.commerceonline.audit.activity;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuditPersonActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    protected LoadingDialog proDialog;
    private ExpandableListView expandableListView;
    /**
     * Department names in first-seen order; each entry is a group of the list and a key of
     * validMap.
     */
    List<String> deptlist = new ArrayList<String>();
    /**
     * Maps each department name to the people in it, in response order; every key also appears in
     * deptlist because both are filled in the same loop.
     */
    Map<String, ArrayList<ApplicationPersonsBean>> validMap = new HashMap<String, ArrayList<ApplicationPersonsBean>>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_persons);
        // Views must be bound before the listener and data steps, which use btn_left, tite_tv and
        // expandableListView.
        initViews();
        initListener();
        initData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuditPersonActivity.this.finish();
            }
        });
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        expandableListView = findViewById(R.id.dept_lv);
    }

    private void initData() {
        tite_tv.setText("选择审批人");
        BybusinessData();
    }

    private void BybusinessData() {
        // The dialog stored here is dismissed by whichever of onSuccess or onFail runs, both on
        // the UI thread.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool runs a single request; calling shutdown after execute lets that task finish
        // but accepts no further work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The request body holds the segment number read through Utils plus a
                    // department number field.
                    json.put("seg_no", Utils.getSeg_no(AuditPersonActivity.this));
                    json.put("dept_no", "");
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findPersList"), CustomerVisitActivity.URL);
                    // The response is parsed as a JSON object; a status other than "1" goes to
                    // onFail with the server's msg text.
                    JSONObject json1 = new JSONObject(obj.toString());
                    String status = json1.get("status").toString();
                    List<ApplicationPersonsBean> dataList = new ArrayList<ApplicationPersonsBean>();
                    if ("1".equals(status)) {
                        JSONObject data = json1.getJSONObject("data");
                        String mes = data.getString("mes");
                        // When mes is not "1" the else branch passes an empty list, so onSuccess
                        // only dismisses the dialog and the list stays as it was.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            for (int i = 0; i <jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);

                                ApplicationPersonsBean personsBean = new ApplicationPersonsBean();
                                // getString throws JSONException when a key is absent, which
                                // abandons the whole list and reports the fixed load-failure
                                // message.
                                personsBean.setPers_no(object2.getString("pers_no"));
                                personsBean.setPers_name(object2.getString("pers_name"));
                                personsBean.setDept_no(object2.getString("dept_no"));
                                personsBean.setDept_name(object2.getString("dept_name"));
                                personsBean.setSeg_no( object2.getString("seg_no"));
                                // Every person starts with flag "N", so no checkmark shows until
                                // the row is tapped.
                                personsBean.setFlag( "N");
                                dataList.add(personsBean);
                            }
                            //请求成功
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        //请求失败
                        onFail(json1.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Any JSON parsing error, including one on a single person, ends in onFail
                    // with a fixed message.
                    e.printStackTrace();
                    //请求失败
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ApplicationPersonsBean> dataList) {

        // The list and adapter are touched only on the UI thread because the request thread calls
        // this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // An empty list leaves deptlist, validMap and the current adapter unchanged.
                if (dataList.size() > 0) {
                    deptlist.clear();
                    validMap.clear();
                    for (ApplicationPersonsBean vBean : dataList) {
                        String dept_name = vBean.getDept_name();
                        // Grouping example: A in X, B in Y, C in X gives deptlist [X, Y] and
                        // validMap X to [A, C], Y to [B]; the contains check is a linear scan per
                        // person.
                        if(!deptlist.contains(dept_name)){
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
                    // A new adapter is built on each success; it holds the deptlist instance
                    // itself and reads validMap through the outer activity.
                    LongWarningAdapter adapter = new LongWarningAdapter(AuditPersonActivity.this, deptlist);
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
                // The message comes from the server's msg field or from the fixed text in the
                // catch block.
                showToast(message);
            }
        });
    }


    private void showToast(String message) {
        Toast.makeText(AuditPersonActivity.this, message, Toast.LENGTH_SHORT).show();
    }




    /**
     * Groups are department names and children are the people of that department; child rows read
     * the people list that the last getChildrenCount or getChild call stored in subList.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {

        private List groupArray;
        /**
         * Overwritten whenever getChildrenCount or getChild runs, so it holds the list of the most
         * recently queried group.
         */
        private ArrayList<ApplicationPersonsBean> subList;
        private LayoutInflater mLayoutInflater;
        protected Activity activity;

        public LongWarningAdapter(Activity activity, List groupArray) {

            this.activity = activity;
            this.groupArray = groupArray;
            mLayoutInflater = LayoutInflater.from(activity);
        }

        /**
         * Swaps in a new group list and asks the list view to redraw from it.
         */
        public void replaceDataList(List groupArray) {
            setDataList(groupArray);
            notifyDataSetChanged();
        }

        public void setDataList(List groupArray) {
            this.groupArray = groupArray;
        }

        @Override
        public int getGroupCount() {
            // A null group list counts as zero groups.
            return groupArray != null ? groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {

            // Looks up the group's people by its department name and keeps them in subList for
            // later use by getChildView.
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

            // Ids are plain positions, matching hasStableIds returning false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {

            return childPosition;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // The last child of a group is type 1 and the rest type 0, so recycled rows of the two
            // kinds are kept apart; with 3 children, positions 0 and 1 are type 0 and position 2
            // is type 1.
            return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            // Must match the two values getChildType returns.
            return 2;
        }

        /**
         * Indicates whether the child and group IDs are stable across changes to
         * the underlying data.
         *
         * @return whether or not the same ID always refers to the same object
         * @see Adapter#hasStableIds()
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupViewHolder groupViewHolder ;
            // Inflates and binds a row only when no recycled view is offered; otherwise reuses the
            // holder stored in the view's tag.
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
            // Picks the icon from the first department substring found in the name, tested in this
            // order; a name matching none gets the gy drawable.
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

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final ChildViewHolder childViewHolder;
            // Same holder pattern as group rows: the view tag keeps the looked-up child views so a
            // reused row skips findViewById.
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

            // Reads from subList, the list stored by the last getChildrenCount or getChild call
            // for a group.
            final ApplicationPersonsBean personsBean = subList.get(childPosition);

            childViewHolder.username_tv.setText(personsBean.getPers_name());
            childViewHolder.userlid_tv.setText(personsBean.getPers_no());

            // The checkmark shows for any flag other than "N" and is set on every bind because
            // recycled rows keep the previous person's state.
            childViewHolder.gou_image.setVisibility(("N".equals(personsBean.getFlag()))?View.GONE:View.VISIBLE);

            final ChildViewHolder holder = childViewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Toggles the flag between "N" and "Y" and updates the checkmark, then the
                    // screen closes straight away.
                    if("N".equals(personsBean.getFlag())){
                        personsBean.setFlag("Y");
                    }else {
                        personsBean.setFlag("N");
                    }

                    holder.gou_image.setVisibility(("N".equals(personsBean.getFlag()))?View.GONE:View.VISIBLE);

                    // The result carries one person's number under pernos and name under pernames
                    // with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("pernos", personsBean.getPers_no());
                    intent.putExtra("pernames", personsBean.getPers_name());
                    AuditPersonActivity.this.setResult(RESULT_OK, intent);
                    AuditPersonActivity.this.finish();
                }
            });
            return convertView;
        }


        /**
         * Whether the child at the specified position is selectable.
         *
         * @param groupPosition the position of the group that contains the child
         * @param childPosition the position of the child within the group
         * @return whether the child is selectable.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children report as selectable; the tap itself is handled by the listener set on each
            // row view.
            return true;
        }

        /**
         * Caches the views of one person row so rebinding a recycled row needs no lookup.
         */
        public class ChildViewHolder {
            TextView username_tv;
            TextView userlid_tv;
            ImageView gou_image;
            RadioGroup radioGroup;
        }

        /**
         * Caches the icon and department name views of one group row.
         */
        class GroupViewHolder {
            public ImageView icon;
            public TextView tvw_order_user_name;
        }
    }

}
