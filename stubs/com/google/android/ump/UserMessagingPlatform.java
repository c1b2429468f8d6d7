// Stand-in for the User Messaging Platform consent SDK (com.google.android.ump.UserMessagingPlatform),
// which no registry here serves. See ConsentInformation: consent is not required here.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }
}
