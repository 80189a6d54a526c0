package com.taltalia.qvweb.publico.entity;


/** The header of a V1 account reply as handed to callers: result 0 is success; extcode/extmsg explain a failure. */
public class QvRespHeader {
    private int result;
    private String command;
    private String extcode;
    private String extmsg;

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getCommand() { return command; }
    public void setCommand(String command) { this.command = command; }
    public String getExtcode() { return extcode; }
    public void setExtcode(String extcode) { this.extcode = extcode; }
    public String getExtmsg() { return extmsg; }
    public void setExtmsg(String extmsg) { this.extmsg = extmsg; }
}
