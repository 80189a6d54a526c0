package com.taltalia.eye.publico.enumerate;

/** How many entries of a list may be chosen. */
public enum ChoiceMode {
    SINGLE, MULTIPLE
}
