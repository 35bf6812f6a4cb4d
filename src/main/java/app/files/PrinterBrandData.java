/*
 * Builds a fixed catalogue of 25 printer brands, each with a display name, a logo drawable and the
 * print-service plug-ins offered for it, and caches it behind a Kotlin lazy value so the build
 * happens once. Callers read it through getBrands, which forces the lazy value and casts it to
 * List<PrinterBrand>. One fallback plug-in package recurs in 13 entries, always as the last
 * service in its list, and is the only service at indices 11 and 24.
 */
package app.files;

import com.calbedor.mobileprinter.R;
import com.calbedor.mobileprinter.model.PrintService;
import com.calbedor.mobileprinter.model.PrinterBrand;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

/**
 * Holds no instance state, so the shared instance and any other instance return the same cached
 * list.
 */
public final class PrinterBrandData {
    public static final PrinterBrandData instance = new PrinterBrandData();
    /**
     * Kotlin's lazy defaults to synchronized mode, so createBrands runs once, on the first
     * getValue, even when several threads ask at the same moment. The raw Lazy type is why
     * getBrands needs a cast.
     */
    public static final Lazy brands = LazyKt.lazy(() ->
            createBrands()
    );

    /**
     * Each direct call builds a fresh catalogue, while getBrands returns the cached one. Each
     * PrinterBrand takes a display name, a logo drawable and its list of services.
     */
    public static final List createBrands() {
        // The length must equal the highest index plus one. A slot left unassigned stays null and
        // is carried into the returned list, and an index past 24 throws
        // ArrayIndexOutOfBoundsException when the method runs.
        PrinterBrand[] arr = new PrinterBrand[25];
        // Single-service brands use SingleLists; brands with more services pass an array to
        // ListUtils. Each PrintService takes a label, the plug-in's package name and its icon.
        arr[0] = new PrinterBrand("HP Printer", R.drawable.ic_brand_hp, CollectionsKt.listOf(
                new PrintService("HP Print Service Plugin", "com.hp.android.printservice", R.drawable.ic_hp_print_service)
        ));
        arr[1] = new PrinterBrand("Brother", R.drawable.ic_brand_brother, CollectionsKt.listOf(
                new PrintService("Brother Print Service Plugin", "com.brother.printservice", R.drawable.ic_brother_print_service)
        ));
        arr[2] = new PrinterBrand("Epson", R.drawable.ic_brand_epson, CollectionsKt.listOf(
                new PrintService("Epson Print Enabler", "com.epson.mobilephone.android.epsonprintserviceplugin", R.drawable.ic_epson_print_service)
        ));
        arr[3] = new PrinterBrand("Canon", R.drawable.ic_brand_canon, CollectionsKt.listOf(
                new PrintService("Canon Print Service", "jp.co.canon.android.printservice.plugin", R.drawable.ic_canon_print_service)
        ));
        // Passing a PrintService[] makes Java pick the array overload of listOf, so multi-service
        // entries become lists of services rather than one-element lists holding an array.
        arr[4] = new PrinterBrand("Fuji Xerox", R.drawable.ic_brand_xerox, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Xerox Print Service Plugin", "com.xerox.printservice", R.drawable.ic_xerox_print_service),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[5] = new PrinterBrand("Pantum", R.drawable.ic_brand_pantum, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Pantum Mobile Print & Scan", "com.pantum.mobileprint", R.drawable.ic_pantum_mobile_print_scan),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[6] = new PrinterBrand("Lexmark", R.drawable.ic_brand_lexmark, CollectionsKt.listOf(
                new PrintService("Lexmark Print Plugin", "com.lexmark.print.plugin", R.drawable.ic_lexmark_print_service)
        ));
        // Indices 7, 13 and 14 list the same first service package and icon, each followed by the
        // fallback plug-in.
        arr[7] = new PrinterBrand("Ricoh", R.drawable.ic_brand_ricoh, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", R.drawable.ic_ricoh_smart_device_connect),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[8] = new PrinterBrand("Kyocera", R.drawable.ic_brand_kyocera, CollectionsKt.listOf(
                new PrintService("KYOCERA Print Service Plugin", "com.kyocera.print.service.plugin", R.drawable.ic_kyocera_print_service)
        ));
        arr[9] = new PrinterBrand("Sharp", R.drawable.ic_brand_sharp, CollectionsKt.listOf(
                new PrintService("Sharp Print Service Plugin", "jp.co.sharp.printsystem.sharpprintserviceplugin", R.drawable.ic_sharp_print_service)
        ));
        arr[10] = new PrinterBrand("Samsung", R.drawable.ic_brand_samsung, CollectionsKt.listOf(
                new PrintService("Samsung Print Service Plugin", "com.sec.app.samsungprintservice", R.drawable.ic_samsung_print_service)
        ));
        // Holds only the fallback service, the same single-service list used by the catch-all
        // entry at index 24.
        arr[11] = new PrinterBrand("Konica", R.drawable.ic_brand_konica, CollectionsKt.listOf(
                new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
        ));
        // This package string extends the one at index 8 by one more dotted segment. The two
        // remain distinct ids.
        arr[12] = new PrinterBrand("TA Triumph - Adler", R.drawable.ic_brand_ta_triumph_adler, CollectionsKt.listOf(
                new PrintService("TA/UTAX Print Service Plugin", "com.kyocera.print.service.plugin.tautax", R.drawable.ic_ta_triumph_adler_print_service)
        ));
        arr[13] = new PrinterBrand("Savin", R.drawable.ic_brand_savin, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", R.drawable.ic_ricoh_smart_device_connect),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[14] = new PrinterBrand("Lanier", R.drawable.ic_brand_lanier, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RICOH Smart Device Connector", "com.ricoh.smartdeviceconnector", R.drawable.ic_ricoh_smart_device_connect),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[15] = new PrinterBrand("Toshiba", R.drawable.ic_brand_toshiba, CollectionsKt.listOf(
                new PrintService("e-BRIDGE Global Print Plugin", "jp.co.toshibatec.e_bridge_global_print_plugin", R.drawable.ic_toshiba_print_service)
        ));
        // Reuses the logo drawable and first service of index 4, but without the fallback service.
        arr[16] = new PrinterBrand("Xerox", R.drawable.ic_brand_xerox, CollectionsKt.listOf(
                new PrintService("Xerox Print Service Plugin", "com.xerox.printservice", R.drawable.ic_xerox_print_service)
        ));
        arr[17] = new PrinterBrand("OKI", R.drawable.ic_brand_oki, CollectionsKt.listOf(
                new PrintService("Print Plugin", "com.oki.okiprintplugin", R.drawable.ic_oki_print_service)
        ));
        arr[18] = new PrinterBrand("Olivetti", R.drawable.ic_brand_olivetti, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Olivetti Mobile Print", "com.kyocera.kyoprintolivetti", R.drawable.ic_olivetti_mobile_print),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[19] = new PrinterBrand("Muratec", R.drawable.ic_brand_muratec, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Muratec Mobile", "jp.co.muratec.mobileprint", R.drawable.ic_muratec_mobile),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[20] = new PrinterBrand("Fujifilm", R.drawable.ic_brand_fujifilm, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Print Utility V3", "com.fujifilm.fb.prt.PrintUtility", R.drawable.ic_fujifilm_print_utility),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[21] = new PrinterBrand("Star Micronics", R.drawable.ic_brand_star_micronics, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("Star Quick Setup Utility", "com.starmicronics.starquicksetuputility", R.drawable.ic_star_quick_setup_utility),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        arr[22] = new PrinterBrand("G & G", R.drawable.ic_brand_g_g, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("G&G Mobile Print", "com.gg.mobileapp", R.drawable.ic_g_g_mobile_print),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        // The only entry with three services, and the fallback plug-in is again placed last.
        arr[23] = new PrinterBrand("Riso", R.drawable.ic_brand_riso, CollectionsKt.listOf(
                new PrintService[]{
                        new PrintService("RISO PRINT-S", "jp.co.riso.smartprint", R.drawable.ic_riso_print_s),
                        new PrintService("RISO PRINT-D", "jp.co.riso.risoprintd", R.drawable.ic_riso_print_d),
                        new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
                }
        ));
        // The catch-all entry sits at the last index and offers only the shared fallback plug-in.
        arr[24] = new PrinterBrand("Others", R.drawable.ic_brand_others, CollectionsKt.listOf(
                new PrintService("Mopria Print Service", "org.mopria.printplugin", R.drawable.ic_mopria_print_service)
        ));
        // Wraps the array in order, so list position equals array index.
        return CollectionsKt.listOf(arr);
    }

    /**
     * Forces the lazy build on the first call. The unchecked cast holds because createBrands fills
     * the list only with PrinterBrand objects.
     */
    public final List<PrinterBrand> getBrands() {
        return (List<PrinterBrand>) brands.getValue();
    }
}
