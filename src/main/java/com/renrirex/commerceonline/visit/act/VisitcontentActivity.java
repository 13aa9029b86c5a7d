/*
 * Lets the user edit the text of a visit report and hand it back to the caller. The field is
 * filled in from the "content" extra when one is given. Confirming hides the keyboard and returns
 * the trimmed text as "contentText" with RESULT_OK. The back button finishes without setting a
 * result.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.utils.SoftInputUtil;

public class VisitcontentActivity extends FragmentActivity{
    private Button btn_back;
    private TextView text_topTitle;  //标题名称
    private TextView tv_right; //右上角完成
    private EditText et_content;
    private boolean isShowSoftInput = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_content);
        findViews();
        initData();
        initListener();
    }
    private void findViews() {
        btn_back = findViewById(R.id.btn_back);
        text_topTitle = findViewById(R.id.text_topTitle);
        tv_right = findViewById(R.id.tv_right);
        et_content = findViewById(R.id.content);
    }
    private void initData() {
        text_topTitle.setText("走访报告内容");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("确定");
        // Without a "content" extra, the field keeps the layout's default text.
        if (getIntent().getStringExtra("content") != null) {
            et_content.setText(getIntent().getStringExtra("content"));
        }
    }
    private void initListener() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {  //文本保存
            @Override
            public void onClick(View view) {
                // Hides the keyboard before the activity finishes.
                hideSoftInput();
                Intent intent = new Intent();
                // Trimmed, so text made only of whitespace comes back as an empty string.
                intent.putExtra("contentText",et_content.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, et_content);
    }
}
