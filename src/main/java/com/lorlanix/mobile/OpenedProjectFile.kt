/*
 * Pairs a project reference with that file's raw contents as bytes.
 */
package com.lorlanix.mobile

class OpenedProjectFile(
    val ref: ProjectRef,
    val bytes: ByteArray,
)
