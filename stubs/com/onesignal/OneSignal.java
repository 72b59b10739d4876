// Stand-in for the OneSignal push SDK, which no registry here serves in a usable version and whose
// init() would reach the push service's servers: it only lets the web screens' sign-up call return.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        /** Signs up for push messages; the stand-in has no service to sign up with. */
        public void init() {
        }
    }
}
