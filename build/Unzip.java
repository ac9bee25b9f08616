/*
 * Extracts each zip archive named on the command line into the directory given just before it,
 * reading the arguments as destination then archive pairs. Entries are handled in archive order.
 * Directories are created, files are copied over any existing file, and an entry whose path falls
 * outside its destination stops the whole run with an IOException.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Usage: java Unzip.java <dest dir> <zip> [<dest dir> <zip> ...] — one JVM for all AARs. */
public class Unzip {
    public static void main(String[] args) throws IOException {
        // Steps two at a time, so a trailing argument with no archive after it is skipped.
        for (int i = 0; i + 1 < args.length; i += 2) {
            Path dest = Path.of(args[i]).toAbsolutePath().normalize();
            try (ZipFile zip = new ZipFile(args[i + 1])) {
                Enumeration<? extends ZipEntry> entries = zip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry e = entries.nextElement();
                    // Normalizing collapses ".." segments, so an entry such as "../x" resolves
                    // outside dest and is refused before anything is written for it.
                    Path out = dest.resolve(e.getName()).normalize();
                    if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                    if (e.isDirectory()) { Files.createDirectories(out); continue; }
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }
}
