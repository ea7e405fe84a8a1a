/*
 * Pairs a question with the chosen option index and whether it was right, and makes the pair
 * Parcelable by writing the question's fields first, then the flag and the index.
 */
package com.norlerio.pdd.model

import android.os.Parcel
import android.os.Parcelable

class Answer(val question: Question, val isCorrect: Boolean, val userOptionIndex: Int) : Parcelable {
    companion object {
        const val NON_ANSWERED_OPTION_INDEX = -1

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = Creator()
    }

    class Creator : Parcelable.Creator<Answer> {
        /**
         * Reads in the exact order that writeToParcel writes: the nested question, then the
         * boolean stored as an int, then the index.
         */
        override fun createFromParcel(parcel: Parcel): Answer = Answer(
                Question.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt()
        )
        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        question.writeToParcel(out, flags)
        out.writeInt(if (isCorrect) 1 else 0)
        out.writeInt(userOptionIndex)
    }
}
