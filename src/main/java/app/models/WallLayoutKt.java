/*
 * Turns screen walls and processor configs into processor units, and works out what goes with
 * them: unit addresses, port remaps, page counts, crop bounds and shared source settings.
 * buildUnits is the main path. It groups visible, non-excluded walls by sub-group, group or own id
 * and creates one unit per needed index; indices past the group's column count mirror an earlier
 * index. It then appends extra units from configs, hands the list to mergeUnitGroups to move
 * screens as the configs' screenIds direct, and finally links units that configs mark with
 * mirrorOfKey. assignPorts rebuilds those units and remaps the wiring ports of merged walls onto
 * free ports of their new unit. Units, configs and address maps are matched through the
 * groupKey#index string built by composeUnitKey and unitRef; every method is static and changed
 * walls and units come back through their copy methods.
 */
package app.models;

import cabling.ListSelector;
import cable.layout.PanelLayout;
import cable.layout.RangeComparator;
import grouping.ListGrouping;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import labels.WallLabels;
import selectors.WallSelector;
import walls.WallChecks;

public abstract class WallLayoutKt {
    /**
     * Chooses the address shown for unit u, in three steps. First, a config with the same groupKey
     * and index and a usable custom IP wins. Next comes the address assignAddresses stored under
     * the unit's groupKey#index key. When neither exists the result is "DHCP". For example, with
     * no matching config, a unit whose key is absent from addresses gets "DHCP".
     */
    public static final String resolveAddress(ProcessorUnit u, List configs, LinkedHashMap addresses) {
        String key = u.groupKey;
        int idx = u.index;
        Object obj = null;
        Iterator it = configs.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            ProcessorConfig ac2 = (ProcessorConfig) next;
            // Only the first config whose groupKey and index both match is considered; later
            // duplicates are ignored even if they carry a custom IP.
            if (Objects.equals(ac2.groupKey, key) && ac2.index == idx) {
                obj = next;
                break;
            }
        }
        ProcessorConfig ac = (ProcessorConfig) obj;
        if (ac != null) {
            String customIp = ac.customIp;
            if (customIp != null) {
                // The custom IP is passed through m6.i_2.O0 and used only when the resulting text
                // has at least one character; otherwise the lookup falls through to the generated
                // address.
                String trimmed = m6.i_2.O0(customIp).toString();
                if (trimmed != null && trimmed.length() > 0) {
                    return trimmed;
                }
            }
        }
        // The key must be built exactly as assignAddresses builds it, through composeUnitKey;
        // otherwise the lookup misses and the unit shows DHCP.
        String auto = (String) addresses.get(composeUnitKey(key, idx));
        return auto == null ? "DHCP" : auto;
    }

    // Sums the pixel heights of the rows from start up to limit (capped at the wall's rows); half rows count half.
    public static final int rowsHeight(int start, int limit, ScreenWall wall) {
        int rows = wall.rows;
        // limit is capped at wall.rows, so asking for more rows than the wall has adds nothing
        // past its last row; buildUnits uses rowsHeight(0, r) as the pixel offset of row r from
        // the wall's top.
        Iterator iterator = j0.e_2.Z(start, limit > rows ? rows : limit).iterator();
        int spanSum = 0;
        while (true) {
            j6.f_2 rowIterator = (j6.f_2) iterator;
            if (!rowIterator.f) {
                return spanSum;
            }
            // Only column 0 is tested, so a row counts half when isHalfPanelAt reports its first
            // panel as half. The halving is integer division, so a 101 px panel row adds 50.
            spanSum += wall.isHalfPanelAt(rowIterator.nextInt(), 0) ? wall.panelHeightPx() / 2 : wall.panelHeightPx();
        }
    }

    /**
     * Builds the key for shared source settings. A sub-group id takes precedence over the group
     * id, and the "s:" and "g:" prefixes keep a sub-group and a group with the same UUID apart.
     * Ungrouped walls get null and are left out by harmonizeSourceSettings.
     */
    public static final String sourceKey(ScreenWall wall) {
        UUID subGroupId = wall.subGroupId;
        if (subGroupId != null) {
            return "s:" + subGroupId;
        }
        UUID groupId = wall.groupId;
        if (groupId != null) {
            return "g:" + groupId;
        }
        return null;
    }

    /**
     * Builds a CustomProduct from a catalog product by copying its own fields. It adds the
     * millimetre width and height of the catalog entry that its baseProductId points to; both are
     * 0.0 when there is no link or the id is not in the catalog. customProductFor calls it with
     * the catalog entry itself, so placed dimensions never reach the result.
     */
    public static final CustomProduct withCatalogEntry(CatalogProduct product, List catalog) {
        String linkedCatalog = product.baseProductId;
        // When m6.i_2.A0 accepts the base id, the id is treated as absent and no catalog search
        // runs.
        if (m6.i_2.A0(linkedCatalog)) {
            linkedCatalog = null;
        }
        CatalogProduct linked = null;
        if (linkedCatalog != null) {
            Iterator iterator = catalog.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                // The first catalog entry with an equal id wins; later entries with the same id
                // are never read.
                if (Objects.equals(((CatalogProduct) next).id, linkedCatalog)) {
                    linked = (CatalogProduct) next;
                    break;
                }
            }
        }
        return new CustomProduct(product.name, product.manufacturer, product.series, product.pixelWidth,
                product.pixelHeight, product.pixelPitch, product.weight, product.widthMm, product.heightMm,
                product.variant, product.cutoutType, product.cutoutPoints, product.baseProductId,
                linked != null ? linked.widthMm : 0.0, linked != null ? linked.heightMm : 0.0, product.powerDraw,
                product.notes, product.imageUri, 6145);
    }

    /**
     * Resolves the wall that stands for a group. An ungrouped wall stands for itself. Otherwise it
     * is the first wall in list order with the same groupId that is neither hidden nor excluded,
     * which can be another wall even when the given one is visible. If the group has no such wall
     * the given wall is returned, so the result is never null. assignPorts groups merged walls by
     * this wall's id and reads its wiring.
     */
    public static final ScreenWall findPrimaryWall(List wallList, ScreenWall wall) {
        Object obj;
        UUID groupId = wall.groupId;
        if (groupId == null) {
            return wall;
        }
        Iterator iterator = wallList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                obj = null;
                break;
            }
            Object next = iterator.next();
            ScreenWall it = (ScreenWall) next;
            if (Objects.equals(it.groupId, groupId) && !it.isHidden() && !it.isExcluded()) {
                obj = next;
                break;
            }
        }
        ScreenWall screenWall = (ScreenWall) obj;
        return screenWall == null ? wall : screenWall;
    }

    public static final List computeWallBounds(List walls) {
        // Keyed by wall id; walls missing from this map after the group pass receive null bounds
        // below, which clears any earlier value.
        LinkedHashMap boundsById = new LinkedHashMap<>();
        ArrayList groupIds = new ArrayList<>();
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            UUID groupId = ((ScreenWall) iterator.next()).groupId;
            if (groupId != null) {
                groupIds.add(groupId);
            }
        }
        // Each id yielded by p5.m_2.u0 for the collected group ids is handled. Hidden walls are
        // never members, so they get no bounds from their group.
        for (Object groupObj : p5.m_2.u0(groupIds)) {
            UUID groupId = (UUID) groupObj;
            ArrayList members = new ArrayList<>();
            for (Object wallObj : walls) {
                ScreenWall w = (ScreenWall) wallObj;
                if (Objects.equals(w.groupId, groupId) && !w.isHidden()) {
                    members.add(wallObj);
                }
            }
            ScreenWall groupRef = (ScreenWall) p5.m_2.z0(members);
            // The group is skipped when there is no reference wall, when it is excluded, or when
            // hasManualOffset finds no crop value on it. Crop values stored on other members are
            // never read.
            if (groupRef == null || groupRef.isExcluded() || !hasManualOffset(groupRef)) {
                continue;
            }
            // The crop origin ox, oy is in canvas coordinates and comes only from the reference
            // wall.
            int ox = groupRef.cropX;
            int oy = groupRef.cropY;
            Integer num = groupRef.cropWidth;
            int bw;
            // A stored cropWidth is used as is. Without one, the width reaches from ox to the
            // right-most edge (widthPx + canvasX) of the visible members. Example: members
            // spanning canvas x 0–400 and 400–900 with ox 100 give bw 800.
            if (num != null) {
                bw = num;
            } else {
                ArrayList visible = new ArrayList<>();
                for (int n = 0; n < members.size(); n++) {
                    Object wallObj = members.get(n);
                    if (!((ScreenWall) wallObj).isHidden()) {
                        visible.add(wallObj);
                    }
                }
                Iterator visibleIterator = visible.iterator();
                Integer lastCol;
                if (!visibleIterator.hasNext()) {
                    lastCol = null;
                } else {
                    ScreenWall first = (ScreenWall) visibleIterator.next();
                    lastCol = first.widthPx() + first.canvasX;
                    while (visibleIterator.hasNext()) {
                        ScreenWall w = (ScreenWall) visibleIterator.next();
                        Integer right = w.widthPx() + w.canvasX;
                        if (lastCol.compareTo(right) < 0) {
                            lastCol = right;
                        }
                    }
                }
                // With no visible member the right edge falls back to 0, so bw becomes -ox.
                bw = (lastCol != null ? lastCol : 0) - ox;
            }
            int sr = bw + ox;
            Integer numHeight = groupRef.cropHeight;
            int bh;
            // Height follows the same rule as width, using cropHeight or else the lowest bottom
            // edge (heightPx + canvasY) minus oy.
            if (numHeight != null) {
                bh = numHeight;
            } else {
                ArrayList visible = new ArrayList<>();
                for (int n = 0; n < members.size(); n++) {
                    Object wallObj = members.get(n);
                    if (!((ScreenWall) wallObj).isHidden()) {
                        visible.add(wallObj);
                    }
                }
                Iterator visibleIterator = visible.iterator();
                Integer lastRow = null;
                if (visibleIterator.hasNext()) {
                    ScreenWall first = (ScreenWall) visibleIterator.next();
                    lastRow = first.heightPx() + first.canvasY;
                    while (visibleIterator.hasNext()) {
                        ScreenWall w = (ScreenWall) visibleIterator.next();
                        Integer bottom = w.heightPx() + w.canvasY;
                        if (lastRow.compareTo(bottom) < 0) {
                            lastRow = bottom;
                        }
                    }
                }
                bh = (lastRow != null ? lastRow : 0) - oy;
            }
            // sr and sb are the right and bottom edges of the crop in canvas coordinates, shared
            // by every member of the group.
            int sb = bh + oy;
            for (int n = 0; n < members.size(); n++) {
                ScreenWall w = (ScreenWall) members.get(n);
                // Each member stores the crop relative to its own canvas origin, so edges may be
                // negative or exceed the wall's size. Example: ox 100, sr 600 and a member at
                // canvasX 400 give left -300 and right 200. isInsideCrop and cropRect read these
                // values.
                boundsById.put(w.id, new CanvasCrop(ox - w.canvasX, oy - w.canvasY, sr - w.canvasX, sb - w.canvasY));
            }
        }
        ArrayList result = new ArrayList<>(p5.n_2.j0(walls, 10));
        boolean changed = false;
        for (ScreenWall w : (List<ScreenWall>) walls) {
            CanvasCrop bounds = (CanvasCrop) boundsById.get(w.id);
            // Only walls whose stored bounds differ from the computed ones, null included, are
            // copied with the new bounds; the rest stay the same objects.
            if (!Objects.equals(w.cropBounds, bounds)) {
                w = ScreenWall.copy(w, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                        null, null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                        false, null, null, null, null, null, null, null, null, null, null, null, null, false, false,
                        false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, bounds, null,
                        null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -1, -2097153, 1);
                changed = true;
            }
            result.add(w);
        }
        // When no wall changed, the caller gets the input list itself rather than a new list.
        if (changed) {
            return result;
        }
        return walls;
    }

    // Moves screens between units according to the configs' screen assignments; units emptied this way are
    // dropped together with their mirrors.
    public static final List mergeUnitGroups(ArrayList units, List configs, List allWalls) {
        // Without configs, or when no config lists any screenIds, the input list itself is
        // returned and units keep their screens as built.
        if (configs.isEmpty()) {
            return units;
        }
        boolean hasAssignments = false;
        for (Object configObj : configs) {
            if (!((ProcessorConfig) configObj).screenIds.isEmpty()) {
                hasAssignments = true;
                break;
            }
        }
        if (!hasAssignments) {
            return units;
        }
        // knownIds holds the key of every unit, so a config naming a unit that does not exist
        // cannot pull screens away.
        ArrayList unitKeys = new ArrayList<>(p5.n_2.j0(units, 10));
        for (int n = 0; n < units.size(); n++) {
            unitKeys.add(unitKey((ProcessorUnit) units.get(n)));
        }
        Set knownIds = p5.m_2.e1(unitKeys);
        LinkedHashMap wallToUnitKey = new LinkedHashMap<>();
        for (ProcessorConfig ac : (List<ProcessorConfig>) configs) {
            for (String sid : (List<String>) ac.screenIds) {
                String ck = composeUnitKey(ac.groupKey, ac.index);
                // A wall listed by several configs goes to the first of them in config order;
                // later listings are ignored here. Example: configs g#0 and g#1 both listing wall
                // w put w under g#0.
                if (knownIds.contains(ck) && !wallToUnitKey.containsKey(sid)) {
                    wallToUnitKey.put(sid, ck);
                }
            }
        }
        ArrayList mirrors = new ArrayList<>();
        for (int n = 0; n < units.size(); n++) {
            Object unitObj = units.get(n);
            if (((ProcessorUnit) unitObj).isMirror()) {
                mirrors.add(unitObj);
            }
        }
        ArrayList pairs = new ArrayList<>();
        // Each mirror is paired with the first non-mirror unit whose number equals its mirrorOf. A
        // mirror with no such unit stays unpaired and keeps only the screens of unassigned walls.
        for (int n = 0; n < mirrors.size(); n++) {
            ProcessorUnit u = (ProcessorUnit) mirrors.get(n);
            ProcessorUnit standalone = null;
            for (int m = 0; m < units.size(); m++) {
                ProcessorUnit candidate = (ProcessorUnit) units.get(m);
                if (candidate.isMirror()) {
                    continue;
                }
                double candidateNumber = candidate.number;
                Double mirrorOf = u.mirrorOf;
                if (mirrorOf != null && candidateNumber == mirrorOf.doubleValue()) {
                    standalone = candidate;
                    break;
                }
            }
            if (standalone != null) {
                String standaloneKey = composeUnitKey(standalone.groupKey, standalone.index);
                String mirrorKey = unitKey(u);
                // Pairs run standalone key to mirror key. The match uses exact double equality, so
                // a fractional number set by a config must match exactly.
                pairs.add(new o5.h_2(standaloneKey, mirrorKey));
            }
        }
        Map standaloneToMirror = p5.y_2.u0(pairs);
        Iterable pairEntries = standaloneToMirror.entrySet();
        int capacity = p5.z_2.j0(p5.n_2.j0(pairEntries, 10));
        // mirrorToStandalone inverts the pairs so that a mirror can later use its standalone's
        // config, screen list and placements.
        LinkedHashMap mirrorToStandalone = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        for (Map.Entry entry : (Iterable<Map.Entry>) pairEntries) {
            String key = (String) entry.getKey();
            mirrorToStandalone.put((String) entry.getValue(), key);
        }
        LinkedHashMap unitPorts = new LinkedHashMap<>();
        LinkedHashMap movedPorts = new LinkedHashMap<>();
        LinkedHashMap standalonePorts = new LinkedHashMap<>();
        LinkedHashMap mirrorPorts = new LinkedHashMap<>();
        // First pass: every unit's visible screens are split into those staying (own) and those
        // leaving. Leaving screens are pooled by wall id, with mirror screens kept apart from
        // standalone screens.
        for (int n = 0; n < units.size(); n++) {
            ProcessorUnit u = (ProcessorUnit) units.get(n);
            String groupKey = u.groupKey;
            int index = u.index;
            ArrayList visible = new ArrayList<>();
            for (Object screenObj : (Iterable) u.screens) {
                // Hidden screens are neither kept nor moved, so they are absent from the merged
                // unit's screen list.
                if (!((ProcUnitScreen) screenObj).isHidden) {
                    visible.add(screenObj);
                }
            }
            ArrayList own = new ArrayList<>();
            for (int m = 0; m < visible.size(); m++) {
                Object screenObj = visible.get(m);
                // A screen's home is the unit its wall is assigned to; screens of unassigned walls
                // stay where they are.
                String homeKey = (String) wallToUnitKey.get(((ProcUnitScreen) screenObj).wallId.toString());
                if (homeKey == null) {
                    homeKey = composeUnitKey(groupKey, index);
                } else if (u.isMirror()) {
                    homeKey = (String) standaloneToMirror.get(homeKey);
                }
                if (Objects.equals(homeKey, composeUnitKey(groupKey, index))) {
                    own.add(screenObj);
                }
            }
            // movedAway is computed from visible and the set of own screens through p5.m_2.O0, and
            // is what this unit gives up.
            List movedAway = p5.m_2.O0(visible, (Iterable) p5.m_2.e1(own));
            unitPorts.put(composeUnitKey(groupKey, index), own);
            movedPorts.put(composeUnitKey(groupKey, index), movedAway);
            for (ProcUnitScreen us : (List<ProcUnitScreen>) movedAway) {
                LinkedHashMap out;
                if (u.isMirror()) {
                    out = mirrorPorts;
                } else {
                    out = standalonePorts;
                }
                // Pools are keyed by the wall id string, the same form configs use in screenIds,
                // so incoming ids can be looked up directly.
                String sid = us.wallId.toString();
                Object bucket = out.get(sid);
                if (bucket == null) {
                    bucket = u0.k_2.f(out, sid);
                }
                ((Collection) bucket).add(us);
            }
        }
        // Collects every wall id that some unit currently shows on a visible screen.
        ArrayList presentIds = new ArrayList<>();
        for (int n = 0; n < units.size(); n++) {
            Iterable screens = ((ProcessorUnit) units.get(n)).screens;
            ArrayList visible = new ArrayList<>();
            for (Object screenObj : screens) {
                if (!((ProcUnitScreen) screenObj).isHidden) {
                    visible.add(screenObj);
                }
            }
            ArrayList ids = new ArrayList<>(p5.n_2.j0(visible, 10));
            for (int m = 0; m < visible.size(); m++) {
                ids.add(((ProcUnitScreen) visible.get(m)).wallId.toString());
            }
            p5.r_2.m0(ids, presentIds);
        }
        Set presentIdSet = p5.m_2.e1(presentIds);
        ArrayList missingIds = new ArrayList<>();
        // Assigned walls that no unit shows become missingIds and get fresh screens below.
        for (Object idObj : (Iterable) wallToUnitKey.keySet()) {
            if (!presentIdSet.contains((String) idObj)) {
                missingIds.add(idObj);
            }
        }
        // Assigned walls that no unit currently shows are added to both pools as whole screens.
        for (int n = 0; n < missingIds.size(); n++) {
            String sid = (String) missingIds.get(n);
            Object wallObj = null;
            Iterator wallIterator = allWalls.iterator();
            while (wallIterator.hasNext()) {
                Object next = wallIterator.next();
                if (Objects.equals(((ScreenWall) next).id.toString(), sid)) {
                    wallObj = next;
                    break;
                }
            }
            ScreenWall wall = (ScreenWall) wallObj;
            // Walls that cannot be found, are hidden or are excluded are skipped, so assigning
            // them has no effect.
            if (wall != null && !wall.isHidden() && !wall.isExcluded()) {
                SignalWiringData wiring = wall.wiring;
                Iterable assignments;
                int portsUsed;
                // portsUsed counts the distinct ports in the wall's wiring. Without wiring or
                // ports it falls back to the ceiling of portsNeeded, so 2.3 needed ports give 3,
                // and to 0 when that is null.
                if (wiring != null && (assignments = wiring.assignments) != null) {
                    ArrayList ports = new ArrayList<>(p5.n_2.j0(assignments, 10));
                    for (SignalPortAssignment assignment : (Iterable<SignalPortAssignment>) assignments) {
                        ports.add(assignment.port);
                    }
                    portsUsed = p5.m_2.e1(ports).size();
                } else {
                    portsUsed = 0;
                }
                UUID wallId = wall.id;
                String label = WallLabels.labelFor(allWalls, wall);
                int orientation = wall.orientation;
                int width = wall.widthPx();
                int height = wall.heightPx();
                int panelWidth = wall.panelWidthPx();
                int panelHeight = wall.panelHeightPx();
                int halfRow = wall.hasHalfRow() ? wall.panelHeightPx() / 2 : 0;
                if (portsUsed <= 0) {
                    Double needed = wall.portsNeeded();
                    portsUsed = (int) Math.ceil(needed != null ? needed.doubleValue() : 0.0);
                }
                // The new screen starts with source offset and position 0,0; it is placed later
                // from the config's placement or from the unit's next free x.
                ProcUnitScreen us = new ProcUnitScreen(wallId, label, orientation, width, height, panelWidth,
                        panelHeight, halfRow, 0, 0, 0, 0, portsUsed, 8960);
                // The same screen object goes into both pools, so a standalone or a mirror unit
                // whose config lists the wall can take it.
                Object standaloneBucket = standalonePorts.get(sid);
                if (standaloneBucket == null) {
                    standaloneBucket = u0.k_2.f(standalonePorts, sid);
                }
                ((Collection) standaloneBucket).add(us);
                Object mirrorBucket = mirrorPorts.get(sid);
                if (mirrorBucket == null) {
                    mirrorBucket = u0.k_2.f(mirrorPorts, sid);
                }
                ((Collection) mirrorBucket).add(us);
            }
        }
        ArrayList merged = new ArrayList<>(p5.n_2.j0(units, 10));
        // Second pass: each unit keeps its own screens, drops what moved away and appends the
        // pooled screens its config assigns to it.
        for (int n = 0; n < units.size(); n++) {
            ProcessorUnit u = (ProcessorUnit) units.get(n);
            String key = unitKey(u);
            List own = (List) unitPorts.get(key);
            List empty = p5.t_2.d;
            if (own == null) {
                own = empty;
            }
            List moved = (List) movedPorts.get(key);
            if (moved == null) {
                moved = empty;
            }
            // A paired mirror looks up the config of its standalone, so it receives the same
            // screenIds and placements as the unit it mirrors.
            if (u.isMirror()) {
                String standaloneKey = (String) mirrorToStandalone.get(key);
                if (standaloneKey != null) {
                    key = standaloneKey;
                }
            }
            ProcessorConfig cfg = null;
            Iterator configIterator = configs.iterator();
            while (configIterator.hasNext()) {
                ProcessorConfig candidate = (ProcessorConfig) configIterator.next();
                if (Objects.equals(composeUnitKey(candidate.groupKey, candidate.index), key)) {
                    cfg = candidate;
                    break;
                }
            }
            Map pool;
            if (u.isMirror()) {
                pool = mirrorPorts;
            } else {
                pool = standalonePorts;
            }
            List assignedIds = empty;
            if (cfg != null) {
                List ids = cfg.screenIds;
                if (ids != null) {
                    assignedIds = ids;
                }
            }
            // Only assigned walls that the unit does not already show are brought in, so a wall it
            // already owns is not duplicated.
            ArrayList incomingIds = new ArrayList<>();
            for (Object idObj : assignedIds) {
                String sid = (String) idObj;
                boolean alreadyOwn = false;
                if (!own.isEmpty()) {
                    Iterator ownIterator = own.iterator();
                    while (ownIterator.hasNext()) {
                        if (Objects.equals(((ProcUnitScreen) ownIterator.next()).wallId.toString(), sid)) {
                            alreadyOwn = true;
                            break;
                        }
                    }
                }
                if (!alreadyOwn) {
                    incomingIds.add(idObj);
                }
            }
            // Incoming screens without a stored placement are lined up to the right of the
            // right-most own screen (x + width). For a unit with no own screens they start at 0.
            Iterator ownIterator = own.iterator();
            Integer ownRight;
            if (!ownIterator.hasNext()) {
                ownRight = null;
            } else {
                ProcUnitScreen first = (ProcUnitScreen) ownIterator.next();
                ownRight = first.x + first.width;
                while (ownIterator.hasNext()) {
                    ProcUnitScreen us = (ProcUnitScreen) ownIterator.next();
                    Integer right = us.x + us.width;
                    if (ownRight.compareTo(right) < 0) {
                        ownRight = right;
                    }
                }
            }
            int nextX = ownRight != null ? ownRight : 0;
            ArrayList incoming = new ArrayList<>();
            for (int m = 0; m < incomingIds.size(); m++) {
                String sid = (String) incomingIds.get(m);
                List pooled = (List) pool.get(sid);
                // An assigned id with no pooled screens adds nothing to the unit.
                if (pooled != null && !pooled.isEmpty()) {
                    Iterator xIterator = pooled.iterator();
                    if (!xIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    // The pooled pieces are shifted so their top-left corner lands on the base
                    // point, keeping their layout relative to each other. Example: pieces at x 300
                    // (width 200) and x 500 with nextX 1000 are placed at 1000 and 1200.
                    int minX = ((ProcUnitScreen) xIterator.next()).x;
                    while (xIterator.hasNext()) {
                        int x = ((ProcUnitScreen) xIterator.next()).x;
                        if (minX > x) {
                            minX = x;
                        }
                    }
                    Iterator yIterator = pooled.iterator();
                    if (!yIterator.hasNext()) {
                        throw new NoSuchElementException();
                    }
                    int minY = ((ProcUnitScreen) yIterator.next()).y;
                    while (yIterator.hasNext()) {
                        int y = ((ProcUnitScreen) yIterator.next()).y;
                        if (minY > y) {
                            minY = y;
                        }
                    }
                    ScreenPlacement placement;
                    if (cfg != null) {
                        placement = cfg.placementFor(sid);
                    } else {
                        placement = null;
                    }
                    int baseX;
                    // A stored placement sets both coordinates; otherwise x comes from nextX and y
                    // is 0.
                    if (placement != null) {
                        baseX = placement.x;
                    } else {
                        baseX = nextX;
                    }
                    int baseY = placement != null ? placement.y : 0;
                    for (ProcUnitScreen us : (List<ProcUnitScreen>) pooled) {
                        incoming.add(ProcUnitScreen.copy(us, us.x - minX + baseX, us.y - minY + baseY, 13311));
                    }
                    // Without a stored placement, the next pooled screen goes to the right of this one.
                    if (placement == null) {
                        Iterator rightIterator = pooled.iterator();
                        if (!rightIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        ProcUnitScreen first = (ProcUnitScreen) rightIterator.next();
                        int right = first.x + first.width;
                        while (rightIterator.hasNext()) {
                            ProcUnitScreen us = (ProcUnitScreen) rightIterator.next();
                            int candidateRight = us.width + us.x;
                            if (right < candidateRight) {
                                right = candidateRight;
                            }
                        }
                        // Continuing the example: right edge 700 minus minX 300 plus base 1000
                        // moves nextX to 1400 for the next pooled wall.
                        nextX = right - minX + baseX;
                    }
                }
            }
            // Port usage is adjusted by the ports of the screens that left and arrived, floored at
            // 0. Example: 8 used, 3 moved out and 2 arrived gives 7.
            int portsUsed = u.portsUsed;
            Iterator movedIterator = moved.iterator();
            int movedCount = 0;
            while (movedIterator.hasNext()) {
                movedCount += ((ProcUnitScreen) movedIterator.next()).portCount;
            }
            int remaining = portsUsed - movedCount;
            int incomingCount = 0;
            for (int m = 0; m < incoming.size(); m++) {
                incomingCount += ((ProcUnitScreen) incoming.get(m)).portCount;
            }
            int total = remaining + incomingCount;
            int newPortsUsed = total < 0 ? 0 : total;
            // The new screen list is built from own and incoming screens; screens that moved away
            // are no longer part of it.
            ArrayList screens = p5.m_2.Q0(own, incoming);
            ArrayList incomingWallIds = new ArrayList<>(p5.n_2.j0(incoming, 10));
            for (int m = 0; m < incoming.size(); m++) {
                incomingWallIds.add(((ProcUnitScreen) incoming.get(m)).wallId);
            }
            // The copy also receives the set of incoming wall ids and a flag that is true when
            // anything moved into or out of the unit.
            merged.add(ProcessorUnit.copy(u, newPortsUsed, screens, null, null, p5.m_2.e1(incomingWallIds),
                    !incoming.isEmpty() || !moved.isEmpty(), 8031));
        }
        // Units left without screens because their screens moved away are removed. Units that were
        // empty from the start, such as extra units, stay because nothing moved out of them.
        ArrayList emptied = new ArrayList<>();
        for (int n = 0; n < merged.size(); n++) {
            Object unitObj = merged.get(n);
            ProcessorUnit u = (ProcessorUnit) unitObj;
            if (u.screens.isEmpty()) {
                Collection moved = (List) movedPorts.get(composeUnitKey(u.groupKey, u.index));
                if (moved != null && !moved.isEmpty()) {
                    emptied.add(unitObj);
                }
            }
        }
        ArrayList emptiedKeys = new ArrayList<>(p5.n_2.j0(emptied, 10));
        for (int n = 0; n < emptied.size(); n++) {
            emptiedKeys.add(unitKey((ProcessorUnit) emptied.get(n)));
        }
        Set emptiedKeySet = p5.m_2.e1(emptiedKeys);
        LinkedHashMap emptiedPairs = new LinkedHashMap<>();
        // Removing an emptied standalone also removes its paired mirror, even when the mirror
        // still has screens; kept units stay in their original order.
        for (Map.Entry entry : (Set<Map.Entry>) standaloneToMirror.entrySet()) {
            if (emptiedKeySet.contains((String) entry.getKey())) {
                emptiedPairs.put(entry.getKey(), entry.getValue());
            }
        }
        Set emptiedMirrors = p5.m_2.e1((Iterable) emptiedPairs.values());
        ArrayList kept = new ArrayList<>();
        for (int n = 0; n < merged.size(); n++) {
            Object unitObj = merged.get(n);
            ProcessorUnit u = (ProcessorUnit) unitObj;
            if (!emptiedKeySet.contains(unitKey(u)) && !emptiedMirrors.contains(composeUnitKey(u.groupKey, u.index))) {
                kept.add(unitObj);
            }
        }
        return kept;
    }

    /**
     * Key under which configs, addresses and merge maps refer to a unit; unitRef builds the
     * identical groupKey#index string.
     */
    public static final String unitKey(ProcessorUnit unit) {
        return composeUnitKey(unit.groupKey, unit.index);
    }

    /**
     * Counts pages for a unit whose spec has a positive capacity. Visible screens are grouped per
     * wall, or per group key for linked walls. Each group's ports are divided by the capacity and
     * rounded up, and the results are summed. Example: capacity 4, one wall with 6 ports and one
     * with 3 gives 2 + 1 = 3. Without capacity, or with capacity 0 or less, the result is 0.
     */
    public static final int countUnitPages(ProcessorUnit unit, ArrayList walls) {
        if (unit.spec.hasCapacity()) {
            Integer capacity = unit.spec.getCapacity();
            if (capacity != null) {
                int n = capacity;
                if (n > 0) {
                    int size = p5.z_2.j0(p5.n_2.j0(walls, 10));
                    LinkedHashMap wallById = new LinkedHashMap<>(size < 16 ? 16 : size);
                    for (int i = 0; i < walls.size(); i++) {
                        Object wallObj = walls.get(i);
                        // Walls are looked up by id; if the list holds two walls with the same id,
                        // the later one is used.
                        wallById.put(((ScreenWall) wallObj).id, wallObj);
                    }
                    ArrayList visible = new ArrayList<>();
                    for (Object screenObj : (Iterable) unit.screens) {
                        if (!((ProcUnitScreen) screenObj).isHidden) {
                            visible.add(screenObj);
                        }
                    }
                    LinkedHashMap groups = new LinkedHashMap<>();
                    for (int i = 0; i < visible.size(); i++) {
                        Object screenObj = visible.get(i);
                        ProcUnitScreen us = (ProcUnitScreen) screenObj;
                        ScreenWall sw = (ScreenWall) wallById.get(us.wallId);
                        String key;
                        // Screens of linked walls share one key from formatWallKey, so a whole
                        // group's ports are paged together. Screens whose wall is not in the list
                        // count by their own wall id.
                        if (sw != null && sw.isLinked()) {
                            key = formatWallKey(sw.subGroupId, sw.groupId, sw.id);
                        } else {
                            key = us.wallId.toString();
                        }
                        Object group = groups.get(key);
                        if (group == null) {
                            group = u0.k_2.f(groups, key);
                        }
                        ((List) group).add(screenObj);
                    }
                    int pages = 0;
                    for (List group : (Collection<List>) groups.values()) {
                        Iterator iterator = group.iterator();
                        int ports = 0;
                        while (iterator.hasNext()) {
                            ports += ((ProcUnitScreen) iterator.next()).portCount;
                        }
                        // A group with no ports adds no page instead of an empty one.
                        pages += ports <= 0 ? 0 : (int) Math.ceil((double) ports / n);
                    }
                    return pages;
                }
            }
        }
        return 0;
    }

    /**
     * Turns a panel list into a text key of wallId:column,row entries, passed through p5.m_2.T0
     * and joined with "|". assignPorts and findPairedPort compare these keys to match assignments
     * that drive the same panels.
     */
    public static final String serializePorts(List list) {
        ArrayList entries = new ArrayList<>(p5.n_2.j0(list, 10));
        for (PortAddress portAddress : (List<PortAddress>) list) {
            UUID wallId = portAddress.wallId;
            int column = portAddress.column;
            int row = portAddress.row;
            entries.add(wallId + ":" + column + "," + row);
        }
        return p5.m_2.D0(p5.m_2.T0(entries), "|", null, null, null, 62);
    }

    public static final LinkedHashMap assignAddresses(List list) {
        Integer ten = 10;
        List sorted = p5.m_2.U0(list, new RangeComparator(15));
        String heliosBrand = ProcessorSpec.MEGAPIXEL_HELIOS.brand();
        Iterator iterator = sorted.iterator();
        String fallbackBrand;
        Object found;
        // The loop stops at the first sorted unit whose brand differs from heliosBrand; found is
        // null when every unit has heliosBrand.
        do {
            boolean hasNext = iterator.hasNext();
            fallbackBrand = null;
            if (!hasNext) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((ProcessorUnit) found).spec.brand().equals(heliosBrand));
        // Helios units take the addressing scheme of the first unit of another brand.
        ProcessorUnit firstOther = (ProcessorUnit) found;
        if (firstOther != null) {
            // fallbackBrand stays null when no other brand exists, which turns every heliosBrand
            // unit into DHCP below.
            ProcessorSpec spec = firstOther.spec;
            if (spec != null) {
                fallbackBrand = spec.brand();
            }
        }
        o5.h_2[] firstHosts = new o5.h_2[3];
        Integer fifty = 50;
        firstHosts[0] = new o5.h_2("Brompton", fifty);
        firstHosts[1] = new o5.h_2("Novastar", ten);
        firstHosts[2] = new o5.h_2("Colorlight", ten);
        // Starting hosts are 50 for the first entry and 10 for the other two. The map is updated
        // as addresses are handed out, so it works as a per-brand counter.
        Map offsets = p5.y_2.p0(firstHosts);
        LinkedHashMap addresses = new LinkedHashMap<>();
        for (ProcessorUnit u : (List<ProcessorUnit>) sorted) {
            String key = composeUnitKey(u.groupKey, u.index);
            String brand = u.spec.brand();
            // Units of heliosBrand count against the fallback brand's sequence, so they share its
            // prefix and numbering.
            if (brand.equals(heliosBrand)) {
                brand = fallbackBrand;
            }
            String address;
            if (brand == null) {
                address = "DHCP";
            } else {
                // The next host for the brand is read through p5.y_2.m0 and stored back increased
                // by one for that brand's following unit.
                int host = ((Number) p5.y_2.m0(brand, offsets)).intValue();
                offsets.put(brand, host + 1);
                // One brand uses the 192.168.1 prefix; all others use 192.168.0.
                address = (brand.equals("Colorlight") ? "192.168.1" : "192.168.0") + "." + host;
            }
            addresses.put(key, address);
        }
        return addresses;
    }

    /**
     * Builds the processor units for all walls and applies the configs. Within a group, indices 0
     * to wideCols-1 are primary units, and each index i from wideCols up mirrors index i -
     * wideCols. Default numbers continue from the previous group. Each unit's screens come from
     * the wiring assignments on its index and are positioned relative to the unit's top-left slot.
     */
    public static final List buildUnits(List allWalls, List configs) {
        ArrayList result = new ArrayList<>();
        // A sub-group or group is handled once, at its first visible, non-excluded wall in list
        // order; later walls of the same set are skipped.
        Set seenGroups = new LinkedHashSet<>();
        Set seenSubs = new LinkedHashSet<>();
        Iterator wallIterator = allWalls.iterator();
        int startNum = 0;
        p5.t_2 empty = p5.t_2.d;
        while (wallIterator.hasNext()) {
            ScreenWall head = (ScreenWall) wallIterator.next();
            if (head.isHidden() || head.isExcluded()) {
                continue;
            }
            UUID subGroupId = head.subGroupId;
            UUID groupId = head.groupId;
            List members;
            // A sub-group id takes precedence over the group id, so a group split into sub-groups
            // yields units per sub-group.
            if (subGroupId != null) {
                if (!seenSubs.add(subGroupId)) {
                    continue;
                }
                ArrayList filtered = new ArrayList<>();
                members = filtered;
                for (Object wallObj : allWalls) {
                    ScreenWall w = (ScreenWall) wallObj;
                    if (Objects.equals(w.subGroupId, subGroupId) && !w.isHidden() && !w.isExcluded()) {
                        filtered.add(wallObj);
                    }
                }
            } else if (groupId != null) {
                if (!seenGroups.add(groupId)) {
                    continue;
                }
                ArrayList filtered = new ArrayList<>();
                members = filtered;
                for (Object wallObj : allWalls) {
                    ScreenWall w = (ScreenWall) wallObj;
                    if (Objects.equals(w.groupId, groupId) && !w.isHidden() && !w.isExcluded()) {
                        filtered.add(wallObj);
                    }
                }
            } else {
                // An ungrouped wall is handled with a member list built from head alone by
                // h7.e_2.G.
                members = h7.e_2.G(head);
            }
            if (members.isEmpty()) {
                continue;
            }
            boolean hasSpecial = false;
            for (Object wallObj : members) {
                if (WallChecks.isSpecial((ScreenWall) wallObj)) {
                    hasSpecial = true;
                    break;
                }
            }
            // wideCols (at least 1) is the number of primary units. needed comes from the single
            // wall's unitsNeeded or the group's unitCount, also at least 1. rowsNeeded is the
            // larger of the two, so any surplus becomes mirror units. Example: wideCols 2 and
            // needed 4 give primaries 0 and 1 and mirrors 2 and 3.
            int wideCols = Math.max(1, PanelLayout.countColumns(members));
            int needed;
            if (members.isEmpty()) {
                needed = 1;
            } else if (members.size() == 1) {
                Integer unitsNeeded = ((ScreenWall) members.get(0)).unitsNeeded();
                needed = Math.max(1, unitsNeeded != null ? unitsNeeded.intValue() : 1);
            } else {
                UUID firstGroupId = ((ScreenWall) members.get(0)).groupId;
                needed = Math.max(1, new WallGroup(firstGroupId, members).unitCount());
            }
            int rowsNeeded = Math.max(wideCols, needed);
            ScreenWall firstWall = (ScreenWall) p5.m_2.y0(members);
            // Every unit of the group uses the processor spec of firstWall.
            ProcessorSpec spec = firstWall.processorSpec;
            Set seen = new LinkedHashSet<>();
            ArrayList deduped = new ArrayList<>();
            // Walls are deduplicated by group id, or by their own id when ungrouped, so the first
            // wall of each group supplies that group's wiring once.
            for (Object wallObj : members) {
                ScreenWall w = (ScreenWall) wallObj;
                UUID key = w.groupId;
                if (key == null) {
                    key = w.id;
                }
                if (seen.add(key)) {
                    deduped.add(wallObj);
                }
            }
            SignalWiringData wiring;
            // A single remaining wall lends its wiring directly. Several walls have their
            // assignments concatenated into a new SignalWiringData, or null when none has any.
            if (deduped.size() <= 1) {
                ScreenWall only = (ScreenWall) p5.m_2.z0(deduped);
                if (only != null) {
                    wiring = only.wiring;
                } else {
                    wiring = null;
                }
            } else {
                ArrayList combined = new ArrayList<>();
                for (int n = 0; n < deduped.size(); n++) {
                    SignalWiringData own = ((ScreenWall) deduped.get(n)).wiring;
                    List assignments;
                    if (own == null || (assignments = own.assignments) == null) {
                        assignments = empty;
                    }
                    p5.r_2.m0(assignments, combined);
                }
                if (!combined.isEmpty()) {
                    wiring = new SignalWiringData(0);
                    wiring.assignments = combined;
                } else {
                    wiring = null;
                }
            }
            // unitId is the groupKey that configs use for this group's units: the sub-group id,
            // then the group id, then the wall id. assignPorts rebuilds it the same way through
            // formatWallKey.
            String unitId = formatWallKey(subGroupId, groupId, firstWall.id);
            boolean hasExtraUnit = false;
            for (Object configObj : configs) {
                ProcessorConfig config = (ProcessorConfig) configObj;
                // hasExtraUnit is set only by an isExtra config for this group, and is passed on
                // to PanelLayout.usedUnitIndices.
                if (Objects.equals(config.groupKey, unitId) && config.isExtra) {
                    hasExtraUnit = true;
                    break;
                }
            }
            Set usedIndices = PanelLayout.usedUnitIndices(members, hasExtraUnit);
            for (int i = 0; i < rowsNeeded; i++) {
                // Default numbers continue from the previous group (startNum + i + 1), and
                // resolveScale replaces them with a config's number when one is set. A mirror's
                // mirrorOf is the resolved number of its source index; mergeUnitGroups and
                // assignPorts use it to find the pair.
                int unitNum = startNum + i + 1;
                double defaultNumber = unitNum;
                double resolvedNumber = resolveScale(unitNum, unitId, i, configs);
                Double mirrorOf;
                if (i >= wideCols) {
                    int sourceIndex = i - wideCols;
                    mirrorOf = resolveScale(startNum + sourceIndex + 1, unitId, sourceIndex, configs);
                } else {
                    mirrorOf = null;
                }
                ProcessorConfig cfg = null;
                for (Object configObj : configs) {
                    ProcessorConfig config = (ProcessorConfig) configObj;
                    if (Objects.equals(config.groupKey, unitId) && config.index == i) {
                        cfg = config;
                        break;
                    }
                }
                // Unused indices are only kept when a config assigns screens to them.
                if (usedIndices != null && !usedIndices.contains(i) && (i < wideCols || !usedIndices.contains(i - wideCols))
                        && (cfg == null || !cfg.isExtra)) {
                    // An index counts as used when it, or for a mirror its source index, is in
                    // usedIndices. A null set keeps every index, and an isExtra config keeps it
                    // too.
                    if (cfg == null) {
                        continue;
                    }
                    Collection assigned = cfg.screenIds;
                    if (assigned == null || assigned.isEmpty()) {
                        continue;
                    }
                }
                List allAssignments;
                Iterable assignments;
                // Only wiring assignments whose port belongs to this unit index feed the unit;
                // portCount is the number of distinct ports among them.
                if (wiring != null && (allAssignments = wiring.assignments) != null) {
                    ArrayList filtered = new ArrayList<>();
                    assignments = filtered;
                    for (Object assignmentObj : allAssignments) {
                        if (((SignalPortAssignment) assignmentObj).port.unitIndex == i) {
                            filtered.add(assignmentObj);
                        }
                    }
                } else {
                    assignments = empty;
                }
                ArrayList ports = new ArrayList<>(p5.n_2.j0(assignments, 10));
                for (SignalPortAssignment assignment : (Iterable<SignalPortAssignment>) assignments) {
                    ports.add(assignment.port);
                }
                int portCount = p5.m_2.e1(ports).size();
                ArrayList panels = new ArrayList<>();
                for (SignalPortAssignment assignment : (Iterable<SignalPortAssignment>) assignments) {
                    p5.r_2.m0(assignment.panels, panels);
                }
                ArrayList panelWallIds = new ArrayList<>(p5.n_2.j0(panels, 10));
                for (int n = 0; n < panels.size(); n++) {
                    panelWallIds.add(((PortAddress) panels.get(n)).wallId);
                }
                Set wiredWallIds = p5.m_2.e1(panelWallIds);
                // Slot walls are the members wired on this index. With no wiring at all every
                // member gets a slot. When wiring exists but none of it lands on this index, the
                // unit gets no screens.
                boolean noFilter = !(wiring != null && !wiring.assignments.isEmpty());
                List slotWalls;
                if (!wiredWallIds.isEmpty()) {
                    ArrayList filtered = new ArrayList<>();
                    slotWalls = filtered;
                    for (Object wallObj : members) {
                        if (wiredWallIds.contains(((ScreenWall) wallObj).id)) {
                            filtered.add(wallObj);
                        }
                    }
                } else if (noFilter) {
                    slotWalls = members;
                } else {
                    slotWalls = empty;
                }
                ArrayList slots = new ArrayList<>(p5.n_2.j0(slotWalls, 10));
                for (ScreenWall sw : (List<ScreenWall>) slotWalls) {
                    ArrayList wallAssignments = new ArrayList<>();
                    // For each slot wall, wallAssignments are the assignments that touch any of
                    // its panels.
                    for (Object assignmentObj : assignments) {
                        List assignmentPanels = ((SignalPortAssignment) assignmentObj).panels;
                        if (!assignmentPanels.isEmpty()) {
                            Iterator panelIterator = assignmentPanels.iterator();
                            while (panelIterator.hasNext()) {
                                if (Objects.equals(((PortAddress) panelIterator.next()).wallId, sw.id)) {
                                    wallAssignments.add(assignmentObj);
                                    break;
                                }
                            }
                        }
                    }
                    // wallPortCount counts only assignments whose p5.m_2.z0 panel lies on this
                    // wall, so a port whose panels span several walls is counted for just one of
                    // them.
                    ArrayList startingHere = new ArrayList<>();
                    for (int n = 0; n < wallAssignments.size(); n++) {
                        Object assignmentObj = wallAssignments.get(n);
                        PortAddress firstPanel = (PortAddress) p5.m_2.z0(((SignalPortAssignment) assignmentObj).panels);
                        if (Objects.equals(firstPanel != null ? firstPanel.wallId : null, sw.id)) {
                            startingHere.add(assignmentObj);
                        }
                    }
                    ArrayList startingPorts = new ArrayList<>(p5.n_2.j0(startingHere, 10));
                    for (int n = 0; n < startingHere.size(); n++) {
                        startingPorts.add(((SignalPortAssignment) startingHere.get(n)).port);
                    }
                    int wallPortCount = p5.m_2.e1(startingPorts).size();
                    ArrayList wallPanels = new ArrayList<>();
                    for (int n = 0; n < wallAssignments.size(); n++) {
                        p5.r_2.m0(((SignalPortAssignment) wallAssignments.get(n)).panels, wallPanels);
                    }
                    // Only this wall's own panels decide the slot's extent, even when its
                    // assignments also reach other walls.
                    ArrayList ownPanels = new ArrayList<>();
                    for (int n = 0; n < wallPanels.size(); n++) {
                        Object panelObj = wallPanels.get(n);
                        if (Objects.equals(((PortAddress) panelObj).wallId, sw.id)) {
                            ownPanels.add(panelObj);
                        }
                    }
                    ArrayList panelColumns = new ArrayList<>(p5.n_2.j0(ownPanels, 10));
                    for (int n = 0; n < ownPanels.size(); n++) {
                        panelColumns.add(Integer.valueOf(((PortAddress) ownPanels.get(n)).column));
                    }
                    ArrayList panelRows = new ArrayList<>(p5.n_2.j0(ownPanels, 10));
                    for (int n = 0; n < ownPanels.size(); n++) {
                        panelRows.add(Integer.valueOf(((PortAddress) ownPanels.get(n)).row));
                    }
                    Integer minColumn = (Integer) p5.m_2.K0(panelColumns);
                    Integer maxColumn = (Integer) p5.m_2.G0(panelColumns);
                    Integer minRow = (Integer) p5.m_2.K0(panelRows);
                    Integer maxRow = (Integer) p5.m_2.G0(panelRows);
                    // A slot is partial when maxColumn - minColumn + 1, or the row equivalent, is
                    // below the wall's column or row count; width and source offset then cover
                    // only the wired range. Example: panel width 128, 8 columns, columns 4 to 7
                    // wired: width 512, sourceX 512, x = canvasX + 512.
                    boolean partialColumns = minColumn != null && maxColumn.intValue() - minColumn.intValue() + 1 < sw.columns;
                    boolean partialRows = minRow != null && maxRow.intValue() - minRow.intValue() + 1 < sw.rows;
                    int width;
                    if (partialColumns) {
                        int columnCount = maxColumn.intValue() - minColumn.intValue() + 1;
                        width = sw.panelWidthPx() * columnCount;
                    } else {
                        width = sw.widthPx();
                    }
                    // specialOffsetX is added to every wall's x once any member of the group is
                    // special; the column offset is added even when the slot is not partial.
                    int x = sw.canvasX + (hasSpecial ? sw.specialOffsetX : 0)
                            + (minColumn != null ? minColumn.intValue() * sw.panelWidthPx() : 0);
                    int sourceX = partialColumns ? minColumn.intValue() * sw.panelWidthPx() : 0;
                    int height;
                    // Heights and y offsets use rowsHeight, so half rows above or inside the wired
                    // range count at half height.
                    if (partialRows) {
                        int bottom = rowsHeight(0, maxRow.intValue() + 1, sw);
                        height = bottom - rowsHeight(0, minRow, sw);
                    } else {
                        height = sw.heightPx();
                    }
                    int y = sw.canvasY + (minRow != null ? rowsHeight(0, minRow.intValue(), sw) : 0);
                    int sourceY = partialRows ? rowsHeight(0, minRow, sw) : 0;
                    slots.add(new UnitSlot(sw, wallPortCount, width, x, sourceX, height, y, sourceY));
                }
                // minX and minY are the top-left corner of all slots. Screens are placed relative
                // to it so the unit's output starts at 0,0. Example: slots at x 1000 and 1512
                // become screens at 0 and 512.
                Iterator xIterator = slots.iterator();
                Integer minXValue;
                if (!xIterator.hasNext()) {
                    minXValue = null;
                } else {
                    minXValue = ((UnitSlot) xIterator.next()).x;
                    while (xIterator.hasNext()) {
                        Integer candidate = ((UnitSlot) xIterator.next()).x;
                        if (minXValue.compareTo(candidate) > 0) {
                            minXValue = candidate;
                        }
                    }
                }
                int minX = minXValue != null ? minXValue : 0;
                Iterator yIterator = slots.iterator();
                Integer minYValue;
                if (!yIterator.hasNext()) {
                    minYValue = null;
                } else {
                    minYValue = ((UnitSlot) yIterator.next()).y;
                    while (yIterator.hasNext()) {
                        Integer candidate = ((UnitSlot) yIterator.next()).y;
                        if (minYValue.compareTo(candidate) > 0) {
                            minYValue = candidate;
                        }
                    }
                }
                int minY = minYValue != null ? minYValue : 0;
                ArrayList unitScreens = new ArrayList<>();
                for (int n = 0; n < slots.size(); n++) {
                    UnitSlot slot = (UnitSlot) slots.get(n);
                    ScreenWall sw = slot.wall;
                    int slotX = slot.x;
                    ScreenPlacement placement;
                    if (cfg != null) {
                        placement = cfg.placementFor(sw.id.toString());
                    } else {
                        placement = null;
                    }
                    List screens;
                    // The segment branch applies only when the slot covers the full wall width
                    // from sourceX 0; a partially wired special wall becomes one ordinary screen.
                    if (WallChecks.isSpecial(sw) && slot.sourceX == 0 && slot.width == sw.widthPx()) {
                        // Special walls that are shown whole become one screen per tile segment.
                        ArrayList segments = WallChecks.tileSegments(h7.e_2.G(sw), allWalls);
                        // Segments are shifted so the left-most and top-most segment sits at the
                        // slot's offset within the unit; stored placements are not applied to
                        // segments.
                        Iterator segmentXIterator = segments.iterator();
                        if (!segmentXIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int minSegmentX = ((TileSegment) segmentXIterator.next()).x;
                        while (segmentXIterator.hasNext()) {
                            int segmentX = ((TileSegment) segmentXIterator.next()).x;
                            if (minSegmentX > segmentX) {
                                minSegmentX = segmentX;
                            }
                        }
                        Iterator segmentYIterator = segments.iterator();
                        if (!segmentYIterator.hasNext()) {
                            throw new NoSuchElementException();
                        }
                        int minSegmentY = ((TileSegment) segmentYIterator.next()).y;
                        while (segmentYIterator.hasNext()) {
                            int segmentY = ((TileSegment) segmentYIterator.next()).y;
                            if (minSegmentY > segmentY) {
                                minSegmentY = segmentY;
                            }
                        }
                        int offsetY = sw.canvasY - minY;
                        int offsetX = slotX - minX;
                        ArrayList segmentScreens = new ArrayList<>(p5.n_2.j0(segments, 10));
                        screens = segmentScreens;
                        int position = 0;
                        for (int m = 0; m < segments.size(); m++) {
                            TileSegment segment = (TileSegment) segments.get(m);
                            UUID wallId = sw.id;
                            String name = segment.name;
                            ScreenWall source = segment.wall;
                            int orientation = source.orientation;
                            // Orientation follows tile rotation only when the source wall asks for
                            // it: (orientation % 8 + rotation) % 8, so orientation 6 rotated by 3
                            // gives 1.
                            if (source.followsTileRotation) {
                                int rotation = segment.rotation;
                                if (rotation != 0) {
                                    orientation = (orientation % 8 + rotation) % 8;
                                }
                            }
                            int segmentWidth = source.panelWidthPx() * segment.columns;
                            int segmentHeight = source.panelHeightPx() * segment.rows;
                            int panelWidth = sw.panelWidthPx();
                            int panelHeight = sw.panelHeightPx();
                            int segmentSourceX = sw.panelWidthPx() * segment.startColumn;
                            int segmentSourceY = rowsHeight(0, segment.startRow, sw);
                            int screenX = segment.x - minSegmentX + offsetX;
                            int screenY = segment.y - minSegmentY + offsetY;
                            // Only the first segment carries the slot's port count, so the unit's
                            // port total is not multiplied by the number of segments.
                            int segmentPorts = position == 0 ? slot.portCount : 0;
                            segmentScreens.add(new ProcUnitScreen(wallId, name, orientation, segmentWidth, segmentHeight,
                                    panelWidth, panelHeight, 0, segmentSourceX, segmentSourceY, screenX, screenY,
                                    segmentPorts, 8320));
                            position++;
                        }
                    } else {
                        UUID wallId = sw.id;
                        String label = WallLabels.labelFor(allWalls, sw);
                        int orientation = sw.orientation;
                        int width = slot.width;
                        int height = slot.height;
                        int panelWidth = sw.panelWidthPx();
                        int panelHeight = sw.panelHeightPx();
                        // Half-row height is reported only when the slot starts at the top of the
                        // wall (sourceY 0).
                        int halfRow = slot.sourceY == 0 && sw.hasHalfRow() ? sw.panelHeightPx() / 2 : 0;
                        int sourceX = slot.sourceX;
                        int sourceY = slot.sourceY;
                        // A stored placement for the wall replaces both computed coordinates of
                        // this screen.
                        int screenX = placement != null ? placement.x : slotX - minX;
                        int screenY = placement != null ? placement.y : slot.y - minY;
                        int slotPorts = slot.portCount;
                        screens = h7.e_2.G(new ProcUnitScreen(wallId, label, orientation, width, height, panelWidth,
                                panelHeight, halfRow, sourceX, sourceY, screenX, screenY, slotPorts, 8192));
                    }
                    p5.r_2.m0(screens, unitScreens);
                }
                int outputWidth = spec.outputWidth();
                int outputHeight = spec.outputHeight();
                int processorPorts = firstWall.processorPorts();
                // processorPorts comes from firstWall for every unit of the group, while portCount
                // is the distinct ports wired on this index.
                result.add(new ProcessorUnit(resolvedNumber, defaultNumber, spec, outputWidth, outputHeight, portCount,
                        processorPorts, unitScreens, unitId, i, mirrorOf, 28672));
            }
            // startNum advances by wideCols, so mirror indices consume no default numbers, while a
            // skipped primary index still uses its number. Example: a first group with two columns
            // uses 1 and 2, and the next group starts at 3.
            startNum += wideCols;
        }
        ArrayList extraConfigs = new ArrayList<>();
        Iterator configIterator = configs.iterator();
        while (configIterator.hasNext()) {
            Object configObj = configIterator.next();
            if (((ProcessorConfig) configObj).isExtra) {
                extraConfigs.add(configObj);
            }
        }
        // Each isExtra config appends an empty unit of the fixed extra spec after all group units.
        // It is numbered by pre-incrementing startNum unless the config sets a number. Example:
        // groups using 1 to 3 and two extra configs give 4 and 5.
        for (int n = 0; n < extraConfigs.size(); n++) {
            ProcessorConfig config = (ProcessorConfig) extraConfigs.get(n);
            startNum++;
            ProcessorSpec extraSpec = ProcessorSpec.BROMPTON_SX40;
            double number = resolveScale(startNum, config.groupKey, config.index, configs);
            int outputWidth = extraSpec.outputWidth();
            int outputHeight = extraSpec.outputHeight();
            int processorPorts = extraSpec.portCount();
            String groupKey = config.groupKey;
            int index = config.index;
            result.add(new ProcessorUnit(number, startNum, extraSpec, outputWidth, outputHeight, 0, processorPorts, empty,
                    groupKey, index, null, 31744));
        }
        // Config screen moves are applied before linking, so linked units share the merged
        // screens.
        List merged = mergeUnitGroups(result, configs, allWalls);
        // Linking runs only when some config sets mirrorOfKey. Then every merged unit is rebuilt,
        // and the method returns at the first such config without checking the rest.
        if (!configs.isEmpty()) {
            Iterator linkIterator = configs.iterator();
            while (linkIterator.hasNext()) {
                if (((ProcessorConfig) linkIterator.next()).mirrorOfKey != null) {
                    int capacity = p5.z_2.j0(p5.n_2.j0(merged, 10));
                    // byRef maps unitRef strings to units; a repeated ref keeps the later unit.
                    LinkedHashMap byRef = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                    ArrayList mergedList = (ArrayList) merged;
                    for (int n = 0; n < mergedList.size(); n++) {
                        Object unitObj = mergedList.get(n);
                        byRef.put(unitRef((ProcessorUnit) unitObj), unitObj);
                    }
                    ArrayList linked = new ArrayList<>(p5.n_2.j0(merged, 10));
                    for (int n = 0; n < mergedList.size(); n++) {
                        ProcessorUnit u = (ProcessorUnit) mergedList.get(n);
                        // target is the unit named in this unit's config mirrorOfKey; followers
                        // are the units whose configs name this unit. Both contribute copies of
                        // their visible screens.
                        String targetRef = mirrorTargetKey(configs, u);
                        ProcessorUnit target;
                        if (targetRef != null) {
                            target = (ProcessorUnit) byRef.get(targetRef);
                        } else {
                            target = null;
                        }
                        ArrayList followers = new ArrayList<>();
                        for (int m = 0; m < mergedList.size(); m++) {
                            Object candidate = mergedList.get(m);
                            if (Objects.equals(mirrorTargetKey(configs, (ProcessorUnit) candidate), unitRef(u))) {
                                followers.add(candidate);
                            }
                        }
                        List targets;
                        if (target != null) {
                            targets = h7.e_2.G(target);
                        } else {
                            targets = empty;
                        }
                        ArrayList related = p5.m_2.Q0(targets, followers);
                        ArrayList relatedScreens = new ArrayList<>();
                        for (int m = 0; m < related.size(); m++) {
                            ArrayList visible = new ArrayList<>();
                            for (Object screenObj : (Iterable) ((ProcessorUnit) related.get(m)).screens) {
                                if (!((ProcUnitScreen) screenObj).isHidden) {
                                    visible.add(screenObj);
                                }
                            }
                            p5.r_2.m0(visible, relatedScreens);
                        }
                        ArrayList shared = new ArrayList<>(p5.n_2.j0(relatedScreens, 10));
                        for (int m = 0; m < relatedScreens.size(); m++) {
                            shared.add(ProcUnitScreen.copy((ProcUnitScreen) relatedScreens.get(m), 0, 0, 8191));
                        }
                        Double targetNumber = target != null ? Double.valueOf(target.number) : null;
                        String targetKey = target != null ? unitRef(target) : null;
                        // Each unit keeps its own screens followed by the copied ones, and records
                        // the target's number and ref; both are null without a target.
                        linked.add(ProcessorUnit.copy(u, 0, p5.m_2.Q0(u.screens, shared), targetNumber, targetKey, null,
                                false, 26495));
                    }
                    return linked;
                }
            }
        }
        return merged;
    }

    /**
     * Same groupKey#index text as composeUnitKey; mirrorOfKey values are compared against it.
     */
    public static final String unitRef(ProcessorUnit unit) {
        return unit.groupKey + "#" + unit.index;
    }

    /**
     * Returns the mirrorOfKey of the first config matching the unit's groupKey and index, or null
     * when no config matches or the match sets none.
     */
    public static final String mirrorTargetKey(List configs, ProcessorUnit unit) {
        Iterator iterator = configs.iterator();
        Object found;
        ProcessorConfig config;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            config = (ProcessorConfig) found;
        } while (!Objects.equals(config.groupKey, unit.groupKey) || config.index != unit.index);
        ProcessorConfig match = (ProcessorConfig) found;
        if (match != null) {
            return match.mirrorOfKey;
        }
        return null;
    }

    // Leading words of the name, up to the first word that contains a digit.
    public static final String baseName(String name) {
        // The name is first passed through m6.i_2.O0, and its words come from m6.i_2.K0 with a
        // space separator.
        String trimmed = m6.i_2.O0(name).toString();
        StringBuilder builder = new StringBuilder();
        for (String word : (List<String>) m6.i_2.K0(trimmed, new String[]{" "})) {
            int length = word.length();
            int digitAt = 0;
            while (true) {
                if (digitAt >= length) {
                    digitAt = -1;
                    break;
                }
                if (Character.isDigit(word.charAt(digitAt))) {
                    break;
                }
                digitAt++;
            }
            // A word starting with a digit ends the scan. The words collected so far are returned,
            // or the whole processed name when it is the first word. Example: "2nd Floor" stays
            // "2nd Floor", and "Main 2" gives "Main".
            if (digitAt == 0) {
                String prefix = builder.toString();
                if (prefix.length() == 0) {
                    return trimmed;
                }
                return prefix;
            }
            // A digit later in a word cuts that word at the digit when it is the first word, so
            // "LED12 left" gives "LED". Otherwise the word is dropped, so "Main LED12" gives
            // "Main".
            if (digitAt > 0) {
                if (builder.length() == 0) {
                    return word.substring(0, digitAt);
                }
                return builder.toString();
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word);
        }
        // A name without digits keeps all its words, joined by single spaces; an empty result
        // falls back to the processed name.
        String joined = builder.toString();
        if (joined.length() != 0) {
            return joined;
        }
        return trimmed;
    }

    /**
     * Returns the number of the first config matching groupKey and index when it has one, else
     * unitNum. Example: unitNum 3 and a config number of 2.5 give 2.5; a config without a number
     * gives 3.0.
     */
    public static final double resolveScale(int unitNum, String groupKey, int index, List configs) {
        Iterator iterator = configs.iterator();
        Object found;
        ProcessorConfig config;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            config = (ProcessorConfig) found;
        } while (!Objects.equals(config.groupKey, groupKey) || config.index != index);
        ProcessorConfig match = (ProcessorConfig) found;
        if (match != null) {
            Double number = match.number;
            if (number != null) {
                return number;
            }
        }
        return unitNum;
    }

    /**
     * A wall counts as manually cropped when any crop value is set: a width or height, or a
     * non-zero x or y. computeWallBounds checks this only on a group's reference wall.
     */
    public static final boolean hasManualOffset(ScreenWall wall) {
        return wall.cropWidth != null || wall.cropHeight != null || wall.cropX != 0 || wall.cropY != 0;
    }

    /**
     * True when the wall has no bounds, or when the bounds overlap the wall's 0..width by
     * 0..height area. Example: on a 400 px wide wall, left -300 and right 200 overlap it, while
     * left 400 does not.
     */
    public static final boolean isInsideCrop(ScreenWall wall) {
        CanvasCrop bounds = wall.cropBounds;
        return bounds == null || bounds.left < wall.widthPx() && bounds.right > 0 && bounds.top < wall.heightPx() && bounds.bottom > 0;
    }

    public static final CropRect cropRect(ScreenWall wall) {
        CanvasCrop bounds = wall.cropBounds;
        if (bounds != null) {
            // With bounds, each edge passes through j0.e_2.w with 0 and the wall's width or
            // height. Width and height are kept at least 1, so equal edges still give a 1 px
            // rectangle.
            int left = j0.e_2.w(bounds.left, 0, wall.widthPx());
            int right = j0.e_2.w(bounds.right, 0, wall.widthPx());
            int top = j0.e_2.w(bounds.top, 0, wall.heightPx());
            int bottom = j0.e_2.w(bounds.bottom, 0, wall.heightPx());
            return new CropRect(left, top, Math.max(1, right - left), Math.max(1, bottom - top));
        }
        // Without bounds the wall's own crop fields are used, and the full wall size stands in for
        // a crop width or height that is not stored.
        Integer width;
        Integer height;
        return new CropRect(wall.cropX, wall.cropY, (width = wall.cropWidth) != null ? width.intValue() : wall.widthPx(),
                (height = wall.cropHeight) != null ? height.intValue() : wall.heightPx());
    }

    // Most frequent selected value; on a tie the value of the first element wins.
    public static final Object mostCommon(List list, d6.c_2 selector) {
        // counts maps each selected value to its count, built from ListGrouping through j0.e_2.E;
        // an empty list has no counts and throws NoSuchElementException.
        Map counts = j0.e_2.E(new ListGrouping(list, selector));
        Iterable values = (Iterable) counts.values();
        Iterator iterator = values.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        Comparable max = (Comparable) iterator.next();
        while (iterator.hasNext()) {
            Comparable candidate = (Comparable) iterator.next();
            if (max.compareTo(candidate) < 0) {
                max = candidate;
            }
        }
        // Full tie rule: the first element's value wins if it has the top count; otherwise the
        // first map entry with the top count is returned. Example: values A, B, B, A give A, while
        // A, B, B give B.
        int maxCount = ((Number) max).intValue();
        Object firstKey = selector.g(p5.m_2.y0(list));
        Integer firstCount = (Integer) counts.get(firstKey);
        if (firstCount == null || firstCount.intValue() != maxCount) {
            for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                if (((Number) entry.getValue()).intValue() == maxCount) {
                    return entry.getKey();
                }
            }
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        return firstKey;
    }

    // Maps the ports of walls merged into a unit onto free ports of that unit, keyed by portKey.
    public static final Map assignPorts(List allWalls, List configs) {
        // When no config lists screenIds, nothing was merged, so p5.u_2.d is returned and
        // buildUnits is not called.
        if (!configs.isEmpty()) {
            Iterator configIterator = configs.iterator();
            while (configIterator.hasNext()) {
                if (!((ProcessorConfig) configIterator.next()).screenIds.isEmpty()) {
                    // Units are rebuilt with the configs applied; only non-mirror units that
                    // received merged screens need remapping.
                    List units = buildUnits(allWalls, configs);
                    Map portMap = new LinkedHashMap<>();
                    ArrayList mergedUnits = new ArrayList<>();
                    ArrayList unitList = (ArrayList) units;
                    for (int n = 0; n < unitList.size(); n++) {
                        Object unitObj = unitList.get(n);
                        ProcessorUnit unit = (ProcessorUnit) unitObj;
                        if (!unit.isMirror() && !((Collection) unit.mergedScreenIds).isEmpty()) {
                            mergedUnits.add(unitObj);
                        }
                    }
                    for (int n = 0; n < mergedUnits.size(); n++) {
                        ProcessorUnit unit = (ProcessorUnit) mergedUnits.get(n);
                        ProcessorConfig config = null;
                        for (Object configObj : configs) {
                            ProcessorConfig candidate = (ProcessorConfig) configObj;
                            if (Objects.equals(candidate.groupKey, unit.groupKey) && candidate.index == unit.index) {
                                config = candidate;
                                break;
                            }
                        }
                        // The unit's original group is found by matching formatWallKey against its
                        // groupKey. Its wiring supplies the ports that stay reserved, and without
                        // such a wall paired banks are assumed.
                        ScreenWall groupWall = null;
                        for (Object wallObj : allWalls) {
                            ScreenWall w = (ScreenWall) wallObj;
                            if (!w.isHidden() && !w.isExcluded() && formatWallKey(w.subGroupId, w.groupId, w.id).equals(unit.groupKey)) {
                                groupWall = w;
                                break;
                            }
                        }
                        SignalWiringData wiring;
                        if (groupWall != null) {
                            wiring = groupWall.wiring;
                        } else {
                            wiring = null;
                        }
                        boolean pairedBanks;
                        if (groupWall != null) {
                            pairedBanks = groupWall.usesPairedBanks();
                        } else {
                            pairedBanks = true;
                        }
                        ProcessorSpec spec = unit.spec;
                        int unitIndex = unit.index;
                        Set mergedIds = unit.mergedScreenIds;
                        double number = unit.number;
                        // Four-bank specs expose banks A to D with 10 ports each; other specs use
                        // bank A alone with the spec's port count.
                        boolean fourBanks = spec.hasFourBanks();
                        int portsPerBank;
                        if (fourBanks) {
                            portsPerBank = 10;
                        } else {
                            portsPerBank = unit.spec.portCount();
                        }
                        List banks;
                        if (fourBanks) {
                            banks = p5.l_2.a0(new PortBank[]{PortBank.A, PortBank.B, PortBank.C, PortBank.D});
                        } else {
                            banks = h7.e_2.G(PortBank.A);
                        }
                        Iterable usableBanks;
                        // With paired banks only A and C take new primary ports, because B and D
                        // carry their backups.
                        if (fourBanks && pairedBanks) {
                            usableBanks = p5.l_2.a0(new PortBank[]{PortBank.A, PortBank.C});
                        } else {
                            usableBanks = banks;
                        }
                        // Ports already used on this index by the unit's own visible, non-merged
                        // walls are reserved, so merged walls cannot take them.
                        ArrayList keptScreens = new ArrayList<>();
                        for (Object screenObj : (Iterable) unit.screens) {
                            ProcUnitScreen us = (ProcUnitScreen) screenObj;
                            if (!us.isHidden && !mergedIds.contains(us.wallId)) {
                                keptScreens.add(screenObj);
                            }
                        }
                        ArrayList keptIds = new ArrayList<>(p5.n_2.j0(keptScreens, 10));
                        for (int m = 0; m < keptScreens.size(); m++) {
                            keptIds.add(((ProcUnitScreen) keptScreens.get(m)).wallId);
                        }
                        Set keptIdSet = p5.m_2.e1(keptIds);
                        Iterable allAssignments;
                        LinkedHashSet usedPorts;
                        if (wiring != null && (allAssignments = wiring.assignments) != null) {
                            ArrayList keptAssignments = new ArrayList<>();
                            for (Object assignmentObj : allAssignments) {
                                SignalPortAssignment assignment = (SignalPortAssignment) assignmentObj;
                                if (assignment.port.unitIndex == unitIndex) {
                                    List panels = assignment.panels;
                                    if (!panels.isEmpty()) {
                                        Iterator panelIterator = panels.iterator();
                                        while (panelIterator.hasNext()) {
                                            if (keptIdSet.contains(((PortAddress) panelIterator.next()).wallId)) {
                                                keptAssignments.add(assignmentObj);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            ArrayList taken = new ArrayList<>(p5.n_2.j0(keptAssignments, 10));
                            for (int m = 0; m < keptAssignments.size(); m++) {
                                PortId port = ((SignalPortAssignment) keptAssignments.get(m)).port;
                                PortBank bank = port.bank;
                                Integer portNumber = port.number;
                                taken.add(new o5.h_2(bank, portNumber));
                            }
                            usedPorts = new LinkedHashSet<>(taken);
                        } else {
                            usedPorts = new LinkedHashSet<>();
                        }
                        // The unit's mirror is the mirror unit whose mirrorOf equals this unit's
                        // number; its number is given to the remapped mirrored ports.
                        ProcessorUnit mirror = null;
                        for (int m = 0; m < unitList.size(); m++) {
                            ProcessorUnit candidate = (ProcessorUnit) unitList.get(m);
                            if (!candidate.isMirror()) {
                                continue;
                            }
                            Double mirrorOf = candidate.mirrorOf;
                            if (mirrorOf != null && mirrorOf.doubleValue() == number) {
                                mirror = candidate;
                                break;
                            }
                        }
                        Double mirrorNumber;
                        if (mirror != null) {
                            mirrorNumber = mirror.number;
                        } else {
                            mirrorNumber = null;
                        }
                        // Merged walls are looked up by id, with unknown ids skipped, and grouped
                        // by their primary wall, whose wiring describes the whole group.
                        ArrayList mergedWalls = new ArrayList<>();
                        for (UUID mergedId : (Iterable<UUID>) mergedIds) {
                            ScreenWall found = null;
                            for (Object wallObj : allWalls) {
                                if (Objects.equals(((ScreenWall) wallObj).id, mergedId)) {
                                    found = (ScreenWall) wallObj;
                                    break;
                                }
                            }
                            if (found != null) {
                                mergedWalls.add(found);
                            }
                        }
                        LinkedHashMap byPrimary = new LinkedHashMap<>();
                        for (int m = 0; m < mergedWalls.size(); m++) {
                            Object wallObj = mergedWalls.get(m);
                            UUID primaryId = findPrimaryWall(allWalls, (ScreenWall) wallObj).id;
                            Object group = byPrimary.get(primaryId);
                            if (group == null) {
                                ArrayList created = new ArrayList<>();
                                byPrimary.put(primaryId, created);
                                group = created;
                            }
                            ((List) group).add(wallObj);
                        }
                        Iterator groupIterator = byPrimary.entrySet().iterator();
                        while (groupIterator.hasNext()) {
                            List groupWalls = (List) ((Map.Entry) groupIterator.next()).getValue();
                            ScreenWall primary = findPrimaryWall(allWalls, (ScreenWall) p5.m_2.y0(groupWalls));
                            SignalWiringData primaryWiring = primary.wiring;
                            // A group whose primary wall has no wiring adds nothing to the map.
                            if (primaryWiring == null) {
                                continue;
                            }
                            ArrayList groupIds = new ArrayList<>(p5.n_2.j0(groupWalls, 10));
                            Iterator groupWallIterator = groupWalls.iterator();
                            while (groupWallIterator.hasNext()) {
                                groupIds.add(((ScreenWall) groupWallIterator.next()).id);
                            }
                            Set groupIdSet = p5.m_2.e1(groupIds);
                            // groupAssignments are the primary wiring's assignments that touch any
                            // panel of this group's merged walls.
                            ArrayList groupAssignments = new ArrayList<>();
                            for (Object assignmentObj : (Iterable) primaryWiring.assignments) {
                                List panels = ((SignalPortAssignment) assignmentObj).panels;
                                if (!panels.isEmpty()) {
                                    Iterator panelIterator = panels.iterator();
                                    while (panelIterator.hasNext()) {
                                        if (groupIdSet.contains(((PortAddress) panelIterator.next()).wallId)) {
                                            groupAssignments.add(assignmentObj);
                                            break;
                                        }
                                    }
                                }
                            }
                            // columns is counted over the visible walls that share the primary's
                            // key, or over the primary alone. As in buildUnits, port unit indices
                            // below it are primary outputs and the rest belong to mirror units.
                            ArrayList primaryGroup = new ArrayList<>();
                            List layoutWalls = primaryGroup;
                            for (Object wallObj : allWalls) {
                                ScreenWall w = (ScreenWall) wallObj;
                                if (!w.isHidden() && !w.isExcluded()) {
                                    String wallKey = formatWallKey(w.subGroupId, w.groupId, w.id);
                                    if (wallKey.equals(formatWallKey(primary.subGroupId, primary.groupId, primary.id))) {
                                        primaryGroup.add(wallObj);
                                    }
                                }
                            }
                            if (primaryGroup.isEmpty()) {
                                layoutWalls = h7.e_2.G(primary);
                            }
                            int columns = Math.max(1, PanelLayout.countColumns(layoutWalls));
                            // With paired banks, B and D carry the backup signal of A and C.
                            boolean mirrorBanks = fourBanks && primary.usesPairedBanks();
                            // Three lists follow. primaryPorts holds primary indices, minus banks
                            // B and D when banks are paired. backupPorts holds B and D on primary
                            // indices, only when banks are paired. mirroredPorts holds indices at
                            // or past columns.
                            ArrayList primaryPorts = new ArrayList<>();
                            for (int m = 0; m < groupAssignments.size(); m++) {
                                Object assignmentObj = groupAssignments.get(m);
                                PortId port = ((SignalPortAssignment) assignmentObj).port;
                                int portUnit = port.unitIndex;
                                if (portUnit < columns) {
                                    if (mirrorBanks && portUnit < columns) {
                                        PortBank bank = port.bank;
                                        if (bank != PortBank.B && bank != PortBank.D) {
                                            primaryPorts.add(assignmentObj);
                                        }
                                    } else {
                                        primaryPorts.add(assignmentObj);
                                    }
                                }
                            }
                            ArrayList backupPorts = new ArrayList<>();
                            for (int m = 0; m < groupAssignments.size(); m++) {
                                Object assignmentObj = groupAssignments.get(m);
                                if (mirrorBanks) {
                                    PortId port = ((SignalPortAssignment) assignmentObj).port;
                                    if (port.unitIndex < columns) {
                                        PortBank bank = port.bank;
                                        if (bank == PortBank.B || bank == PortBank.D) {
                                            backupPorts.add(assignmentObj);
                                        }
                                    }
                                }
                            }
                            ArrayList mirroredPorts = new ArrayList<>();
                            for (int m = 0; m < groupAssignments.size(); m++) {
                                Object assignmentObj = groupAssignments.get(m);
                                if (((SignalPortAssignment) assignmentObj).port.unitIndex >= columns) {
                                    mirroredPorts.add(assignmentObj);
                                }
                            }
                            PortBank preferredBank = null;
                            // The first merged wall with a bank preference in the unit's config
                            // sets preferredBank. That bank is put first and the usable banks
                            // follow, so usable A, C with preference C gives C, A. A preferred
                            // bank outside the usable list is still put first.
                            Iterator preferenceIterator = groupWalls.iterator();
                            while (preferenceIterator.hasNext()) {
                                ScreenWall w = (ScreenWall) preferenceIterator.next();
                                PortBank bank;
                                if (config != null) {
                                    String wallKey = w.id.toString();
                                    WallBankPreference preference = null;
                                    for (Object preferenceObj : (Iterable) config.bankPreferences) {
                                        if (Objects.equals(((WallBankPreference) preferenceObj).wallId, wallKey)) {
                                            preference = (WallBankPreference) preferenceObj;
                                            break;
                                        }
                                    }
                                    if (preference != null) {
                                        bank = preference.bank;
                                    } else {
                                        bank = null;
                                    }
                                } else {
                                    bank = null;
                                }
                                if (bank != null) {
                                    preferredBank = bank;
                                    break;
                                }
                            }
                            Iterable bankOrder;
                            if (preferredBank == null) {
                                bankOrder = usableBanks;
                            } else {
                                List preferred = h7.e_2.G(preferredBank);
                                ArrayList others = new ArrayList<>();
                                for (Object bankObj : usableBanks) {
                                    if ((PortBank) bankObj != preferredBank) {
                                        others.add(bankObj);
                                    }
                                }
                                bankOrder = p5.m_2.Q0(preferred, others);
                            }
                            // Free ports are listed bank by bank in that order, with numbers taken
                            // from j6.g_2(1, portsPerBank, 1). Ports that are reserved are
                            // skipped, and with paired banks so are ports whose partner in the
                            // paired bank is reserved.
                            ArrayList freePorts = new ArrayList<>();
                            Iterator bankIterator = bankOrder.iterator();
                            while (bankIterator.hasNext()) {
                                PortBank bank = (PortBank) bankIterator.next();
                                j6.e_2 portRange = new j6.g_2(1, portsPerBank, 1);
                                ArrayList freeNumbers = new ArrayList<>();
                                Iterator rangeIterator = portRange.iterator();
                                while (true) {
                                    j6.f_2 portIterator = (j6.f_2) rangeIterator;
                                    if (!portIterator.f) {
                                        break;
                                    }
                                    Object value = portIterator.next();
                                    int portNumber = ((Number) value).intValue();
                                    Integer boxedNumber = portNumber;
                                    if (!usedPorts.contains(new o5.h_2(bank, boxedNumber))) {
                                        if (mirrorBanks) {
                                            PortBank paired = pairedBank(bank);
                                            Integer pairedNumber = portNumber;
                                            if (!usedPorts.contains(new o5.h_2(paired, pairedNumber))) {
                                                freeNumbers.add(value);
                                            }
                                        } else {
                                            freeNumbers.add(value);
                                        }
                                    }
                                }
                                ArrayList bankPorts = new ArrayList<>(p5.n_2.j0(freeNumbers, 10));
                                for (int m = 0; m < freeNumbers.size(); m++) {
                                    int portNumber = ((Number) freeNumbers.get(m)).intValue();
                                    bankPorts.add(new PortId(unitIndex, bank, portNumber));
                                }
                                p5.r_2.m0(bankPorts, freePorts);
                            }
                            ArrayList available = p5.m_2.c1(freePorts);
                            LinkedHashMap byPort = new LinkedHashMap<>();
                            LinkedHashMap byPanels = new LinkedHashMap<>();
                            HashSet seenPorts = new HashSet<>();
                            ArrayList distinctPrimary = new ArrayList<>();
                            // Each original port is remapped once; when several assignments share
                            // a port, the first in list order is used.
                            for (int m = 0; m < primaryPorts.size(); m++) {
                                Object assignmentObj = primaryPorts.get(m);
                                if (seenPorts.add(((SignalPortAssignment) assignmentObj).port)) {
                                    distinctPrimary.add(assignmentObj);
                                }
                            }
                            // Primary ports are visited in the order of a comparator built from
                            // ListSelector over the bank list and PortSelector, and each takes the
                            // next free port. When free ports run out, the remaining ones stay
                            // unmapped.
                            for (SignalPortAssignment assignment : (List<SignalPortAssignment>) p5.m_2.U0(distinctPrimary,
                                    q1.f_2.p(new ListSelector(3, banks), new PortSelector(3)))) {
                                PortId next = (PortId) (available.isEmpty() ? null : available.remove(0));
                                if (next == null) {
                                    break;
                                }
                                int portNumber = next.number;
                                PortBank bank = next.bank;
                                Integer boxedNumber = portNumber;
                                // The taken port, and with paired banks its partner, is marked
                                // used, so later groups of the same unit skip it.
                                usedPorts.add(new o5.h_2(bank, boxedNumber));
                                if (mirrorBanks) {
                                    PortBank paired = pairedBank(bank);
                                    Integer pairedNumber = portNumber;
                                    usedPorts.add(new o5.h_2(paired, pairedNumber));
                                }
                                // Remaps are recorded both by original port and by serialized
                                // panel key, so backups and mirrored ports can find their primary
                                // either way.
                                byPort.put(assignment.port, next);
                                byPanels.put(serializePorts(assignment.panels), next);
                            }
                            LinkedHashMap mapped = new LinkedHashMap<>();
                            for (Map.Entry entry : (Set<Map.Entry>) byPort.entrySet()) {
                                PortId original = (PortId) entry.getKey();
                                PortId target = (PortId) entry.getValue();
                                // Primary remaps go to this unit's number.
                                mapped.put(original, new MappedPort(number, target));
                            }
                            // A backup port moves to the paired bank of its primary's new port and
                            // keeps its own unit index. Example: primary A3 remapped to C5 sends
                            // backup B3 to D5. Backups without a matching primary are left out of
                            // the map.
                            for (int m = 0; m < backupPorts.size(); m++) {
                                SignalPortAssignment assignment = (SignalPortAssignment) backupPorts.get(m);
                                PortId paired = findPairedPort(byPort, byPanels, assignment);
                                PortId original = assignment.port;
                                if (paired == null) {
                                    continue;
                                }
                                int originalUnit = original.unitIndex;
                                PortBank bank = pairedBank(paired.bank);
                                int portNumber = paired.number;
                                PortId target = new PortId(originalUnit, bank, portNumber);
                                mapped.put(original, new MappedPort(number, target));
                            }
                            // Mirrored ports keep their own unit index and take the primary's new
                            // number, with the bank flipped when the spec has four banks; without
                            // a match the original port is kept. They get the mirror unit's number
                            // when one exists, else this unit's number.
                            for (int m = 0; m < mirroredPorts.size(); m++) {
                                SignalPortAssignment assignment = (SignalPortAssignment) mirroredPorts.get(m);
                                PortId paired = findPairedPort(byPort, byPanels, assignment);
                                PortId original = assignment.port;
                                PortId target;
                                if (paired != null) {
                                    PortBank bank = paired.bank;
                                    int originalUnit = original.unitIndex;
                                    if (fourBanks) {
                                        bank = pairedBank(bank);
                                    }
                                    int portNumber = paired.number;
                                    target = new PortId(originalUnit, bank, portNumber);
                                } else {
                                    target = original;
                                }
                                double targetNumber;
                                if (mirrorNumber != null) {
                                    targetNumber = mirrorNumber;
                                } else {
                                    targetNumber = number;
                                }
                                mapped.put(original, new MappedPort(targetNumber, target));
                            }
                            // The result is keyed by portKey(wall id, original port) for every
                            // distinct port touching each merged wall; ports without a remap are
                            // not added.
                            for (ScreenWall w : (List<ScreenWall>) groupWalls) {
                                ArrayList wallAssignments = new ArrayList<>();
                                for (int m = 0; m < groupAssignments.size(); m++) {
                                    Object assignmentObj = groupAssignments.get(m);
                                    List panels = ((SignalPortAssignment) assignmentObj).panels;
                                    if (panels != null && panels.isEmpty()) {
                                        continue;
                                    }
                                    Iterator panelIterator = panels.iterator();
                                    while (panelIterator.hasNext()) {
                                        if (Objects.equals(((PortAddress) panelIterator.next()).wallId, w.id)) {
                                            wallAssignments.add(assignmentObj);
                                            break;
                                        }
                                    }
                                }
                                ArrayList wallPorts = new ArrayList<>(p5.n_2.j0(wallAssignments, 10));
                                for (int m = 0; m < wallAssignments.size(); m++) {
                                    wallPorts.add(((SignalPortAssignment) wallAssignments.get(m)).port);
                                }
                                for (PortId port : (Set<PortId>) p5.m_2.e1(wallPorts)) {
                                    MappedPort mappedPort = (MappedPort) mapped.get(port);
                                    if (mappedPort != null) {
                                        portMap.put(portKey(w.id, port), mappedPort);
                                    }
                                }
                            }
                        }
                    }
                    return portMap;
                }
            }
        }
        return p5.u_2.d;
    }

    /**
     * Finds the remap of the primary that matches an assignment. The first lookup uses the same
     * unit index and number on the paired bank, so backup B3 looks up A3. The fallback uses an
     * identical serialized panel list, which also matches ports on other unit indices. Returns
     * null when neither lookup hits.
     */
    public static final PortId findPairedPort(LinkedHashMap byPort, LinkedHashMap byPanels, SignalPortAssignment assignment) {
        PortId port;
        PortId paired = (PortId) byPort.get(new PortId((port = assignment.port).unitIndex, pairedBank(port.bank),
                assignment.port.number));
        return paired == null ? (PortId) byPanels.get(serializePorts(assignment.panels)) : paired;
    }

    // A and B, C and D are paired banks.
    public static final PortBank pairedBank(PortBank bank) {
        // Ordinals 0 and 1 swap, as do 2 and 3; any further ordinal maps to itself.
        int ordinal = bank.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        return bank;
                    }
                    return PortBank.C;
                }
                return PortBank.D;
            }
            return PortBank.A;
        }
        return PortBank.B;
    }

    // Walls sharing a source get that source's most common resolution, frame rate and bit depth.
    public static final List harmonizeSourceSettings(List walls) {
        // Only non-hidden walls with a source key are counted, and only sources with at least two
        // such walls get common settings.
        ArrayList sourced = new ArrayList<>();
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            Object wallObj = iterator.next();
            ScreenWall wall = (ScreenWall) wallObj;
            if (!wall.isHidden() && sourceKey(wall) != null) {
                sourced.add(wallObj);
            }
        }
        LinkedHashMap bySource = new LinkedHashMap<>();
        for (int n = 0; n < sourced.size(); n++) {
            Object wallObj = sourced.get(n);
            String key = sourceKey((ScreenWall) wallObj);
            Object group = bySource.get(key);
            if (group == null) {
                group = u0.k_2.f(bySource, key);
            }
            ((List) group).add(wallObj);
        }
        if (!bySource.isEmpty()) {
            HashMap settings = new HashMap<>();
            for (Map.Entry entry : (Set<Map.Entry>) bySource.entrySet()) {
                String key = (String) entry.getKey();
                List group = (List) entry.getValue();
                if (group.size() >= 2) {
                    // The three most common values come from WallSelector 26, 27 and 28 and are
                    // read back as resolution, frame rate and bit depth, in that order.
                    settings.put(key, new o5.n_2(mostCommon(group, new WallSelector(26)),
                            mostCommon(group, new WallSelector(27)), mostCommon(group, new WallSelector(28))));
                }
            }
            // Once any source qualifies, a new list is returned even if no wall needs a change;
            // otherwise the caller gets the input list itself.
            if (!settings.isEmpty()) {
                ArrayList result = new ArrayList<>(p5.n_2.j0(walls, 10));
                // Every wall whose key has settings is updated, hidden ones included, even though
                // hidden walls did not take part in the count.
                for (ScreenWall wall : (List<ScreenWall>) walls) {
                    String key = sourceKey(wall);
                    if (key != null) {
                        o5.n_2 common = (o5.n_2) settings.get(key);
                        if (common != null) {
                            Object bitDepth = common.f;
                            Object frameRate = common.e;
                            SourceResolution resolution = wall.resolution;
                            Object commonResolution = common.d;
                            // Walls that already match all three values stay the same objects; the
                            // others are copied with the common values.
                            if (resolution != commonResolution || wall.frameRate != frameRate || wall.bitDepth != bitDepth) {
                                wall = ScreenWall.copy(wall, null, null, null, 0, 0, false, false, null, null, null, null,
                                        null, null, (SourceResolution) commonResolution, (SourceFrameRate) frameRate,
                                        (SourceBitDepth) bitDepth, null, false, null, null, null, null, null, null, null,
                                        null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                                        null, null, null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0,
                                        null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                                        0.0, 0.0, -90113, -1, -1, 1);
                            }
                        }
                    }
                    result.add(wall);
                }
                return result;
            }
        }
        return walls;
    }

    /**
     * Walls without cropBounds are returned unchanged. Others are copied with the x, y, width and
     * height from cropRect, which always takes its bounds path here.
     */
    public static final ScreenWall applyCrop(ScreenWall wall) {
        if (wall.cropBounds == null) {
            return wall;
        }
        CropRect rect = cropRect(wall);
        int x = rect.x;
        int y = rect.y;
        int width = rect.width;
        int height = rect.height;
        return ScreenWall.copy(wall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null, null,
                null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null,
                null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0, null, 0, false,
                false, 0, 0, 0, 0, null, width, height, x, y, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, -1, -1, -983041, 1);
    }

    /**
     * Builds the text key wallId|unitIndex|bankLabel|number under which assignPorts stores each
     * remapped port; the bank is written by its label, not its ordinal.
     */
    public static final String portKey(UUID wallID, PortId portID) {
        int unitIndex = portID.unitIndex;
        String bank = portID.bank.label;
        int number = portID.number;
        return wallID + "|" + unitIndex + "|" + bank + "|" + number;
    }

    /**
     * Whole values print without a fraction and others in Java's double form, so 3.0 gives "3" and
     * 2.5 gives "2.5".
     */
    public static final String formatNumber(double value) {
        if (value % 1.0 == 0.0) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    /**
     * Chooses the group key in this order: sub-group id, then group id, then wall id. toString is
     * called on the chosen id, so primaryWallID must not be null when both group ids are null.
     */
    public static final String formatWallKey(UUID subGroupId, UUID groupId, UUID primaryWallID) {
        UUID key = subGroupId;
        if (key == null) {
            if (groupId == null) {
                key = primaryWallID;
            } else {
                key = groupId;
            }
        }
        return key.toString();
    }

    /**
     * Joins groupKey and index with '#', e.g. "abc#2"; string concatenation turns a null groupKey
     * into "null#2".
     */
    public static final String composeUnitKey(String groupKey, int index) {
        return groupKey + "#" + index;
    }

    /**
     * Reads the stream to its end in 8 KB chunks and returns all bytes, with the buffer starting
     * at the larger of 8192 and available(). The stream is not closed here, so closing stays with
     * the caller, and an IOException from reading passes through.
     */
    public static final byte[] readBytes(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(8192, stream.available()));
        byte[] buffer = new byte[8192];
        for (int read = stream.read(buffer); read >= 0; read = stream.read(buffer)) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    // Returns null when the placed product still matches its catalog entry unchanged.
    public static final CustomProduct customProductFor(PlacedProduct pt, List catalog) {
        // Looks up the catalog entry by the placed product's id; an id that is not in the catalog
        // also yields null.
        Iterator iterator = catalog.iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!Objects.equals(((CatalogProduct) found).id, pt.productId()));
        CatalogProduct product = (CatalogProduct) found;
        if (product == null) {
            return null;
        }
        // The entry counts as unchanged when all of these hold: width and height differ by at most
        // 1e-6 mm; its variant is unset (0 or less) or equals the placed variant; it has no cutout
        // (type NONE or no points); m6.i_2.A0 accepts its baseProductId. Any difference gives a
        // CustomProduct built from the catalog entry.
        if (!(Math.abs(product.widthMm - pt.widthMm()) > 1e-06) && !(Math.abs(product.heightMm - pt.heightMm()) > 1e-06)) {
            int variant = product.variant;
            if ((variant <= 0 || variant == pt.variant()) && (product.cutoutType == CutoutType.NONE || product.cutoutPoints.isEmpty())
                    && m6.i_2.A0(product.baseProductId)) {
                return null;
            }
        }
        return withCatalogEntry(product, catalog);
    }
}
