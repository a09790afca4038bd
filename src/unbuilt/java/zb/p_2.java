/*
 * Gathers static helpers for lists, sets and iterables into one class. Every method forwards its
 * arguments, in the same order, to the same-named static method on its superclass z_2 or on q_2,
 * r_2, s_2 or w_2, and returns that result. No method adds checks, copies or conversions, so
 * argument rules and behaviour on null or empty input are exactly those of the delegate. Raw types
 * are used throughout, so element types go unchecked at compile time here.
 */
package zb;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class p_2 extends z_2 {

    public static List A(Iterable iterable, int size) {
        return z_2.A(iterable, size);
    }

    public static List B(List list, int n) {
        return z_2.B(list, n);
    }

    public static Object D(List list) {
        return z_2.D(list);
    }

    public static Set F(Iterable first, Iterable second) {
        return z_2.F(first, second);
    }

    /**
     * Has the same parameter list as h_2.u but declares no IOException, so callers joining an
     * Iterable need no checked-exception handling.
     */
    public static String I(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, jc.l_2 transform, int mask, Object marker) {
        return z_2.I(iterable, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    public static Object K(List list) {
        return z_2.K(list);
    }

    public static Object L(List list) {
        return z_2.L(list);
    }

    public static Comparable M(Iterable iterable) {
        return z_2.M(iterable);
    }

    public static List N(Iterable iterable, Object item) {
        return z_2.N(iterable, item);
    }

    public static List O(Collection collection, Iterable iterable) {
        return z_2.O(collection, iterable);
    }

    public static List P(Collection collection, Object element) {
        return z_2.P(collection, element);
    }

    public static List Q(Iterable iterable) {
        return z_2.Q(iterable);
    }

    public static Object R(Iterable iterable) {
        return z_2.R(iterable);
    }

    public static List T(Iterable iterable) {
        return z_2.T(iterable);
    }

    public static List U(Iterable iterable, int n) {
        return z_2.U(iterable, n);
    }

    public static int[] X(Collection collection) {
        return z_2.X(collection);
    }

    public static List Y(Iterable iterable) {
        return z_2.Y(iterable);
    }

    public static List a(List list) {
        return q_2.a(list);
    }

    public static List a0(Collection collection) {
        return z_2.a0(collection);
    }

    public static List c() {
        return q_2.c();
    }

    public static Set c0(Iterable iterable) {
        return z_2.c0(iterable);
    }

    public static List d(Object element) {
        return q_2.d(element);
    }

    public static List d0(Iterable first, Iterable second) {
        return z_2.d0(first, second);
    }

    /**
     * Declared to return ArrayList rather than List, so callers get the concrete type straight
     * from r_2.e.
     */
    public static ArrayList e(Object... array) {
        return r_2.e(array);
    }


    public static List g() {
        return r_2.g();
    }


    public static List i(Object... elements) {
        return r_2.i(elements);
    }

    public static List j(Object... elements) {
        return r_2.j(elements);
    }

    public static List k(Object... elements) {
        return r_2.k(elements);
    }

    public static List l(List list) {
        return r_2.l(list);
    }

    /**
     * Both this and n take no arguments and return nothing, so any effect they have happens inside
     * r_2.
     */
    public static void m() {
        r_2.m();
    }

    public static void n() {
        r_2.n();
    }

    public static int o(Iterable iterable, int start) {
        return s_2.o(iterable, start);
    }

    public static boolean q(Collection collection, Iterable iterable) {
        return w_2.q(collection, iterable);
    }

    /**
     * The predicate is a raw jc.l_2 handed over without being invoked here; t accepts any
     * Iterable, while u below requires a List.
     */
    public static boolean t(Iterable iterable, jc.l_2 predicate) {
        return w_2.t(iterable, predicate);
    }

    public static boolean u(List list, jc.l_2 predicate) {
        return w_2.u(list, predicate);
    }

    public static Object v(List list) {
        return w_2.v(list);
    }

    public static qc.e_2 y(Iterable iterable) {
        return z_2.y(iterable);
    }

    public static boolean z(Iterable iterable, Object item) {
        return z_2.z(iterable, item);
    }
}
