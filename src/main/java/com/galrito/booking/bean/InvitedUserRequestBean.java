/*
 * Request payload with three int fields: an invite type, a page number and a page size. Being
 * primitives, unset fields carry 0 rather than null.
 */
package com.galrito.booking.bean;

public class InvitedUserRequestBean {
    private int inviteType;
    private int pageNum;
    private int pageSize;

    public int getInviteType() {
        return inviteType;
    }

    public void setInviteType(int inviteType) {
        this.inviteType = inviteType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
