package com.beltenex.snipe.anzhi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
