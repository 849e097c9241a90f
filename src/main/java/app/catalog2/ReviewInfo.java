/*
 * Immutable value pairing a review count with a float qualification, compared by both fields.
 */
package app.catalog2;

public final class ReviewInfo {
	public final int count;
	public final float qualification;

	public ReviewInfo(int count, float qualification) {
		this.count = count;
		this.qualification = qualification;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ReviewInfo)) {
			return false;
		}
		ReviewInfo other = (ReviewInfo) o;
		int count = other.count;
		if (this.count != count) {
			return false;
		}
		// Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
		return Float.compare(qualification, other.qualification) == 0;
	}

	@Override
	public final int hashCode() {
		// Hashes the float bits so it agrees with equals; count 2 with 1.0f gives 62 + 1065353216.
		int i = count * 31;
		return Float.floatToIntBits(qualification) + i;
	}

	@Override
	public final String toString() {
		return "Review(count=" + count + ", qualification=" + qualification + ")";
	}
}
