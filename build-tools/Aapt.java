import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build helper, run by maven-antrun-plugin after AarClasses.java:
 *   java Aapt.java <manifest> <app res dir> <app assets dir> <aar resources dir> <framework apk>
 *                  <project R dir> <library R dir> <resources apk> <project packages, colon-separated> [<stubs res dir>]
 * Runs Debian's aapt 1 over the app's resources and every AAR's res/ (unpacked by AarClasses.java), with the
 * AARs' assets (and the stand-ins' own res/ from stubs/, where it exists). It writes R.java for bike.cobi.app and, through --extra-packages, for the project's other R
 * packages (into <project R dir>, read by kotlinc and javac), and the resources apk that Robolectric loads. Each
 * AAR's package gets an R with the entries of the AAR's R.txt at the app's values (into <library R dir>, javac
 * only: library code reads its R at run time).
 */
public class Aapt {
    public static void main(String[] a) throws Exception {
        Path manifest = Paths.get(a[0]), appRes = Paths.get(a[1]), appAssets = Paths.get(a[2]), aarRes = Paths.get(a[3]);
        Path projectR = Paths.get(a[5]), libraryR = Paths.get(a[6]), apk = Paths.get(a[7]);
        List<String> projectPackages = Arrays.asList(a[8].split(":"));
        List<String> libraryPackages = Files.readAllLines(aarRes.resolve("packages.txt")).stream()
                .filter(p -> !p.isEmpty() && !projectPackages.contains(p)).collect(Collectors.toList());
        Path assets = aarRes.resolve("assets");
        if (Files.isDirectory(appAssets)) {
            try (Stream<Path> s = Files.walk(appAssets)) {
                for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path t = assets.resolve(appAssets.relativize(p).toString());
                    Files.createDirectories(t.getParent());
                    Files.copy(p, t, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path gen = projectR.getParent().resolve("aapt-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a[4], "-A", assets.toString(), "-J", gen.toString(),
                "-F", apk.toString(), "-S", appRes.toString()));
        if (a.length > 9 && Files.isDirectory(Paths.get(a[9]))) { cmd.add("-S"); cmd.add(a[9]); }
        List<Path> libRes = new ArrayList<>();
        if (Files.isDirectory(aarRes.resolve("res"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarRes.resolve("res"))) {
                for (Path p : ds) if (Files.isDirectory(p.resolve("res"))) libRes.add(p.resolve("res"));
            }
        }
        Collections.sort(libRes);
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        List<String> extra = new ArrayList<>(projectPackages);
        extra.remove("bike.cobi.app");
        cmd.add("--extra-packages");
        cmd.add(String.join(":", extra));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        deleteTree(projectR);
        deleteTree(libraryR);
        for (String pkg : projectPackages) {
            Path r = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(projectR.resolve(pkg.replace('.', '/')));
            Files.move(r, projectR.resolve(pkg.replace('.', '/')).resolve("R.java"));
        }
        Map<String, String> app = parseR(new String(Files.readAllBytes(projectR.resolve("bike/cobi/app/R.java")), "UTF-8"));
        for (String pkg : libraryPackages) {
            Path txt = aarRes.resolve("rtxt").resolve(pkg + ".txt");
            if (Files.exists(txt)) writeLibraryR(pkg, Files.readAllLines(txt), app, libraryR);
        }
        System.out.println("Aapt: R for " + projectPackages.size() + " project packages and " + libraryPackages.size()
                + " library packages, " + libRes.size() + " library res dirs -> " + apk);
    }

    /** "type/name" -> the field's declaration, from an R.java that aapt wrote. */
    static Map<String, String> parseR(String source) {
        Map<String, String> fields = new HashMap<>();
        Matcher c = Pattern.compile(
                "public static final class (\\w+) \\{(.*?)\n    \\}", Pattern.DOTALL).matcher(source);
        while (c.find()) {
            Matcher f = Pattern.compile(
                    "public static final int(\\[\\])? (\\w+)\\s*=\\s*(.*?);", Pattern.DOTALL).matcher(c.group(2));
            while (f.find()) fields.put(c.group(1) + "/" + f.group(2), f.group(0));
        }
        return fields;
    }

    /** R for a library package: the entries of its R.txt ("int[] styleable X { ... }", "int type name value"). */
    static void writeLibraryR(String pkg, List<String> rTxt, Map<String, String> app, Path dir) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String line : rTxt) {
            String[] w = line.trim().split("\\s+", 4);
            if (w.length < 4 || !seen.add(w[1] + "/" + w[2])) continue;
            String decl = app.get(w[1] + "/" + w[2]);
            if (decl == null) decl = "public static final " + w[0] + " " + w[2] + " = " + (w[0].equals("int[]") ? w[3].replace("{ }", "{}") : w[3]) + ";";
            byType.computeIfAbsent(w[1], k -> new ArrayList<>()).add(decl);
        }
        StringBuilder out = new StringBuilder("/* Generated by build-tools/Aapt.java from the library's R.txt. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> t : byType.entrySet()) {
            out.append("    public static final class ").append(t.getKey()).append(" {\n");
            for (String d : t.getValue()) out.append("        ").append(d).append("\n");
            out.append("    }\n");
        }
        Path r = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(r.getParent());
        Files.write(r, out.append("}\n").toString().getBytes("UTF-8"));
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
