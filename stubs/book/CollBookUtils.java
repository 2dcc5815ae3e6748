// Stand-in for the novel reader's book builder (not served by any registry): a book from a text file,
// chapters counted by their "第…章" or "第…回" heading lines; the book is recorded in CollBookHelper.
package book;

import com.blankj.utilcode.util.FileIOUtils;
import com.stark.novelreader.read.bean.CollBookBean;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import collbook.CollBookHelper;

public class CollBookUtils {
    private static final Pattern CHAPTER = Pattern.compile("(?m)^\\s*第(\\S{1,9}章|[0-9一二三四五六七八九十百千零〇两]{1,9}回)");

    public static CollBookBean createCollBook(File file) {
        if (file == null || !file.isFile()) return null;
        String text = FileIOUtils.readFile2String(file, "UTF-8");
        int count = 0;
        Matcher m = CHAPTER.matcher(text == null ? "" : text);
        while (m.find()) count++;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        CollBookBean bean = new CollBookBean(dot > 0 ? name.substring(0, dot) : name, file.getPath(), Math.max(count, 1));
        CollBookHelper.saveCollBook(name, bean);
        return bean;
    }
}
