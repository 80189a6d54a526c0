package com.taltalia.eye.publico.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The app's language as the screens need it. */
public class LanguageUtil {
    /** The languages that have a folder of protocol texts under assets/text. */
    private static final List<String> PROTOCOL_LANGUAGES = Arrays.asList("en");

    /** The assets/text folder for the current language: its own when there is one, else "en". */
    public static String getAssetsProtocolSupportLanguage() {
        String language = Locale.getDefault().getLanguage();
        return PROTOCOL_LANGUAGES.contains(language) ? language : "en";
    }

    public static boolean isRussian() {
        return "ru".equals(Locale.getDefault().getLanguage());
    }
}
