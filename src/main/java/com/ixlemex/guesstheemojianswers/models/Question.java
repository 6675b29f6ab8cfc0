package com.ixlemex.guesstheemojianswers.models;

import java.util.ArrayList;

/**
 * One puzzle as read from the data files: its answer and the names of its emoji images.
 */
public class Question {
    /**
     * Filled from the data files, since there are no setters; getEmojis hands out this list
     * itself.
     */
    private String answer;
    private ArrayList<String> emojis;

    public String getAnswer() {
        return answer;
    }

    public ArrayList<String> getEmojis() {
        return emojis;
    }
}
