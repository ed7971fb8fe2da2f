/*
 * Serializable card record whose getters build display text from the raw fields: a combined label,
 * a renamed card type and a masked number. Setters store values as given, with no checks.
 */
package com.lansalix.worker.model;

import java.io.Serializable;

/**
 * 说明：银行卡实体类。
 **/
public class BankCard implements Serializable{
    private boolean checked = false;

    private String cardType;
    private String cardShortNo;
    private String bankName;
    private long id;
    private String cardNo;
    private String logoUrl;

    /**
     * Appends the bank name, then the mapped card type, then the short number in parentheses, and
     * skips a null type or number. For example, name "A", type "借记卡" and short "1234" give
     * "A储蓄卡(1234)". A null bank name is appended by StringBuffer as the text "null".
     */
    public String getBankCardInfo(){
        StringBuffer card = new StringBuffer();
        card.append(bankName);
        if(cardType != null)
            card.append(getCardType());
        if(cardShortNo != null){
            card.append("(");
            card.append(cardShortNo);
            card.append(")");
        }
        return card.toString();
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardShortNo() {
        return cardShortNo;
    }

    /**
     * Maps "借记卡" to "储蓄卡" and "借贷卡" to "信用卡"; any other value, null included, comes back
     * unchanged.
     */
    public String getCardType() {
        if(cardType != null){
            if(cardType.equals("借记卡"))
                return "储蓄卡";
            if(cardType.equals("借贷卡"))
                return "信用卡";
        }
        return cardType;
    }

    public String getHideCardNo() {
        // Four tab-separated groups of four asterisks. A non-empty short number replaces the last
        // group, so "1234" yields "****\t****\t****\t1234".
        String result = "****\t****\t****\t****";
        if(cardShortNo != null && cardShortNo.length() != 0)
            result = "****\t****\t****\t" + cardShortNo;
        return result;
    }

    public long getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardShortNo(String cardShortNo) {
        this.cardShortNo = cardShortNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
