/*
 * Plain record for an invite code and the franchiser it is tied to; every field is a String.
 */
package com.pelsano.yidingxiao.module.order.model;

public class InviteCode {

    public String invite_code_id;
    public String franchiser_type;
    public String franchiser_id;
    public String invite_code;
    public String created;

}
