/*
 * Holds one question type as an id and a name.
 */
package com.ixlero.tongke.model.response;

public class TypeQuestionListResult {
    public String id;
    public String name;
}
