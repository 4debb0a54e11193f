package com.orhanobut.logger;

/**
 * Logger settings. a() is the value a_2 passes with each tag.
 */
public final class d {

    private int value;

    public int a() {
        return value;
    }
}
