/*
 * Carries an int type and up to two messages, all set only through the constructors. The
 * two-argument form leaves message2 null, so getMessage2 needs a null check.
 */
package com.galrito.booking.event;

public class MessageEvent {

    private int type;
    private String message;
    private String message2;

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public MessageEvent(int type, String message, String message2) {
        this.type = type;
        this.message = message;
        this.message2 = message2;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage2() {
        return message2;
    }
}
