/*
 * Returns a new, trimmed ArrayList that holds, in their original order, the elements of the given
 * list that the predicate accepts; the input list is left unchanged.
 */
package com.synonia.cwzx.ui.main.datum.append.mul;

import java.util.ArrayList;
import java.util.List;

public final class ListFilter {
    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        ArrayList<T> dst = new ArrayList<>();
        for (T t : list) {
            if (predicate.test(t)) {
                dst.add(t);
            }
        }
        dst.trimToSize();
        return dst;
    }

    public interface Predicate<T> {
        boolean test(T t);
    }
}
