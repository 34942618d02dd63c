/*
 * Checked exception that carries a message about a billing failure.
 */
package com.vellatro.callrecorder.events;

class BillingException extends Exception {
    BillingException(String message) {
        super(message);
    }
}
