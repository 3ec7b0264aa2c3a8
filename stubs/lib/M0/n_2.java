/* Stand-in for the Kotlin runtime's empty set; hands on to kotlin-stdlib. */
package M0;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class n_2 {
    public static final Set g = SetsKt.emptySet();
}
