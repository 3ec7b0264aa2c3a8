/* Stand-in for the Kotlin runtime's collection helpers; hands on to kotlin-stdlib. */
package M0;

import kotlin.collections.CollectionsKt;

public final class f_2 {
    /** The collection's size, or 10 for any other iterable. */
    public static int X(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
