/*
 * Lets the user pick one or more leads, grouped by department, and returns them as SelectedInfo
 * entries under the key "selected_list". A list passed in under that key preselects leads. A
 * background thread fetches all leads from the web service and flags each "Y" or "N". onSuccess
 * then groups them by department name into map and deptList on the UI thread for the expandable
 * list. Row taps toggle flags and selected_list together; confirm returns the flagged leads, and
 * the selected-list button opens Lead_SelectedAct, whose result either finishes this page or
 * rewrites the flags.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.DeptInfo;
import com.renrirex.commerceonline.yhyb.entity.LeadInfo;
import com.renrirex.commerceonline.yhyb.entity.SelectedInfo;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeadAct extends FragmentActivity {
    private LongWarningAdapter adapter;
    private ExpandableListView expandableListView;
    protected LoadingDialog proDialog;
    /**
     * Request code for Lead_SelectedAct; onActivityResult matches on it.
     */
    public static final int REQUEST_CODE_SELECTED = 10006;
    /**
     * Keyed by department name, not number; the adapter finds a group's children by looking up
     * that group's name here.
     */
    Map<String, List<LeadInfo>> map = new HashMap<>();
    /**
     * One DeptInfo per distinct department name, in the order the first lead of each department
     * arrived; this list backs the adapter's groups.
     */
    private List<DeptInfo> deptList = new ArrayList<>();
    /**
     * Every fetched lead in server order; both bottom buttons build the selection from the flags
     * held here.
     */
    List<LeadInfo> dataList = new ArrayList<>();
    /**
     * Numbers and names of the chosen leads; seeded from the launching intent, then edited by row
     * taps and by the Lead_SelectedAct result.
     */
    private List<SelectedInfo> selected_list = new ArrayList<>();
    private Button btn_left;
    private Button confirm_btn;
    Button select_btn;
    Button selected_btn;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        initViews();
        inidData();
    }

    private void initViews() {
        btn_left = (Button) findViewById(R.id.back);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        select_btn = (Button) findViewById(R.id.btn_choose);
        selected_btn = (Button) findViewById(R.id.btn_seleceted);

        // Gives select_btn and selected_btn contrasting backgrounds and text colours from app
        // resources.
        select_btn.setBackground(getResources().getDrawable(R.drawable.blue_shape));
        select_btn.setTextColor(getResources().getColor(R.color.blue_title));
        selected_btn.setBackground(getResources().getDrawable(R.drawable.white_pressed));
        selected_btn.setTextColor(getResources().getColor(R.color.white));

        expandableListView = (ExpandableListView) findViewById(R.id.dept_lv);
        // The adapter starts on the still-empty deptList, which onSuccess fills and hands back
        // through replaceDataList.
        adapter = new LongWarningAdapter(this, deptList);
        expandableListView.setAdapter(adapter);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LeadAct.this.finish();
            }
        });
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds selected_list from scratch out of every lead flagged "Y", so its order
                // follows dataList, not tap order: leads A(Y), B(N), C(Y) give A then C.
                selected_list.clear();
                for(LeadInfo leadInfo : dataList) {
                    if(leadInfo.getFlag().equals("Y")) {
                        SelectedInfo selectedInfo = new SelectedInfo();
                        selectedInfo.setSubmit_lead_no(leadInfo.getSubmit_lead_no());
                        selectedInfo.setSubmit_lead_name(leadInfo.getSubmit_lead_name());
                        selected_list.add(selectedInfo);
                    }
                }
                Intent intent = new Intent(LeadAct.this, InformationlettersAct.class);
                // The cast holds because selected_list is an ArrayList, either created with the
                // field or taken from an intent extra.
                intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) selected_list);
                // The caller receives the selection under "selected_list", and this page closes
                // straight after.
                setResult(Activity.RESULT_OK,intent);
                LeadAct.this.finish();
            }
        });
        selected_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LeadAct.this, Lead_SelectedAct.class);
                // Same rebuild as the confirm button, so Lead_SelectedAct receives exactly the
                // leads flagged now; its answer comes back to onActivityResult under
                // REQUEST_CODE_SELECTED.
                selected_list.clear();
                for(LeadInfo leadInfo : dataList ){
                    if(leadInfo.getFlag().equals("Y")) {
                        SelectedInfo selectedInfo = new SelectedInfo();
                        selectedInfo.setSubmit_lead_no(leadInfo.getSubmit_lead_no());
                        selectedInfo.setSubmit_lead_name(leadInfo.getSubmit_lead_name());
                        selected_list.add(selectedInfo);
                    }
                }
                intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) selected_list);
                startActivityForResult(intent, REQUEST_CODE_SELECTED);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECTED:
                // RESULT_OK means the selection was confirmed on the selected-list page, so that
                // list is passed straight to this page's caller. Any other result brings back an
                // edited list, which replaces selected_list, and the flags are re-derived from it.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intents = new Intent();
                    intents.putParcelableArrayListExtra("selected_list",data.getParcelableArrayListExtra("selected_list"));
                    setResult(Activity.RESULT_OK,intents);
                    LeadAct.this.finish();
                }else {
                    selected_list.clear();
                    // The returned list replaces the field, so later row taps add to and remove
                    // from this new list.
                    selected_list = data.getParcelableArrayListExtra("selected_list");
                    // Each lead is reset to "N" and set back to "Y" only when its number appears
                    // in the returned list, so a lead removed on the other page loses its check
                    // mark.
                    for(LeadInfo leadInfo : dataList){
                        leadInfo.setFlag("N");
                        for(SelectedInfo selectedInfo : selected_list){
                            if(leadInfo.getSubmit_lead_no().equals(selectedInfo.getSubmit_lead_no())){
                                leadInfo.setFlag("Y");
                                break;
                            }
                        }
                    }
                    // Redraws the rows; getChildView also rereads the new selected_list on each
                    // bind.
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void inidData(){
        // Without the extra, selected_list stays the empty list created with the field, so every
        // lead starts unflagged.
        if((getIntent().<SelectedInfo>getParcelableArrayListExtra("selected_list")) != null){
            selected_list = getIntent().getParcelableArrayListExtra("selected_list");
        }
        Bydata();
    }

    private void Bydata() {
        // Kept in proDialog so that whichever of onSuccess or onFail runs can dismiss it.
        proDialog = LoadingDialog.getInstance(LeadAct.this,getResources().getString(R.string.data_obtain),false);
        // The web service call runs on a new thread. Results reach the UI only through onSuccess
        // or onFail, which post to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Emptying dataList first means a "0" reply below reports an empty list.
                    dataList.clear();
                    JSONObject json = new JSONObject();
                    // The request carries the segment number from Utils and an empty name filter,
                    // packed as the submitLeadDropDown call.
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("submit_lead_name", "");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            CustomerVisitActivity.namespace, CustomerVisitActivity.paramsPack(json, "submitLeadDropDown"), InformationAllFragment.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Status "1" with mes "1" parses the lead array. mes "0" counts as success
                    // with no leads, any other mes fails with data.msg, and any status other than
                    // "1" fails with the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);//转为JSONObject
                                LeadInfo leadInfo = new LeadInfo();
                                // A missing field becomes an empty string rather than ending the
                                // parse.
                                leadInfo.setSubmit_lead_no(object2.has("submit_lead_no")?object2.getString("submit_lead_no"):"");
                                leadInfo.setSubmit_lead_name(object2.has("submit_lead_name")?object2.getString("submit_lead_name"):"");
                                leadInfo.setSubmit_lead_dept_no(object2.has("submit_lead_dept_no")?object2.getString("submit_lead_dept_no"):"");
                                leadInfo.setSubmit_lead_dept_name(object2.has("submit_lead_dept_name")?object2.getString("submit_lead_dept_name"):"");
                                // A lead is flagged "Y" when its number matches any selected
                                // entry. The loop sets "N" on each miss and stops at the first
                                // hit: with entries 3, 7, 9 and a lead numbered 7 it goes N, then
                                // Y, and stops, while a lead matching none ends as "N".
                                if( selected_list !=null && selected_list.size()>0) {
                                    for(SelectedInfo selectedInfo : selected_list){
                                        if(object2.getString("submit_lead_no").equals(selectedInfo.getSubmit_lead_no())){
                                            leadInfo.setFlag("Y");
                                            break;
                                        }else {
                                            leadInfo.setFlag("N");
                                        }
                                    }
                                }else{
                                    leadInfo.setFlag("N");
                                }
                                dataList.add(leadInfo);
                            }
                            onSuccess(dataList);
                        }else if("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();
    }

    private void onSuccess(final List<LeadInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                // Groups leads by department name. The first lead with a new name creates a
                // DeptInfo carrying that lead's department number and name, and every lead is
                // appended to its name's list; departments P, Q, P give two groups, P with two
                // leads and Q with one.
                for(LeadInfo info : dataList) {
                    String deptNo = info.getSubmit_lead_dept_name();
                    List<LeadInfo> leadInfoList = map.get(deptNo);
                    if (leadInfoList == null) {
                        DeptInfo deptInfo = new DeptInfo();
                        deptInfo.setSubmit_lead_dept_no(info.getSubmit_lead_dept_no());
                        deptInfo.setSubmit_lead_dept_name(info.getSubmit_lead_dept_name());
                        deptList.add(deptInfo);
                        leadInfoList = new ArrayList<>();
                        map.put(deptNo, leadInfoList);
                    }
                    leadInfoList.add(info);
                }
                // deptList is the same list the adapter already holds; this call mainly triggers
                // the redraw.
                adapter.replaceDataList(deptList);
            }
        });

    }

    private void onFail( final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog != null && proDialog.isShowing()){
                    proDialog.dismiss();
                }
                Toast.makeText(LeadAct.this,message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Two-level adapter: groups are the DeptInfo entries, and children are the leads that map
     * holds under each group's department name.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {

        /**
         * Child list of the group most recently looked up by getChildrenCount or getChild;
         * getChildView reads its row from this field instead of looking the group up again.
         */
        private List<LeadInfo> subList;
        protected Activity activity;
        private List<DeptInfo> groupArray;
        private LayoutInflater mLayoutInflater;

        public LongWarningAdapter(Activity activity, List<DeptInfo> groupData) {
            this.activity = activity;
            this.groupArray = groupData;
            this.mLayoutInflater = LayoutInflater.from(activity);
        }

        public void replaceDataList(List<DeptInfo> dataList) {
            setDataList(dataList);
            notifyDataSetChanged();
        }

        public void setDataList(List<DeptInfo> dataList) {
            this.groupArray = dataList;
        }

        @Override
        public int getGroupCount() {
            // A null group list counts as no groups.
            return groupArray != null ? groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int i) {
            // Children are found by department name, the same key onSuccess used to fill map.
            String parentName = groupArray.get(i).getSubmit_lead_dept_name();
            subList = map.get(parentName);
            return subList.size();
        }

        @Override
        public Object getGroup(int i) {
            return groupArray.get(i);
        }

        @Override
        public Object getChild(int i, int i1) {
            String parentName = groupArray.get(i).getSubmit_lead_dept_name();
            subList = map.get(parentName);
            return subList;
        }

        @Override
        public long getGroupId(int i) {
            // Ids are plain positions, which is why hasStableIds reports false.
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            LongWarningAdapter.GroupViewHolder groupViewHolder;
            if (view == null) {
                groupViewHolder = new LongWarningAdapter.GroupViewHolder();
                view = mLayoutInflater.inflate(R.layout.coofficenewarcode, null);
                groupViewHolder.tvw_order_user_name = view.findViewById(R.id.codename);
                groupViewHolder.icon = (ImageView) view.findViewById(R.id.img);
                view.setTag(groupViewHolder);
            } else {
                groupViewHolder = (LongWarningAdapter.GroupViewHolder) view.getTag();
            }
            DeptInfo deptInfo = groupArray.get(i);
            // An empty department name shows the department number instead.
            if(deptInfo.getSubmit_lead_dept_name().equals("")) {
                groupViewHolder.tvw_order_user_name.setText(deptInfo.getSubmit_lead_dept_no());
            }else {
                groupViewHolder.tvw_order_user_name.setText(deptInfo.getSubmit_lead_dept_name());
            }
            groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
            return view;
        }

        class GroupViewHolder {
            public TextView tvw_order_user_name;
            public ImageView icon;

        }

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
            // Recycled views keep their holder in the tag, so findViewById runs only when a row is
            // first inflated.
            final LongWarningAdapter.ChildViewHolder holder;
            if (view == null) {
                holder = new LongWarningAdapter.ChildViewHolder();
                view = mLayoutInflater.inflate(R.layout.coofficelist, null);
                holder.username_tv = view.findViewById(R.id.username);
                holder.userlid_tv = view.findViewById(R.id.userid);
                holder.gou_image = view.findViewById(R.id.img_gou);
                view.setTag(holder);
            } else {
                holder = (LongWarningAdapter.ChildViewHolder) view.getTag();
            }
            final LeadInfo leadInfo = subList.get(i1);
            holder.username_tv.setText(leadInfo.getSubmit_lead_name().toString());
            holder.userlid_tv.setText(leadInfo.getSubmit_lead_no().toString());
            // When selected_list is non-empty, the flag is recomputed from it on every bind. Taps
            // keep selected_list in step with the flags, so the check mark follows both.
            if(selected_list != null && selected_list.size()>0){
                for(SelectedInfo selectedInfo : selected_list){
                    if(leadInfo.getSubmit_lead_no().equals(selectedInfo.getSubmit_lead_no())){
                        leadInfo.setFlag("Y");
                        break;
                    }else {
                        leadInfo.setFlag("N");
                    }
                }
            }
            // The check mark shows for any flag other than "N".
            holder.gou_image.setVisibility("N".equals(leadInfo.getFlag())?View.GONE:View.VISIBLE);
            // A new listener is set on every bind so it captures this row's lead and holder,
            // replacing the one from the view's earlier use.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the row's flag and keeps selected_list in step with it. The user
                    // cannot pick their own lead number. The two bottom buttons also rebuild
                    // selected_list from the flags.
                    if(leadInfo.getSubmit_lead_no().equals(Utils.getUserId(activity))){
                        Toast.makeText(activity,"不能呈交给自己！",Toast.LENGTH_SHORT).show();
                    }else {
                        if("N".equals(leadInfo.getFlag())){
                            leadInfo.setFlag("Y");
                            SelectedInfo selectedInfo = new SelectedInfo();
                            selectedInfo.setSubmit_lead_no(leadInfo.getSubmit_lead_no());
                            selectedInfo.setSubmit_lead_name(leadInfo.getSubmit_lead_name());
                            selected_list.add(selectedInfo);
                        }else {
                            leadInfo.setFlag("N");
                            // Walking backwards lets remove(k) run inside the loop without
                            // skipping the next entry, and every entry with this lead's number is
                            // dropped, duplicates included.
                            for(int k = selected_list.size() - 1; k >= 0; k--){
                                if(leadInfo.getSubmit_lead_no().equals(selected_list.get(k).getSubmit_lead_no())){
                                    selected_list.remove(k);
                                }
                            }
                        }
                        holder.gou_image.setVisibility("N".equals(leadInfo.getFlag())?View.GONE:View.VISIBLE);
                    }
                }
            });
            return view;
        }
        public class ChildViewHolder {
            TextView username_tv;
            TextView userlid_tv;
            ImageView gou_image;

        }
        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        /**
         * The last child of each group is type 1 and the rest type 0, matching the two types
         * declared below; with three children, positions 0 and 1 are type 0 and position 2 is type
         * 1. Calling getChildrenCount here also resets subList to this group's children.
         */
        @Override
        public int getChildType(int groupPosition, int childPosition) {
            if (childPosition == getChildrenCount(groupPosition) - 1)
            {
                return 1;
            } else
            {
                return 0;
            }
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }
    }
}
