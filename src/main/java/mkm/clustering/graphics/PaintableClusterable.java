package mkm.clustering.graphics;

import mkm.clustering.data.Clusterable;

/**
 * A combination of Clusterable and Paintable.
 *
 */
public interface PaintableClusterable extends Paintable, Clusterable {
	// no methods to implement here
}
