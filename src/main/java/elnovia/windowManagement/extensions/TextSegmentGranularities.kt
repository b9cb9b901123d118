/*
 * Holds three shared TextSegmentGranularity values, Character, Word and Sentence, each built once
 * from its name string.
 */
package elnovia.windowManagement.extensions

import elnovia.windowManagement.api.TextSegmentGranularity

object TextSegmentGranularities {
    val Character: TextSegmentGranularity = TextSegmentGranularity("Character")
    val Word: TextSegmentGranularity = TextSegmentGranularity("Word")
    val Sentence: TextSegmentGranularity = TextSegmentGranularity("Sentence")
}
