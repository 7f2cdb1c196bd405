/*
 * Orders pairs by whether their payload holds any catalog item the predicate accepts. In mode 0
 * each pair's second value is a list of pairs whose own second values are item lists; in any other
 * mode it is the item list itself. compare scans t2 first, then t, and each scan stops at the
 * first accepted item. Both flags go to CompareUtils.compareValues with t2's flag first, which
 * reverses the natural false-before-true order.
 */
package app.ui;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import d6.Callback1;
import o5.Pair;
import app.layout.CompareUtils;
import app.models.CatalogItem;

public final class CategoryComparator implements Comparator {
    /**
     * 0 means two levels of lists (groups of items); any other value means one flat item list.
     */
    public final int mode;
    /**
     * Applied to each CatalogItem; its result is cast to Boolean, so it must return a non-null
     * Boolean.
     */
    public final Callback1 predicate;

    public CategoryComparator(Callback1 callback1, int i) {
        this.mode = i;
        this.predicate = callback1;
    }

    // Entries containing an item accepted by the predicate sort first.
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        switch (this.mode) {
            case 0:
                {
                    List otherGroups = (List) ((Pair) t2).second;
                    // Starts true and is cleared only when the scan of t finds no accepted item.
                    boolean thisMatches = true;
                    Callback1 predicate = this.predicate;
                    boolean otherMatches;
                    search: {
                        // An empty group list skips the scan and leaves otherMatches false.
                        if (otherGroups == null || !otherGroups.isEmpty()) {
                            Iterator iterator = otherGroups.iterator();
                            nextOtherGroup: while (iterator.hasNext()) {
                                List groupItems = (List) ((Pair) iterator.next()).second;
                                // Empty groups cannot match and are passed over without building
                                // an iterator.
                                if (groupItems != null && groupItems.isEmpty()) {
                                    continue;
                                }
                                Iterator itemIterator = groupItems.iterator();
                                do {
                                    if (!itemIterator.hasNext()) {
                                        continue nextOtherGroup;
                                    }
                                } while (!(Boolean) predicate.invoke((CatalogItem) itemIterator.next()));
                                // One accepted item anywhere in any group is enough; the scan
                                // stops here.
                                otherMatches = true;
                                break search;
                            }
                        }
                        otherMatches = false;
                    }
                    Boolean otherResult = otherMatches;
                    List ownGroups = (List) ((Pair) t).second;
                    if (ownGroups == null || !ownGroups.isEmpty()) {
                        Iterator iterator = ownGroups.iterator();
                        nextOwnGroup: while (iterator.hasNext()) {
                            List groupItems = (List) ((Pair) iterator.next()).second;
                            if (groupItems != null && groupItems.isEmpty()) {
                                continue;
                            }
                            Iterator itemIterator = groupItems.iterator();
                            do {
                                if (!itemIterator.hasNext()) {
                                    continue nextOwnGroup;
                                }
                            } while (!(Boolean) predicate.invoke((CatalogItem) itemIterator.next()));
                            // t has an accepted item: if t2 also has one the result is 0,
                            // otherwise t sorts first.
                            return CompareUtils.compareValues(otherResult, thisMatches);
                        }
                    }
                    // Reached when t has no groups or none of its items is accepted; two
                    // non-matching entries compare as 0, so their order is left to the sort.
                    thisMatches = false;
                    return CompareUtils.compareValues(otherResult, thisMatches);
                }
            default:
                {
                    // Same scan over a single level: the pair's second value holds CatalogItems
                    // directly.
                    List otherItems = (List) ((Pair) t2).second;
                    boolean thisMatches = true;
                    Callback1 predicate = this.predicate;
                    boolean otherMatches;
                    found: {
                        notFound: {
                            if (otherItems == null || !otherItems.isEmpty()) {
                                Iterator iterator = otherItems.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                } while (!(Boolean) predicate.invoke((CatalogItem) iterator.next()));
                                otherMatches = true;
                                break found;
                            }
                        }
                        otherMatches = false;
                    }
                    Boolean otherResult = otherMatches;
                    List ownItems = (List) ((Pair) t).second;
                    if (ownItems == null || !ownItems.isEmpty()) {
                        Iterator iterator = ownItems.iterator();
                        do {
                            if (!iterator.hasNext()) {
                                // t's items ran out without a match, so t counts as non-matching.
                                boolean noMatch = false;
                                return CompareUtils.compareValues(otherResult, noMatch);
                            }
                        } while (!(Boolean) predicate.invoke((CatalogItem) iterator.next()));
                        return CompareUtils.compareValues(otherResult, thisMatches);
                    }
                    thisMatches = false;
                    return CompareUtils.compareValues(otherResult, thisMatches);
                }
        }
    }
}
