// Stand-in for the novel reader's book file finder (not served by any registry): scans external storage
// for .txt files in the background and delivers them, sorted by name, on the main thread.
package com.stark.novelreader.book.utils.media;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {

    public static void getAllBookFile(FragmentActivity activity, MediaResultCallback callback) {
        new Thread(() -> {
            List<File> files = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), files);
            files.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isDestroyed()) callback.onResultCallback(files);
            });
        }).start();
    }

    private static void scan(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) scan(f, out);
            else if (f.getName().toLowerCase().endsWith(".txt")) out.add(f);
        }
    }

    public interface MediaResultCallback {
        void onResultCallback(List<File> files);
    }
}
