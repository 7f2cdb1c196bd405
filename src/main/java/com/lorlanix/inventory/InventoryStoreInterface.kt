/*
 * Contract for a store exposing the active client's inventory and ID, every inventory, and
 * refresh, import and add-or-update operations.
 */
package com.lorlanix.inventory

import com.lorlanix.models.ClientInventory

interface InventoryStoreInterface {
    val activeInventory: ClientInventory
    val inventories: List<ClientInventory>
    val activeClientID: String

    fun refresh()
    fun performImport(content: String, clientID: String)
    fun addOrUpdateItem(name: String, clientID: String, category: String = "Fixtures", notes: String = "")
}
