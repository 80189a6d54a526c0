/*
 * Models the friend-search reply envelope for the Simple XML framework. An optional content
 * element carries the profile fields of one account directly and may also carry a list wrapper of
 * item entries with the same fields. Each class is built through its no-arg constructor and then
 * filled from its annotated fields. Every root is non-strict and every element is optional, so
 * unknown elements are ignored and absent ones keep their defaults. The header comes from the
 * field inherited from UserAuthComResp, exposed through the overridden accessors.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsSearchResp extends UserAuthComResp {
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * A missing string element leaves its field null, and a missing status leaves 0, so each
         * value may be absent even when content exists.
         */
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "avatar", required = false)
        private String avatar;
        @Element(name = "memo-name", required = false)
        private String memoName;
        @Element(name = "status", required = false)
        private int status;
        /**
         * Not inline: entries are expected inside a list wrapper element, each named after Item's
         * root name, item. The list stays empty when the wrapper is absent.
         */
        @ElementList(name = "list", required = false)
        private List<Item> list = new ArrayList<Item>();

        public Content() {
        }

        /**
         * The list argument is stored by reference, not copied, and a null argument replaces the
         * empty default with null.
         */
        public Content(String accountId, String account, String nick, String avatar, String memoName, int status, List<Item> list) {
            this.accountId = accountId;
            this.account = account;
            this.nick = nick;
            this.avatar = avatar;
            this.memoName = memoName;
            this.status = status;
            this.list = list;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Item> getList() {
            return list;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getNick() {
            return nick;
        }

        public int getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Declares the same six elements as Content's top-level fields, so each entry and the
     * top-level account are read with identical element names and defaults.
     */
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "account-id", required = false)
        private String accountId;
        @Element(name = "account", required = false)
        private String account;
        @Element(name = "nick", required = false)
        private String nick;
        @Element(name = "avatar", required = false)
        private String avatar;
        @Element(name = "memo-name", required = false)
        private String memoName;
        @Element(name = "status", required = false)
        private int status;

        public Item() {
        }

        public Item(String accountId, String account, String nick, String avatar, String memoName, int status) {
            this.accountId = accountId;
            this.account = account;
            this.nick = nick;
            this.avatar = avatar;
            this.memoName = memoName;
            this.status = status;
        }

        public String getAccount() {
            return account;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMemoName() {
            return memoName;
        }

        public String getNick() {
            return nick;
        }

        public int getStatus() {
            return status;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setMemoName(String memoName) {
            this.memoName = memoName;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * Optional, so an envelope that holds only a header parses with content left null; getContent
     * must be null-checked before reading fields.
     */
    @Element(name = "content", required = false)
    private Content content;


    public FriendsSearchResp() {
    }

    public Content getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        // Reads the header field declared in UserAuthComResp.
        return header;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * Assigns both parts directly to build a reply in code; content may be passed as null.
     */
    public FriendsSearchResp(RespHeader header, Content content) {
        this.header = header;
        this.content = content;
    }
}
