package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;
import com.renrirex.commerceonline.yhyb.fragment.InformationNotReadFragment;
import com.renrirex.commerceonline.yhyb.fragment.InformationReadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The information bulletins: all of them, the unread and the read ones, a tab each, and "新增" for a new one
 * (its screen answers the list of all, which then reloads).
 */
public class InformationAct extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.information_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        final ViewPager pager = new ViewPager(this);
        pager.setId(R.id.information_pager);
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new InformationAllFragment());
        fragments.add(new InformationNotReadFragment());
        fragments.add(new InformationReadFragment());
        String[] titles = getResources().getStringArray(R.array.information_tabs);
        for (int i = 0; i < titles.length; i++) {
            final int page = i;
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setPadding(24, 24, 24, 24);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        TextView add = new TextView(this);
        add.setId(R.id.information_add);
        add.setText(R.string.information_add);
        add.setPadding(24, 24, 24, 24);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragments.get(0).startActivityForResult(new Intent(InformationAct.this, InformationlettersAct.class), 1001);
            }
        });
        tabs.addView(add);
        root.addView(tabs);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        pager.setAdapter(new DetailsAdapter(getSupportFragmentManager(), fragments));
    }
}
