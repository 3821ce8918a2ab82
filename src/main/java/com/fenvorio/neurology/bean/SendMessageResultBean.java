/*
 * Holds the result of sending a message: creation date, small and big image references, a consult
 * id and a local image reference, all Strings passed through unchanged.
 */
package com.fenvorio.neurology.bean;

public class SendMessageResultBean extends BaseBean {
    private static final long serialVersionUID = 3196845702864988301L;
    /**
     * localImg is a separate field from smallImg and bigImg; the class does not derive any image
     * value from another.
     */
    private String createDate, smallImg, bigImg, masterConsultId, localImg;

    public String getLocalImg() {
        return localImg;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getMasterConsultId() {
        return masterConsultId;
    }

    public void setMasterConsultId(String masterConsultId) {
        this.masterConsultId = masterConsultId;
    }
}
