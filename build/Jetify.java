// Build tool: rewrites the old android.support names in a library jar to the androidx names, as Gradle's Jetifier does.
// Usage: java -cp <asm jars> build/Jetify.java <in.jar> <out dir>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Reads the jar named by args[0] and writes each file entry under the directory args[1], keeping
 * its path. Class files are rewritten through the remapper; every other entry is copied byte for
 * byte.
 */
public class Jetify {
    /**
     * Prefix pairs in ASM's slash form. The first match wins, so order matters. The ViewPager pair
     * must come before the general v4/view pair: ViewPager maps to
     * androidx/viewpager/widget/ViewPager, while ViewCompat maps to androidx/core/view/ViewCompat.
     */
    static final String[][] NAMES = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/design/widget/", "com/google/android/material/appbar/"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] pair : NAMES) {
                    // Only the matched prefix is swapped, so suffixes such as inner-class names
                    // are kept. A name matching no pair is returned unchanged.
                    if (name.startsWith(pair[0])) return pair[1] + name.substring(pair[0].length());
                }
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries are skipped; createDirectories builds each parent when a file
                // is written, so empty directories are not reproduced.
                if (e.isDirectory()) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // With flags 0, ASM computes neither maxima nor frames; the reader's values
                    // pass through, with type names inside frames remapped as well.
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
