package com.renrirex.commerceonline.yhyb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.VisitcontentActivity;

/**
 * Edits one text of an information bulletin: the content editor of the visit reports, with the extra "title" as
 * its title. The extra "content" is the text to start from; "确定" returns the text as "contentText".
 */
public class InformationContentAct extends VisitcontentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.text_topTitle)).setText(getIntent().getStringExtra("title"));
    }
}
