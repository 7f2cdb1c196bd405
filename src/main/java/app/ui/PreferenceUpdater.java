/*
 * Handles one incoming value by casting it to the type its mode expects and writing it, or
 * something derived from it, into one shared state holder. The mode is fixed at construction, so
 * each instance serves one branch of g for its whole life. Some branches also persist the value
 * through the SharedPreferences held by PrefsWriter, using apply so the disk write is queued
 * instead of blocking. Every branch returns the same o5.x_2.a object.
 */
package app.ui;

import android.content.SharedPreferences;

import app.http.PrefsWriter;
import app.models.BitDepth;
import app.models.Frequency;
import app.models.PanelScanOrder;
import app.models.ProductCatalogRepository;
import app.models.ScreenWall;

public final class PreferenceUpdater implements d6.c_2 {
    /**
     * Chooses the branch in g. Any value above 28 falls to the last branch, which expects a
     * PanelScanOrder.
     */
    public final int mode;
    public final u0.w0_2 state;

    public PreferenceUpdater(u0.w0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object g(Object value) {
        int mode = this.mode;
        o5.x_2 unit = o5.x_2.a;
        u0.w0_2 state = this.state;
        // A value of the wrong type for the mode throws ClassCastException before the state is
        // touched.
        switch(mode) {
            case 0: {
                String raw = (String)value;
                e6.j_2.f(raw, "raw");
                // keep only digits and dots, at most 15 characters
                StringBuilder filtered = new StringBuilder();
                int length = raw.length();
                for(int index = 0; index < length; ++index) {
                    char ch = raw.charAt(index);
                    // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9. For
                    // example, "192.168.a1" becomes "192.168.1" and "1,5" becomes "15".
                    if (Character.isDigit(ch) || ch == '.') {
                        filtered.append(ch);
                    }
                }
                // The holder receives the result of m6.i_2.N0 applied to the filtered text, never
                // the unfiltered raw string.
                String trimmed = m6.i_2.N0(filtered.toString(), 15);
                state.setValue(trimmed);
                return unit;
            }
            case 1: {
                Boolean newValue = (Boolean)value;
                // Unboxing here makes a null value throw before setValue, so the holder never
                // receives null through this branch. Cases 3, 4, 5, 16, 17, 22 and 24 do the same
                // for their numbers.
                newValue.booleanValue();
                state.setValue(newValue);
                return unit;
            }
            case 2: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 3: {
                Integer index = (Integer)value;
                index.intValue();
                state.setValue(index);
                return unit;
            }
            case 4: {
                Integer count = (Integer)value;
                count.intValue();
                state.setValue(count);
                return unit;
            }
            case 5: {
                Integer page = (Integer)value;
                page.intValue();
                state.setValue(page);
                return unit;
            }
            case 6: {
                String before = (String)value;
                e6.j_2.f(before, "it");
                state.setValue(before);
                return unit;
            }
            case 7: {
                String themeMode = (String)value;
                e6.j_2.f(themeMode, "it");
                // The in-memory state is updated first, and only then is the string persisted
                // under "themeMode". If PrefsWriter.preferences is null, the new value sits in
                // state only and is not persisted.
                state.setValue(themeMode);
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    // edit, putString and the apply call are each guarded by a null check, so a
                    // missing preferences object or editor skips persistence without throwing. The
                    // other persisting branches follow the same chain.
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("themeMode", themeMode);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            case 8: {
                Boolean automatic = (Boolean)value;
                // The Boolean is unboxed up front, so a null throws before either the state or the
                // "update.automatic" key changes.
                boolean automaticValue = automatic;
                state.setValue(automatic);
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("update.automatic", automaticValue);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            case 9: {
                i2.u_2 coordinates = (i2.u_2)value;
                e6.j_2.f(coordinates, "it");
                // The stored value is what the chain of i2.x_2.h and w with true produces from the
                // incoming coordinates, not the coordinates object itself.
                state.setValue(i2.x_2.h(coordinates).w(coordinates, true));
                return unit;
            }
            case 10: {
                a3.c0_2 fieldValue = (a3.c0_2)value;
                e6.j_2.f(fieldValue, "it");
                state.setValue(fieldValue);
                return unit;
            }
            case 11: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 12: {
                Boolean autoUpdate = (Boolean)value;
                // Same pattern as mode 8, but persisted under "product_catalog_auto_update". Here
                // too the unboxing runs before any write.
                boolean autoUpdateValue = autoUpdate;
                state.setValue(autoUpdate);
                ProductCatalogRepository repository = ProductCatalogRepository.instance;
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("product_catalog_auto_update", autoUpdateValue);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            case 13: {
                h3.l_2 size = (h3.l_2)value;
                long packed = size.a;
                // low 32 bits of the packed value
                int low = (int)(packed & 0xffffffffL);
                state.setValue(low);
                return unit;
            }
            case 14: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 15: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 16: {
                Integer number = (Integer)value;
                number.intValue();
                state.setValue(number);
                return unit;
            }
            case 17: {
                Integer number = (Integer)value;
                number.intValue();
                state.setValue(number);
                return unit;
            }
            case 18: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 19: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 20: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 21: {
                String text = (String)value;
                e6.j_2.f(text, "it");
                state.setValue(text);
                return unit;
            }
            case 22: {
                Integer number = (Integer)value;
                number.intValue();
                state.setValue(number);
                return unit;
            }
            case 23: {
                ScreenWall other = (ScreenWall)value;
                e6.j_2.f(other, "other");
                // Only the id of the incoming ScreenWall is stored, so this holder keeps an
                // identifier rather than the object.
                state.setValue(other.id);
                return unit;
            }
            case 24: {
                Float amount = (Float)value;
                amount.floatValue();
                state.setValue(amount);
                return unit;
            }
            case 25: {
                q1.b_2 offset = (q1.b_2)value;
                // The incoming q1.b_2 is cast but its content is ignored. Every call sets TRUE, so
                // this branch can never turn the holder back to false.
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 26: {
                BitDepth bitDepth = (BitDepth)value;
                e6.j_2.f(bitDepth, "it");
                state.setValue(bitDepth);
                // The enum's name() is what gets persisted under "default.bitDepth", so renaming a
                // constant changes the stored string. Modes 27, 28 and the default branch do the
                // same with their own keys.
                String name = bitDepth.name();
                e6.j_2.f(name, "value");
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("default.bitDepth", name);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            case 27: {
                Frequency frequency = (Frequency)value;
                e6.j_2.f(frequency, "it");
                state.setValue(frequency);
                String name = frequency.name();
                e6.j_2.f(name, "value");
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("default.frequency", name);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            case 28: {
                // Mode 28 and the default branch take the same PanelScanOrder type but persist
                // under different keys: "default.routeMode" and "default.powerRouteMode".
                PanelScanOrder routeMode = (PanelScanOrder)value;
                e6.j_2.f(routeMode, "it");
                state.setValue(routeMode);
                String name = routeMode.name();
                e6.j_2.f(name, "value");
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("default.routeMode", name);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
            default: {
                PanelScanOrder powerRouteMode = (PanelScanOrder)value;
                e6.j_2.f(powerRouteMode, "it");
                state.setValue(powerRouteMode);
                String name = powerRouteMode.name();
                e6.j_2.f(name, "value");
                SharedPreferences preferences = PrefsWriter.preferences;
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putString("default.powerRouteMode", name);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }

                return unit;
            }
        }
    }
}
