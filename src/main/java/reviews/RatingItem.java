package reviews;

import java.io.Serializable;

/**
 * The votes given to one star value (1 to 5) in a rating summary.
 */
public class RatingItem implements Serializable {
    private int stars;
    private int votes;

    public int getStars() {
        return stars;
    }

    public int getVotes() {
        return votes;
    }
}
