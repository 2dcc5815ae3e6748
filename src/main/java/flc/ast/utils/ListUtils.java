package flc.ast.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListUtils {

    /**
     * Up to n items picked at random from the list.
     */
    public static <T> List<T> pick(List<T> list, int n) {
        // Shuffles a copy, so the caller's list keeps its order. The result is a view of that
        // copy. An n above the size returns everything; a negative n throws.
        List<T> picked = new ArrayList<>(list);
        Collections.shuffle(picked);
        return picked.subList(0, Math.min(n, picked.size()));
    }
}
