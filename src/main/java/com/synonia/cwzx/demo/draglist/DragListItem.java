/*
 * Holds the one text line that a drag list row shows.
 */
package com.synonia.cwzx.demo.draglist;

public class DragListItem {
    private String text;
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }
}
