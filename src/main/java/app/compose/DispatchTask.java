/*
 * Runs one of many small, unrelated callbacks through a single no-argument entry point, chosen by
 * an int selector and fed three untyped captured values. a() switches on kind and casts first,
 * second and third to the types that branch expects, so a mismatched kind and value set fails with
 * a ClassCastException. Most branches write into w0_2 state holders, and some remove, persist,
 * export or restore lists of panels, scanner groups, snapshots or walls. Most branches return
 * x_2.a, and a few return a Boolean, a built object or a nullable coordinate result.
 */
package app.compose;

import android.content.SharedPreferences;

import app.ui.InventoryRepository;
import data.PanelGroupSelection;
import data.PanelSelection;
import app.ui.Section;
import app.ui.SnapshotStore;

import i1.e0_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import k2.i1_2;

import model.ElapsedTracker;
import model.ItemCategory;
import app.models.LedProject;
import model.Panel;
import app.models.ScreenWall;
import app.models.SummaryBreakout;
import model.Walls;

import o5.x_2;

import p6.z_2;

import q.n3_2;

import r0.n2;
import r0.o6_2;
import r0.t4_2;
import r0.u4_2;

import app.lifecycle.a0_2;
import app.lifecycle.c0_2;

import scanner.DeviceScanner;

import app.mapping.ScreenSnapshot;
import snapshot.SnapshotExport;
import snapshot.Snapshots;

import storage.AppPreferences;
import storage.DateFormats;

import app.chart.ToolAction;

import app.core.f0_2;
import app.core.m2;
import app.core.r0_2;
import app.core.w0_2;
import app.core.w_2;

import x.i0_2;

import y0.k0_2;

/**
 * Runs one of several small callbacks, selected by {@link #kind}, on the three captured values.
 */
public final class DispatchTask implements d6.a_2 {
    /**
     * Selector fixed at construction; values 0 to 25 each have their own branch, and any other
     * value falls through to the default branch.
     */
    public final int kind;
    /**
     * The three captured values are stored untyped, and their meaning and order depend entirely on
     * kind.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The selector comes last: new DispatchTask(a, b, c, 10) runs case 10 with a as the Section
     * and b and c as the two holders.
     */
    public DispatchTask(Object p0, Object p1, Object p2, int p3) {
        this.kind = p3;
        this.first = p0;
        this.second = p1;
        this.third = p2;
    }

    /**
     * Always selects kind 6; the scope argument is accepted but not stored.
     */
    public DispatchTask(f0_2 composer, y0.a_2 state, x0.g_2 content, r0_2 scope) {
        this.kind = 6;
        this.first = composer;
        this.second = state;
        this.third = content;
    }

