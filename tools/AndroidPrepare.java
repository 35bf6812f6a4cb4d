/*
 * Prepares an Android app for a build and test run driven only by Maven, with aapt and Robolectric
 * instead of the Android tool chain. Arguments set the static fields once in main. Each later step
 * then fills shared tables that a following step reads, so the order in main matters.
 * loadFrameworkAttrs must run before any staging, because stripping and the styleable fixes check
 * fwAttrs. collectMacros must finish before stageRes expands macros. Staging records
 * removedStyleableAttrs and navNames, which are used only after aapt has written R.txt:
 * restoreFrameworkAttrs and writeR read them. Any failure throws IllegalStateException through
 * fail and stops the build.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of a Maven-only build (no Android SDK, no Gradle); run by exec-maven-plugin
 * in generate-sources as a single-file Java program:  java tools/AndroidPrepare.java KEY=VALUE...
 *
 *  1. unpacks every AAR that maven-dependency-plugin copied to target/aars/{main,test}/;
 *  2. merges each AAR's classes.jar (+ libs/*.jar) into target/classes (main AARs) or
 *     target/test-classes (test AARs), so kotlinc, javac and surefire see them;
 *  3. copies the app's and the main AARs' res/ to target/android/res/, filtered for Debian's aapt 10
 *     (API 29): drops -v30+ qualifier dirs, inlines and drops <macro>, rewrites <id name=> to
 *     <item type="id">, removes duplicate <attr> in a <declare-styleable>, strips android: attributes
 *     that API 29 does not know (lStar, ...), renames res/navigation to res/xml (aapt 10 has no
 *     navigation type);
 *  4. merges the AAR manifests' components and permissions into the app manifest;
 *  5. runs aapt: target/android/app.ap_ (resource package for Robolectric) and R.txt;
 *  6. writes R.java for the app and for every AAR package with its own R.txt (only the symbols that
 *     library's R.txt lists, with the app's final ids; styleables get back the framework attributes
 *     aapt 10 did not know, with their SDK ids from android-all) and compiles them into target/classes;
 *  7. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidPrepare {
    /**
     * base is the project folder and build its target folder. out is build/android, fwRes is the
     * framework package passed to aapt with -I, and androidAll is the jar whose android.R$attr
     * supplies runtime attribute ids.
     */
    static Path base, build, out, fwRes, androidAll;
    static String aapt = "aapt";
    static int maxApi = 29;
    static boolean mergeManifests = true;
    /**
     * These are set from the arguments through blankToNull, so an empty or unresolved "${...}"
     * value counts as not given. A missing namespace then falls back to the manifest's package,
     * and a missing applicationId falls back to that package.
     */
    static String namespaceArg, applicationId, minSdk, targetSdk, versionCode, versionName;
    static boolean buildConfig;
    /**
     * Counts each stripped android: attribute name, sorted by name; it is only reported in main's
     * log.
     */
    static final Map<String, Integer> strippedAttrs = new TreeMap<>();
    static final Set<String> fwAttrs = new HashSet<>();           // android attrs aapt 10 knows
    static final Map<String, Integer> sdkAttrIds = new HashMap<>(); // android attrs of the runtime SDK
    /**
     * Macro name to its trimmed text, gathered from every AAR; a later definition of the same name
     * replaces an earlier one.
     */
    static final Map<String, String> macros = new LinkedHashMap<>();
    /** styleable -> framework attrs removed for aapt, to be put back into R. */
    static final Map<String, Set<String>> removedStyleableAttrs = new TreeMap<>();
    /**
     * File names, without .xml, of the app's own navigation resources that were moved to xml;
     * writeR turns them into R.navigation aliases.
     */
    static final Set<String> navNames = new TreeSet<>();
    /**
     * Start time, so that log can print the seconds elapsed.
     */
    static long t0 = System.currentTimeMillis();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=' only, so a value may itself contain '='.
        for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
        base = Paths.get(a.getOrDefault("basedir", ".")).toAbsolutePath();
        build = Paths.get(a.getOrDefault("builddir", base.resolve("target").toString())).toAbsolutePath();
        out = build.resolve("android");
        fwRes = Paths.get(a.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"));
        // androidAll has no default and must be given.
        androidAll = Paths.get(a.get("androidAll"));
        aapt = a.getOrDefault("aapt", "aapt");
        maxApi = Integer.parseInt(a.getOrDefault("maxApi", "29"));
        mergeManifests = Boolean.parseBoolean(a.getOrDefault("mergeManifests", "true"));
        namespaceArg = blankToNull(a.get("namespace"));          // AGP 8 apps have no package= in the manifest
        applicationId = blankToNull(a.get("applicationId"));
        minSdk = blankToNull(a.get("minSdk"));
        targetSdk = blankToNull(a.get("targetSdk"));
        versionCode = a.getOrDefault("versionCode", "1");
        versionName = a.getOrDefault("versionName", "1.0");
        buildConfig = Boolean.parseBoolean(a.getOrDefault("buildConfig", "false"));
        Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
        Path assets = base.resolve(a.getOrDefault("assets", "src/main/assets"));

        // Sources are staged before anything else; README.md must exist under basedir, since
        // readAllLines fails on a missing file.
        stageSources(base.resolve("src/main/java"), base.resolve("README.md"), build.resolve("app-src"));
        if (!Files.exists(fwRes)) fail(fwRes + " is missing: apt-get install -y aapt android-framework-res");
        // Clearing out first keeps staged resources and unpacked AARs from an earlier run out of
        // the -S folders handed to aapt.
        deleteTree(out);
        Files.createDirectories(out);

        List<Path> mainAars = unpackAll(build.resolve("aars/main"), out.resolve("aar/main"));
        List<Path> testAars = unpackAll(build.resolve("aars/test"), out.resolve("aar/test"));
        mergeClasses(mainAars, build.resolve("classes"));
        mergeClasses(testAars, build.resolve("test-classes"));
        log("unpacked %d main + %d test AARs", mainAars.size(), testAars.size());

        // Must run before stageRes, because stripUnknownAndroidAttrs and fixValues decide by
        // fwAttrs what to keep.
        loadFrameworkAttrs();
        // macros first: a macro may be used in any library
        for (Path aar : mainAars) collectMacros(aar.resolve("res"));
        for (Path aar : testAars) collectMacros(aar.resolve("res"));

        List<Path> resDirs = new ArrayList<>();
        // The app's folder is named 0-app and comes first in resDirs, so it is the first -S. aapt
        // gives the leftmost -S precedence, so the app's resources win over a library's.
        Path stagedApp = out.resolve("res/0-app");
        stageRes(appRes, stagedApp, true);
        resDirs.add(stagedApp);
        List<Path> allAars = new ArrayList<>(mainAars);
        allAars.addAll(testAars);        // as AGP does for unit tests: test libraries' res and manifests too
        // Libraries are numbered from 1 in sorted AAR order. The number keeps folder names unique
        // and the -S order stable.
        int n = 1;
        for (Path aar : allAars) {
            // An AAR without res gets no folder and uses no number.
            if (!Files.isDirectory(aar.resolve("res"))) continue;
            Path dst = out.resolve("res/" + (n++) + "-" + aar.getFileName());
            stageRes(aar.resolve("res"), dst, false);
            resDirs.add(dst);
        }
        log("staged %d res dirs (%d macros inlined, styleables fixed: %s, android: attributes unknown to API %d stripped: %s)",
                resDirs.size(), macros.size(), removedStyleableAttrs, maxApi, strippedAttrs);

        // A namespace argument wins over the manifest's package attribute.
        String pkg = namespaceArg != null ? namespaceArg : readPackage(manifest);
        if (pkg == null || pkg.isEmpty()) fail("no package= in " + manifest + " and no namespace= argument");
        Path merged = out.resolve("AndroidManifest.xml");
        mergeManifest(manifest, allAars, merged, pkg);

        Path apk = out.resolve("app.ap_");
        Files.createDirectories(out.resolve("aapt-r"));     // aapt writes R.txt only together with R.java
        // --auto-add-overlay lets a later -S folder add resources that the earlier ones lack.
        // --output-text-symbols writes R.txt into out, which Symbols.read takes next.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", merged.toString(), "-I", fwRes.toString(), "-F", apk.toString(),
                "--output-text-symbols", out.toString(), "-J", out.resolve("aapt-r").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // Assets are optional and are passed only when the folder exists.
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        run(cmd);
        log("aapt: %s (%d KB)", apk, Files.size(apk) / 1024);

        Symbols syms = Symbols.read(out.resolve("R.txt"));
        // Must come before any writeR, so every generated R, the app's and each library's, carries
        // the styleables with their framework attributes restored.
        syms.restoreFrameworkAttrs();
        List<Path> rMain = new ArrayList<>();
        // The app's R gets every symbol (only is null), plus the navigation aliases.
        rMain.add(syms.writeR(out.resolve("r-src/main"), pkg, null, true));
        if (buildConfig) rMain.add(writeBuildConfig(out.resolve("r-src/main"), pkg));
        // packages of the app's own source tree that read the app's resources through their own R (the SDK)
        for (String extra : a.getOrDefault("extraPackages", "").split(","))
            if (!extra.isBlank()) rMain.add(syms.writeR(out.resolve("r-src/main"), extra.trim(), null, true));
        // one R per library package, holding the symbols its R.txt lists (AARs sharing a package: the union)
        Map<String, Map<String, Set<String>>> mainPk = libSymbols(mainAars), testPk = libSymbols(testAars);
        // A library sharing the app's package is dropped, because the app's R already holds all
        // symbols and writeR would write the same R.java again. Test packages that also have a
        // main R are dropped too, which leaves one R class per package on the test classpath.
        mainPk.remove(pkg);
        for (String k : mainPk.keySet()) testPk.remove(k);
        testPk.remove(pkg);
        for (Map.Entry<String, Map<String, Set<String>>> e : mainPk.entrySet()) rMain.add(syms.writeR(out.resolve("r-src/main"), e.getKey(), e.getValue(), false));
        List<Path> rTest = new ArrayList<>();
        for (Map.Entry<String, Map<String, Set<String>>> e : testPk.entrySet()) rTest.add(syms.writeR(out.resolve("r-src/test"), e.getKey(), e.getValue(), false));
        // Main always holds at least the app's R; test R classes are compiled only when a
        // test-only package remains.
        compile(rMain, build.resolve("classes"));
        if (!rTest.isEmpty()) compile(rTest, build.resolve("test-classes"));
        // rMain also counts BuildConfig when it was written, so one is taken off for the log.
        log("R classes: %d main + %d test packages%s", rMain.size() - (buildConfig ? 1 : 0), rTest.size(), buildConfig ? " + BuildConfig" : "");

        // Robolectric looks up com/android/tools/test_config.properties on the test classpath to
        // find the merged manifest, the resource package and the R package.
        Path props = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(props.getParent());
        Files.writeString(props, "android_merged_manifest=" + merged + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=" + pkg + "\n");
        log("wrote %s", props);
    }

    // ---------------------------------------------------------------- sources

    /**
     * Copies src/main/java to target/app-src, less the files (or folders, ending in /) that the README lists
     * in the fenced block of its section "Files left out of the build".
     */
    static void stageSources(Path src, Path listFile, Path dst) throws IOException {
        // These are the README entries to leave out; this local list hides the static out within
        // this method.
        List<String> out = new ArrayList<>();
        boolean section = false, block = false;
        for (String l : Files.readAllLines(listFile)) {
            // Every "## " heading resets section, so only lines in fenced blocks under the heading
            // that matches exactly count. Each fence line toggles block.
            if (l.startsWith("## ")) section = l.equals("## Files left out of the build");
            else if (section && l.startsWith("```")) block = !block;
            else if (block) {
                // A trailing " # note" is cut, and whole comment lines are skipped. For example,
                // "com/x/Foo.java   # old" becomes "com/x/Foo.java".
                l = l.replaceAll("\\s+#.*$", "").trim();
                if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
            }
        }
        deleteTree(dst);
        int[] n = {0, 0};
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become slashes, so README entries match on Windows paths too.
                String rel = src.relativize(p).toString().replace('\\', '/');
                // An entry ending in "/" removes every file under that folder by prefix, and any
                // other entry must match exactly. "a/b/" leaves out a/b/C.java but not
                // a/bc/D.java.
                if (out.stream().anyMatch(o -> o.endsWith("/") ? rel.startsWith(o) : rel.equals(o))) { n[1]++; continue; }
                Path t = dst.resolve(rel);
                Files.createDirectories(t.getParent());
                // No replace option is needed, because dst was deleted at the start.
                Files.copy(p, t);
                n[0]++;
            }
        }
        log("sources: %d files staged to %s, %d left out by %s", n[0], dst, n[1], listFile.getFileName());
    }

    // ---------------------------------------------------------------- AARs and classes

    static List<Path> unpackAll(Path from, Path to) throws IOException {
        List<Path> res = new ArrayList<>();
        if (!Files.isDirectory(from)) return res;
        List<Path> aars;
        // Sorting makes the AAR order stable from run to run, and with it the res folder numbers
        // and which jar's copy of a class is written last.
        try (Stream<Path> s = Files.list(from)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dst = to.resolve(name);
            // Only these entries are extracted; anything else in the AAR is left in the archive.
            unzip(aar, dst, e -> e.equals("classes.jar") || e.equals("AndroidManifest.xml") || e.equals("R.txt")
                    || e.startsWith("res/") || (e.startsWith("libs/") && e.endsWith(".jar")));
            res.add(dst);
        }
        return res;
    }

    static void mergeClasses(List<Path> aars, Path classesDir) throws IOException {
        // Service files are gathered across every jar of every AAR, so they can be joined instead
        // of overwritten.
        Map<String, StringBuilder> services = new TreeMap<>();
        for (Path aar : aars) {
            List<Path> jars = new ArrayList<>();
            // classes.jar comes first, then libs jars in sorted order. A later jar's file of the
            // same name overwrites an earlier one in classesDir.
            if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
            if (Files.isDirectory(aar.resolve("libs")))
                try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path jar : jars) {
                try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                        String n = e.getName();
                        // The jar manifest, module-info classes and multi-release version folders
                        // are not copied.
                        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                                || n.startsWith("META-INF/versions/")) continue;
                        byte[] b = zin.readAllBytes();
                        // Provider lists are concatenated with a newline after each jar's text, so
                        // the providers of every jar stay listed.
                        if (n.startsWith("META-INF/services/")) { services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(b, StandardCharsets.UTF_8)).append('\n'); continue; }
                        Path p = classesDir.resolve(n);
                        Files.createDirectories(p.getParent());
                        Files.write(p, b);
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> e : services.entrySet()) {
            Path p = classesDir.resolve(e.getKey());
            Files.createDirectories(p.getParent());
            // The collected text is appended after any service file already present in classesDir.
            String old = Files.exists(p) ? Files.readString(p) + "\n" : "";
            Files.writeString(p, old + e.getValue());
        }
    }

    // ---------------------------------------------------------------- framework attributes

    static void loadFrameworkAttrs() throws Exception {
        // what aapt 10 can resolve: the public attrs of Debian's framework-res.apk (API 29)
        Process p = new ProcessBuilder(aapt, "dump", "resources", fwRes.toString()).redirectErrorStream(true).start();
        // Matched with find, so only lines that declare an android:attr spec with this flags
        // prefix count.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+): flags=0x4");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) fwAttrs.add(m.group(1)); }
        }
        // Fails when aapt exits non-zero or yields no attributes, so an empty fwAttrs never
        // reaches the stripping, which would otherwise drop every android: attribute.
        if (p.waitFor() != 0 || fwAttrs.isEmpty()) fail("aapt dump resources " + fwRes + " failed");
        // what the runtime knows: android.R$attr of android-all (SDK 35)
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            // Every public field of android.R$attr gives an attribute name and its id;
            // restoreFrameworkAttrs reads these ids.
            for (java.lang.reflect.Field f : c.getFields()) sdkAttrIds.put(f.getName(), f.getInt(null));
        }
    }

    static boolean knownAndroidAttr(String name) { return fwAttrs.contains(name); }

    // ---------------------------------------------------------------- resources

    static final Pattern QUAL_V = Pattern.compile("-v(\\d+)(?=$|-)");
    /**
     * Macro names may contain dots; the reference is replaced by the macro's text.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * The leading whitespace is part of the match, so a removed attribute leaves no gap. Only
     * double-quoted values match; for example, ' android:lStar="0.5"' is removed whole.
     */
    static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    static void collectMacros(Path res) throws Exception {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files placed directly in a values or values-qualified folder are read.
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                // The text check avoids parsing values files that declare no macro.
                if (!t.contains("<macro")) continue;
                Document d = parse(f);
                NodeList l = d.getDocumentElement().getElementsByTagName("macro");
                for (int i = 0; i < l.getLength(); i++) {
                    Element e = (Element) l.item(i);
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    static String expandMacros(String t) {
        // Up to ten rounds, so a macro whose text uses another macro is expanded up to ten levels
        // deep. A cycle stops after the tenth round with @macro references left in the text.
        for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
            Matcher m = MACRO_REF.matcher(t);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                String v = macros.get(m.group(1));
                // An unknown macro aborts the build rather than leaving a reference aapt cannot
                // resolve.
                if (v == null) fail("unknown macro @macro/" + m.group(1));
                // quoteReplacement keeps a '$' or '\' in macro text from being read as a group
                // reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            t = sb.toString();
        }
        return t;
    }

    static void stageRes(Path src, Path dst, boolean app) throws Exception {
        // A missing source folder still yields an empty dst, so the -S argument names a real
        // folder.
        if (!Files.isDirectory(src)) { Files.createDirectories(dst); return; }
        List<Path> dirs;
        try (Stream<Path> s = Files.list(src)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dn = dir.getFileName().toString();
            Matcher v = QUAL_V.matcher(dn);
            // The version qualifier is compared with maxApi. For example, with maxApi 29,
            // values-v31 is skipped while drawable-v24 is kept.
            if (v.find() && Integer.parseInt(v.group(1)) > maxApi) continue;      // aapt 10 cannot build those
            String outName = dn;
            // navigation becomes xml and navigation-land becomes xml-land; qualifiers are kept.
            if (dn.equals("navigation") || dn.startsWith("navigation-")) outName = "xml" + dn.substring("navigation".length());
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                Path o = dst.resolve(outName).resolve(f.getFileName());
                Files.createDirectories(o.getParent());
                String fn = f.getFileName().toString();
                // Only the app's navigation files are recorded, so R.navigation aliases exist only
                // in the app's R.
                if (!outName.equals(dn) && app && dn.startsWith("navigation")) navNames.add(fn.replaceAll("\\.xml$", ""));
                // Images, fonts and other non-XML files are copied unchanged.
                if (!fn.endsWith(".xml")) { Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING); continue; }
                String t = Files.readString(f, StandardCharsets.UTF_8);
                // @navigation/ references are rewritten in every XML file, because the folder they
                // pointed to is now xml.
                String t2 = expandMacros(t).replace("@navigation/", "@xml/");
                // Values files are fixed element by element; layouts, drawables and other files
                // are stripped as text.
                if (dn.startsWith("values")) t2 = fixValues(t2, f);
                else {
                    // Turning @id into @+id makes aapt declare an id wherever it is first used.
                    t2 = stripUnknownAndroidAttrs(t2).replace("\"@id/", "\"@+id/");   // aapt 10: no forward @id refs
                    // The resource type is the folder name without qualifiers, for example
                    // "drawable" from "drawable-v24". Extracted files are referenced by this type.
                    if (t2.contains(AAPT_NS)) t2 = extractInlineResources(t2, o, outName.replaceAll("-.*", ""));
                }
                Files.writeString(o, t2, StandardCharsets.UTF_8);
            }
        }
    }

    static final String AAPT_NS = "http://schemas.android.com/aapt";

    /** aapt2's inline <aapt:attr name="android:fillColor"><gradient/></aapt:attr>: aapt 10 cannot, so write the
     *  child as its own resource file next to the file (same type and qualifiers) and reference it. */
    static String extractInlineResources(String t, Path file, String type) throws Exception {
        Document d = parseString(t, file);
        Element root = d.getDocumentElement();
        // Extracted files are named after this file: ic.xml gives ic__aapt_0.xml, ic__aapt_1.xml
        // and so on.
        String base = file.getFileName().toString().replaceAll("\\.xml$", "");
        int count = 0;
        // Each pass takes the first aapt:attr still in the live document, in document order, so an
        // outer one is handled before those nested in it. Removing it also removes its nested
        // ones, which the recursion below handles.
        while (true) {
            NodeList l = d.getElementsByTagNameNS(AAPT_NS, "attr");
            if (l.getLength() == 0) break;
            Element inl = (Element) l.item(0);
            Element parent = (Element) inl.getParentNode();
            // An aapt:attr must have an element child; without one, get(0) throws.
            Element child = children(inl).get(0);
            String name = base + "__aapt_" + (count++);
            Document nd = db().newDocument();
            Element nroot = (Element) nd.importNode(child, true);
            nd.appendChild(nroot);
            NamedNodeMap rootAttrs = root.getAttributes();      // carry the namespace declarations over
            for (int i = 0; i < rootAttrs.getLength(); i++) {
                Attr at = (Attr) rootAttrs.item(i);
                // The aapt namespace itself is not carried over, and a declaration the child
                // already has is kept as is.
                if (at.getName().startsWith("xmlns:") && !at.getValue().equals(AAPT_NS) && !nroot.hasAttribute(at.getName()))
                    nroot.setAttributeNS("http://www.w3.org/2000/xmlns/", at.getName(), at.getValue());
            }
            Path nf = file.resolveSibling(name + ".xml");
            String nt = serialize(nd);
            // Nested inline resources are extracted in turn, named after the new file, for example
            // ic__aapt_0__aapt_0.
            if (nt.contains(AAPT_NS)) nt = extractInlineResources(nt, nf, type);
            Files.writeString(nf, nt, StandardCharsets.UTF_8);
            String qn = inl.getAttribute("name");
            // The attribute is set in the namespace its prefix resolves to. For example,
            // name="android:fillColor" gives the android attribute
            // fillColor="@drawable/ic__aapt_0"; a name without a prefix gets no namespace.
            String prefix = qn.contains(":") ? qn.substring(0, qn.indexOf(':')) : null;
            String ns = prefix == null ? null : parent.lookupNamespaceURI(prefix);
            parent.setAttributeNS(ns, qn, "@" + type + "/" + name);
            parent.removeChild(inl);
        }
        // Drops the aapt namespace declaration from the root element, now that no aapt:attr
        // remains.
        for (Element e : List.of(root)) if (e.hasAttribute("xmlns:aapt")) e.removeAttribute("xmlns:aapt");
        return serialize(d);
    }

    /**
     * Works on raw text, so it reaches android: attributes on any element, including the merged
     * manifest.
     */
    static String stripUnknownAndroidAttrs(String t) {
        Matcher m = ANDROID_XML_ATTR.matcher(t);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            boolean keep = knownAndroidAttr(m.group(1));
            if (!keep) strippedAttrs.merge(m.group(1), 1, Integer::sum);
            // Kept attributes are written back verbatim; unknown ones are replaced by nothing.
            m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixValues(String t, Path f) throws Exception {
        // A cheap text test: a file with none of these markers is returned as read, without a
        // parse and reserialize that could change its layout.
        boolean suspicious = t.contains("<macro") || t.contains("<id ") || t.contains("declare-styleable")
                || t.contains("android:") || t.contains("<staging-public-group") || t.contains("<overlayable") || t.contains("%</dimen>");
        if (!suspicious) return t;
        Document d = parseString(t, f);
        Element root = d.getDocumentElement();
        boolean changed = false;
        // children returns a snapshot list, so removing or replacing elements of root during the
        // loop is safe.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            switch (tag) {
                // These elements are dropped entirely.
                case "macro": case "staging-public-group": case "staging-public-group-final": case "overlayable":
                    root.removeChild(e); changed = true; break;
                // <id name="x"/> becomes <item type="id" name="x"/>, with the text kept.
                case "id": {
                    Element item = d.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    item.setTextContent(e.getTextContent());
                    root.replaceChild(item, e); changed = true; break;
                }
                case "dimen": {                    // aapt2 accepts <dimen>30%</dimen>; aapt 10 wants an explicit fraction item
                    // Only percentage values change. <dimen name="w">30%</dimen> becomes <item
                    // type="dimen" format="fraction" name="w">30%</item>.
                    if (!e.getTextContent().trim().endsWith("%")) break;
                    Element item = d.createElement("item");
                    item.setAttribute("type", "dimen");
                    item.setAttribute("format", "fraction");
                    item.setAttribute("name", e.getAttribute("name"));
                    item.setTextContent(e.getTextContent());
                    root.replaceChild(item, e); changed = true; break;
                }
                case "declare-styleable": {
                    // Names are tracked per styleable, so a second <attr> with the same name in
                    // that styleable is removed.
                    Set<String> seen = new HashSet<>();
                    for (Element at : children(e)) {
                        if (!at.getTagName().equals("attr")) continue;
                        String an = at.getAttribute("name");
                        // substring(8) drops the "android:" prefix to get the bare attribute name.
                        boolean unknown = an.startsWith("android:") && !knownAndroidAttr(an.substring(8));
                        if (!seen.add(an) || unknown) {
                            e.removeChild(at); changed = true;
                            // Recorded under the styleable's name, so restoreFrameworkAttrs can
                            // add the attribute back to R with its SDK id.
                            if (unknown) removedStyleableAttrs.computeIfAbsent(e.getAttribute("name"), k -> new TreeSet<>()).add(an.substring(8));
                        } else if (an.startsWith("android:") && (at.hasAttribute("format") || !children(at).isEmpty())) {
                            // The attribute then stays as a plain reference to the framework's
                            // definition.
                            at.removeAttribute("format");          // a framework attr cannot be redefined
                            for (Element k : children(at)) at.removeChild(k);
                            changed = true;
                        }
                    }
                    break;
                }
                case "style": {
                    for (Element it : children(e)) {
                        String in = it.getAttribute("name");
                        // A style item that sets an attribute unknown to aapt's framework is
                        // removed.
                        if (in.startsWith("android:") && !knownAndroidAttr(in.substring(8))) { e.removeChild(it); changed = true; }
                    }
                    break;
                }
                default:
            }
        }
        return changed ? serialize(d) : t;
    }

    // ---------------------------------------------------------------- manifest

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    static String readPackage(Path manifest) throws Exception {
        // DOM's getAttribute gives "" when there is no package attribute; main rejects that
        // together with null.
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    static void mergeManifest(Path appManifest, List<Path> aars, Path outFile, String pkg) throws Exception {
        // The placeholder is replaced as text before parsing: by applicationId in the app's
        // manifest, but by pkg in library manifests.
        String appText = Files.readString(appManifest).replace("${applicationId}", applicationId != null ? applicationId : pkg);
        Document app = parseString(appText, appManifest);
        Element root = app.getDocumentElement();
        if (!root.hasAttribute("package")) root.setAttribute("package", pkg);
        if (!root.hasAttributeNS(ANDROID_NS, "versionCode")) root.setAttributeNS(ANDROID_NS, "android:versionCode", versionCode);
        if (!root.hasAttributeNS(ANDROID_NS, "versionName")) root.setAttributeNS(ANDROID_NS, "android:versionName", versionName);
        // A uses-sdk element is added only when the manifest has none and at least one version is
        // given. It goes in as the first child.
        if (children(root).stream().noneMatch(e -> e.getTagName().equals("uses-sdk")) && (minSdk != null || targetSdk != null)) {
            Element sdk = app.createElement("uses-sdk");       // AGP puts these from build.gradle; Robolectric reads targetSdk
            if (minSdk != null) sdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", minSdk);
            if (targetSdk != null) sdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", targetSdk);
            root.insertBefore(sdk, root.getFirstChild());
        }
        Element application = children(root).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElse(null);
        // With mergeManifests false, only the attributes and uses-sdk above change.
        if (mergeManifests && application != null) {
            Map<String, Element> byName = new LinkedHashMap<>();
            // Components are keyed by tag and android:name, for example "activity|com.x.Main". The
            // app's own components are entered first, so a library never replaces them and can
            // only add children.
            for (Element e : children(application)) byName.put(e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name"), e);
            Set<String> perms = new HashSet<>();
            // The set starts from the app's permissions, so each permission is added at most once,
            // placed before <application>.
            for (Element e : children(root)) if (e.getTagName().equals("uses-permission")) perms.add(e.getAttributeNS(ANDROID_NS, "name"));
            for (Path aar : aars) {
                Path m = aar.resolve("AndroidManifest.xml");
                if (!Files.exists(m)) continue;
                Document lib = parseString(Files.readString(m).replace("${applicationId}", pkg), m);
                for (Element e : children(lib.getDocumentElement())) {
                    if (e.getTagName().equals("uses-permission") && perms.add(e.getAttributeNS(ANDROID_NS, "name"))) {
                        root.insertBefore(app.importNode(e, true), application);
                    }
                    if (!e.getTagName().equals("application")) continue;
                    for (Element c : children(e)) {
                        // A library entry marked tools:node="remove" is not imported.
                        if ("remove".equals(c.getAttributeNS("http://schemas.android.com/tools", "node"))) continue;
                        String key = c.getTagName() + "|" + c.getAttributeNS(ANDROID_NS, "name");
                        Element have = byName.get(key);
                        if (have == null) {
                            Element imp = (Element) app.importNode(c, true);
                            application.appendChild(imp);
                            byName.put(key, imp);
                        } else {               // same component from two libraries: merge its children
                            // Children of an existing component are matched by tag and
                            // android:name. A library's meta-data with a new name is added, while
                            // one whose key the component already has is skipped.
                            Set<String> kids = children(have).stream().map(k -> k.getTagName() + "|" + k.getAttributeNS(ANDROID_NS, "name")).collect(Collectors.toSet());
                            for (Element k : children(c))
                                if (kids.add(k.getTagName() + "|" + k.getAttributeNS(ANDROID_NS, "name"))) have.appendChild(app.importNode(k, true));
                        }
                    }
                }
            }
        }
        String text = serialize(app);
        // The merged text is also stripped, so the manifest carries no android: attribute aapt 10
        // lacks.
        Files.writeString(outFile, stripUnknownAndroidAttrs(text));
    }

    // ---------------------------------------------------------------- R classes

    static class Symbols {
        /** type -> name -> value ("0x7f..." or "{ ... }" or index) ; keeps the R.txt line type (int / int[]) */
        final Map<String, Map<String, String[]>> byType = new TreeMap<>();

        static Symbols read(Path rtxt) throws IOException {
            Symbols s = new Symbols();
            for (String l : Files.readAllLines(rtxt)) {
                if (l.isBlank()) continue;
                // The split is limited to four parts so a styleable array keeps its spaces. "int
                // attr foo 0x7f010000" gives type attr, name foo and the entry {int, 0x7f010000}.
                String[] p = l.split(" ", 4);   // int|int[] type name value
                s.byType.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], new String[]{p[0], p[3]});
            }
            return s;
        }

        /**
         * Only names by type are kept; libSymbols uses them to choose what a library's R holds.
         */
        static Map<String, Set<String>> names(Path rtxt) throws IOException {
            Map<String, Set<String>> m = new HashMap<>();
            for (String l : Files.readAllLines(rtxt)) {
                if (l.isBlank()) continue;
                String[] p = l.split(" ", 4);
                m.computeIfAbsent(p[1], k -> new HashSet<>()).add(p[2]);
            }
            return m;
        }

        /** Put back into each styleable the framework attrs that were removed for aapt 10 (ids from the SDK). */
        void restoreFrameworkAttrs() {
            // When R.txt has no styleable type, every lookup below finds nothing and no styleable
            // changes.
            Map<String, String[]> st = byType.getOrDefault("styleable", new TreeMap<>());
            for (Map.Entry<String, Set<String>> e : removedStyleableAttrs.entrySet()) {
                String sty = e.getKey();
                String[] arr = st.get(sty);
                if (arr == null) continue;
                // The styleable's current id array; its Foo_bar entries hold indexes into it.
                List<Long> ids = parseArray(arr[1]);
                Map<String, Long> attrId = new TreeMap<>();
                for (Map.Entry<String, String[]> f : st.entrySet())
                    if (f.getKey().startsWith(sty + "_") && f.getValue()[0].equals("int")) {
                        String an = f.getKey().substring(sty.length() + 1);
                        int idx = Integer.parseInt(f.getValue()[1].trim());
                        // Rebuilds attribute to id from the index fields. For example, Foo_bar
                        // with index 2 takes ids[2]. Fields that belong to a longer styleable such
                        // as Foo_x are left out by isChildOf.
                        if (idx < ids.size() && isChildOf(st, sty, an)) attrId.put(an, ids.get(idx));
                    }
                for (String fa : e.getValue()) {
                    Integer id = sdkAttrIds.get(fa);
                    if (id == null) { System.err.println("[android-prepare] WARN: android:" + fa + " unknown to the runtime SDK too"); continue; }
                    // The restored attribute is named android_ plus its name, so a field such as
                    // Foo_android_lStar follows.
                    attrId.put("android_" + fa, (long) id);
                }
                List<Map.Entry<String, Long>> sorted = new ArrayList<>(attrId.entrySet());
                // Entries are sorted by id, so framework ids (0x01...) come before app ids
                // (0x7f...). Restored attributes therefore take the low indexes, and every other
                // index shifts.
                sorted.sort(Map.Entry.comparingByValue());
                st.put(sty, new String[]{"int[]", "{ " + sorted.stream().map(x -> String.format("0x%08x", x.getValue())).collect(Collectors.joining(", ")) + " }"});
                // Index fields are rewritten to match the new order, replacing the old ones.
                for (int i = 0; i < sorted.size(); i++) st.put(sty + "_" + sorted.get(i).getKey(), new String[]{"int", Integer.toString(i)});
            }
        }

        /** Foo_bar_baz could be styleable Foo attr bar_baz, or styleable Foo_bar attr baz: pick the longest styleable. */
        static boolean isChildOf(Map<String, String[]> st, String sty, String attr) {
            String full = sty + "_" + attr;
            for (Map.Entry<String, String[]> e : st.entrySet())
                if (e.getValue()[0].equals("int[]") && e.getKey().length() > sty.length() && full.startsWith(e.getKey() + "_")) return false;
            return true;
        }

        static List<Long> parseArray(String v) {
            // The braces are stripped, so "{ }" gives an empty list. Long.decode reads the 0x
            // prefix.
            String in = v.trim().replaceAll("^\\{|\\}$", "").trim();
            List<Long> ids = new ArrayList<>();
            if (!in.isEmpty()) for (String x : in.split(",")) ids.add(Long.decode(x.trim()));
            return ids;
        }

        Path writeR(Path srcRoot, String pkg, Map<String, Set<String>> only, boolean app) throws IOException {
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrepare.java from aapt's R.txt. */\npackage ")
                    .append(pkg).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String[]>> t : byType.entrySet()) {
                // With a filter, a type the library's R.txt lacks is skipped entirely. Only the
                // app's R, whose filter is null, gets every type.
                Set<String> want = only == null ? null : only.get(t.getKey());
                if (only != null && want == null) continue;
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, String[]> f : t.getValue().entrySet()) {
                    // A library's R gets only the names its own R.txt lists, but with the values
                    // from the app's R.txt. A name the app's R.txt lacks does not appear at all.
                    if (want != null && !want.contains(f.getKey())) continue;
                    String[] v = f.getValue();
                    if (v[0].equals("int[]"))
                        body.append("    public static final int[] ").append(f.getKey()).append(" = ").append(v[1].trim()).append(";\n");
                    else
                        body.append("    public static final int ").append(f.getKey()).append(" = ").append(v[1].trim()).append(";\n");
                }
                // Types left with no field get no nested class.
                if (body.length() == 0) continue;
                sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n").append(body).append("  }\n");
            }
            if (app && !navNames.isEmpty()) {   // res/navigation was compiled as res/xml: keep R.navigation.* working
                sb.append("  public static final class navigation {\n    private navigation() {}\n");
                // Each alias refers to R.xml of the same name, so both hold one value.
                for (String n : navNames) sb.append("    public static final int ").append(n).append(" = R.xml.").append(n).append(";\n");
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path f = srcRoot.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.toString());
            return f;
        }
    }

    static void compile(List<Path> files, Path outDir) throws IOException {
        JavaCompiler jc = ToolProvider.getSystemJavaCompiler();
        // No classpath is given; the generated sources refer only to their own R and to constants.
        List<String> opts = List.of("-d", outDir.toString(), "-nowarn", "-encoding", "UTF-8", "-implicit:none", "-proc:none");
        StringWriter w = new StringWriter();
        try (StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
            boolean ok = jc.getTask(w, fm, null, opts, null, fm.getJavaFileObjectsFromPaths(files)).call();
            // The compiler's diagnostics, collected in w, go into the failure message.
            if (!ok) fail("compiling R classes failed:\n" + w);
        }
    }

    static Map<String, Map<String, Set<String>>> libSymbols(List<Path> aars) throws Exception {
        Map<String, Map<String, Set<String>>> m = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt");
            // An AAR is skipped if it has no R.txt, has an empty one or has no manifest to name
            // its package.
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(aar.resolve("AndroidManifest.xml"))) continue;
            Map<String, Set<String>> into = m.computeIfAbsent(readPackage(aar.resolve("AndroidManifest.xml")), k -> new HashMap<>());
            // AARs with the same package are merged into one set per type.
            Symbols.names(rtxt).forEach((t, names) -> into.computeIfAbsent(t, k -> new HashSet<>()).addAll(names));
        }
        return m;
    }

    static Path writeBuildConfig(Path srcRoot, String pkg) throws IOException {
        Path f = srcRoot.resolve(pkg.replace('.', '/')).resolve("BuildConfig.java");
        Files.createDirectories(f.getParent());
        // versionCode goes in as an int literal, so it must be numeric; versionName is placed in
        // quotes as given.
        Files.writeString(f, "/* Generated by tools/AndroidPrepare.java */\npackage " + pkg + ";\n\npublic final class BuildConfig {\n"
                + "  public static final boolean DEBUG = true;\n"
                + "  public static final String APPLICATION_ID = \"" + (applicationId != null ? applicationId : pkg) + "\";\n"
                + "  public static final String BUILD_TYPE = \"debug\";\n"
                + "  public static final int VERSION_CODE = " + versionCode + ";\n"
                + "  public static final String VERSION_NAME = \"" + versionName + "\";\n}\n");
        return f;
    }

    /**
     * An unresolved Maven property arrives literally; "${app.namespace}", for example, counts as
     * not given.
     */
    static String blankToNull(String s) { return s == null || s.isBlank() || s.startsWith("${") ? null : s.trim(); }

    // ---------------------------------------------------------------- helpers

    static void unzip(Path zip, Path dst, java.util.function.Predicate<String> want) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory() || !want.test(e.getName())) continue;
                Path p = dst.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dst, such as "../x", is skipped.
                if (!p.startsWith(dst.normalize())) continue;
                Files.createDirectories(p.getParent());
                Files.copy(zin, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static DocumentBuilder db() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed by getElementsByTagNameNS, hasAttributeNS and
        // getAttributeNS in the manifest and inline-resource code.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder();
    }

    static Document parse(Path p) throws Exception { return db().parse(p.toFile()); }

    static Document parseString(String s, Path origin) throws Exception {
        // A parse error is rethrown as an IOException that names the source file.
        try { return db().parse(new org.xml.sax.InputSource(new StringReader(s))); }
        catch (Exception e) { throw new IOException("cannot parse " + origin + ": " + e.getMessage(), e); }
    }

    static String serialize(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    /**
     * Only element nodes are collected, into a new list, so callers may remove children while
     * iterating.
     */
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
        return l;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so a full output pipe cannot block the
        // process.
        String o = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The message names the first two words of the command, for example "aapt package failed",
        // followed by its output.
        if (p.waitFor() != 0) fail(String.join(" ", cmd.subList(0, 2)) + " failed:\n" + o);
        if (!o.isBlank()) System.out.println("[android-prepare] aapt says:\n" + o.trim());
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // The paths are in reverse order, so files are deleted before the folders that hold them.
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }

    static void log(String fmt, Object... args) {
        // Elapsed seconds are prepended as the first argument, to fill the %5.1f before the
        // caller's format.
        System.out.printf("[android-prepare] %5.1fs " + fmt + "%n", Stream.concat(Stream.of((System.currentTimeMillis() - t0) / 1000.0), Arrays.stream(args)).toArray());
    }

    /**
     * Throws an unchecked exception, so callers such as expandMacros need no throws clause, and
     * code after a failing check never runs.
     */
    static void fail(String msg) { throw new IllegalStateException(msg); }
}
