package com.lorlanix.models

/**
 * Derives the family an entry groups under in the product picker: the leading
 * words of [name] before the first word that contains a digit — i.e. the
 * model-number/specs tail, like "16mm", "1080p", or a dimension.
 * "Turnkey Column Systems 16'x9' LED Array" -> "Turnkey Column Systems",
 * because the first word with a digit is "16'x9'". If the very first word
 * contains a digit after some leading characters, those characters are the
 * family; if it starts with a digit, the whole name is its own family.
 */
fun deriveProductFamily(name: String): String {
    val trimmed = name.trim()
    // The split is on single spaces, so a run of spaces becomes empty words, and the family keeps
    // that run.
    val words = trimmed.split(" ")

    val family = StringBuilder()
    for (word in words) {
        val digitAt = word.indexOfFirst { it.isDigit() }
        if (digitAt == 0) {
            // "1080p Panel" has no words before the digit word, so it returns the whole trimmed
            // name.
            return if (family.isEmpty()) trimmed else family.toString()
        }
        if (digitAt > 0) {
            // "HD1080 Panel" -> "HD", the part of the first word before its digit.
            return if (family.isEmpty()) word.substring(0, digitAt) else family.toString()
        }
        if (family.isNotEmpty()) family.append(' ')
        family.append(word)
    }

    // Scanned every word without finding one with a digit — the whole name
    // is itself the family.
    return family.toString().ifEmpty { trimmed }
}
