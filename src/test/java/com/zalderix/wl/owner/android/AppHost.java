package com.zalderix.wl.owner.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.robolectric.RuntimeEnvironment;

import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zalderix.wl.owner.android.home.ADActivity;
import com.zalderix.wl.owner.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the host's part for the app under Robolectric: opens the launcher activity, starts the
 * activities and services the app asks for, hands results back, runs the main looper while the
 * app's background work answers, and reads or drives the screen. The start command and the tests
 * both go through it.
 */
public final class AppHost {

    private static StandInServer sServer;

    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final List<Entry> mEntries = new ArrayList<>();
    private final List<ShadowActivity.IntentForResult> mForResult = new ArrayList<>();
    /** Intents the app sent outside itself (browser, dialer, installer, share). */
    public final List<Intent> external = new ArrayList<>();
    /** Services the app started. */
    public final List<Service> services = new ArrayList<>();
    private Toast mLastToast;
    /** The app's latest request to another app for an image: a gallery pick or a camera capture. */
    private Intent mImageRequest;
    private int mServiceStartId;

    private static final class Entry {
        Activity caller;
        int requestCode = -1;
    }

    /**
     * The stand-in server: started once, on the loopback port of the "wl.port" setting or a free
     * one, and named by the "wl.server" setting that the app reads.
     */
    public static synchronized StandInServer server() {
        if (sServer == null) {
            sServer = StandInServer.start(Integer.getInteger("wl.port", 0));
            System.setProperty("wl.server", sServer.baseUrl());
        }
        return sServer;
    }

