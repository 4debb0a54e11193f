package com.orhanobut.logger;

/**
 * Static holder around one b instance. The private constructor blocks instances.
 */
public final class a_2 {

    private static final c a = new b();

    private a_2() {
    }

    public static c a(String tag) {
        // Delegates to the shared c, passing the int taken from a().a().
        return a.a(tag, a.a().a());
    }
}
