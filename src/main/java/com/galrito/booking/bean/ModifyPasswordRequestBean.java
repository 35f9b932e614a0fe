/*
 * Request payload of four strings: id, origPwd, password and token. Each is stored as given and
 * returned unchanged. Nothing here compares origPwd with password or checks either one, so such
 * rules sit in callers.
 */
package com.galrito.booking.bean;

public class ModifyPasswordRequestBean {
    private String id;
    private String origPwd;
    private String password;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrigPwd() {
        return origPwd;
    }

    public void setOrigPwd(String origPwd) {
        this.origPwd = origPwd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
