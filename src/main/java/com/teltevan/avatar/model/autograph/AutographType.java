package com.teltevan.avatar.model.autograph;

/**
 * A type of the list screen. Ids -1 (hottest) and -2 (newest) are added by the client.
 */
public class AutographType {
    private int id;
    private String typeName;

    public AutographType() {
    }

    public AutographType(int id, String typeName) {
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
