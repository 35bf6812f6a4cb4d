/*
 * Drives the whole app from the command line under Robolectric, keeping its own task of activities
 * and playing the system's part around it: launching activities, results, pickers, the network,
 * printer discovery and printing. run starts a service or the first activity, then calls act and
 * step for each tap item. step runs settle, which advances the main looper in real time and feeds
 * Wi-Fi and printer callbacks, then follow, which opens and closes activities until nothing
 * changes, then spool and show. These steps share the task list, the open picker, the printers and
 * the told set. told records which callback has already heard of which network or printer, so each
 * is told once and hears of a loss only if it heard of the find.
 */
package com.calbedor.mobileprinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * The start command (README), not a test of its own: Robolectric is the app's host here, and this is
 * the host's part. It starts the launcher (or -Dactivity=...), keeps the activities as a task (the one
 * below comes back and takes the result of the one that finishes), runs the app in real time until it
 * is quiet, then prints the window in front (a showing dialog first) with its texts. -Dtap=a,b,... acts
 * in turn: a text taps the view showing it; back, id:name[:N], type:[id=]text, pick:/path[;/path],
 * wifi-off, wifi-on, printer:name, printer-gone:name, wait:N, crash, activity:class. -Dservice=... starts a
 * service of the manifest (without -Dactivity, no screen) and stops it at the end. Print jobs are written to
 * target/print-N.pdf and screenshots to target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PdfShadows.ShadowPdfDocument.class, PdfShadows.ShadowPdfRenderer.class, PdfShadows.ShadowPage.class,
        PdfShadows.ShadowPrintManager.class, StartScreen.PrintedWebView.class, StartScreen.TaskActivity.class})
public class StartScreen {
    // The service type printers are announced under; discovery listeners registered for any other
    // type are not told of them.
    private static final String PRINTER = "_printer._tcp.";
    private final Context context = ApplicationProvider.getApplicationContext();
    /** The task: activities from the bottom up, each with who asked for its result. */
    private final List<Screen> task = new ArrayList<>();
    // The picker intent the app is waiting on, and below it the activity that asked; both are set
    // together in follow and answer clears the picker.
    private Intent picker;
    private Activity pickerCaller;
    // Announced printers by name, in the order they were added, so discovery hears of them in that
    // order.
    private final Map<String, NsdServiceInfo> printers = new LinkedHashMap<>();
    // Pairs of callback or listener with network or printer that have already been told. A List
    // key compares by its elements, so the same pair goes in only once.
    private final Set<List<Object>> told = new HashSet<>();
    // Loopback sockets that give each printer a real port; they are closed at the end of run.
    private final List<ServerSocket> sockets = new ArrayList<>();
    // The Wi-Fi network while it is on, and null while it is off.
    private Network wifi;
    private ServiceController<? extends Service> service;
    // shot numbers the screenshots, spooled counts the print jobs handled, and toasts counts the
    // toasts already printed.
    private int shot, spooled, toasts;

    // One entry of the task. caller is the activity that was below it when it opened; request is
    // the intent its result answers, or null when it was not started for a result.
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    /** Server settings not given point at the stand-in servers (stubs/servers), started before App reads them. */
    @BeforeClass
    public static void standInServers() throws Exception {
        servers.StandInServers.setMissingSettings();
    }

