/*
 * Copies three entries out of the map the Alipay SDK returns; there are only getters, so they
 * cannot be changed afterwards.
 */
package com.galrito.booking.utils.alipay;

import java.util.Map;

/**
 * Alipay's result map: resultStatus ("9000" is success), result and memo.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A missing key leaves its field null, and nothing here converts or checks the values.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
