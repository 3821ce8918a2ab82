/*
 * Holds a single compile-time constant flag, set to true.
 */
package com.fenvorio.neurology;

public final class FeatureFlags {

    public static final boolean enabled = true;
}
