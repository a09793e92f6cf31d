package com.health.fatfighter;

/**
 * A convenience class to access generated variables from bindings.
 * <p>
 * The class provides access to variables that were assigned with setVariable
 * for use in xml resources.
 */
public class BR {
    /**
     * Ids start at 0 with _all, and each variable holds a distinct value.
     */
    public static final int _all = 0;

    public static final int Fouces = 1;

    public static final int commentFood = 2;

    public static final int food = 3;

    public static final int sport = 4;
}
