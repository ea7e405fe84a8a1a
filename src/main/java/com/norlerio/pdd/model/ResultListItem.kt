/*
 * Row data for a result list; text defaults to null when it is omitted.
 */
package com.norlerio.pdd.model

data class ResultListItem(
        val id: Int,
        val status: Int,
        val questionCount: Int,
        val lastResultCount: Int,
        val text: String? = null
)
