package app.comments

import com.galnevik.android.modules.returns.domain.entities.ReturnItem

/** Decides when the comments step of a return is complete. */
class CommentsValidator(val commentRules: CommentRules = CommentRules()) {

    /** Every returned item needs a comment that is not blank. */
    class CommentRules {
        fun isValid(form: List<ReturnItem>): Boolean = form.all { !it.comments.isNullOrBlank() }
    }
}
