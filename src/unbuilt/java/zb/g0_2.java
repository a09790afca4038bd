/*
 * Gathers map-related static helpers behind one class: each method passes its arguments unchanged
 * to the same-named static method of i0_2, j0_2 or its superclass l0_2 and returns that result.
 */
package zb;

import java.util.Map;

public final class g0_2 extends l0_2 {
    public static Map b(Map map) {
        return i0_2.b(map);
    }

    public static Map c() {
        return i0_2.c();
    }

    public static int d(int expectedSize) {
        return i0_2.d(expectedSize);
    }

    public static Map g() {
        return j0_2.g();
    }

    public static Object h(Map map, Object key) {
        return j0_2.h(map, key);
    }

    public static Map j(Map map, yb.m_2 pair) {
        return j0_2.j(map, pair);
    }

    public static Map l(Iterable iterable) {
        return j0_2.l(iterable);
    }


    public static Map n(Map map) {
        return j0_2.n(map);
    }

    public static qc.e_2 p(Map map) {
        return l0_2.p(map);
    }
}
