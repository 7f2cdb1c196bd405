/*
 * Chooses which action to remember and which content to hand to r0.x3_2.h from the current
 * DownloadState ordinal. For ordinals 0, 1, 3 and 4, it reuses the object in the composer slot
 * unless a checked input changed or the slot is still empty; otherwise it builds and stores a
 * fresh action that holds the shared state holders. Ordinal 2 draws nothing, and any other ordinal
 * throws m4.c_2. Only session, onDismiss, viewModel and resources, in differing combinations, take
 * part in the reuse checks; the state holders never do.
 */
package app.ui;

import app.chart.ComposableLambdaSwitch;

public final class LibraryScreenContent implements d6.e_2 {
    public final a3.i_2 session;
    public final u0.w0_2 counts;
    public final u0.w0_2 items;
    public final p6.x_2 resources;
    public final UpdateInfo viewModel;
    public final u0.w0_2 state;
    public final u0.w0_2 selected;
    public final u0.w0_2 pending;
    public final d6.c_2 onDismiss;

    public LibraryScreenContent(a3.i_2 session, d6.c_2 onDismiss, p6.x_2 resources, u0.w0_2 state, u0.w0_2 selected, u0.w0_2 counts, u0.w0_2 pending, u0.w0_2 items, UpdateInfo viewModel) {
        this.session = session;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.resources = resources;
        this.state = state;
        this.selected = selected;
        this.counts = counts;
        this.pending = pending;
        this.items = items;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        u0.f0_2 composer = (u0.f0_2) p1;
        int changed = (Integer) p2;
        // When the T check fails, no branch runs and W is called instead.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            int ordinal = ((DownloadState) state.getValue()).ordinal();
            // The slot value is compared with empty by identity, which detects a slot that has
            // never been filled.
            u0.c_2 empty = u0.j_2.a;
            switch (ordinal) {
                case 0: {
                    composer.b0(1117076077);
                    // The non-short-circuit | makes every check call run, even after an earlier
                    // one returns true.
                    boolean invalid = composer.i(session) | composer.g(onDismiss) | composer.g(viewModel) | composer.i(resources);
                    Object remembered = composer.Q();
                    // A stored action is replaced when any checked input changed or nothing was
                    // stored yet. Otherwise the earlier instance is passed on unchanged.
                    if (invalid || remembered == empty) {
                        PermissionCheckAction permissionCheckAction = new PermissionCheckAction(session, onDismiss, resources, state, selected, counts, pending, items, viewModel);
                        composer.l0(permissionCheckAction);
                        remembered = permissionCheckAction;
                    }
                    // This branch's content is a lambda built around a ComposableLambdaSwitch with
                    // case 11 and the session, registered through e1.q_2.d under a fixed key.
                    r0.x3_2.h((d6.a_2) remembered, null, false, null, null, null, e1.q_2.d(-1705935748, new ComposableLambdaSwitch(11, session), composer), composer, 805306368, 510);
                    composer.q(false);
                    break;
                }
                case 1: {
                    composer.b0(1117099049);
                    boolean invalid = composer.i(session) | composer.i(resources) | composer.g(viewModel);
                    Object remembered = composer.Q();
                    if (invalid || remembered == empty) {
                        // Branches 1 and 3 both create UpdateInstallAction, but with argument
                        // types in different orders, so each reaches a different constructor.
                        UpdateInstallAction updateInstallAction = new UpdateInstallAction(session, resources, state, selected, viewModel, counts, pending, items);
                        composer.l0(updateInstallAction);
                        remembered = updateInstallAction;
                    }
                    r0.x3_2.h((d6.a_2) remembered, null, false, null, null, null, SheetComposables.ScreenDeleteLambda, composer, 805306368, 510);
                    composer.q(false);
                    break;
                }
                case 2:
                    // Ordinal 2 still opens and closes a group, so the group calls stay balanced
                    // while nothing is drawn.
                    composer.b0(270842351);
                    composer.q(false);
                    break;
                case 3: {
                    composer.b0(1117118697);
                    boolean invalid = composer.i(session) | composer.i(resources) | composer.g(viewModel);
                    Object remembered = composer.Q();
                    if (invalid || remembered == empty) {
                        UpdateInstallAction updateInstallAction = new UpdateInstallAction(session, state, resources, counts, items, selected, pending, viewModel);
                        composer.l0(updateInstallAction);
                        remembered = updateInstallAction;
                    }
                    r0.x3_2.h((d6.a_2) remembered, null, false, null, null, null, SheetComposables.headerLambda, composer, 805306368, 510);
                    composer.q(false);
                    break;
                }
                case 4: {
                    composer.b0(1117137100);
                    // This branch checks only onDismiss and viewModel, so a changed session or
                    // resources value keeps the old ProjectSaveLambda.
                    boolean invalid = composer.g(onDismiss) | composer.g(viewModel);
                    Object remembered = composer.Q();
                    if (invalid || remembered == empty) {
                        ProjectSaveLambda projectSaveLambda = new ProjectSaveLambda(onDismiss, viewModel, counts, items, state, selected, pending, 0);
                        composer.l0(projectSaveLambda);
                        remembered = projectSaveLambda;
                    }
                    r0.x3_2.h((d6.a_2) remembered, null, false, null, null, null, SheetComposables.ScreenRenameLambda, composer, 805306368, 510);
                    composer.q(false);
                    break;
                }
                default:
                    composer.b0(1117075343);
                    composer.q(false);
                    // The group is closed before throwing, so this b0 still has its matching
                    // q(false).
                    throw new m4.c_2();
            }
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }

}
