/*
 * Translates between the app's numeric media, record-trigger and stream codes and the strings the
 * device CGI interface uses, in both directions; each method is a stateless switch with a fallback
 * for unknown input.
 */
package com.taltalia.qvweb.device;

public class CgiUtils {
    /**
     * Maps 1 to "video", 2 to "picture" and 1000 to "all"; any other code gives an empty string.
     */
    public static String toCgiFileType(int type) {
        String fileType;
        switch (type) {
            case 1:
                fileType = "video";
                break;
            case 2:
                fileType = "picture";
                break;
            case 1000:
                fileType = "all";
                break;
            default:
                fileType = "";
        }
        return fileType;
    }

    /**
     * Codes 0, 1 and 2 name single trigger kinds; every other code falls to "all", including 255,
     * which getRecordType returns for "all".
     */
    public static String toCgiOccurType(int type) {
        String occurType;
        switch (type) {
            case 1:
                occurType = "manual";
                break;
            case 0:
                occurType = "timing";
                break;
            case 2:
                occurType = "event";
                break;
            default:
                occurType = "all";
        }
        return occurType;
    }

    public static String toCgiSteamType(int type) {
        String streamType;
        switch (type) {
            case 1:
                streamType = "main";
                break;
            case 2:
                streamType = "sub";
                break;
            default:
                streamType = "";
        }
        return streamType;
    }

    /**
     * Inverse of toCgiFileType for the two concrete kinds only: "all" is not matched and yields
     * -1, as does any unknown name; a null argument throws NullPointerException from the string
     * switch.
     */
    public static int getComMediaType(String type) {
        int mediaType;
        switch (type) {
            case "picture":
                mediaType = 2;
                break;
            case "video":
                mediaType = 1;
                break;
            default:
                mediaType = -1;
        }
        return mediaType;
    }

    /**
     * Reverses toCgiOccurType, so "all" becomes 255, which maps back to "all" there; unrecognised
     * names give -1.
     */
    public static int getRecordType(String type) {
        int recordType;
        switch (type) {
            case "manual":
                recordType = 1;
                break;
            case "timing":
                recordType = 0;
                break;
            case "event":
                recordType = 2;
                break;
            case "all":
                recordType = 255;
                break;
            default:
                recordType = -1;
        }
        return recordType;
    }
}
