/*
 * Renders one of two text blocks when invoked, chosen by kind, and the cloudStorage flag picks
 * between two wordings inside each. Kind 0 shows a multi-paragraph note about saving project files
 * through the file picker, naming one set of storage services when the flag is true and another
 * when it is false. Any other kind shows a short dialog title: a remove-from-group question when
 * the flag is true and a delete-screen question when it is false.
 */
package app.ui;

import app.functions.ActionBlock;
import app.material.TextKt;
import app.runtime.Composer;
import app.runtime.StringFormat;
import kotlin.Unit;

public final class CloudStorageDialog implements ActionBlock {
    public final int kind;
    public final boolean cloudStorage;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Passes bit 0 of the flags and whether the low two bits differ from 2. For
                // example, flags 2 gives (0, false) and flags 3 gives (1, true).
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    TextKt.text(StringFormat.concat("A few things to note:\n\nProject files are saved through the Files picker, choose ",
                            cloudStorage ? "Google Drive, Dropbox or any other cloud storage" : "iCloud Drive",
                            " and your projects sync across all your devices automatically.\n\nWe recommend creating a \"LorlaNix\" folder for all your projects. If you use LorlaNix on desktop, move your project files into that folder and your mobile devices will see all of them."),
                            null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // When shouldExecute returns false, the composer skips to the end of the group
                    // instead of emitting the text.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                // The same flag test as kind 0, here deciding whether the title is emitted.
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    TextKt.text(cloudStorage ? "Remove from Group?" : "Delete Screen?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public CloudStorageDialog(int kind, boolean cloudStorage) {
        this.kind = kind;
        this.cloudStorage = cloudStorage;
    }
}
