// Stand-in for the idiom library's collection manager (not served by any registry): collected idiom ids,
// newest first, kept in SPUtils; listeners hear of every change.
package com.stark.idiom.lib.model;

import com.blankj.utilcode.util.SPUtils;
import com.stark.idiom.lib.model.bean.Idiom;

import java.util.ArrayList;
import java.util.List;

public class CollectManager {
    private static final String KEY = "collect_idiom_ids";
    private static CollectManager sInstance;
    private final List<CollectListener> mListeners = new ArrayList<>();

    public static synchronized CollectManager getInstance() {
        if (sInstance == null) sInstance = new CollectManager();
        return sInstance;
    }

    public List<Integer> getCollectIdiomIds() {
        List<Integer> ids = new ArrayList<>();
        for (String id : SPUtils.getInstance().getString(KEY, "").split(",")) {
            if (!id.isEmpty()) ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    public boolean hasCollectIdioms() {
        return !getCollectIdiomIds().isEmpty();
    }

    public boolean isIdiomCollect(Idiom idiom) {
        return getCollectIdiomIds().contains(idiom.getId());
    }

    public void collect(Idiom idiom) {
        List<Integer> ids = getCollectIdiomIds();
        if (ids.contains(idiom.getId())) return;
        ids.add(0, idiom.getId());
        save(ids, true, idiom);
    }

    public void unCollect(Idiom idiom) {
        List<Integer> ids = getCollectIdiomIds();
        if (!ids.remove(Integer.valueOf(idiom.getId()))) return;
        save(ids, false, idiom);
    }

    private void save(List<Integer> ids, boolean isAdd, Idiom idiom) {
        StringBuilder sb = new StringBuilder();
        for (Integer id : ids) sb.append(id).append(',');
        SPUtils.getInstance().put(KEY, sb.toString());
        for (CollectListener listener : new ArrayList<>(mListeners)) {
            listener.onCollectChanged(isAdd, idiom);
        }
    }

    public void addCollectListener(CollectListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
    }

    public void delCollectListener(CollectListener listener) {
        mListeners.remove(listener);
    }

    public interface CollectListener {
        void onCollectChanged(boolean isAddCollect, Idiom data);
    }
}
