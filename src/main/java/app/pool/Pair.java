/*
 * Holds two final values, and its equality, hash and text form all come from both of them.
 */
package app.pool;

public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair pair = (Pair) obj;
        // Any Pair can equal another regardless of its type arguments, because only the members
        // are compared.
        return ObjectUtils.equal(pair.first, this.first) && ObjectUtils.equal(pair.second, this.second);
    }

    @Override
    public final int hashCode() {
        int firstHash;
        int secondHash = 0;
        F firstValue = this.first;
        if (firstValue == null) {
            firstHash = 0;
        } else {
            firstHash = firstValue.hashCode();
        }
        S secondValue = this.second;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        }
        // Null members hash as 0 and the two hashes are XORed. As a result, Pair(a, b) and Pair(b,
        // a) hash alike, and Pair(x, x) hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
