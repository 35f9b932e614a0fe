/*
 * Serializable request type with no fields, only a serialization version id.
 */
package com.galrito.booking.bean;

import java.io.Serializable;

public class OrderInvoiceListRequestBean implements Serializable {
    private static final long serialVersionUID = -6677672533124949341L;
}
