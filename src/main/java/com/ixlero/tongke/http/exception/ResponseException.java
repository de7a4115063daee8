/*
 * Checked exception carrying a server result state and message besides the usual detail message
 * and cause; only the two-argument constructor and the setter move the state off -1.
 */
package com.ixlero.tongke.http.exception;

public class ResponseException extends Exception {

    private String result_msg;
    private int result_state = -1;//服务端的错误(即http请求是成功的,但是服务端返回的状态码是失败的)



    public ResponseException(){

    }

    public ResponseException(int result_state,String result_msg) {
        super();
        this.result_msg = result_msg;
        this.result_state = result_state;
    }


    public ResponseException(String detailMessage) {
        super(detailMessage);

    }
    public ResponseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
    public ResponseException(Throwable throwable) {
        super(throwable);
    }

    public String getResult_msg() {
        // Falls back to the detail message when no result message is set; for the Throwable
        // constructor that detail message is the cause's toString, or null when the cause is null.
        return result_msg==null?(getMessage()):result_msg;
    }

    public int getResult_state() {
        return result_state;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    public void setResult_state(int result_state) {
        this.result_state = result_state;
    }
}
