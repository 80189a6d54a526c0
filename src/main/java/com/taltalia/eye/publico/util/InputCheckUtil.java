package com.taltalia.eye.publico.util;

/** Checks of what the user types. */
public class InputCheckUtil {
    /**
     * An account password is well formed when all its characters are of the set the password
     * fields accept (visible ASCII but &lt; and &gt;, and ¢ £ ¥ € ₱) and it has both a letter and a
     * digit. The length (6 to 16) is checked by the callers.
     */
    public static boolean checkPassword(String password) {
        if (password == null || password.isEmpty()) return false;
        boolean letter = false, digit = false;
        for (char c : password.toCharArray()) {
            boolean allowed = (c >= 0x20 && c <= 0x3B) || c == 0x3D || (c >= 0x3F && c <= 0x7E)
                    || c == 0xA2 || c == 0xA3 || c == 0xA5 || c == 0x20AC || c == 0x20B1;
            if (!allowed) return false;
            if (Character.isLetter(c)) letter = true;
            if (Character.isDigit(c)) digit = true;
        }
        return letter && digit;
    }
}
