/*
 * Installs Android InputFilter chains on EditText fields and attaches live validation listeners to
 * MyCheckEditView widgets. The field-specific setters all funnel into setEditTextInputFilter,
 * which strips characters matching a regex and adds a byte cap through BytesFilter, or into
 * setEditTextDefaultInputFilter, which keeps a whitelist of printable ASCII and a few currency
 * signs and adds a character cap. Whenever a setter installs filters it replaces the field's whole
 * filter array through setFilters, so a later setter on the same field discards the earlier one's
 * filters. The check methods register an OnInputChangeListener that shows or clears an inline hint
 * and reports pass or fail to an OnCheckListener.
 */
package com.taltalia.eye.publico.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.widget.MyCheckEditView;
import com.taltalia.qvlib.util.QvRegexUtils;
import com.taltalia.qvlib.util.QvTextUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入检查
 */
public class InputCheckHelper {

    public static void setQvDeviceAuthCodeInputFilter(EditText editText) {
        // Strips < and > and caps the text at 16 encoded bytes.
        setEditTextInputFilter(editText, "[<>]", 16);
    }

    public static void setHsDeviceUsernameInputFilter(EditText editText) {
        setDefaultInputFilter(editText);
    }

    public static void setHsDevicePasswordInputFilter(EditText editText) {
        setDefaultInputFilter(editText);
    }

    public static void setDeviceUidInputFilter(EditText editText) {
        // Strips angle brackets and any whitespace matched by \s, with a 60-byte cap.
        setEditTextInputFilter(editText, "[<>\\s]", 60);
    }

    public static void setDeviceNameInputFilter(EditText editText) {
        setDefaultInputFilter(editText);
    }

    public static void setAccountInputFilter(EditText editText) {
        setEditTextInputFilter(editText, "[<>\\s]", 60);
    }

    /**
     * 账号不允许输入空格和尖括号 <>，长度限制 60 个字节以内
     *
     * @param editText editText
     */
    public static void setAccountInputFilter(MyCheckEditView editText) {
        // Delegates to the EditText returned by getEtInput, so the same 60-byte rule applies to
        // the wrapped field.
        setAccountInputFilter(editText.getEtInput());
    }

    public static void setLoginPasswordInputFilter(EditText editText) {
        setDefaultInputFilter(editText);
    }

    public static void setRegisterPasswordInputFilter(EditText editText) {
        // Uses the whitelist filter with a 16-character cap; LengthFilter counts chars, whereas
        // BytesFilter counts encoded bytes.
        setEditTextDefaultInputFilter(editText, 16);
    }

    public static void setNewPwdProtectInputFilter(EditText editText) {
        setEditTextDefaultInputFilter(editText, 6);
    }

    /**
     * 解码调试页面输入框限制，只不允许输入尖括号 <>
     *
     * @param editText
     */
    public static void setDebugPageInputFilter(EditText editText) {
        // Passing -1 disables the byte limit, so only the angle-bracket stripper is installed.
        setEditTextInputFilter(editText, "[<>]", -1);
    }

    public static void setNickNameInputFilter(EditText editText) {
        setDefaultInputFilter(editText);
    }

    public static void setDefaultInputFilter(EditText editText) {
        // Shared by the username, password, device name and nickname setters: strip < and >,
        // 60-byte cap.
        setEditTextInputFilter(editText, "[<>]", 60);
    }

    /**
     * 密码输入框默认检查：允许输入的字符，ascii可见字符（尖括号 <> 除外）、分币符号、英镑符号、日元符号、欧元符号、比索符号
     *
     * @param editText
     * @param maxLen   最大输入字符数，不限制则传-1
     */
    public static void setEditTextDefaultInputFilter(final EditText editText, int maxLen) {
        setEditTextDefaultInputFilter(editText, true, maxLen);
    }

