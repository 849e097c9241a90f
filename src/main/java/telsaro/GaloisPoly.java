/*
 * Represents a polynomial over a TelsaRo finite field, with the highest-degree coefficient at
 * index 0 and the constant term at the end. The constructor strips leading zeros, so index 0 is
 * nonzero for every polynomial except zero, and isZero relies on that. addOrSubtract combines two
 * polynomials over the same field by XOR. multiplyByMonomial scales by a field element and shifts
 * the terms up in degree. toString writes each coefficient as a power of a, using the field's log
 * table.
 */
package telsaro;

public final class GaloisPoly {
    public final TelsaRo field;
    public final int[] coefficients;

    public GaloisPoly(TelsaRo field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        } else {
            this.field = field;
            int coefficientsLength = coefficients.length;
            // For example {0, 0, 5, 1} becomes {5, 1}, and {0, 0} becomes {0}. When no stripping
            // is needed the caller's array is kept, not copied, so later writes to it change this
            // polynomial.
            if (coefficientsLength > 1 && coefficients[0] == 0) {
                int firstNonZero = 1;

                while (firstNonZero < coefficientsLength && coefficients[firstNonZero] == 0) {
                    ++firstNonZero;
                }

                if (firstNonZero == coefficientsLength) {
                    this.coefficients = new int[]{0};
                } else {
                    this.coefficients = new int[coefficientsLength - firstNonZero];
                    System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
                }
            } else {
                this.coefficients = coefficients;
            }

        }
    }

    public final GaloisPoly addOrSubtract(GaloisPoly other) {
        TelsaRo otherField = other.field;
        TelsaRo thisField = this.field;
        if (thisField.equals(otherField)) {
            // A zero operand returns the other polynomial object itself rather than a new one.
            if (this.isZero()) {
                return other;
            } else if (other.isZero()) {
                return this;
            } else {
                int[] smallerCoefficients = this.coefficients;
                int[] largerCoefficients = other.coefficients;
                if (smallerCoefficients.length > largerCoefficients.length) {
                    int[] temp = smallerCoefficients;
                    smallerCoefficients = largerCoefficients;
                    largerCoefficients = temp;
                }

                int[] sumDiff = new int[largerCoefficients.length];
                // Coefficients are aligned at the constant term: the larger polynomial's first
                // lengthDiff terms are copied unchanged and the rest are XORed, and that XOR
                // serves for both adding and subtracting. For example, {1, 2} and {3, 4, 5} give
                // lengthDiff 1 and {3, 1^4, 2^5} = {3, 5, 7}.
                int lengthDiff = largerCoefficients.length - smallerCoefficients.length;
                System.arraycopy(largerCoefficients, 0, sumDiff, 0, lengthDiff);

                for (int i = lengthDiff; i < largerCoefficients.length; ++i) {
                    int sum = smallerCoefficients[i - lengthDiff];
                    sumDiff[i] = sum ^ largerCoefficients[i];
                }

                // The constructor strips leading zeros left when equal leading terms cancel: for
                // example {3, 4} and {3, 6} give {0, 2} and then {2}.
                return new GaloisPoly(thisField, sumDiff);
            }
        } else {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
    }

    public final GaloisPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        } else {
            TelsaRo telsaRo = this.field;
            if (coefficient == 0) {
                return telsaRo.zero;
            } else {
                int[] product = this.coefficients;
                int size = product.length;
                // The degree extra trailing slots stay 0, which shifts every term up by degree.
                // For example, {1, 2} with degree 2 and coefficient c gives {1·c, 2·c, 0, 0},
                // using field multiplication.
                int[] newResult = new int[size + degree];

                for (int i = 0; i < size; ++i) {
                    newResult[i] = telsaRo.multiply(product[i], coefficient);
                }

                return new GaloisPoly(telsaRo, newResult);
            }
        }
    }

    public final String toString() {
        StringBuilder result = new StringBuilder(8 * (this.coefficients.length - 1));
        // i is the degree of the term being written, counting down from the highest; index length
        // - 1 - i maps it back to its array slot.
        int i = this.coefficients.length; --i;
        while( i >= 0) {
            int coefficient = this.coefficients[this.coefficients.length - 1 - i];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else if (result.length() > 0) {
                    result.append(" + ");
                }

                // A coefficient of 1 is left out except on the constant term. For example, in the
                // 16-element field {1, 0, 2} prints "x^2 + a", since 2 has log 1.
                if (i == 0 || coefficient != 1) {
                    TelsaRo telsaRo = this.field;
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }

                    int exponent = telsaRo.logTable[coefficient];
                    if (exponent == 0) {
                        result.append('1');
                    } else if (exponent == 1) {
                        result.append('a');
                    } else {
                        result.append("a^").append(exponent);
                    }
                }

                if (i != 0) {
                    if (i == 1) {
                        result.append('x');
                    } else {
                        result.append("x^").append(i);
                    }
                }
            }

            --i;
        }

        return result.toString();
    }

    public final boolean isZero() {
        return this.coefficients[0] == 0;
    }
}
