package com.example.savanakura_v4_demo;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
