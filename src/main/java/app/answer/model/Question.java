/*
 * Holds one quiz question: its text, answer options, an answer code, media references and the
 * user's choice. choice changes only through setChoice, and url and pic can be replaced. The
 * remaining fields are only read.
 */
package app.answer.model;

import java.util.List;

/**
 * 问题和答案自项
 */
public class Question {

    public int id;
    private String url;
    /**
     * Starts at -1 and stays there until setChoice is called.
     */
    private int choice = -1;
    private List<String> answerlist;
    private String pic;
    private int answercode;
    private String question;

    public String getUrl() {
        return url;
    }

    public List<String> getAnswerList(){
        return answerlist;
    }

    public String getPic(){
        return pic;
    }

    public int getChoice() {
        return choice;
    }

    public String getQuestion(){
        return question;
    }

    public int getAnswerCode() {
        return answercode;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setChoice(int choice) {
        this.choice = choice;
    }
}
