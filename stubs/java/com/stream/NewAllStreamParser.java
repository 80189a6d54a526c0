// Stand-in for the HS vendor SDK's stream parser (com.stream), which no registry serves. It holds
// the vendor flags the app sets; there is no HS stream to parse here.
package com.stream;

public class NewAllStreamParser {
    public static boolean in_usLocalDevUdp;
    public static String vendorFlag;
    public static String vendorName;

    public static void SetVendorClientFlag(String flag, String name) {
        vendorFlag = flag;
        vendorName = name;
    }
}
