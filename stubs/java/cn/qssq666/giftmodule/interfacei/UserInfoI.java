// Stand-in for the gift module's UserInfoI: the user who sent a gift.
package cn.qssq666.giftmodule.interfacei;

public interface UserInfoI {

    String getUserId();

    String getUsername();

    /** Avatar URL. */
    String getFace();
}
