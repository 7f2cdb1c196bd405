/*
 * Maps text offsets one to one, returning each offset unchanged, and passes in-range offsets to
 * MetaStateUtils for checking against the original and transformed lengths.
 */
package app.coroutine;

import input.OffsetTranslator;

/* Identity offset mapping that validates offsets against both text lengths. */
public final class BoundedOffsetMapping implements OffsetTranslator {

    public final int transformedLength;

    public final int originalLength;

    public BoundedOffsetMapping(int transformedLength, int originalLength) {
        this.transformedLength = transformedLength;
        this.originalLength = originalLength;
    }

    @Override
    public int toTransformed(int offset) {
        // Only offsets from 0 to originalLength inclusive are validated. Example: with
        // originalLength 5, offset 7 is returned without any check.
        if (offset >= 0 && offset <= this.originalLength) {
            MetaStateUtils.validateToTransformed(offset, this.transformedLength, offset);
        }
        return offset;
    }

    @Override
    public int toOriginal(int offset) {
        if (offset >= 0 && offset <= this.transformedLength) {
            MetaStateUtils.validateToOriginal(offset, this.originalLength, offset);
        }
        return offset;
    }
}
