package drareno.fingerprint.blood.pressure;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
