package com.bramenex.incredibleshadow;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
