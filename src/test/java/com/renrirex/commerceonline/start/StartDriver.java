package com.renrirex.commerceonline.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;


import com.renrirex.commerceonline.ServerStandIn;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command (not a test): starts the app as a phone would, from the manifest's Application and
 * launcher activity, prints what the screen shows and saves a PNG of it, then takes the steps given in
 * -Dsteps, separated by ';': click:ID-or-text (a list's row or grid's tile: its item click), type:ID=text, back, wait.
 * A TabActivity's current tab is started as a screen of its own (see enterTab). See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;
    private int toasts;

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // sounds (the scanner's beep) play as empty media, as on a device with the sound off
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        System.out.println("application: " + app.getClass().getName());
        stack.push(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup());
        show("launcher");
        settle();
        show("start");
        String steps = System.getProperty("steps", "");
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            System.out.println("== step: " + step);
            if (step.startsWith("click:")) {
                View v = find(step.substring(6));
                while (v != null && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent(); // a tile's label: its tile
                if (v == null) System.out.println("no such view");
                else if (!v.isClickable() && v.getParent() instanceof AdapterView) { // a list's row, a grid's tile
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else { if (v instanceof android.widget.EditText) v.requestFocus(); v.performClick(); } // a tap on a field also focuses it
                enterTab();
            } else if (step.startsWith("type:")) {
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                if (v instanceof EditText) ((EditText) v).setText(kv.length > 1 ? kv[1] : ""); else System.out.println("no such field");
            } else if (step.equals("back")) {
                top().onBackPressed();
            }
            settle();
            show(step);
        }
    }

    private void start(Class<? extends Activity> cls, Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop(); // covered by the new screen
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        enterTab();
        settle();
    }

    /**
     * Robolectric's TabHost keeps each tab's intent but starts no activity in it (a phone's LocalActivityManager
     * would): the current tab's own screen is started on top of its TabActivity; back from it shows the tab buttons.
     */
    private void enterTab() throws ClassNotFoundException {
        if (stack.isEmpty() || !(top() instanceof TabActivity) || ((TabActivity) top()).getTabHost().getCurrentTab() < 0) return;
        ShadowTabHost host = Shadow.extract(((TabActivity) top()).getTabHost());
        Intent tab = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(host.getCurrentTabSpec())).getContentAsIntent();
        if (tab == null || tab.getComponent() == null) return;
        System.out.println("== tab " + host.getCurrentTabSpec().getTag() + ": " + tab.getComponent().getClassName());
        start(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab);
    }

    /** Runs what is due on the main looper and follows the activities that the screen starts or finishes. */
    private void settle() {
        int quiet = 0;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
            boolean closed = false;
            while (!stack.isEmpty() && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                closed = true;
            }
            if (closed && next == null && !stack.isEmpty()) stack.peek().restart().resume(); // the screen below shows again
            if (next == null) {
                if (++quiet > 9) return; // background work (a thread, a server call) may still start a screen
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
            String name = next.getComponent() != null ? next.getComponent().getClassName()
                    : target != null ? target.activityInfo.name : null;
            if (name == null) {
                System.out.println("no screen takes " + next);
                continue;
            }
            try {
                start(Class.forName(name).asSubclass(Activity.class), next);
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build: " + name);
            }
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private View find(String key) {
        View root = top().getWindow().getDecorView();
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        if (id != 0 && root.findViewById(id) != null) return root.findViewById(id);
        return byText(root, key);
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show(String step) throws Exception {
        if (stack.isEmpty()) { System.out.println("(no screen)"); return; }
        Activity a = top();
        System.out.println("== screen: " + a.getClass().getName());
        View root = a.getWindow().getDecorView();
        print(root, a);
        if (ShadowToast.shownToastCount() > toasts) System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", shot++));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved: " + png.getAbsolutePath());
    }

    private static void print(View v, Activity a) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String id = v.getId() > 0 ? name(a, v.getId()) : "-";
            String kind = v instanceof EditText ? "field" : v.isClickable() ? "button" : "text";
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t.length() > 0 || hint != null || v.getId() > 0)
                System.out.println("  [" + kind + " " + id + "] " + t + (t.length() == 0 && hint != null ? "(" + hint + ")" : ""));
        } else if (v.getId() > 0 && v.isClickable()) {
            System.out.println("  [clickable " + name(a, v.getId()) + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), a);
        }
    }

    private static String name(Activity a, int id) {
        try {
            return a.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }
}
