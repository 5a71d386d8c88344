package app.tags;

import com.applovin.impl.g9;

/**
 * Immutable tag and string pair; the tag chosen at construction decides how the value is stored
 * and how toString renders it.
 */
public final class TaggedValue {
    public final int tag;
    public final String value;

    /**
     * Only tag 1 keeps value unchanged. toString also special-cases only tag 1.
     */
    public TaggedValue(String value, int tag) {
        this.tag = tag;
        switch (tag) {
            case 1:
                this.value = value;
                return;
            default:
                // Every tag other than 1, including 0 and negative tags, stores the result of g9.c
                // with the fixed first argument "UnityScar".
                this.value = g9.c("UnityScar", value);
                return;
        }
    }

    @Override
    public String toString() {
        switch (tag) {
            case 1:
                // The result comes from g9.d, given a builder that starts with "<", the stored
                // value and the character '>'.
                return g9.d(new StringBuilder("<"), this.value, '>');
            default:
                // Other tags fall back to Object's form, the class name and hash code, instead of
                // the value.
                return super.toString();
        }
    }
}
