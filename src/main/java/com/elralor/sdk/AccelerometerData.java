/*
 * Immutable value object holding one accelerometer reading, a double timestamp plus float X, Y and
 * Z components, with value-based equality, matching hashing and a readable string form.
 */
package com.elralor.sdk;

public final class AccelerometerData {
    private final double timestamp;

    private final float x;
    private final float y;
    private final float z;

    public AccelerometerData(final double timestamp, final float x, final float y, final float z) {
        super();
        this.timestamp = timestamp;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The timestamp of the given X, Y, Z values.
     */
    public final double getTimestamp() {
        return timestamp;
    }

    /**
     * The X-Component of the accelerometer values.
     */
    public final float getX() {
        return x;
    }

    /**
     * The Y-Component of the accelerometer values.
     */
    public final float getY() {
        return y;
    }

    /**
     * The Z-Component of the accelerometer values.
     */
    public final float getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AccelerometerData)) {
            return false;
        }

        AccelerometerData other = (AccelerometerData) o;
        // Double.compare and Float.compare, unlike ==, treat NaN as equal to itself and 0.0 as
        // different from -0.0, which matches Double.hashCode and Float.hashCode, so equal objects
        // always hash alike.
        if (Double.compare(this.timestamp, other.timestamp) != 0) {
            return false;
        }
        if (Float.compare(x, other.x) != 0) {
            return false;
        }
        if (Float.compare(y, other.y) != 0) {
            return false;
        }
        return Float.compare(z, other.z) == 0;
    }

    @Override
    public int hashCode() {
        // Mixes the four field hashes with the usual multiply-by-31 scheme in field order,
        // ((h(t)*31 + h(x))*31 + h(y))*31 + h(z); int overflow simply wraps around.
        return ((((Double.hashCode(timestamp) * 31 + Float.hashCode(x)) * 31) + Float.hashCode(y)) * 31) + Float.hashCode(z);
    }

    @Override
    public String toString() {
        return "AccelerometerData(timestamp=" + timestamp +
                ", x=" + x +
                ", y=" + y +
                ", z=" + z + ")";
    }
}
