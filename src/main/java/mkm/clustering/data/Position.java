package mkm.clustering.data;

/**
 * A position in a space of some dimensions.
 *
 */
public interface Position {

    /**
     * Returns the number of dimensions of this position.
     * @return the number of dimensions.
     */
    int getDimensions();

    /**
     * Returns one coordinate of this position.
     * @param i the index of the dimension.
     * @return the coordinate in that dimension.
     */
    float getCoordinate(int i);

    /**
     * Returns the euclidean distance between this position and the given one.
     * @param p the other position.
     * @return the distance between the two.
     */
    float distance(Position p);
}
