package com.a.b;

/**
 * Stand-in for the network library's error: a is the HTTP response that carried the failure, or
 * null when no response came (no connection, timeout).
 */
public class r extends Exception {

    public final i a;

    public r(i response) {
        a = response;
    }
}
