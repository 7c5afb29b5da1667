/*
 * Plain holder pairing an integer id with a license text.
 */
package io.caldafen.moviematch

class OpenSourceLibrary(
        var id:Int,
        var license: String
)
