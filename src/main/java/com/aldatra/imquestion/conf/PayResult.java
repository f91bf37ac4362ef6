/*
 * Splits the raw payment string on semicolons and picks out three keys. parse must run before the
 * getters, which return null until then and also for any key the string lacks.
 */
package com.aldatra.imquestion.conf;

/**
 * The text Alipay's PayTask.pay returns: resultStatus={9000};memo={...};result={...}. Status
 * "9000" is success, "8000" is still being confirmed, anything else failed.
 */
public class PayResult {
    private final String raw;
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        for (String part : raw.split(";")) {
            // resultStatus is tested before result because it also begins with "result".
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Returns the text between the key's "={" and the last "}" in the part; for example,
        // "memo={done}" gives "done".
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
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
