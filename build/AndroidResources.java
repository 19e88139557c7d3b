/*
 * Reads the two AAR lists, unzips the jars of every listed AAR into the main or test class output,
 * and copies each main AAR's res folder into a numbered folder under aar-res. It then copies the
 * app's res into app-res and adds a public.xml that pins each app resource to the id the committed
 * R.java gives it. aapt runs once over the app and AAR folders to build resources.ap_ and fresh R
 * classes, and the app's fresh R.java is checked against the committed one and deleted. A
 * properties file naming the manifest, the resource APK and the package ends the run.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (see pom.xml): puts the classes of each AAR on the class path,
 * packages the app's and the AARs' resources with Debian's aapt (R ids pinned to the committed R.java
 * through a generated public.xml) and writes Robolectric's test_config.properties.
 * Argument: the Maven build directory.
 */
public class AndroidResources {
    static final String PKG = "com.norratec.hyperbridge";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] must be given; without it the run ends with an ArrayIndexOutOfBoundsException
        // before any folder is touched.
        Path target = Paths.get(args[0]).toAbsolutePath(), res = target.resolve("aar-res");
        // A missing or blank list file gives an empty list, so a build with no AARs still packages
        // the app's own resources.
        List<String> main = list(target.resolve("aars-main.txt")), test = list(target.resolve("aars-test.txt"));
        // Cleared first so the numbered folders under aar-res match this run's list and hold no
        // files from an earlier build.
        deleteTree(res);
        List<String> packages = new ArrayList<>(), resDirs = new ArrayList<>();
        // Names each main AAR's folder by its place in the list: the first AAR goes to aar-res/0,
        // the second to aar-res/1.
        int n = 0;
        for (String aar : main) {
            Path out = res.resolve(String.valueOf(n++));
            try (ZipFile zip = new ZipFile(aar)) {
                unpack(zip, target.resolve("classes"), out);
                ZipEntry rTxt = zip.getEntry("R.txt"), manifest = zip.getEntry("AndroidManifest.xml");
                // Only an AAR with a non-empty R.txt and a manifest adds its package to
                // --extra-packages, so aapt writes an R class just for libraries that declare
                // resources.
                if (rTxt != null && rTxt.getSize() != 0 && manifest != null) {
                    // Takes the first package attribute in the manifest text, decoded with the
                    // platform's default charset.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(manifest).readAllBytes()));
                    // Duplicates are dropped so each package appears once in the colon-joined
                    // list.
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
            }
            // Only AARs that ship a res folder are passed to aapt as -S, in the order of the main
            // list.
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res").toString());
        }
        for (String aar : test) {
            // An AAR on both lists already has its jars in classes, so they are not copied again
            // into test-classes; test-only AARs contribute no resources, as resOut is null.
            if (main.contains(aar)) continue;
            try (ZipFile zip = new ZipFile(aar)) { unpack(zip, target.resolve("test-classes"), null); }
        }

        // Both src paths are relative to the working directory, so the step must run from the
        // project root.
        Path appRes = target.resolve("app-res"), gen = target.resolve("generated-sources/aapt"), rJava = Paths.get("src/main/java/" + PKG.replace('.', '/') + "/R.java");
        deleteTree(appRes);
        deleteTree(gen);
        copyTree(Paths.get("src/main/res"), appRes);
        // The committed ids, by type and field, serve twice: to pin ids through public.xml and to
        // check aapt's output afterwards.
        Map<String, Map<String, String>> committed = rIds(Files.readString(rJava));
        Files.createDirectories(appRes.resolve("values"));
        // public.xml goes into the copy, so src/main/res is never modified.
        Files.writeString(appRes.resolve("values/public.xml"), publicXml(appRes, committed));
        Files.createDirectories(gen);
        // -I links against the framework resources so android: references resolve;
        // --auto-add-overlay lets the later -S folders add resources that app-res does not define.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml",
                "-I", FRAMEWORK, "-S", appRes.toString()));
        for (String dir : resDirs) { cmd.add("-S"); cmd.add(dir); }
        // -m makes aapt create package folders under gen; --extra-packages makes it write an R
        // class for each library package as well.
        cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the Maven log; a non-zero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path genR = gen.resolve(PKG.replace('.', '/') + "/R.java");
        Map<String, Map<String, String>> generated = rIds(Files.readString(genR));
        for (var type : generated.entrySet())
            for (var field : type.getValue().entrySet()) {
                // Fields the committed R.java lacks are not checked and keep whatever id aapt
                // assigned.
                String want = committed.getOrDefault(type.getKey(), Map.of()).get(field.getKey());
                // Compared ignoring case because both are hex literals: 0x7F0A0001 and 0x7f0a0001
                // are the same id.
                if (want != null && !want.equalsIgnoreCase(field.getValue()))
                    throw new IllegalStateException("R." + type.getKey() + "." + field.getKey() + " is " + field.getValue() + ", R.java says " + want);
            }
        // Removed so the committed R.java stays the only one for the app package; the R classes of
        // the extra packages are left in gen.
        Files.delete(genR);

        // Robolectric looks up this file on the test class path to find the manifest, the packaged
        // resources and the R package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_") + "\nandroid_custom_package=" + PKG + "\n");
    }

    static List<String> list(Path file) throws IOException {
        // Entries are separated by the platform path separator (':' on Unix), the same form as a
        // class path string.
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    /** Unzips classes.jar and libs/*.jar into classes; copies res/ (rewritten for aapt v1) under resOut. */
    static void unpack(ZipFile zip, Path classes, Path resOut) throws IOException {
        for (ZipEntry e : Collections.list(zip.entries())) {
            String name = e.getName();
            if (e.isDirectory()) continue;
            if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                    for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                        // Each jar's own manifest is skipped; any other entry that several jars
                        // share is replaced by the one copied last.
                        if (c.isDirectory() || c.getName().equals("META-INF/MANIFEST.MF")) continue;
                        Path out = classes.resolve(c.getName());
                        Files.createDirectories(out.getParent());
                        // Files.copy reads only the current nested entry, since the ZipInputStream
                        // stops at that entry's end.
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } else if (resOut != null && name.startsWith("res/")) {
                Path out = resOut.resolve(name);
                Files.createDirectories(out.getParent());
                byte[] data = zip.getInputStream(e).readAllBytes();
                // Rewrites two forms in values files, e.g. <id name="x"/> becomes <item name="x"
                // type="id"/>, and the android:lStar declaration becomes android_lStar with float
                // format.
                if (name.startsWith("res/values") && name.endsWith(".xml")) {
                    String xml = new String(data, "UTF-8").replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>")
                            .replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
                    data = xml.getBytes("UTF-8");
                }
                Files.write(out, data);
            }
        }
    }

    /** type -> field -> id of an R.java source. */
    static Map<String, Map<String, String>> rIds(String source) {
        Map<String, Map<String, String>> ids = new HashMap<>();
        String type = null;
        // Line-based scan: a nested class line sets the current type, and each later int field
        // with a hex value records name to literal; fields with decimal values are not recorded.
        for (String line : source.split("\n")) {
            Matcher c = Pattern.compile("class (\\w+) \\{").matcher(line), f = Pattern.compile("int (\\w+) ?= ?(0x[0-9a-fA-F]+);").matcher(line);
            // The outer class R never becomes a type, and fields met before any nested class are
            // ignored because type is still null.
            if (c.find() && !c.group(1).equals("R")) type = c.group(1);
            else if (f.find() && type != null) ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), f.group(2));
        }
        return ids;
    }

    /** public.xml entries giving each resource that src/main/res defines the id that R.java holds. */
    static String publicXml(Path res, Map<String, Map<String, String>> committed) throws IOException {
        // TreeMap and TreeSet keep the output sorted by type, then by name.
        Map<String, Set<String>> defined = new TreeMap<>();
        Pattern value = Pattern.compile("<(string|color|plurals|style|string-array|array|integer-array|dimen|bool|integer)\\s+name=\"([^\"]+)\"");
        Pattern id = Pattern.compile("@\\+id/(\\w+)");
        try (var files = Files.walk(res)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // The type is the folder name before its first qualifier: values-night gives
                // values and drawable-hdpi gives drawable.
                String dir = file.getParent().getFileName().toString(), type = dir.split("-")[0], name = file.getFileName().toString();
                // Non-XML files such as PNGs are scanned as empty text and so add only their file
                // name.
                String text = name.endsWith(".xml") ? Files.readString(file) : "";
                if (type.equals("values")) {
                    // string-array, integer-array and array are all filed under array, the single
                    // R class that holds them.
                    for (Matcher m = value.matcher(text); m.find(); )
                        defined.computeIfAbsent(m.group(1).endsWith("array") ? "array" : m.group(1), k -> new TreeSet<>()).add(m.group(2));
                } else defined.computeIfAbsent(type, k -> new TreeSet<>()).add(name.substring(0, name.indexOf('.')));
                // @+id/ declarations in any XML file, values or not, add id entries.
                for (Matcher m = id.matcher(text); m.find(); ) defined.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        defined.forEach((type, names) -> names.forEach(name -> {
            // Dots become underscores only for the lookup, e.g. style Theme.App is field Theme_App
            // in R.java while the entry keeps the dotted name; a resource without a committed id
            // gets no entry and aapt picks its id.
            String value2 = committed.getOrDefault(type, Map.of()).get(name.replace('.', '_'));
            if (value2 != null) xml.append("  <public type=\"").append(type).append("\" name=\"").append(name).append("\" id=\"").append(value2).append("\"/>\n");
        }));
        return xml.append("</resources>\n").toString();
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source folder copies nothing, so an app without res still builds.
        if (!Files.isDirectory(from)) return;
        try (var files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Files.walk visits a folder before its contents, so each parent exists by the
                // time a file is copied into it.
                Path out = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(out);
                else Files.copy(file, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var files = Files.walk(dir)) {
            // Reverse path order lists every entry after the ones it holds, so each folder is
            // already empty when it is deleted.
            for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(file);
        }
    }
}
