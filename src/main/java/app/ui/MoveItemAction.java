/*
 * Callback that asks LedProject.moveUnit to move one wall relative to a neighbour in the walls
 * list, passing both as id strings. The constructor used fixes which neighbour is involved and
 * which id goes first.
 */
package app.ui;

import core.Unit;
import functions.Function0;
import app.models.LedProject;
import app.models.ScreenWall;
import java.util.ArrayList;

public final class MoveItemAction implements Function0 {
    // 0: the wall is moved against the previous item, otherwise the next item is moved against the wall.
    public final int direction;
    public final LedProject ledProject;
    public final ArrayList walls;
    public final int index;
    public final ScreenWall wall;

    /**
     * Putting walls before wall in the argument list selects direction 1.
     */
    public MoveItemAction(LedProject ledProject, ArrayList walls, int index, ScreenWall wall) {
        direction = 1;
        this.ledProject = ledProject;
        this.walls = walls;
        this.index = index;
        this.wall = wall;
    }

    /**
     * Putting wall before walls selects direction 0.
     */
    public MoveItemAction(LedProject ledProject, ScreenWall wall, ArrayList walls, int index) {
        direction = 0;
        this.ledProject = ledProject;
        this.wall = wall;
        this.walls = walls;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (direction) {
            // Needs index of at least 1, since it reads walls.get(index - 1). With index 2 it
            // calls moveUnit(wall id, walls[1] id).
            case 0:
                {
                    String uuid = wall.id.toString();
                    int previous = index - 1;
                    String uuid2 = ((ScreenWall) walls.get(previous)).id.toString();
                    ledProject.moveUnit(uuid, uuid2);
                    return Unit.INSTANCE;
                }
            // Needs index + 1 below walls.size(). With index 2 it calls moveUnit(walls[3] id, wall
            // id), with the neighbour's id first.
            default:
                {
                    int next = index + 1;
                    String uuid3 = ((ScreenWall) walls.get(next)).id.toString();
                    String uuid4 = wall.id.toString();
                    ledProject.moveUnit(uuid3, uuid4);
                    return Unit.INSTANCE;
                }
        }
    }
}