    /**
     * 密码输入框默认检查：允许输入的字符，ascii可见字符（尖括号 <> 除外）、分币符号、英镑符号、日元符号、欧元符号、比索符号
     *
     * @param editText
     * @param isFilterChar 是否检测字符
     * @param maxLen       最大输入字符数，不限制则传-1
     */
    public static void setEditTextDefaultInputFilter(final EditText editText, boolean isFilterChar, int maxLen) {
        // Rebuilds the entire source from index 0 and keeps only whitelisted chars, returning a
        // new StringBuilder even when nothing was removed; null source is accepted unchanged.
        InputFilter permissionFilter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            }

            char[] charSource = new char[source.length()];
            StringBuilder stringBuilder = new StringBuilder();
            TextUtils.getChars(source, 0, charSource.length, charSource, 0);
            for (char cs : charSource) {
                //ascii可见字符（除 < >）、分币符号、英镑符号、日元符号、欧元符号、比索符号
                if ((cs >= 0x20 && cs <= 0x3B) || cs == 0x3D || (cs >= 0x3F && cs <= 0x7E) || cs == 0xA2 || cs == 0xA3 || cs == 0xA5 || cs == 0x20AC || cs == 0x20B1) {
                    stringBuilder.append(cs);
                }
            }
            return stringBuilder;
        };
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxLen);

        // A maxLen of 0 or below means no length cap, and the LengthFilter built above is then
        // simply not used.
        boolean isMax = maxLen > 0;
        InputFilter[] filters;
        if (isFilterChar) {
            if (isMax) {
                filters = new InputFilter[]{permissionFilter, lengthFilter};
            } else {
                filters = new InputFilter[]{permissionFilter};
            }
        } else {
            // With no char check and no cap there is nothing to install, so the field keeps
            // whatever filters it already had.
            if (!isMax) {
                return;
            }
            filters = new InputFilter[]{lengthFilter};
        }
        editText.setFilters(filters);
    }

    private static void setEditTextInputSpace(final EditText mEditText, final String rex) {
        // Unlike setEditTextInputFilter, any match anywhere in the inserted text rejects the whole
        // insertion by returning an empty string.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        };
        mEditText.setFilters(new InputFilter[]{filter});
    }

    public static void setEditTextInputFilter(final EditText editText, final String rex, int byteNum) {
        if (editText == null) {
            return;
        }
        // First tests the whole source once, returning null (accept as is) when nothing matches;
        // only then does it test each char alone and keep the non-matching ones. Because each char
        // is matched on its own, the second pass strips only what a single-character pattern can
        // match. Example with "[<>\\s]": pasting "a b<c" gives "abc".
        InputFilter restrictFilter = (source, start, end, dest, dstart, dend) -> {
            if (source == null) {
                return null;
            }
            Pattern pattern = Pattern.compile(rex);
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.find()) {
                return null;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < source.length(); i++) {
                char c = source.charAt(i);
                matcher = pattern.matcher("" + c);
                if (!matcher.find()) {
                    stringBuilder.append(c);
                }
            }
            return stringBuilder;
        };
        InputFilter bytesFilter = new BytesFilter(byteNum);
        // An empty rex or a byteNum of 0 or below switches that filter off. The regex filter comes
        // first because Android feeds each filter the output of the previous one, so the byte cap
        // measures the already-stripped text.
        boolean isEffectRex = !TextUtils.isEmpty(rex);
        boolean isEffectByte = byteNum > 0;
        InputFilter[] filters;
        if (isEffectRex && isEffectByte) {
            filters = new InputFilter[]{restrictFilter, bytesFilter};
        } else if (isEffectRex) {
            filters = new InputFilter[]{restrictFilter};
        } else if (isEffectByte) {
            filters = new InputFilter[]{bytesFilter};
        } else {
            filters = null;
        }

        // When neither filter applies, the field's existing filters are left in place.
        if (filters != null) {
            editText.setFilters(filters);
        }
    }

    /**
     * Caps the text by its String.getBytes() length in the platform default charset, which is
     * UTF-8 on Android, so an ASCII char counts 1 byte and a CJK char counts 3.
     */
    public static class BytesFilter implements InputFilter {
        private final int mMax;

        public BytesFilter(int max) {
            this.mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
            // destLen covers the whole current text, including any range about to be replaced.
            int destLen = dest.toString().getBytes().length;
            int sourceLen = 0;
            if (!TextUtils.isEmpty(source)) {
                String str = source.toString();
                // ds is the length of the replaced range; sourceLen counts only the source from
                // index ds onward, and stays 0 when the source is not longer than that range.
                int ds = dEnd - dStart;
                if (ds >= 0 && ds < str.length()) {
                    sourceLen = str.substring(ds).getBytes().length;
                }
            }
            // remain can be negative if the text already exceeds the limit.
            int remain = mMax - destLen;

            // Once the limit is reached, a plain insertion is rejected. A replacement keeps only
            // as many leading chars as fit in the bytes it removes.
            if (remain <= 0) {
                // At or past the limit, a plain insertion (empty replaced range) or an empty
                // source is turned into an empty string.
                if (dEnd - dStart <= 0 || TextUtils.isEmpty(source)) {
                    return "";
                }
                // The budget is whatever room is left plus the bytes being removed. Example: max
                // 10, dest 10 bytes, replacing 2 ASCII chars with "xyz" gives allowed 2, so "xy"
                // is kept.
                int allowed = remain + dest.subSequence(dStart, dEnd).toString().getBytes().length;
                int keep = 0;
                int used = 0;
                while (keep < source.length()) {
                    used += source.subSequence(keep, keep + 1).toString().getBytes().length;
                    if (used > allowed) {
                        break;
                    }
                    keep++;
                }
                return source.subSequence(0, keep);
            }

            //源字符长度小于可添加的长度
            if (remain >= sourceLen) {
                return null;
            }

            // Counts how many leading source chars fit in remain. Example: max 60, dest 58 bytes,
            // source "ab中": a makes 1 and b makes 2, then 中 brings the total to 5, which is over
            // 2, so counter is 2 and "ab" is returned.
            int bytesNums = 0;
            int counter = 0;
            for (int i = 0; i < source.length(); i++) {
                int b = source.subSequence(i, i + 1).toString().getBytes().length;
                bytesNums += b;
                if (bytesNums > remain) {
                    break;
                }
                counter++;
            }

            // Returning an empty string rejects the whole insertion when not even the first char
            // fits.
            if (counter <= 0) {
                return "";
            }
            return source.subSequence(start, counter);
        }
    }

    public static void setEmailCheck(MyCheckEditView editView, OnCheckListener listener) {
        // The only format rule is the presence of "@". Empty input clears the hint but still
        // reports false. The listener must be non-null because it is called without a check.
        editView.setOnInputChangeListener(content -> {
            if (TextUtils.isEmpty(content)) {
                editView.showInfo("");
                listener.onCheck(false);
            } else if (!content.contains("@")) {
                editView.showInfo(editView.getContext().getString(R.string.email_error));
                listener.onCheck(false);
            } else {
                editView.showInfo("");
                listener.onCheck(true);
            }
        });
    }

    /**
     * Tests only for emptiness, showing the input_email prompt; any non-empty string passes.
     */
    public static boolean checkEmailFormat(MyCheckEditView checkEditView, String email) {
        if (TextUtils.isEmpty(email)) {
            checkEditView.showInfo(R.string.input_email);
            return false;
        }
        return true;
    }

    /**
     * 非空检查
     *
     * @param editView
     */
    public static void setNotEmptyCheck(MyCheckEditView editView, int tipId) {
        // The overloads resolve the tip text, from a resource id or the general_input_empty
        // default, and delegate to the three-argument form, which accepts a null listener.
        setNotEmptyCheck(editView, editView.getContext().getString(tipId), null);
    }

    public static void setNotEmptyCheck(MyCheckEditView editView, int tipId, OnCheckListener listener) {
        setNotEmptyCheck(editView, editView.getContext().getString(tipId), listener);
    }

    public static void setNotEmptyCheck(MyCheckEditView editView, String tip) {
        setNotEmptyCheck(editView, tip, null);
    }

    public static void setNotEmptyCheck(MyCheckEditView editView, OnCheckListener listener) {
        setNotEmptyCheck(editView, editView.getContext().getString(R.string.general_input_empty), listener);
    }

    public static void setNotEmptyCheck(MyCheckEditView editView, String tip, OnCheckListener listener) {
        editView.setOnInputChangeListener(content -> {
            if (TextUtils.isEmpty(content)) {
                editView.showInfo(tip);
                if (listener != null) {
                    listener.onCheck(false);
                }
            } else {
                editView.showInfo("");
                if (listener != null) {
                    listener.onCheck(true);
                }
            }
        });
    }

    public interface OnCheckListener {
        void onCheck(boolean isSuc);
    }

    /**
     * 校验ip地址或域名是否符合格式
     *
     * @param ip
     */
    public static boolean checkIpOrDomainFormat(String ip) {
        // True when the string passes either QvRegexUtils check, IP or domain name.
        return QvRegexUtils.isIP(ip) || QvRegexUtils.isDomainName(ip);
    }


    /**
     * 设置设备校验码的输入框
     */
    public static void setDeviceVerificationCodeCheck(Device device, MyCheckEditView qvCode, MyCheckEditView reqvCode, OnCheckListener onCheckListener) {
        // A device model value of 1 switches both fields to a numeric keyboard.
        boolean isDVRDevice = device.getDeviceModel() == 1;
        if (isDVRDevice) {
            qvCode.getEtInput().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            reqvCode.getEtInput().setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        }
        // Checks run in order: empty, length 4 to 16, then charset. Digits only are allowed when
        // the model is 1 and the device lacks no-login share; otherwise letters and digits. Next
        // comes a match against the confirm field, then whether the confirm field is empty. The
        // first failure shows its hint and reports false. Example: "abc" fails on length.
        MyCheckEditView.OnInputChangeListener inputCodeListener = content -> {
            if (TextUtils.isEmpty(content)) {
                qvCode.showInfo("");
                onCheckListener.onCheck(false);
                return;
            }
            if (content.length() < 4 || content.length() > 16) {
                qvCode.showInfo(qvCode.getContext().getString(R.string.key_check_code_len_tip));
                onCheckListener.onCheck(false);
                return;
            }
            if (isDVRDevice && !device.getDeviceAbility().isSupportNoLoginShare()) {
                if (!QvTextUtil.checkNumber(content)) {
                    qvCode.showInfo(qvCode.getContext().getString(R.string.key_pwd_format_error_numbers));
                    onCheckListener.onCheck(false);
                    return;
                }
            } else {
                if (!QvTextUtil.checkLetterAndNum(content)) {
                    qvCode.showInfo(qvCode.getContext().getString(R.string.key_check_code_error));
                    onCheckListener.onCheck(false);
                    return;
                }
            }
            // A mismatch is shown on the confirm field and the hint on this field is cleared.
            if (!TextUtils.isEmpty(reqvCode.getInputText())) {
                if (!content.equals(reqvCode.getInputText())) {
                    qvCode.showInfo("");
                    reqvCode.showInfo(qvCode.getContext().getString(R.string.key_check_code_not_match));
                    onCheckListener.onCheck(false);
                    return;
                }
            }
            // An empty confirm field still reports false, but without a message.
            if (TextUtils.isEmpty(reqvCode.getInputText())) {
                qvCode.showInfo("");
                onCheckListener.onCheck(false);
                return;
            }
            qvCode.showInfo("");
            reqvCode.showInfo("");
            onCheckListener.onCheck(true);
        };
        qvCode.setOnInputChangeListener(inputCodeListener);
        // On a match, clears its own hint and reruns the first listener on qvCode's text, so the
        // length and charset rules must still pass before success is reported.
        reqvCode.setOnInputChangeListener(content -> {
            if (TextUtils.isEmpty(content)) {
                reqvCode.showInfo("");
                onCheckListener.onCheck(false);
                return;
            }
            if (!content.equals(qvCode.getInputText())) {
                reqvCode.showInfo(reqvCode.getContext().getString(R.string.key_check_code_not_match));
                onCheckListener.onCheck(false);
                return;
            }
            reqvCode.showInfo("");
            inputCodeListener.onChange(qvCode.getInputText());
        });
    }
}
