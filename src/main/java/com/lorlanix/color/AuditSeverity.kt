/*
 * Three severity levels; declaration order gives ordinals BLOCKING 0 to MINOR 2.
 */
package com.lorlanix.color

enum class AuditSeverity { BLOCKING, SIGNIFICANT, MINOR }
