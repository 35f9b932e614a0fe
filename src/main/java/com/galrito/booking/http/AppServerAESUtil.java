/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS#5 padding, and converts between
 * ciphertext bytes and hex text. CBC.encrypt turns the key and iv strings into UTF-8 bytes,
 * encrypts the UTF-8 plaintext and hex-encodes the result with byteToHexString. CBC.decrypt
 * reverses this through hexStringToBytes and decodes the result as UTF-8. beanToString and
 * stringToBean turn values into text and back, using fastjson for anything other than String,
 * Integer or Long. All members are static and the constructor is private.
 */
package com.galrito.booking.http;

import com.alibaba.fastjson.JSON;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * app server AES 加密解密工具类
 */
public class AppServerAESUtil {
    /**
     * Private so the class is used only through its static methods.
     */
    private AppServerAESUtil() {
    }

    /**
     * Key algorithm name for SecretKeySpec; the mode and padding come from CBC's separate
     * transformation string.
     */
    private static String Algorithm = "AES";

    /**
     * 密钥，必须为16、24或32字节长
     */
    public static final String key = "REPLACE_WITH_32_BYTE_AES_KEY_000";

    /**
     * 用来初始化向量
     */
    public static final String iv = "REPLACE_16B_IV__";

    /**
     * Uses the string's UTF-8 bytes directly as the IV, so for AES it must encode to exactly 16
     * bytes, or Cipher.init throws InvalidAlgorithmParameterException.
     */
    public static IvParameterSpec getIv(String iv) throws UnsupportedEncodingException {
        return new IvParameterSpec(iv.getBytes("utf-8"));
    }

