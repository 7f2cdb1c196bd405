/*
 * Immutable color whose channels drawing code divides by 255 for PDF color operators; the
 * constructor does not clamp its values.
 */
package app.pdf;

public final class Rgb {
    public final int red;
    public final int green;
    public final int blue;
    public static final app.pdf.Rgb BLACK = new app.pdf.Rgb(0, 0, 0);
    public static final app.pdf.Rgb GRAY = new app.pdf.Rgb(128, 128, 128);
    public static final app.pdf.Rgb DARK_GRAY = new app.pdf.Rgb(64, 64, 64);

    public Rgb(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }
}
