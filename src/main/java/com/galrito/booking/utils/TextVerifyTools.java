package com.galrito.booking.utils;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.galrito.booking.application.App;
import com.galrito.booking.widget.PasswordToggleEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static checks for input fields. The check* methods show a toast through the application context
 * whenever they return false.
 */
public class TextVerifyTools {
    private TextVerifyTools() {
        // Throws so that even reflective construction fails, because this class only holds static
        // helpers.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //电话的格式
    public static final String PATTERN_PHONE_NUMBER = "^(1)\\d{10}$";

    //邮箱的格式
    public static final String PATTERN_EMAIL = "^[a-z0-9A-Z]+([-|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

    //密码的格式
    public static final String PATTERN_PASSWORD_ALL = "^[a-zA-Z][a-zA-Z0-9_]{5,15}$";
    //密码的格式
    public static final String PATTERN_PASSWORD = "^[a-zA-Z][a-zA-Z0-9_]*$";

    //身份证号码的格式
    public static final String PATTERN_ID_CARD = "^(\\d{15}|\\d{17}[\\dXx])$";
    //不全是中文格式
    public static String NotChinese = "[^\u4e00-\u9fa5]";
    /***
     * <1>汉字的范围是[\u4e00-\u9fa5]，<br>
     * <2>定义姓名的格式为：字母或汉字都可以。如果是字母，姓名间可有一个空格。
     */
    public static String PATTERN_NAME = "^([\u4e00-\u9fa5]+|([a-zA-Z]+\\s?)+)$";
    /***
     * 匹配标点符号及空白字符
     */
    public static String NoPoint = "[\\p{P}]|[\\n\\s*\\r]";

    /**
     * One character that is Unicode punctuation, a symbol or a separator, such as a space.
     */
    public static String PSZ = "[\\p{P}\\p{S}\\p{Z}]";


    private static Pattern pattern;
    private static Matcher matcher;

    /**
     * Exactly 11 digits, the first being 1. For example, "12345678901" passes, while 10 or 12
     * digits fail.
     */
    public static boolean isPhoneNumber(EditText editText) {
        CharSequence str = getEditableText(editText);
        return checkFormat(str, PATTERN_PHONE_NUMBER);
    }

    public static boolean isPhoneNumber(TextInputEditText textInputEditText) {
        CharSequence str = getEditableText(textInputEditText);
        return checkFormat(str, PATTERN_PHONE_NUMBER);
    }

    /***
     * 判断邮箱
     *
     * @param editText 邮箱输入的文本
     * @return true 符合；false 不符合
     */
    public static boolean isEmail(EditText editText) {
        CharSequence str = getEditableText(editText);
        return checkFormat(str, PATTERN_EMAIL);
    }

    public static boolean isEmail(TextInputEditText textInputEditText) {
        CharSequence str = getEditableText(textInputEditText);
        return checkFormat(str, PATTERN_EMAIL);
    }

    /***
     * 判断密码
     *
     * @param editText 密码输入的文本
     * @return true 符合；false 不符合
     */
    public static boolean isPassword(EditText editText) {
        // PATTERN_PASSWORD has no length limit, so a single letter such as "a" passes.
        // PATTERN_PASSWORD_ALL needs one letter plus 5 to 15 more characters, 6 to 16 in all.
        CharSequence str = getEditableText(editText);
        return checkFormat(str, PATTERN_PASSWORD);
    }

    public static boolean isPassword(TextInputEditText textInputEditText) {
        CharSequence str = getEditableText(textInputEditText);
        return checkFormat(str, PATTERN_PASSWORD);
    }

    /***
     * 判断身份证号码
     *
     * @param editText 身份证号码输入的文本
     * @return true 符合；false 不符合
     */
    public static boolean isIdCard(EditText editText) {
        CharSequence str = getEditableText(editText);
        return checkFormat(str, PATTERN_ID_CARD);
    }

    public static boolean isIdCard(TextInputEditText textInputEditText) {
        CharSequence str = getEditableText(textInputEditText);
        return checkFormat(str, PATTERN_ID_CARD);
    }

    /***
     * 检查 输入文本的字符串的个数,是否合乎规范.
     *
     * @param editText 文本输入框
     * @param leng     想要检查的文本个数
     */
    public static boolean checkedNumberLength(EditText editText, int leng) {
        // Counts raw characters, so spaces count. An exact match is required, neither shorter nor
        // longer.
        return editText.getText().length() == leng;
    }

    /***
     * 检查 输入文本的字符串的个数,是否合乎规范.
     *
     * @param textInputEditText 文本输入框
     * @param leng              想要检查的文本个数
     */
    public static boolean checkedNumberLength(TextInputEditText textInputEditText, int leng) {
        return getEditableText(textInputEditText).length() == leng;
    }

    /**
     * 输入框是否有内容
     *
     * @param textInputEditText 文本框
     * @return true 为空 false 非空
     */
    public static boolean isEmpty(TextInputEditText textInputEditText) {
        // No trim here, so a field holding only spaces counts as non-empty.
        return TextUtils.isEmpty(getEditableText(textInputEditText));
    }

    /**
     * 输入框是否有内容
     *
     * @param editText 文本框
     * @return true 为空 false 非空
     */
    public static boolean isEmpty(EditText editText) {
        // The text is trimmed first, so a field holding only whitespace counts as empty here.
        return TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * 检查 EditText 内容是否合法!
     * 如果 allowEmpty == false 且内容为空, 则不合法;
     * 正则为空时不做格式验证, 否则判断正则验证是否通过
     *
     * @param msg        提示消息
     * @param editText   文本框
     * @param allowEmpty 是否允许为空
     * @param regexArray 正则表达式 , 允许传入多个 , 只要有一个表达式验证成功,则认为是可通过的!
     * @return true 格式正确! false 格式不正确!
     */
    public static boolean checkTextEditView(CharSequence msg, EditText editText, boolean allowEmpty, String... regexArray) {
        //判断空的逻辑
        if (!allowEmpty && (editText.getText().length() == 0)) {
            // The empty check uses the raw length, so text of only spaces passes it and is judged
            // by the regexes alone.
            ToastUtils.showShortToast(App.getContext(), msg + " 不能为空！");
            return false;
        }
        //判断格式的逻辑
        int length = regexArray.length;
        // A single regex that is null or empty means no format check, so any text that got past
        // the empty check is accepted.
        if (length == 0) {//没有正则时不做格式验证
            return true;
        } else if (length == 1) {//判断只有一个验证条件的逻辑
            if (!TextUtils.isEmpty(regexArray[0])) {//正则不为空时才进行验证
                if (!checkFormat(editText.getText(), regexArray[0])) {//如果逻辑验证不成功
                    ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
                    return false;
                }
            }
            return true;//符合逻辑
        } else {//判断多个格式验证条件的逻辑:只要有一个符合,就算是成功
            // With several regexes, an empty entry anywhere makes the whole check pass at once,
            // and otherwise the first regex that matches wins; the order only decides which one
            // short-circuits.
            for (int i = 0; i < length; i++) {
                //如果多个条件中,其中一个为空,则直接判定为不需要验证,直接成功
                String regexItem = regexArray[i];
                if (TextUtils.isEmpty(regexItem)) {
                    return true;
                }
                if (checkFormat(editText.getText(), regexItem)) {
                    return true;
                }
            }
        }
        //运行到这里,说明格式不正确
        ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
        return false;
    }

    /**
     * 检查 TextInputEditText 内容是否合法!
     * 如果 allowEmpty == false 且内容为空, 则不合法;
     * 正则为空时不做格式验证, 否则判断正则验证是否通过
     *
     * @param msg               提示消息
     * @param textInputEditText 文本框
     * @param allowEmpty        是否允许为空
     * @param regexArray        正则表达式 , 允许传入多个 , 只要有一个表达式验证成功,则认为是可通过的!
     * @return true 格式正确! false 格式不正确!
     */
    public static boolean checkTextInputEditText(CharSequence msg, TextInputEditText textInputEditText, boolean allowEmpty, String... regexArray) {
        //判断空的逻辑
        if (!allowEmpty && (textInputEditText.getText().length() == 0)) {
            ToastUtils.showShortToast(App.getContext(), msg + " 不能为空！");
            return false;
        }
        //判断格式的逻辑
        int length = regexArray.length;
        // Same empty and regex rules as checkTextEditView.
        if (length == 0) {//没有正则时不做格式验证
            return true;
        } else if (length == 1) {//判断只有一个验证条件的逻辑
            if (!TextUtils.isEmpty(regexArray[0])) {//正则不为空时才进行验证
                if (!checkFormat(textInputEditText.getText(), regexArray[0])) {//如果逻辑验证不成功
                    ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
                    return false;
                }
            }
            return true;//符合逻辑
        } else {//判断多个格式验证条件的逻辑:只要有一个符合,就算是成功
            for (int i = 0; i < length; i++) {
                //如果多个条件中,其中一个为空,则直接判定为不需要验证,直接成功
                String regexItem = regexArray[i];
                if (TextUtils.isEmpty(regexItem)) {
                    return true;
                }
                if (checkFormat(textInputEditText.getText(), regexItem)) {
                    return true;
                }
            }
        }
        //运行到这里,说明格式不正确
        ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
        return false;
    }

    /**
     * 检查 PasswordToggleEditText 内容是否合法!
     * 如果 allowEmpty == false 且内容为空, 则不合法;
     * 正则为空时不做格式验证, 否则判断正则验证是否通过
     *
     * @param msg                   提示消息
     * @param passwordToggleEditText 密码框
     * @param allowEmpty            是否允许为空
     * @param regexArray            正则表达式 , 允许传入多个 , 只要有一个表达式验证成功,则认为是可通过的!
     * @return true 格式正确! false 格式不正确!
     */
    public static boolean checkPasswordToggleEditText(CharSequence msg, PasswordToggleEditText passwordToggleEditText,
                                               boolean allowEmpty,String... regexArray) {
        //判断空的逻辑
        if (!allowEmpty && (passwordToggleEditText.getText().length() == 0)) {
            ToastUtils.showShortToast(App.getContext(), msg + " 不能为空！");
            return false;
        }
        //判断格式的逻辑
        int length = regexArray.length;
        // Same empty and regex rules as checkTextEditView.
        if (length == 0) {//没有正则时不做格式验证
            return true;
        } else if (length == 1) {//判断只有一个验证条件的逻辑
            if (!TextUtils.isEmpty(regexArray[0])) {//正则不为空时才进行验证
                if (!checkFormat(passwordToggleEditText.getText(), regexArray[0])) {//如果逻辑验证不成功
                    ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
                    return false;
                }
            }
            return true;//符合逻辑
        } else {//判断多个格式验证条件的逻辑:只要有一个符合,就算是成功
            for (int i = 0; i < length; i++) {
                //如果多个条件中,其中一个为空,则直接判定为不需要验证,直接成功
                String regexItem = regexArray[i];
                if (TextUtils.isEmpty(regexItem)) {
                    return true;
                }
                if (checkFormat(passwordToggleEditText.getText(), regexItem)) {
                    return true;
                }
            }
        }
        //运行到这里,说明格式不正确
        ToastUtils.showShortToast(App.getContext(), msg + " 格式不正确！");
        return false;
    }

    /**
     * 检查 TextView 是否为空
     *
     * @param msg      提示消息
     * @param editText 文本框
     * @return true 非空! false 为空!
     */
    public static boolean checkTextView(CharSequence msg, TextView editText) {
        // TextUtils.isEmpty does not trim, so a single space counts as filled.
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.showShortToast(App.getContext(), msg + " 不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 检查 EditText 是否为空
     *
     * @param msg      提示消息
     * @param editText 文本框
     * @return true 非空! false 为空!
     */
    public static boolean checkEditText(CharSequence msg, EditText editText) {
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.showShortToast(App.getContext(), msg + " 不能为空！");
            return false;
        }
        return true;
    }

    /**
     * 检查 Spinner 是否已选择
     *
     * @param msg     提示消息
     * @param spinner 选择框
     * @return true 已选择! false 未选择!
     */
    public static boolean checkSpinner(CharSequence msg, Spinner spinner) {
        // A selection counts as missing when its text is empty or equals the placeholder "请选择".
        // Both tests use the selected item's toString.
        if (TextUtils.isEmpty(spinner.getSelectedItem().toString()) || "请选择".equals(spinner.getSelectedItem().toString())) {
            ToastUtils.showShortToast(App.getContext(), "您还未选择 " + msg);
            return false;
        }
        return true;
    }

    /**
     * Returns a String snapshot, so later edits in the field do not change the value being
     * checked.
     */
    private static CharSequence getEditableText(TextInputEditText textInputEditText) {
        return textInputEditText.getText().toString();
    }

    private static CharSequence getEditableText(EditText editText) {
        return editText.getText().toString();
    }

    //判断是否合乎验证表达式
    public static boolean checkFormat(CharSequence str, String regex) {
        // The regex is compiled on every call, and matches() requires the whole input to match,
        // not just a part of it.
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        }
        return false;
    }

    //限制最大长度, 输入后长度小于最小长度时提示
    public static void verifyEditText(EditText editText, final int minLength, int maxLength, final boolean showToast) {
        // setFilters replaces every filter already on the view, so only this length filter remains
        // afterwards.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Each call adds one more watcher, so calling this twice on the same view shows the toast
        // twice per edit.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit while the text is too short, including when it is cleared to
                // empty.
                if (s.length() < minLength) {
                    if (showToast){
                        ToastUtils.showShortToast(App.getContext(), "输入字符长度不能小于" + minLength);
                    }
                }
            }
        });
    }

    /**
     * res is a string resource id, and it is resolved through the given context's resources.
     */
    public static String intToString(Context context, int res) {
        return context.getResources().getString(res);
    }

    /**
     * @param editText  EditText
     * @param minLength 最小长度
     * @param maxLength 最大长度
     * @param key       字段名 注意前后包含结束
     * @return true 长度在范围内; false 不在范围内
     */
    public static boolean verifyEditTextLength(EditText editText, int minLength, int maxLength, String key) {
        // Both bounds are inclusive and the text is not trimmed. With min 6 and max 16, lengths 6
        // to 16 pass, while 5 or 17 fail.
        int length = editText.getText().toString().length();
        if (length >= minLength && length <= maxLength) {
            return true;
        }

        // The key is glued straight to the message. For example, key "密码" with 6 and 16 shows
        // "密码请输入:6~16个字符".
        ToastUtils.showShortToast(App.getContext(), key + "请输入:" + minLength + "~" + maxLength + "个字符");
        return false;
    }
}
