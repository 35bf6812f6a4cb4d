/*
 * Robolectric tests of connecting a printer: the brand dialog, the per-brand plug-in list, the
 * add-print-service dialog, network discovery and the printer monitor. Discovery runs through the
 * NsdManager shadow. announce waits until the app has exactly one discovery listener for TYPE,
 * reports a found service to it, and passes a resolved copy to each ServiceInfoCallback registered
 * for that service. A listening loopback socket provides the resolved port. Because announce needs
 * exactly one listener, tests wait for listeners to clear before another screen starts discovery.
 */
package com.calbedor.mobileprinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calbedor.mobileprinter.features.home.PrinterMonitorViewModel;
import com.calbedor.mobileprinter.features.setup.ConnectToThePrinterActivity;
import com.calbedor.mobileprinter.fragment.FragmentAddPrintService;
import com.calbedor.mobileprinter.ui.MainActivity;
import com.calbedor.mobileprinter.ui.connect.PrinterManagerMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNsdManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Connect a printer: a brand's print plug-ins, network discovery, the chosen printer on All Print. */
@RunWith(RobolectricTestRunner.class)
public class PrinterTest {
    /**
     * Used both to look up the app's listeners and in every announced service. If it differs from
     * the type the app registers, listeners stays empty and announce times out.
     */
    private static final String TYPE = "_printer._tcp.";
    private final Context context = ApplicationProvider.getApplicationContext();
    private ActivityController<MainActivity> home;
    private ServerSocket printer;

    /** A printer on this machine: a listening socket, announced over NSD under its name. */
    @Before
    public void printerOnTheNetwork() throws Exception {
        // Port 0 picks a free port, with a backlog of one, bound to the loopback interface.
        printer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
    }

    @After
    public void close() throws Exception {
        // Only the first test sets home.
        if (home != null) {
            home.pause().stop().destroy();
        }
        printer.close();
    }

    /**
     * Covers the full path: brand chosen on the home screen, the connect screen finding the
     * printer and returning it, All Print showing it, then the printer lost and the tab showing no
     * printer.
     */
    @Test
    public void printerFoundOnTheNetworkIsChosenAndShownOnAllPrint() throws Exception {
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // The service is announced to the home screen's listener. The returned info is kept to
        // report it lost at the end.
        NsdServiceInfo office = announce("Office LaserJet", printer.getInetAddress());

        main.findViewById(R.id.layoutPrinter).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView brands = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        row(brands, 0).performClick(); // HP Printer
        Intent connect = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ConnectToThePrinterActivity.class.getName(), connect.getComponent().getClassName());

        // Stopping home stops its discovery. Waiting for zero listeners lets the next announce
        // reach only the connect screen's listener.
        home.pause().stop();
        waitFor(() -> listeners().isEmpty());
        ActivityController<ConnectToThePrinterActivity> screen =
                Robolectric.buildActivity(ConnectToThePrinterActivity.class, connect).setup();
        announce("Office LaserJet", printer.getInetAddress());
        RecyclerView devices = screen.get().findViewById(R.id.deviceRecyclerview);
        // The device list is filled through a background dispatcher, so the test polls.
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
        row(devices, 0).performClick();

        assertTrue(screen.get().isFinishing());
        Intent result = shadowOf(screen.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals("Office LaserJet", result.getStringExtra("name"));
        assertEquals("127.0.0.1", result.getStringExtra("ipAddress"));
        // drivePackage comes from the HP row chosen in the brand dialog.
        assertEquals("com.hp.android.printservice", result.getStringExtra("drivePackage"));
        screen.pause().stop().destroy();
        waitFor(() -> listeners().isEmpty());

        // Restarting home starts its discovery again. receiveResult delivers the result against
        // the intent that was started for a result.
        home.restart().resume();
        shadowOf(main).receiveResult(connect, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        assertEquals("Office LaserJet", text(main, R.id.tvPrinterName));
        // The detail line joins the address and the plug-in's label with " · ".
        assertEquals("127.0.0.1 · HP Print Service Plugin", text(main, R.id.tvPrinterDetail));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivPrintDriver).getVisibility());

