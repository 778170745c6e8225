package com.ixtefen.vapordreams;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
