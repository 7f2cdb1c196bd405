package com.lorlanix.models

/**
 * The CustomProducts from an opening project to offer for import.
 *
 * A product is a candidate only if all of these hold:
 *  - it has a non-blank display name;
 *  - it is not the inline `customSpec` of a wall that references a catalog
 *    product (`catalogProductId`); and
 *  - it is not one the user already has — neither in the local [library] (by id
 *    or by case-insensitive display name) nor among the built-in/catalog
 *    products ([catalogNames] plus the built-in product types), by
 *    case-insensitive display name.
 *
 * Candidates sharing a case-insensitive display name are collapsed to the first.
 * The library itself is never modified here.
 */
fun newProductCandidates(
    projectProducts: List<CustomProduct>,
    walls: List<ScreenWall>,
    library: List<CustomProduct>,
    catalogNames: Set<String>
): List<CustomProduct> {
    // Only walls that reference a catalog product exclude their inline customSpec; a wall without
    // catalogProductId leaves its spec importable.
    val wallUsedIds = walls
        .filter { it.catalogProductId != null }
        .mapNotNull { it.customSpec?.id }
        .toSet()
    // Matching is case-insensitive, so a catalog "LED Wall" also hides a project product named
    // "led wall".
    val knownNames = catalogNames + ProductType.builtinCases.map { it.displayName }
    return projectProducts
        .filter { product ->
            product.displayName.isNotBlank()
                && product.id !in wallUsedIds
                && knownNames.none { it.equals(product.displayName, ignoreCase = true) }
                && library.none { it.id == product.id || it.displayName.equals(product.displayName, ignoreCase = true) }
        }
        .distinctBy { it.displayName.lowercase() }
}
