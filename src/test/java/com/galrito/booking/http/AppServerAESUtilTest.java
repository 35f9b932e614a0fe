/*
 * Tests round-trip AppServerAESUtil's CBC cipher with the class's static key and iv, expect a
 * different key to fail at the padding check, and pin the hex and bean-string converters on known
 * values.
 */
package com.galrito.booking.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import javax.crypto.BadPaddingException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login body's encryption: CBC round trip with the class's own key and IV, and its hex helpers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppServerAESUtilTest {

    @Test
    public void cbcEncryptThenDecryptGivesTheClearTextBack() throws Exception {
        String clear = "{\"phone\":\"13800000000\",\"password\":\"秘密pw\"}";
        String encrypted = AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key, AppServerAESUtil.iv, clear);
        assertNotEquals(clear, encrypted);
        // Cipher text is lower-case hex, two characters per byte, so whole 16-byte blocks give a
        // length that is a multiple of 32.
        assertEquals(0, encrypted.length() % 32);
        assertEquals(encrypted.toLowerCase(), encrypted);
        assertEquals(clear, AppServerAESUtil.CBC.decrypt(AppServerAESUtil.key, AppServerAESUtil.iv, encrypted));
    }

    @Test(expected = BadPaddingException.class)
    public void decryptWithAnotherKeyFails() throws Exception {
        String encrypted = AppServerAESUtil.CBC.encrypt(AppServerAESUtil.key, AppServerAESUtil.iv, "some user info");
        // Reversing keeps the key's length, so no key-size error is expected; the test requires
        // BadPaddingException when the block is decrypted.
        String otherKey = new StringBuilder(AppServerAESUtil.key).reverse().toString();
        AppServerAESUtil.CBC.decrypt(otherKey, AppServerAESUtil.iv, encrypted);
    }

    @Test
    public void hexHelpersAreInverseAndPadSmallBytes() {
        // 0 and 1 need a leading zero, 15 and 16 sit on either side of one hex digit, and 0xab,
        // 0xff and -128 are negative Java bytes that must print as ab, ff and 80.
        byte[] bytes = {0, 1, 15, 16, (byte) 0xab, (byte) 0xff, -128};
        String hex = AppServerAESUtil.byteToHexString(bytes);
        assertEquals("00010f10abff80", hex);
        assertArrayEquals(bytes, AppServerAESUtil.hexStringToBytes(hex));
        assertArrayEquals(bytes, AppServerAESUtil.hexStringToBytes(hex.toUpperCase()));
    }

    @Test
    public void beanStringConversionsKeepValues() {
        assertEquals("42", AppServerAESUtil.beanToString(42));
        assertEquals(Long.valueOf(7L), AppServerAESUtil.stringToBean("7", Long.class));
        // An empty string gives null, not an empty String.
        assertEquals(null, AppServerAESUtil.stringToBean("", String.class));
    }
}
