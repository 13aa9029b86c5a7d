// Stand-in for the SlidingMenu library (com.jeremyfeinstein.slidingmenu), which no registry serves. Written from
// the app's callers.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/** A FragmentActivity whose content view lies above a SlidingMenu; setBehindContentView gives the menu. */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu mSlidingMenu;
    private boolean mAttached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (mAttached) {
            mSlidingMenu.setContent(view);
            return;
        }
        super.setContentView(view, params);
        mSlidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        mAttached = true;
    }

    /**
     * There is no check that a menu was ever given; the library's onPostCreate throws an
     * IllegalStateException when setBehindContentView was not called in onCreate.
     */
    public void setBehindContentView(View view) {
        mSlidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public void showContent() {
        mSlidingMenu.showContent();
    }
}
