package com.a.b.a;

import com.a.b.m;

/**
 * Stand-in for the network library's string request: a GET of url whose body is handed to the
 * listener as text, or whose failure goes to the error listener. Only GET (method 0) is used.
 */
public class i {

    final String url;
    final m.b_2<String> listener;
    final m.a_2 errorListener;

    /**
     * Method ignored; always GET.
     */
    public i(int method, String url, m.b_2<String> listener, m.a_2 errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }
}
