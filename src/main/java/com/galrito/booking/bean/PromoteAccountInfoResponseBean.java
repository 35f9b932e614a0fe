/*
 * Holds a reply with code, msg and a body carrying two int counters, invitedT0Count and
 * invitedT1Count.
 */
package com.galrito.booking.bean;

public class PromoteAccountInfoResponseBean {
    private BodyBean body;
    private int code;
    private String msg;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class BodyBean {
        /**
         * Both counters are separate primitive ints that default to 0. Nothing here sums them, so
         * a total (3 and 5 giving 8, for example) is computed by the caller.
         */
        private int invitedT0Count;
        private int invitedT1Count;

        public int getInvitedT0Count() {
            return invitedT0Count;
        }

        public void setInvitedT0Count(int invitedT0Count) {
            this.invitedT0Count = invitedT0Count;
        }

        public int getInvitedT1Count() {
            return invitedT1Count;
        }

        public void setInvitedT1Count(int invitedT1Count) {
            this.invitedT1Count = invitedT1Count;
        }
    }
}