    @Test
    public void run() throws Exception {
        // Registers the document provider before the app starts, so picked files can be opened
        // through their content URIs.
        Robolectric.setupContentProvider(Documents.class, Documents.AUTHORITY);
        // As on a phone, the apps' external files (Android/data/<package>) lie under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Wi-Fi is on before the app starts, so the app's first network check finds it.
        wifi(true);
        String name = System.getProperty("activity", ""), serviceName = System.getProperty("service", "");
        if (!serviceName.isEmpty()) {
            // As the system starts a service: created, then handed its start intent.
            Intent start = extras(new Intent().setComponent(component(serviceName, true)));
            // create and then startCommand with flags 0 and start id 1, as the system delivers a
            // first start.
            service = Robolectric.buildService(Class.forName(start.getComponent().getClassName()).asSubclass(Service.class), start)
                    .create().startCommand(0, 1);
            System.out.println("== service started: " + start.getComponent().getClassName());
        }
        Intent first = new Intent(Intent.ACTION_MAIN).setPackage(context.getPackageName());
        if (name.isEmpty()) {
            // With no -Dactivity, the entry is the package's first launcher activity, the one a
            // tap on the app's icon opens.
            ResolveInfo launcher = context.getPackageManager()
                    .queryIntentActivities(first.addCategory(Intent.CATEGORY_LAUNCHER), 0).get(0);
            first.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        } else {
            // FLAG_ACTIVITY_NEW_TASK, as for a start from outside the app; the extras from -Dextra
            // go with it.
            first = extras(new Intent().setComponent(component(name, false)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // A service run without -Dactivity opens no screen.
        if (service == null || !name.isEmpty()) open(first, false);
        step(0);
        System.out.println("== SDK: " + (com.galtano.bqsdk.BSDKInitialize.isInitialized() ? "started" : "not started")
                + ", remote config " + (session.AppSessionManager.getInstance().isRemoteConfigReady() ? "ready" : "not ready"));
        // Only a launcher start shows the splash, so only then is the clock run past its timer and
        // the screen shown again.
        if (name.isEmpty() && service == null) {
            ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS); // the splash's timer runs out
            step(0);
        }
        String taps = System.getProperty("tap", "");
        // Items are split on commas, so a text to tap or type cannot contain one.
        for (String item : taps.isEmpty() ? new String[0] : taps.split(",")) {
            item = item.trim();
            // wait, Wi-Fi, printer and activity items work with no screen; every other item needs
            // one.
            boolean needsScreen = !item.matches("wait:.*|wifi-.*|printer.*|activity:.*");
            // With no activity in the task, a screen item ends the run; with no service running
            // either, any item ends it.
            if (task.isEmpty() && (service == null || needsScreen)) {
                if (service != null) System.out.println("== " + item + "\n   (no screen)");
                break;
            }
            // Any item other than pick: first cancels an open picker, as leaving the picker on a
            // phone does.
            if (picker != null && !item.startsWith("pick:")) answer(Activity.RESULT_CANCELED, null);
            System.out.println("== " + item);
            String failed = act(item);
            if (failed != null) {
                System.out.println("   (" + failed + ")");
                // A failed item ends the run, so later items cannot act on the wrong screen.
                break;
            }
            // wait:N lets the app run at least N seconds more; for example, wait:3 gives settle an
            // extra 3000 ms.
            step(item.startsWith("wait:") ? Long.parseLong(item.substring(5)) * 1000 : 0);
        }
        for (ServerSocket socket : sockets) socket.close();
        if (service != null) {
            service.destroy(); // as the system stops it: its port closes
            System.out.println("== service stopped: " + service.get().getClass().getName());
        }
    }

    /** -Dextra=key=value[,key=value] as the start intent's extras; a value of digits only goes as an int. */
    private static Intent extras(Intent intent) {
        // For -Dextra=copies=2,name=a, the intent gets int copies 2 and string name a.
        for (String extra : System.getProperty("extra", "").split(",")) {
            int split = extra.indexOf('=');
            // A piece without '=', including an empty property, adds nothing.
            if (split < 0) continue;
            String value = extra.substring(split + 1);
            // At most nine digits, so parseInt cannot overflow: 999999999 fits in an int, but ten
            // digits may not.
            if (value.matches("\\d{1,9}")) intent.putExtra(extra.substring(0, split), Integer.parseInt(value));
            else intent.putExtra(extra.substring(0, split), value);
        }
        return intent;
    }

    /** Does one -Dtap item; null when done, else why it could not. */
    private String act(String item) throws Exception {
        // activity: is handled before the screen is read, because it also works with no activity
        // in the task.
        if (item.startsWith("activity:")) {
            // As am start while the app runs: over the task, the one below pauses.
            try {
                open(new Intent().setComponent(component(item.substring(9), false)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), false);
            } catch (PackageManager.NameNotFoundException e) {
                return "no such activity in the manifest";
            }
            return null;
        }
        // The window acted on is the front activity's showing dialog if it has one, otherwise the
        // activity itself.
        Dialog dialog = task.isEmpty() ? null : dialog();
        View root = task.isEmpty() ? null : dialog != null ? dialog.getWindow().getDecorView() : front().getWindow().getDecorView();
        if (item.equals("back")) {
            // Back is sent as a down and then an up, the pair an activity or dialog needs to
            // handle the key.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
                if (dialog != null) dialog.dispatchKeyEvent(key);
                else front().dispatchKeyEvent(key);
            }
        } else if (item.startsWith("wait:")) {
            // Nothing to do here: step does the waiting, using the extra time that run passes it.
            return null;
        } else if (item.equals("crash")) {
            // An uncaught exception on a thread of the app, which its crash handler (the default one) takes.
            Thread thread = new Thread(() -> {
                throw new IllegalStateException("crash (start command)");
            }, "app-crash");
            thread.start();
            // join waits, so the crash handler's work is done before step follows whatever it
            // started.
            thread.join();
        } else if (item.startsWith("wifi-")) {
            wifi(item.equals("wifi-on"));
        } else if (item.startsWith("printer:")) {
            // A listening loopback socket on a free port gives the printer an address and a port
            // the app can reach.
            ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
            sockets.add(socket);
            NsdServiceInfo printer = new NsdServiceInfo();
            printer.setServiceName(item.substring(8));
            printer.setServiceType(PRINTER);
            printer.setPort(socket.getLocalPort());
            printer.setHostAddresses(Collections.singletonList(socket.getInetAddress()));
            // The printer is only recorded here; network(), run from settle, announces it to the
            // listeners.
            printers.put(printer.getServiceName(), printer);
        } else if (item.startsWith("printer-gone:")) {
            NsdServiceInfo printer = printers.remove(item.substring(13));
            if (printer == null) return "no such printer";
            for (NsdManager.DiscoveryListener listener : listeners()) {
                // Only listeners that were told of the printer hear of its loss. Removing the pair
                // lets them find it again if it is announced anew.
                if (told.remove(List.of(listener, printer.getServiceName()))) listener.onServiceLost(found(printer));
            }
        } else if (item.startsWith("pick:")) {
            if (picker == null) return "no picker open";
            List<Uri> uris = new ArrayList<>();
            for (String path : item.substring(5).split(";")) {
                if (!new File(path).isFile()) return "no file " + path;
                // Each path becomes a content URI of the Documents provider, which opens the file
                // by its absolute path.
                uris.add(Documents.uri(new File(path)));
            }
            Intent data = new Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // One file comes back as the data URI and several as ClipData, the two ways a picker
            // answers.
            if (uris.size() == 1) data.setData(uris.get(0));
            else {
                ClipData clip = ClipData.newRawUri(null, uris.get(0));
                for (Uri uri : uris.subList(1, uris.size())) clip.addItem(new ClipData.Item(uri));
                data.setClipData(clip);
            }
            answer(Activity.RESULT_OK, data);
        } else if (item.startsWith("type:")) {
            String text = item.substring(5);
            int split = text.indexOf('=');
            View field = null;
            // type:name=text fills the field with that id. type:text, or a name that is not an id
            // on screen, fills the first visible EditText with the whole text.
            if (split > 0 && text.substring(0, split).matches("\\w+")) {
                field = root.findViewById(context.getResources().getIdentifier(text.substring(0, split), "id", context.getPackageName()));
                if (field != null) text = text.substring(split + 1);
            }
            if (field == null) field = find(root, view -> view instanceof EditText);
            if (!(field instanceof TextView)) return "no text field on screen";
            // The field gets focus first, as a tap into it would give, so focus listeners run
            // before the text changes.
            field.requestFocus();
            ((TextView) field).setText(text);
        } else if (item.startsWith("id:")) {
            String[] parts = item.substring(3).split(":");
            // The id name is looked up in the app's resources, and 0 means there is no such id.
            int id = context.getResources().getIdentifier(parts[0], "id", context.getPackageName());
            View view = id == 0 ? null : find(root, v -> v.getId() == id);
            if (view == null) return "not on screen";
            if (parts.length > 1) {
                // N counts from 1: id:list:3 taps the third item, at position 2.
                int position = Integer.parseInt(parts[1]) - 1;
                if (view instanceof RatingBar) {
                    ((RatingBar) view).setRating(position + 1);
                    return null;
                } else if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollToPosition(position);
                    layout(root);
                    RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(position);
                    view = holder == null ? null : holder.itemView;
                    // A row whose listener sits on a view inside it (a card) is tapped there.
                    if (view != null && !view.hasOnClickListeners() && find(view, View::hasOnClickListeners) != null) view = find(view, View::hasOnClickListeners);
                } else if (view instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) view;
                    // An AdapterView's children are only its visible rows, so the position is
                    // offset by the first visible one.
                    View child = list.getChildAt(position - list.getFirstVisiblePosition());
                    return list.performItemClick(child, position, list.getItemIdAtPosition(position)) ? null : "no item " + parts[1];
                } else {
                    // Any other view is taken as a ViewGroup, and its Nth child is tapped.
                    view = ((ViewGroup) view).getChildAt(position);
                }
                if (view == null) return "no item " + parts[1];
            }
            tap(view);
        } else {
            // For plain text, the match is the first visible TextView whose trimmed text equals
            // the item, ignoring case.
            View view = find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(item));
            if (view == null) return "not on screen";
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            tap(view);
        }
        return null;
    }

    /** After an action: lets the app settle, follows the activities it opened and closed, prints its jobs and the window. */
    private void step(long extra) throws Exception {
        settle(extra);
        while (follow()) settle(0);
        spool();
        if (task.isEmpty()) System.out.println(service != null ? "== no screen; the service runs" : "== the app has closed");
        else show();
    }

    /** Opens what the app started and closes the activities that finished; true if anything changed. */
    private boolean follow() throws Exception {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // Takes each start the front activity made. The front is read again after each open, so
        // starts made during a new activity's setup are followed too.
        while (!task.isEmpty() && (next = shadowOf(front()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            // A chooser wraps the real request in EXTRA_INTENT, and the picker check looks at that
            // inner intent.
            Intent inner = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            ComponentName target = intent.getComponent();
            if (target == null) {
                // An implicit intent that this app itself answers is opened as the resolved
                // activity; a target in another package is left alone.
                ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
                if (info != null && info.activityInfo.packageName.equals(context.getPackageName())) {
                    target = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
                }
            }
            if (target != null && target.getPackageName().equals(context.getPackageName())) {
                // A requestCode of -1 marks a plain start, so only starts for a result are
                // answered when they finish.
                open(intent.setComponent(target), next.requestCode >= 0);
                changed = true;
            } else if (inner != null && (Intent.ACTION_GET_CONTENT.equals(inner.getAction()) || Intent.ACTION_OPEN_DOCUMENT.equals(inner.getAction())
                    || MediaStore.ACTION_PICK_IMAGES.equals(inner.getAction()) || Intent.ACTION_PICK.equals(inner.getAction()))) {
                // Only one picker is open at a time, so an earlier one is cancelled.
                if (picker != null) answer(Activity.RESULT_CANCELED, null);
                picker = intent;
                pickerCaller = front();
                System.out.println("== picker open: " + inner.getAction() + " " + inner.getType()
                        + (inner.hasExtra(Intent.EXTRA_MIME_TYPES) ? " " + String.join(" ", inner.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)) : "")
                        + (inner.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? " (several)" : "") + ": answer with pick:/path");
            } else {
                System.out.println("== the app asks the system for: " + intent.toUri(0) + " (nothing here answers it)");
                // Nothing outside the app answers here, so a request for a result gets
                // RESULT_CANCELED at once.
                if (next.requestCode >= 0) shadowOf(front()).receiveResult(intent, Activity.RESULT_CANCELED, null);
            }
        }
        // finishAffinity or finishAndRemoveTask was called, so every activity in the task
        // finishes, as when the system closes the task.
        if (TaskActivity.closesTask) {
            TaskActivity.closesTask = false;
            for (Screen screen : task) screen.controller.get().finish();
        }
        // Walks from the top down, so removing an entry does not shift the indexes still to be
        // visited.
        for (int i = task.size() - 1; i >= 0; i--) {
            if (task.get(i).controller.get().isFinishing()) {
                close(task.get(i));
                changed = true;
            }
        }
        return changed;
    }

    /** Starts an activity of the manifest over the one in front, as the system does. */
    private void open(Intent intent, boolean forResult) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // CLEAR_TASK destroys the whole task first. Only the top activity is running, so only it
        // is paused and stopped before being destroyed.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = task.size() - 1; i >= 0; i--) {
                if (i == task.size() - 1) task.get(i).controller.pause().stop();
                task.get(i).controller.destroy();
            }
            task.clear();
        }
        Screen below = task.isEmpty() ? null : task.get(task.size() - 1);
        // Follows the lifecycle order of a start: the activity below pauses, the new one is
        // created and resumed, then the one below stops.
        if (below != null) below.controller.pause();
        // caller is the activity below whether or not a result is wanted; request is set only for
        // a start for a result.
        Screen screen = new Screen(Robolectric.buildActivity(type, intent), below == null ? null : below.controller.get(), forResult ? intent : null);
        task.add(screen);
        screen.controller.setup();
        if (below != null) below.controller.stop();
    }

    /** A finished activity goes; the one below comes back to the front with its result. */
    private void close(Screen screen) {
        // Only closing the front activity changes what is shown; one below it that finished is
        // just destroyed.
        boolean front = screen == task.get(task.size() - 1);
        task.remove(screen);
        Screen below = task.isEmpty() ? null : task.get(task.size() - 1);
        if (front) screen.controller.pause();
        // restart takes the activity below through onRestart and onStart, so the result is handed
        // in before it resumes, the order the system uses.
        if (front && below != null) below.controller.restart();
        Activity done = screen.controller.get();
        boolean callerLives = false;
        // The result goes back only if the caller is still in the task; otherwise it is dropped.
        for (Screen s : task) callerLives |= s.controller.get() == screen.caller;
        if (screen.request != null) {
            // Names the two standard result codes and prints any other code as its number,
            // followed by the result intent if there is one.
            System.out.println("== " + done.getClass().getName() + " finished: " + (shadowOf(done).getResultCode() == Activity.RESULT_OK ? "RESULT_OK"
                    : shadowOf(done).getResultCode() == Activity.RESULT_CANCELED ? "RESULT_CANCELED" : shadowOf(done).getResultCode())
                    + (shadowOf(done).getResultIntent() == null ? "" : " " + shadowOf(done).getResultIntent().toUri(0)));
        }
        if (callerLives && screen.request != null) {
            shadowOf(screen.caller).receiveResult(screen.request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        if (front && below != null) below.controller.resume();
        if (front) screen.controller.stop();
        screen.controller.destroy();
    }

    /** Hands the open picker's answer back to the screen that opened it. */
    private void answer(int resultCode, Intent data) {
        // Needs an open picker: pickerCaller is set together with picker in follow.
        shadowOf(pickerCaller).receiveResult(picker, resultCode, data);
        picker = null;
        if (resultCode == Activity.RESULT_CANCELED) System.out.println("== picker cancelled");
    }

    private Activity front() {
        return task.get(task.size() - 1).controller.get();
    }

    /** The dialog showing over the activity in front, the latest shown first. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context owner = shown.get(i).getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            // Only a showing dialog of the front activity counts, so one left behind by an
            // activity below is ignored.
            if (shown.get(i).isShowing() && owner == front()) return shown.get(i);
        }
        return null;
    }

    /**
     * Runs the app in real time, the main looper's clock kept in step, until it is quiet for half a
     * second (nothing due on the main looper, no app thread at work, no coroutine delay pending), at
     * least extra ms and at most 30 s. The window in front is drawn meanwhile, as a screen would.
     */
    private void settle(long extra) throws Exception {
        // quiet is the last time anything was busy, and last is when the looper was last advanced,
        // so the clock moves as far as real time did.
        long start = System.currentTimeMillis(), quiet = start, last = start;
        String busy = null;
        while (true) {
            long now = System.currentTimeMillis();
            // Advances at least 1 ms per turn, so the clock always moves.
            ShadowLooper.idleMainLooper(Math.max(1, now - last), TimeUnit.MILLISECONDS);
            last = now;
            // App threads and coroutine delays are checked only once the main looper is idle.
            busy = shadowOf(Looper.getMainLooper()).isIdle() ? busy() : "main looper";
            network();
            if (!task.isEmpty()) draw(false);
            if (busy != null) quiet = now;
            // Ends once extra ms have passed and nothing has been busy for 500 ms. For example,
            // with extra 3000 and an app quiet from the start, it ends at about 3000 ms; busy
            // until 2800, it ends at about 3300.
            if (now - start >= extra && now - quiet >= 500) break;
            // Gives up 30 s past extra and names what was still busy.
            if (now - start >= extra + 30000) {
                System.out.println("== still busy after 30 s: " + busy);
                break;
            }
            Thread.sleep(20);
        }
    }

    /** An app thread at work (a running thread not waiting on a socket to accept or select), or a pending coroutine delay. */
    private static String busy() throws Exception {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            // Skips the current thread, threads that are not running, and the JVM's and the test
            // runner's own threads.
            if (thread == Thread.currentThread() || thread.getState() != Thread.State.RUNNABLE || stack.length == 0
                    || thread.getName().matches("Reference Handler|Signal Dispatcher|Attach Listener|surefire.*|process reaper")) {
                continue;
            }
            boolean waiting = false;
            // A thread whose top ten frames include a wait, accept or select is waiting, not
            // working; a thread blocked in native accept still reports RUNNABLE.
            for (int i = 0; i < Math.min(10, stack.length); i++) {
                waiting |= stack[i].getMethodName().matches("accept|implAccept|select|doSelect|epollWait|wait|waitForReferencePendingList");
            }
            if (!waiting) return thread.getName() + " at " + stack[0];
        }
        // The default coroutine executor holds pending delays. Its isEmpty is not public, so it is
        // called by reflection.
        Method isEmpty = kotlinx.coroutines.EventLoopImplBase.class.getDeclaredMethod("isEmpty");
        isEmpty.setAccessible(true);
        return (boolean) isEmpty.invoke(kotlinx.coroutines.DefaultExecutor.INSTANCE) ? null : "a coroutine delay";
    }

    /** The network's part: Wi-Fi announced to new callbacks, announced printers found and resolved. */
    private void network() {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Loops over a copy, since a callback may register or unregister while it is being told.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            // Each callback hears of the Wi-Fi once, first that it is available and then its
            // capabilities.
            if (wifi != null && told.add(List.of(callback, wifi))) {
                callback.onAvailable(wifi);
                callback.onCapabilitiesChanged(wifi, cm.getNetworkCapabilities(wifi));
            }
        }
        ShadowNsdManager nsd = Shadow.extract(context.getSystemService(NsdManager.class));
        for (NsdServiceInfo printer : printers.values()) {
            for (NsdManager.DiscoveryListener listener : listeners()) {
                if (told.add(List.of(listener, printer.getServiceName()))) listener.onServiceFound(found(printer));
            }
            // Service-info callbacks and resolve listeners for the printer get the full record,
            // with host and port, once each.
            for (NsdManager.ServiceInfoCallback callback : orEmpty(nsd.getServiceInfoCallbacks(printer))) {
                if (told.add(List.of(callback, printer))) callback.onServiceUpdated(printer);
            }
            for (NsdManager.ResolveListener listener : orEmpty(nsd.getResolveListeners(printer))) {
                if (told.add(List.of(listener, printer))) listener.onServiceResolved(printer);
            }
        }
    }

    /** The discovery listeners for printers (read from the listener map: the shadow's by-type list loses them all when one stops). */
    private static List<NsdManager.DiscoveryListener> listeners() {
        // Reads the shadow's static map of listener to service type by reflection.
        Map<NsdManager.DiscoveryListener, String> all = ReflectionHelpers.getStaticField(ShadowNsdManager.class, "discoveryListeners");
        List<NsdManager.DiscoveryListener> listening = new ArrayList<>();
        for (Map.Entry<NsdManager.DiscoveryListener, String> entry : all.entrySet()) {
            if (entry.getValue().equals(PRINTER)) listening.add(entry.getKey());
        }
        return listening;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // Null becomes an empty list, otherwise a copy, so a callback that unregisters during the
        // loop does not disturb it.
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** A printer as discovery first finds it: name and type, not yet resolved. */
    private static NsdServiceInfo found(NsdServiceInfo printer) {
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(printer.getServiceName());
        found.setServiceType(PRINTER);
        return found;
    }

    /** The phone on a validated Wi-Fi network with internet, or with Wi-Fi turned off. */
    private void wifi(boolean on) {
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        context.getSystemService(WifiManager.class).setWifiEnabled(on);
        if (on) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // The active network is read after the Wi-Fi info is set, and the capabilities are
            // attached to that network.
            wifi = cm.getActiveNetwork();
            shadowOf(cm).setNetworkCapabilities(wifi, capabilities);
        } else if (wifi != null) {
            Network lost = wifi;
            wifi = null;
            shadowOf(cm).setActiveNetworkInfo(null);
            // Only callbacks that were told of the network hear of its loss; removing the pair
            // lets them hear of it again when Wi-Fi returns.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                if (told.remove(List.of(callback, lost))) callback.onLost(lost);
            }
        }
    }

    /** The print service's part: each new job is laid out on A4 and written to target/print-N.pdf. */
    private void spool() throws Exception {
        // Adapters collected by the print manager shadow. spooled marks how many are done, so each
        // job is written once.
        List<PrintDocumentAdapter> jobs = PdfShadows.ShadowPrintManager.adapters;
        while (spooled < jobs.size()) {
            PrintDocumentAdapter adapter = jobs.get(spooled);
            String name = PdfShadows.ShadowPrintManager.jobNames.get(spooled);
            // spooled is advanced here, so the first job goes to target/print-1.pdf.
            File out = new File("target/print-" + ++spooled + ".pdf");
            AtomicReference<String> state = new AtomicReference<>(); // the adapter may answer on its own thread
            // A4 at 300 dpi in colour with no margins.
            PrintAttributes a4 = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setResolution(new PrintAttributes.Resolution("300", "300 dpi", 300, 300))
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
            adapter.onStart();
            adapter.onLayout(null, a4, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    state.set("laid out");
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    state.set("layout failed: " + error);
                }

                @Override
                public void onLayoutCancelled() {
                    state.set("layout cancelled");
                }
            }, new Bundle());
            // Waits up to 1500 turns of 20 ms, about 30 s, for a callback, running the main looper
            // meanwhile.
            waitFor(() -> state.get() != null);
            if ("laid out".equals(state.get())) {
                state.set(null);
                // Only a job that was laid out is written. The file is created or emptied and
                // handed over read-write.
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE
                        | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    state.set("written");
                                }

                                @Override
                                public void onWriteFailed(CharSequence error) {
                                    state.set("write failed: " + error);
                                }

                                @Override
                                public void onWriteCancelled() {
                                    state.set("write cancelled");
                                }
                            });
                    waitFor(() -> state.get() != null);
                }
            }
            // onFinish is called whatever the outcome, closing the job.
            adapter.onFinish();
            if ("written".equals(state.get())) {
                // The page count is read back from the written file, which also checks that it is
                // a readable PDF.
                try (PDDocument pdf = PDDocument.load(out)) {
                    System.out.println("== printed " + name + ": " + pdf.getNumberOfPages() + " pages -> " + out);
                }
            } else {
                System.out.println("== print " + name + ": " + state.get());
            }
        }
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1500 tries even if done never holds; the caller then reads the state,
        // which may still be null.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    /** Prints the window in front: a showing dialog first, then the activity, with their texts. */
    private void show() throws Exception {
        // Prints only the latest toast, and only when the toast count has grown since the last
        // screen.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            String name = dialog.getClass().getName();
            if (front() instanceof FragmentActivity) {
                for (Fragment f : fragments(((FragmentActivity) front()).getSupportFragmentManager())) {
                    // A dialog owned by a DialogFragment is named after the fragment's class,
                    // searched through nested fragments.
                    if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() == dialog) name = f.getClass().getName();
                }
            }
            System.out.println("== dialog: " + name);
            texts(dialog.getWindow().getDecorView());
        }
        System.out.println("== in front: " + front().getClass().getName());
        texts(front().getWindow().getDecorView());
        Bitmap screen = draw(true);
        if (screen != null) {
            String file = "target/screen-" + (++shot) + ".png";
            try (FileOutputStream out = new FileOutputStream(file)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   (screenshot " + file + ")");
        }
    }

    // One bitmap is reused across frames and made again only when the window size changes.
    private Bitmap canvas;

    /** Draws the window in front (activity, then a dimmed showing dialog), as the screen does each frame. */
    private Bitmap draw(boolean copy) {
        View root = front().getWindow().getDecorView();
        // A window that is not laid out yet has no size to draw.
        if (root.getWidth() <= 0 || root.getHeight() <= 0) return null;
        if (canvas == null || canvas.getWidth() != root.getWidth() || canvas.getHeight() != root.getHeight()) {
            canvas = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(canvas);
        root.draw(c);
        Dialog dialog = dialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Dims the activity behind the dialog with black at 0x99 alpha, about 60 percent.
            c.drawColor(Color.argb(0x99, 0, 0, 0));
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // Centred across, and placed down the screen by its vertical gravity, or centred when
            // that is neither top nor bottom. For example, a 1080 x 600 dialog with BOTTOM gravity
            // over a 1080 x 1920 window is drawn from y 1320.
            c.translate((root.getWidth() - top.getWidth()) / 2f,
                    gravity == Gravity.BOTTOM ? root.getHeight() - top.getHeight() : gravity == Gravity.TOP ? 0 : (root.getHeight() - top.getHeight()) / 2f);
            top.draw(c);
        }
        // Screenshots get a copy, because the shared bitmap is drawn over on the next frame.
        return copy ? canvas.copy(Bitmap.Config.ARGB_8888, false) : canvas;
    }

    private static List<Fragment> fragments(FragmentManager manager) {
        List<Fragment> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            all.add(f);
            // Only fragments that are added are searched for children.
            if (f.isAdded()) all.addAll(fragments(f.getChildFragmentManager()));
        }
        return all;
    }

    private static void layout(View root) {
        // Measures and lays out again at the current size, so a scroll takes effect before rows
        // are looked up.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private static void texts(View view) {
        // A hidden view is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) System.out.println("   (web page " + ((WebView) view).getUrl() + ")");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * A finger's tap: the view's click; a view that takes touches only (a ripple button) gets a touch
     * down and up, then the frames its ripple draws before it acts (two seconds' worth at most).
     */
    private void tap(View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down and an up at the view's centre with the same timestamp and meta state 0.
            MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Draws frames of 16 ms while the view still needs drawing and is attached, so a ripple
        // that acts when it ends can finish.
        for (int frame = 0; frame < 120 && view.isDirty() && view.isAttachedToWindow(); frame++) {
            draw(false);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The first visible view, depth first, that matches. */
    private static View find(View view, Predicate<View> match) {
        // An invisible or gone view hides its children too, so none of them can match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A manifest activity or service by its name: full, or relative to the app's package. */
    private ComponentName component(String name, boolean service) throws Exception {
        // A leading dot is relative to the package, and a name that is not a class is tried under
        // the package, so .ui.MainActivity and ui.MainActivity both work.
        String full = name.startsWith(".") ? context.getPackageName() + name : name;
        try {
            Class.forName(full);
        } catch (ClassNotFoundException e) {
            full = context.getPackageName() + "." + name;
        }
        // The component is always in the app's package, so only the app's own activities and
        // services can be named.
        ComponentName component = new ComponentName(context.getPackageName(), full);
        // Each throws unless the manifest declares it.
        if (service) context.getPackageManager().getServiceInfo(component, 0);
        else context.getPackageManager().getActivityInfo(component, 0);
        return component;
    }

    /** The document provider that answers pickers: each file by its path, with its type, name and size. */
    public static class Documents extends ContentProvider {
        /**
         * The authority the URIs below carry; run registers the provider under it.
         */
        static final String AUTHORITY = "com.android.host.documents";

        static Uri uri(File file) {
            // appendPath encodes the whole absolute path, slashes included, as one segment, so
            // getLastPathSegment gives it back whole.
            return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("document")
                    .appendPath(file.getAbsolutePath()).build();
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            String type = URLConnection.guessContentTypeFromName(name);
            // The JDK's guess from the file name comes first. E-book extensions it does not know
            // get their own types, and anything else is octet-stream.
            return type != null ? type : ext.equals("epub") ? "application/epub+zip" : ext.equals("mobi") ? "application/x-mobipocket-ebook"
                    : ext.equals("fb2") ? "application/fb2" : ext.equals("azw") ? "application/vnd.amazon.ebook" : "application/octet-stream";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            File file = new File(uri.getLastPathSegment());
            // With no projection, the cursor has the display name and size, the columns an app
            // reads for a picked file.
            String[] columns = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor cursor = new MatrixCursor(columns);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // Known columns get the file's name, size, type or modification time; any other
                // column asked for is null.
                row[i] = columns[i].equals(OpenableColumns.DISPLAY_NAME) ? file.getName()
                        : columns[i].equals(OpenableColumns.SIZE) ? (Object) file.length()
                        : columns[i].equals("mime_type") ? getType(uri) : columns[i].equals("last_modified") ? (Object) file.lastModified() : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Files are only read, so insert, delete and update change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** finishAffinity and finishAndRemoveTask close the whole task, as the system does (Robolectric finishes the one activity). */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        /**
         * Set when the app closes its task; follow clears it and finishes every activity in the
         * task.
         */
        static boolean closesTask;

        @Implementation
        protected void finishAffinity() {
            closesTask = true;
            // Robolectric's own behaviour still runs and finishes this activity.
            super.finishAffinity();
        }

        @Implementation
        protected void finishAndRemoveTask() {
            closesTask = true;
            super.finishAndRemoveTask();
        }
    }

    /** No web renderer here: the print adapter of a page writes one A4 page that names its URL. */
    @Implements(WebView.class)
    public static class PrintedWebView extends ShadowWebView {
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
            // The URL is read when the adapter is made, so the PDF names the page loaded at that
            // moment.
            String url = getUrl();
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                     CancellationSignal signal, LayoutResultCallback callback, Bundle extras) {
                    // Reports one page, marked as changed.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).setPageCount(1).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                                    CancellationSignal signal, WriteResultCallback callback) {
                    // Writes into the descriptor that spool opened, saving the PDF through a
                    // stream on it.
                    try (PDDocument pdf = new PDDocument(); FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                        PDPage page = new PDPage(PDRectangle.A4);
                        pdf.addPage(page);
                        try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
                            text.beginText();
                            text.setFont(PDType1Font.HELVETICA, 12);
                            // 40 pt in from the left and 800 pt up, near the top of an A4 page,
                            // which is about 842 pt tall.
                            text.newLineAtOffset(40, 800);
                            text.showText("Web page " + url);
                            text.endText();
                        }
                        pdf.save(out);
                    } catch (IOException e) {
                        // An IO failure is reported to the callback instead of being thrown, and
                        // onWriteFinished is then not called.
                        callback.onWriteFailed(e.toString());
                        return;
                    }
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            };
        }
    }
}
