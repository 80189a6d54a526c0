/*
 * Maps the XML reply to a device binding status query onto a response whose content carries the
 * owner id, a binding status flag, the current and maximum counts of bound accounts, several
 * optional flags and the bound account name read from account-name-obfs. Simple XML builds it
 * through the no-arg constructors and skips unknown elements. Because every element is optional,
 * absent int fields read as 0 and absent Integer or String fields stay null. toString prints the
 * header and the content's own toString for logging.
 */
package com.taltalia.qvweb.userauth.bean.response;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import lombok.Getter;
import lombok.Setter;

/**
 * 查询绑定信息返回数据类
 */

@Root(name = "envelope", strict = false)
public class DevBindingStatusQueryResp extends UserAuthComResp {

    @Override
    public String toString() {
        return "DevBindingStatusQueryResp{" +
                "header=" + header +
                ", content=" + content +
                '}';
    }

    @Getter
    @Setter
    @Element(name = "content", required = false)
    private Content content;

    public DevBindingStatusQueryResp(){
        super();
    }

    /**
     * These overrides only read and write the inherited header field and add no logic of their
     * own.
     */
    @Override
    public RespHeader getHeader() {
        return header;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * Assigns both fields directly; content may be null, and toString then prints content=null.
     */
    public DevBindingStatusQueryResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }

    @Setter
    @Getter
    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * ownerId is parsed and has Lombok accessors, but toString and the seven-argument
         * constructor both leave it out.
         */
        @Element(name = "owner-id", required = false)
        private String ownerId;
        /**
         * 未绑定	0
         * 已绑定	1
         */
        @Element(name = "status", required = false)
        private int status;
        /**
         * current 表示当前已经绑定该设备的账号数。
         */
        @Element(name = "current", required = false)
        private int current;
        /**
         * limits 表示最多可以允许绑定的账号数。
         */
        @Element(name = "limits", required = false)
        private int limits;
        /**
         * The three Integer flags stay null when absent, unlike the int fields above, which
         * default to 0. So a missing status reads the same as 0 (unbound), and a missing limits
         * reads as 0.
         */
        @Element(name = "is-registered", required = false)
        private Integer isRegistered;
        /**
         * 是否支持弱绑定
         */
        @Element(name = "is-weak-binding-supported", required = false)
        private Integer isSupportWeakBind;
        @Element(name = "is-resetcode-used", required = false)
        private Integer isResetCodeUsed;
        /**
         * 已经绑定设备的账号
         */
        @Element(name = "account-name-obfs", required = false)
        private String bindingAccount;

        @Element(name = "transparent-basedata", required = false)
        private String transparentBaseData;

        /**
         * Simple XML needs this no-arg constructor to create parsed content, because the other
         * constructor's parameters carry no annotations it could bind.
         */
        public Content() {

        }

        /**
         * Leaves ownerId and transparentBaseData null.
         */
        public Content(int status, int current, int limits, Integer isRegistered, Integer isSupportWeakBind, Integer isResetCodeUsed, String bindingAccount) {
            super();
            this.status = status;
            this.current = current;
            this.limits = limits;
            this.isRegistered = isRegistered;
            this.isSupportWeakBind = isSupportWeakBind;
            this.isResetCodeUsed = isResetCodeUsed;
            this.bindingAccount = bindingAccount;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "status=" + status +
                    ", current=" + current +
                    ", limits=" + limits +
                    ", isRegistered=" + isRegistered +
                    ", isSupportWeakBind=" + isSupportWeakBind +
                    ", isResetCodeUsed=" + isResetCodeUsed +
                    ", bindingAccount='" + bindingAccount +
                    ", transparentBaseData='" + transparentBaseData +
                    "'}";
        }
    }

}
