/*
 * Declares an empty marker type whose class alone identifies the event.
 */
package com.galrito.booking.event;

public class UpdateAddressEvent {
}
