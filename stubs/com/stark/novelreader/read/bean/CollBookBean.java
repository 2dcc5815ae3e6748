// Stand-in for the novel reader's book bean (not served by any registry): a local text book and its chapter count.
package com.stark.novelreader.read.bean;

import java.io.Serializable;

public class CollBookBean implements Serializable {
    private final String title;
    private final String path;
    private final int chaptersCount;

    public CollBookBean(String title, String path, int chaptersCount) {
        this.title = title;
        this.path = path;
        this.chaptersCount = chaptersCount;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }
}
