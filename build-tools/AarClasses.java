import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper, run by maven-antrun-plugin (Ant's java task with sourcefile=, needs Java 11+):
 *   java AarClasses.java <dir with *.aar> <classes dir> [<resources dir> [<AAR name prefixes, comma-separated>]]
 * For every *.aar in the first directory, copies the class files of its classes.jar and libs/*.jar into the
 * second one (target/classes), which kotlinc and javac both have on their class path. kotlinc must not write
 * its own output there: kotlinc 1.9 does not resolve nested classes (Outer$Inner.class) found in its own
 * destination directory, so the pom gives it target/kotlin-classes and copies those into target/classes
 * before javac runs. Existing files win (first AAR in name order); META-INF entries other than
 * *.kotlin_module are skipped.
 * With a third argument it also unpacks each AAR's res/ to <resources dir>/res/<aar>/, merges the assets of
 * all AARs into <resources dir>/assets/ and lists the AARs' own packages (from their manifests) in
 * <resources dir>/packages.txt and their R.txt in <resources dir>/rtxt/<package>.txt, for the aapt step
 * (build-tools/Aapt.java). The res/ of the AARs named in the fourth argument is left out: AndroidX's core repeats
 * support-compat's resources under its own package, and aapt 1 does not take the same attributes twice (its R still
 * comes from its R.txt, at the values of the support library's resources of the same names).
 */
public class AarClasses {
    public static void main(String[] args) throws IOException {
        Path aarDir = Paths.get(args[0]);
        Path out = Paths.get(args[1]);
        Path resOut = args.length > 2 ? Paths.get(args[2]) : null;
        List<String> noRes = args.length > 3 ? Arrays.asList(args[3].split(",")) : List.of();
        Files.createDirectories(out);
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarDir, "*.aar")) { ds.forEach(aars::add); }
        }
        Collections.sort(aars);
        int classes = 0;
        if (resOut != null && Files.isDirectory(resOut.resolve("rtxt"))) {
            try (DirectoryStream<Path> ds = Files.newDirectoryStream(resOut.resolve("rtxt"))) { for (Path p : ds) Files.delete(p); }
        }
        Set<String> packages = new TreeSet<>();
        Pattern pkg = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
        for (Path aar : aars) {
            String aarName = aar.getFileName().toString().replaceAll("\\.aar$", "");
            String aarPackage = null;
            byte[] rTxt = null;
            boolean withRes = noRes.stream().noneMatch(aarName::startsWith);
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        classes += copyJar(new ZipInputStream(new ByteArrayInputStream(zin.readAllBytes())), out);
                    } else if (resOut != null && !e.isDirectory() && n.equals("AndroidManifest.xml")) {
                        Matcher m = pkg.matcher(new String(zin.readAllBytes(), "UTF-8"));
                        if (m.find()) packages.add(aarPackage = m.group(1));
                    } else if (resOut != null && !e.isDirectory() && n.equals("R.txt")) {
                        rTxt = zin.readAllBytes();
                    } else if (resOut != null && withRes && !e.isDirectory() && n.startsWith("res/")) {
                        copy(zin, resOut.resolve("res").resolve(aarName).resolve(n));
                    } else if (resOut != null && !e.isDirectory() && n.startsWith("assets/")) {
                        copy(zin, resOut.resolve(n));
                    }
                }
            }
            if (aarPackage != null && rTxt != null && rTxt.length > 0) {
                Path t = resOut.resolve("rtxt").resolve(aarPackage + ".txt");
                Files.createDirectories(t.getParent());
                Files.write(t, rTxt, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        if (resOut != null) {
            Files.createDirectories(resOut.resolve("assets"));
            Files.write(resOut.resolve("packages.txt"), packages);
        }
        System.out.println("AarClasses: " + aars.size() + " AARs, " + classes + " class files -> " + out);
    }

    static void copy(InputStream in, Path target) throws IOException {
        if (Files.exists(target)) return;
        Files.createDirectories(target.getParent());
        Files.copy(in, target);
    }

    static int copyJar(ZipInputStream jar, Path out) throws IOException {
        int n = 0;
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String name = e.getName();
            // class files, plus META-INF/*.kotlin_module: without it kotlinc cannot find the top-level functions
            // of a Kotlin library (e.g. androidx.core.animation.doOnEnd in core-ktx)
            boolean kotlinModule = name.startsWith("META-INF/") && name.endsWith(".kotlin_module");
            if (e.isDirectory() || !(kotlinModule || (name.endsWith(".class") && !name.startsWith("META-INF/")))) continue;
            Path target = out.resolve(name);
            if (Files.exists(target)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(jar, target);
            n++;
        }
        return n;
    }
}
