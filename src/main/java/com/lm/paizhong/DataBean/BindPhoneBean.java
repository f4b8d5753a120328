/*
 * A getter and setter mirror of a phone-binding response: code and msg, plus data with a token and
 * a userInfo holding id, head, nick and phone. The nested classes are static, so each can be
 * created on its own without an enclosing instance.
 */
package com.lm.paizhong.DataBean;

public class BindPhoneBean {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The token and userInfo are independent fields, and either reads as null when the response
     * leaves it out.
     */
    public static class DataBean {
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        /**
         * id is an int, so an absent id reads as 0; the other fields read as null.
         */
        public static class UserInfoBean {
            private int id;
            private String head;
            private String nick;
            private String phone;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
