/*
 * Checks text as a dotted IPv4 address, a domain name, or a public IPv4 address, using two
 * precompiled patterns and a range check on the first two octets.
 */
package com.taltalia.qvlib.util;

import java.util.regex.Pattern;

/**
 * Address checks for IP/domain input.
 */
public class QvRegexUtils {
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Up to 253 characters in all, labels of 1 to 63 letters, digits or inner hyphens, and a final
     * label of 2 to 63 letters.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,63}$");

    public static boolean isIP(String s) {
        return s != null && IP.matcher(s).matches();
    }

    public static boolean isDomainName(String s) {
        return s != null && DOMAIN.matcher(s).matches();
    }

    /**
     * A public unicast IPv4 address (not private, loopback, link-local, multicast or reserved).
     */
    public static boolean isOuterUnicastIP(String s) {
        if (!isIP(s)) return false;
        String[] p = s.split("\\.");
        // parseInt cannot fail here, because isIP let through only digits.
        int a = Integer.parseInt(p[0]), b = Integer.parseInt(p[1]);
        // a >= 224 covers multicast and the reserved 240 and up range, including 255.255.255.255.
        if (a == 0 || a == 10 || a == 127 || a >= 224) return false;
        if (a == 172 && b >= 16 && b <= 31) return false;
        if (a == 192 && b == 168) return false;
        if (a == 169 && b == 254) return false;
        return !(a == 100 && b >= 64 && b <= 127);
    }
}
