/*
 * Reports the platform this build targets by always returning the fixed string "forge".
 */
package architectury_inject_sdmcore_common_34d2dfce302c4cfc9e20f9d0d785cafa_ffcb989f15c9568b8d19e3d137acc421982fcf120c1fd938a5c7a86615b5eb5aSDMCorecommon1201211devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