        // The printer leaves the network: the tab's monitor reports it and the tab shows no printer.
        waitFor(() -> listeners().size() == 1);
        // The lost event uses the info announced first, which has the same name and type as the
        // one the current listener found.
        listeners().get(0).onServiceLost(office);
        waitFor(() -> text(main, R.id.tvPrinterName).equals("No printer connected"));
    }

    @Test
    public void brandListsItsPlugInsAndOpensTheInstalledOneElseItsStorePage() {
        // Only the Mopria plug-in is present, so row 1 can be launched and row 0 cannot.
        install("org.mopria.printplugin");
        ConnectToThePrinterActivity screen = Robolectric.buildActivity(ConnectToThePrinterActivity.class,
                new Intent(context, ConnectToThePrinterActivity.class).putExtra("position", 7)).setup().get();
        RecyclerView services = screen.findViewById(R.id.serviceRecyclerView);
        // The looper is idled so the adapter's items are bound before they are counted.
        ShadowLooper.idleMainLooper();

        assertEquals(2, services.getAdapter().getItemCount()); // Ricoh
        assertEquals("RICOH Smart Device Connector", ((TextView) row(services, 0).findViewById(R.id.name)).getText().toString());
        row(services, 1).performClick();
        assertEquals("org.mopria.printplugin", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
        row(services, 0).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.ricoh.smartdeviceconnector", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    @Test
    public void addPrintServiceShowsMopriaWhenMissingAndOpensItsStorePage() {
        // A bare FragmentActivity hosts the dialog. Mopria is not installed in this test, so its
        // row is shown and its download button opens an https store link.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentAddPrintService.newInstance("HP").show(host.getSupportFragmentManager(), FragmentAddPrintService.TAG);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag(FragmentAddPrintService.TAG)).requireDialog();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutMopriaPrintService).getVisibility());
        dialog.findViewById(R.id.ivMopriaDownload).performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.mopria.printplugin", store.getDataString());
    }

    /** Restarting discovery (the tab stopped and started again) must not count the printer as lost. */
    @Test
    public void monitorReportsTheConnectedPrinterLostOnlyWhenItsServiceGoesAway() throws Exception {
        // The monitor and view model are used directly, with no activity around them.
        PrinterManagerMonitor monitor = new PrinterManagerMonitor(context);
        PrinterMonitorViewModel watch = new PrinterMonitorViewModel(monitor);
        monitor.startDiscovery();
        NsdServiceInfo office = announce("Office LaserJet", printer.getInetAddress());
        waitFor(() -> watch.getPrinters().getValue().size() == 1);
        // The printer is marked as connected by the address it resolved to.
        watch.setConnectedPrinter("127.0.0.1");

        // Stopping removes the listener. Waiting until none is left makes the restarted discovery
        // the only listener at index 0.
        monitor.stopDiscovery();
        waitFor(() -> listeners().isEmpty());
        monitor.startDiscovery();
        // One more printer, with no address, found after the restart: every list before it has been handled.
        announce("Hall printer", null);
        waitFor(() -> watch.getPrinters().getValue().size() == 2);
        assertFalse(watch.isPrinterDisconnected().getValue());

        listeners().get(0).onServiceLost(office);
        waitFor(() -> watch.isPrinterDisconnected().getValue());
        monitor.stopDiscovery();
    }

    /** Once the app's discovery listens, a printer service is found and resolves to the given address. */
    private NsdServiceInfo announce(String name, InetAddress address) throws Exception {
        // Fails on timeout if no listener, or more than one, is registered.
        waitFor(() -> listeners().size() == 1);
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(name);
        found.setServiceType(TYPE);
        // Only the resolved copy carries a port and addresses. A null address gives an empty
        // address list.
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(name);
        resolved.setServiceType(TYPE);
        resolved.setPort(printer.getLocalPort());
        resolved.setHostAddresses(address == null ? Collections.emptyList() : Collections.singletonList(address));
        listeners().get(0).onServiceFound(found);
        // Each callback the app registered for the found service gets the resolved copy. If it
        // registered none, the service never resolves.
        for (NsdManager.ServiceInfoCallback c : nsd().getServiceInfoCallbacks(found)) {
            c.onServiceUpdated(resolved);
        }
        return found;
    }

    private ShadowNsdManager nsd() {
        // The shadow of the system NsdManager, which holds the app's discovery listeners and
        // service-info callbacks.
        return Shadow.extract(context.getSystemService(NsdManager.class));
    }

    private List<NsdManager.DiscoveryListener> listeners() {
        List<NsdManager.DiscoveryListener> listening = nsd().getDiscoveryListeners(TYPE);
        // The shadow returns null while nothing listens for TYPE, and this becomes an empty list.
        return listening == null ? Collections.emptyList() : listening;
    }

    /**
     * Registers the package and a MAIN/LAUNCHER activity named packageName + ".MainActivity", so a
     * launch intent can be resolved for it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".MainActivity";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /**
     * Measures the list at 1080 px wide and at most 1920 px tall, then lays it out, so that view
     * holders exist. A row beyond that height has no holder, and itemView then throws.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Discovery runs on a background dispatcher and hands its lists to the main thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times, 20 ms apart (about 4 s), running posted main-thread work each
        // round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
