/*
 * Provides text helpers that tolerate null: content equality for any two CharSequence types, and
 * an emptiness check that treats null as empty.
 */
package bike.cobi.domain.utils;

import android.support.annotation.Nullable;

public class TextUtils {
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) return true;

        if (a == null || b == null) return false;

        int length = a.length();
        if (length != b.length()) return false;

        // Two Strings use String.equals. Mixed types, such as a StringBuilder "ab" and a String
        // "ab", fall through to the char loop and compare equal.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        } else {
            for (int i = 0; i < length; i++) {
                if (a.charAt(i) != b.charAt(i)) return false;
            }
            return true;
        }
    }

    public static boolean isEmpty(@Nullable CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }
}
