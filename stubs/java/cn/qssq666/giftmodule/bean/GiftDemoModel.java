// Stand-in for the gift module's GiftDemoModel: a plain GiftModelI with setters.
package cn.qssq666.giftmodule.bean;

import cn.qssq666.giftmodule.interfacei.GiftModelI;
import cn.qssq666.giftmodule.interfacei.UserInfoI;

/**
 * Holds one gift message as plain fields: each setter stores its value and returns this so calls
 * can chain, both counts start at 1, and toString leaves out the image and sender.
 */
public class GiftDemoModel implements GiftModelI {

    private String giftId;
    private String giftName;
    private String giftImage;
    private int giftCount = 1;
    private int showcount = 1;
    private UserInfoI sendUserInfo;

    @Override
    public String getGiftId() {
        return giftId;
    }

    public GiftDemoModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    @Override
    public String getGiftName() {
        return giftName;
    }

    public GiftDemoModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    @Override
    public String getGiftImage() {
        return giftImage;
    }

    public GiftDemoModel setGiftImage(String giftImage) {
        this.giftImage = giftImage;
        return this;
    }

    @Override
    public int getGiftCount() {
        return giftCount;
    }

    public GiftDemoModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    @Override
    public int getShowcount() {
        return showcount;
    }

    public GiftDemoModel setShowcount(int showcount) {
        this.showcount = showcount;
        return this;
    }

    @Override
    public UserInfoI getSendUserInfo() {
        return sendUserInfo;
    }

    public GiftDemoModel setSendUserInfo(UserInfoI sendUserInfo) {
        this.sendUserInfo = sendUserInfo;
        return this;
    }

    @Override
    public String toString() {
        return "GiftDemoModel{giftId=" + giftId + ", giftName=" + giftName + ", giftCount="
                + giftCount + ", showcount=" + showcount + "}";
    }
}
