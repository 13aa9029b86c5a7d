package com.renrirex.commerceonline.agencyrate.activity;

/**
 * Customer search for the agency rate and no-paper fetch screens: the same search by name as the
 * mandatory effect one, handing the picked PickCustomerInfo back as "customer".
 */
public class ByCustomerActivity extends com.renrirex.commerceonline.mandatoryeffect.activity.ByCustomerActivity {
}
