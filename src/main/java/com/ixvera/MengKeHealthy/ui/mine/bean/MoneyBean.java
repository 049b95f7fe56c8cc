/*
 * Groups four text values, score, pwdType, balance and levelType, with plain accessors. The class
 * is not Serializable and parses nothing, so every value stays a String.
 */
package com.ixvera.MengKeHealthy.ui.mine.bean;

public class MoneyBean {
    /**
     * Unset fields stay null, and the getters return them as they are.
     */
    private String score;
    private String pwdType;
    private String balance;
    private String levelType;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
