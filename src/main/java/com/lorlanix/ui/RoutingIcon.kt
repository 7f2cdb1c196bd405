/*
 * Draws small diagrams of each wiring routing mode as a path through a grid of 3 columns and 2
 * rows, and offers them as a tappable picker. RouteDirectionIconPicker walks
 * routingModeIconOrderList and builds one Canvas per mode, with colours that depend on whether the
 * mode equals selected. Each Canvas calls drawRoutingIcon, which turns the mode's cell order into
 * cell-centre points and draws the cells, the path, a start dot and arrows. A tap only reports the
 * mode through onSelect, so the highlight moves only when the caller passes a new selected value.
 */
package com.lorlanix.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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

/**
 * Sets the picker's display order, which FlowRow keeps as it wraps; a mode missing from this list
 * gets no icon.
 */
val routingModeIconOrderList = listOf(
    WiringRoutingMode.TL_COL_MAJOR,
    WiringRoutingMode.TL_ROW_MAJOR,
    WiringRoutingMode.TR_COL_MAJOR,
    WiringRoutingMode.TR_ROW_MAJOR,
    WiringRoutingMode.BL_COL_MAJOR,
    WiringRoutingMode.BL_ROW_MAJOR,
    WiringRoutingMode.BR_COL_MAJOR,
    WiringRoutingMode.BR_ROW_MAJOR,
)

/** 返回在单元格网格中扫描的 (列, 行) 顺序 */
private fun WiringRoutingMode.iconCellOrder(): List<Pair<Int, Int>> = when (this) {
    // Row-major orders cover all three columns of one row before moving to the other row, always
    // in the same horizontal direction. For example, TR_ROW_MAJOR goes (2,0), (1,0), (0,0) and
    // then jumps diagonally back to (2,1).
    WiringRoutingMode.TL_ROW_MAJOR   -> listOf(0 to 0, 1 to 0, 2 to 0, 0 to 1, 1 to 1, 2 to 1)
    WiringRoutingMode.TR_ROW_MAJOR   -> listOf(2 to 0, 1 to 0, 0 to 0, 2 to 1, 1 to 1, 0 to 1)
    // Column-major orders take both rows of a column before moving on, so TL_COL_MAJOR draws a
    // diagonal from (0,1) up to (1,0).
    WiringRoutingMode.TL_COL_MAJOR   -> listOf(0 to 0, 0 to 1, 1 to 0, 1 to 1, 2 to 0, 2 to 1)
    WiringRoutingMode.TR_COL_MAJOR   -> listOf(2 to 0, 2 to 1, 1 to 0, 1 to 1, 0 to 0, 0 to 1)
    // Bottom-start modes begin in row 1 because canvas y grows downward.
    WiringRoutingMode.BL_ROW_MAJOR   -> listOf(0 to 1, 1 to 1, 2 to 1, 0 to 0, 1 to 0, 2 to 0)
    WiringRoutingMode.BR_ROW_MAJOR   -> listOf(2 to 1, 1 to 1, 0 to 1, 2 to 0, 1 to 0, 0 to 0)
    WiringRoutingMode.BL_COL_MAJOR   -> listOf(0 to 1, 0 to 0, 1 to 1, 1 to 0, 2 to 1, 2 to 0)
    WiringRoutingMode.BR_COL_MAJOR   -> listOf(2 to 1, 2 to 0, 1 to 1, 1 to 0, 0 to 1, 0 to 0)
}

/**
 * Every order has six entries, so pts[0] and the five segments always exist.
 */
