/*
 * Stand-in for the device-id (OAID) SDK's result callback (see OaidSdk).
 */
package lib.oaid.core.api;

/**
 * Result of an OAID lookup.
 */
public interface OaidCallback {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception e);
}
