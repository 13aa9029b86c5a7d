/*
 * Shows one ProductDetail record as nine text fields: onCreateView inflates the layout and
 * initViews caches the views, then setData stores a record and initData copies its getters into
 * the views and reveals the root layout. A record may also be read from the arguments in onCreate,
 * but only setData renders it.
 */
package com.renrirex.commerceonline.fwyz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.fwyz.entity.ProductDetail;

public class ProductDetailFragment extends Fragment {
    private static final String ARG_DATA = "data";

    private LinearLayout rootLayout;
    private TextView pack_id;
    private TextView product_type_name;
    private TextView putin_weight;
    private TextView gross_weight;
    private TextView spec;
    private TextView putin_qty;
    private TextView order_num;
    private TextView stove_num;
    private TextView shopsign;

    private ProductDetail data;


    public ProductDetailFragment() {

    }

    public static ProductDetailFragment newInstance() {
        ProductDetailFragment fragment = new ProductDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads a Parcelable record under ARG_DATA only when arguments exist; newInstance sets
        // none, so on that path data stays null here. The record is stored, not shown, until
        // setData runs.
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_DATA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_product_detail,container,false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rootLayout = ((LinearLayout) view.findViewById(R.id.rootLayout));
        order_num = ((TextView) view.findViewById(R.id.order_num));
        pack_id = ((TextView) view.findViewById(R.id.pack_id));
        product_type_name = ((TextView) view.findViewById(R.id.product_type_name));
        putin_weight = ((TextView) view.findViewById(R.id.putin_weight));

        gross_weight = ((TextView) view.findViewById(R.id.gross_weight));
        spec = ((TextView) view.findViewById(R.id.spec));
        putin_qty = ((TextView) view.findViewById(R.id.putin_qty));
        stove_num = ((TextView) view.findViewById(R.id.stove_num));
        shopsign = ((TextView) view.findViewById(R.id.shopsign));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stores the record and renders it at once; call only after onCreateView, because initData
     * writes to views cached by initViews. A null record is stored and leaves the views as they
     * were.
     */
    public void setData(ProductDetail data) {
        this.data = data;
        initData();
    }

    private void initData() {
        // The null check makes a null record a no-op; rootLayout becomes visible only after every
        // field has been written.
        if (null != data){
            order_num.setText(data.getOrder_num());
            pack_id.setText(data.getPack_id());
            product_type_name.setText(data.getProduct_type_name());
            putin_weight.setText(data.getPutin_weight());
            gross_weight.setText(data.getGross_weight());
            spec.setText(data.getSpec());
            putin_qty.setText(data.getPutin_qty());

            stove_num.setText(data.getStove_num());
            shopsign.setText(data.getShopsign());
            rootLayout.setVisibility(View.VISIBLE);
        }
    }
}
