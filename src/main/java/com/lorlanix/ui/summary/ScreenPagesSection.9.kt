package com.lorlanix.ui.summary

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.lorlanix.models.WiringRoutingMode
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

private fun DrawScope.drawRoutingIcon(
    mode: WiringRoutingMode,
    lineColor: Color,
    cellFill: Color,
) {
    val cellWidth = size.width / 3f
    val cellHeight = size.height / 2f
    // Insetting each side by 13% of the smaller cell dimension leaves gaps between cells; a 30x30
    // cell keeps a 22.2 square.
    val cellInset = min(cellWidth, cellHeight) * 0.13f
    val cornerRadius = 2.dp.toPx()
    repeat(2) { row ->
        repeat(3) { column ->
            drawRoundRect(
                color = cellFill,
                topLeft = Offset(
                    x = column * cellWidth + cellInset,
                    y = row * cellHeight + cellInset,
                ),
                size = Size(
                    width = cellWidth - cellInset * 2f,
                    height = cellHeight - cellInset * 2f,
                ),
                cornerRadius = CornerRadius(cornerRadius),
            )
        }
    }

    // Each (column, row) maps to its cell centre; on a 90x60 canvas, (2, 1) lands at (75, 45).
    val points = mode.iconOrder.map { (column, row) ->
        Offset(
            x = (column + 0.5f) * cellWidth,
            y = (row + 0.5f) * cellHeight,
        )
    }
    val path = Path().apply {
        // An empty iconOrder makes first() throw, so every mode needs at least one cell; a single
        // cell draws only the start dot.
        moveTo(points.first().x, points.first().y)
        points.drop(1).forEach { point ->
            lineTo(point.x, point.y)
        }
    }
    drawPath(
        path = path,
        color = lineColor,
        style = Stroke(width = 1.7f, cap = StrokeCap.Round, join = StrokeJoin.Round),
    )
    drawCircle(
        color = lineColor,
        radius = min(cellWidth, cellHeight) * 0.12f,
        center = points.first(),
    )
    // Arrowhead at the midpoint of each segment, pointing along the routing direction.
    val arrowLength = min(cellWidth, cellHeight) * 0.14f
    for (i in 0 until points.size - 1) {
        val from = points[i]
        val to = points[i + 1]
        val mid = Offset((from.x + to.x) / 2f, (from.y + to.y) / 2f)
        val deltaX = to.x - from.x
        val deltaY = to.y - from.y
        // The floor avoids dividing by zero when two consecutive cells repeat; the arrow then
        // collapses to a point at the midpoint.
        val length = max(0.001f, sqrt(deltaX * deltaX + deltaY * deltaY))
        val unitX = deltaX / length
        val unitY = deltaY / length
        val tip = Offset(mid.x + unitX * arrowLength, mid.y + unitY * arrowLength)
        // The base sits half an arrowLength behind the midpoint and 0.45 arrowLength to each side,
        // so each arrow is 1.5 arrowLength long and 0.9 wide.
        val left = Offset(
            x = mid.x - unitX * arrowLength * 0.5f - unitY * arrowLength * 0.45f,
            y = mid.y - unitY * arrowLength * 0.5f + unitX * arrowLength * 0.45f,
        )
        val right = Offset(
            x = mid.x - unitX * arrowLength * 0.5f + unitY * arrowLength * 0.45f,
            y = mid.y - unitY * arrowLength * 0.5f - unitX * arrowLength * 0.45f,
        )
        val arrow = Path().apply {
            moveTo(tip.x, tip.y)
            lineTo(left.x, left.y)
            lineTo(right.x, right.y)
            close()
        }
        drawPath(path = arrow, color = lineColor)
    }
}
