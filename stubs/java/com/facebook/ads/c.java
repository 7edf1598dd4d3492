package com.facebook.ads;

/**
 * Stand-in for the Facebook ad SDK's ad error, handed to a listener when an ad has no unit ID.
 */
public class c {
}
