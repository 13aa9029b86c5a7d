/*
 * Lets the user edit the detail rows of a payment collection plan and hands the edited rows back
 * to the activity that opened it. Each row holds a customer, a segment, a cash amount and a
 * silver_collention amount. Rows start from the GoodsBean list in the launching intent, and the
 * add button appends empty rows. While editing, the row views are the only record. A customer tap
 * remembers that row's two text views and opens ByCustomerActivity, whose pick is written back
 * into them. On confirm, checkData rebuilds rmList from the views, and only a fully valid list is
 * returned with RESULT_OK under "goodsBeanList".
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsActivity extends FragmentActivity {

    private Button btn_left;
    private Button comit_btn;
    private TextView tv_right;
    private TextView tite_tv;
    private LinearLayout scope_widget_linearlayout;
    private LinearLayout bottom;
    /**
     * Used as the incoming data on start and as the outgoing result after checkData refills it.
     * Rows deleted or typed in change only the views until then.
     */
    private List<GoodsBean> rmList = new ArrayList<>();
    private String tag="add";
    private String apply_id = "";
    protected LoadingDialog proDialog;
    /**
     * Request code for the customer picker, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_PICK_OUTBANK=  1001;
    /**
     * The name and segment views of the row that last opened the customer picker. onActivityResult
     * writes the picked customer into them, so only one row at a time can be waiting for a pick.
     */
    private TextView customer_nameTv, seg_nameTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initViews looks up views, and initListener and initData
        // both use the views that initViews stores.
        setContentView(R.layout.activity_add_purchasedetail);

        initViews();
        initListener();
        initData();
    }
 
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The right-hand title view serves as the "add row" button, with the add drawable as its
        // background.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setBackgroundResource(R.drawable.add_);
        btn_left = (Button) findViewById(R.id.btn_back);
        comit_btn = (Button) findViewById(R.id.comit_btn);
        comit_btn.setText("确定");
        scope_widget_linearlayout = (LinearLayout) findViewById(R.id.scope_widget_linearlayout);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The result is returned only when checkData succeeds. On failure the screen
                    // stays open with the toast shown by checkData.
                    if(checkData()){
                        backAddPaymentCollection();
                        }
                    }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView();
            }
        });
    }

    private void addView() {
        addScopeWidget(scope_widget_linearlayout,null);
    }

    private void initData() {
        tite_tv.setText("货款回款计划明细");
        if(getIntent()!=null){
            // Yields null when the extra is absent, which the check below turns into an empty
            // list.
            rmList=getIntent().getParcelableArrayListExtra("goodsBeanList");
            apply_id=getIntent().getStringExtra("apply_id");
            tag=getIntent().getStringExtra("tag");
        }
        // With no incoming rows the screen starts empty, and rmList becomes a fresh list so
        // checkData can clear and fill it.
        if(rmList!=null&&rmList.size()>0){
            for (GoodsBean goodsBean:rmList) {
                addScopeWidget(scope_widget_linearlayout, goodsBean);
            }
        }else{rmList= new ArrayList<>();}
    }
    private void backAddPaymentCollection(){
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        // The result carries the rows rebuilt by checkData, in on-screen order.
        intent.putParcelableArrayListExtra("goodsBeanList",(ArrayList<GoodsBean>)rmList);
        finish();
    }
    /**
     * 添加小区域控件
     * @param layout
     * @param relations
     */
    private void addScopeWidget(final ViewGroup layout,GoodsBean relations) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params, and the row is then added explicitly at the end of this method.
        final View convertView = LayoutInflater.from(this).inflate(R.layout.item_goods_detail, layout, false);
        final TextView customer_name = (TextView) convertView.findViewById(R.id.customer_name);
        final TextView seg_name = (TextView) convertView.findViewById(R.id.seg_name);
        final EditText cash_collection = (EditText) convertView.findViewById(R.id.cash_collection);
        final EditText silver_collention = (EditText) convertView.findViewById(R.id.silver_collention);
        View deletRelation = convertView.findViewById(R.id.iv_delete);
        deletRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the view. The row disappears from the data the next time checkData
                // rebuilds rmList from the remaining children.
                layout.removeView(convertView);
            }
        });
        customer_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembers this row's views so the picker result fills this row and not another
                // one.
                customer_nameTv = (TextView) v;
                seg_nameTv =  seg_name;
                gotoCustomer_name();
            }
        });
        if(relations!=null){
            // The delete icon's tag carries the row's apply_subid, or "" for a new row. checkData
            // reads it back as the row's sub id.
            convertView.findViewById(R.id.iv_delete).setTag(relations.getApply_subid());
            customer_name.setText(relations.getCustomer_name());
            // An empty customer id is stored as "" so the tag read in checkData is a string.
            if(TextUtils.isEmpty(relations.getCustomer_id())){
                customer_name.setTag("");
            }else{
                customer_name.setTag(relations.getCustomer_id());
            }
            seg_name.setText(relations.getCustomer_seg_name());
            if(TextUtils.isEmpty(relations.getCustomer_seg_no())){
                seg_name.setTag("");
            }else{
                seg_name.setTag(relations.getCustomer_seg_no());
            }
            // Amounts are shown through string concatenation, so a float 1200 appears as "1200.0".
            cash_collection.setText(relations.getCash_collection()+"");
            silver_collention.setText(relations.getSilver_collention()+"");
        }else{convertView.findViewById(R.id.iv_delete).setTag("");}
        layout.addView(convertView);
    }
    /**
     * 数据检查
     * @return 全部明细有效时返回 true
     */
    public boolean checkData() {
        try {
            // Cleared first so the list reflects only the rows now on screen. If a row fails, the
            // list keeps only the rows read before it.
            rmList.clear();
            if(scope_widget_linearlayout.getChildCount()>0){
                for (int i = 0; i <scope_widget_linearlayout.getChildCount(); i++) {
                    View convertView =scope_widget_linearlayout.getChildAt(i);
                    ImageView iv_delete = (ImageView)convertView.findViewById(R.id.iv_delete);
                    TextView customer_name = (TextView)convertView.findViewById(R.id.customer_name);
                    TextView seg_name = (TextView)convertView.findViewById(R.id.seg_name);
                    EditText cash_collection = (EditText)convertView.findViewById(R.id.cash_collection);
                    EditText silver_collention = (EditText)convertView.findViewById(R.id.silver_collention);
                    GoodsBean goodsBean = new GoodsBean();
                    goodsBean.setApply_subid(iv_delete.getTag().toString());
                    if (TextUtils.isEmpty(customer_name.getText().toString())) {
                        Toast.makeText(this, "客户名称不能为空！",Toast.LENGTH_SHORT).show();
                        return false;
                    }else{
                        goodsBean.setCustomer_name(customer_name.getText().toString());
                        goodsBean.setCustomer_id(customer_name.getTag().toString());
                    }
                    goodsBean.setCustomer_seg_name(seg_name.getText().toString());
                    goodsBean.setCustomer_seg_no(seg_name.getTag().toString());
                    // The amounts are trimmed, so input of only spaces counts as empty.
                    if (TextUtils.isEmpty(cash_collection.getText().toString().trim())) {
                        Toast.makeText(GoodsDetailsActivity.this, "现金回款不能为空！",Toast.LENGTH_SHORT).show();
                        return false;
                    }else{
                        // Text such as "12.5" parses to 12.5f. Non-numeric text throws, which the
                        // catch below turns into false with no toast.
                        goodsBean.setCash_collection(Float.parseFloat(cash_collection.getText().toString().trim()));
                    }
                    if (TextUtils.isEmpty(silver_collention.getText().toString().trim())) {
                        Toast.makeText(GoodsDetailsActivity.this, "银票回款不能为空！",Toast.LENGTH_SHORT).show();
                        return false;
                    }else{
                        goodsBean.setSilver_collention(Float.parseFloat(silver_collention.getText().toString().trim()));
                    }
                    rmList.add(goodsBean);
                }
            }else{
                // Confirming with no rows at all is rejected.
                Toast.makeText(GoodsDetailsActivity.this, "请录入明细！",Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
        e.printStackTrace();
        return false;
    }
        return true;

}
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_OUTBANK:
                    // The picked customer arrives as "typeBean". Its ids go into the view tags,
                    // which checkData later reads as the customer id and segment number.
                    PickCustomerInfo typeBean = data.getParcelableExtra("typeBean");
                    customer_nameTv.setText(typeBean.getCust_name());
                    customer_nameTv.setTag(typeBean.getCustomer_id());
                    seg_nameTv.setText(typeBean.getSeg_name());
                    seg_nameTv.setTag(typeBean.getSeg_no());
                    break;
           }
        }
    }
    private void gotoCustomer_name() {
        Intent intent = new Intent(this, ByCustomerActivity.class);
        // Passes "from" = "filter" to the customer list screen.
        intent.putExtra("from","filter");
        startActivityForResult(intent, REQUEST_CODE_PICK_OUTBANK);      //选择客户
    }
}
