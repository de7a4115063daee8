/*
 * Detail of one question: name, text, vote count and the resolved and unsolved counts.
 */
package com.ixlero.tongke.model.response;

public class QuestionDetailResult {

    public String name;
    public String detail;
    public int vote;
    public int resolved;
    public int unsolved;
    public String id;
}
