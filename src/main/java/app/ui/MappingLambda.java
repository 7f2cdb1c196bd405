/*
 * One Function1 class serves many small selector and setup lambdas, and the kind fixed at
 * construction picks the one that runs. invoke switches on kind. Cases 0 and 20 set flags on a
 * JSON builder, case 8 builds an enter/exit transition pair, and case 21 acts on a placement
 * scope. Most other cases pull a key or display label from a model: processor IP or name, corner
 * abbreviations, option labels, snapshot list keys, wall fields or port fields. The argument must
 * be of the type the chosen case casts to, or the cast throws ClassCastException.
 */
package app.ui;

import app.mapping.ProjectSnapshotSuggestion;
import app.mapping.ScreenSnapshot;
import app.models.CategoryType;
import app.models.Corner;
import app.models.CornerAnchor;
import app.models.CornerPosition;
import app.models.FilterOption;
import app.models.MenuOption;
import app.models.OptionType;
import app.models.PowerStandard;
import app.models.ScreenWall;
import app.models.XdPortId;
import app.status.MobileProc;
import app.status.ProcessorSnapshot;
import app.status.WallProcessor;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MappingLambda implements Function1 {
    /**
     * Never changes after construction, so each instance always takes the same branch.
     */
    public final int kind;

    public MappingLambda(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object obj) {
        MobileProc procEntry;
        switch (this.kind) {
            case 0: {
                d7.h_2 json = (d7.h_2) obj;
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                // Sets c and clears a; case 20 sets both, so the two JSON setups differ only in
                // field a.
                json.c = true;
                json.a = false;
                return Unit.INSTANCE;
            }
            case 1: {
                MobileProc procEntry2 = (MobileProc) obj;
                Intrinsics.checkNotNullParameter(procEntry2, "it");
                // Cases 1 and 3 give the same result, the processor's ip, unchanged.
                return procEntry2.ip;
            }
            case 2: {
                List p = (List) obj;
                Intrinsics.checkNotNullParameter(p, "it");
                return p5.m_2.D0(p, ",", null, null, null, 62);
            }
            case 3: {
                procEntry = (MobileProc) obj;
                Intrinsics.checkNotNullParameter(procEntry, "it");
                return procEntry.ip;
            }
            case 4: {
                // number after a leading "P" in the processor name, else Integer.MAX_VALUE
                procEntry = (MobileProc) obj;
                Intrinsics.checkNotNullParameter(procEntry, "it");
                ProcessorSnapshot processorSnapshot = procEntry.snapshot;
                String string = processorSnapshot != null ? processorSnapshot.name : null;
                int number;
                if (string != null) {
                    String trimmed = m6.i_2.O0(string).toString();
                    if (trimmed != null) {
                        // The pattern is anchored at the start and allows whitespace after the
                        // letter, so "P 12 left" yields 12 and "p3" yields 3, while "Proc" or
                        // "X12" have no match and yield Integer.MAX_VALUE.
                        Pattern pattern = Pattern.compile("^[Pp]\\s*(\\d+)");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                        Matcher matcher = pattern.matcher(trimmed);
                        Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                        m6.f_2 match = h7.e_2.i(matcher, 0, trimmed);
                        String digits;
                        Integer parsed;
                        // Group 1 is the digit run; a null match, null group or null result from
                        // m6.p_2.m0 all fall back to Integer.MAX_VALUE.
                        if (match != null && (digits = (String) ((m6.e_2) match.a()).get(1)) != null
                                && (parsed = m6.p_2.m0(digits)) != null) {
                            number = parsed;
                        } else {
                            number = Integer.MAX_VALUE;
                        }
                    } else {
                        number = Integer.MAX_VALUE;
                    }
                } else {
                    number = Integer.MAX_VALUE;
                }
                return number;
            }
            case 5: {
                procEntry = (MobileProc) obj;
                Intrinsics.checkNotNullParameter(procEntry, "it");
                ProcessorSnapshot processorSnapshot2 = procEntry.snapshot;
                // The snapshot name wins; with no snapshot or a null name the ip is returned
                // instead, while an empty name is still returned as is.
                if (processorSnapshot2 != null) {
                    String name = processorSnapshot2.name;
                    if (name != null) {
                        return name;
                    }
                }
                return procEntry.ip;
            }
            case 6: {
                Intrinsics.checkNotNullParameter((FilterOption) obj, "it");
                // Every filter option maps to false, whatever it holds.
                return false;
            }
            case 7: {
                ((Boolean) obj).getClass();
                return Unit.INSTANCE;
            }
            case 8: {
                Intrinsics.checkNotNullParameter((l.s_2) obj, "$this$AnimatedContent");
                // The enter transition is built from a spec given 140 and the exit from one given
                // 90; the two are returned together in a new l.e0_2.
                l.q0_2 enter = l.l0_2.b(m.d_2.t(140, 0, null, 6), 2);
                l.r0_2 exit = l.l0_2.c(m.d_2.t(90, 0, null, 6), 2);
                int animationConstant = l.j_2.b;
                return new l.e0_2(enter, exit);
            }
            case 9: {
                Corner corner = (Corner) obj;
                Intrinsics.checkNotNullParameter(corner, "it");
                return corner.label();
            }
            case 10: {
                CornerPosition position = (CornerPosition) obj;
                Intrinsics.checkNotNullParameter(position, "it");
                // The abbreviation depends on enum declaration order, since it is picked by
                // ordinal; an ordinal outside 0 to 3 throws m4.c_2. Case 11 applies the same table
                // to CornerAnchor.
                switch (position.ordinal()) {
                    case 0: return "TL";
                    case 1: return "TR";
                    case 2: return "BL";
                    case 3: return "BR";
                    default: throw new m4.c_2();
                }
            }
            case 11: {
                CornerAnchor position2 = (CornerAnchor) obj;
                Intrinsics.checkNotNullParameter(position2, "it");
                switch (position2.ordinal()) {
                    case 0: return "TL";
                    case 1: return "TR";
                    case 2: return "BL";
                    case 3: return "BR";
                    default: throw new m4.c_2();
                }
            }
            case 12: {
                MenuOption item = (MenuOption) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.title();
            }
            case 13: {
                OptionType optionType = (OptionType) obj;
                Intrinsics.checkNotNullParameter(optionType, "it");
                return optionType.label;
            }
            case 14: {
                CategoryType categoryType = (CategoryType) obj;
                Intrinsics.checkNotNullParameter(categoryType, "it");
                return categoryType.label;
            }
            case 15: {
                PowerStandard standard = (PowerStandard) obj;
                Intrinsics.checkNotNullParameter(standard, "it");
                return standard.label;
            }
            case 16: {
                ScreenSnapshot sn = (ScreenSnapshot) obj;
                Intrinsics.checkNotNullParameter(sn, "it");
                // Cases 16 to 18 pass different prefixes with the snapshot id to a3.s_2.k. So
                // library, project and hidden entries that share an id are still combined with
                // distinct prefixes.
                return a3.s_2.k("lib-", sn.snapshotId);
            }
            case 17: {
                ProjectSnapshotSuggestion s = (ProjectSnapshotSuggestion) obj;
                Intrinsics.checkNotNullParameter(s, "it");
                return a3.s_2.k("proj-", s.snapshot.snapshotId);
            }
            case 18: {
                ProjectSnapshotSuggestion s2 = (ProjectSnapshotSuggestion) obj;
                Intrinsics.checkNotNullParameter(s2, "it");
                return a3.s_2.k("hid-", s2.snapshot.snapshotId);
            }
            case 19: {
                ScreenWall wall = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(wall, "it");
                String name2 = wall.name;
                // Only an empty name becomes "Unnamed"; a name made only of spaces is returned
                // unchanged.
                return (name2.length() == 0) ? "Unnamed" : name2;
            }
            case 20: {
                d7.h_2 json2 = (d7.h_2) obj;
                Intrinsics.checkNotNullParameter(json2, "$this$Json");
                json2.c = true;
                json2.a = true;
                return Unit.INSTANCE;
            }
            case 21: {
                r1.o0 placeWithLayer = (r1.o0) obj;
                Intrinsics.checkNotNullParameter(placeWithLayer, "$this$placeWithLayer");
                placeWithLayer.r(0);
                return Unit.INSTANCE;
            }
            case 22: {
                XdPortId pId = (XdPortId) obj;
                Intrinsics.checkNotNullParameter(pId, "it");
                // Returns the section ordinal, so this key follows enum declaration order rather
                // than section names; cases 23 and 24 give the port number and portKey.
                return pId.xdSection.ordinal();
            }
            case 23: {
                XdPortId pId2 = (XdPortId) obj;
                Intrinsics.checkNotNullParameter(pId2, "it");
                return pId2.portNumber;
            }
            case 24: {
                XdPortId pId3 = (XdPortId) obj;
                Intrinsics.checkNotNullParameter(pId3, "it");
                return pId3.portKey();
            }
            case 25: {
                WallProcessor proc = (WallProcessor) obj;
                Intrinsics.checkNotNullParameter(proc, "it");
                return proc.ip;
            }
            case 26: {
                ScreenWall wall3 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(wall3, "it");
                return wall3.frequency;
            }
            case 27: {
                ScreenWall wall4 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(wall4, "it");
                return wall4.bitDepth;
            }
            case 28: {
                ScreenWall wall5 = (ScreenWall) obj;
                Intrinsics.checkNotNullParameter(wall5, "it");
                return wall5.heliosSwitchMode;
            }
            default: {
                o5.n_2 pair = (o5.n_2) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                // Every kind not listed above, including negative values, lands here. It casts
                // field d of the pair to Comparable, so a d that is not Comparable throws
                // ClassCastException.
                return (Comparable) pair.d;
            }
        }
    }
}
