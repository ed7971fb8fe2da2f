/*
 * Mutable bean for a user record. LoginHelper.parseUser fills the account fields from the login
 * reply, and callers read them back through the getters. The id is a primitive long exposed
 * through boxed Long accessors. The general fields from status to amount are set and read the same
 * way. Every field holds 0, false or null until set.
 */
package com.lansalix.worker.model;

/**
 * 说明：用户实体类。
 **/

public class User {

    /**
     * Plain data holder. The setters store values without any validation.
     */
    private int status;
    /**
     * Because this is a primitive, an id that was never set reads as 0 rather than null.
     */
    private long id;
    private boolean paid;
    /**
     * Set through setMessage, with no getter in this class.
     */
    private String message;

    private String mobile;
    private String content;
    private String address;
    private String note;
    private String remark;
    private boolean enabled;
    /**
     * The user type code, taken from user_type by parseUser. LoginHelper.login sends the same kind
     * of number as userType.
     */
    private int type;
    private int count;
    private int amount;

    /**
     * The logged-in worker's account fields, filled by LoginHelper.parseUser. The uid is id,
     * the account (mobile number) is mobile and the user type is type.
     */
    private int jobCount;
    /**
     * The integer gender code. GenderType.value() gives the matching 0, 1 and 2.
     */
    private int gender;
    private String invitationCode;
    private String headImage;
    private String realName;
    private String idCard;
    /**
     * Set only through setPassword. parseUser never fills it, and no getter returns it.
     */
    private String password;
    /**
     * True only when the server sent authenticated as 1.
     */
    private boolean realNameAuthenticated;
    private boolean recommendCodeBound;

    public int getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }


    public String getContent() {
        return content;
    }


    public String getNote() {
        return note;
    }

    public String getRemark() {
        return remark;
    }


    /**
     * Returns the primitive field boxed, so the result is never null.
     */
    public Long getId() {
        // Autoboxing the primitive means an unset id comes back as 0L.
        return id;
    }


    public boolean isPaid() {
        return paid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * The value is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setId(Long id) {
        // parseUser passes the boxed result of json.optLong, so that path always supplies a value.
        this.id = id;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Like message, this is stored without a matching getter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(int type) {

        this.type = type;
    }

    public String getMobile() {
        return mobile;
    }

    public int getJobCount() {
        return jobCount;
    }

    public int getGender() {
        return gender;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isRealNameAuthenticated() {
        return realNameAuthenticated;
    }

    public boolean isRecommendCodeBound() {
        return recommendCodeBound;
    }

    public void setJobCount(int jobCount) {
        this.jobCount = jobCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealNameAuthenticated(boolean realNameAuthenticated) {
        this.realNameAuthenticated = realNameAuthenticated;
    }

    public void setRecommendCodeBound(boolean recommendCodeBound) {
        this.recommendCodeBound = recommendCodeBound;
    }
}
