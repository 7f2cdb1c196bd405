package com.lorlanix.ui.screen

/**
 * SMPTE bar + PLUGE + logo 的尺寸公式。
 *
 * 比例常量均相对于网格宽 gridW 或网格高 gridH。
 */
object OverlayGeometry {

    /** 回退模式下 SMPTE 标尺总宽占 gridW 的 0.30 */
    const val SMPTE_W_FRAC = 0.30f
    /** 回退模式下标尺总高（含 PLUGE）上限：占 gridH 的 0.38 */
    const val SMPTE_MAX_H_FRAC = 0.38f
    /** 模块模式下标尺总高（含 PLUGE）上限：占 gridH 的 0.25 */
    const val SMPTE_FIT_H_FRAC = 0.25f
    /** 模块模式下标尺总宽上限：占 gridW 的 0.60 */
    const val SMPTE_FIT_W_FRAC = 0.60f
    /** SMPTE 中心 Y 默认值：gridH 的 0.75 */
    const val SMPTE_CENTER_Y_FRAC = 0.75f
    /** 标尺允许区域起点（gridH 比例） */
    const val SMPTE_LO_FRAC = 0.55f
    /** 标尺允许区域终点（gridH 比例） */
    const val SMPTE_HI_FRAC = 0.95f
    /** PLUGE 条带高占 stripH 的比例 */
    const val PLUGE_RATIO = 0.3f

    /** 回退模式下 logo 宽占 gridW 的 0.25 */
    const val LOGO_MAX_W_FRAC = 0.25f
    /** 回退模式下 logo 高占 gridH 的 0.18 */
    const val LOGO_MAX_H_FRAC = 0.18f
    /** Logo 顶部 y 偏移占 gridH 的 0.08 */
    const val LOGO_TOP_FRAC = 0.08f

    // SMPTE/logo 模块量化参数 ----------------------------------------------------------

    /** SMPTE 标尺总宽上限（单位：模块） */
    const val SMPTE_MODULES_W = 3.0f
    /** Logo 总宽度上限（单位：模块） */
    const val LOGO_MODULES_W = 4.0f
    /** Logo 总高度上限（单位：模块） */
    const val LOGO_MODULES_H = 1.5f
    /** 彩条高与单条宽之比（stripH = 单条宽 × BAR_ASPECT） */
    const val BAR_ASPECT = 0.8f
    /** 模块模式下 logo 盒宽度上限（占 gridW 的 0.70） */
    const val LOGO_FIT_W_FRAC = 0.70f
    /** 模块模式下 logo 盒高度上限（占 gridH 的 0.30） */
    const val LOGO_FIT_H_FRAC = 0.30f

    /**
     * 计算模块像素尺寸。
     *
     * @param panelWPx 渲染区像素宽
     * @param panelHPx 渲染区像素高
     * @return 宽高中的较小值
     */
    fun modulePx(panelWPx: Float, panelHPx: Float): Float =
        minOf(panelWPx, panelHPx)

    /**
     * logo 盒总尺寸＝模块 × 模块系数 × scale（受网格比例上限约束）。
     *
     * @param gridW / gridH 网格尺寸
     * @param modulePx [modulePx] 输出，0 表示回退经典缩放
     * @param scale 缩放系数
     */
    fun logoBox(gridW: Float, gridH: Float, modulePx: Float, scale: Float): Pair<Float, Float> =
        if (modulePx > 0f) {
            // Each side is capped by its module count and grid fraction before scale is applied,
            // so a scale above 1 can exceed those caps.
            minOf(modulePx * LOGO_MODULES_W, gridW * LOGO_FIT_W_FRAC) * scale to
                minOf(modulePx * LOGO_MODULES_H, gridH * LOGO_FIT_H_FRAC) * scale
        } else {
            // 回退经典缩放
            gridW * LOGO_MAX_W_FRAC * scale to gridH * LOGO_MAX_H_FRAC * scale
        }

    /**
     * SMPTE 标尺关键几何量（单位取决于 gridW/gridH 的单位）。
     *
     * @property stripW 标尺总宽（7 条）
     * @property stripH 彩条高
     * @property plugeH PLUGE 条带高（= stripH × 0.3）
     * @property centerY 标尺中心 Y 坐标
     */
    data class SmpteMetrics(
        val stripW: Float,
        val stripH: Float,
        val plugeH: Float,
        val centerY: Float,
    )

    /**
     * 计算 SMPTE 标尺关键几何量。
     *
     * 模块模式：[modulePx] > 0 时标尺总宽取 `min(modulePx × SMPTE_MODULES_W, gridW × 0.6)`；
     * modulePx=0 回退到 30% gridW 布局。
     *
     * @param gridW 网格宽
     * @param gridH 网格高
     * @param scale 整体缩放
     * @param modulePx [modulePx] 输出的模块像素，0 表示回退经典缩放
     */
    fun smpteMetrics(gridW: Float, gridH: Float, scale: Float, modulePx: Float = 0f): SmpteMetrics {
        val baseStripW = if (modulePx > 0f) {
            // 模块量化：标尺总宽取 3 模块（不超过 0.6 gridW）
            minOf(modulePx * SMPTE_MODULES_W, gridW * SMPTE_FIT_W_FRAC)
        } else {
            gridW * SMPTE_W_FRAC
        }
        val baseStripW0 = baseStripW / 7f
        // 总高 = 单条宽 × BAR_ASPECT × 1.3（含 plugeH = stripH × 0.3），超出上限时按比例缩小
        // 总高上限由 SMPTE_FIT_H_FRAC（模块模式）/ SMPTE_MAX_H_FRAC（回退）决定
        val maxH = (if (modulePx > 0f) SMPTE_FIT_H_FRAC else SMPTE_MAX_H_FRAC) * gridH
        /**
         * Fallback example: gridW 1000 and gridH 100 give a bar width of 300/7 ≈ 42.86 and a total
         * height ≈ 44.57. That is over maxH 38, so the bars shrink by ≈ 0.853.
         */
        val totalH = baseStripW0 * BAR_ASPECT * 1.3f
        /**
         * The height cap is applied before scale, so scale can still push the height past maxH.
         * Width shrinks with height to keep BAR_ASPECT.
         */
        val baseStripW1 = baseStripW0 * (if (totalH > maxH) maxH / totalH else 1f)
        val barW = baseStripW1 * scale
        val stripW = 7f * barW
        val stripH = barW * BAR_ASPECT
        val plugeH = PLUGE_RATIO * stripH
        val barWithPluge = stripH + plugeH
        /**
         * lo and hi bound the centre so the strip plus PLUGE stays within 0.55–0.95 of gridH.
         */
        val lo = SMPTE_LO_FRAC * gridH + barWithPluge / 2f
        val hi = SMPTE_HI_FRAC * gridH - barWithPluge / 2f
        /**
         * If the strip is taller than that 0.4 gridH band, lo exceeds hi and the band midpoint,
         * 0.75 gridH, is used instead.
         */
        val centerY = if (lo <= hi) {
            (gridH * SMPTE_CENTER_Y_FRAC).coerceIn(lo, hi)
        } else {
            (lo + hi) / 2f
        }
        return SmpteMetrics(stripW, stripH, plugeH, centerY)
    }
}
