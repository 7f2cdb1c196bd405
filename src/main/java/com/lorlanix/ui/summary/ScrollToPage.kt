/*
 * Pager scroll helper that suspends while the pager animates to page idx.
 */
package com.lorlanix.ui.summary

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pagerState: PagerState, idx: Int) = pagerState.animateScrollToPage(idx)
