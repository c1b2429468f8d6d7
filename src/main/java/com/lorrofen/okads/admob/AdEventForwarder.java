/*
 * Passes a UMP consent form's dismissal on to a CallbackAdapter, handing it the FormError the form
 * reports. That value is null when the form closed without error, and applyConsentState receives
 * it unchanged.
 */
package com.lorrofen.okads.admob;

import app.adapters.CallbackAdapter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class AdEventForwarder implements ConsentForm.OnConsentFormDismissedListener {

    public final CallbackAdapter adapter;

    public AdEventForwarder(CallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onConsentFormDismissed(FormError event) {
        this.adapter.applyConsentState(event);
    }
}
