package app.layers;

import c.t.b.n;

public class LayerTouchCallback extends n.g_2 {
    /**
     * Only the two flag values are passed on. The panel argument is not kept.
     */
    public LayerTouchCallback(LayerPanel context, int flags, int flags2) {
        super(flags, flags2);
    }
}
