/*
 * Plain holder of configuration values as thirteen public, mutable String fields; it has no
 * behavior or defaults, so unset fields stay null.
 */
package com.pelsano.yidingxiao.module.login.model;

public class Configs{
   public String FRANCHISER;
   public String TRADESMAN;
   public String MEMBER;
   public String LINE_OF_CREDIT;
   public String FRANCHISERSHARE;
   public String FRANCHISER_ACCOUNT_PERIOD;
   public String TRADESMANSHARE;
   public String MEMBERSHARE;
   public String MEMBERDISTRIBUTION;
   public String FRANCHISERSTOCK;
   public String TRADESMANSTOCK;
   public String TRUSTED_LOGIN;
   public String SALES_MODEL;
}
