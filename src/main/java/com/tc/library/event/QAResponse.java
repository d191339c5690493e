/*
 * Event payload holding one question string and its answer string.
 */
package com.tc.library.event;

public class QAResponse {
    public String question;
    public String answer;
    public QAResponse(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
}
