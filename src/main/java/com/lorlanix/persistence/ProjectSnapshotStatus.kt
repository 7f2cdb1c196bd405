/*
 * Two-valued status, NEW or UPDATED, carried by each ProjectSnapshotSuggestion.
 */
package com.lorlanix.persistence

enum class ProjectSnapshotStatus { NEW, UPDATED }
