package mkm.clustering.graphics;

import mkm.clustering.data.Item;

/**
 * A combination of Item and Paintable.
 *
 */
public interface PaintableItem extends Item, PaintableClusterable {
    // no methods to implement here
}
