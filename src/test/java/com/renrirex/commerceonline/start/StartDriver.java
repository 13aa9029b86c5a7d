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
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (not a test): starts the app as a phone would, from the manifest's Application and
 * launcher activity, prints what the screen shows and saves a PNG of it, then takes the steps given in
 * -Dsteps, separated by ';': click:ID-or-text (as a finger: a view not shown, off the screen or of no size is not tapped; a list's
 * row or grid's tile: its item click, scrolled to first; a view in a scroll view is scrolled to; a dialog's or popup's
 * views first; ID@TEXT: the view ID in the row that shows TEXT), type:ID=text, back, wait, file:NAME=text (a file
 * on the phone's storage, which a file chooser offers), enter:ID (the keyboard's action key in a field: search, done),
 * tap:ID=fx,fy (a touch at that fraction of the view's width and height: a spot of a drawn picture), drag:ID=fx1,fy1,fx2,fy2...
 * (a finger moved from one such spot through the others: a dial turned, a gesture password drawn), screen:QUALIFIERS (the next screens' size), wheel:ID=N (a picker's
 * wheel turned to its item N, from 0), js:NAME.method=a,b (the web page's script calls the screen's bridge NAME),
 * page (the text of the screen's web page as its server or the app's assets serve it, and the script call that the screen
 * made into it last); a web page prints its address; the camera gives a plain photo.
 * A TabActivity's current tab is started as a screen of its own (see enterTab); the services that the app starts run. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @ClassRule
    public static ServerStandIn server = new ServerStandIn();

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Set<String> running = new java.util.HashSet<>();
    private static final String ASSETS = "file:///android_asset/";
    private final java.util.Map<android.webkit.WebView, String> pages = new java.util.WeakHashMap<>(); // each web view's page, as last shown
    private int shot;
    private int toasts;

    @Test
    public void run() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // sounds (the scanner's beep) play as empty media, as on a device with the sound off
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        ResolveInfo camera = new ResolveInfo(); // the phone has a camera app: a screen that asks whether one is there finds it
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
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
                if (v != null && v.getWidth() > 0 && v.getHeight() > 0) { // a view in a scrolling view: scrolled to first, as a user does
                    v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                boolean shown = v != null && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect()); // where a finger can tap it
                while (shown && !v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = under(v); // a tile's label: its tile; a word on a picture: the picture
                if (v == null) System.out.println("no such view");
                else if (!shown) System.out.println("can't be tapped there: " + (v.isShown() ? "" : "not shown, ") + v.getWidth() + "x" + v.getHeight()
                        + (v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 ? ", off the screen" : "")); // a finger finds nothing there
                else if (!v.isEnabled()) System.out.println("disabled: a tap does nothing"); // as on a phone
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
            } else if (step.startsWith("tap:")) { // tap:ID=fx,fy: a finger put down and lifted at that fraction of the view's size
                String[] kv = step.substring(4).split("=", 2);
                View v = find(kv[0]);
                String[] xy = kv.length > 1 ? kv[1].split(",") : new String[] {"0.5", "0.5"};
                if (v == null) System.out.println("no such view");
                else System.out.println("tap at " + Float.parseFloat(xy[0]) * v.getWidth() + "," + Float.parseFloat(xy[1]) * v.getHeight() + " of " + v.getWidth() + "x" + v.getHeight());
                if (v != null) for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action,
                            Float.parseFloat(xy[0]) * v.getWidth(), Float.parseFloat(xy[1]) * v.getHeight(), 0));
            } else if (step.startsWith("drag:")) { // drag:ID=fx1,fy1,...,fxn,fyn: a finger put down at the first fraction of the view's size, moved through each, lifted at the last
                String[] kv = step.substring(5).split("=", 2);
                View v = find(kv[0]);
                String[] xy = kv[1].split(",");
                if (v == null) System.out.println("no such view");
                else for (int i = -2; i <= xy.length; i += 2) { // the down at the first point, a move to each, the up at the last
                    int p = Math.min(Math.max(i, 0), xy.length - 2);
                    int action = i < 0 ? android.view.MotionEvent.ACTION_DOWN : i == xy.length ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
                    v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), action,
                            Float.parseFloat(xy[p]) * v.getWidth(), Float.parseFloat(xy[p + 1]) * v.getHeight(), 0));
                }
            } else if (step.startsWith("screen:")) { // screen:QUALIFIERS: the screens started after it have that size (e.g. w480dp-h800dp)
                RuntimeEnvironment.setQualifiers(step.substring(7));
            } else if (step.equals("back")) {
                top().onBackPressed();
            } else if (step.startsWith("enter:")) {
                View v = find(step.substring(6));
                if (v instanceof EditText) {
                    v.requestFocus();
                    shadowOf(top()).setCurrentFocus(v);
                    ((EditText) v).onEditorAction(((EditText) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                } else System.out.println("no such field");
            } else if (step.startsWith("wheel:")) { // wheel:ID=N: a picker's wheel turned to its item N (from 0)
                String[] kv = step.substring(6).split("=", 2);
                View v = find(kv[0]);
                if (v == null) System.out.println("no such view");
                else v.getClass().getMethod("setCurrentItem", int.class).invoke(v, Integer.parseInt(kv[1]));
            } else if (step.startsWith("file:")) {
                String[] kv = step.substring(5).split("=", 2);
                android.os.Environment.getExternalStorageDirectory().mkdirs();
                java.nio.file.Files.write(new File(android.os.Environment.getExternalStorageDirectory(), kv[0]).toPath(),
                        (kv.length > 1 ? kv[1] : "").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            } else if (step.startsWith("js:")) { // js:NAME.method=argument: the page's script calls the screen's bridge (no script runs here)
                String[] kv = step.substring(3).split("=", 2);
                String[] call = kv[0].split("\\.", 2);
                android.webkit.WebView web = web(top().getWindow().getDecorView());
                Object bridge = web == null ? null : shadowOf(web).getJavascriptInterface(call[0]);
                java.lang.reflect.Method method = null;
                for (java.lang.reflect.Method m : bridge == null ? new java.lang.reflect.Method[0] : bridge.getClass().getMethods())
                    if (m.getName().equals(call[1]) && (kv.length > 1 ? m.getParameterCount() > 0 : m.getParameterCount() == 0)) method = m;
                if (method == null) System.out.println(bridge == null ? "no such bridge" : "no such method");
                else { // the bridge's class may be private: the page reaches it all the same; several arguments: a,b,c
                    method.setAccessible(true);
                    String[] args = kv.length > 1 ? kv[1].split(",", method.getParameterCount()) : new String[0];
                    if (args.length == method.getParameterCount()) method.invoke(bridge, (Object[]) args);
                    else System.out.println(call[1] + " takes " + method.getParameterCount() + " arguments");
                }
            } else if (step.equals("page")) { // the text of the screen's web page as its server (or the app's assets) serve it (no page renders here)
                android.webkit.WebView web = web(top().getWindow().getDecorView());
                String url = web == null ? null : web.getOriginalUrl(), call = null;
                if (url != null && url.startsWith("javascript:")) { // a script call came last: the page it went to, the figures it hands over
                    call = url.substring(11);
                    url = pages.get(web);
                    if (url == null) try { url = (String) top().getClass().getMethod("getUrl").invoke(top()); } catch (NoSuchMethodException e) { url = null; }
                }
                if (url == null) System.out.println("no web page");
                else try (java.io.InputStream in = url.startsWith(ASSETS) ? top().getAssets().open(url.substring(ASSETS.length()))
                        : new java.net.URL(new java.net.URI(url).toASCIIString()).openStream()) { // the app's own page from its assets
                    System.out.println("  [page] " + url + " " + new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)
                            .replaceAll("(?s)<script.*?</script>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                } catch (java.io.IOException e) { // a page that can't be read is told, and the run goes on
                    System.out.println("  [page] can't be read: " + url + " (" + e + ")");
                }
                if (call != null) { // the call as the page's script reads it (its string escapes undone)
                    java.util.regex.Matcher esc = java.util.regex.Pattern.compile("\\\\(u[0-9a-fA-F]{4}|.)").matcher(call);
                    StringBuffer text = new StringBuffer();
                    while (esc.find()) esc.appendReplacement(text, java.util.regex.Matcher.quoteReplacement(esc.group(1).length() == 5
                            ? String.valueOf((char) Integer.parseInt(esc.group(1).substring(1), 16)) : esc.group(1)));
                    System.out.println("  [script] " + esc.appendTail(text));
                }
            } else if (step.equals("restart")) { // every screen closed, then the launcher again (what the app saved stays, as on a phone)
                if (!stack.isEmpty()) stack.peek().pause().stop();
                while (!stack.isEmpty()) stack.pop().destroy();
                stack.push(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup());
            }
            settle();
            show(step);
        }
    }

    private void start(Class<? extends Activity> cls, Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty()) stack.peek().pause().stop(); // covered by the new screen
        stack.push(Robolectric.buildActivity(cls, sent(intent)).setup());
        enterTab();
        settle();
    }

    /** The intent as a phone hands it to the started screen: parcelled, so its extras are copies, not the caller's objects. */
    private static Intent sent(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(StartDriver.class.getClassLoader());
            copy.hasExtra(""); // reads the extras back now
            return copy;
        } catch (RuntimeException notParcelable) {
            return intent;
        } finally {
            parcel.recycle();
        }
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
            startServices();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null && !stack.isEmpty()) next = shadowOf(top()).getNextStartedActivity();
            boolean closed = false;
            while (!stack.isEmpty() && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                if (!stack.isEmpty()) result(done);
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
            if ((name == null || "camera.Camera".equals(name)) && android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) { // the camera: a plain photo where the screen asked
                Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
                photo.eraseColor(0xff336699 + 0x101010 * (shot % 8));
                try (FileOutputStream out = new FileOutputStream(((android.net.Uri) next.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath())) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (java.io.IOException | RuntimeException e) {
                    System.out.println("the camera wrote no photo: " + e);
                }
                System.out.println("== camera: a photo taken");
                shadowOf(top()).receiveResult(next, Activity.RESULT_OK, new Intent());
                continue;
            }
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

    /** A screen started for a result hands it to the screen below it when it closes (a picked item). */
    /** Robolectric records the services that the app starts but runs none: each is created and started, as on a phone. */
    private void startServices() {
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
            String name = service.getComponent() != null ? service.getComponent().getClassName()
                    : target != null ? target.serviceInfo.name : null;
            if (name == null || !running.add(name)) continue; // a service runs once; a second start reaches the running one
            System.out.println("== service: " + name);
            try {
                Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            } catch (Exception | LinkageError e) {
                System.out.println("service " + name + " did not start: " + e);
            }
        }
    }

    private void result(Activity done) {
        try {
            shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started by startActivity: no result
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Where a finger on a view that takes no tap lands: a shown, clickable view drawn under its middle (a button's word laid on its picture), else its parent. */
    private static View under(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        for (int i = parent.indexOfChild(v) - 1; i >= 0; i--) {
            View below = hit(parent.getChildAt(i), (v.getLeft() + v.getRight()) / 2, (v.getTop() + v.getBottom()) / 2);
            if (below != null) return below;
        }
        return parent;
    }

    /** The clickable view that a touch at x,y of v's parent reaches in v (the topmost first, as a touch is handed down), or null. */
    static View hit(View v, int x, int y) {
        if (v.getVisibility() != View.VISIBLE || x < v.getLeft() || x >= v.getRight() || y < v.getTop() || y >= v.getBottom()) return null;
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View in = hit(((ViewGroup) v).getChildAt(i), x - v.getLeft() + v.getScrollX(), y - v.getTop() + v.getScrollY());
            if (in != null) return in;
        }
        return v.isClickable() ? v : null;
    }

    private View find(String key) {
        int at = key.indexOf('@'); // ID@TEXT: a row's own button (its menu), the row found by its text
        if (at > 0) {
            View row = find(key.substring(at + 1));
            while (row != null && !(row.getParent() instanceof AdapterView)) row = row.getParent() instanceof View ? (View) row.getParent() : null;
            return row == null ? null : row.findViewById(top().getResources().getIdentifier(key.substring(0, at), "id", top().getPackageName()));
        }
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        if (id == 0) id = top().getResources().getIdentifier(key, "id", "android"); // a dialog's button1, button2
        for (View root : roots()) {
            View found = id != 0 ? root.findViewById(id) : null;
            if (found == null) found = byText(root, key);
            if (found != null) return found;
        }
        return scrolledTo(top().getWindow().getDecorView(), key);
    }

    /** A list's row or a grid's tile beyond the screen, found by its text: its list scrolls to it first. */
    private static View scrolledTo(View v, String text) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) v;
            for (int i = 0; i < list.getCount(); i++) {
                if (byText(list.getAdapter().getView(i, null, list), text) == null) continue;
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return byText(list, text);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = scrolledTo(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The windows shown over the top screen (dialogs, popups), newest first, then the screen's own. */
    @SuppressWarnings("unchecked")
    private List<View> roots() {
        View decor = top().getWindow().getDecorView();
        List<View> roots = new ArrayList<>();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) views.get(global));
            for (View v : all) { // a dialog that the screen showed while it was made comes before its decor
                android.content.Context c = v.getContext();
                while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) c = ((android.content.ContextWrapper) c).getBaseContext();
                if (v != decor && (c == top() || all.indexOf(v) > all.indexOf(decor))) roots.add(0, v);
            }
        } catch (ReflectiveOperationException e) {
            System.out.println("windows over the screen not found: " + e);
        }
        roots.add(decor);
        return roots;
    }

    private static android.webkit.WebView web(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = web(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v; // a padded word too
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
        android.webkit.WebView web = web(root);
        if (web != null && web.getOriginalUrl() != null && !web.getOriginalUrl().startsWith("javascript:")) pages.put(web, web.getOriginalUrl());
        for (View over : roots()) {
            if (over != root) System.out.println("== over it: " + over.getClass().getSimpleName());
            print(over, a);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            android.widget.Toast toast = ShadowToast.getLatestToast();
            System.out.println("  [toast] " + (ShadowToast.getTextOfLatestToast() != null || toast.getView() == null
                    ? ShadowToast.getTextOfLatestToast() : "(its own view:)"));
            if (ShadowToast.getTextOfLatestToast() == null && toast.getView() != null) print(toast.getView(), a);
        }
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
        if (v instanceof android.webkit.WebView) System.out.println("  [web " + (v.getId() > 0 ? name(a, v.getId()) : "-") + "] " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl());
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
