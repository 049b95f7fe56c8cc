/*
 * Wraps the user returned by login or registration under a single userinfo field, which stays null
 * until set.
 */
package com.ixvera.MengKeHealthy.model;

import java.io.Serializable;

/** 登录/注册返回的用户数据 */
public class UserDataInfo implements Serializable {
    private UserInfo userinfo;

    public UserInfo getUserinfo() { return userinfo; }
    public void setUserinfo(UserInfo userinfo) { this.userinfo = userinfo; }
}
