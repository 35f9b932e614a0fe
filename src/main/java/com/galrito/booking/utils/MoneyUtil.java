package com.galrito.booking.utils;

import java.math.BigDecimal;

/**
 * Amounts come in fen (cents) and are shown in yuan: getMoney with two decimals, 12345 gives
 * "123.45"; getYuan without trailing zeros.
 */
public class MoneyUtil {

    /** In yuan with any cents kept and no trailing zeros: 12345 gives "123.45", 12350 "123.5", 12300 "123". */
    public static String getYuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    public static String getMoney(int fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
    }

    public static String getMoney(String fen) {
        return new BigDecimal(fen).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
