/*
 * Defines the fixed set of two processor brands as an enum.
 */
package com.lorlanix.livemonitor

enum class ProcessorBrand { BROMPTON, HELIOS }