    /**
     * 将二进制byte数组转换成16进制字符串
     * @param b byte数组
     * @return 16进制字符串
     */
    public static String byteToHexString(byte[] b) {

        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF stops sign extension: byte -1 would otherwise print as ffffffff,
            // but becomes 255 and then "ff".
            String tmp = Integer.toHexString(b[i] & 0xFF);
            // Values below 16 give one digit, so a zero is prefixed: byte 10 gives "a", written
            // "0a", which keeps two lowercase characters per byte.
            if (tmp.length() < 2) {
                hexString.append("0");
            }
            hexString.append(tmp);
        }
        return hexString.toString();

    }

    /**
     * 16进制字符串转byte数组
     * @param hexString 16进制字符串
     * @return 二进制byte数组
     */
    public static byte[] hexStringToBytes(String hexString) {

        // Upper-casing lets the lowercase output of byteToHexString parse, because charToByte only
        // looks up 0-9 and A-F.
        hexString = hexString.toUpperCase();
        // Two characters make one byte; with an odd length, the integer division leaves the last
        // character unread.
        byte[] d = new byte[hexString.length() / 2];
        char[] hc = hexString.toCharArray();
        for (int i = 0; i < d.length; i++) {
            int p = i * 2;

            // The first character is the high nibble: for "0A", 0 shifted left by 4 is 0, and OR
            // with 10 gives byte 10.
            int a = charToByte(hc[p]) << 4;
            int b = charToByte(hc[p + 1]);
            d[i] = (byte) (a | b);
        }
        return d;
    }

    /**
     * 将16进制字符转换成对应的数值
     * @param c 16进制的字符
     * @return 对应的数值
     */
    private static byte charToByte(char c) {
        // indexOf gives the digit's value, from 0 for '0' up to 15 for 'F', and -1 for any
        // character not in the table.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将bean实体转换成字符串
     */
    public static <T> String beanToString(T value) {
        // Calls getClass on value, so a null argument throws NullPointerException.
        Class clazz = value.getClass();
        // Integers and Longs become decimal text, Strings pass unchanged, and any other value is
        // serialized to JSON by fastjson.
        if (clazz == int.class || clazz == Integer.class) {
            return "" + value;
        } else if (clazz == String.class) {
            return (String) value;
        } else if (clazz == long.class || clazz == Long.class) {
            return "" + value;
        } else {
            return JSON.toJSONString(value);
        }
    }

    /**
     * 将字符转换成bean实体
     */
    public static <T> T stringToBean(String value, Class<T> clazz) {
        // Null or empty text, or a null class, yields null rather than an exception.
        if (value == null || value.length() <= 0 || clazz == null) {
            return null;
        }
        if (clazz == int.class || clazz == Integer.class) {
            // Integer.valueOf throws NumberFormatException on text that is not a decimal integer,
            // such as "12a"; the Long branch below behaves the same way.
            return (T) Integer.valueOf(value);
        } else if (clazz == String.class) {
            return (T) value;
        } else if (clazz == long.class || clazz == Long.class) {
            return (T) Long.valueOf(value);
        } else {
            // Other classes are parsed into a fastjson JSONObject first and then mapped onto
            // clazz.
            return JSON.toJavaObject(JSON.parseObject(value), clazz);
        }
    }

    /**
     * AES 加密解密，需要指定字符偏移量
     */
    public static class CBC {
        /**
         * PKCS#5 等同于 PKCS#7
         */
        private static String AlgorithmProvider = "AES/CBC/PKCS5Padding";

        /**
         * AES 加密
         * @param key       需要加密的key
         * @param iv        离散参数
         * @param cleartext 明文
         * @return 加密以后的值
         * @throws NoSuchPaddingException             在要求特定填充机制但在当前环境中不可用时抛出该异常
         * @throws NoSuchAlgorithmException           在请求特定加密算法却在环境中不可用的情况下抛出该异常
         * @throws IllegalBlockSizeException          非法块长度异常
         * @throws BadPaddingException                当数据必须为某一倍数的字节长度才能进行加密或解密，但实际数据却不是这样，则抛出该异常
         * @throws InvalidKeyException                前密钥的密钥类型不正确或其编码已被损坏
         * @throws InvalidAlgorithmParameterException 当发现无效或不适当的算法参数时，抛出该异常。
         * @throws UnsupportedEncodingException       只有在某种处理（如编码转换）不可用时才抛出该异常
         */
        public static String encrypt(String key, String iv, String cleartext) throws UnsupportedEncodingException,
                NoSuchPaddingException,
                NoSuchAlgorithmException,
                InvalidAlgorithmParameterException,
                InvalidKeyException,
                BadPaddingException,
                IllegalBlockSizeException {
            // The key's UTF-8 byte count selects the AES variant: 16, 24 or 32 bytes give AES-128,
            // AES-192 or AES-256, and any other length makes init throw InvalidKeyException.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.forName("utf-8")), Algorithm);
            // PKCS#5 padding always adds 1 to 16 bytes, so 5 UTF-8 bytes encrypt to 16 bytes (32
            // hex characters), and 16 bytes encrypt to 32 bytes (64 hex characters).
            Cipher cipher = Cipher.getInstance(AlgorithmProvider);
            //获取离散参数
            IvParameterSpec ivParameterSpec = getIv(iv);
            //工作模式为加密模式 指的是密钥  参数2离散
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            //返回加密过后的字节数组
            byte[] encrypted = cipher.doFinal(cleartext.getBytes(Charset.forName("utf-8")));
            //转换成16进制字符串
            return byteToHexString(encrypted);
        }

        /**
         * AES解密
         * @param key       解密用的key
         * @param iv        离散参数
         * @param encrypted 解密的值
         * @return 返回解密后的值
         * @throws UnsupportedEncodingException       只有在某种处理（如编码转换）不可用时才抛出该异常
         * @throws NoSuchPaddingException             在要求特定填充机制但在当前环境中不可用时抛出该异常
         * @throws InvalidAlgorithmParameterException 当发现无效或不适当的算法参数时，抛出该异常。
         * @throws InvalidKeyException                前密钥的密钥类型不正确或其编码已被损坏
         * @throws BadPaddingException                当数据必须为某一倍数的字节长度才能进行加密或解密，但实际数据却不是这样，则抛出该异常
         * @throws IllegalBlockSizeException          非法块长度异常
         * @throws NoSuchAlgorithmException           在请求特定加密算法却在环境中不可用的情况下抛出该异常
         */
        public static String decrypt(String key, String iv, String encrypted) throws UnsupportedEncodingException,
                NoSuchPaddingException,
                NoSuchAlgorithmException,
                InvalidAlgorithmParameterException,
                InvalidKeyException,
                BadPaddingException,
                IllegalBlockSizeException {
            // A wrong key usually makes doFinal throw BadPaddingException, while a wrong IV only
            // garbles the first 16 bytes of output. Hex whose decoded length is not a multiple of
            // 16 throws IllegalBlockSizeException.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(Charset.forName("utf-8")), Algorithm);
            //获取加密程序对象
            Cipher cipher = Cipher.getInstance(AlgorithmProvider);
            //获取离散参数
            IvParameterSpec ivParameterSpec = getIv(iv);
            //工作模式为解密模式 指的是密钥  参数2离散
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            //将解密的字节数组赋值到新的字节数组中
            byte[] original = cipher.doFinal(hexStringToBytes(encrypted));
            //转换字符串并返回
            return new String(original, "utf-8");
        }
    }


}
