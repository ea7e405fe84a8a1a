/*
 * Holds an option's text and its state (normal, correct or incorrect), both set only by the
 * constructor; Serializable so instances can go through Java serialization.
 */
package com.norlerio.pdd.model;

import java.io.Serializable;

public class Option implements Serializable {

    private String mText;
    private OptionState mOptionState;

    public Option(String text, OptionState state) {
        mText = text;
        mOptionState = state;
    }

    public String getText() {
        return mText;
    }

    public OptionState getOptionState() {
        return mOptionState;
    }

    public enum OptionState  {
        NORMAL,
        CORRECT,
        INCORRECT
    }
}
