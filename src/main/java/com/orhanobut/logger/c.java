package com.orhanobut.logger;

/**
 * Methods returning c can be chained.
 */
public interface c {
    c a(String tag, int value);

    d a();

    void a(String message, Object... args);
}