internal fun DrawScope.drawRoutingIcon(mode: WiringRoutingMode, lineColor: Color, cellFill: Color) {
    val w = size.width
    val h = size.height
    val cellW = w / 3f
    val cellH = h / 2f

    // The inset is 13% of the smaller cell side on every edge. For a 42 x 30 area, the cells are
    // 14 x 15 and the padding is 1.82, which leaves 10.36 x 11.36 rectangles.
    val padding = minOf(cellW, cellH) * 0.13f
    val cellRadius = CornerRadius(2.dp.toPx())
    // 背景网格：6 个圆角矩形单元
    for (row in 0 until 2) for (col in 0 until 3) {
        drawRoundRect(
            color = cellFill,
            topLeft = Offset(col * cellW + padding, row * cellH + padding),
            size = Size(cellW - padding * 2f, cellH - padding * 2f),
            cornerRadius = cellRadius,
        )
    }

    // 绘制按扫描顺序穿过所有 6 个单元中心的路径
    val pts = mode.iconCellOrder().map { (c, r) ->
        Offset((c + 0.5f) * cellW, (r + 0.5f) * cellH)
    }
    val path = Path()
    path.moveTo(pts[0].x, pts[0].y)
    for (i in 1 until pts.size) path.lineTo(pts[i].x, pts[i].y)

    drawPath(
        path,
        color = lineColor,
        style = Stroke(
            width = 1.7f,
            cap = StrokeCap.Round,
            join = StrokeJoin.Round,
        ),
    )

    // 在路径起点放一个实心圆点，标出扫描起始位置
    drawCircle(lineColor, radius = minOf(cellW, cellH) * 0.12f, center = pts[0])

    // 每个线段中点的方向箭头 (沿移动方向)
    val arrowSize = minOf(cellW, cellH) * 0.14f
    // Draws one filled arrowhead at the midpoint of each segment, pointing toward the next cell.
    for (i in 0 until pts.size - 1) {
        val a = pts[i]
        val b = pts[i + 1]
        val mx = (a.x + b.x) / 2f
        val my = (a.y + b.y) / 2f
        val dx = b.x - a.x
        val dy = b.y - a.y
        // The 0.001 floor prevents division by zero if two consecutive points coincide.
        val len = maxOf(0.001f, kotlin.math.sqrt(dx * dx + dy * dy))
        val ux = dx / len * arrowSize
        val uy = dy / len * arrowSize
        val p2 = Offset(mx + ux, my + uy)
        // The base corners sit half an arrowSize behind the midpoint, offset sideways along the
        // perpendicular (-uy, ux). For a rightward segment with ux = s and uy = 0, the tip is
        // (mx+s, my) and the base corners are (mx-0.5s, my±0.45s).
        val p3 = Offset(mx - ux * 0.5f - uy * 0.45f, my - uy * 0.5f + ux * 0.45f)
        val p4 = Offset(mx - ux * 0.5f + uy * 0.45f, my - uy * 0.5f - ux * 0.45f)
        val triPath = Path().apply {
            moveTo(p2.x, p2.y); lineTo(p3.x, p3.y); lineTo(p4.x, p4.y); close()
        }
        drawPath(triPath, lineColor)
    }
}

/** 图标选择器。8 个图标，每个以 2 行 × 3 列的单元格和箭头说明扫描方向。 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RouteDirectionIconPicker(
    selected: WiringRoutingMode,
    onSelect: (WiringRoutingMode) -> Unit,
) {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement   = Arrangement.spacedBy(6.dp),
    ) {
        routingModeIconOrderList.forEach { mode ->
            val isSel = selected == mode
            // When the mode is selected, the icon uses fixed purple tones; otherwise it uses faded
            // theme colours.
            val lineColor = if (isSel) Color(0xFF9B6FFF) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f)
            val cellFill  = if (isSel) Color(0xFF6B4FCC).copy(alpha = 0.18f) else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)
            // Clip comes before background so the fill is rounded. Clickable comes before padding,
            // so the 5dp padding is also part of the tap area.
            Canvas(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(if (isSel) Color(0xFF6B4FCC).copy(alpha = 0.18f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                    .border(
                        width = if (isSel) 1.5.dp else 0.5.dp,
                        color = if (isSel) Color(0xFF9B6FFF).copy(alpha = 0.8f) else MaterialTheme.colorScheme.outline.copy(alpha = 0.4f),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .clickable { onSelect(mode) }
                    .padding(5.dp)
                    .size(width = 42.dp, height = 30.dp),
            ) {
                drawRoutingIcon(mode, lineColor, cellFill)
            }
        }
    }
}
