/*
 * Draws an orientation icon onto the receiver passed to g. First it draws six cells in a 3 by 2
 * grid in dotColor. Then it draws a line in arrowColor through the cell centers, in the order
 * picked by the orientation's ordinal. It adds a marker on the first center and a small filled
 * triangle halfway along each of the five segments, pointing toward the next center. Every point
 * and size is a long holding raw float bits: x or width in the upper 32 bits, y or height in the
 * lower 32.
 */
package app.orientation;

import java.util.ArrayList;

import app.models.PanelScanOrder;

import o5.x_2;

import p5.n_2;

public final class OrientationIcon implements d6.c_2 {
  /**
   * Only its ordinal is read: 0 to 7 each select a visiting order, and any other value makes g
   * throw m4.c_2.
   */
  public final PanelScanOrder orientation;
  /**
   * Used for the connecting line, the start marker and every arrowhead.
   */
  public final long arrowColor;
  public final long dotColor;

  public OrientationIcon(PanelScanOrder orientation, long arrowColor, long dotColor) {
    this.orientation = orientation;
    this.arrowColor = arrowColor;
    this.dotColor = dotColor;
  }

  @Override
  public final Object g(Object receiver) {
    t1.d_2 drawScope = (t1.d_2) receiver;
    e6.j_2.f(drawScope, "$this$Canvas");
    // d() packs the canvas size: the upper half is split across three columns and the lower half
    // across two rows, so a 90 by 40 canvas gives cells of 30 by 20.
    float cellWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) / 3;
    float cellHeight = Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) / 2;
    // Scales with the shorter cell side, so min(30, 20) * 0.13 = 2.6, and is used to inset each
    // cell on every side.
    float dotRadius = Math.min(cellWidth, cellHeight) * 0.13f;
    float dotStrokeWidth = drawScope.y(2f);
    // The same value sits in both halves and is passed to m0 with every cell.
    long dotSize = ((long) Float.floatToRawIntBits(dotStrokeWidth) << 32)
        | (Float.floatToRawIntBits(dotStrokeWidth) & 4294967295L);

    // 3 x 2 grid of rounded cells
    for (int row = 0; row < 2; row++) {
      for (int col = 0; col < 3; col++) {
        // Each cell is moved in by dotRadius and shrunk by twice that, which leaves a 2 *
        // dotRadius gap between neighbours; column 1, row 1 of a 90 by 40 canvas gets offset
        // (32.6, 22.6) and size (24.8, 14.8).
        long dotOffset = ((long) Float.floatToRawIntBits(col * cellWidth + dotRadius) << 32)
            | (Float.floatToRawIntBits(row * cellHeight + dotRadius) & 4294967295L);
        long dotBounds = ((long) Float.floatToRawIntBits(cellWidth - dotRadius * 2) << 32)
            | (Float.floatToRawIntBits(cellHeight - dotRadius * 2) & 4294967295L);

        t1.d_2.m0(drawScope, this.dotColor, dotOffset, dotBounds, dotSize, null, 240);
      }
    }

    // Order in which the cells (column, row) are visited for each orientation
    Iterable scanPath;
    // Each pair is (column, row). Cases 0 to 3 visit both rows of one column before moving to the
    // next column, and cases 4 to 7 visit all three columns of one row first. Every case lists all
    // six cells once, so centers always has six entries and get(0) below has an element.
    switch (orientation.ordinal()) {
      case 0:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(2, 1), new o5.h_2(2, 0), new o5.h_2(1, 1), new o5.h_2(1, 0), new o5.h_2(0, 1), new o5.h_2(0, 0)
        });
        break;
      case 1:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(0, 1), new o5.h_2(0, 0), new o5.h_2(1, 1), new o5.h_2(1, 0), new o5.h_2(2, 1), new o5.h_2(2, 0)
        });
        break;
      case 2:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(2, 0), new o5.h_2(2, 1), new o5.h_2(1, 0), new o5.h_2(1, 1), new o5.h_2(0, 0), new o5.h_2(0, 1)
        });
        break;
      case 3:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(0, 0), new o5.h_2(0, 1), new o5.h_2(1, 0), new o5.h_2(1, 1), new o5.h_2(2, 0), new o5.h_2(2, 1)
        });
        break;
      case 4:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(2, 1), new o5.h_2(1, 1), new o5.h_2(0, 1), new o5.h_2(2, 0), new o5.h_2(1, 0), new o5.h_2(0, 0)
        });
        break;
      case 5:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(0, 1), new o5.h_2(1, 1), new o5.h_2(2, 1), new o5.h_2(0, 0), new o5.h_2(1, 0), new o5.h_2(2, 0)
        });
        break;
      case 6:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(2, 0), new o5.h_2(1, 0), new o5.h_2(0, 0), new o5.h_2(2, 1), new o5.h_2(1, 1), new o5.h_2(0, 1)
        });
        break;
      case 7:
        scanPath = p5.l_2.a0(new o5.h_2[] {
            new o5.h_2(0, 0), new o5.h_2(1, 0), new o5.h_2(2, 0), new o5.h_2(0, 1), new o5.h_2(1, 1), new o5.h_2(2, 1)
        });
        break;
      default:
        throw new m4.c_2();
    }

    ArrayList centers = new ArrayList(n_2.j0(scanPath, 10));
    for (o5.h_2 pair : (Iterable<o5.h_2>) scanPath) {
      int col = ((Number) pair.d).intValue();
      int row = ((Number) pair.e).intValue();
      // Maps a cell to its center: column 2, row 1 on a 90 by 40 canvas becomes (75, 30).
      long center = ((long) Float.floatToRawIntBits((col + 0.5f) * cellWidth) << 32)
          | (Float.floatToRawIntBits((row + 0.5f) * cellHeight) & 4294967295L);
      centers.add(new q1.b_2(center));
    }

    // h receives the first center and g each point that v0(1, centers) yields, so the line follows
    // the visiting order.
    r1.i_2 pathBuilder = r1.l_2.a();
    pathBuilder.h(
        Float.intBitsToFloat((int) (((q1.b_2) centers.get(0)).a >> 32)),
        Float.intBitsToFloat((int) (((q1.b_2) centers.get(0)).a & 4294967295L)));

    for (Object point : p5.m_2.v0(1, centers)) {
      long packed = ((q1.b_2) point).a;
      pathBuilder.g(
          Float.intBitsToFloat((int) (packed >> 32)),
          Float.intBitsToFloat((int) (packed & 4294967295L)));
    }

    t1.h_2 strokeStyle = new t1.h_2(1.7f, 0.0f, 1, 1, null, 18);
    t1.d_2.o(drawScope, pathBuilder, this.arrowColor, strokeStyle, 52);

    // Marker on the starting cell
    t1.d_2.K(
        drawScope,
        this.arrowColor,
        Math.min(cellWidth, cellHeight) * 0.12f,
        ((q1.b_2) centers.get(0)).a, null, 120);

    // Set to 0.14 of the shorter cell side, which is 2.8 for 30 by 20 cells.
    float arrowHeadLength = Math.min(cellWidth, cellHeight) * 0.14f;

    // Filled arrowhead at the midpoint of each segment, pointing along it
    for (int i = 0; i < centers.size() - 1; i++) {
      long start = ((q1.b_2) centers.get(i)).a;
      long end = ((q1.b_2) centers.get(i + 1)).a;

      long midpoint =
          ((long) Float.floatToRawIntBits((Float.intBitsToFloat((int) (start >> 32))
              + Float.intBitsToFloat((int) (end >> 32))) / 2) << 32)
              | (Float.floatToRawIntBits((Float.intBitsToFloat((int) (start & 4294967295L))
                  + Float.intBitsToFloat((int) (end & 4294967295L))) / 2) & 4294967295L);

      float xDiff = Float.intBitsToFloat((int) (end >> 32)) - Float.intBitsToFloat((int) (start >> 32));
      float yDiff = Float.intBitsToFloat((int) (end & 4294967295L)) - Float.intBitsToFloat((int) (start & 4294967295L));
      // Floored at 0.001 so the divisions below stay finite even if two centers coincide.
      float length = Math.max(0.001f, (float) Math.sqrt(xDiff * xDiff + yDiff * yDiff));

      // (perpX, perpY) is the unit direction turned a quarter turn; (dirX, dirY) is the unit
      // direction itself.
      float perpX = -yDiff / length;
      float perpY = xDiff / length;
      float dirX = xDiff / length;
      float dirY = yDiff / length;

      // The tip lies one arrowHeadLength ahead of the midpoint, and the two base corners lie half
      // a length behind it and 0.45 of a length to each side. From (75, 10) to (75, 30) with
      // length 2.8, the midpoint is (75, 20), the tip (75, 22.8), left (73.74, 18.6) and right
      // (76.26, 18.6).
      long tip = ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (midpoint >> 32))
          + dirX * arrowHeadLength) << 32)
          | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (midpoint & 4294967295L))
              + dirY * arrowHeadLength) & 4294967295L);

      long left = ((long) Float.floatToRawIntBits(
          Float.intBitsToFloat((int) (midpoint >> 32)) - dirX * arrowHeadLength * 0.5f + perpX * arrowHeadLength * 0.45f) << 32)
          | (Float.floatToRawIntBits(
              Float.intBitsToFloat((int) (midpoint & 4294967295L)) - dirY * arrowHeadLength * 0.5f + perpY * arrowHeadLength * 0.45f) & 4294967295L);

      long right = ((long) Float.floatToRawIntBits(
          Float.intBitsToFloat((int) (midpoint >> 32)) - dirX * arrowHeadLength * 0.5f - perpX * arrowHeadLength * 0.45f) << 32)
          | (Float.floatToRawIntBits(
              Float.intBitsToFloat((int) (midpoint & 4294967295L)) - dirY * arrowHeadLength * 0.5f - perpY * arrowHeadLength * 0.45f) & 4294967295L);

      // A fresh path is built each iteration, so each triangle goes through its own o call with
      // arrowColor.
      r1.i_2 arrowPath = r1.l_2.a();
      arrowPath.h(Float.intBitsToFloat((int) (tip >> 32)), Float.intBitsToFloat((int) (tip & 4294967295L)));
      arrowPath.g(Float.intBitsToFloat((int) (left >> 32)), Float.intBitsToFloat((int) (left & 4294967295L)));
      arrowPath.g(Float.intBitsToFloat((int) (right >> 32)), Float.intBitsToFloat((int) (right & 4294967295L)));
      arrowPath.e();

      t1.d_2.o(drawScope, arrowPath, this.arrowColor, null, 60);
    }

    return x_2.a;
  }
}
