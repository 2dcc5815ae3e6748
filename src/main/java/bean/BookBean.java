/*
 * Holds one bookshelf entry in public fields. A category carries a name, a cover path and a
 * creation time. A book adds its own cover, file path and name. The class is Serializable, so a
 * list of entries can go into an Intent extra.
 */
package bean;

import java.io.Serializable;

/**
 * A book of a category, or (without book fields) a category itself.
 */
public class BookBean implements Serializable {
    public String classifyCover;
    public String classifyName;
    public String bookCover;
    public String bookPath;
    public String bookName;
    public String createTime;
    //内置分类的封面图片
    public Integer imageRes;

    public BookBean(String classifyCover, String classifyName, String bookCover, String bookPath, String bookName, String createTime) {
        this.classifyCover = classifyCover;
        this.classifyName = classifyName;
        this.bookCover = bookCover;
        this.bookPath = bookPath;
        this.bookName = bookName;
        this.createTime = createTime;
    }

    /**
     * Category constructor: the three book fields stay null.
     */
    public BookBean(String classifyCover, String classifyName, String createTime) {
        this(classifyCover, classifyName, null, null, null, createTime);
    }
}
