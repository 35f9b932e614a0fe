/*
 * Serializable request payload carrying one invite type as a boxed Integer, which is null until
 * setInviteType is called.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class InvitedDetailRequestBean implements Serializable {
    private static final long serialVersionUID = 4916324262536689849L;
    private Integer inviteType;

    public Integer getInviteType() {
        return inviteType;
    }

    public void setInviteType(Integer inviteType) {
        this.inviteType = inviteType;
    }
}
