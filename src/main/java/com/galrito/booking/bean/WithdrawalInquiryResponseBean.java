/*
 * Holds a reply whose body reports a boolean flag, two Integer amounts and a status string.
 */
package com.galrito.booking.bean;

public class WithdrawalInquiryResponseBean {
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
         * flag is a primitive boolean read through isFlag, so an unset flag reads false.
         */
        private boolean flag;
        /**
         * overAmount and remainAmount are Integers kept as given with nothing tying them together.
         * Either may be null; for example, adding 100 to a null remainAmount by unboxing throws
         * NullPointerException.
         */
        private Integer overAmount;
        private Integer remainAmount;
        /**
         * status is a String, not an int, so compare it with equals.
         */
        private String status;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public Integer getOverAmount() {
            return overAmount;
        }

        public void setOverAmount(Integer overAmount) {
            this.overAmount = overAmount;
        }

        public Integer getRemainAmount() {
            return remainAmount;
        }

        public void setRemainAmount(Integer remainAmount) {
            this.remainAmount = remainAmount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
