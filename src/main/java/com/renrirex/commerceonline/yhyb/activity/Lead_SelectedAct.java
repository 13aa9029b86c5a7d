/*
 * Shows the people passed in under the "selected_list" extra, lets the user delete rows, and hands
 * the remaining list back to the caller. onCreate loads that list and points list2 at the same
 * object, so the adapter (which reads list) and the delete handler (which edits list2) share one
 * list. A label shows the count as "(n)" and is updated after each delete. Confirm finishes with
 * RESULT_OK and the choose tab with code 1100, both carrying list2, while back finishes without
 * setting a result.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.yhyb.entity.SelectedInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已选人员界面
 */

public class Lead_SelectedAct extends Activity implements Serializable {
    Button back_btn;
    Button confirm_btn;
    ImageView img_shanchu;
    Button select_btn;
    Button selected_btn;
    TextView selected_person_num;

    /**
     * list feeds the adapter and list2 is edited and returned; after onCreate both fields refer to
     * one list object.
     */
    List<SelectedInfo> list = new ArrayList<SelectedInfo>();
    List<SelectedInfo> list2 = new ArrayList<SelectedInfo>();
    private ListView  selectedUsers_lv;
    BaseAdapter usersAdapter = new BaseAdapter() {
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row and ignores convertView.
            View view = LayoutInflater.from(Lead_SelectedAct.this).inflate(
                    R.layout.coofficelist_selected, null);
            SelectedInfo userInfo = list.get(position);
            TextView userid = (TextView) view.findViewById(R.id.userid);
            TextView username = (TextView) view.findViewById(R.id.username);
            img_shanchu = (ImageView) view.findViewById(R.id.img_shanchu);
            userid.setText(userInfo.getSubmit_lead_no());
            username.setText(userInfo.getSubmit_lead_name());
            // The listener captures this row's position; notifyDataSetChanged rebinds the visible
            // rows, so positions stay current, e.g. deleting row 0 of 3 rebinds the old row 1 as
            // position 0.
            img_shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Because list2 is the same object as list, this also shrinks the list the
                   // adapter reads, so getCount drops by one before the redraw.
                   list2.remove(position);
                   notifyDataSetChanged();
                    selected_person_num.setText("("+list2.size()+")");
                }
            });
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lead_selected);
        selectedUsers_lv = (ListView) findViewById(R.id.selectedUsers);
        selectedUsers_lv.setAdapter(usersAdapter);
        select_btn = (Button) findViewById(R.id.btn_choose);
        selected_btn = (Button) findViewById(R.id.btn_seleceted);
        selected_person_num = (TextView) findViewById(R.id.selected_person_num);
        back_btn = (Button) findViewById(R.id.back);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        back_btn.setOnClickListener(onBtnClick);
        confirm_btn.setOnClickListener(onBtnClick);
        select_btn.setOnClickListener(onBtnClick);
        selected_btn.setOnClickListener(onBtnClick);
        // Styles the choose tab as active (blue, white text) and the selected tab as inactive
        // (white, blue text).
        select_btn.setBackground(getResources().getDrawable(R.drawable.blue_pressed));
        select_btn.setTextColor(getResources().getColor(R.color.white));
        selected_btn.setBackground(getResources().getDrawable(R.drawable.white_shape));
        selected_btn.setTextColor(getResources().getColor(R.color.blue_title));
        // The extra must be present, since list.size() below is called on the result without a
        // null check.
        list = getIntent().getParcelableArrayListExtra("selected_list");
        // Plain reference assignment, so later edits through either field are seen by both.
        list2 = list;
        selected_person_num.setText("("+list.size()+")");
    }

    View.OnClickListener onBtnClick=new View.OnClickListener() {
        View view;
        Window w;
        @Override
        public void onClick(View v) {
            switch (v.getId())
            {
                case R.id.back:
                    // Clearing the shared list empties list2 too; no setResult is called, so the
                    // caller gets the default result.
                    list.clear();
                    finish();
                    break;
                case R.id.confirm_btn:
                    Intent intents=new Intent();
                    // The field is declared as List, so it is cast to ArrayList to match
                    // putParcelableArrayListExtra.
                    intents.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) list2);
                    setResult(RESULT_OK,intents);
                    finish();
                    break;
                case R.id.btn_choose:
                    Intent intent=new Intent();
                    intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) list2);
                    // Code 1100 rather than RESULT_OK lets the caller tell this exit apart from
                    // confirm.
                    setResult(1100,intent);
                    finish();
                    break;
                   default:
            }
        }
    };

    /**
     * 返回时刷新主页面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled; the list is re-read from this activity's own
        // launching intent, not from data.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    usersAdapter.notifyDataSetChanged();
                    list = getIntent().getParcelableArrayListExtra("selected_list");
                    list2.clear();
                    list2 = list;
                    selected_person_num.setText("("+list.size()+")");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
