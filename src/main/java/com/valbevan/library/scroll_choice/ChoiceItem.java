/*
 * Plain holder for one choice's text and hint, where text defaults to null and hint defaults to
 * empty.
 */
package com.valbevan.library.scroll_choice;

public class ChoiceItem {

    String text = null;

    String hint = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
