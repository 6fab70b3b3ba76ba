/*
 * Pairs a subject name with an answer name in two private fields.
 */
package com.example.zhangliangbao.bean;

public class AnswerList {
    private String subjectName;
    private String answerName;
}
