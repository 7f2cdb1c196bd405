package com.lorlanix.ui.screen

/**
 * Geometry of the title pill.
 *
 * All values are fractions, multiplied out by the caller against whatever px
 * base it is drawing at.
 */
object TitlePillGeometry {

    /** Title font size as a fraction of the panel size, before the user scale multiplies it in. */
    private const val TITLE_PANEL_FRACTION = 0.18f

    /** Sub-line font size as a fraction of the title font size. */
    const val SUB_RATIO = 0.65f

    /** Horizontal padding as a fraction of the title font size. */
    const val H_PAD_RATIO = 1.0f

    /** Vertical padding as a fraction of the title font size. */
    const val V_PAD_RATIO = 0.26f

    /** Line height as a multiple of the font size. */
    const val LINE_HEIGHT = 1.17f

    /** Upper bounds for fitting the pill, as fractions of the image width and height. */
    const val FIT_MAX_W_FRAC = 0.70f
    const val FIT_MAX_H_FRAC = 0.30f

    /**
     * Sub-line size and both paddings derive from the title size, so the user scale enlarges the
     * whole pill proportionally. For example, panel 1000 px at scale 1 gives title 180, sub 117,
     * hPad 180 and vPad 46.8.
     */
    fun titleSize(panelPx: Float, scale: Float): Float = panelPx * TITLE_PANEL_FRACTION * scale
    fun subSize(panelPx: Float, scale: Float): Float = titleSize(panelPx, scale) * SUB_RATIO
    fun hPad(panelPx: Float, scale: Float): Float = titleSize(panelPx, scale) * H_PAD_RATIO
    fun vPad(panelPx: Float, scale: Float): Float = titleSize(panelPx, scale) * V_PAD_RATIO
}
