package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for Fabric, the start of a remote crash-report service that can't be had here: it
 * accepts the kits it is given and sends nothing.
 */
public class Fabric {

    private Fabric() {}

    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
