package com.lorlanix.models

import kotlinx.serialization.Serializable

/** Serializable list of catalog products with a format version. */
@Serializable
data class ProductCatalogFile(
    val version: Int = 1,
    val products: List<CatalogProduct> = emptyList(),
)
