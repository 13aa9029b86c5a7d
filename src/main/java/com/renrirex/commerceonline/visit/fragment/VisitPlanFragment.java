/*
 * Shows one visit plan, received as a Parcelable bean, and offers two actions on it. The bean is
 * stored in the arguments by newInstance and read back in onCreate. onCreateView binds the views
 * and click handlers, and onActivityCreated fills the text views from the bean. The edit action
 * starts the plan editor for a result, and a successful return adds one to the visit count shown.
 * The my-visit action opens the visit records for this plan's customer and time range.
 */
package com.renrirex.commerceonline.visit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.MyVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitdetailsActivity;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;

/**
 * <b>类描述：</b><br>
 * <p>
 * 一条拜访计划信息。
 * </p>
 */
public class VisitPlanFragment extends Fragment {

    /**
     * The argument key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * Tells onActivityResult that a result comes from the edit action.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Must be supplied through newInstance, because initData and both click handlers read it
     * without a null check.
     */
    private VisitPlanMoudule visitPlanMoudule;// 数据 bean
    private TextView visittitle;
    private TextView cust_name;
    private TextView visit_time;
    private TextView diretplandept_name;
    private TextView visitplace;
    private TextView dept_user_name;
    private TextView visit_reason_desc;
    private TextView visit_count;
    private RelativeLayout edit_plan;
    private RelativeLayout my_visit;

    public VisitPlanFragment() {
    }

    public static VisitPlanFragment newInstance(VisitPlanMoudule visitPlanMoudule) {
        VisitPlanFragment fragment = new VisitPlanFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, visitPlanMoudule);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            visitPlanMoudule = getArguments().getParcelable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visit_plan, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {

        visittitle = (TextView) view.findViewById(R.id.visittitle);
        cust_name = (TextView) view.findViewById(R.id.cust_name);
        visit_time = (TextView) view.findViewById(R.id.visit_time);
        diretplandept_name = (TextView) view.findViewById(R.id.diretplandept_name);
        visitplace = (TextView) view.findViewById(R.id.visitplace);
        dept_user_name = (TextView) view.findViewById(R.id.dept_user_name);
        visit_reason_desc = (TextView) view.findViewById(R.id.visit_reason_desc);
        visit_count = (TextView) view.findViewById(R.id.visit_count);
        edit_plan = (RelativeLayout) view.findViewById(R.id.edit_plan);
        my_visit = (RelativeLayout) view.findViewById(R.id.my_visit);


        // Opens the editor with this plan's customer, place and title, and sends cust_arranged_id
        // as "visit_plan".
        edit_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitdetailsActivity.class);
                intent.putExtra("custer_name", visitPlanMoudule.getCust_name());
                intent.putExtra("customer_id", visitPlanMoudule.getCustomer_id());
                intent.putExtra("visit_place", visitPlanMoudule.getVisitplace());
                intent.putExtra("visit_title", visitPlanMoudule.getVisittitle());
                intent.putExtra("visit_plan", visitPlanMoudule.getCust_arranged_id());
                // A marker extra whose key and value are the same string.
                intent.putExtra("from_to_visitmonthplan", "from_to_visitmonthplan");
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        // Sends the plan's customer_id under the key "actuser_sys_id_xb", together with the plan's
        // begin and end times.
        my_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyVisitActivity.class);
                intent.putExtra("actuser_sys_id_xb", visitPlanMoudule.getCustomer_id());
                intent.putExtra("visit_time_begin", visitPlanMoudule.getVisit_time_begin());
                intent.putExtra("visit_time_end", visitPlanMoudule.getVisit_time_end());
                intent.putExtra("request_param_type", "request_param_type_customer");
                // Started through the activity, so no result is expected.
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit counts, and it changes the displayed text, for example "3"
        // becomes "4". The bean's own visit count is left unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            try {
                int count = Integer.valueOf(visit_count.getText().toString());
                count++;
                visit_count.setText("" + count);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Depends on initView having bound every view first, which onCreateView does before
     * onActivityCreated calls this.
     */
    private void initData() {
        visittitle.setText(visitPlanMoudule.getVisittitle());
        cust_name.setText(visitPlanMoudule.getCust_name());
        // The begin and end values are joined with "-", for example begin "A" and end "B" show as
        // "A-B".
        visit_time.setText(visitPlanMoudule.getVisit_time_begin() + "-" + visitPlanMoudule.getVisit_time_end());
        diretplandept_name.setText(visitPlanMoudule.getDiretplandept_name());
        visitplace.setText(visitPlanMoudule.getVisitplace());
        dept_user_name.setText(visitPlanMoudule.getDept_user_name());
        visit_reason_desc.setText(visitPlanMoudule.getVisit_reason_desc());
        // onActivityResult later parses this text as an integer to increment it.
        visit_count.setText(visitPlanMoudule.getVisit_count());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
