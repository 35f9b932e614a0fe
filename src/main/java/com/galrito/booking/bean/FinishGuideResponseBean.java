/*
 * Declares no fields or methods, so its instances carry no data at all.
 */
package com.galrito.booking.bean;

public class FinishGuideResponseBean {
}
