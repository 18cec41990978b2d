/*
 * Holds login data as public fields; the numeric ones are typed as Number.
 */
package com.pelsano.yidingxiao.module.login.model;

public class YunXinLoginData {
    public Number id;
    public String token;
    public String accid;
    public String name;
    public Number uid;
    public Number created;
}
