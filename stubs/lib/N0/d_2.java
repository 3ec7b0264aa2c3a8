/* Stand-in for the coroutine runtime's Continuation: resumed with a result or a failure (kotlin.Result's form). */
package N0;

public interface d_2 {
    void resumeWith(Object result);
}
