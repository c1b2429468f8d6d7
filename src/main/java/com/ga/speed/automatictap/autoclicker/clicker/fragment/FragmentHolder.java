package com.ga.speed.automatictap.autoclicker.clicker.fragment;

public final class FragmentHolder {
    /**
     * A single shared instance, built with argument 0, kept in a static field.
     */
    public static SharedCallback instance = new SharedCallback(0);
}
