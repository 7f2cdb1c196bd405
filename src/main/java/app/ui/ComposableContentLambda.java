/*
 * Packs six composable content bodies into one two-argument function and picks the body by kind
 * when it is invoked with a Composer and its changed-flags integer. Both constructors only store
 * kind and the two captured objects. The second constructor also takes an int that it does not
 * keep. Kinds 0, 2, 3 and 4 check the changed flags and skip to the group end when nothing needs
 * running, while kind 1 and the default kind always call straight through to a SheetComposables
 * function. Each branch casts primary and secondary to its own types, so they must match the kind
 * they were built with.
 */
package app.ui;

public final class ComposableContentLambda implements d6.Function2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ComposableContentLambda(int i, Object s, Object s2) {
        this.kind = i;
        this.primary = s;
        this.secondary = s2;
    }

    /**
     * Gives the same fields as the first constructor, but with kind passed last; the third
     * argument is dropped.
     */
    public ComposableContentLambda(Object s, Object s2, int ignored, int kind) {
        this.kind = kind;
        this.primary = s;
        this.secondary = s2;
    }

    @Override
     public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
            p1.FocusRequester focusRequester = (p1.FocusRequester)primary;
        u0.MutableState state = (u0.MutableState)secondary;
            u0.Composer composer = (u0.Composer)obj;
        int i = (Integer)obj2;
        // Bit 0 of the flags is passed through, and the body runs unless the low two bits equal 2.
        // For example, flags 6 (binary 110) have low bits 2 and skip, while flags 7 or 4 run the
        // body.
        if (composer.shouldExecute(i & 1, (i & 3) != 2)) {
        a3.TextFieldValue textSearchValue = (a3.TextFieldValue) state.getValue();
        k1.Modifier rcvModifier = p1.ModifierHelpers.focusRequester(u.Defaults.fillFraction(k1.Fill.INSTANCE, 1.0f), focusRequester);
        // The change handler is remembered per call site. A PreferenceUpdater over the same state
        // with mode 10 is created and stored only while the slot still holds the empty marker, so
        // later recompositions reuse that instance.
        Object value = composer.rememberedValue();
        u0.EmptyMarker empty = u0.EmptyMarker2.INSTANCE;
        if (value == empty) {
            value = new PreferenceUpdater(state, 10);
            composer.updateRememberedValue(value);
        }
        d6.Function1 onChanged = (d6.Function1)value;
        SheetComposables.TextField(textSearchValue, onChanged, rcvModifier, false, null, null, null, null, null, null, null, true, 0, composer, 48, 384, 12280);
        // A second remembered slot holds a ListScroller built from the focus requester. It follows
        // the same create-once rule and is then handed with Unit to ChangedBits.invokeComposable.
        value = composer.rememberedValue();
        if (value == empty) {
            value = new selection.ListScroller(focusRequester, null, 2);
            composer.updateRememberedValue(value);
        }
        d6.Function2 callback = (d6.Function2)value;
        u0.ChangedBits.invokeComposable(callback, o5.Unit.INSTANCE, composer);
        } else {
        composer.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
                case 1:
                    u0.Composer composer2 = (u0.Composer)obj;
        int i2 = (Integer)obj2;
        // Kind 1 ignores the incoming flags and always passes fixed flags derived from 49,
        // together with the captured message data and Function0.
        SheetComposables.MessageBanner((j5.MessageData)primary, (d6.Function0)secondary, composer2, u0.ChangedBits.updateChangedFlags(49));
        return o5.Unit.INSTANCE;
                case 2:
        Integer feetUi = (Integer)primary;
        j6.UnitFormat unitFormat = (j6.UnitFormat)secondary;
                    u0.Composer composer3 = (u0.Composer)obj;
        int changed = (Integer)obj2;
        if (composer3.shouldExecute(changed & 1, (changed & 3) != 2)) {
        String placeholder;
        // A null value gives the placeholder "=?". Otherwise the number is formatted with the
        // captured unit format and prefixed with "=", and the text falls back to "=?" if the
        // prefix helper returns null.
        if (feetUi != null) {
            String formatFeetUi = app.scene.DpHelper.format(feetUi.intValue(), unitFormat);
        placeholder=a3.HashHelper.prefixed("=", formatFeetUi);
            if(placeholder==null)placeholder="=?";
        } else {
        placeholder = "=?";
        }
        v2.TextStyleArgs labelStyle = ((r0.Typography)composer3.consume(r0.TypographyKt.LocalTypography)).labelStyle;
        long color;
        // The colour follows the same null check: the active colour when a value exists and the
        // inactive colour otherwise. Each colour is read inside its own keyed group, which is
        // closed straight after.
        if (feetUi != null) {
            composer3.startGroup(795340287);
            color = ((r0.ColorScheme)composer3.consume(r0.ColorSchemeKt.LocalColorScheme)).activeColor;
        } else {
            composer3.startGroup(795341564);
            color = ((r0.ColorScheme)composer3.consume(r0.ColorSchemeKt.LocalColorScheme)).inactiveColor;
        }
        composer3.end(false);
        r0.TextKt.Text(placeholder, u.Padding.paddingOf(k1.Fill.INSTANCE, 0.0f, 0.0f, 8, 0.0f, 11), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer3, 48, 0, 131064);
        } else {
        composer3.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
            case 3:
        app.models.ScreenWall screenWall = (app.models.ScreenWall)primary;
        app.models.PowerStandard powerStandard = (app.models.PowerStandard)secondary;
            u0.Composer composer4 = (u0.Composer)obj;
        int i3 = (Integer)obj2;
        if (composer4.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
        // Kind 3 builds its layout node by hand. It reads the measure policy, key hash,
        // composition key and materialized modifier, then creates a node when inserting or reuses
        // the current one. It applies each setter before the two Text children, and end(true)
        // closes the reusable node opened here.
        u.BoxMeasurePolicy measurePolicy = u.BoxLayout.measurePolicy(u.Arrangements.Top, k1.Alignments.Start, composer4, 0);
        int defaultKeyHash = Long.hashCode(composer4.compositeKeyHash);
        u0.CompositionKey currentCompositeKeyHash = composer4.getCompositionKey();
        k1.Modifier rcvMaterialize = k1.ModifierLayout.materialize(k1.Fill.INSTANCE, composer4);
        k2.ComposeNodes.INSTANCE.getClass();
        k2.NodeFactory constructor = k2.NodeUpdates.Constructor;
        composer4.startReusableNode();

        if (composer4.inserting) {
            composer4.createNode(constructor);
        } else {
        composer4.useNode();
        }
        u0.ChangedBits.set(k2.NodeUpdates.SetMeasurePolicy, measurePolicy, composer4);
        u0.ChangedBits.set(k2.NodeUpdates.SetCompositionKey, currentCompositeKeyHash, composer4);
        Integer valueOf = defaultKeyHash;
        u0.ChangedBits.set(k2.NodeUpdates.SetKeyHash, valueOf, composer4);
        u0.ChangedBits.updateNode(composer4, k2.NodeUpdates.Reconcile);
        u0.ChangedBits.set(k2.NodeUpdates.SetModifier, rcvMaterialize, composer4);
        // The active standard is prefixed with a check mark.
        String str = (screenWall.screenPowerStandard == powerStandard ? "\u2713 " : "").concat(powerStandard.getLabel());
        r0.TextKt.Text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
        r0.TextKt.Text(powerStandard.getDescription(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((r0.Typography)composer4.consume(r0.TypographyKt.LocalTypography)).textColor, composer4, 0, 0, 131070);
        composer4.end(true);
        } else {
        composer4.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
            case 4:
        d6.Function1 sound = (d6.Function1)primary;
            u0.Composer composer5 = (u0.Composer)obj;
        int i5 = (Integer)obj2;
        if (composer5.shouldExecute(i5 & 1, (i5 & 3) != 2)) {
        // Kind 4 turns the secondary object into its display string through the captured function
        // before drawing it with the typography text style.
        String str1 = (String)sound.invoke(secondary);
        r0.TextKt.Text(str1, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, ((r0.Typography)composer5.consume(r0.TypographyKt.LocalTypography)).textStyle, composer5, 0, 0, 131070);
        } else {
        composer5.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
            default:
                u0.Composer composer6 = (u0.Composer)obj;
        int i6 = (Integer)obj2;
        // Any kind other than 0 to 4 lands here. It renders the folder section for the captured
        // store and folder with fixed flags from 1 and ignores the incoming flags.
        SheetComposables.InventoryFolderSection((app.project.ProjectStore)primary, (app.project.InventoryFolder)secondary, composer6, u0.ChangedBits.updateChangedFlags(1));
        return o5.Unit.INSTANCE;
        }
    }


}
