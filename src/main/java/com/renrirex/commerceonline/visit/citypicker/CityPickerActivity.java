/*
 * Lists the cities of a string array resource in a plain ListView built in code, and returns the
 * tapped one to the caller as the activity result.
 */
package com.renrirex.commerceonline.visit.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.renrirex.commerceonline.R;

/**
 * Picks a city from the list of cities (res array "cities") and gives it back as "picked_city".
 */
public class CityPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] cities = getResources().getStringArray(R.array.cities);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the same array the adapter shows, so the returned text
                // is the tapped row's text; the caller reads it from "picked_city" in
                // onActivityResult, and leaving with back sets no result, so the caller gets
                // RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", cities[position]));
                finish();
            }
        });
        setContentView(list);
    }
}
