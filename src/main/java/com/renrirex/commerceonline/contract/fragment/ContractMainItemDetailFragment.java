/*
 * Shows the details of one ContractMainItem as a fixed form of read-only text fields. The item
 * travels as a Parcelable in the fragment's arguments. newInstance stores it, onCreate reads it
 * back into data, onCreateView inflates the layout and binds every TextView field, and
 * onActivityCreated copies each item value into its matching field. Because onActivityCreated runs
 * after onCreateView, the views are already bound when initDatas fills them.
 */
package com.renrirex.commerceonline.contract.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;

public class ContractMainItemDetailFragment extends Fragment {

    /**
     * Bundle key shared by newInstance, which writes the item, and onCreate, which reads it, so
     * both sides must use this same key.
     */
    private static final String ARG_PARAM_DATA = "data";

    /**
     * Set only in onCreate from the arguments, and it stays null when the fragment was built with
     * the bare constructor instead of newInstance.
     */
    private ContractMainItem data;

    private TextView customer_name;
    private TextView customer_id;
    private TextView contract_id;
    private TextView period_num;
    private TextView contract_status_desc;
    private TextView total_qty;
    private TextView contract_amount;
    private TextView pay_style_desc;
    private TextView pay_type_desc;
    private TextView total_amount_at;
    private TextView total_amount;
    private TextView earnest_ratio;
    private TextView earnest_money;
    private TextView agree_pay_date;
    private TextView interest_base_date;
    private TextView last_pay_date;
    private TextView end_pay_date;
    private TextView price_type_desc;
    private TextView interest_rate;

    /**
     * The framework recreates fragments through this no-argument constructor. For that reason the
     * item is passed through the arguments Bundle, which is kept and handed back on recreation,
     * rather than as a constructor parameter.
     */
    public ContractMainItemDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory rather than the constructor, because it is the only shown path that puts
     * the item into the arguments.
     */
    public static ContractMainItemDetailFragment newInstance(ContractMainItem data) {
        ContractMainItemDetailFragment fragment = new ContractMainItemDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contract_zhuxiang, container, false);
        // Binding has to happen here, before onActivityCreated calls initDatas, since initDatas
        // writes straight into these fields.
        initViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
    }

    /**
     * Copies each getter of data into the TextView of the same name, one to one. It needs
     * initViews to have run and data to be set, and it is called only from onActivityCreated.
     */
    private void initDatas() {
        customer_name.setText(data.getCust_name());
        customer_id.setText(data.getCustomer_id());
        contract_id.setText(data.getContract_id());
        period_num.setText(data.getPeriod_num());
        contract_status_desc.setText(data.getContract_status_desc());
        total_qty.setText(data.getTotal_qty());
        contract_amount.setText(data.getContract_amount());
        pay_style_desc.setText(data.getPay_style_desc());
        pay_type_desc.setText(data.getPay_type_desc());
        total_amount_at.setText(data.getTotal_amount_at());
        total_amount.setText(data.getTotal_amount());
        earnest_ratio.setText(data.getEarnest_ratio());
        earnest_money.setText(data.getEarnest_money());
        agree_pay_date.setText(data.getAgree_pay_date());
        interest_base_date.setText(data.getInterest_base_date());
        last_pay_date.setText(data.getLast_pay_date());
        end_pay_date.setText(data.getEnd_pay_date());
        price_type_desc.setText(data.getPrice_type_desc());
        interest_rate.setText(data.getInterest_rate());
    }

    /**
     * Looks up each field by the view ID of the same name in the inflated layout, so renaming an
     * ID in the layout file must be matched here.
     */
    private void initViews(View view) {
        customer_name = (TextView) view.findViewById(R.id.customer_name);
        customer_id = (TextView) view.findViewById(R.id.customer_id);
        contract_id = (TextView) view.findViewById(R.id.contract_id);
        period_num = (TextView) view.findViewById(R.id.period_num);
        contract_status_desc = (TextView) view.findViewById(R.id.contract_status_desc);
        total_qty = (TextView) view.findViewById(R.id.total_qty);
        contract_amount = (TextView) view.findViewById(R.id.contract_amount);
        pay_style_desc = (TextView) view.findViewById(R.id.pay_style_desc);
        pay_type_desc = (TextView) view.findViewById(R.id.pay_type_desc);
        total_amount_at = (TextView) view.findViewById(R.id.total_amount_at);
        total_amount = (TextView) view.findViewById(R.id.total_amount);
        earnest_ratio = (TextView) view.findViewById(R.id.earnest_ratio);
        earnest_money = (TextView) view.findViewById(R.id.earnest_money);
        agree_pay_date = (TextView) view.findViewById(R.id.agree_pay_date);
        interest_base_date = (TextView) view.findViewById(R.id.interest_base_date);
        last_pay_date = (TextView) view.findViewById(R.id.last_pay_date);
        end_pay_date = (TextView) view.findViewById(R.id.end_pay_date);
        price_type_desc = (TextView) view.findViewById(R.id.price_type_desc);
        interest_rate = (TextView) view.findViewById(R.id.interest_rate);
    }
}
