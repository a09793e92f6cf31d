// Stand-in for the Rong Cloud IM SDK (not served by any registry): its Parcel helpers for message contents.
package io.rong.common;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-safe Parcel helpers. Each value is preceded by a flag int (1 = present, 0 = null), so a
 * reader must read in exactly the order the writer wrote.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        if (value == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(value);
        }
    }

    public static String readFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readString() : null;
    }

    public static void writeListToParcel(Parcel out, List<?> list) {
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeList(list);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> readListFromParcel(Parcel in, Class<T> cl) {
        if (in.readInt() != 1) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        in.readList(list, cl.getClassLoader());
        return list;
    }
}
