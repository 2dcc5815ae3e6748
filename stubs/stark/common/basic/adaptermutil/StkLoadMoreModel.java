// Stand-in for the app framework's paging settings (not served by any registry).
package stark.common.basic.adaptermutil;

public final class StkLoadMoreModel {
    public static final class LoadConfig {
        int startPage;
        int pageSize;

        public LoadConfig startPage(int startPage) {
            this.startPage = startPage;
            return this;
        }

        public LoadConfig pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }
    }
}
