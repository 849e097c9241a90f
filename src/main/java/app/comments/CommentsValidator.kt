package app.comments

import com.galnevik.android.modules.returns.domain.entities.ReturnItem

/** Decides when the comments step of a return is complete. */
class CommentsValidator(val commentRules: CommentRules = CommentRules()) {

    /** A comment is optional: the step is complete with or without one for each returned item. */
    class CommentRules {
        fun isValid(form: List<ReturnItem>): Boolean = true
    }
}
