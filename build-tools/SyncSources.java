import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build helper, run by maven-antrun-plugin:
 *   java SyncSources.java <source dir> <target dir> [<path> ...]
 * Makes the target directory a copy of the source directory less the given paths (or globs, relative to the source
 * directory): the files that stay out of the build. Ant's own excludes can't be used: they read "$$" (as in
 * Foo$$InjectAdapter.java) as an escaped "$".
 */
public class SyncSources {
    public static void main(String[] a) throws IOException {
        Path src = Paths.get(a[0]), dst = Paths.get(a[1]);
        List<String> patterns = Arrays.asList(a).subList(2, a.length);
        Set<String> exact = new HashSet<>();
        List<PathMatcher> globs = new ArrayList<>();
        for (String p : patterns) {
            if (p.contains("*") || p.contains("?")) globs.add(FileSystems.getDefault().getPathMatcher("glob:" + p));
            else exact.add(p);
        }
        Set<Path> keep = new HashSet<>();
        int copied = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = src.relativize(f);
                String r = rel.toString().replace(File.separatorChar, '/');
                if (exact.contains(r) || globs.stream().anyMatch(g -> g.matches(Paths.get(r)))) { left++; continue; }
                Path t = dst.resolve(rel);
                keep.add(t);
                if (Files.exists(t) && Files.getLastModifiedTime(t).equals(Files.getLastModifiedTime(f))
                        && Files.size(t) == Files.size(f)) continue;
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        if (Files.isDirectory(dst)) {
            try (Stream<Path> s = Files.walk(dst)) {
                for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    if (Files.isRegularFile(f) && !keep.contains(f)) Files.delete(f);
                    else if (Files.isDirectory(f) && !f.equals(dst) && isEmpty(f)) Files.delete(f);
                }
            }
        }
        System.out.println("SyncSources: " + keep.size() + " files in the build (" + copied + " copied), " + left + " left out");
    }

    static boolean isEmpty(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return !s.findAny().isPresent(); }
    }
}
