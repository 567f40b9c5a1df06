/*
 * Treats a null array the same as one with no elements.
 */
package core.base.util;

public class CollectionUtils {

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }
}
