package com.galrito.booking.utils;

import java.math.BigDecimal;

/**
 * Amounts come in fen (cents) and are shown in yuan with two decimals: 12345 gives "123.45".
 */
public class MoneyUtil {

    public static String getMoney(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    public static String getMoney(String fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
