package com.prirevio.universalassistance;

public final class BuildConfig {
}
