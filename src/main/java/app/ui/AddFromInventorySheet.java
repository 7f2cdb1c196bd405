/*
 * Builds the body of a bottom sheet for adding inventory items: inside one column node it emits a
 * title, a name text field, a bounded-height list, a section picker and a confirm button. All
 * inputs arrive through the constructor. selectedItems is shared by the list content, the button's
 * enabled flag, its click action and its label. Lambdas are cached in composer slots and rebuilt
 * only when the inputs they are compared against change.
 */
package app.ui;

import java.util.List;

import app.chart.ComposableLambdaSwitch;
import app.compose.SheetActionLambda;
import app.coroutine.AddFromInventoryCallback;
import app.coroutine.PreferenceSetter;
import app.models.ClientInventory;
import r0.p6_2;
import r0.q6_2;

public final class AddFromInventorySheet implements d6.f_2 {
    public final ClientInventory inventory;
    public final String query;
    public final boolean enabled;
    public final List items;
    public final List entries;
    /**
     * Read through isEmpty for the button's enabled state and captured by the list callback, the
     * click action and the button label lambda, so all four see the same collection.
     */
    public final i1.w_2 selectedItems;
    public final d6.e_2 onDismiss;
    public final u0.w0_2 nameState;
    public final u0.w0_2 descriptionState;

    public AddFromInventorySheet(ClientInventory inventory, String query, boolean enabled, List items, List entries,
            i1.w_2 selectedItems, d6.e_2 onDismiss, u0.w0_2 nameState, u0.w0_2 descriptionState) {
        this.inventory = inventory;
        this.query = query;
        this.enabled = enabled;
        this.items = items;
        this.entries = entries;
        this.selectedItems = selectedItems;
        this.onDismiss = onDismiss;
        this.nameState = nameState;
        this.descriptionState = descriptionState;
    }

    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        u.x_2 scope = (u.x_2) scopeArg;
        u0.f0_2 composer = (u0.f0_2) composerArg;
        int changed = (Integer) changedArg;
        e6.j_2.f(scope, "$this$ModalBottomSheet");
        if (composer.T(changed & 1, (changed & 0x11) != 16)) {
            k1.n_2 baseModifier = k1.n_2.a;
            k1.q_2 fillWidth = u.a2_2.d(baseModifier, 1.0F);
            // The same 20 is handed to both padding calls below, so changing it changes both at
            // once.
            float padding = 20;
            k1.q_2 paddedModifier = u.b_2.D(u.b_2.B(fillWidth, padding, 0.0F, 2), 0.0F, 0.0F, 0.0F, padding, 7);
            u.w_2 columnPolicy = u.u_2.a(u.h_2.h(10), k1.b_2.p, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            u0.j1_2 localMap = composer.m();
            k1.q_2 materializedModifier = k1.a_2.c(paddedModifier, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeConstructor = k2.f_2.b;
            // Start the column layout node, creating it when inserting
            composer.e0();
            if (composer.S) {
                composer.l(nodeConstructor);
            } else {
                composer.o0();
            }
            // These property writes must stay between composer.e0 above and composer.q(true) at
            // the end of this branch, which closes the node.
            u0.q_2.A(k2.f_2.f, columnPolicy, composer);
            u0.q_2.A(k2.f_2.e, localMap, composer);
            Integer compositeKey = hashCode;
            u0.q_2.A(k2.f_2.g, compositeKey, composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, materializedModifier, composer);
            ClientInventory inventory = this.inventory;
            // Title is the inventory name wrapped in fixed text; for a name of Main it reads Add
            // from Main Inventory.
            String title = u0.k_2.d("Add from ", inventory.name, " Inventory");
            v2.o0 titleStyle = ((p6_2) composer.k(q6_2.a)).h;
            r0.f6_2.b(title, null, 0L, 0L, z2.k_2.h, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0,
                    131006);
            u0.w0_2 nameState = this.nameState;
            String value = (String) nameState.getValue();
            k1.q_2 fieldModifier = u.a2_2.d(baseModifier, 1.0F);
            // composer.Q returns the stored slot value; comparing it with u0.j_2.a detects a first
            // pass, and only then is a PreferenceSetter created and stored with l0, so the same
            // setter is reused afterwards.
            Object onValueChange = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (onValueChange == empty) {
                onValueChange = new PreferenceSetter(nameState, 19);
                composer.l0(onValueChange);
            }
            MiniBuilderScreen.TextField(value, (d6.c_2) onValueChange, fieldModifier, false, null, null,
                    MiniBuilderScreen.fieldLabel, null, null, null, true, 0, composer, 1573296, 384, 12216);
            k1.q_2 listModifier = u.a2_2.g(u.a2_2.d(baseModifier, 1.0F), 0.0F, 380, 1);
            String query = this.query;
            boolean queryChanged = composer.g(query);
            boolean enabled = this.enabled;
            // The non-short-circuit | makes composer.g, h and i all run on every pass, even once
            // one of them reports a change.
            boolean inputsChanged = queryChanged | composer.h(enabled) | composer.i(inventory);
            List items = this.items;
            boolean listChanged = inputsChanged | composer.i(items);
            Object listContent = composer.Q();
            i1.w_2 selectedItems = this.selectedItems;
            // Rebuilt when any of query, enabled, inventory or items changed; selectedItems is not
            // compared, so a new selectedItems instance alone keeps the old callback.
            if (listChanged || listContent == empty) {
                AddFromInventoryCallback content = new AddFromInventoryCallback(query, enabled, selectedItems, items,
                        inventory);
                composer.l0(content);
                listContent = content;
            }
            q3.h_2.b(listModifier, null, null, null, null, null, false, null, (d6.c_2) listContent, composer, 6, 510);
            u0.w0_2 descriptionState = this.descriptionState;
            String section = (String) descriptionState.getValue();
            Object onSectionChange = composer.Q();
            if (onSectionChange == empty) {
                onSectionChange = new PreferenceSetter(descriptionState, 20);
                composer.l0(onSectionChange);
            }
            d6.c_2 sectionSetter = (d6.c_2) onSectionChange;
            GearScreensKt.ApplyToSection(this.entries, section, sectionSetter, composer, 384);
            // The button is enabled only while at least one item is selected.
            boolean hasSelection = !selectedItems.isEmpty();
            k1.q_2 buttonModifier = u.a2_2.d(baseModifier, 1.0F);
            d6.e_2 onDismiss = this.onDismiss;
            boolean dismissChanged = composer.g(onDismiss);
            Object onClick = composer.Q();
            // Only onDismiss is compared, so selectedItems and descriptionState stay as captured
            // when the action was last built.
            if (dismissChanged || onClick == empty) {
                onClick = new SheetActionLambda(onDismiss, selectedItems, descriptionState, 12);
                composer.l0(onClick);
            }
            r0.x3_2.b((d6.a_2) onClick, buttonModifier, hasSelection, null, null, null, null, null,
                    e1.q_2.d(-1288923533, new ComposableLambdaSwitch(9, selectedItems), composer), composer, 805306416,
                    504);
            composer.q(true);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}
