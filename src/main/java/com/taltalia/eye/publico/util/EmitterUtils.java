/*
 * Sends an error to an RxJava emitter only while the emitter is not disposed, wrapping a message
 * or a numeric code as the text of a plain Exception. ExtError is an Exception that carries a
 * result code plus command, code and message strings, and its string getters return an empty
 * string in place of null.
 */
package com.taltalia.eye.publico.util;

import io.reactivex.ObservableEmitter;

public class EmitterUtils {

    public static void onError(ObservableEmitter emitter, String msg) {
        if (!emitter.isDisposed()) {
            emitter.onError(new Exception(msg));
        }
    }

    /**
     * The code becomes the exception's message text, so 404 arrives as "404" and receivers have to
     * parse it back.
     */
    public static void onError(ObservableEmitter emitter, int code) {
        if (!emitter.isDisposed()) {
            emitter.onError(new Exception(String.valueOf(code)));
        }
    }

    public static void onError(ObservableEmitter emitter, Throwable e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    public static void onError(ObservableEmitter emitter, ExtError e) {
        if (!emitter.isDisposed()) {
            emitter.onError(e);
        }
    }

    /**
     * getResult returns 0 until setResult is called.
     */
    public static class ExtError extends Exception {

        private int result;

        private String cmd;

        private String extCode;

        private String extMsg;

        public String getCmd() {
            return cmd == null ? "" : cmd;
        }

        public int getResult() {
            return result;
        }

        public String getExtCode() {
            return extCode == null ? "" : extCode;
        }

        public String getExtMsg() {
            return extMsg == null ? "" : extMsg;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setExtCode(String extCode) {
            this.extCode = extCode;
        }

        public void setExtMsg(String extMsg) {
            this.extMsg = extMsg;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
