package com.renrirex.commerceonline.address.customer.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

/**
 * Stand-in for the business-card scanner (the camera and its card recognition service, which this
 * build does not have): it says so and goes back without a card, so the caller adds nothing.
 */
public class BusinessCardActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.business_card_unavailable);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
