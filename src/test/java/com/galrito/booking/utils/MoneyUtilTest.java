package com.galrito.booking.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Amounts in fen are shown in yuan with two decimals. */
public class MoneyUtilTest {

    @Test
    public void fenShownAsYuanWithTwoDecimals() {
        assertEquals("123.45", MoneyUtil.getMoney(12345));
        assertEquals("4000.00", MoneyUtil.getMoney(400000));
        assertEquals("0.05", MoneyUtil.getMoney(5));
    }
}
