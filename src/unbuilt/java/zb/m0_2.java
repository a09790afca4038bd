/*
 * Gathers set-related static helpers: each method forwards its arguments unchanged to the
 * same-named static method of n0_2, o0_2 or its superclass p0_2 and returns that result.
 */
package zb;

import java.util.Set;

public final class m0_2 extends p0_2 {
    public static Set a(Set set) {
        return n0_2.a(set);
    }

    public static Set b() {
        return n0_2.b();
    }

    public static Set c(Object element) {
        return n0_2.c(element);
    }

    public static Set d() {
        return o0_2.d();
    }

    public static Set e(Object... elements) {
        return o0_2.e(elements);
    }

    public static Set g(Object... elements) {
        return o0_2.g(elements);
    }

    public static Set h(Set set, Object element) {
        return p0_2.h(set, element);
    }
}
