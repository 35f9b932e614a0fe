/*
 * Holds a response with an int code and a body that keeps three single entries, one, two and
 * three, alongside a list of further entries, all of the same nested type. Each entry has an
 * amount string, a phone string and an int user id. Nothing here ties the three single entries to
 * the list or copies, removes or orders them, so whoever fills the body decides whether they
 * overlap.
 */
package com.galrito.booking.bean;

import java.util.List;

public class RecommendRankResponseBean {
    private BodyBean body;
    private int code;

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

    public static class BodyBean {
        /**
         * Null until set; the getter returns the stored list, not a copy.
         */
        private List<RecommendRankBean> list;
        /**
         * Each of these three may be null on its own, whatever the list holds.
         */
        private RecommendRankBean one;
        private RecommendRankBean three;
        private RecommendRankBean two;

        public List<RecommendRankBean> getList() {
            return list;
        }

        public void setList(List<RecommendRankBean> list) {
            this.list = list;
        }

        public RecommendRankBean getOne() {
            return one;
        }

        public void setOne(RecommendRankBean one) {
            this.one = one;
        }

        public RecommendRankBean getThree() {
            return three;
        }

        public void setThree(RecommendRankBean three) {
            this.three = three;
        }

        public RecommendRankBean getTwo() {
            return two;
        }

        public void setTwo(RecommendRankBean two) {
            this.two = two;
        }

        public static class RecommendRankBean {
            /**
             * Kept as a string, so comparing amounts needs numeric parsing first; as text, "10"
             * sorts before "9".
             */
            private String amount;
            private String phone;
            /**
             * Primitive, so an unset user id reads 0.
             */
            private int userId;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
