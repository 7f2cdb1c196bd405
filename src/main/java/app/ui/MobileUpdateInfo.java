/*
 * Value pair of a version string and a download URL string, with equality on both fields, a hash
 * that combines them, and a labeled string form.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

public final class MobileUpdateInfo {
    public final String version;
    public final String downloadUrl;

    /**
     * Neither argument is null-checked. equals handles nulls through areEqual, but hashCode
     * dereferences both fields and throws if either is null.
     */
    public MobileUpdateInfo(String version, String downloadUrl) {
        this.version = version;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileUpdateInfo)) {
            return false;
        }
        MobileUpdateInfo mobileUpdateInfo = (MobileUpdateInfo) obj;
        if (!Intrinsics.areEqual(this.version, mobileUpdateInfo.version)) {
            return false;
        }
        return Intrinsics.areEqual(this.downloadUrl, mobileUpdateInfo.downloadUrl);
    }

    @Override
    public final int hashCode() {
        // Example: a version hash of 10 and a URL hash of 5 give 5 + 10 * 31 = 315.
        return this.downloadUrl.hashCode() + (this.version.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MobileUpdateInfo(version=" + this.version + ", downloadUrl=" + this.downloadUrl + ")";
    }
}
