/*
 * Holds a video format as an immutable value with field-wise equality: a label, pixel width and
 * height, whole frames per second, and an optional smpte designation. The mask constructor
 * requires the first four elements and leaves smpte null when absent.
 */
package app.models;

public final class VideoStandard {

    public static final FixtureSerializers Companion = new FixtureSerializers();

    public final String label;
    public final int width;
    public final int height;
    public final int fps;

    public final String smpte;

    public VideoStandard(String str, int i, int i2, int i3, String str2) {
        this.label = str;
        this.width = i;
        this.height = i2;
        this.fps = i3;
        this.smpte = str2;
    }

    /**
     * Decoding constructor. Bits 1, 2, 4 and 8 (label, width, height, fps) must all be set, giving
     * mask 15, or c7.q0_2.f is called and throw null follows. Bit 16 is smpte: seen = 15 gives a
     * null smpte, and seen = 31 keeps the decoded one.
     */
    public VideoStandard(int seen, String label, int width, int height, int fps, String smpte) {
        if (15 != (seen & 0xF)) {
            c7.q0_2.f(seen, 15, VideoStandardSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.label = label;
        this.width = width;
        this.height = height;
        this.fps = fps;
        if ((seen & 16) == 0) {
            this.smpte = null;
        } else {
            this.smpte = smpte;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoStandard)) return false;
        VideoStandard vs = (VideoStandard) obj;
        if (!e6.j_2.b(this.label, vs.label)) return false;
        if (this.width != vs.width) return false;
        if (this.height != vs.height) return false;
        if (this.fps != vs.fps) return false;
        return e6.j_2.b(this.smpte, vs.smpte);
    }

    public int hashCode() {
        int h = this.label.hashCode();
        h = h * 31 + Integer.hashCode(this.width);
        h = h * 31 + Integer.hashCode(this.height);
        h = h * 31 + Integer.hashCode(this.fps);
        // A null smpte contributes 0, so the entries without a designation still hash.
        return h * 31 + (this.smpte == null ? 0 : this.smpte.hashCode());
    }

    public String toString() {
        return "VideoStandard(label=" + this.label + ", width=" + this.width + ", height=" + this.height + ", fps=" + this.fps + ", smpte=" + this.smpte + ")";
    }
}