    /** Opens the launcher activity as a launcher does, with optional link data. */
    public AppHost launch(String data) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), ADActivity.class);
        if (data != null) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        return open(intent);
    }

    /** Opens one activity of the app directly, as another app or a notification would. */
    public AppHost open(Intent intent) {
        start(intent, new Entry());
        settle();
        return this;
    }

    /** Starts the activity over the top one, which pauses, and stops unless either has finished. */
    private void start(Intent intent, Entry e) {
        Activity caller = top();
        if (caller != null) {
            controller(caller).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(activityClass(intent), intent);
        e.caller = caller;
        mStack.add(c);
        mEntries.add(e);
        setup(c);
        if (caller != null && !caller.isFinishing() && !c.get().isFinishing()) {
            controller(caller).stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> c : mStack) {
            list.add(c.get());
        }
        return list;
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        for (ActivityController<? extends Activity> c : mStack) {
            if (c.get() == a) {
                return c;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, delays included, for the given time, while the app's background work
     * (requests on their own threads) answers, and carries out what the app asked of its host.
     */
    public void waitMs(long ms) {
        for (long done = 0; done < ms; done += 100) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            hostWork();
        }
    }

    /** Waits until start-up delays and requests are done: three seconds of app time. */
    public void settle() {
        waitMs(3000);
    }

    private void hostWork() {
        ShadowActivity.IntentForResult r;
        Activity any = top();
        if (any != null) {
            while ((r = shadowOf(any).getNextStartedActivityForResult()) != null) {
                mForResult.add(r);
            }
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
                services.add(Robolectric.buildService(cls, service).create().startCommand(0, ++mServiceStartId).get());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        closeFinished();
        // Robolectric hands the started activities back newest first
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(0, next);
        }
        for (Intent intent : started) {
            if (intent.getComponent() == null
                    || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                external.add(intent);
                if (Intent.ACTION_GET_CONTENT.equals(intent.getAction()) || Intent.ACTION_PICK.equals(intent.getAction())
                        || MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                    mImageRequest = intent;
                }
                continue;
            }
            startInApp(intent);
        }
    }

    private void startInApp(Intent intent) {
        int flags = intent.getFlags();
        String cls = intent.getComponent().getClassName();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Activity a : activities()) {
                a.finish();
            }
            closeFinished();
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            int at = -1;
            for (int i = 0; i < mStack.size(); i++) {
                if (mStack.get(i).get().getClass().getName().equals(cls)) {
                    at = i;
                }
            }
            if (at >= 0) {
                for (int i = mStack.size() - 1; i > at; i--) {
                    mStack.get(i).get().finish();
                }
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                    mStack.get(at).get().finish();
                }
                closeFinished();
                if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                    mStack.get(at).newIntent(intent);
                    return;
                }
            }
        }
        Entry e = new Entry();
        for (ShadowActivity.IntentForResult r : mForResult) {
            if (r.intent == intent || r.intent.filterEquals(intent)) {
                e.requestCode = r.requestCode;
                mForResult.remove(r);
                break;
            }
        }
        start(intent, e);
    }

    /**
     * Creates the activity and, unless it finished in onCreate (Android then goes straight to
     * onDestroy), starts and resumes it.
     */
    private static void setup(ActivityController<? extends Activity> c) {
        c.create();
        if (!c.get().isFinishing()) {
            c.start().postCreate(null).resume().visible().topActivityResumed(true);
        }
    }

    /** The lifecycle state Robolectric's controller has reached: CREATED, RESUMED, PAUSED, STOPPED... */
    private static String state(ActivityController<? extends Activity> c) {
        return String.valueOf((Object) ReflectionHelpers.getField(c, "currentState"));
    }

    /** Pauses, stops and destroys the activity, each step only as far as it has come. */
    private static void takeDown(ActivityController<? extends Activity> c) {
        String state = state(c);
        if (state.equals("RESUMED")) {
            c.pause();
        }
        if (!state.equals("CREATED") && !state.equals("STOPPED")) {
            c.stop();
        }
        c.destroy();
    }

    /** Resumes the activity, restarting it first when it was stopped. */
    private static void bringBack(ActivityController<? extends Activity> c) {
        if (state(c).equals("STOPPED")) {
            c.restart();
        }
        c.resume();
    }

    /** Closes every activity, top first, as the system does when the app's task is removed. */
    public void close() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            if (!mStack.get(i).get().isDestroyed()) {
                takeDown(mStack.get(i));
            }
        }
        mStack.clear();
        mEntries.clear();
    }

    /**
     * The user leaves for another app (or a settings screen the app opened) and comes back: the
     * top activity is paused and stopped, then restarted and resumed.
     */
    public AppHost leaveAndReturn() {
        ActivityController<? extends Activity> c = controller(top());
        c.pause().stop();
        waitMs(500);
        c.restart().resume();
        settle();
        return this;
    }

    /**
     * Answers the runtime permission request the top activity made last, as the user does in the
     * system dialog; a grant also lasts for later checks.
     */
    public AppHost answerPermission(boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[r.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        settle();
        return this;
    }

    /** The intent with the action that the app sent outside itself (to another app). */
    public Intent sent(String action) {
        for (Intent i : external) {
            if (action.equals(i.getAction())) {
                return i;
            }
        }
        throw new AssertionError("nothing sent outside with " + action + ": " + external);
    }

    /** The other app answers the request that the top activity started for a result. */
    public AppHost answer(Intent request, int resultCode, Intent data) {
        shadowOf(top()).receiveResult(request, resultCode, data);
        settle();
        return this;
    }

    /** Takes finished activities off the stack, hands their results back and resumes the one below. */
    private void closeFinished() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = mStack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == mStack.size() - 1;
            Entry e = mEntries.get(i);
            mStack.remove(i);
            mEntries.remove(i);
            if (!a.isDestroyed()) {
                takeDown(c);
            }
            if (e.requestCode >= 0 && e.caller != null && !e.caller.isDestroyed()) {
                ShadowActivity s = shadowOf(a);
                shadowOf(e.caller).callOnActivityResult(e.requestCode, s.getResultCode(), s.getResultIntent());
            }
            if (wasTop && !mStack.isEmpty()) {
                bringBack(mStack.get(mStack.size() - 1));
            }
        }
    }

    // ---------------------------------------------------------------- the screen

    /** The dialogs that are showing now, the newest last. */
    public List<Dialog> dialogs() {
        List<Dialog> list = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // a dialog shown again (its activity came back) is listed once more by Robolectric
            if (d.isShowing() && !list.contains(d)) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * Windows from the top down: views floating over other apps (the service robot), the showing
     * dialogs, newest first, then the top activity.
     */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            if (((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                roots.add(v);
            }
        }
        List<Dialog> dialogs = dialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    /**
     * Finds a shown view by its resource id name ("tv_ok"), by that name and its place among the
     * shown views that carry it ("tv_name#2", from 1), or by its text or description; top window first.
     */
    public View find(String key) {
        String name = key;
        int nth = 1;
        int hash = key.lastIndexOf('#');
        if (hash > 0) {
            name = key.substring(0, hash);
            nth = Integer.parseInt(key.substring(hash + 1));
        }
        for (View root : windows()) {
            List<View> found = new ArrayList<>();
            collect(root, name, found);
            if (found.size() >= nth) {
                return found.get(nth - 1);
            }
        }
        throw new IllegalArgumentException("no shown view " + key);
    }

    private static void collect(View v, String name, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        if (name.equals(idName(v)) || name.contentEquals(String.valueOf(label(v)))) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), name, out);
            }
        }
    }

    /** A text view's text, another view's description (e.g. an image's), or null. */
    private static CharSequence label(View v) {
        return v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public AppHost click(String key) {
        View v;
        try {
            v = find(key);
        } catch (IllegalArgumentException e) {
            // a link inside a text, e.g. "《隐私政策》" in the consent dialog
            for (View root : windows()) {
                if (clickSpan(root, key)) {
                    settle();
                    return this;
                }
            }
            throw e;
        }
        if (!v.isEnabled()) {
            throw new IllegalStateException(key + " is disabled");
        }
        // a menu holder with one icon (no id, no text): the icon takes the tap
        if (!v.isClickable() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 1
                && ((ViewGroup) v).getChildAt(0).isClickable()) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        // a row without its own listener: its clickable parent handles the tap
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
        return this;
    }

    private static boolean clickSpan(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText() instanceof Spanned) {
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.contentEquals(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)))) {
                    span.onClick(v);
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickSpan(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    public AppHost type(String key, String text) {
        View v = find(key);
        v.requestFocus();
        ((EditText) v).setText(text);
        settle();
        return this;
    }

    /** Pulls a SwipeRefreshLayout down far enough to refresh: it shows its spinner and asks its listener. */
    public AppHost pull(String key) {
        SwipeRefreshLayout layout = (SwipeRefreshLayout) find(key);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        settle();
        return this;
    }

    public AppHost back() {
        List<Dialog> dialogs = dialogs();
        if (!dialogs.isEmpty()) {
            dialogs.get(dialogs.size() - 1).onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
        return this;
    }

    /** The toast shown since the last call, or null. */
    public String newToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || t == mLastToast) {
            return null;
        }
        mLastToast = t;
        return ShadowToast.getTextOfLatestToast();
    }

    /** Prints the top activity's class, every shown view of the windows on top, and any new toast. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(top() == null ? "(no activity)" : top().getClass().getName()).append('\n');
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            if (i < roots.size() - 1) {
                sb.append("-- dialog\n");
            }
            dump(roots.get(i), 0, sb);
        }
        String toast = newToast();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        for (Intent e : external) {
            sb.append("sent outside: ").append(e).append(e.getExtras() == null ? "" : " " + e.getExtras()).append('\n');
        }
        external.clear();
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        String id = idName(v);
        CharSequence text = label(v);
        if (id != null || (text != null && text.length() > 0)) {
            for (int i = 0; i < depth; i++) {
                sb.append("  ");
            }
            sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) {
                sb.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (!v.isEnabled()) {
                sb.append(" disabled");
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                sb.append(" checked");
            }
            sb.append('\n');
            depth++;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth, sb);
            }
        }
    }

    /** Draws the top activity and the dialogs over it into a PNG file. */
    public void shot(File file) throws IOException {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            canvas.save();
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Turns a permission on as the phone's settings do, without a request: a runtime one
     * ("CALL_PHONE") or "SYSTEM_ALERT_WINDOW", drawing over other apps.
     */
    public AppHost allow(String permission) {
        if (permission.equals("SYSTEM_ALERT_WINDOW")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    permission.contains(".") ? permission : "android.permission." + permission);
        }
        settle();
        return this;
    }

    /**
     * Answers the app's latest request for an image with the file: a gallery hands back its URI, a
     * camera writes it where the app asked.
     */
    public AppHost pick(File file) throws IOException {
        Intent request = mImageRequest;
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            return answer(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        }
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(file.toPath()));
        }
        return answer(request, Activity.RESULT_OK, null);
    }

    /** Shows the picture to the QR screen's camera as the frame it sees. */
    public AppHost scan(Bitmap frame) {
        for (Fragment f : ((FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CaptureFragment) {
                ((CaptureFragment) f).decode(frame);
            }
        }
        settle();
        return this;
    }

    /** Taps a push notification with the body, which opens MiPushActivity as the push service does. */
    public AppHost push(String body) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MiPushActivity.class).putExtra("body", body));
    }

    /** Opens one of the app's activities by its class name, full or simple, as the system would. */
    public AppHost open(String activity) {
        Application app = RuntimeEnvironment.getApplication();
        for (ActivityInfo info : shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(
                app.getPackageName()).activities) {
            if (info.name.equals(activity) || info.name.endsWith("." + activity)) {
                return open(new Intent().setClassName(app, info.name));
            }
        }
        throw new IllegalArgumentException("no activity " + activity);
    }

    /** Scrolls the list, or the first list inside the view, to its end. */
    public AppHost scroll(String key) {
        list(find(key)).scrollBy(0, 100000);
        settle();
        return this;
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Carries out one step of the start command: click, type, back, pull, grant, deny, away, wait,
     * shot, allow, pick, scan, push, open, restart, scroll, expire, release.
     */
    public void step(String line) throws IOException {
        String[] parts = line.trim().split("\\s+", 3);
        switch (parts[0]) {
            case "click":
                click(line.trim().substring(6).trim());
                break;
            case "type":
                type(parts[1], parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                back();
                break;
            case "pull":
                pull(parts[1]);
                break;
            case "grant":
            case "deny":
                answerPermission(parts[0].equals("grant"));
                break;
            case "away":
                leaveAndReturn();
                break;
            case "wait":
                waitMs(Long.parseLong(parts[1]));
                break;
            case "shot":
                shot(new File(parts[1]));
                break;
            case "allow":
                allow(parts[1]);
                break;
            case "pick":
                pick(new File(parts[1]));
                break;
            case "scan":
                scan(BitmapFactory.decodeFile(parts[1]));
                break;
            case "push":
                push(line.trim().substring(4).trim());
                break;
            case "open":
                open(parts[1]);
                break;
            case "restart":
                close();
                launch(null);
                break;
            case "scroll":
                scroll(parts[1]);
                break;
            case "expire":
                server().expireTokens();
                break;
            case "release":
                server().setVersion(parts[1], parts.length > 2 && parts[2].equals("force"));
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }
}
