// Stand-in for the novel reader's book store (not served by any registry): books kept by file name in SPUtils.
package collbook;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.stark.novelreader.read.bean.CollBookBean;

public class CollBookHelper {
    private static final String SP_NAME = "coll_book";

    public static void saveCollBook(String fileName, CollBookBean bean) {
        SPUtils.getInstance(SP_NAME).put(fileName, GsonUtils.toJson(bean));
    }

    public static CollBookBean getCollBook(String fileName) {
        String json = SPUtils.getInstance(SP_NAME).getString(fileName, "");
        return json.isEmpty() ? null : GsonUtils.fromJson(json, CollBookBean.class);
    }
}
