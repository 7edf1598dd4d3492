package com.a.b;

/**
 * Stand-in for the network library's network response; a is its HTTP status code.
 */
public class i {

    public final int a;

    public i(int statusCode) {
        a = statusCode;
    }
}
