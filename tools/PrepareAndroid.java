/*
 * Prepares the Android inputs for a plain Java build. Each AAR is unpacked into its own folder
 * under the android directory, and a ".done" marker there makes later runs skip both the unpacking
 * and the resource rewriting. The app's resources go through aapt only when a stamp file is older
 * than the newest file in res, assets or the manifest, or when the app's R.class is missing. aapt
 * must run before the library R classes are written, because their ids come from the merged R.txt
 * it produces. The test config is rewritten on both paths.
 */
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (single-file program, no dependencies).
 * Maven puts no AAR on a class path, and Debian's aapt (v1) builds the Android resources:
 * 1. unpacks each AAR: classes.jar and libs/*.jar into the class output (androidx.test ones into the test output),
 *    res/ into target/android/aars/NAME/res, rewriting the three constructs aapt v1 rejects;
 * 2. runs aapt over the app's res, assets and manifest plus each AAR's res (app first), writing the app's R.java,
 *    the resource apk and R.txt; writes one R class per AAR package with the merged ids; compiles them all;
 * 3. writes com/android/tools/test_config.properties so Robolectric finds the manifest and the resource apk.
 * Args: basedir androidDir classesDir testClassesDir aarList(path-separated)
 */
public class PrepareAndroid {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "br.com.welvanix.vistoriapro.bahia";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), android = Paths.get(args[1]);
        Path classes = Paths.get(args[2]), testClasses = Paths.get(args[3]);
        // The AAR list is empty when the fifth argument is missing, blank or still an unexpanded
        // "${...}" placeholder, so the app's own resources are still built.
        List<Path> aars = args.length > 4 && !args[4].isBlank() && !args[4].startsWith("${")
                ? Arrays.stream(args[4].split(File.pathSeparator)).map(Paths::get).collect(Collectors.toList())
                : new ArrayList<>();
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> libPackages = new LinkedHashMap<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path dir = android.resolve("aars").resolve(name);
            // AARs found under an androidx/test folder go to the test output and are left out of
            // aapt and the R classes.
            boolean testOnly = aar.toString().contains(File.separator + "androidx" + File.separator + "test" + File.separator);
            // ucrop and the old support library serve only as compile-time types; their resources are not merged.
            boolean resourcesUnused = name.startsWith("ucrop") || aar.toString().contains("android" + File.separator + "support")
                    || aar.toString().contains(File.separator + "android" + File.separator + "arch" + File.separator);
            // The marker is written only after every step for this AAR succeeds, so a run that
            // failed partway redoes the whole AAR. Deleting the AAR's folder forces the same.
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(aar, dir);
                Path target = testOnly ? testClasses : classes;
                if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), target);
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                        for (Path lib : libs.collect(Collectors.toList())) unzip(lib, target);
                    }
                }
                if (Files.isDirectory(dir.resolve("res"))) fixResources(dir.resolve("res"));
                Files.write(dir.resolve(".done"), new byte[0]);
            }
            // AARs that are skipped here have already had their classes unpacked above; they only
            // add no resources and get no R class.
            if (testOnly || resourcesUnused) continue;
            if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // The app package is excluded because aapt writes its R.java itself. putIfAbsent keeps
            // the first AAR's R.txt when two AARs declare the same package.
            if (pkg != null && Files.exists(dir.resolve("R.txt")) && !pkg.equals(APP_PACKAGE)) {
                libPackages.putIfAbsent(pkg, dir.resolve("R.txt"));
            }
        }

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        Path gen = android.resolve("gen"), apk = android.resolve("resources.ap_"), stamp = android.resolve(".resources");
        // Only the app's own files count toward this timestamp. A changed AAR does not by itself
        // trigger a new aapt run.
        long newest = Math.max(newest(res), Math.max(newest(assets), newest(manifest)));
        if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
                && Files.exists(classes.resolve(APP_PACKAGE.replace('.', '/') + "/R.class"))) {
            writeTestConfig(manifest, apk, android);
            return;
        }
        deleteTree(gen);
        Files.createDirectories(gen);
        // With -m, aapt writes R.java into package folders under gen. --output-text-symbols writes
        // R.txt into the android directory, which is read back below.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
                "--output-text-symbols", android.toString()));
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        // aapt gives precedence to the earlier -S folder, so the app's res, added first, overrides
        // library resources of the same name.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO sends aapt's messages to the build log; any nonzero exit stops the build.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> merged = readSymbols(android.resolve("R.txt"));
        for (Map.Entry<String, Path> lib : libPackages.entrySet()) {
            writeLibraryR(gen, lib.getKey(), lib.getValue(), merged);
        }
        List<String> sources;
        try (Stream<Path> s = Files.walk(gen)) {
            sources = s.filter(f -> f.toString().endsWith(".java")).map(Path::toString).collect(Collectors.toList());
        }
        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        // The generated R sources are compiled straight into the class output, next to the classes
        // unpacked from the AARs. -implicit:none keeps javac from writing classes for other
        // sources it reads.
        List<String> javacArgs = new ArrayList<>(Arrays.asList("-nowarn", "-encoding", "UTF-8", "--release", "17",
                "-implicit:none", "-d", classes.toString()));
        javacArgs.addAll(sources);
        if (javac.run(null, null, null, javacArgs.toArray(new String[0])) != 0) throw new IllegalStateException("javac R failed");
        writeTestConfig(manifest, apk, android);
        Files.write(stamp, new byte[0]);
    }

    /** Robolectric reads this from the test class path to find the app's manifest and resources. */
    static void writeTestConfig(Path manifest, Path apk, Path android) throws IOException {
        Path dir = android.resolve("test-classes/com/android/tools");
        Files.createDirectories(dir);
        String text = "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        Files.write(dir.resolve("test_config.properties"), text.getBytes(StandardCharsets.UTF_8));
    }

    /** One R per library package: the symbols its R.txt names, with the values the merged app R.txt gives. */
    static void writeLibraryR(Path gen, String pkg, Path rTxt, Map<String, String> merged) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // A limit of 4 keeps a styleable array whole. "int[] styleable Foo { 0x7f010001,
            // 0x7f010002 }" splits into "int[]", "styleable", "Foo" and "{ 0x7f010001, 0x7f010002
            // }".
            String[] parts = line.split(" ", 4);
            if (parts.length < 3) continue;
            String key = parts[1] + " " + parts[2];
            String value = merged.get(key);
            if (value == null) continue;
            StringBuilder sb = types.computeIfAbsent(parts[1], t -> new StringBuilder());
            // The field type copies the line's first word, because the value text is an array
            // initializer only for int[] lines.
            if (parts[0].equals("int[]")) {
                sb.append("    public static final int[] ").append(parts[2]).append(" = ").append(value).append(";\n");
            } else {
                sb.append("    public static final int ").append(parts[2]).append(" = ").append(value).append(";\n");
            }
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.write(file, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** "type name" -> value (an int literal, or "{ a, b }" for styleable arrays). */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // Lines that split into fewer than four parts have no value and are skipped. trim
            // drops trailing whitespace from the value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) map.put(parts[1] + " " + parts[2], parts[3].trim());
        }
        return map;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." anywhere in the manifest text. A missing file or a missing
        // attribute gives null, and that AAR then gets no R class.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites what aapt v1 rejects in newer AAR resources. */
    static void fixResources(Path res) throws IOException {
        // Example: <id name="x"/> becomes <item type="id" name="x"/>.
        Pattern idTag = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
        // The format attribute is removed whether it comes before or after an android: name. <attr
        // format="color" name="android:textColor"/> becomes <attr name="android:textColor"/>.
        Pattern androidAttrFormat = Pattern.compile("<attr (?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = Files.readString(f);
            String fixed = text;
            String dir = f.getParent().getFileName().toString();
            // startsWith also covers qualified folders such as values-v21 and layout-land.
            if (dir.startsWith("values")) {
                fixed = idTag.matcher(fixed).replaceAll("<item type=\"id\" name=\"$1\"/>");
                fixed = androidAttrFormat.matcher(fixed).replaceAll("<attr $1");
            } else if (dir.startsWith("layout")) {
                // "@id/" becomes "@+id/", so a layout also declares each id it refers to.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // A file is written back only when it changed, which leaves the modification times of
            // untouched files alone.
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }

    static long newest(Path p) throws IOException {
        if (!Files.exists(p)) return 0;
        try (Stream<Path> s = Files.walk(p)) {
            // The walk includes p itself, so a single file such as the manifest gives its own
            // time. A missing path counts as 0.
            return s.mapToLong(f -> f.toFile().lastModified()).max().orElse(0);
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // META-INF is skipped except for META-INF/services, which keeps ServiceLoader
                // registrations and drops jar manifests and signature files.
                if (e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target, such as "../x", are
                // skipped.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the ZipInputStream.
                // REPLACE_EXISTING lets a later jar overwrite a class of the same name from an
                // earlier one.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes children before their parent folders, because Files.delete
            // fails on a folder that is not empty.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
