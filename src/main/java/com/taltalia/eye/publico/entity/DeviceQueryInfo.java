/*
 * Holds the result of querying a device's binding and online state: whether it is bound and to
 * which account, weak-bind support, P2P and LAN reachability, and the LAN IP. The weak-bind and
 * P2P flags are boxed Booleans, so they can be null when unknown. The P2P flag has two readers:
 * getP2pOnline returns the raw value, and isP2pOnline folds null to false.
 */
package com.taltalia.eye.publico.entity;

public class DeviceQueryInfo {
    private boolean isBind;                 //绑定信息
    private String bindingAccountName;      //绑定账户
    /**
     * Null means the answer is unknown; getSupportWeakBind hands back that null unchanged.
     */
    private Boolean isSupportWeakBind;      //是否支持弱绑定?
    private Boolean isP2pOnline;            //P2P 是否在线?
    private boolean isLanOnline;            //是否局域网在线
    private String lanIp;                   //局域网IP

    public String getBindingAccountName() {
        return bindingAccountName;
    }

    public String getLanIp() {
        return lanIp;
    }

    public Boolean getP2pOnline() {
        return isP2pOnline;
    }

    public Boolean getSupportWeakBind() {
        return isSupportWeakBind;
    }

    public boolean isBind() {
        return isBind;
    }

    public boolean isLanOnline() {
        return isLanOnline;
    }

    public boolean isP2pOnline() {
        // The null check stops unboxing from throwing; an unknown state reads as offline.
        return isP2pOnline != null && isP2pOnline;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setBindingAccountName(String bindingAccountName) {
        this.bindingAccountName = bindingAccountName;
    }

    public void setLanIp(String lanIp) {
        this.lanIp = lanIp;
    }

    public void setLanOnline(boolean lanOnline) {
        isLanOnline = lanOnline;
    }

    public void setP2pOnline(Boolean p2pOnline) {
        isP2pOnline = p2pOnline;
    }

    public void setSupportWeakBind(Boolean supportWeakBind) {
        isSupportWeakBind = supportWeakBind;
    }

    @Override
    public String toString() {
        // The bound account name is left out of this text.
        return "DeviceQueryInfo{" +
                "isBind=" + isBind +
                ", isSupportWeakBind=" + isSupportWeakBind +
                ", isP2pOnline=" + isP2pOnline +
                ", isLanOnline=" + isLanOnline +
                ", lanIp='" + lanIp + '\'' +
                '}';
    }
}
