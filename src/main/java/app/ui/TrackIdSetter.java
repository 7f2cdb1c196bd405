/*
 * When run, writes exactly one of three state holders, chosen by which grouping the captured
 * ScreenWall belongs to.
 */
package app.ui;

import app.models.ScreenWall;
import java.util.UUID;

public final class TrackIdSetter implements d6.a_2 {
    public final ScreenWall track;
    public final u0.w0_2 idState;
    public final u0.w0_2 playlistIdState;
    public final u0.w0_2 trackState;

    public TrackIdSetter(
                            ScreenWall track,
                            u0.w0_2 idState,
                            u0.w0_2 playlistIdState,
                            u0.w0_2 trackState
    ) {
        this.track = track;
        this.idState = idState;
        this.playlistIdState = playlistIdState;
        this.trackState = trackState;
    }

    @Override
    public final Object a() {
        ScreenWall track = this.track;
        UUID groupId;
        u0.w0_2 targetState;
        // Precedence matters here. A track with both subgroupID and processorGroupID set updates
        // only idState, with the subgroup UUID. playlistIdState gets processorGroupID only when
        // subgroupID is null, and trackState receives the whole track only when both are null.
        if ((groupId = track.subgroupID) != null) {
            this.idState.setValue(groupId);
        } else if ((groupId = track.processorGroupID) != null) {
            targetState = this.playlistIdState;
            targetState.setValue(groupId);
        } else {
            targetState = this.trackState;
            targetState.setValue(track);
        }

        return o5.x_2.a;
    }
}
