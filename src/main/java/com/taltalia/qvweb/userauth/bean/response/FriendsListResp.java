/*
 * Describes the friend-list reply envelope that the Simple XML framework binds to. An envelope
 * root holds an optional content element, which holds one friends element with two counters and a
 * run of item entries. The deserializer builds each class through its no-arg constructor and then
 * fills the annotated fields. The header lives in the field inherited from UserAuthComResp. Every
 * root is non-strict, so unknown child elements are skipped rather than failing the parse.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsListResp extends UserAuthComResp {

    @Root(name = "content",strict = false)
    public static class FriendsRespContent{
        /**
         * Unlike every other element here, friends is required by default, so a content element
         * without it fails the parse instead of leaving this null.
         */
        @Element(name = "friends")
        private Friends friends;

        public FriendsRespContent() {
        }

        public Friends getFriends() {
            return friends;
        }

        public void setFriends(Friends friends) {
            this.friends = friends;
        }

        public FriendsRespContent(Friends friends) {
            this.friends = friends;
        }
    }

    @Root(name = "friends", strict = false)
    public static class Friends{
        /**
         * count and unread-apply stay 0 when absent. count is taken as sent and is not checked
         * against the size of friendsList.
         */
        @Element(name = "count", required = false)
        private int count;
        @Element(name = "unread-apply", required = false)
        private int unreadApply;
        /**
         * inline means item elements sit directly inside friends with no wrapper. The list starts
         * empty, so a reply with no items yields an empty list, not null.
         */
        @ElementList(inline = true,name="item", required = false)
        private List<Item> friendsList = new ArrayList<Item>();

        public Friends() {
        }

        public int getCount() {
            return count;
        }

        public List<Item> getFriendsList() {
            return friendsList;
        }

        public int getUnreadApply() {
            return unreadApply;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Replaces the reference as given, so passing null makes getFriendsList return null
         * afterwards.
         */
        public void setFriendsList(List<Item> friendsList) {
            this.friendsList = friendsList;
        }

        public void setUnreadApply(int unreadApply) {
            this.unreadApply = unreadApply;
        }

        public Friends(int count, int unreadApply, List<Item> friendsList) {
            this.count = count;
            this.unreadApply = unreadApply;
            this.friendsList = friendsList;
        }
    }
    /**
     * This root has no name of its own; as an inline entry it is read from the elements named item
     * by the ElementList on friendsList.
     */
    @Root(strict = false)
    public static class Item{
        @Element(name = "account-id",required = false)
        private String accountId;
        @Element(name = "account",required = false)
        private String account;
        @Element(name = "memo-name",required = false)
        private String memoName;
        @Element(name = "nick",required = false)
        private String nick;
        /**
         * A missing status reads as 0, which cannot be told apart from an explicit 0.
         */
        @Element(name = "status",required = false)
        private int status;

        public Item() {
        }
        public Item(String accountId, String account, String memoName, String nick, int status) {
            this.accountId = accountId;
            this.account = account;
            this.memoName = memoName;
            this.nick = nick;
            this.status = status;
        }
        public String getAccount() {
            return account;
        }
        public String getAccountId() {
            return accountId;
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

    @Element(name = "content", required = false)
    private FriendsRespContent content;

    public FriendsListResp(RespHeader header, FriendsRespContent content) {
        this.header = header;
        this.content = content;
    }

    public FriendsRespContent getContent() {
        return content;
    }

    @Override
    public RespHeader getHeader() {
        return header;
    }

    public void setContent(FriendsRespContent content) {
        this.content = content;
    }

    @Override
    public void setHeader(RespHeader header) {
        this.header = header;
    }

    /**
     * The XML deserializer needs this constructor; header and content stay null until the parse or
     * the setters fill them.
     */
    public FriendsListResp() {
    }
}
