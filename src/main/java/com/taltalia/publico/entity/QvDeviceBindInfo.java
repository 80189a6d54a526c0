/*
 * Holds a device's binding state: an owner id, a base-data string, whether the binding limit is
 * reached, the current and maximum counts, weak-bind support and the bound account. isUpperLimit
 * is stored as given and is not derived from current and limits, so the three can disagree. Only
 * the setters fill ownerId and transparentBaseData.
 */
package com.taltalia.publico.entity;

public class QvDeviceBindInfo {
    private String ownerId;
    private String transparentBaseData;
    private boolean isUpperLimit;
    private int current;
    private int limits;
    /**
     * Boxed, so it is null after the no-argument constructor or when a constructor received null;
     * unboxing the result of getSupportWeakBind then throws NullPointerException.
     */
    private Boolean isSupportWeakBind;
    private String bindingAccount;

    /**
     * Leaves bindingAccount null; the five-argument form below also sets it.
     */
    public QvDeviceBindInfo(boolean isUpperLimit, int current, int limits, Boolean isSupportWeakBind) {
        this.isUpperLimit = isUpperLimit;
        this.current = current;
        this.limits = limits;
        this.isSupportWeakBind = isSupportWeakBind;
    }

    public QvDeviceBindInfo(boolean isUpperLimit, int current, int limits, Boolean isSupportWeakBind, String bindingAccount) {
        this.isUpperLimit = isUpperLimit;
        this.current = current;
        this.limits = limits;
        this.isSupportWeakBind = isSupportWeakBind;
        this.bindingAccount = bindingAccount;
    }

    public String getBindingAccount() {
        return bindingAccount;
    }

    public QvDeviceBindInfo() {
    }

    public int getCurrent() {
        return current;
    }

    public int getLimits() {
        return limits;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public String getTransparentBaseData() {
        return transparentBaseData;
    }

    public boolean isUpperLimit() {
        return isUpperLimit;
    }

    public void setBindingAccount(String bindingAccount) {
        this.bindingAccount = bindingAccount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setLimits(int limits) {
        this.limits = limits;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public void setUpperLimit(boolean upperLimit) {
        isUpperLimit = upperLimit;
    }
}
