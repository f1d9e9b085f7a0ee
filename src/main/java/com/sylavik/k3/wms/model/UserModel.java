/*
 * Login credentials for AppLogin; LoginActivity passes an MD5 digest as the password.
 */
package com.sylavik.k3.wms.model;

public class UserModel {
    private String userName;
    private String password;

    public UserModel(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
