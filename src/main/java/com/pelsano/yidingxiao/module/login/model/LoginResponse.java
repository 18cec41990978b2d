/*
 * Holds a login result's account fields as public Strings.
 */
package com.pelsano.yidingxiao.module.login.model;

public class LoginResponse {

    public String uid;
    public String usertype;
    public String token;
    public String nickname;
    public String avatar;
    public String status;

    @Override
    public String toString() {
        // Renders every field as name='value'; a null field prints as null, and the token is part
        // of the output.
        return "LoginResponse{" +
                "uid='" + uid + '\'' +
                ", usertype='" + usertype + '\'' +
                ", token='" + token + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
