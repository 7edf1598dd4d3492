package com.a.b;

/**
 * Stand-in for the network library's listener types, under the shrunk names the app calls:
 * b_2 receives a response, a_2 receives an error.
 */
public class m {

    public interface a_2 {
        void a(r error);
    }

    public interface b_2<T> {
        void a(T response);
    }
}
