/*
 * Records vector path commands in call order. Each method wraps its coordinates in one command
 * object from the vector package and appends it to ops, so the list describes the path step by
 * step. The builder does not validate, merge or reorder commands.
 */
package app.graphics.path;

import java.util.ArrayList;

import vector.PathClose;
import vector.PathCubicTo;
import vector.PathHorizontalLineTo;
import vector.PathLineTo;
import vector.PathMoveTo;
import vector.PathQuadTo;
import vector.PathRelativeCubicTo;
import vector.PathRelativeHorizontalLineTo;
import vector.PathRelativeMoveTo;
import vector.PathRelativeQuadTo;
import vector.PathVerticalLineTo;

public final class PathBuilder {
    /**
     * The list is public and never cleared, so a builder accumulates every command issued during
     * its lifetime.
     */
    public final ArrayList ops;

    /**
     * Mode 1 presizes the list for 32 commands, and any other mode uses the default capacity. The
     * mode affects only allocation, never which commands are recorded.
     */
    public PathBuilder(int mode) {
        switch (mode) {
            case 1:
                this.ops = new ArrayList(32);
                break;
            default:
                this.ops = new ArrayList();
                break;
        }
    }

    public void close() {
        // Close carries no coordinates, so the same shared instance is appended each time.
        this.ops.add(PathClose.INSTANCE);
    }

    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        PathCubicTo node = new PathCubicTo(x1, y1, x2, y2, x3, y3);
        this.ops.add(node);
    }

    /**
     * The values are offsets from the current point, unlike the absolute coordinates of cubicTo.
     * The builder stores them as given and does not resolve them against earlier commands.
     */
    public void relativeCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        PathRelativeCubicTo node = new PathRelativeCubicTo(dx1, dy1, dx2, dy2, dx3, dy3);
        this.ops.add(node);
    }

    public void horizontalLineTo(float x) {
        PathHorizontalLineTo node = new PathHorizontalLineTo(x);
        this.ops.add(node);
    }

    public void verticalLineTo(float y) {
        PathVerticalLineTo node = new PathVerticalLineTo(y);
        this.ops.add(node);
    }

    public void moveTo(float x, float y) {
        PathMoveTo node = new PathMoveTo(x, y);
        this.ops.add(node);
    }

    public void relativeMoveTo(float dx, float dy) {
        PathRelativeMoveTo node = new PathRelativeMoveTo(dx, dy);
        this.ops.add(node);
    }

    public void lineTo(float x, float y) {
        PathLineTo node = new PathLineTo(x, y);
        this.ops.add(node);
    }

    public void quadTo(float x1, float y1, float x2, float y2) {
        PathQuadTo node = new PathQuadTo(x1, y1, x2, y2);
        this.ops.add(node);
    }

    public void relativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        PathRelativeQuadTo node = new PathRelativeQuadTo(dx1, dy1, dx2, dy2);
        this.ops.add(node);
    }

    public void relativeHorizontalLineTo(float dx) {
        PathRelativeHorizontalLineTo node = new PathRelativeHorizontalLineTo(dx);
        this.ops.add(node);
    }
}
