package com.pritalix.tjsb;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
