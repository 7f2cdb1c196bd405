/*
 * Holds six composable bodies behind one three-argument callback, and the integer selector fixed
 * at construction chooses which one runs. The four captured objects are cast to types that depend
 * on that selector. c casts its receiver, composer and changed-flags arguments in the same way
 * before it runs the matching branch. Branches 2 and 4 and the default fill a menu with one item
 * per option, and each item's click action is cached in the composer slot. Branch 3 lays out a
 * wall's processor, card, frequency, bit-depth, redundancy and rigging settings. Branch 0 returns
 * a modifier, and every other branch returns o5.x_2.a.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import r0.f6_2;
import r0.p6_2;
import r0.q6_2;
import r0.x3_2;

import app.ui.ComposableContentLambda;

import app.models.BitDepth;
import app.models.FrequencyOption;
import app.models.LedProject;
import app.models.ModeOption;
import app.models.PowerStandard;
import app.models.ProcessorGroup;
import app.models.ProcessorSpec;
import app.models.RedundancyOption;
import app.models.RiggingOption;
import app.models.ScreenWall;
import app.models.SpeedTableCompanion;
import app.models.TransferOption;

public final class ComposeSwitchLambda implements d6.f_2
{
    /**
     * Its meaning depends on selector: the style in branch 0, the label provider in 1, the option
     * list in 2 and the default, the ScreenWall in 3, and the selection callback in 4.
     */
    public final Object capturedOne;
    
    /**
     * Holds the state in branch 0, the scope from the typed constructor in 1, the selected value
     * string in 2, the LedProject in 3, the ScreenWall in 4, and the selection callback in the
     * default branch.
     */
    public final Object capturedTwo;
    
    /**
     * Holds the text value in branch 0, the content in 1, the selection callback in 2, the wall's
     * UUID in 3, the current PowerStandard in 4, and the label function in the default branch.
     */
    public final Object capturedThree;
    
    /**
     * Holds the handler in branch 0 and the click callback in 1. In branches 2 and 4 and the
     * default it holds the u0.w0_2 handed to each item's action. In branch 3 it holds the member
     * list wrapped by ProcessorGroup.
     */
    public final Object capturedFour;
    
    /**
     * Values 0 to 4 pick their own case, and any other value, 5 included, runs the default branch.
     * If the captured objects do not match the casts of the chosen branch, c fails with a
     * ClassCastException at the first cast.
     */
    public final int selector;
    
    /**
     * Always sets selector 1 and stores the arguments in the slots that branch 1 reads.
     */
    public ComposeSwitchLambda(final d6.e_2 labelProvider, final p.d_2 scope, final d6.f_2 content, final d6.a_2 onClick) {
        this.selector = 1;
        this.capturedOne = labelProvider;
        this.capturedTwo = scope;
        this.capturedThree = content;
        this.capturedFour = onClick;
    }
    
    /**
     * The caller must pass objects whose runtime types match the casts of the branch that selector
     * picks.
     */
    public ComposeSwitchLambda(final Object capturedOne, final Object capturedTwo, final Object capturedThree, final Object capturedFour, final int selector) {
        this.selector = selector;
        this.capturedOne = capturedOne;
        this.capturedTwo = capturedTwo;
        this.capturedThree = capturedThree;
        this.capturedFour = capturedFour;
    }
    
    /**
     * Branch 0 returns the modifier it builds, or k1.n_2.a; every other branch returns o5.x_2.a.
     * Branch 0 ignores changedObject, and the remaining branches ignore the receiver except branch
     * 1.
     */
    @Override
    public final Object c(final Object receiver, final Object composerObject, final Object changedObject) {
        switch (this.selector) {
            case 0: {
                final r1.t0_2 style = (r1.t0_2)this.capturedOne;
                final j1_2 state = (j1_2)this.capturedTwo;
                final a3.c0_2 value = (a3.c0_2)this.capturedThree;
                final a3.v_2 handler = (a3.v_2)this.capturedFour;
                final k1.q_2 modifier = (k1.q_2)receiver;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                composer.b0(-84507373);
                final boolean flag = (Boolean)composer.k(l2.m1_2.x);
                // holderState is rebuilt only when h reports that the flag changed or the slot
                // still holds the empty marker. Otherwise the stored l0.h_2 is kept, so later
                // checks on holderState see the same instance from call to call.
                final boolean flagChanged = composer.h(flag);
                Object holder = composer.Q();
                final u0.c_2 empty = u0.j_2.a;
                if (flagChanged || holder == empty) {
                    holder = new l0.h_2(flag);
                    composer.l0(holder);
                }
                final l0.h_2 holderState = (l0.h_2)holder;
                // 16L marks an unspecified value
                final boolean specified = style.a != 16L;
                k1.q_2 result;
                // All four conditions must hold: the Boolean read through l2.m1_2.u, state.b(),
                // v2.n0_2.c on value.b, and a specified style. If any one fails, the else branch
                // returns k1.n_2.a and the incoming modifier is not part of the result.
                if ((Boolean)((l2.a2_2)composer.k(l2.m1_2.u)).a.getValue() && state.b() && v2.n0_2.c(value.b) && specified) {
                    composer.b0(-707487962);
                    final v2.g_2 text = value.a;
                    final long range = value.b;
                    final v2.n0_2 selectionRange = new v2.n0_2(range);
                    final boolean holderChanged = composer.i(holderState);
                    Object effect = composer.Q();
                    // The t1_2 effect is tied to holderState alone, so a change to the text or
                    // selection does not rebuild it.
                    if (holderChanged || effect == empty) {
                        effect = new t1_2(holderState, null, 0);
                        composer.l0(effect);
                    }
                    u0.q_2.e(text, selectionRange, (d6.e_2)effect, composer);
                    // Uses | rather than || so that all five checks run on every call, even when
                    // an earlier one already reports a change.
                    final boolean inputsChanged = composer.i(holderState) | composer.i(handler) | composer.g(value) | composer.i(state) | composer.g(style);
                    Object callback = composer.Q();
                    if (inputsChanged || callback == empty) {
                        final s1_2 created = new s1_2(holderState, handler, value, state, style, 0);
                        composer.l0(created);
                        callback = created;
                    }
                    // The result is the incoming modifier passed through o1.h_2.f together with
                    // the cached s1_2 callback.
                    result = o1.h_2.f(modifier, (d6.c_2)callback);
                    composer.q(false);
                }
                else {
                    composer.b0(-705473241);
                    composer.q(false);
                    result = k1.n_2.a;
                }
                composer.q(false);
                return result;
            }
            case 1: {
                final d6.e_2 labelProvider = (d6.e_2)this.capturedOne;
                final d6.f_2 content = (d6.f_2)this.capturedThree;
                final d6.a_2 onClick = (d6.a_2)this.capturedFour;
                final p.c_2 itemScope = (p.c_2)receiver;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                int changed = (Integer)changedObject;
                // When neither bit 0x2 nor 0x4 is set, one of them is added from
                // composer.g(itemScope): 4 if it returns true, 2 otherwise. For example, changed 0
                // becomes 4 or 2.
                if ((changed & 0x6) == 0x0) {
                    changed |= composer.g(itemScope) ? 4 : 2;
                }
                // The second argument is false only when the bits in 0x13 equal exactly 0x12. For
                // example, 0x12 gives false and 0x16 gives true. In the false case W is called
                // instead of emitting content.
                if (composer.T(changed & 0x1, (changed & 0x13) != 0x12)) {
                    final String label = (String)labelProvider.d(composer, 0);
                    // When A0 holds for the label, t.a_2.c is called with the blank-label message
                    // before j runs.
                    if (m6.i_2.A0(label)) {
                        t.a_2.c("Label must not be blank");
                    }
                    // Shifts changed left by nine and keeps only 0x1C00. For example, 4 becomes
                    // 0x800 and 2 becomes 0x400.
                    final Integer passedChanged = changed << 9 & 0x1C00;
                    p.b_2.a.j(label, Boolean.TRUE, itemScope, content, onClick, composer, passedChanged);
                }
                else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                final Iterable options = (List)this.capturedOne;
                final String selected = (String)this.capturedTwo;
                final d6.c_2 onSelect = (d6.c_2)this.capturedThree;
                final u0.w0_2 expanded = (u0.w0_2)this.capturedFour;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                final int changed = (Integer)changedObject;
                if (composer.T(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // Each option is an o5.h_2 pair: d is cast to the value string and e to the
                    // label string.
                    for (final o5.h_2 option : (Iterable<o5.h_2>)options) {
                        final String optionValue = (String)option.d;
                        final String optionLabel = (String)option.e;
                        // MenuLabelContent gets the label, the value, the current selection and
                        // the code 5.
                        final e1.k_2 itemText = e1.q_2.d(125832340, new MenuLabelContent(optionLabel, optionValue, selected, 5), composer);
                        // Keyed on the option value, the selection and the callback, so a changed
                        // selection rebuilds every item's action.
                        final boolean inputsChanged = composer.g(optionValue) | composer.g(selected) | composer.g(onSelect);
                        Object onItemClick = composer.Q();
                        if (inputsChanged || onItemClick == u0.j_2.a) {
                            // Each action gets the option value, the current selection, the
                            // callback and the expanded state, so one click can report the choice
                            // and update the menu state together.
                            final app.chart.MenuSelectAction action = new app.chart.MenuSelectAction(optionValue, selected, onSelect, expanded, 4);
                            composer.l0(action);
                            onItemClick = action;
                        }
                        r0.l_2.b(itemText, (d6.a_2)onItemClick, null, false, null, null, composer, 6, 508);
                    }
                }
                else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                final ScreenWall wall = (ScreenWall)this.capturedOne;
                final LedProject project = (LedProject)this.capturedTwo;
                final UUID wallId = (UUID)this.capturedThree;
                final ArrayList members = (ArrayList)this.capturedFour;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                final int changed = (Integer)changedObject;
                if (composer.T(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // One label is built per processor, in list order. A label's position
                    // therefore matches the processor at the same index, and the cached selection
                    // action receives that same list.
                    final ArrayList processors = SpeedTableCompanion.processors();
                    final ProcessorSpec processor = wall.processor;
                    final boolean processorRedundancy = wall.processorRedundancy;
                    final String processorLabel = processor.displayName();
                    final ArrayList<String> processorLabels = new ArrayList<>(p5.n_2.j0(processors, 10));
                    final int size = processors.size();
                    int index = 0;
                    while (index < size) {
                        final Object item = processors.get(index);
                        index++;
                        final ProcessorSpec processorSpec = (ProcessorSpec)item;
                        final String manufacturer = processorSpec.manufacturer();
                        String series;
                        // Output cards are checked before sending cards. For example, a beta
                        // processor from manufacturer M that uses sending cards gets "M · H Series
                        // (Beta)"; one using neither gets its model name as the series.
                        if (processorSpec.usesOutputCards()) {
                            series = processorSpec.seriesName();
                            e6.j_2.c(series);
                        }
                        else if (processorSpec.usesSendingCards()) {
                            series = "H Series";
                        }
                        else {
                            series = processorSpec.modelName();
                        }
                        processorLabels.add(manufacturer + " · " + series + (processorSpec.isBeta() ? " (Beta)" : ""));
                    }
                    // The action is rebuilt when the processor list, wall, project or wall id
                    // object changes, per i.
                    final boolean processorInputsChanged = composer.i(processors) | composer.i(wall) | composer.i(project) | composer.i(wallId);
                    Object onProcessorSelected = composer.Q();
                    final u0.c_2 empty = u0.j_2.a;
                    if (processorInputsChanged || onProcessorSelected == empty) {
                        final ProcessorSelectAction action = new ProcessorSelectAction(processors, wall, project, wallId, 5);
                        composer.l0(action);
                        onProcessorSelected = action;
                    }
                    // The shown value comes from displayName(), which is not the method that
                    // builds the list labels, so the two texts are produced independently.
                    app.ui.SettingRows.DropdownSetting("Processor", processorLabel, processorLabels, false, (d6.c_2)onProcessorSelected, composer, 6, 8);
                    String cardTitle;
                    // Output cards win over sending cards here too. A processor using neither gets
                    // a null title and no card row.
                    if (processor.usesOutputCards()) {
                        cardTitle = "Output Card";
                    }
                    else if (processor.usesSendingCards()) {
                        cardTitle = "Sending Card";
                    }
                    else {
                        cardTitle = null;
                    }
                    // The null branch still opens and closes its own b0 group, keeping the group
                    // structure the same shape on both paths.
                    if (cardTitle == null) {
                        composer.b0(-174910192);
                        composer.q(false);
                    }
                    else {
                        composer.b0(-174910191);
                        final ArrayList cardOptions = processor.cardOptions();
                        final String cardName = processor.cardName();
                        final ArrayList<String> cardNames = new ArrayList<>(p5.n_2.j0(cardOptions, 10));
                        final int cardCount = cardOptions.size();
                        int cardIndex = 0;
                        while (cardIndex < cardCount) {
                            final Object card = cardOptions.get(cardIndex);
                            cardIndex++;
                            // Each card option is cast to ProcessorSpec, and its cardName()
                            // becomes the entry at the matching index.
                            cardNames.add(((ProcessorSpec)card).cardName());
                        }
                        // Keyed on project, wall id and card list, not on the wall object, so a
                        // new card list from another processor rebuilds the action.
                        final boolean cardInputsChanged = composer.i(project) | composer.i(wallId) | composer.i(cardOptions);
                        Object onCardSelected = composer.Q();
                        if (cardInputsChanged || onCardSelected == empty) {
                            onCardSelected = new CardSelectAction(cardOptions, project, wallId, 15);
                            composer.l0(onCardSelected);
                        }
                        app.ui.SettingRows.DropdownSetting(cardTitle, cardName, cardNames, false, (d6.c_2)onCardSelected, composer, 0, 8);
                        composer.q(false);
                    }
                    final String frequencyLabel = wall.frequency.label;
                    final p5.e_2 frequencies = FrequencyOption.options;
                    final ArrayList<String> frequencyLabels = new ArrayList<>(p5.n_2.j0(frequencies, 10));
                    for (final FrequencyOption frequency : (Iterable<FrequencyOption>)frequencies) {
                        frequencyLabels.add(frequency.label);
                    }
                    final boolean frequencyInputsChanged = composer.i(project) | composer.i(wall);
                    Object onFrequencySelected = composer.Q();
                    if (frequencyInputsChanged || onFrequencySelected == empty) {
                        // WallSettingSetter is used with code 1 for frequency, 2 for transfer and
                        // 0 for rigging, and always gets the wall object itself.
                        onFrequencySelected = new app.ui.WallSettingSetter(project, wall, 1);
                        composer.l0(onFrequencySelected);
                    }
                    app.ui.SettingRows.DropdownSetting("Frequency", frequencyLabel, frequencyLabels, false, (d6.c_2)onFrequencySelected, composer, 6, 8);
                    // The bit-depth list comes from the current processor, so the choices shown
                    // change when the processor changes.
                    final List bitDepths = processor.bitDepths();
                    final String bitDepthLabel = wall.bitDepth.label;
                    final ArrayList<String> bitDepthLabels = new ArrayList<>(p5.n_2.j0(bitDepths, 10));
                    final Iterator iterator = bitDepths.iterator();
                    while (iterator.hasNext()) {
                        bitDepthLabels.add(((BitDepth)iterator.next()).label);
                    }
                    // Only offer a choice when there is more than one bit depth
                    final boolean bitDepthSelectable = bitDepths.size() > 1;
                    // The card list is part of the key, so a new processor with a different list
                    // rebuilds the action that maps an index back to a BitDepth.
                    final boolean bitDepthInputsChanged = composer.i(project) | composer.i(wall) | composer.i(bitDepths);
                    Object onBitDepthSelected = composer.Q();
                    if (bitDepthInputsChanged || onBitDepthSelected == empty) {
                        onBitDepthSelected = new app.compose2.BitDepthSelectAction(project, wall, bitDepths);
                        composer.l0(onBitDepthSelected);
                    }
                    app.ui.SettingRows.DropdownSetting("Bit Depth", bitDepthLabel, bitDepthLabels, bitDepthSelectable, (d6.c_2)onBitDepthSelected, composer, 6, 0);
                    // Transfer and Mode rows appear only for this one processor constant, which is
                    // compared by reference. Processors with redundancy modes get the Redundancy
                    // dropdown. All others get the signal-redundancy switches.
                    if (processor == ProcessorSpec.MEGAPIXEL_HELIOS) {
                        composer.b0(-173944138);
                        final String transferLabel = wall.transfer.label;
                        final p5.e_2 transfers = TransferOption.options;
                        final ArrayList<String> transferLabels = new ArrayList<>(p5.n_2.j0(transfers, 10));
                        for (final TransferOption transfer : (Iterable<TransferOption>)transfers) {
                            transferLabels.add(transfer.label);
                        }
                        final boolean transferInputsChanged = composer.i(project) | composer.i(wall);
                        Object onTransferSelected = composer.Q();
                        if (transferInputsChanged || onTransferSelected == empty) {
                            onTransferSelected = new app.ui.WallSettingSetter(project, wall, 2);
                            composer.l0(onTransferSelected);
                        }
                        app.ui.SettingRows.DropdownSetting("Transfer", transferLabel, transferLabels, false, (d6.c_2)onTransferSelected, composer, 6, 8);
                        final String modeLabel = wall.mode.label;
                        final p5.e_2 modes = ModeOption.options;
                        final ArrayList<String> modeLabels = new ArrayList<>(p5.n_2.j0(modes, 10));
                        for (final ModeOption mode : (Iterable<ModeOption>)modes) {
                            modeLabels.add(mode.label);
                        }
                        // Mode is keyed on project and wall id, while Transfer above is keyed on
                        // project and wall object.
                        final boolean modeInputsChanged = composer.i(project) | composer.i(wallId);
                        Object onModeSelected = composer.Q();
                        if (modeInputsChanged || onModeSelected == empty) {
                            onModeSelected = new app.ui.WallIdSettingSetter(project, wallId, 2);
                            composer.l0(onModeSelected);
                        }
                        app.ui.SettingRows.DropdownSetting("Mode", modeLabel, modeLabels, false, (d6.c_2)onModeSelected, composer, 6, 8);
                        composer.q(false);
                    }
                    else if (processor.hasRedundancyModes()) {
                        composer.b0(-173192760);
                        // The current label comes from wall.redundancy, and the list is
                        // RedundancyOption.options in its own order.
                        final String redundancyLabel = wall.redundancy.label;
                        final p5.e_2 redundancies = RedundancyOption.options;
                        final ArrayList<String> redundancyLabels = new ArrayList<>(p5.n_2.j0(redundancies, 10));
                        for (final RedundancyOption redundancy : (Iterable<RedundancyOption>)redundancies) {
                            redundancyLabels.add(redundancy.label);
                        }
                        final boolean redundancyInputsChanged = composer.i(project) | composer.i(wallId);
                        Object onRedundancySelected = composer.Q();
                        if (redundancyInputsChanged || onRedundancySelected == empty) {
                            onRedundancySelected = new app.ui.WallIdSettingSetter(project, wallId, 3);
                            composer.l0(onRedundancySelected);
                        }
                        app.ui.SettingRows.DropdownSetting("Redundancy", redundancyLabel, redundancyLabels, false, (d6.c_2)onRedundancySelected, composer, 6, 8);
                        final boolean processorRedundancyInputsChanged = composer.i(project) | composer.i(wallId);
                        Object onProcessorRedundancyChanged = composer.Q();
                        if (processorRedundancyInputsChanged || onProcessorRedundancyChanged == empty) {
                            onProcessorRedundancyChanged = new app.ui.WallIdSettingSetter(project, wallId, 4);
                            composer.l0(onProcessorRedundancyChanged);
                        }
                        // processorRedundancy was read from the wall before any row was emitted.
                        // This switch uses setter code 4, while the same switch in the last branch
                        // uses code 1.
                        app.ui.SettingRows.SwitchSetting(6, (d6.c_2)onProcessorRedundancyChanged, "Processor Redundancy", composer, processorRedundancy);
                        composer.q(false);
                    }
                    else {
                        composer.b0(-172706742);
                        final boolean dualRedundancy = processor.hasDualRedundancy();
                        // A processor with dual redundancy names the first switch "A-B Redundancy"
                        // and adds a "C-D Redundancy" switch; any other processor gets "Signal
                        // Redundancy" alone.
                        final String redundancyTitle = dualRedundancy ? "A-B Redundancy" : "Signal Redundancy";
                        final boolean signalRedundancy = wall.signalRedundancy();
                        final boolean signalInputsChanged = composer.i(project) | composer.i(wallId);
                        Object onSignalRedundancyChanged = composer.Q();
                        if (signalInputsChanged || onSignalRedundancyChanged == empty) {
                            onSignalRedundancyChanged = new app.ui.WallIdSettingSetter(project, wallId, 5);
                            composer.l0(onSignalRedundancyChanged);
                        }
                        app.ui.SettingRows.SwitchSetting(0, (d6.c_2)onSignalRedundancyChanged, redundancyTitle, composer, signalRedundancy);
                        // Both arms open a b0 group under distinct keys, and the one q(false)
                        // after them closes whichever was opened.
                        if (dualRedundancy) {
                            composer.b0(1379909851);
                            final boolean cdRedundancy = wall.cdRedundancy;
                            final boolean cdInputsChanged = composer.i(project) | composer.i(wallId);
                            Object onCdRedundancyChanged = composer.Q();
                            if (cdInputsChanged || onCdRedundancyChanged == empty) {
                                onCdRedundancyChanged = new app.ui.WallIdSettingSetter(project, wallId, 6);
                                composer.l0(onCdRedundancyChanged);
                            }
                            app.ui.SettingRows.SwitchSetting(6, (d6.c_2)onCdRedundancyChanged, "C-D Redundancy", composer, cdRedundancy);
                        }
                        else {
                            composer.b0(-172371477);
                        }
                        composer.q(false);
                        // The Processor Redundancy switch follows the signal switches in every
                        // case of this branch, with setter code 1.
                        final boolean processorRedundancyInputsChanged = composer.i(project) | composer.i(wallId);
                        Object onProcessorRedundancyChanged = composer.Q();
                        if (processorRedundancyInputsChanged || onProcessorRedundancyChanged == empty) {
                            onProcessorRedundancyChanged = new app.ui.WallIdSettingSetter(project, wallId, 1);
                            composer.l0(onProcessorRedundancyChanged);
                        }
                        app.ui.SettingRows.SwitchSetting(6, (d6.c_2)onProcessorRedundancyChanged, "Processor Redundancy", composer, processorRedundancy);
                        composer.q(false);
                    }
                    final p5.e_2 riggings = RiggingOption.options;
                    final ArrayList<String> riggingLabels = new ArrayList<>(p5.n_2.j0(riggings, 10));
                    for (final RiggingOption rigging : (Iterable<RiggingOption>)riggings) {
                        riggingLabels.add(rigging.label);
                    }
                    // The ordinal is used as the index into the labels built from
                    // RiggingOption.options. It points at the right label only when options lists
                    // the values in declaration order.
                    final int riggingIndex = wall.rigging.ordinal();
                    final boolean riggingInputsChanged = composer.i(project) | composer.i(wall);
                    Object onRiggingSelected = composer.Q();
                    if (riggingInputsChanged || onRiggingSelected == empty) {
                        onRiggingSelected = new app.ui.WallSettingSetter(project, wall, 0);
                        composer.l0(onRiggingSelected);
                    }
                    app.ui.SettingRows.ChoiceSetting("Rigging", riggingLabels, riggingIndex, (d6.c_2)onRiggingSelected, composer, 6);
                    // Wraps the wall id and the captured member list. Its unitCount() supplies the
                    // number in the count text below.
                    final ProcessorGroup processorGroup = new ProcessorGroup(wallId, members);
                    final k1.h_2 alignment = k1.b_2.n;
                    // The row's arguments are built in this order: a u.w1_2 from u.h_2.a and
                    // alignment k1.b_2.n with flag 48, the hash of composer.T, the map from m(),
                    // and a modifier from k1.a_2.c.
                    final u.w1_2 rowPolicy = u.v1_2.a(u.h_2.a, alignment, composer, 48);
                    final int compositeKeyHash = Long.hashCode(composer.T);
                    final u0.j1_2 localMap = composer.m();
                    final k1.q_2 rowModifier = k1.a_2.c(k1.n_2.a, composer);
                    final k2.e_2 nodeFactory = k2.f_2.b;
                    // Between e0 and q(true), either l is called with the node factory when
                    // composer.S is true or o0 is called otherwise. The values above are then
                    // passed to u0.q_2.A under the k2.f_2 keys f, e, g and d, with w on h between
                    // g and d. The two texts below sit inside that span.
                    composer.e0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    }
                    else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, rowPolicy, composer);
                    u0.q_2.A(k2.f_2.e, localMap, composer);
                    final Integer boxedHash = compositeKeyHash;
                    u0.q_2.A(k2.f_2.g, boxedHash, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, rowModifier, composer);
                    // For model name X this gives "X required". The text gets the style k from
                    // typography and a u.f1_2 weight of 1.0 with true.
                    final String requiredText = processor.modelName().concat(" required");
                    final u0.n2 typography = q6_2.a;
                    final v2.o0 requiredStyle = ((p6_2)composer.k(typography)).k;
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero");
                    }
                    f6_2.b(requiredText, new u.f1_2(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, requiredStyle, composer, 0, 0, 131068);
                    // For example, a group with unitCount 3 and model X gives "3 × X". The text
                    // uses style h and z2.k_2.h, with flag 1572864.
                    final String countText = processorGroup.unitCount() + " × " + processor.modelName();
                    final v2.o0 countStyle = ((p6_2)composer.k(typography)).h;
                    f6_2.b(countText, null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, countStyle, composer, 1572864, 0, 131006);
                    composer.q(true);
                }
                else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                final d6.c_2 onSelect = (d6.c_2)this.capturedOne;
                final ScreenWall wall = (ScreenWall)this.capturedTwo;
                final PowerStandard current = (PowerStandard)this.capturedThree;
                final u0.w0_2 expanded = (u0.w0_2)this.capturedFour;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                final int changed = (Integer)changedObject;
                if (composer.T(changed & 0x1, (changed & 0x11) != 0x10)) {
                    // The first item shows the current standard through MenuItemLabel code 6. It
                    // uses MenuItemAction code 2, keyed on the callback and the wall.
                    final e1.k_2 firstItemText = e1.q_2.d(-480302882, new app.ui.MenuItemLabel(6, current), composer);
                    final boolean firstInputsChanged = composer.g(onSelect) | composer.i(wall);
                    Object onFirstClick = composer.Q();
                    final u0.c_2 empty = u0.j_2.a;
                    if (firstInputsChanged || onFirstClick == empty) {
                        onFirstClick = new app.ui.MenuItemAction(onSelect, wall, expanded, 2);
                        composer.l0(onFirstClick);
                    }
                    r0.l_2.b(firstItemText, (d6.a_2)onFirstClick, null, false, null, null, composer, 6, 508);
                    x3_2.e(null, 0.0f, 0L, composer, 0, 7);
                    // The loop covers every PowerStandard option, so the current standard appears
                    // both in the first item and in its own place in the list.
                    for (final PowerStandard standard : (Iterable<PowerStandard>)PowerStandard.options) {
                        final e1.k_2 itemText = e1.q_2.d(-1799503639, new ComposableContentLambda(3, wall, standard), composer);
                        // The standard enters the key through its ordinal via e, next to the
                        // callback and the wall.
                        final boolean inputsChanged = composer.g(onSelect) | composer.i(wall) | composer.e(standard.ordinal());
                        Object onItemClick = composer.Q();
                        if (inputsChanged || onItemClick == empty) {
                            // This MenuSelectAction overload takes code 11 first, then the
                            // callback, wall, standard and expanded state.
                            final app.chart.MenuSelectAction action = new app.chart.MenuSelectAction(11, onSelect, wall, standard, expanded);
                            composer.l0(action);
                            onItemClick = action;
                        }
                        r0.l_2.b(itemText, (d6.a_2)onItemClick, null, false, null, null, composer, 6, 508);
                    }
                }
                else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                // Any kind of item is allowed here, since labels come from labelOf through
                // ComposableContentLambda code 4 and clicks go through e1.b_2 code 21.
                final Iterable items = (List)this.capturedOne;
                final d6.c_2 onSelect = (d6.c_2)this.capturedTwo;
                final d6.c_2 labelOf = (d6.c_2)this.capturedThree;
                final u0.w0_2 expanded = (u0.w0_2)this.capturedFour;
                final u0.f0_2 composer = (u0.f0_2)composerObject;
                final int changed = (Integer)changedObject;
                if (composer.T(changed & 0x1, (changed & 0x11) != 0x10)) {
                    for (final Object item : items) {
                        final e1.k_2 itemText = e1.q_2.d(-154741687, new ComposableContentLambda(4, labelOf, item), composer);
                        // The action is rebuilt per item when the callback or that item changes;
                        // equal but distinct items count as changed under i.
                        final boolean inputsChanged = composer.g(onSelect) | composer.i(item);
                        Object onItemClick = composer.Q();
                        if (inputsChanged || onItemClick == u0.j_2.a) {
                            onItemClick = new e1.b_2(onSelect, item, expanded, 21);
                            composer.l0(onItemClick);
                        }
                        r0.l_2.b(itemText, (d6.a_2)onItemClick, null, false, null, null, composer, 6, 508);
                    }
                }
                else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}
