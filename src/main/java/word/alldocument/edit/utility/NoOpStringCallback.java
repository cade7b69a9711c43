package word.alldocument.edit.utility;

import ax.bb.dd.j84;
import ax.bb.dd.o81;
import ax.bb.dd.rq0;
import ax.bb.dd.tx1;

// Callback restored after unparcelling; it ignores the value it gets.
public final class NoOpStringCallback extends tx1 implements o81 {
    /**
     * This single instance keeps no state, so every unparcelled CommonActWithValue can reuse it.
     */
    public static final NoOpStringCallback instance = new NoOpStringCallback();

    public NoOpStringCallback() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // The argument must be a String, or the cast throws ClassCastException.
        rq0.g((String) it, "it");
        return j84.a;
    }
}
