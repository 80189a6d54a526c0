package com.taltalia.eye.publico.entity;

/** A choice shown in a list dialog: its type code and its label. */
public class TypeBaseItem {
    private final int type;
    private final String name;

    public TypeBaseItem(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
