/*
 * Holds the numeric PDF object id that page content uses to reference an embedded image.
 */
package app.pdf;

public final class ImageRef {
    public final int objectId;

    public ImageRef(int objectId) {
        this.objectId = objectId;
    }
}
