/*
 * Holds a backup port and a primary port as an immutable value, with field-wise equality, hashing
 * and a readable toString.
 */
package app.models;

public final class MXBackupPair {

    public static final BreakdownSerializers Companion = new BreakdownSerializers();

    public final int backupPort;
    public final int primaryPort;

    public MXBackupPair(int i, int i2) {
        this.backupPort = i;
        this.primaryPort = i2;
    }

    /**
     * Decoding constructor, where i is the mask of elements read. Both bits must be set (mask 3);
     * otherwise c7.q0_2.f is called, followed by throw null, and no field is assigned.
     */
    public MXBackupPair(int i, int i2, int i3) {
        if (3 != (i & 3)) {
            c7.q0_2.f(i, 3, MxBackupPairSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.backupPort = i2;
        this.primaryPort = i3;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof MXBackupPair))
            return false;
        MXBackupPair mXBackupPair = (MXBackupPair) obj;
        if (this.backupPort != mXBackupPair.backupPort)
            return false;
        return this.primaryPort == mXBackupPair.primaryPort;
    }

    public int hashCode() {
        int hashCode = Integer.hashCode(this.backupPort);
        // Hash is 31 × backupPort + primaryPort, since Integer.hashCode returns the value itself;
        // for example, ports 2 and 1 give 63.
        return Integer.hashCode(this.primaryPort) + (hashCode * 31);
    }

    public String toString() {
        StringBuilder sb2 = new StringBuilder("MXBackupPair(backupPort=");
        sb2.append(this.backupPort);
        sb2.append(", primaryPort=");
        sb2.append(this.primaryPort);
        sb2.append(')');
        return sb2.toString();
    }
}
