/*
 * Defines one internal string key constant, visible only within this module.
 */
@file:JvmName("ApkUpdaterKt")

package com.lorlanix.mobile

internal const val MOBILE_AUTO_UPDATE_KEY = "update.automatic"
