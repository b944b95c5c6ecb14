package com.teltevan.avatar.model.emot;

/**
 * A type of the list screen. Ids -1 (hottest) and -2 (newest) are added by the client.
 */
public class EmotType {
    private int id;
    private String typeName;

    public EmotType() {
    }

    public EmotType(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
