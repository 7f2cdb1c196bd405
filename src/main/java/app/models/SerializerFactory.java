/*
 * ActionCallback whose create() returns a serializer chosen by the id fixed at construction. Each
 * of ids 0 to 28 names one fixed choice. Some cases return a companion's serializer() directly,
 * while others pass an element serializer plus 0 or 1 to c7.d_2. Any other id, including a
 * negative one, falls to GuestSerializers.
 */
package app.models;

import d6.ActionCallback;

public final class SerializerFactory implements ActionCallback {
    public final int id;

    public SerializerFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object create() {
        // Because id never changes, an instance always yields the same kind of serializer. Cases
        // that use new build a fresh object on every call. Ids 12, 14 and 15 build identical
        // c7.d_2 instances.
        switch (id) {
            case 0: return new c7.d_2(Corner.Companion.serializer(), 1);
            case 1: return new c7.d_2(SerializerRegistryCompanion.Companion.serializer(), 1);
            case 2: return new c7.d_2(ItemLayoutUtil.Companion.serializer(), 1);
            case 3: return new c7.d_2(PlacedFixtureSerializer.INSTANCE, 0);
            case 4: return new c7.d_2(TileCellSerializer.instance, 1);
            case 5: return new c7.d_2(HalfTileSerializer.INSTANCE, 1);
            case 6: return HandAssignmentCompanion.Companion.serializer();
            case 7: return SerializerHolder.Companion.serializer();
            case 8: return new c7.d_2(c7.r_2.a, 0);
            case 9: return BackupSerializers.Companion.serializer();
            case 10: return WallMaterial.Companion.serializer();
            case 11: return PanelOrientation.Companion.serializer();
            case 12: return new c7.d_2(c7.f0_2.a, 0);
            case 13: return ColorSerializers.Companion.serializer();
            case 14: return new c7.d_2(c7.f0_2.a, 0);
            case 15: return new c7.d_2(c7.f0_2.a, 0);
            case 16: return CanvasMode.Companion.serializer();
            case 17: return PowerStandard.Companion.serializer();
            case 18: return Alarm.Companion.serializer();
            case 19: return ExportHelpers.Companion.serializer();
            case 20: return ConnectorKind.Companion.serializer();
            case 21: return RiggingKind.Companion.serializer();
            case 22: return ChannelKind.Companion.serializer();
            case 23: return TextPalette.Companion.serializer();
            case 24: return LedSerializers.Companion.serializer();
            case 25: return CableSerializers.Companion.serializer();
            case 26: return AlarmGroup.Companion.serializer();
            case 27: return BlendMode.Companion.serializer();
            case 28: return new c7.d_2(MxBackupPairSerializer.INSTANCE, 0);
            default: return GuestSerializers.Companion.serializer();
        }
    }
}
