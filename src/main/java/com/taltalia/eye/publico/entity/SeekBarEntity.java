/*
 * Pairs a step value with a position value for a seek bar, both plain ints set by constructor or
 * setters.
 */
package com.taltalia.eye.publico.entity;

public class SeekBarEntity {
    /**
     * Capitalized name, so setStep and the two-argument constructor assign it without this.
     */
    private int Step;
    private int position;

    /**
     * Leaves both values at 0.
     */
    public SeekBarEntity() {
        super();
    }


    public int getPosition() {
        return position;
    }

    public int getStep() {
        return Step;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStep(int step) {
        Step = step;
    }

    public SeekBarEntity(int step, int position) {
        super();
        Step = step;
        this.position = position;
    }


}
