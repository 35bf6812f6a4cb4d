package app.files;

import com.calbedor.mobileprinter.model.PrintService;
import com.calbedor.mobileprinter.model.PrinterBrand;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public final class PrinterBrandData {
    public static final PrinterBrandData instance = new PrinterBrandData();
    /**
     * Built on first getBrands call rather than at class load; later calls reuse the same list.
     */
    public static final Lazy brands = LazyKt.lazy(() ->
            createBrands()
    );

    /**
     * Builds 25 brands in fixed order, each with one or more PrintService entries. The array size
     * must match the number of assigned slots, or an unassigned slot stays null.
     */
    public static final List createBrands() {
        PrinterBrand[] arr = new PrinterBrand[25];
        // Single-service brands use SingleLists; brands with more services pass an array to
        // ListUtils. Each PrintService takes a label, a second string and an int.
        arr[0] = new PrinterBrand("HP Printer", 2131165573, CollectionsKt.listOf(
                new PrintService("HP Print Service Plugin", "com.hp.android.printservice", 2131165685)
        ));
        arr[1] = new PrinterBrand("Brother", 2131165568, CollectionsKt.listOf(
                new PrintService("Brother Print Service Plugin", "com.brother.printservice", 2131165592)
        ));
        arr[2] = new PrinterBrand("Epson", 2131165570, CollectionsKt.listOf(
                new PrintService("Epson Print Enabler", "com.epson.mobilephone.android.epsonprintserviceplugin", 2131165639)
        ));
        arr[3] = new PrinterBrand("Canon", 2131165569, CollectionsKt.listOf(
                new PrintService("Canon Print Service", "jp.co.canon.android.printservice.plugin", 2131165608)
        ));
        // Shares its second argument and its first service with index 16; change both together.
        arr[4] = new PrinterBrand("Fuji Xerox", 2131165591, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Xerox Print Service Plugin", "com.xerox.printservice", 2131165854),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[5] = new PrinterBrand("Pantum", 2131165582, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Pantum Mobile Print & Scan", "com.pantum.mobileprint", 2131165766),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[6] = new PrinterBrand("Lexmark", 2131165577, CollectionsKt.listOf(
                new PrintService("Lexmark Print Plugin", "com.lexmark.print.plugin", 2131165730)
        ));
        // The brand's own service comes before the service common to many brands. Indexes 13 and
        // 14 repeat this same pair, so keep all three in step.
        arr[7] = new PrinterBrand("Ricoh", 2131165583, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", 2131165792),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[8] = new PrinterBrand("Kyocera", 2131165575, CollectionsKt.listOf(
                new PrintService("KYOCERA Print Service Plugin", "com.kyocera.print.service.plugin", 2131165699)
        ));
        arr[9] = new PrinterBrand("Sharp", 2131165587, CollectionsKt.listOf(
                new PrintService("Sharp Print Service Plugin", "jp.co.sharp.printsystem.sharpprintserviceplugin", 2131165809)
        ));
        arr[10] = new PrinterBrand("Samsung", 2131165585, CollectionsKt.listOf(
                new PrintService("Samsung Print Service Plugin", "com.sec.app.samsungprintservice", 2131165799)
        ));
        // Holds only the common service, like the final catch-all entry.
        arr[11] = new PrinterBrand("Konica", 2131165574, CollectionsKt.listOf(
                new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
        ));
        arr[12] = new PrinterBrand("TA Triumph - Adler", 2131165589, CollectionsKt.listOf(
                new PrintService("TA/UTAX Print Service Plugin", "com.kyocera.print.service.plugin.tautax", 2131165822)
        ));
        arr[13] = new PrinterBrand("Savin", 2131165586, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", 2131165792),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[14] = new PrinterBrand("Lanier", 2131165576, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", 2131165792),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[15] = new PrinterBrand("Toshiba", 2131165590, CollectionsKt.listOf(
                new PrintService("e-BRIDGE Global Print Plugin", "jp.co.toshibatec.e_bridge_global_print_plugin", 2131165831)
        ));
        arr[16] = new PrinterBrand("Xerox", 2131165591, CollectionsKt.listOf(
                new PrintService("Xerox Print Service Plugin", "com.xerox.printservice", 2131165854)
        ));
        arr[17] = new PrinterBrand("OKI", 2131165579, CollectionsKt.listOf(
                new PrintService("Print Plugin", "com.oki.okiprintplugin", 2131165759)
        ));
        arr[18] = new PrinterBrand("Olivetti", 2131165580, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Olivetti Mobile Print", "com.kyocera.kyoprintolivetti", 2131165760),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[19] = new PrinterBrand("Muratec", 2131165578, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Muratec Mobile", "jp.co.muratec.mobileprint", 2131165753),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[20] = new PrinterBrand("Fujifilm", 2131165571, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Print Utility V3", "com.fujifilm.fb.prt.PrintUtility", 2131165655),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[21] = new PrinterBrand("Star Micronics", 2131165588, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Star Quick Setup Utility", "com.starmicronics.starquicksetuputility", 2131165813),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        arr[22] = new PrinterBrand("G & G", 2131165572, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("G&G Mobile Print", "com.gg.mobileapp", 2131165656),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        // The only brand with three services; the list keeps them in the order written.
        arr[23] = new PrinterBrand("Riso", 2131165584, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RISO PRINT-S", "jp.co.riso.smartprint", 2131165794),
                        new PrintService("RISO PRINT-D", "jp.co.riso.risoprintd", 2131165793),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
                }
        ));
        // Catch-all entry at the last index, holding only the common service.
        arr[24] = new PrinterBrand("Others", 2131165581, CollectionsKt.listOf(
                new PrintService("Mopria Print Service", "org.mopria.printplugin", 2131165745)
        ));
        // Slot order becomes list order.
        return CollectionsKt.listOf(arr);
    }

    public final List<PrinterBrand> getBrands() {
        // The deferred value is built by createBrands, so this cast holds.
        return (List<PrinterBrand>) brands.getValue();
    }
}
