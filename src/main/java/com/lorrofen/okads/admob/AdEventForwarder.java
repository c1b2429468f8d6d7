package com.lorrofen.okads.admob;

import app.adapters.CallbackAdapter;

/**
 * Passes each event unchanged to the adapter's applyConsentState.
 */
public final class AdEventForwarder implements o8.a_2.a_3 {

    public final CallbackAdapter adapter;

    public AdEventForwarder(CallbackAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void a(o8.d_2 event) {
        this.adapter.applyConsentState(event);
    }
}
