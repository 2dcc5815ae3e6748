// Stand-in for the app framework's result callback (not served by any registry).
package stark.common.basic.inf;

public interface IRetCallback<T> {
    void onResult(T data);
}
