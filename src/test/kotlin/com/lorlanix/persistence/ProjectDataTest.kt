/*
 * Checks the project file codec. A store snapshot written by encodeProject decodes back to equal
 * walls. Legacy JSON values are migrated to the current enums and schema version. Truncated input
 * decodes to null instead of throwing. decodeProject is used with both a String and a ByteArray.
 */
package com.lorlanix.persistence

import com.lorlanix.models.PowerStandard
import com.lorlanix.models.PowerWattFormula
import com.lorlanix.models.ProductType
import com.lorlanix.models.ProjectStore
import com.lorlanix.models.ScreenWall
import com.lorlanix.models.WiringRoutingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProjectDataTest {

    @Test fun twoScreenProjectSurvivesEncodeAndDecode() {
        val store = ProjectStore(
            listOf(
                ScreenWall(name = "Main", widthPanels = 8, heightRows = 5, product = ProductType.GRAPHITE,
                    wiringRoutingMode = WiringRoutingMode.TL_COL_MAJOR),
                ScreenWall(name = "Side", widthPanels = 4, heightRows = 3, product = ProductType.BLACK_ONYX,
                    screenPowerStandard = PowerStandard.EURO_LIGHT_1P),
            ),
            emptyMap(),
            emptyList(),
        )
        // The store is snapshotted into ProjectData first, and those bytes are what the assertions
        // inspect.
        val bytes = encodeProject(snapshotProjectData(store))
        // The file keeps the legacy encodings the older apps read.
        assertTrue(bytes.decodeToString().contains("\"wiringRoutingMode\":0"))

        val back = decodeProject(bytes)!!
        // Comparing whole wall lists checks every wall field, enum settings included, after the
        // round trip.
        assertEquals(store.walls.value, back.walls)
    }

    @Test fun legacyFileIsMigratedAndBrokenFileGivesNull() {
        val legacy = """
            {"projectName": "Old", "walls": [{"name": "A", "widthPanels": 2, "heightRows": 2,
              "wiringRoutingMode": 5, "screenPowerStandard": "EU16 230V",
              "powerWattFormula": "Max (Full White)", "cdRedundancy": false}]}
        """.trimIndent()
        // The legacy text holds a numeric routing mode and display strings for the power standard
        // and wattage formula, which decodeProject maps to enum values.
        val project = decodeProject(legacy)!!
        val wall = project.walls.single()
        // As asserted here, code 5 becomes BL_ROW_MAJOR, "EU16 230V" becomes EURO_LIGHT and "Max
        // (Full White)" becomes FULL_WHITE.
        assertEquals(WiringRoutingMode.BL_ROW_MAJOR, wall.wiringRoutingMode)
        assertEquals(PowerStandard.EURO_LIGHT, wall.screenPowerStandard)
        assertEquals(PowerWattFormula.FULL_WHITE, wall.powerWattFormula)
        // Files older than schema 1 load with every wall migrated and the schema stamped.
        assertTrue(wall.cdRedundancy)
        assertEquals(1, project.schemaVersion)

        // Truncated JSON decodes to null instead of throwing.
        assertNull(decodeProject("{\"walls\": [".encodeToByteArray()))
    }
}
