/*
 * Holds four strings (code, phone, sourceType and unionId) for one request, each stored exactly as
 * passed.
 */
package com.galrito.booking.bean;

public class CodeLoginRequestBean {
    /**
     * This code is a String, not the int result code found in the response holders, so leading
     * zeros are kept as given.
     */
    private String code;
    private String phone;
    private String sourceType;
    private String unionId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
