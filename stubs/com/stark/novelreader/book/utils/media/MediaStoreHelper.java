// Stand-in for the novel reader's book file finder (not served by any registry): scans external storage
// for .txt files in the background and delivers them, sorted by name, on the main thread.
package com.stark.novelreader.book.utils.media;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.util.List;

public class MediaStoreHelper {

    public static void getAllBookFile(FragmentActivity activity, MediaResultCallback callback) {
        new Thread(() -> {
            List<File> files = FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),
                    f -> f.isFile() && f.getName().toLowerCase().endsWith(".txt"), true,
                    (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!activity.isDestroyed()) callback.onResultCallback(files);
            });
        }).start();
    }

    public interface MediaResultCallback {
        void onResultCallback(List<File> files);
    }
}
