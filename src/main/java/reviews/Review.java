package reviews;

import java.io.Serializable;

/**
 * One customer's review of a seller: who wrote it and when, the comment, and the average of the
 * experience scores as the server sends it (a number in text).
 */
public class Review implements Serializable {
    private String createdAt;
    private String customerName;
    private String comment;
    private String experienceAverage;

    public String getCreatedAt() {
        return createdAt;
    }

    /** Never null: a review without a name reads as the empty name. */
    public String getCustomerName() {
        return customerName == null ? "" : customerName;
    }

    public String getComment() {
        return comment;
    }

    public String getExperienceAverage() {
        return experienceAverage;
    }
}
