// Stand-in for the photo picker's media query (not served by any registry): images found on external
// storage by a recursive listing, newest first. Call it off the main thread.
package album;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;
import com.stark.picselect.entity.SelectMediaEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoSelector {

    public static List<SelectMediaEntity> getMediaList(Context context, int type) {
        List<File> files = FileUtils.listFilesInDirWithFilter(Environment.getExternalStorageDirectory(),
                f -> f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|webp)"), true,
                (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<SelectMediaEntity> ret = new ArrayList<>();
        for (File f : files) {
            SelectMediaEntity entity = new SelectMediaEntity();
            entity.setPath(f.getPath());
            ret.add(entity);
        }
        return ret;
    }
}
