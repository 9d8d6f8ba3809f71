package mkm.clustering.data;

import java.io.Serializable;

/**
 * A position that keeps its coordinates in an array.
 *
 */
public abstract class AbstractPosition implements Position, Serializable {

    /**
     * Kept fixed so that saved points stay readable while the class keeps a compatible form.
     */
    static final long serialVersionUID = 1L;

    /**
     * The coordinates of this position, one per dimension.
     */
    protected float[] coordinates;

    /**
     * Creates a position with the given coordinates.
     * @param coordinates the coordinates, used as they are.
     */
    protected AbstractPosition(float[] coordinates) {
        // The array is shared, not copied: changing it from outside moves this position.
        this.coordinates = coordinates;
    }

    /**
     * Creates a position at the given one. The values are copied, so this position does not move
     * when the other one does.
     * @param pos the position to copy.
     */
    protected AbstractPosition(Position pos) {
        this.coordinates = new float[pos.getDimensions()];
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = pos.getCoordinate(i);
        }
    }

    /*
     * @see mkm.clustering.data.Position#getDimensions()
     */
    public int getDimensions() {
        return coordinates.length;
    }

    /*
     * @see mkm.clustering.data.Position#getCoordinate(int)
     */
    public float getCoordinate(int i) {
        return coordinates[i];
    }

    /**
     * Returns the euclidean distance between this position and the given coordinates.
     * @param other the coordinates of the other position.
     * @return the distance between the two.
     */
    public float distance(float[] other) {
        // other must have at least as many entries as this position; any extra entries are
        // ignored. Example: (0,0) to (3,4) gives sqrt(9 + 16) = 5.
        float sum = 0.0f;
        for (int i = 0; i < coordinates.length; i++) {
            float d = coordinates[i] - other[i];
            sum += d * d;
        }
        return (float) Math.sqrt(sum);
    }

    /*
     * @see mkm.clustering.data.Position#distance(Position)
     */
    public float distance(Position p) {
        float sum = 0.0f;
        // Same rule as above, with the dimension count taken from this position.
        for (int i = 0; i < coordinates.length; i++) {
            float d = coordinates[i] - p.getCoordinate(i);
            sum += d * d;
        }
        return (float) Math.sqrt(sum);
    }
}
