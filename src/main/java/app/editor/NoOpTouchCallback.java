package app.editor;

import t3.c_2;
import t3.j_2;

/**
 * Ignores the failure callback on purpose.
 */
public final class NoOpTouchCallback extends c_2 {
    @Override
    public final void b(j_2 adError) {}
}
