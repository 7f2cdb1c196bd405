/*
 * Composable content lambda that derives a route string from three UUID states and hands it to
 * animatedContent, which switches content when the string changes. The project id takes priority,
 * then the group id, then the marker id, and the empty string is used when none is set. Each route
 * is rendered by a RouteScreen built from the same id states and the lists and states held here.
 */
package app.ui;

import animation.AnimatedContents;
import core.Unit;
import functions.Function1;
import functions.Function3;
import lambdas.ComposableLambdas;
import app.models.LedProject;
import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.MutableState;
import runtime.State;
import java.util.List;
import java.util.UUID;

/**
 * Instances only carry state references and lists into RouteScreen, and invoke never writes any of
 * them.
 */
public final class GroupEditorSheet implements Function3 {
    public final MutableState projectIdState;
    public final MutableState groupIdState;
    public final MutableState markerIdState;
    public final LedProject ledProject;
    public final MutableState nameState;
    public final MutableState selectionState;
    public final List projects;
    public final List groups;
    public final List markers;
    public final MutableState editingState;
    public final State statusState;
    public final State errorState;
    public final State loadingState;
    public final State resultState;

    public GroupEditorSheet(MutableState projectIdState, MutableState groupIdState, MutableState markerIdState,
            LedProject ledProject, MutableState nameState, MutableState selectionState, List projects, List groups,
            List markers, MutableState editingState, MutableState statusState, MutableState errorState,
            MutableState loadingState, MutableState resultState) {
        this.projectIdState = projectIdState;
        this.groupIdState = groupIdState;
        this.markerIdState = markerIdState;
        this.ledProject = ledProject;
        this.nameState = nameState;
        this.selectionState = selectionState;
        this.projects = projects;
        this.groups = groups;
        this.markers = markers;
        this.editingState = editingState;
        this.statusState = statusState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.resultState = resultState;
    }

    /**
     * The first argument is not read. The second is the Composer and the third the change mask.
     */
    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int changed = (Integer) o2;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
            MutableState projectId = this.projectIdState;
            UUID projectUuid = (UUID) projectId.getValue();
            MutableState groupId = this.groupIdState;
            MutableState markerId = this.markerIdState;
            // Route key built from the first id that is set.
            String route;
            // A set project id wins even when the group or marker id is also set. With the project
            // id null and group id X, the route becomes "g:" followed by X's string form.
            if (projectUuid != null) {
                route = "p:" + projectUuid;
            } else {
                UUID groupUuid = (UUID) groupId.getValue();
                if (groupUuid != null) {
                    route = "g:" + groupUuid;
                } else {
                    UUID markerUuid = (UUID) markerId.getValue();
                    if (markerUuid != null) {
                        route = "m:" + markerUuid;
                    } else {
                        route = null;
                    }
                    // Reached only when the project and group ids are null. A null marker id
                    // becomes the empty string, so animatedContent always receives a non-null
                    // route.
                    if (route == null) {
                        route = "";
                    }
                }
            }
            // The key-mapping function is created once and reused for every route.
            Object keyMapping = composer.rememberedValue();
            if (keyMapping == ComposerDefaults.EMPTY) {
                keyMapping = new MappingLambda(8);
                composer.updateRememberedValue(keyMapping);
            }
            // RouteScreen receives the id states themselves rather than their current values.
            AnimatedContents.animatedContent(route, null, (Function1) keyMapping, null, "groupEditorRoute", null,
                    ComposableLambdas.create(1353484434, new RouteScreen(projectId, ledProject, groupId, nameState,
                    markerId, selectionState, projects, groups, markers, editingState, statusState, this.errorState,
                    loadingState, resultState), composer), composer, 1597824);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
