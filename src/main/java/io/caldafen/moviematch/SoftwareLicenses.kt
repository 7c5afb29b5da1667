/*
 * Builds the fixed list of bundled libraries the app credits, each becoming an OpenSourceLibrary
 * whose text is a Markdown heading followed by its licence line.
 */
package io.caldafen.moviematch

/**
 * The open-source libraries the app ships, each with its licence notice in Markdown.
 */
object SoftwareLicenses {
    private const val APACHE_2 = "Licensed under the [Apache License 2.0](https://www.apache.org/licenses/LICENSE-2.0)."
    private const val MIT = "Licensed under the [MIT License](https://opensource.org/licenses/MIT)."

    /**
     * Ids come from list position. For example, "Kotlin" at index 1 becomes OpenSourceLibrary(1,
     * "## Kotlin\n" + APACHE_2 + "\n").
     */
    val all = listOf(
            "AndroidX and Material Components for Android" to APACHE_2,
            "Kotlin" to APACHE_2,
            "Apollo GraphQL Android" to MIT,
            "OkHttp and Okio" to APACHE_2,
            "RxJava" to APACHE_2,
            "Lottie for Android" to APACHE_2,
            "Markwon" to APACHE_2,
            "commonmark-java" to "Licensed under the [BSD 2-Clause License](https://opensource.org/licenses/BSD-2-Clause)."
    ).mapIndexed { index, (name, license) -> OpenSourceLibrary(index, "## $name\n$license\n") }
}
