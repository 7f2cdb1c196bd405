/*
 * Reconciles a LedProject's screen walls with a freshly loaded product catalog; its other variant
 * starts two LaunchBlock jobs for a host and a ProjectInitializer. r8_id is fixed by whichever
 * constructor was used, and it picks the branch in every method. d casts its arguments, asks m for
 * a new instance bound to the given continuation, and runs p on that instance, so each call works
 * on its own copy. Variant 0 needs m to store the scope in param_c_field before p runs. Variant 1
 * gets the project in that field at construction and writes the wall list back only when some
 * wall's spec changed.
 */
package app.coroutine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import app.models.CatalogProduct;
import app.models.CustomProduct;
import app.models.LedProject;
import app.models.ProcessorMode;
import app.models.ScreenWall;
import app.models.WallLayoutKt;

public final class CatalogSync extends u5.i_2 implements d6.e_2 {
    /**
     * Picks the branch in d, m and p: 0 for the launch variant, 1 for catalog reconciliation.
     */
    public final int r8_id;
    public final Object param_a_field;
    public final Object param_b_field;
    /**
     * Not final, because variant 0 fills it in m with the scope after construction; variant 1 sets
     * it to the LedProject in its constructor.
     */
    public Object param_c_field;

    public CatalogSync(e2.b0_2 host, ProjectInitializer projectInitializer, s5.c_2 continuation) {
        super(2, continuation);
        this.r8_id = 0;
        this.param_a_field = host;
        this.param_b_field = projectInitializer;
    }

    public CatalogSync(LedProject ledProject, u0.w0_2 w0_2Var, u0.w0_2 w0_2Var2, s5.c_2 continuation) {
        super(2, continuation);
        this.r8_id = 1;
        this.param_c_field = ledProject;
        this.param_a_field = w0_2Var;
        this.param_b_field = w0_2Var2;
    }

    @Override // d6.e_2
    public final Object d(Object obj, Object obj2) {
        int i = this.r8_id;
        p6.x_2 scope = (p6.x_2) obj;
        s5.c_2 continuation = (s5.c_2) obj2;
        // Variant 0 returns whatever p returns, which is the result of the second launch call;
        // variant 1 discards p's result and returns unit.
        switch (i) {
            case 0:
                return ((CatalogSync) m(scope, continuation)).p(o5.x_2.a);
            default:
                CatalogSync catalogSync = (CatalogSync) m(scope, continuation);
                o5.x_2 unit = o5.x_2.a;
                catalogSync.p(unit);
                return unit;
        }
    }

    @Override // u5.i_2
    public final s5.c_2 m(Object obj, s5.c_2 continuation) {
        switch (this.r8_id) {
            case 0:
                // The copy takes the continuation given here and, for variant 0, the scope object,
                // so p always reads the scope from the instance it runs on.
                CatalogSync catalogSync = new CatalogSync((e2.b0_2) this.param_a_field, (ProjectInitializer) this.param_b_field, continuation);
                catalogSync.param_c_field = obj;
                return catalogSync;
            default:
                return new CatalogSync((LedProject) this.param_c_field, (u0.w0_2) this.param_a_field, (u0.w0_2) this.param_b_field, continuation);
        }
    }

