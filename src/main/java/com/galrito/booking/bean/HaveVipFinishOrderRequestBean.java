/*
 * Serializable request payload with one boxed Integer flag, which stays null rather than zero
 * until setVipFlag is called.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class HaveVipFinishOrderRequestBean implements Serializable {
    private static final long serialVersionUID = -7082140115087536373L;
    private Integer vipFlag;

    public Integer getVipFlag() {
        return vipFlag;
    }

    public void setVipFlag(Integer vipFlag) {
        this.vipFlag = vipFlag;
    }
}