    /**
     * Each call re-reads the captured holders, so repeated calls see their current values rather
     * than the values at construction.
     */
    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                ValueTagB stack = (ValueTagB)this.first;
                ExportHelpers haltWaiter = (ExportHelpers)this.second;
                e6.r_2 releaseRunner = (e6.r_2)this.third;
                // The stack is reset before the counter update, so the reset happens even when the
                // phase no longer matches.
                stack.reset();
                AtomicInteger status = (AtomicInteger)haltWaiter.counter;
                int word = releaseRunner.d;
                // Decrements the counter only while its phase bits still match.
                while (true) {
                    // The phase is the four bits starting at bit 27. With old = (3 << 27) + 5 and
                    // word 3, updated is old - 1, so the low count becomes 4. With any other
                    // phase, updated equals old.
                    int old = status.get();
                    int phase = old >>> 27 & 0xF;
                    int updated = phase == word ? old - 1 : old;
                    // The compare-and-set retries when another thread changed the value in
                    // between. Writing back an unchanged value still succeeds, so a phase mismatch
                    // ends the loop after one pass.
                    if (status.compareAndSet(old, updated)) break;
                }
                return x_2.a;
            }
            case 1: {
                ElapsedTracker tracker = (ElapsedTracker)this.first;
                w0_2 base = (w0_2)this.second;
                w0_2 mesh = (w0_2)this.third;
                // base receives the tracker before mesh is set to false.
                base.setValue(tracker);
                mesh.setValue(Boolean.FALSE);
                return x_2.a;
            }
            case 2: {
                ToolAction action = (ToolAction)this.first;
                w0_2 slot = (w0_2)this.second;
                w0_2 joinCapability = (w0_2)this.third;
                // The new action is stored and the second holder is cleared to null in the same
                // call.
                slot.setValue(action);
                joinCapability.setValue(null);
                return x_2.a;
            }
            case 3: {
                q.i_2 root = (q.i_2)this.first;
                n3_2 placementScope = (n3_2)this.second;
                q.d_2 parentConstraints = (q.d_2)this.third;
                // Drains queued slots from the end: each pass looks at the last slot and stops at
                // an empty vector or at the first slot whose coordinator is non-null and fails the
                // T0 check.
                q.a_2 slotList = root.w;
                while (true) {
                    v0.b_2 vector = slotList.a;
                    int size = vector.f;
                    if (size == 0) break;
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    // Peeks at the last element without removing it; removal happens only after
                    // the check passes.
                    q.g_2 slot = (q.g_2)vector.d[size - 1];
                    q1.c_2 nodeCoordinator = (q1.c_2)slot.a.a();
                    boolean ok = nodeCoordinator == null || q.i_2.T0(root, nodeCoordinator, 0L, 0L, 3);
                    if (!ok) break;
                    // Removes the last slot with k(f - 1) and then invokes its b with x_2.a, so a
                    // slot is notified only once it has left the queue.
                    v0.b_2 vector2 = slotList.a;
                    ((q.g_2)vector2.k(vector2.f - 1)).b.i(x_2.a);
                }
                // The root flag is cleared only when the root coordinator exists and passes the
                // same T0 check; otherwise it stays set for a later run.
                if (root.x) {
                    q1.c_2 nodeCoordinator = (q1.c_2)root.v.a();
                    if (nodeCoordinator != null && q.i_2.T0(root, nodeCoordinator, 0L, 0L, 3)) {
                        root.x = false;
                    }
                }
                // The R0 result is written only after the queue has been processed.
                placementScope.e = q.i_2.R0(root, parentConstraints, 0L);
                return x_2.a;
            }
            case 4: {
                t4_2 bringIntoViewRequester = (t4_2)this.first;
                p6.x_2 coroutineScope = (p6.x_2)this.second;
                t4_2 parentCoordinates = (t4_2)this.third;
                // The coroutine block is submitted only when the requester's state value for the
                // Expanded key is true; either way the branch returns Boolean.TRUE.
                if ((Boolean)bringIntoViewRequester.d.d.g(u4_2.Expanded)) {
                    z_2.r(coroutineScope, null, new n2(parentCoordinates, null, 6), 3);
                }
                return Boolean.TRUE;
            }
            case 5: {
                o6_2 fetcher = (o6_2)this.first;
                p6.x_2 managerItems = (p6.x_2)this.second;
                w0_2 openAddManagerDialog = (w0_2)this.third;
                // When fetcher.b() is false, nothing is submitted and the dialog stays open.
                if (fetcher.b()) {
                    z_2.r(managerItems, null, new n0.q_2(fetcher, null, 1), 3);
                    openAddManagerDialog.setValue(Boolean.FALSE);
                }
                return x_2.a;
            }
            case 6: {
                f0_2 composer = (f0_2)this.first;
                y0.a_2 state = (y0.a_2)this.second;
                x0.g_2 content = (x0.g_2)this.third;
                // Each swapped field is saved first, and the nested catch blocks restore them in
                // reverse order: frameScope.e, then composer.G, o and v, then frameScope.b.
                y0.b_2 frameScope = composer.M;
                y0.a_2 oldState = frameScope.b;
                try {
                    frameScope.b = state;
                    x0.g_2 oldComposableLambda = composer.G;
                    int[] oldKeyInfo = composer.o;
                    j.x_2 oldDynamicKeyInfo = composer.v;
                    // The key info fields are cleared while content is installed, so the content
                    // does not see the outer keys.
                    composer.o = null;
                    composer.v = null;
                    try {
                        composer.G = content;
                        boolean oldAddNodeAllowed = frameScope.e;
                        try {
                            frameScope.e = false;
                            throw null;
                        } catch (Throwable throwable) {
                            frameScope.e = oldAddNodeAllowed;
                            throw throwable;
                        }
                    } catch (Throwable throwable) {
                        composer.G = oldComposableLambda;
                        composer.o = oldKeyInfo;
                        composer.v = oldDynamicKeyInfo;
                        throw throwable;
                    }
                } catch (Throwable throwable) {
                    frameScope.b = oldState;
                    throw throwable;
                }
            }
            case 7: {
                w_2 liveSource = (w_2)this.first;
                w.r_2 itemKeys = (w.r_2)this.second;
                w.b_2 remember = (w.b_2)this.third;
                // The snapshot is read once and used both in listItemParams and in the result, so
                // the two cannot disagree.
                w.f_2 snapshot = (w.f_2)liveSource.getValue();
                b2.a_2 listItemParams = new b2.a_2((j6.g_2)((i0_2)itemKeys.e.e).getValue(), snapshot);
                return new w.g_2(itemKeys, snapshot, remember, listItemParams);
            }
            case 8: {
                m2 registeredCallbacks = (w0_2)this.first;
                m2 accessParentState = (w0_2)this.second;
                d6.a_2 containerAccess = (d6.a_2)this.third;
                // Builds y.p_2 from the current values of both holders and the Int that invoking
                // containerAccess returns at that moment.
                return new y.p_2((d6.g_2)registeredCallbacks.getValue(), (d6.c_2)accessParentState.getValue(), ((Number)containerAccess.a()).intValue());
            }
            case 9: {
                x0.b_2 tableId = (x0.b_2)this.first;
                x0.k_2 nodeLookup = (x0.k_2)this.second;
                k0_2 linkHandler = (k0_2)this.third;
                // With a non-null tableId, its index from c() is passed to a() relative to
                // nodeLookup.t; with null, that step is skipped.
                if (tableId != null) {
                    int nodeIndex = nodeLookup.c(tableId);
                    nodeLookup.a(nodeIndex - nodeLookup.t);
                }
                List visibleNodeContent = h7.e_2.p(nodeLookup, null, nodeLookup.t, null);
                j1.c_2 nodeContent = (j1.c_2)p5.m_2.F0(visibleNodeContent);
                // Null when F0 yields no content, in which case linked ids are fetched for null
                // and the rewrite below is skipped.
                Integer firstNodeContentOverRadius = nodeContent != null ? nodeContent.c : null;
                List linkedTableIds = linkHandler.e(firstNodeContentOverRadius);
                // The entry taken by y0 is rebuilt with its a and b kept and its c replaced by the
                // first visible content's c, then joined with v0(1, …) of the linked list.
                if (firstNodeContentOverRadius != null && !linkedTableIds.isEmpty()) {
                    j1.c_2 lastLinkedTableNodeContent = (j1.c_2)p5.m_2.y0(linkedTableIds);
                    List remainingLinked = p5.m_2.v0(1, linkedTableIds);
                    int nodeIndex = lastLinkedTableNodeContent.a;
                    e2.z_2 tableIdForLinkedTable = lastLinkedTableNodeContent.b;
                    j1.c_2 updatedLastLinkedTableNodeContent = new j1.c_2(nodeIndex, tableIdForLinkedTable, firstNodeContentOverRadius);
                    linkedTableIds = p5.m_2.Q0(h7.e_2.G(updatedLastLinkedTableNodeContent), remainingLinked);
                }
                // Visible content comes first and linked entries after it in the result.
                return new j1.a_2(p5.m_2.Q0(visibleNodeContent, linkedTableIds), linkHandler.f());
            }
            case 10: {
                Section section = (Section)this.first;
                w0_2 selectedInventoryId = (w0_2)this.second;
                w0_2 selectedInventoryRowId = (w0_2)this.third;
                // Only the section's id is stored here, whereas case 13 stores the whole category
                // and sets its flag to false instead of true.
                selectedInventoryId.setValue(section.id);
                selectedInventoryRowId.setValue(true);
                return x_2.a;
            }
            case 11: {
                PanelSelection section = (PanelSelection)this.first;
                d6.a_2 onDismiss = (d6.a_2)this.second;
                LedProject ledProject = (LedProject)this.third;
                // Each panel is removed and saved in its own pass, so a group of three panels
                // causes three writes and three saves; an empty group saves nothing but still
                // dismisses.
                for (Object item : ((PanelGroupSelection)section).panels) {
                    UUID id = ((Panel)item).id;
                    c0_2 panelsFlow = ledProject.panels;
                    Iterable current = (Iterable)panelsFlow.getValue();
                    ArrayList remaining = new ArrayList();
                    // Every panel whose id equals the current one is dropped, including
                    // duplicates, and the new list replaces the old one through i(null,
                    // remaining).
                    for (Object other : current) {
                        if (!e6.j_2.b(((Panel)other).id, id)) {
                            remaining.add(other);
                        }
                    }
                    panelsFlow.i(null, remaining);
                    ledProject.savePanels();
                }
                onDismiss.a();
                return x_2.a;
            }
            case 12: {
                d6.e_2 addAddon = (d6.e_2)this.first;
                i1.w_2 addedAddonIds = (i1.w_2)this.second;
                w0_2 soldToId = (w0_2)this.third;
                // Presized to the map's size; each entry becomes an o5.h_2 of key and value in the
                // iteration order of addedAddonIds.e.
                ArrayList arrayList = new ArrayList(addedAddonIds.size());
                Iterator iterator = addedAddonIds.e.iterator();
                while (((e0_2)iterator).hasNext()) {
                    Map.Entry mapEntry = (Map.Entry)((e0_2)iterator).next();
                    Object key = mapEntry.getKey();
                    Object value = mapEntry.getValue();
                    arrayList.add(new o5.h_2(key, value));
                }
                addAddon.d(arrayList, (String)soldToId.getValue());
                return x_2.a;
            }
            case 13: {
                ItemCategory category = (ItemCategory)this.first;
                w0_2 selectedCategoryId = (w0_2)this.second;
                w0_2 selectedCategoryRowId = (w0_2)this.third;
                selectedCategoryId.setValue(category);
                selectedCategoryRowId.setValue(false);
                return x_2.a;
            }
            case 14: {
                d6.c_2 setQuantity = (d6.c_2)this.first;
                p1.l_2 keyboardController = (p1.l_2)this.second;
                w0_2 customAmount = (w0_2)this.third;
                // When m0 yields null, setQuantity is not called, but the field is still cleared
                // and the keyboard call still runs.
                Integer amount = m6.p_2.m0((String)customAmount.getValue());
                if (amount != null) {
                    setQuantity.g(amount);
                }
                customAmount.setValue("");
                p1.l_2.a(keyboardController);
                return x_2.a;
            }
            case 15: {
                DeviceScanner inventoryScannerManager = (DeviceScanner)this.first;
                i1.t_2 decodedResult = (i1.t_2)this.second;
                w0_2 showConfirmGroupDialog = (w0_2)this.third;
                a1.c_2 set = i1.u_2.h(decodedResult).c;
                Iterable list = p5.m_2.u0(set);
                ArrayList arrayList = new ArrayList();
                for (Object obj : list) {
                    // Only values for which A0 is false take part in the new group.
                    if (!m6.i_2.A0((String)obj)) {
                        arrayList.add(obj);
                    }
                }
                // A group needs at least two values; with fewer, the stored groups are left
                // untouched, but the result and dialog are still cleared below.
                if (arrayList.size() >= 2) {
                    c0_2 snapshotStateList = inventoryScannerManager.ipGroups;
                    Iterable iterable = (Iterable)snapshotStateList.getValue();
                    ArrayList arrayList2 = new ArrayList(p5.n_2.j0(iterable, 10));
                    // Takes the newly grouped addresses out of every existing group.
                    for (List serials : (Iterable<List>)iterable) {
                        arrayList2.add(p5.m_2.O0(serials, (Iterable)p5.m_2.e1(arrayList)));
                    }
                    // Existing groups left with fewer than two entries are dropped, for example a
                    // group that keeps only one address after the strip.
                    ArrayList arrayList4 = new ArrayList();
                    for (Object obj : arrayList2) {
                        if (((List)obj).size() >= 2) {
                            arrayList4.add(obj);
                        }
                    }
                    // The new group is appended after the surviving groups, and the list is saved
                    // only in this branch.
                    snapshotStateList.i(null, p5.m_2.Q0(arrayList4, h7.e_2.G(arrayList)));
                    inventoryScannerManager.saveIpGroups();
                }
                // Runs whether or not a group was saved, so the selection never carries over into
                // the next dialog.
                decodedResult.clear();
                showConfirmGroupDialog.setValue(false);
                return x_2.a;
            }
            case 16: {
                DeviceScanner inventoryScannerManager = (DeviceScanner)this.first;
                p1.l_2 keyboardController = (p1.l_2)this.second;
                w0_2 addIpInput = (w0_2)this.third;
                // The raw input is passed as typed; the field is cleared and the keyboard call
                // runs afterwards regardless.
                inventoryScannerManager.addIp((String)addIpInput.getValue());
                addIpInput.setValue("");
                p1.l_2.a(keyboardController);
                return x_2.a;
            }
            case 17: {
                d6.c_2 setQuantity = (d6.c_2)this.first;
                SummaryBreakout breakout = (SummaryBreakout)this.second;
                w0_2 customAmount = (w0_2)this.third;
                // Passes the breakout's own quantity, then sets customAmount to false.
                setQuantity.g(breakout.quantity);
                customAmount.setValue(false);
                return x_2.a;
            }
            case 18: {
                d6.a_2 onConfirm = (d6.a_2)this.first;
                m2 isDirty = (m2)this.second;
                w0_2 showDiscardDialog = (w0_2)this.third;
                // A dirty state shows the discard dialog instead of confirming; a clean one
                // confirms immediately.
                if ((Boolean)isDirty.getValue()) {
                    showDiscardDialog.setValue(true);
                } else {
                    onConfirm.a();
                }
                return x_2.a;
            }
            case 19: {
                d6.a_2 onDiscard = (d6.a_2)this.first;
                d6.a_2 onConfirm = (d6.a_2)this.second;
                w0_2 showDiscardDialog = (w0_2)this.third;
                // Order matters: the dialog is hidden, then the discard runs, and only then the
                // confirm.
                showDiscardDialog.setValue(false);
                onDiscard.a();
                onConfirm.a();
                return x_2.a;
            }
            case 20: {
                w0_2 activeBinding = (w0_2)this.first;
                w0_2 vertexDragPending = (w0_2)this.second;
                w0_2 wallDragPending = (w0_2)this.third;
                // Clears the binding and both pending drag holders together, so none of them is
                // left set on its own.
                activeBinding.setValue(null);
                vertexDragPending.setValue(null);
                wallDragPending.setValue(null);
                return x_2.a;
            }
            case 21: {
                d6.c_2 setterCandidate = (d6.c_2)this.first;
                w0_2 showDialog = (w0_2)this.third;
                // The second value is passed on uncast, so its type is whatever the setter
                // accepts.
                setterCandidate.g(this.second);
                showDialog.setValue(false);
                return x_2.a;
            }
            case 22: {
                String inventoryId = (String)this.first;
                LedProject setIsPickingInventory = (LedProject)this.second;
                w0_2 projectId = (w0_2)this.third;
                InventoryRepository repository = InventoryRepository.INSTANCE;
                SharedPreferences sharedPreferences = AppPreferences.prefs;
                // Each null along the editor chain skips only the write; the holder update and
                // refresh below still run. apply() stores the value asynchronously.
                if (sharedPreferences != null) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("inventory.defaultId", inventoryId);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                // The holder is updated before the repository refresh is triggered.
                projectId.setValue(inventoryId);
                InventoryRepository.refresh(setIsPickingInventory);
                return x_2.a;
            }
            case 23: {
                ScreenSnapshot snapshot = (ScreenSnapshot)this.first;
                w0_2 snapshotAccess = (w0_2)this.second;
                w0_2 showFileMenu = (w0_2)this.third;
                d7.s_2 json = SnapshotStore.json;
                String id = snapshot.id;
                c0_2 snapshotsFlow = SnapshotStore.snapshots;
                Iterable current = (Iterable)snapshotsFlow.getValue();
                ArrayList remaining = new ArrayList();
                // Drops every stored snapshot with the same id, then saves the store and clears
                // both holders.
                for (Object item : current) {
                    if (!e6.j_2.b(((ScreenSnapshot)item).id, id)) {
                        remaining.add(item);
                    }
                }
                snapshotsFlow.i(null, remaining);
                SnapshotStore.save();
                snapshotAccess.setValue(null);
                showFileMenu.setValue(null);
                return x_2.a;
            }
            case 24: {
                d6.e_2 saveFile = (d6.e_2)this.first;
                w0_2 showExportMenu = (w0_2)this.second;
                m2 exportSnapshotsHolder = (w0_2)this.third;
                // The menu is hidden before the export is built, so it closes even if encoding
                // throws.
                showExportMenu.setValue(false);
                Iterable snapshots = (List)exportSnapshotsHolder.getValue();
                d7.s_2 json = Snapshots.json;
                d7.c_2 format = Snapshots.json;
                y6.a_2 serializer = (y6.a_2)SnapshotExport.Companion.serializer();
                SimpleDateFormat dateFormat = DateFormats.format;
                long currentTimeMillis = System.currentTimeMillis();
                // Each snapshot is converted with toExport() in list order and wrapped with the
                // current time in one SnapshotExport.
                ArrayList exported = new ArrayList(p5.n_2.j0(snapshots, 10));
                for (Object item : snapshots) {
                    exported.add(((ScreenSnapshot)item).toExport());
                }
                // The encoded text from format.c is converted by m6.p_2.e0 and handed to
                // saveFile.d under a fixed file name.
                saveFile.d("LorlaNix Snapshots.rlsnapshots",
                        m6.p_2.e0(format.c(serializer, new SnapshotExport(currentTimeMillis, exported))));
                return x_2.a;
            }
            case 25: {
                LedProject restoreScreenSnapshot = (LedProject)this.first;
                ScreenSnapshot snapshot = (ScreenSnapshot)this.second;
                d6.a_2 onDismiss = (d6.a_2)this.third;
                d7.s_2 json = Snapshots.json;
                s6.o_2 projectFlow = restoreScreenSnapshot.walls;
                // Settings are restored before the walls are rebuilt.
                Snapshots.restoreSettings(restoreScreenSnapshot, snapshot);
                List iterable = snapshot.walls;
                // Fresh ids for the restored walls and for the ids they refer to.
                int mapCapacity = p5.z_2.j0(p5.n_2.j0(iterable, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                // Maps each old wall id to a fresh random id; if two snapshot walls share an id,
                // the later put wins and both get the same new id.
                Map tableIdMap = new LinkedHashMap(mapCapacity);
                for (Object obj : iterable) {
                    UUID oldId = ((ScreenWall)obj).id;
                    UUID newId = UUID.randomUUID();
                    tableIdMap.put(oldId, newId);
                }
                ArrayList arrayList = new ArrayList();
                for (Object obj : iterable) {
                    UUID elem = ((ScreenWall)obj).braceId;
                    if (elem != null) {
                        arrayList.add(elem);
                    }
                }
                Iterable iterable2 = p5.m_2.u0(arrayList);
                mapCapacity = p5.z_2.j0(p5.n_2.j0(iterable2, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                // Keyed by the old brace id, so walls that shared a brace in the snapshot still
                // share one new brace id after restore.
                Map braceMap = new LinkedHashMap(mapCapacity);
                for (Object obj : iterable2) {
                    UUID brace = (UUID)obj;
                    UUID newId = UUID.randomUUID();
                    braceMap.put(obj, newId);
                }
                ArrayList arrayList2 = new ArrayList();
                for (Object obj : iterable) {
                    UUID start = ((ScreenWall)obj).endpointId;
                    if (start != null) {
                        arrayList2.add(start);
                    }
                }
                Iterable iterable3 = p5.m_2.u0(arrayList2);
                mapCapacity = p5.z_2.j0(p5.n_2.j0(iterable3, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                // The same rule applies to endpoint ids: one new id for each distinct old id.
                Map endEndpointMap = new LinkedHashMap(mapCapacity);
                for (Object obj : iterable3) {
                    UUID endpoint = (UUID)obj;
                    UUID id = UUID.randomUUID();
                    endEndpointMap.put(obj, id);
                }
                ArrayList arrayList3 = new ArrayList();
                for (Object obj : iterable) {
                    UUID start = ((ScreenWall)obj).alignedWithId;
                    if (start != null) {
                        arrayList3.add(start);
                    }
                }
                Iterable iterable4 = p5.m_2.u0(arrayList3);
                mapCapacity = p5.z_2.j0(p5.n_2.j0(iterable4, 10));
                if (mapCapacity < 16) {
                    mapCapacity = 16;
                }
                // alignedWith links are remapped the same way, so a link between two restored
                // walls keeps pointing inside the restored set.
                Map alignedWithIdMap = new LinkedHashMap(mapCapacity);
                for (Object obj : iterable4) {
                    UUID alignedWithId = (UUID)obj;
                    UUID newId = UUID.randomUUID();
                    alignedWithIdMap.put(obj, newId);
                }
                // Several walls without brace or endpoint links are braced together.
                UUID restoredAlignBraceId2;
                // Example: three walls, none with a braceId or an endpointId, get one shared fresh
                // brace id. One wall, or any wall with a brace or endpoint, leaves this null.
                if (iterable.size() > 1) {
                    Iterator iterator = iterable.iterator();
                    boolean restore = true;
                    while (iterator.hasNext()) {
                        ScreenWall wall = (ScreenWall)iterator.next();
                        if (wall.braceId != null || wall.endpointId != null) {
                            restore = false;
                            break;
                        }
                    }
                    if (restore) {
                        restoredAlignBraceId2 = UUID.randomUUID();
                    } else {
                        restoredAlignBraceId2 = null;
                    }
                } else {
                    restoredAlignBraceId2 = null;
                }
                a0_2 currentTablesFlow = projectFlow.d;
                // Every restored wall receives this same value, the count of walls present before
                // the restore.
                int nextId = ((List)currentTablesFlow.getValue()).size();
                Iterable currentWalls = (Iterable)currentTablesFlow.getValue();
                ArrayList nonFreestandingWalls = new ArrayList();
                for (Object anObject : currentWalls) {
                    if (!((ScreenWall)anObject).isFreestanding()) {
                        nonFreestandingWalls.add(anObject);
                    }
                }
                Iterator iterator2 = nonFreestandingWalls.iterator();
                Integer maxEnd;
                // maxEnd is the largest position plus length over the non-freestanding existing
                // walls, and 0 when there are none.
                if (!iterator2.hasNext()) {
                    maxEnd = null;
                } else {
                    ScreenWall wall = (ScreenWall)iterator2.next();
                    int element = wall.position;
                    maxEnd = wall.getLength() + element;
                    while (iterator2.hasNext()) {
                        ScreenWall wall2 = (ScreenWall)iterator2.next();
                        element = wall2.position;
                        Integer end = wall2.getLength() + element;
                        if (maxEnd.compareTo(end) < 0) {
                            maxEnd = end;
                        }
                    }
                }
                int existingMaxEnd = maxEnd != null ? maxEnd.intValue() : 0;
                ArrayList arrayList4 = new ArrayList();
                for (Object obj : iterable) {
                    if (!((ScreenWall)obj).isFreestanding()) {
                        arrayList4.add(obj);
                    }
                }
                Iterator iterator3 = arrayList4.iterator();
                Integer minStart;
                // minStart is the smallest position over the non-freestanding snapshot walls, and
                // 0 when there are none.
                if (!iterator3.hasNext()) {
                    minStart = null;
                } else {
                    minStart = ((ScreenWall)iterator3.next()).position;
                    while (iterator3.hasNext()) {
                        Integer y = ((ScreenWall)iterator3.next()).position;
                        if (minStart.compareTo(y) > 0) {
                            minStart = y;
                        }
                    }
                }
                // Example: existing walls ending at 40 and 100 and snapshot walls starting at 10
                // and 30 give an offset of 90, placing them at 100 and 120. Freestanding snapshot
                // walls are shifted too.
                int originOffset = existingMaxEnd - (minStart != null ? minStart.intValue() : 0);
                ArrayList destination = new ArrayList(p5.n_2.j0(iterable, 10));
                for (Object obj : iterable) {
                    ScreenWall wall = (ScreenWall)obj;
                    UUID newWallId = (UUID)tableIdMap.get(wall.id);
                    // The random id is only a fallback for a wall id missing from the map.
                    if (newWallId == null) {
                        newWallId = UUID.randomUUID();
                    }
                    UUID previous = wall.braceId;
                    UUID newBraceId = previous != null ? (UUID)braceMap.get(previous) : null;
                    // A wall whose brace id does not map falls back to the shared brace id, which
                    // may be null.
                    if (newBraceId == null) {
                        newBraceId = restoredAlignBraceId2;
                    }
                    UUID endpoint = wall.endpointId;
                    // Endpoint links have no fallback: an unmapped or absent endpoint becomes
                    // null.
                    UUID startEndpointId = endpoint != null ? (UUID)endEndpointMap.get(endpoint) : null;
                    UUID alignedWith = wall.alignedWithId;
                    // Shifted positions are clamped with Math.max, so a negative result becomes 0.
                    destination.add(ScreenWall.copyWithOverrides$default(wall, newWallId, null, null, 0, 0, false, false, null, null, newBraceId, startEndpointId, null,
                            alignedWith != null ? (UUID)alignedWithIdMap.get(alignedWith) : null, null, null, null, null, false, null, null,
                            null, null, null, null, null, null, null, null, null, false, null, null, null, null,
                            null, null, null, null, null, null, null, null, false, false, false, 0.0, null,
                            nextId, false, false, Math.max(0, wall.position + originOffset), 0, 0, 0, null, null, null, 0, 0, null,
                            null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -5634,
                            -android.R.raw.nodomain, -12582913, 1));
                }
                // Rereads the current walls and appends the normalized restored walls after them,
                // then dismisses.
                restoreScreenSnapshot.setWalls(p5.m_2.Q0((Collection)currentTablesFlow.getValue(), Walls.normalize(destination)));
                onDismiss.a();
                return x_2.a;
            }
            default: {
                z.h_2 bringer = (z.h_2)this.first;
                i1_2 tableItemIds = (i1_2)this.second;
                e2.d_2 boundsSource = (e2.d_2)this.third;
                // A null result from R0 makes the whole branch return null.
                q1.c_2 it = z.h_2.R0(bringer, tableItemIds, boundsSource);
                q1.c_2 result = null;
                if (it != null) {
                    q.i_2 layoutNode = bringer.r;
                    // When the layout node's y equals q.j_2.a, the message is reported through
                    // t.a_2.c before the offset is computed.
                    if (h3.l_2.a(layoutNode.y, q.j_2.a)) {
                        t.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // V0 gives the offset of the found coordinates relative to the node's S0().
                    long offset = layoutNode.V0(it, layoutNode.S0(), 0L);
                    // The XOR flips the top bit of each 32-bit half, so an offset of 0 is passed
                    // on as 0x8000000080000000.
                    result = it.i(offset ^ 0x8000000080000000L);
                }
                return result;
            }
        }
    }
}
