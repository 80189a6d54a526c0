/*
 * Maps the default locale's language code to the language name used for message notifications,
 * with English for any code not listed.
 */
package com.taltalia.publico.utils;

import java.util.Locale;

public class QvLanguageUtil {

	public static String initMsgNotifyLang() {
		String lang;

		String currLanguage = Locale.getDefault().getLanguage();
		LogUtil.i("language:" + currLanguage);
		// Only the language is checked, so every Chinese locale, Traditional included, gives
		// SimpChinese. Java reports Indonesian as "in".
		switch (currLanguage) {
			/** 中文简体 */
			case "zh":
				lang = "SimpChinese";
				break;

			case "ar":
				lang = "Arabic";
				break;
			case "cs":
				lang = "Czech";
				break;
			case "da":
				lang = "Danish";
				break;
			case "nl":
				lang = "Nederlands";
				break;
			case "fi":
				lang = "Finnish";
				break;
			case "fr":
				lang = "French";
				break;
			case "de":
				lang = "Deutsch";
				break;
			case "el":
				lang = "Greek";
				break;
			case "in":
				lang = "Indonesian";
				break;
			case "it":
				lang = "Italian";
				break;
			case "nb":
				lang = "Norwegian";
				break;
			case "pl":
				lang = "Polish";
				break;
			case "pt":
				lang = "Portuguese";
				break;
			case "ru":
				lang = "Russian";
				break;
			case "es":
				lang = "Spanish";
				break;
			case "sv":
				lang = "Swedish";
				break;
			case "tr":
				lang = "Turkish";
				break;
			/** 其他国家默认语言 */
			case "en":
			default:
				lang = "English";
				break;
		}

		return lang;
	}
}
