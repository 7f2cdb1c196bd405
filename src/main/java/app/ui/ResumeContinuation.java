/*
 * Continuation frame for ProjectStore.pickProjectData: when p resumes it, it stores the result,
 * sets label's sign bit and calls pickProjectData again with itself.
 */
package app.ui;

import app.project.ProjectStore;

public final class ResumeContinuation extends u5.c_2 {
    public Object result;
    public int label;
    public final ProjectStore store;

    public ResumeContinuation(ProjectStore projectStore, u5.c_2 continuation) {
        super(continuation);
        this.store = projectStore;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ProjectStore.pickProjectData(this.store, this);
    }
}