    @Override // u5.i_2
    public final Object p(Object obj) {
        CustomProduct resolved;
        switch (this.r8_id) {
            case 0:
                o5.a_2.e(obj);
                p6.x_2 scope = (p6.x_2) this.param_c_field;
                e2.b0_2 host = (e2.b0_2) this.param_a_field;
                ProjectInitializer projectInitializer = (ProjectInitializer) this.param_b_field;
                // LaunchBlock variants 1 and 2 are both passed to p6.z_2.r with the same scope,
                // host and initializer; only the second call's result becomes p's result.
                p6.z_2.r(scope, null, new LaunchBlock(host, projectInitializer, null, 1), 1);
                return p6.z_2.r(scope, null, new LaunchBlock(host, projectInitializer, null, 2), 1);
            default:
                o5.a_2.e(obj);
                u0.m2 state_reset = (u0.w0_2) this.param_a_field;
                u0.m2 catalog_state = (u0.w0_2) this.param_b_field;
                Boolean bool = (Boolean) state_reset.getValue();
                // Nothing happens unless the flag state is true and the catalog state holds at
                // least one product; an empty catalog leaves the project and its walls untouched.
                if (bool.booleanValue() && !((List) catalog_state.getValue()).isEmpty()) {
                    LedProject ledProject = (LedProject) this.param_c_field;
                    List list = (List) catalog_state.getValue();
                    s6.c0_2 elements_state = ledProject.elementsState;
                    e6.j_2.f(list, "catalog");
                    if (!list.isEmpty()) {
                        ledProject.catalog = list;
                        // The map capacity is derived from the list size through the p5 helpers,
                        // and any value below 16 is raised to 16.
                        int capacity = p5.z_2.j0(p5.n_2.j0(list, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                        // Keyed by product id; if two catalog products share an id, the later one
                        // in the list wins because put overwrites.
                        for (Object obj2 : list) {
                            linkedHashMap.put(((CatalogProduct) obj2).id, obj2);
                        }
                        Iterable iterable = (Iterable) elements_state.getValue();
                        ArrayList arrayList = new ArrayList(p5.n_2.j0(iterable, 10));
                        Iterator it = iterable.iterator();
                        boolean changed = false;
                        while (it.hasNext()) {
                            ScreenWall screenWall = (ScreenWall) it.next();
                            String str = screenWall.catalogProductId;
                            CustomProduct customProduct = screenWall.catalogSpecOverride;
                            // Walls without a catalog id are matched by product type instead;
                            // CUSTOM and PROJECTOR walls are skipped and keep their override as it
                            // is.
                            if (str == null) {
                                ProcessorMode product = screenWall.product;
                                if (product != ProcessorMode.CUSTOM && product != ProcessorMode.PROJECTOR) {
                                    // The existing override's id is carried onto the new match, so
                                    // the wall keeps the same override id when only its content is
                                    // refreshed. If no entry matches, resolved is null, and a wall
                                    // that had an override has it cleared.
                                    UUID id = customProduct != null ? customProduct.id : null;
                                    e6.j_2.f(product, "pt");
                                    CustomProduct found = WallLayoutKt.findCatalogEntry(product, list);
                                    if (found != null) {
                                        if (id != null) {
                                            found = CustomProduct.withId(found, id);
                                        }
                                        resolved = found;
                                    } else {
                                        resolved = null;
                                    }
                                    // Null-aware comparison: a wall is rebuilt only when resolved
                                    // differs from its current override, so null against null
                                    // leaves it alone.
                                    if (!e6.j_2.b(resolved, customProduct)) {
                                        screenWall = ScreenWall.copy(screenWall, null, null, null, 0, 0, false, false, null, null, null,
                                                null, null, null, null, null, null, null, false, null, null, null,
                                                null, null, null, null, null, null, null, null, false, null, null,
                                                null, null, null, null, null, null, null, null, resolved, null, false,
                                                false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null,
                                                null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d,
                                                0.0d, 0.0d, 0.0d, -1, -8193, -1, 1);
                                        changed = true;
                                    }
                                }
                            } else {
                                // A catalog id that is missing from the new catalog leaves the
                                // wall unchanged rather than clearing its spec.
                                CatalogProduct catalogProduct = (CatalogProduct) linkedHashMap.get(str);
                                if (catalogProduct != null) {
                                    CustomProduct customProduct2 = screenWall.catalogSpec;
                                    // withCatalogEntry builds the spec from the product and the
                                    // whole list; the current spec's id is then reapplied before
                                    // comparing, as in the other branch.
                                    resolved = WallLayoutKt.withCatalogEntry(catalogProduct, list);
                                    if (customProduct2 != null) {
                                        resolved = CustomProduct.withId(resolved, customProduct2.id);
                                    }
                                    if (!resolved.equals(customProduct2)) {
                                        screenWall = ScreenWall.copy(screenWall, null, null, null, 0, 0, false, false, null, null, null,
                                                null, null, null, null, null, null, null, false, null, null, null,
                                                null, null, null, null, null, null, null, null, false, null, null,
                                                null, null, null, null, null, null, resolved, null, null, null, false,
                                                false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null,
                                                null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d,
                                                0.0d, 0.0d, 0.0d, -1, -2049, -1, 1);
                                        changed = true;
                                    }
                                }
                            }
                            // Every wall, changed or not, is added in its original order, so the
                            // rebuilt list lines up with the state's list.
                            arrayList.add(screenWall);
                        }
                        // Writing back only when something changed avoids rounding the list and
                        // recomputing labels and cables on every sync.
                        if (changed) {
                            elements_state.i(null, LedProject.roundToMultiples(arrayList));
                            // Labels and cables are refreshed only for editable projects; the new
                            // wall list is stored either way.
                            if (ledProject.allowEdits) {
                                ledProject.updateLabels(false);
                                ledProject.updateCables(false);
                            }
                        }
                    }
                }
                // Variant 1 ends here in every case, returning unit.
                return o5.x_2.a;
        }
    }
}
