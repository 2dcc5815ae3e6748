// Stand-in for the app framework's stat event types (not served by any registry).
package stark.common.basic.event;

public interface IEventStat {
    interface IStatEventCallback {
        void onStatOKCb();
    }
}
