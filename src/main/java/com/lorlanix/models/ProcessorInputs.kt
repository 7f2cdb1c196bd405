/*
 * Maps each processor type to the connector sets it offers, and derives from that list which
 * connector to prefer and whether several inputs can run at once. Each access re-runs the when and
 * builds fresh lists, so nothing is cached. Order inside a list matters to bestInputConnector,
 * because ties go to the earlier entry.
 */
package com.lorlanix.models

/**
 * The when has no else branch, so as an expression it must name every ProcessorType entry; adding
 * a type without a list here fails to compile.
 */
val ProcessorType.inputConnectors: List<InputConnectorSpec>
    get() = when (this) {
        // Brompton
        ProcessorType.BROMPTON_SX40 -> listOf(
            InputConnectorSpec(InputConnector.SDI_12G, 1),
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
        )
        // All three sets are simultaneous with a count of 3, so supportsMultiInput is true; SX40
        // above has no simultaneous set and gives false.
        ProcessorType.BROMPTON_SQ200 -> listOf(
            InputConnectorSpec(InputConnector.SDI_12G, 3, simultaneous = true),
            InputConnectorSpec(InputConnector.HDMI_2_1, 3, simultaneous = true),
            InputConnectorSpec(InputConnector.DP_2_1, 3, simultaneous = true),
        )
        // SDI_3G has a count of 2 but is not simultaneous, so supportsMultiInput stays false.
        ProcessorType.BROMPTON_M2B -> listOf(
            InputConnectorSpec(InputConnector.SDI_3G, 2),
            InputConnectorSpec(InputConnector.DVI_I, 1),
        )
        ProcessorType.BROMPTON_S8 -> listOf(
            InputConnectorSpec(InputConnector.SDI_12G, 2),
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
        )

        // Megapixel Helios
        ProcessorType.MEGAPIXEL_HELIOS -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 2, simultaneous = true),
            InputConnectorSpec(InputConnector.DP_1_4, 2, simultaneous = true),
            InputConnectorSpec(InputConnector.SDI_12G, 4, simultaneous = true),
            InputConnectorSpec(InputConnector.ST2110_10G, 4, simultaneous = true),
            InputConnectorSpec(InputConnector.ST2110_100G, 1),
        )

        // NovaStar
        ProcessorType.NOVA_MCTRL4K -> listOf(
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.DVI_DL, 2, simultaneous = true),
        )
        // True for supportsMultiInput through either the HDMI_1_4 or the DVI_SL set, each
        // simultaneous with a count of 2; FIBER_10G and SDI_3G alone would not qualify.
        ProcessorType.NOVA_VX1000 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_1_4, 2, simultaneous = true),
            InputConnectorSpec(InputConnector.FIBER_10G, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 1),
            InputConnectorSpec(InputConnector.DVI_SL, 2, simultaneous = true),
        )
        // The VGA and CVBS counts of 2 lack the simultaneous flag, so this type gives false for
        // supportsMultiInput.
        ProcessorType.NOVA_VX4S -> listOf(
            InputConnectorSpec(InputConnector.DVI_SL, 1),
            InputConnectorSpec(InputConnector.HDMI_1_3, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 1),
            InputConnectorSpec(InputConnector.DP_1_1, 1),
            InputConnectorSpec(InputConnector.VGA, 2),
            InputConnectorSpec(InputConnector.CVBS, 2),
        )
        ProcessorType.NOVA_MCTRL660_PRO -> listOf(
            InputConnectorSpec(InputConnector.DVI_SL, 1),
            InputConnectorSpec(InputConnector.HDMI_1_4, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 1),
        )
        ProcessorType.NOVA_MX20 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_1_3, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 1),
        )
        ProcessorType.NOVA_MX30 -> listOf(
            InputConnectorSpec(InputConnector.SDI_3G, 2),
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.HDMI_1_4, 1),
            InputConnectorSpec(InputConnector.DP_1_1, 1),
        )
        ProcessorType.NOVA_MX40 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 3),
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.SDI_12G, 1),
        )
        ProcessorType.NOVA_KC40 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.SDI_12G, 1),
        )
        // With a single spec, bestInputConnector returns HDMI_1_3 whether the family filter or the
        // fallback picks it.
        ProcessorType.NOVA_KU20 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_1_3, 1),
        )

        // Colorlight
        ProcessorType.COLORLIGHT_X4 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_1_3, 1),
            InputConnectorSpec(InputConnector.VGA, 1),
            InputConnectorSpec(InputConnector.DVI_SL, 1),
            InputConnectorSpec(InputConnector.CVBS, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 1),
        )
        ProcessorType.COLORLIGHT_X16 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.SDI_3G, 2),
            InputConnectorSpec(InputConnector.DVI_SL, 4),
        )
        // Same specs as COLORLIGHT_X26 in a different order; if two filtered connectors tie on
        // maxMegapixelsPerSecond, the two types can pick different ones, since the first maximum
        // wins.
        ProcessorType.COLORLIGHT_X20 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.HDMI_1_4, 2),
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.DVI_SL, 2),
        )
        ProcessorType.COLORLIGHT_X26 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.DVI_SL, 2),
            InputConnectorSpec(InputConnector.HDMI_1_4, 2),
        )
        // Identical entries and order to COLORLIGHT_X26, so both types give the same
        // bestInputConnector and supportsMultiInput.
        ProcessorType.COLORLIGHT_X40 -> listOf(
            InputConnectorSpec(InputConnector.HDMI_2_0, 1),
            InputConnectorSpec(InputConnector.DP_1_2, 1),
            InputConnectorSpec(InputConnector.DVI_SL, 2),
            InputConnectorSpec(InputConnector.HDMI_1_4, 2),
        )
    }

/**
 * The highest-bandwidth HDMI, DVI or DisplayPort input; if there is none,
 * the highest-bandwidth input of any family.
 */
val ProcessorType.bestInputConnector: InputConnector?
    get() {
        // Read once into a local because each access to inputConnectors rebuilds the list.
        val connectors = inputConnectors
        // Family is compared as an exact string, so a family spelled any other way drops to the
        // fallback; maxByOrNull keeps the first of equal maxima.
        val forServer = connectors
            .filter { it.connector.family in setOf("HDMI", "DVI", "DisplayPort") }
            .maxByOrNull { it.connector.maxMegapixelsPerSecond }
        if (forServer != null) return forServer.connector
        // Every branch above lists at least one spec, so with the current table this returns null
        // only if a list is made empty.
        return connectors.maxByOrNull { it.connector.maxMegapixelsPerSecond }?.connector
    }

/**
 * True if any input set has more than one connector that must be live at the same time.
 */
val ProcessorType.supportsMultiInput: Boolean
    get() = inputConnectors.any { it.simultaneous && it.count > 1 }
