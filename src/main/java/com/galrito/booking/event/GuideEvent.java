/*
 * Wraps one boolean set by the constructor, which no setter can change.
 */
package com.galrito.booking.event;

public class GuideEvent {

    private boolean show;

    public GuideEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
