/*
 * Activity that keeps the latest created instance in the static self field, set before the base
 * onCreate, and exposes Object.clone publicly.
 */
package com.renrirex.commerceonline.business.act;

import android.app.Activity;
import android.os.Bundle;

public class OpenServiceActivity extends Activity implements Cloneable {

    public static OpenServiceActivity self;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        self = this;
        super.onCreate(savedInstanceState);

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
