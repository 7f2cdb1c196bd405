/*
 * Receives one Integer or Boolean value and applies it to every processor address in the list,
 * with `kind` choosing which setting. Brightness, gamma, color temp, blackout, freeze and video
 * pattern share one shape per address: ask the `ProcessorManager` whether to skip, record the new
 * state on it, then pass a writer object with the manager's scope to `z_2.r`. Kinds 2 to 5 hand
 * the value to `setLight` with a channel name. Kind 6 only passes its writer, with no skip check
 * and no state update.
 */
package app.ui;

import app.chart.GammaProcessorUpdate;
import app.pdf.TableCellMapper;
import app.status.BooleanSetting;
import app.status.DoubleSettingWriter;
import app.status.KeyedLookupCoroutine;
import app.status.ProcessorManager;
import app.status.SettingApplier2;
import app.status.SettingPaths;
import d6.c_2;
import java.util.List;
import o5.x_2;
import p6.z_2;

/** Applies one kind of processor setting to every listed processor address. */
public final class LightCommandHandler implements c_2 {
    /**
     * Chooses the branch in `g`: 0 brightness, 1 gamma, 2 to 5 the intensity, red, green and blue
     * light channels, 6 a bare `KeyedLookupCoroutine`, 7 color temp, 8 blackout, 9 freeze, and any
     * other value video pattern.
     */
    public final int kind;
    /**
     * Raw list that each branch casts to `List<String>`, so every element must be a String address
     * or the loop throws `ClassCastException`.
     */
    public final List ips;
    public final ProcessorManager controller;

    public LightCommandHandler(List list, ProcessorManager processorManager, int kind) {
        this.kind = kind;
        this.ips = list;
        this.controller = processorManager;
    }

    /**
     * `obj` must be an Integer for kinds 0 to 7 and a Boolean otherwise; the wrong type throws
     * `ClassCastException` and null throws `NullPointerException` when unboxed.
     */
    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                Integer value = (Integer) obj;
                int intValue = value;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    // A skipped address only moves on to the next one, so the remaining addresses
                    // are still updated.
                    if (manager.shouldSkipSetting(ip, "Brightness", SettingPaths.BRIGHTNESS, value)) {
                        continue;
                    }
                    // The manager's state is updated before the writer is passed on, so for each
                    // address the recorded value comes first.
                    manager.updateProcessorState(ip, new TableCellMapper(intValue, 6));
                    // The final int picks the `KeyedLookupCoroutine` case: 1 here, 0 in kind 6 and
                    // 2 for color temp, so these numbers must stay matched to their branches.
                    z_2.r(manager.scope, null, new KeyedLookupCoroutine(ip, intValue, null, 1), 3);
                }
                return x_2.a;
            }
            case 1: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    // Turns a percentage into a gamma factor; dividing by 100.0 keeps the
                    // fraction, so 225 gives 2.25 rather than 2.
                    double gamma = intValue / 100.0;
                    ProcessorManager manager = this.controller;
                    // The skip check and both later calls receive the converted double, not the
                    // raw integer.
                    if (manager.shouldSkipSetting(ip, "Gamma", SettingPaths.GAMMA, gamma)) {
                        continue;
                    }
                    manager.updateProcessorState(ip, new GammaProcessorUpdate(gamma, 1));
                    z_2.r(manager.scope, null, new DoubleSettingWriter(ip, gamma, null), 3);
                }
                return x_2.a;
            }
            case 2: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    // The argument order is value, address, then channel name; kinds 3 to 5 differ
                    // only in that name.
                    this.controller.setLight(intValue, ip, "intensity");
                }
                return x_2.a;
            }
            case 3: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    this.controller.setLight(intValue, ip, "red");
                }
                return x_2.a;
            }
            case 4: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    this.controller.setLight(intValue, ip, "green");
                }
                return x_2.a;
            }
            case 5: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    this.controller.setLight(intValue, ip, "blue");
                }
                return x_2.a;
            }
            case 6: {
                int intValue = (Integer) obj;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    // Unlike the other writer branches, nothing is checked or recorded first, so
                    // this runs for every address.
                    z_2.r(manager.scope, null, new KeyedLookupCoroutine(ip, intValue, null, 0), 3);
                }
                return x_2.a;
            }
            case 7: {
                Integer value = (Integer) obj;
                int intValue = value;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    if (manager.shouldSkipSetting(ip, "Color temp", SettingPaths.COLOR_TEMP, value)) {
                        continue;
                    }
                    manager.updateProcessorState(ip, new TableCellMapper(intValue, 7));
                    z_2.r(manager.scope, null, new KeyedLookupCoroutine(ip, intValue, null, 2), 3);
                }
                return x_2.a;
            }
            case 8: {
                Boolean value = (Boolean) obj;
                boolean enabled = value;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    if (manager.shouldSkipSetting(ip, "Blackout", SettingPaths.BLACKOUT, value)) {
                        continue;
                    }
                    // Setting indices differ between the two calls: `BooleanSetting` uses 1
                    // blackout, 0 freeze, 2 video pattern, while `SettingApplier2` uses 0
                    // blackout, 1 freeze, 2 video pattern.
                    manager.updateProcessorState(ip, new BooleanSetting(1, enabled));
                    z_2.r(manager.scope, null, new SettingApplier2(ip, enabled, null, 0), 3);
                }
                return x_2.a;
            }
            case 9: {
                Boolean value = (Boolean) obj;
                boolean enabled = value;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    if (manager.shouldSkipSetting(ip, "Freeze", SettingPaths.FREEZE, value)) {
                        continue;
                    }
                    manager.updateProcessorState(ip, new BooleanSetting(0, enabled));
                    z_2.r(manager.scope, null, new SettingApplier2(ip, enabled, null, 1), 3);
                }
                return x_2.a;
            }
            // Any kind outside 0 to 9, including negatives, falls here and is treated as video
            // pattern with a Boolean value.
            default: {
                Boolean value = (Boolean) obj;
                boolean enabled = value;
                for (String ip : (List<String>) this.ips) {
                    ProcessorManager manager = this.controller;
                    if (manager.shouldSkipSetting(ip, "Video pattern", SettingPaths.VIDEO_PATTERN, value)) {
                        continue;
                    }
                    manager.updateProcessorState(ip, new BooleanSetting(2, enabled));
                    z_2.r(manager.scope, null, new SettingApplier2(ip, enabled, null, 2), 3);
                }
                return x_2.a;
            }
        }
    }
}
