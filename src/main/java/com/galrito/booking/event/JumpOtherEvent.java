/*
 * Declares an empty marker event that carries no data beyond its type.
 */
package com.galrito.booking.event;

public class JumpOtherEvent {
}
