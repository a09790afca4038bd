/*
 * Wraps an array as a fixed-size List view backed by that same array.
 */
package zb;

import java.util.Arrays;
import java.util.List;

class m_2 {
    static <T> List<T> a(T[] array) {
        return Arrays.asList(array);
    }
}
