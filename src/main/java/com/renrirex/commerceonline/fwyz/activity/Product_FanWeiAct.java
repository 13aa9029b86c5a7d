/*
 * Collects the inputs for a product anti-counterfeit check and forwards them as Intent extras to
 * ProductAnti_FakeAct. hth, kbh and ph are required and trimmed, while guige and jz are optional.
 * Three scan icons each store a marker under result_code in the "result" preferences before
 * starting CaptureActivity. onActivityResult reads that marker back to decide which field receives
 * the scanned code.
 */
package com.renrirex.commerceonline.fwyz.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.CommSet;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class Product_FanWeiAct extends BaseNaviBarActivity {

    private EditText et_gg;
    private EditText et_ph;
    private EditText et_kbh;
    private EditText et_jz;
    private EditText et_hth;
    private Button bt_reselt;
    private Button bt_select;
    private ImageView iv_jz;
    private ImageView iv_guige;
    private ImageView iv_kbh;


    private String guige;
    private String ph;
    private String kbh;
    private String jz;
    private String hth;

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "产品防伪";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same page name so Baidu Mobile Stats can
        // pair them; renaming one without the other breaks that pairing.
        StatService.onPageStart(Product_FanWeiAct.this, "防伪验证_产品防伪");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(Product_FanWeiAct.this, "防伪验证_产品防伪");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fw;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

        et_gg = (EditText) findViewById(R.id.et_gg);
        et_ph = (EditText) findViewById(R.id.et_ph);
        et_kbh = (EditText) findViewById(R.id.et_kbh);
        et_jz = (EditText) findViewById(R.id.et_jz);
        et_hth = (EditText) findViewById(R.id.et_hth);
        bt_reselt = (Button) findViewById(R.id.bt_reset1);
        bt_select = (Button) findViewById(R.id.bt_select);
        iv_jz = (ImageView) findViewById(R.id.iv_jz);
        iv_guige = (ImageView) findViewById(R.id.iv_guige);
        iv_kbh = (ImageView) findViewById(R.id.iv_kbh);

        // bt_select is not given ocl; setViews attaches its own listener to it.
        iv_guige.setOnClickListener(ocl);
        iv_jz.setOnClickListener(ocl);
        iv_kbh.setOnClickListener(ocl);
        bt_reselt.setOnClickListener(ocl);
    }

    /**
     * Reads and trims ph, hth and kbh into the fields, then checks hth, kbh, ph and the network in
     * that order. The first failure shows its toast and returns false, so one press shows at most
     * one message, and input of only spaces counts as empty.
     */
    private boolean validate() {
        boolean flag = false;
        ph = et_ph.getText().toString().trim();
        hth = et_hth.getText().toString().trim();
        kbh = et_kbh.getText().toString().trim();
        if ("".equals(hth)) {
            Toast.makeText(getApplicationContext(), "合同号必须填写！", Toast.LENGTH_LONG).show();
        } else if ("".equals(kbh)) {
            Toast.makeText(getApplicationContext(), "捆包号必须填写!", Toast.LENGTH_LONG).show();
        } else if ("".equals(ph)) {
            Toast.makeText(getApplicationContext(), "牌号必须填写", Toast.LENGTH_LONG).show();
        } else if (!CommSet.checkNet(this)) {
            Toast.makeText(getApplicationContext(), "请检查网络!", Toast.LENGTH_LONG).show();
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViews() {
        bt_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //结果验证完成后回传参数
                if (validate()) {
                    // Spec and net weight are optional and are read untrimmed. The spec gets the
                    // same "+X" to "*" conversion that onActivityResult applies.
                    guige = et_gg.getText().toString().replaceAll("\\+X", "*");
                    jz = et_jz.getText().toString();
                    Log.v("验证产品防伪", "合同号:" + hth + "," + "捆包号:" + kbh + "," + "牌号:" + ph + "," + "规格:" + guige + "," + "净重:" + jz);
                    //构造intent对象
                    Intent intent = new Intent(Product_FanWeiAct.this, ProductAnti_FakeAct.class);
                    //给该intent对象加入属性
                    intent.putExtra("guige", guige);
                    System.out.println("guige---111-" + guige + "kbh----" + kbh);
                    intent.putExtra("ph", ph);
                    intent.putExtra("jz", jz);
                    intent.putExtra("kbh", kbh);
                    intent.putExtra("hth", hth);
                    //切换到跳转的activity界面
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    /**
     * Shared by the three scan icons and the reset button. Each scan case writes its marker (2 for
     * iv_jz, 3 for iv_kbh, 4 for iv_guige) and commits it synchronously, so the marker is stored
     * before the scanner starts.
     */
    View.OnClickListener ocl = new View.OnClickListener() {
        private SharedPreferences sharedPreferences;
        private SharedPreferences.Editor editor;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_jz:
                    sharedPreferences = getSharedPreferences("result", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("result_code", "2");
                    // At commit, clear is applied before the puts regardless of call order, so the
                    // preferences end up holding only the new result_code.
                    editor.clear();
                    editor.commit();
                    // The request code 1 is not checked later; only the resultCode and the stored
                    // marker matter.
                    startActivityForResult(new Intent(Product_FanWeiAct.this, CaptureActivity.class), 1);
                    break;
                case R.id.iv_kbh:
                    sharedPreferences = getSharedPreferences("result", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("result_code", "3");
                    editor.clear();
                    editor.commit();
                    startActivityForResult(new Intent(Product_FanWeiAct.this, CaptureActivity.class), 1);
                    break;
                case R.id.iv_guige:
                    sharedPreferences = getSharedPreferences("result", MODE_PRIVATE);
                    editor = sharedPreferences.edit();
                    editor.putString("result_code", "4");
                    editor.clear();
                    editor.commit();
                    startActivityForResult(new Intent(Product_FanWeiAct.this, CaptureActivity.class), 1);
                    break;
                // Reset empties the five inputs but not the cached String fields. The select
                // button re-reads every input before using them.
                case R.id.bt_reset1:
                    //清空所有输入框
                    et_gg.setText("");
                    et_hth.setText("");
                    et_jz.setText("");
                    et_kbh.setText("");
                    et_ph.setText("");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with resultCode 1 are applied; any other result leaves the fields
        // untouched.
        if (resultCode == 1) {
            SharedPreferences sharedPreferences = getSharedPreferences("result", MODE_PRIVATE);
            String result_code = sharedPreferences.getString("result_code", "");
            System.out.println("result------" + result_code);
            System.out.println("-------------------:" + data.getStringExtra("code"));
            // Example: tapping iv_kbh stores "3", so the returned code extra fills et_kbh and kbh.
            // An empty or unknown marker changes nothing.
            if ("2".equals(result_code)) {
                et_jz.setText(data.getStringExtra("code"));
                jz = et_jz.getText().toString();
            } else if ("3".equals(result_code)) {
                et_kbh.setText(data.getStringExtra("code"));
                kbh = et_kbh.getText().toString();
            } else if ("4".equals(result_code)) {
                et_gg.setText(data.getStringExtra("code"));
                System.out.println("----" + et_gg.getText().toString());
                // Applies the same conversion as the select button, so a scanned "2+X1250" becomes
                // "2*1250" in guige while et_gg keeps the raw text.
                guige = et_gg.getText().toString().replaceAll("\\+X", "*");
                System.out.println("guige----------" + guige);
            }
        }
    }
}
