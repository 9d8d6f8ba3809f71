package mkm.clustering.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

import mkm.clustering.clusterer.DistanceCache;
import mkm.clustering.data.AbstractPosition;
import mkm.clustering.data.Cluster;
import mkm.clustering.data.Clusterable;
import mkm.clustering.data.Position;

/**
 * A point is a data item that can be clustered.
 * Clustering is a method to automatically find similarities and group 
 * the data
 * into cluster that consist of similar objects. Different algorithm exist
 * that solve the problem of clustering in a different way, each having its own
 * advantages and disadvantages
 *
 */
public class Point extends AbstractPosition implements PaintableItem, Serializable {
    
	private DistanceCache cache = null;

	static final long serialVersionUID = -4504884822273527590L;

    private Color color;
    /**
     * Shared by all points: setSize changes the drawn size of every point, including points
     * already created.
     */
    private static int pointSize = 5;

    /**
     * Creates a new <code>Point</code> with random coordinates.
     */
    public Point() {
        // Both coordinates fall in [0,1), the same unit square the painting code scales by width
        // and height.
        super(new float[]{(float) Math.random(), (float) Math.random()});
        this.color = Color.black;
    }

    /**
     * Creates a new <code>Point</code> with the given 
     * coordinates and color.
     * @param x the initial x - coordinate of this point.
     * @param y the initial y - coordinate of this point.
     * @param col the color of this point.
     */
    public Point(float x, float y, Color col) {
        super(new float[]{x, y});
        // Clamps into [0,1]: for example, (-0.2, 1.3) becomes (0, 1).
        for (int i = 0; i < coordinates.length; i++) {
            coordinates[i] = correctValue(coordinates[i]);
        }
        this.color = col;
    }

	/**
	 * Constructor that builds a new point having a maximum distance
	 * of <code>dist</code> to the given point.
	 * @param center the point to 'copy' with random noise.
	 * @param dist the allowed distance.
	 */
    public Point(Position center, float dist) {
    	super(center);
        // Replaces the coordinates copied by super(center) with a zero-filled array of the same
        // length, so every dimension beyond the first two stays 0.
        this.coordinates = new float[center.getDimensions()];
        for (int i = 0; i < getDimensions(); i++) {
            coordinates[i] = correctValue(coordinates[i]);
        }

        // Rejection sampling: each axis is drawn within ±dist, and the pair is redrawn until the
        // Euclidean distance is at most dist, which gives a disc rather than a square. This does
        // not end if no value in the range stays inside [0,1].
        do { // find a valid point and check it after the loop
        	coordinates[0] = getDimensionValue(center.getCoordinate(0), dist);
        	coordinates[1] = getDimensionValue(center.getCoordinate(1), dist);
        } while (center.distance(this) > dist);
        this.color = Color.black;
	}

    /**
     * Constructor that builds a new point having a maximum distance
     * of <code>dist</code> to the given point.
     * @param xCoord the x-coordinate to 'copy' with random noise.
     * @param yCoord the y-coordinate to 'copy' with random noise.
     * @param dist the allowed distance.
     */
    public Point(float xCoord, float yCoord, float dist) {
        // The center is clamped first so the sampling below starts inside the unit square.
        super(new float[]{correctValue(xCoord), correctValue(yCoord)});
       
        float x = getCoordinate(0);
        float y = getCoordinate(1);
        do { // find a valid point and check it after the loop
            coordinates[0] = getDimensionValue(x, dist);
            coordinates[1] = getDimensionValue(y, dist);
        } while (distance(x, y) > dist);
        this.color = Color.black;
    }

    /**
     * Creates a point at the given position with the given color.
     * @param pos the position of this point.
     * @param col the color of this point.
     */
    protected Point(Position pos, Color col) {
    	super(pos);
        this.color = col;
    }
    
    /**
     * Draws uniformly from [coordinate-dist, coordinate+dist) and retries until the result lies in
     * [0,1]. For example, coordinate 0.9 with dist 0.2 keeps only values from 0.9 up to 1.0.
     */
    private static final float getDimensionValue(float coordinate, float dist) {
    	float result;
        do { // find a valid value
			result = coordinate + (float) Math.random() *2 *dist - dist;
		} while (result < 0.0f || result > 1.0f);
		return result;
    }

    private static final float correctValue(float value) {
        if (value < 0.0) {
            return 0.0f;
        } else if (value > 1.0) {
            return 1.0f;
        }
        return value;
    }
    
    /**
     * Calculates the euclidean distance between this point and the
     * given coordinates.
     * @param ox x coordinate of the other point.
     * @param oy y coordinate of the other point.
     * @return the distance between this point and the other.
     */
    public final float distance(float ox, float oy) {
    	return distance(new float[] {ox, oy});
    }

    /**
     * Faster implementation that uses a cache to store the distance.
     * @param c the other point.
     * @return the distance.
     */
    public final float distance(Clusterable c) {
    	// Handing the call to the cluster means the cluster's own distance rule applies, and the
    	// cache is not used.
    	if (c instanceof Cluster) { // cache doesn't help here
    		return c.distance(this);
    	} else if (c instanceof Point && cache != null) {
    		try {
				return cache.distance(this, c);
			} catch (IllegalArgumentException e) { 
	            // use default implementation
	            return distance((Position) c);
			}
    	} else { // use default implementation
            return distance((Position) c);
        }
    }
    
    /* (non-Javadoc)
     * @see mkm.clustering.data.Clusterable#compactness()
     */
    public final float compactness() {
        return 0.0f; // distance to itself
    }
    

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int)
     */
    public void paint(Graphics g, int width, int height) {
        this.paint(g, width, height, color);
    }

    /*
     * @see mkm.clustering.graphics.Paintable#paint(Graphics, int, int, Color)
     */
    public void paint(Graphics g, int width, int height, Color col) {
        g.setColor(col);
        // Centers the square on the point. Integer division means even sizes are off by one pixel.
        g.fillRect((int) (getX() * width) - pointSize / 2, 
        		(int) (getY() * height) - pointSize / 2, pointSize, pointSize);
    }

    /**
     * Paints the connection between this point 
     * and the given other point into the 
     * given graphics environment.
     * @param o the other point to connect to.
     * @param g the destination graphics environment.
     * @param width the width of the environment.
     * @param height the height of the environment.
     * @param col the color the object should have.
     */
    public final void connect(Point o, Graphics g, int width, int height, Color col) {
        // The line is drawn in whatever color g already has, and only the end point o is painted
        // in col.
        g.drawLine(
            (int) (getX() * width), (int) (getY() * height),
            (int) (o.getX() * width), (int) (o.getY() * height));
        o.paint(g, width, height, col);
    }

    /**
     * Sets the size the points are painted with.
     * @param s the new size.
     */
    public static final void setSize(int s) {
        pointSize = s;
    }

    /*
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuffer("Point(").append(getX()).append(",").append(getY()).append(")").toString();
    }

    /**
     * Returns the x-coordinate of this point.
     * @return the x-coordinate of this point.
     */
    public final float getX() {
        return coordinates[0];
    }

    /**
     * Returns the y-coordinate of this point.
     * @return the y-coordinate of this point.
     */
    public final float getY() {
        return coordinates[1];
    }

    /**
     * Returns the color of this point.
     * @return the color of this point.
     */
    public final Color getColor() {
        return color;
    }

    /**
     * Returns the size the points are painted with.
     * @return the size the points are painted with.
     */
    public static int getPointSize() {
        return pointSize;
    }
}
