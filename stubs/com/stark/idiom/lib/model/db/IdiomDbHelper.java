// Stand-in for the idiom library's database (not served by any registry): queries over assets/idiom.json,
// results posted to the main thread.
package com.stark.idiom.lib.model.db;

import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.stark.idiom.lib.model.bean.Idiom;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stark.common.basic.inf.IRetCallback;

public class IdiomDbHelper {
    private static List<Idiom> sAll;

    public static void getByPage(int page, int pageSize, IRetCallback<List<Idiom>> callback) {
        query(idiom -> true, page - 1, pageSize, callback);
    }

    public static void getByKeyWord(String keyword, int pageIndex, int pageSize, IRetCallback<List<Idiom>> callback) {
        String key = plain(keyword);
        query(idiom -> idiom.getWord().contains(keyword) || plain(idiom.getPinyin()).contains(key)
                || idiom.getExplanation().contains(keyword), pageIndex, pageSize, callback);
    }

    public static void getByFirstLetter(String letter, int pageIndex, int pageSize, IRetCallback<List<Idiom>> callback) {
        query(idiom -> letter == null || plain(idiom.getPinyin()).startsWith(plain(letter)), pageIndex, pageSize, callback);
    }

    public static void getByIds(List<Integer> ids, int pageIndex, int pageSize, IRetCallback<List<Idiom>> callback) {
        post(() -> {
            List<Idiom> ret = new ArrayList<>();
            int from = pageIndex * pageSize;
            for (int i = from; i < ids.size() && i < from + pageSize; i++) {
                for (Idiom idiom : all()) {
                    if (idiom.getId() == ids.get(i)) ret.add(idiom);
                }
            }
            callback.onResult(ret);
        });
    }

    private static void query(Predicate<Idiom> filter, int pageIndex, int pageSize, IRetCallback<List<Idiom>> callback) {
        post(() -> {
            List<Idiom> found = new ArrayList<>();
            for (Idiom idiom : all()) {
                if (filter.test(idiom)) found.add(idiom);
            }
            int from = Math.min(Math.max(pageIndex, 0) * pageSize, found.size());
            callback.onResult(new ArrayList<>(found.subList(from, Math.min(from + pageSize, found.size()))));
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    private static List<Idiom> all() {
        if (sAll == null) {
            try (Reader reader = new InputStreamReader(Utils.getApp().getAssets().open("idiom.json"), StandardCharsets.UTF_8)) {
                sAll = GsonUtils.fromJson(reader, new TypeToken<List<Idiom>>() {}.getType());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return sAll;
    }
}
