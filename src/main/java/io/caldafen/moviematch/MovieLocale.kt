/*
 * Holds a locale identifier with its display country name and flag drawable.
 */
package io.caldafen.moviematch

class MovieLocale(
  var identifier: String,
  var countryName: String,
  var flagImageRes: Int
)
