/*
 * Carries one written novel's cover, title, text and creation time, all set together by its only
 * constructor.
 */
package bean;

/**
 * A novel the user wrote.
 */
public class NovelBean {
    public String cover;
    public String title;
    public String content;
    public String createTime;

    public NovelBean(String cover, String title, String content, String createTime) {
        this.cover = cover;
        this.title = title;
        this.content = content;
        this.createTime = createTime;
    }
}
