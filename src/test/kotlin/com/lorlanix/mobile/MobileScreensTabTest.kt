package com.lorlanix.mobile

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.lorlanix.android.MainActivity
import com.lorlanix.models.CustomProduct
import com.lorlanix.models.ProductLibrary
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileScreensTabTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    private fun show(store: ProjectStore) = rule.runOnUiThread { rule.activity.setContent { MobileScreensTab(store) } }
    private fun click(text: String, substring: Boolean = false) =
        rule.onAllNodes(hasText(text, substring = substring)).onFirst().performClick()
    private fun type(label: String, text: String) =
        rule.onAllNodes(hasSetTextAction() and hasText(label)).onFirst().performTextReplacement(text)

    @Test fun addingAndEditingAScreenChangesTheProjectsWalls() {
        val store = ProjectStore(emptyList(), emptyMap(), emptyList())
        show(store)
        click("New Screen")
        type("Name", "Main")
        type("Width (panels)", "8")
        type("Height (rows)", "4")
        click("Save")
        rule.waitForIdle()
        val added = store.walls.value.single()
        assertEquals(listOf("Main", 8, 4), listOf(added.name, added.widthPanels, added.heightRows))

        click("Main ·", substring = true)
        type("Width (panels)", "6")
        click("Save")
        rule.waitForIdle()
        assertEquals(6, store.walls.value.single().widthPanels)
    }

    @Test fun aCustomProductSavedFromThePickerRoundTripsThroughTheLibrary() {
        val store = ProjectStore(emptyList(), emptyMap(), emptyList())
        show(store)
        click("New Screen")
        click("Product")
        click("＋ Add")
        type("Product Name", "Wall X")
        type("Manufacturer", "Acme")
        click("Save Product")
        click("Save")
        rule.waitForIdle()
        val saved = ProductLibrary.load().single { it.displayName == "Acme Wall X" }
        val wall = store.walls.value.single()
        assertEquals(ProductType.CUSTOM, wall.product)
        assertEquals(saved, wall.customSpec)
        assertEquals(listOf(saved), store.customProducts.value)
    }

    @Test fun aProjectWithAnUnknownProductOffersItForTheLibrary() {
        val unknown = CustomProduct(name = "Tile Z", manufacturer = "Nobody")
        val store = ProjectStore(
            listOf(ScreenWall(widthPanels = 2, heightRows = 2, product = ProductType.CUSTOM, customSpec = unknown)),
            emptyMap(), listOf(unknown),
        )
        rule.runOnUiThread { rule.activity.setContent { NewProductsFoundDialogs(store) } }
        rule.onAllNodes(hasText("New Products Found")).onFirst().assertExists()
        click("Add to Library")
        rule.waitForIdle()
        assertEquals(listOf(unknown), ProductLibrary.load())
    }
}
