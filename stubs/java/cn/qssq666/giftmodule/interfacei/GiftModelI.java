// Stand-in for the gift module's GiftModelI: one gift message to animate.
package cn.qssq666.giftmodule.interfacei;

public interface GiftModelI {

    String getGiftId();

    String getGiftName();

    /** Picture URL of the gift. */
    String getGiftImage();

    /** How many of the gift this message sends. */
    int getGiftCount();

    /** The count the bar shows for this gift. */
    int getShowcount();

    UserInfoI getSendUserInfo();
}
