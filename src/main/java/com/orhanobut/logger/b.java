package com.orhanobut.logger;

import android.util.Log;

/**
 * The c that a_2 holds: writes each message to android.util.Log under the tag last given.
 */
final class b implements c {

    private final d settings = new d();
    private String tag = "Logger";

    @Override
    public c a(String tag, int value) {
        this.tag = tag;
        return this;
    }

    @Override
    public d a() {
        return settings;
    }

    @Override
    public void a(String message, Object... args) {
        Log.d(tag, args.length == 0 ? message : String.format(message, args));
    }
}
