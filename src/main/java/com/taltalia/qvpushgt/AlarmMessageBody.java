package com.taltalia.qvpushgt;

import java.io.Serializable;

/** The "aps" part of a pushed alarm message: its alert text, badge count and sound. */
public class AlarmMessageBody implements Serializable {
    private static final long serialVersionUID = 1L;
    public String alert;
    public int badge;
    public String sound;
}
