package com.evleza.look.of.disapproval;

/**
 * Immutable value holding three counts: up, mid and down. Two instances are equal when all three
 * counts match.
 */
public final class ZalgoNum {
    private final int up;
    private final int mid;
    private final int down;

    public ZalgoNum(int nup, int nmid, int ndown) {
        this.up = nup;
        this.mid = nmid;
        this.down = ndown;
    }

    public final int getDown() {
        return this.down;
    }

    public final int getMid() {
        return this.mid;
    }

    public final int getUp() {
        return this.up;
    }

    /**
     * Override of equality operator
     *
     * @param other Object to compare this to
     * @return Whether other is equal to this
     */
    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ZalgoNum &&
                (this.up == ((ZalgoNum) other).up) &&
                (this.mid == ((ZalgoNum) other).mid) &&
                (this.down == ((ZalgoNum) other).down));
    }

    /**
     * Function to get the hashcode of the object
     *
     * @return The hashcode for this
     */
    @Override
    public int hashCode() {
        // Matches equals by mixing all three fields with multiplier 31. For example, (1, 2, 3)
        // gives 31 * (31 * 1 + 2) + 3 = 1026.
        return 31 * (31 * this.up + this.mid) + this.down;
    }

    @Override
    public String toString() {
        return "ZalgoNum(up=" + this.up + ", mid=" + this.mid + ", down=" + this.down + ")";
    }
}
