/*
 * Holds composable lambdas built once as object properties, so every read returns the same
 * instance rather than a new lambda per recomposition. The receiver type fixes where each fits:
 * RowScope lambdas go in row-based content slots such as button bodies, LazyItemScope lambdas in
 * lazy list item calls, and receiver-less ones in plain label slots.
 */
package com.lorlanix.mobile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Shared composable lambdas used by the gear tab. */
object ComposableSingletonsMobileGearTabKt {

    internal val searchGearLabel: @Composable () -> Unit =
        { Text("Search gear") }

    /**
     * Both empty-filter lambdas render the same EmptyFilter content but are distinct instances, so
     * each call site keeps its own stable reference.
     */
    internal val emptyFilterItem1: @Composable LazyItemScope.() -> Unit =
        { EmptyFilter() }

    internal val emptyFilterItem2: @Composable LazyItemScope.() -> Unit =
        { EmptyFilter() }

    internal val addItemButtonText: @Composable RowScope.() -> Unit =
        { Text("+ Add Item") }

    internal val fromInventoryButtonText: @Composable RowScope.() -> Unit =
        { Text("From Inventory") }

    internal val addTextButtonText: @Composable RowScope.() -> Unit =
        { Text("+ Add") }

    internal val noteLabel: @Composable () -> Unit = { Text("Note") }

    /**
     * The color argument sets this text to the package-level amber value instead of Text's default
     * color.
     */
    internal val resetToCalculatedText: @Composable RowScope.() -> Unit =
        { Text("↺ Reset to calculated", color = amber) }

    internal val doneButtonText: @Composable RowScope.() -> Unit =
        { Text("Done") }

    /**
     * The label is the Unicode minus sign, not an ASCII hyphen, so it matches the width of the
     * plus label beside it.
     */
    internal val minusButtonText1: @Composable RowScope.() -> Unit =
        { Text("−") }

    internal val plusButtonText1: @Composable RowScope.() -> Unit =
        { Text("+") }

    internal val entireProjectLabel: @Composable () -> Unit =
        { Text("Entire project") }

    internal val itemNameLabel: @Composable () -> Unit = { Text("Item name") }

    internal val addButtonText: @Composable RowScope.() -> Unit =
        { Text("Add") }

    internal val searchInventoryLabel: @Composable () -> Unit =
        { Text("Search inventory") }

    /**
     * These minus and plus lambdas repeat the earlier pair's text as separate instances for a
     * second stepper.
     */
    internal val minusButtonText2: @Composable RowScope.() -> Unit =
        { Text("−") }

    internal val plusButtonText2: @Composable RowScope.() -> Unit =
        { Text("+") }
}
