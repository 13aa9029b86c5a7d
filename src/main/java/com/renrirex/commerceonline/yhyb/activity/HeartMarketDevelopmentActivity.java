package com.renrirex.commerceonline.yhyb.activity;

/**
 * The new-market development statistics of the service push, a web page shown as the department
 * push pages are.
 */
public class HeartMarketDevelopmentActivity extends YhYbPushBuMenWebActivity {
}
