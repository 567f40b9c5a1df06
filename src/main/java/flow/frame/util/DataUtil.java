package flow.frame.util;

import java.util.List;

public class DataUtil {

    public static int getSize(int[] array) {
        return array == null ? 0 : array.length;
    }

    /**
     * @return the element at index, or null when index is out of range
     */
    public static <T> T getSafely(List<T> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
