/*
 * Reads the two fields a payment screen needs out of the raw result map; a key missing from the
 * map leaves its getter returning null.
 */
package com.lm.paizhong.Utils;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 answers; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * rawResult must be non-null; only these two keys are read and any others are ignored.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
