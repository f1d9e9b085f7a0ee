/*
 * A user record with a nullable Long id and five String fields, which UserDao stores as the
 * columns of the USER table.
 */
package com.sylavik.k3.wms.dbentity;

/**
 * 用户
 */
public class User {
    private Long id;
    private String userName;
    private String employeeCode;
    private String houseId;
    private String houseName;
    private String materIdentityMode;

    /**
     * Argument order matches USER columns 0 to 5; UserDao.readEntity passes cursor values in this
     * order, so reordering the parameters would put values in the wrong fields.
     */
    public User(Long id, String userName, String employeeCode, String houseId, String houseName, String materIdentityMode) {
        this.id = id;
        this.userName = userName;
        this.employeeCode = employeeCode;
        this.houseId = houseId;
        this.houseName = houseName;
        this.materIdentityMode = materIdentityMode;
    }

    /**
     * Leaves every field null, including id, so inserting such a User through UserDao stores NULL
     * columns under a new _id.
     */
    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getMaterIdentityMode() {
        return materIdentityMode;
    }

    public void setMaterIdentityMode(String materIdentityMode) {
        this.materIdentityMode = materIdentityMode;
    }
}
