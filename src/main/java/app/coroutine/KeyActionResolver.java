/*
 * Turns an Android KeyEvent into an EditorAction by reading a meta-state code and a packed key
 * code, then testing the key against named key-code sets in a fixed order so that the first
 * matching set decides. The base mode groups its tests by meta code: one code with a single set,
 * one for clipboard, select-all, undo and redo, one for selection-extending movement, and code 0
 * for plain movement, editing and tab; any other code yields null. The other mode tries line and
 * document moves, then delete and new-line keys, then word, paragraph and line-edge actions, and
 * hands the event to the resolver in MetaStateUtils.chain when all three miss.
 */
package app.coroutine;

import android.view.KeyEvent;

import app.render.KeyHandlerChain;
import key.event.KeyCodeSets;
import key.event.KeyEventUtils;

// Maps a key event to an editor action; mode 0 is the base mapping, any other mode
// checks its own shortcuts first and then falls back to the chained resolver.
public final class KeyActionResolver {
    /**
     * 0 selects the base mapping; any other value takes the staged path that can delegate along
     * the chain.
     */
    public final int mode;

    public KeyActionResolver(int mode) {
        this.mode = mode;
    }

    /**
     * Returns null when no set matches under the event's meta code. In mode 0 the key code is
     * packed only after the meta code has chosen a group.
     */
    public final EditorAction resolve(KeyEvent event) {
        switch (mode) {
            case 0:
                int meta = MetaStateUtils.metaState(event);
                // With meta code 10, only the undo set is tested, and a match yields REDO; every
                // other key under that code gives null.
                if (meta == 10) {
                    long code = KeyEventUtils.packKeyCode(event.getKeyCode());
                    return KeyCodeSets.matches(code, KeyCodeSets.undoKeys) ? EditorAction.REDO : null;
                }
                // These locals hold actions that more than one branch below returns.
                EditorAction redo = EditorAction.REDO;
                EditorAction copy = EditorAction.COPY;
                EditorAction cut = EditorAction.CUT;
                EditorAction paste = EditorAction.PASTE;
                // Order decides overlaps. The copy and insert sets are tested before pasteKeysAlt
                // and cut, so a key listed in both an insert set and a paste set returns COPY
                // under this code.
                if (meta == 2) {
                    long code = KeyEventUtils.packKeyCode(event.getKeyCode());
                    if (KeyCodeSets.matches(code, KeyCodeSets.copyKeys)) return copy;
                    if (KeyCodeSets.matches(code, KeyCodeSets.insertKeys)) return copy;
                    if (KeyCodeSets.matches(code, KeyCodeSets.insertKeysAlt)) return copy;
                    if (KeyCodeSets.matches(code, KeyCodeSets.pasteKeysAlt)) return paste;
                    if (KeyCodeSets.matches(code, KeyCodeSets.cutKeys)) return cut;
                    if (KeyCodeSets.matches(code, KeyCodeSets.selectAllKeys)) return EditorAction.SELECT_ALL;
                    if (KeyCodeSets.matches(code, KeyCodeSets.redoKeys)) return redo;
                    if (KeyCodeSets.matches(code, KeyCodeSets.undoKeys)) return EditorAction.UNDO;
                    return null;
                }
                // Meta code 8 maps each movement set, main and Alt, to its SELECT_ variant, and
                // the insert sets return PASTE under this code.
                if (meta == 8) {
                    long code = KeyEventUtils.packKeyCode(event.getKeyCode());
                    if (KeyCodeSets.matches(code, KeyCodeSets.leftKeys)) return EditorAction.SELECT_LEFT_CHAR;
                    if (KeyCodeSets.matches(code, KeyCodeSets.leftKeysAlt)) return EditorAction.SELECT_LEFT_CHAR;
                    if (KeyCodeSets.matches(code, KeyCodeSets.rightKeys)) return EditorAction.SELECT_RIGHT_CHAR;
                    if (KeyCodeSets.matches(code, KeyCodeSets.rightKeysAlt)) return EditorAction.SELECT_RIGHT_CHAR;
                    if (KeyCodeSets.matches(code, KeyCodeSets.upKeys)) return EditorAction.SELECT_UP;
                    if (KeyCodeSets.matches(code, KeyCodeSets.upKeysAlt)) return EditorAction.SELECT_UP;
                    if (KeyCodeSets.matches(code, KeyCodeSets.downKeys)) return EditorAction.SELECT_DOWN;
                    if (KeyCodeSets.matches(code, KeyCodeSets.downKeysAlt)) return EditorAction.SELECT_DOWN;
                    if (KeyCodeSets.matches(code, KeyCodeSets.pageUpKeys)) return EditorAction.SELECT_PAGE_UP;
                    if (KeyCodeSets.matches(code, KeyCodeSets.pageUpKeysAlt)) return EditorAction.SELECT_PAGE_UP;
                    if (KeyCodeSets.matches(code, KeyCodeSets.pageDownKeys)) return EditorAction.SELECT_PAGE_DOWN;
                    if (KeyCodeSets.matches(code, KeyCodeSets.pageDownKeysAlt)) return EditorAction.SELECT_PAGE_DOWN;
                    if (KeyCodeSets.matches(code, KeyCodeSets.lineStartKeys)) return EditorAction.SELECT_LINE_START;
                    if (KeyCodeSets.matches(code, KeyCodeSets.lineStartKeysAlt)) return EditorAction.SELECT_LINE_START;
                    if (KeyCodeSets.matches(code, KeyCodeSets.lineEndKeys)) return EditorAction.SELECT_LINE_END;
                    if (KeyCodeSets.matches(code, KeyCodeSets.lineEndKeysAlt)) return EditorAction.SELECT_LINE_END;
                    if (KeyCodeSets.matches(code, KeyCodeSets.insertKeys)) return paste;
                    if (KeyCodeSets.matches(code, KeyCodeSets.insertKeysAlt)) return paste;
                    return null;
                }
                // Any meta code not handled above returns null without reading the key code.
                if (meta != 0) return null;
                long code = KeyEventUtils.packKeyCode(event.getKeyCode());
                if (KeyCodeSets.matches(code, KeyCodeSets.leftKeys)) return EditorAction.LEFT_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.leftKeysAlt)) return EditorAction.LEFT_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.rightKeys)) return EditorAction.RIGHT_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.rightKeysAlt)) return EditorAction.RIGHT_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.upKeys)) return EditorAction.UP;
                if (KeyCodeSets.matches(code, KeyCodeSets.upKeysAlt)) return EditorAction.UP;
                if (KeyCodeSets.matches(code, KeyCodeSets.downKeys)) return EditorAction.DOWN;
                if (KeyCodeSets.matches(code, KeyCodeSets.downKeysAlt)) return EditorAction.DOWN;
                if (KeyCodeSets.matches(code, KeyCodeSets.centerKeys)) return EditorAction.CENTER;
                if (KeyCodeSets.matches(code, KeyCodeSets.pageUpKeys)) return EditorAction.PAGE_UP;
                if (KeyCodeSets.matches(code, KeyCodeSets.pageUpKeysAlt)) return EditorAction.PAGE_UP;
                if (KeyCodeSets.matches(code, KeyCodeSets.pageDownKeys)) return EditorAction.PAGE_DOWN;
                if (KeyCodeSets.matches(code, KeyCodeSets.pageDownKeysAlt)) return EditorAction.PAGE_DOWN;
                if (KeyCodeSets.matches(code, KeyCodeSets.lineStartKeys)) return EditorAction.LINE_START;
                if (KeyCodeSets.matches(code, KeyCodeSets.lineStartKeysAlt)) return EditorAction.LINE_START;
                if (KeyCodeSets.matches(code, KeyCodeSets.lineEndKeys)) return EditorAction.LINE_END;
                if (KeyCodeSets.matches(code, KeyCodeSets.lineEndKeysAlt)) return EditorAction.LINE_END;
                if (KeyCodeSets.matches(code, KeyCodeSets.newLineKeys)) return EditorAction.NEW_LINE;
                if (KeyCodeSets.matches(code, KeyCodeSets.newLineKeysAlt)) return EditorAction.NEW_LINE;
                // The delete sets are tested before the clipboard sets, so a key listed in both
                // deletes rather than pasting, cutting or copying.
                if (KeyCodeSets.matches(code, KeyCodeSets.deletePrevKeys)) return EditorAction.DELETE_PREV_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.deleteNextKeys)) return EditorAction.DELETE_NEXT_CHAR;
                if (KeyCodeSets.matches(code, KeyCodeSets.pasteKeys)) return paste;
                if (KeyCodeSets.matches(code, KeyCodeSets.cutKeysAlt)) return cut;
                if (KeyCodeSets.matches(code, KeyCodeSets.copyKeysAlt3)) return copy;
                // tabKeys is the last set tested, so a key in none of the sets returns null.
                if (KeyCodeSets.matches(code, KeyCodeSets.tabKeys)) return EditorAction.TAB;
                return null;

            default:
                // Stage one: meta codes 9 and 1 map the main arrow sets, without their Alt
                // variants, to line and document moves. Code 9 gives the selecting forms.
                int meta1 = MetaStateUtils.metaState(event);
                int flags = MetaStateUtils.flags;
                EditorAction action = null;
                if (meta1 == 9) {
                    long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                    if (KeyCodeSets.matches(k, KeyCodeSets.leftKeys)) {
                        action = EditorAction.SELECT_LINE_LEFT;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.rightKeys)) {
                        action = EditorAction.SELECT_LINE_RIGHT;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.upKeys)) {
                        action = EditorAction.SELECT_HOME;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.downKeys)) {
                        action = EditorAction.SELECT_END;
                    }
                } else if (meta1 == 1) {
                    long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                    if (KeyCodeSets.matches(k, KeyCodeSets.leftKeys)) {
                        action = EditorAction.LINE_LEFT;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.rightKeys)) {
                        action = EditorAction.LINE_RIGHT;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.upKeys)) {
                        action = EditorAction.HOME;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.downKeys)) {
                        action = EditorAction.END;
                    } else if (KeyCodeSets.matches(k, KeyCodeSets.deletePrevKeys)) {
                        // Only under code 1 does the delete-previous set mean delete to line
                        // start; under code 9 it finds nothing in this stage.
                        action = EditorAction.DELETE_FROM_LINE_START;
                    }
                }

                // Stage two runs only when stage one found nothing and judges delete-previous and
                // new-line keys across several meta codes. The chain and masks read here do not
                // affect which action is chosen.
                if (action == null) {
                    KeyHandlerChain chain = MetaStateUtils.chain;
                    int chainMask = MetaStateUtils.chainMask;
                    int meta2 = MetaStateUtils.metaState(event);
                    long key = KeyEventUtils.packKeyCode(event.getKeyCode());

                    // The delete-previous set gives DELETE_PREV_CHAR under codes 0, 8 and 12,
                    // DELETE_PREV_WORD under codes 2 and 10, and otherwise null, which falls
                    // through to stage three.
                    if (KeyCodeSets.matches(key, KeyCodeSets.deletePrevKeys)) {
                        if (meta2 == 0 || meta2 == 8) {
                            action = EditorAction.DELETE_PREV_CHAR;
                        } else {
                            int extraMask = MetaStateUtils.extraMask;
                            if (meta2 == 12) {
                                action = EditorAction.DELETE_PREV_CHAR;
                            } else if (meta2 == 2 || meta2 == 10) {
                                action = EditorAction.DELETE_PREV_WORD;
                            } else {
                                action = null;
                            }
                        }
                    } else if (KeyCodeSets.matches(key, KeyCodeSets.newLineKeys) || KeyCodeSets.matches(key, KeyCodeSets.newLineKeysAlt)) {
                        // New line is accepted under codes 0, 8, 2 and 10 only.
                        if (meta2 == 0
                                || meta2 == 8
                                || meta2 == 2
                                || meta2 == 10) {
                            action = EditorAction.NEW_LINE;
                        } else {
                            action = null;
                        }
                    } else {
                        action = null;
                    }

                    // Stage three: codes 10 and 2 give word and paragraph moves, with and without
                    // selection, and code 2 also covers deletion and deselect. Code 8 gives line
                    // start and end selection, and code 1 gives delete to line end.
                    if (action == null) {
                        int meta3 = MetaStateUtils.metaState(event);
                        EditorAction nextAction = null;
                        if (meta3 == 10) {
                            long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                            if (KeyCodeSets.matches(k, KeyCodeSets.leftKeys) || KeyCodeSets.matches(k, KeyCodeSets.leftKeysAlt)) {
                                nextAction = EditorAction.SELECT_LEFT_WORD;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.rightKeys) || KeyCodeSets.matches(k, KeyCodeSets.rightKeysAlt)) {
                                nextAction = EditorAction.SELECT_RIGHT_WORD;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.upKeys) || KeyCodeSets.matches(k, KeyCodeSets.upKeysAlt)) {
                                nextAction = EditorAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.downKeys) || KeyCodeSets.matches(k, KeyCodeSets.downKeysAlt)) {
                                nextAction = EditorAction.SELECT_NEXT_PARAGRAPH;
                            }
                        } else if (meta3 == 2) {
                            long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                            if (KeyCodeSets.matches(k, KeyCodeSets.leftKeys) || KeyCodeSets.matches(k, KeyCodeSets.leftKeysAlt)) {
                                nextAction = EditorAction.LEFT_WORD;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.rightKeys) || KeyCodeSets.matches(k, KeyCodeSets.rightKeysAlt)) {
                                nextAction = EditorAction.RIGHT_WORD;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.upKeys) || KeyCodeSets.matches(k, KeyCodeSets.upKeysAlt)) {
                                nextAction = EditorAction.PREV_PARAGRAPH;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.downKeys) || KeyCodeSets.matches(k, KeyCodeSets.downKeysAlt)) {
                                nextAction = EditorAction.NEXT_PARAGRAPH;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.deletePrevKeysAlt)) {
                                // Under code 2, the Alt delete-previous set maps to a
                                // single-character delete, while the delete-next set maps to a
                                // word delete.
                                nextAction = EditorAction.DELETE_PREV_CHAR;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.deleteNextKeys)) {
                                nextAction = EditorAction.DELETE_NEXT_WORD;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.deselectKeys)) {
                                nextAction = EditorAction.DESELECT;
                            }
                        } else if (meta3 == 8) {
                            long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                            if (KeyCodeSets.matches(k, KeyCodeSets.lineStartKeys)) {
                                nextAction = EditorAction.SELECT_LINE_START;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.lineStartKeysAlt)) {
                                nextAction = EditorAction.SELECT_LINE_START;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.lineEndKeys)) {
                                nextAction = EditorAction.SELECT_LINE_END;
                            } else if (KeyCodeSets.matches(k, KeyCodeSets.lineEndKeysAlt)) {
                                nextAction = EditorAction.SELECT_LINE_END;
                            }
                        } else if (meta3 == 1) {
                            long k = KeyEventUtils.packKeyCode(event.getKeyCode());
                            if (KeyCodeSets.matches(k, KeyCodeSets.deleteNextKeys)) {
                                nextAction = EditorAction.DELETE_TO_LINE_END;
                            }
                        }

                        action = nextAction;

                        if (action == null) {
                            // When every stage misses, the event goes to the resolver in
                            // MetaStateUtils.chain.next, and the cast requires that link to be a
                            // KeyActionResolver. The recursion ends at a resolver that returns
                            // without delegating, such as one in mode 0.
                            return ((KeyActionResolver) chain.next).resolve(event);
                        }
                    }
                }
                // The result is the first non-null action found by stage one, two or three.
                return action;
        }
    }
}
