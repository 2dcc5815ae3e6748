// Stand-in for the idiom library's sound manager (not served by any registry): the app only gets and
// releases it; release drops the shared instance.
package com.stark.idiom.lib;

public class SoundManager {
    private static SoundManager sInstance;

    public static synchronized SoundManager getInstance() {
        if (sInstance == null) sInstance = new SoundManager();
        return sInstance;
    }

    public synchronized void release() {
        if (sInstance == this) sInstance = null;
    }
}
