/*
 * Gathers static array helpers under one class. Every method forwards its arguments, in the same
 * order, to the same-named static method on its superclass l_2 or on k_2 and returns that result.
 * No method adds checks or conversions, so behaviour on null, empty or out-of-range input is
 * whatever the delegate does.
 */
package zb;

import java.io.IOException;
import java.util.List;

public final class h_2 extends l_2 {
    public static List A(int[] array) {
        return l_2.A(array);
    }

    public static List c(Object[] array) {
        return k_2.c(array);
    }

    public static Object[] d(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        return k_2.d(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Takes the same five arguments as d plus initializedEnd and defaultValue, and passes all
     * seven to k_2.e in that order.
     */
    public static Object[] e(Object[] source, Object[] destination, int destinationOffset, int startIndex, int endIndex, int initializedEnd, Object defaultValue) {
        return k_2.e(source, destination, destinationOffset, startIndex, endIndex, initializedEnd, defaultValue);
    }

    public static Object[] f(Object[] array, int fromIndex, int toIndex) {
        return k_2.f(array, fromIndex, toIndex);
    }

    public static void g(int[] array, int value, int fromIndex, int toIndex) {
        k_2.g(array, value, fromIndex, toIndex);
    }

    public static Object[] i(Object[] array, Object[] elements) {
        return k_2.i(array, elements);
    }

    public static boolean k(int[] array, int element) {
        return l_2.k(array, element);
    }

    public static List m(Object[] array) {
        return l_2.m(array);
    }

    public static Object o(Object[] array) {
        return l_2.o(array);
    }

    /**
     * Declares IOException, so every caller must catch or declare it even though this method only
     * forwards the call.
     */
    public static String u(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, jc.l_2 transform, int mask, Object marker) throws IOException {
        return l_2.u(array, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object v(Object[] array) {
        return l_2.v(array);
    }

    public static char w(char[] array) {
        return l_2.w(array);
    }

    public static Object x(Object[] array) {
        return l_2.x(array);
    }

    public static List z(Object[] array) {
        return l_2.z(array);
    }
}
