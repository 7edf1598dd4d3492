/*
 * Runs the app under Robolectric from text commands. start brings up AppServer on the port of the
 * app's link string and opens the launcher activity, and run carries out tap, item, back or wait.
 * After each command, settle loops until no request thread runs, the main looper is idle and all
 * started and finished activities are handled; screen then prints the front activity's views, any
 * new toast and the intents that left the app.
 */
package stubs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import melbevel.solitaireking.calculationsolitaire.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for a phone, run under Robolectric. It starts the server stand-in (AppServer) on the
 * port of the app's link string and the launcher activity, then reads a command a line from
 * standard input: tap ID, item N, back, wait SECONDS. Like a phone it starts each activity that the
 * app starts and drops each that finishes; after each command it prints the screen in front, any
 * toast, and any intent that leaves the app. It ends with its input.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final StringBuilder report = new StringBuilder();
    private ActivityController<? extends Activity> front;
    private HttpServer server;
    private int toasts;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.print(start(new File("stubs/data")));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.print("> " + line.trim() + "\n" + run(line.trim()));
            }
        }
        stop();
    }

    /** Starts the server stand-in on DATA and the launcher activity; returns the first screen. */
    public String start(File data) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        server = AppServer.start(Uri.parse(app.getString(R.string.link)).getPort(), data);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return screen();
    }

    public void stop() {
        server.stop(0);
    }

    public Activity front() {
        return front == null ? null : front.get();
    }

    /** Carries out one command and returns what the phone shows then. */
    public String run(String command) {
        String[] words = command.split("\\s+");
        Activity activity = front();
        if (words[0].equals("tap") && words.length == 2 && activity != null) {
            View view = activity.findViewById(activity.getResources().getIdentifier(words[1], "id", activity.getPackageName()));
            if (view == null) {
                return "no view " + words[1] + " on this screen\n";
            }
            view.performClick();
        } else if (words[0].equals("item") && words.length == 2 && activity != null) {
            AdapterView<?> list = find(activity.getWindow().getDecorView());
            int position = Integer.parseInt(words[1]);
            if (list == null || position < 0 || position >= list.getCount()) {
                return "no item " + words[1] + " on this screen\n";
            }
            list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
        } else if (words[0].equals("back") && activity != null) {
            activity.onBackPressed();
        } else if (words[0].equals("wait") && words.length == 2) {
            // Only the main looper's clock moves, and it moves in 100 ms steps, so a fraction
            // rounds up: wait 0.15 runs two steps, 200 ms.
            for (long ms = 0; ms < Double.parseDouble(words[1]) * 1000; ms += 100) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                settle();
            }
        } else {
            return "commands: tap ID, item N, back, wait SECONDS\n";
        }
        settle();
        return screen();
    }

    /** Lets the network answer and the main thread run, and follows the activities it starts and ends. */
    private void settle() {
        boolean busy = true;
        while (busy) {
            busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("com.a.b request")) {
                    try {
                        thread.join();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                    busy = true;
                }
            }
            ShadowLooper.idleMainLooper();
            for (Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); intent != null;
                 intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (intent.getComponent() != null
                        && intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    open(intent);
                } else {
                    // Intents for other packages are only reported and never started, unlike a
                    // phone, which would open the other app and leave this one behind.
                    report.append("leaves the app: ").append(describe(intent)).append('\n');
                }
                busy = true;
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
                if (controller.get().isFinishing()) {
                    if (controller == front) {
                        controller.pause().stop();
                        front = null;
                    }
                    controller.destroy();
                    stack.remove(controller);
                    busy = true;
                }
            }
            if (front == null && !stack.isEmpty()) {
                front = stack.get(stack.size() - 1);
                front.restart().resume();
            }
        }
    }

    private void open(Intent intent) {
        if (front != null) {
            front.pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Builds each started activity straight to resumed and pushes it onto the stack,
            // ignoring the intent's flags and launch modes, which Android applies.
            front = Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        stack.add(front);
    }

    private static String describe(Intent intent) {
        String text = intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData());
        if (intent.getStringExtra(Intent.EXTRA_TEXT) != null) {
            text += " text: " + intent.getStringExtra(Intent.EXTRA_TEXT);
        }
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? text : text + " \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" of " + describe(inner);
    }

    private String screen() {
        StringBuilder out = new StringBuilder(report);
        report.setLength(0);
        if (front != null) {
            out.append("[").append(front.get().getClass().getSimpleName()).append("]\n");
            print(front.get().findViewById(android.R.id.content), "  ", out);
        } else {
            out.append("[no screen: the app has ended]\n");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    private static void print(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
        if (view.isSelected()) {
            text = "(picked) " + text;
        } else if (view instanceof Checkable) {
            text = (((Checkable) view).isChecked() ? "[x] " : "[ ] ") + text;
        } else if (view instanceof WebView) {
            text = "shows " + ((WebView) view).getUrl();
        }
        if (name != null || text.length() > 0) {
            out.append(indent).append(name == null ? text : text.length() == 0 ? name : name + ": " + text).append('\n');
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int position = 0; position < list.getCount(); position++) {
                out.append(indent).append("  item ").append(position).append('\n');
                print(list.getAdapter().getView(position, null, list), indent + "    ", out);
            }
        } else if (view instanceof ViewGroup) {
            for (int child = 0; child < ((ViewGroup) view).getChildCount(); child++) {
                print(((ViewGroup) view).getChildAt(child), indent, out);
            }
        }
    }

    private static AdapterView<?> find(View view) {
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
            AdapterView<?> list = find(((ViewGroup) view).getChildAt(child));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
