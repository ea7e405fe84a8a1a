/*
 * Holds one question, its options packed into a single string split on "##", and its answer
 * statistics, and makes it Parcelable. writeToParcel and Creator handle the eleven fields in the
 * same order, with each boolean stored as 1 or 0. A change to one must be mirrored in the other,
 * and Answer relies on the same layout.
 */
package com.norlerio.pdd.model

import android.os.Parcel
import android.os.Parcelable

data class Question(
        var questionId: Int,
        var cardNumber: Int,
        var number: Int,
        var task: String,
        var hasImage: Boolean,
        var options: String,
        var correctOptionIndex: Int,
        var comment: String?,
        var correctAnswerCount: Int,
        var totalAnswerCount: Int,
        var bookmarked: Boolean
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Question> = Creator()

        private const val OPTION_SEPARATOR = "##"
    }

    class Creator : Parcelable.Creator<Question> {
        /**
         * readString()!! for task and options throws if a null was written; only comment is
         * allowed to be null.
         */
        override fun createFromParcel(parcel: Parcel): Question = Question(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<Question?> = arrayOfNulls(size)
    }

    /**
     * Empty pieces are dropped, so "a##b##" yields two options.
     */
    val optionList: List<String> get() = options.split(OPTION_SEPARATOR).filter { it.isNotEmpty() }
    /**
     * Joins the card and question numbers; for example, card 3, question 7 gives "3_7".
     */
    fun getImageName() = "${cardNumber}_${number}"
    val correctOptionText get() = try {
        // This indexes the unfiltered split, so empty pieces still count. With "a####b", index 2
        // is "b", but optionList has only two items. An index out of range returns "".
        options.split(OPTION_SEPARATOR)[correctOptionIndex]
    } catch (e: Exception) {
        ""
    }

    /**
     * Cuts task and comment to 10 characters and shows only the option count, which keeps logged
     * text short.
     */
    override fun toString(): String = "Question(" +
            "questionId=$questionId, " +
            "cardNumber=$cardNumber, " +
            "number=$number, " +
            "task=${task.take(10)}, " +
            "hasImage=$hasImage, " +
            "options=${optionList.size}, " +
            "correctOptionIndex=$correctOptionIndex, " +
            "comment=${comment?.take(10)}, " +
            "correctAnswerCount=$correctAnswerCount, " +
            "totalAnswerCount=$totalAnswerCount, " +
            "bookmarked=$bookmarked" +
            ")"

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(questionId)
        out.writeInt(cardNumber)
        out.writeInt(number)
        out.writeString(task)
        out.writeInt(if (hasImage) 1 else 0)
        out.writeString(options)
        out.writeInt(correctOptionIndex)
        out.writeString(comment)
        out.writeInt(correctAnswerCount)
        out.writeInt(totalAnswerCount)
        out.writeInt(if (bookmarked) 1 else 0)
    }
}
