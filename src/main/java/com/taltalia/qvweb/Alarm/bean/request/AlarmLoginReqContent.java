/*
 * Models the content of the alarm login request as four optional sections. client describes this
 * app install and its push token, account carries the account id and its authentication server, hs
 * carries client and alarm server details, and lt carries the cloud alarm switch with nested fcm
 * push parameters. A section left null is omitted from the XML. Once a section is present, its
 * required String and Integer elements must be non-null, because Simple XML rejects a required
 * element whose value is null; primitive ints are always written. Each class has a no-arg
 * constructor and an all-fields constructor.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import com.taltalia.publico.utils.QvTimeZone;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content",strict = false)
public class AlarmLoginReqContent {
    /**
     * Client信息
     */
    @Element(name = "client",required = false)
    private Client client;

    /**
     * 账号信息
     */
    @Element(name = "account",required = false)
    private Account account;

    /**
     * 报警服务器信息
     */
    @Element(name = "hs",required = false)
    private Hs hs;

    /**
     * FCM推送参数
     */
    @Element(name = "lt",required = false)
    private Lt lt;

    /**
     * 注册客户端信息
     */
    @Root(name = "client",strict = false)
    public static class Client{
        /**
         * 设备ID
         */
        @Element(name = "id")
        private String id;

         /**
         * token，可为空
         */
        @Element(name = "token",required = false)
        private String token;

        /**
         * token类型
         */
        @Element(name = "tokentype")
        private int tokenType;

        /**
         * app类型
         */
        @Element(name = "type")
        private int type;

         /**
         * Oemid获取
         */
        @Element(name = "oemid")
        private String oemid;

        /**
         * 客户端定义的应用程序ID
         */
        @Element(name = "appid")
        private int appid;

        /**
         * notifylang is required, like id and oemid, so a Client made with the no-arg constructor
         * needs all three set before it can be written.
         */
        @Element(name = "notifylang")
        private String notifylang;

        /**
         * 设备的时区
         */
        @Element(name = "timezone",required = false)
        private String timezone;

        public int getAppid(){
            return appid;
        }

        public String getId(){
            return id;
        }

        public String getNotifylang(){
            return notifylang;
        }

        public String getOemid(){
            return oemid;
        }

        public String getTimezone(){
            return timezone;
        }

        public String getToken(){
            return token;
        }

        public int getTokenType(){
            return tokenType;
        }

        public int getType(){
            return type;
        }

        public void setAppid(int appid){
            this.appid = appid;
        }

        public void setId(String id){
            this.id = id;
        }

        public void setNotifylang(String notifylang){
            this.notifylang = notifylang;
        }

        public void setOemid(String oemid){
            this.oemid = oemid;
        }

        public void setTimezone(String timezone){
            this.timezone = timezone;
        }

        public void setToken(String token){
            this.token = token;
        }

        public void setTokenType(int tokenType){
            this.tokenType = tokenType;
        }

        public void setType(int type){
            this.type = type;
        }

        public Client(){

        }

        /**
         * Takes every field except timezone, which is derived below. tokenType, type and appid are
         * ints, so they are written even when zero.
         */
        public Client(String id,String token,int tokenType,int type,String oemid,int appid,String notifylang){
            this.id = id;
            this.token = token;
            this.tokenType = tokenType;
            this.type = type;
            this.oemid = oemid;
            this.appid = appid;
            this.notifylang = notifylang;
            // Reads the current zone once, at construction time, and upper-cases every "gmt" in
            // it, so gmt+08:00 would be sent as GMT+08:00. A Client kept across a zone change
            // keeps the old value until setTimezone is called. A Client from the no-arg
            // constructor has a null timezone, which is then omitted.
            this.timezone = QvTimeZone.getCurrentTimeZone().replace("gmt","GMT");
        }
    }

    /**
     * 账号信息
     */
    @Root(name = "account",strict = false)
    public static class Account{
        /**
         * 账号ID
         */
        @Element(name = "id")
        private String id;

        /**
         * 认证服务器地址
         */
        @Element(name = "authserver")
        private String authserver;

        public String getAuthserver(){
            return authserver;
        }

        public String getId(){
            return id;
        }

        public void setAuthserver(String authserver){
            this.authserver = authserver;
        }

        public void setId(String id){
            this.id = id;
        }

        public Account(){

        }

        /**
         * Both id and authserver are required elements, so neither may be null when the login
         * content is written with an account section.
         */
        public Account(String id,String authserver){
            this.id = id;
            this.authserver = authserver;
        }

    }

    /**
     * 报警服务器信息
     */
    @Root(name = "hs",strict = false)
    public static class Hs{
        /**
         * 客户端id
         */
        @Element(required = false)
        private String id;

        /**
         * 当前客户端语言
         */
        @Element(required = false)
        private int lang;

        /**
         * 客户端类型
         */
        @Element(required = false)
        private int type;

        /**
         * custom has no explicit name, so, like id, lang, type and platform, its tag is the field
         * name. serviceIp and servicePort are the exceptions, renamed to serverip and serverport.
         */
        @Element(required = false)
        private String custom;

        /**
         * 当前操作系统
         */
        @Element(required = false)
        private String platform;

        /**
         * 报警服务器地址
         */
        @Element(name = "serverip",required = false)
        private String serviceIp;

        /**
         * 报警服务器端口
         */
        @Element(name = "serverport",required = false)
        private int servicePort;

        public String getCustom(){
            return custom;
        }

        public String getId(){
            return id;
        }

        public int getLang(){
            return lang;
        }

        public String getPlatform(){
            return platform;
        }

        public String getServiceIp(){
            return serviceIp;
        }

        public int getServicePort(){
            return servicePort;
        }

        public int getType(){
            return type;
        }

        public void setCustom(String custom){
            this.custom = custom;
        }

        public void setId(String id){
            this.id = id;
        }

        public void setLang(int lang){
            this.lang = lang;
        }

        public void setPlatform(String platform){
            this.platform = platform;
        }

        public void setServiceIp(String serviceIp){
            this.serviceIp = serviceIp;
        }

        public void setServicePort(int servicePort){
            this.servicePort = servicePort;
        }

        public void setType(int type){
            this.type = type;
        }

        public Hs(){

        }

        /**
         * Every hs element is optional, but lang, type and servicePort are primitives, so they are
         * written as 0 rather than left out. Only the String fields disappear when null.
         */
        public Hs(String id,int lang,int type,String custom,String platform,String serviceIp,int servicePort){
            this.id = id;
            this.lang = lang;
            this.type = type;
            this.custom = custom;
            this.platform = platform;
            this.serviceIp = serviceIp;
            this.servicePort = servicePort;
        }
    }

    /**
     * 注册FCM信息
     */
    @Root(name = "lt",strict = false)
    public static class Lt{

        /**
         * 云报警公司ID
         */
        @Element(name = "company_id")
        private String companyId;

        /**
         * 云报警开关
         */
        @Element(name = "cloud_security")
        private Integer cloudSecurity;

        /**
         * company_id, cloud_security and fcm are all required, so an lt section needs all three
         * set. cloudSecurity is an Integer and must not be null when lt is written.
         */
        @Element(name = "fcm")
        private Fcm fcm;

        public Lt(){

        }

        public Integer getCloudSecurity(){
            return cloudSecurity;
        }

        public String getCompanyId(){
            return companyId;
        }

        public Fcm getFcm(){
            return fcm;
        }

        public void setCloudSecurity(Integer cloudSecurity){
            this.cloudSecurity = cloudSecurity;
        }

        public void setCompanyId(String companyId){
            this.companyId = companyId;
        }

        public void setFcm(Fcm fcm){
            this.fcm = fcm;
        }

        public Lt(String companyId,Integer cloudSecurity,Fcm fcm){
            this.companyId = companyId;
            this.cloudSecurity = cloudSecurity;
            this.fcm = fcm;
        }
    }

    /**
     * FCM信息
     */
    @Root(name = "fcm",strict = false)
    public static class Fcm{

        /**
         * Like the other four fcm elements, log_sys_id is required, so every Fcm string must be
         * non-null before the request is written.
         */
        @Element(name = "log_sys_id")
        private String logSysId;

        /**
         * 当前移动设备的Imei
         */
        @Element(name = "phone_imei")
        private String phoneImei;

        /**
         * 当前FCM账号
         */
        @Element(name = "account")
        private String account;

        /**
         * 当前FCM的key
         */
        @Element(name = "key")
        private String key;

        /**
         * 当前FCM的token
         */
        @Element(name = "token")
        private String token;

        public String getAccount(){
            return account;
        }

        public String getKey(){
            return key;
        }

        public String getLogSysId(){
            return logSysId;
        }

        public String getPhoneImei(){
            return phoneImei;
        }

        public String getToken(){
            return token;
        }

        public void setAccount(String account){
            this.account = account;
        }

        public void setKey(String key){
            this.key = key;
        }

        public void setLogSysId(String logSysId){
            this.logSysId = logSysId;
        }

        public void setPhoneImei(String phoneImei){
            this.phoneImei = phoneImei;
        }

        public void setToken(String token){
            this.token = token;
        }

        public Fcm(){

        }

        /**
         * Arguments run logSysId, phoneImei, account, key, token. All five are Strings, so
         * swapping two still compiles and only shows up as values under the wrong XML tags.
         */
        public Fcm(String logSysId,String phoneImei,String account,String key,String token){
            this.logSysId = logSysId;
            this.phoneImei = phoneImei;
            this.account = account;
            this.key = key;
            this.token = token;
        }
    }

    /**
     * Leaves all four sections null, which writes an empty content element until setters fill it.
     */
    public AlarmLoginReqContent(){
    }

    public Account getAccount(){
        return account;
    }

    public Client getClient(){
        return client;
    }

    public Hs getHs(){
        return hs;
    }

    public Lt getLt(){
        return lt;
    }

    public void setAccount(Account account){
        this.account = account;
    }

    public void setClient(Client client){
        this.client = client;
    }

    public void setHs(Hs hs){
        this.hs = hs;
    }

    public void setLt(Lt lt){
        this.lt = lt;
    }

    /**
     * Sections passed as null are simply omitted, so a caller can send, for example, only client
     * and account.
     */
    public AlarmLoginReqContent(Client client,Account account,Hs hs,Lt lt){
        this.client = client;
        this.account = account;
        this.hs = hs;
        this.lt = lt;
    }

}
