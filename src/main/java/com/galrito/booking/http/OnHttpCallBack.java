/*
 * Delivers the outcome of a request: either OnSuccessful with the typed response, or OnFail with
 * an error message string.
 */
package com.galrito.booking.http;

public interface OnHttpCallBack<T> {
    void OnSuccessful(T response);
    void OnFail(String error);
}
