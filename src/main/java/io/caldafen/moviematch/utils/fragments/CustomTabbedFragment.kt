package io.caldafen.moviematch.utils.fragments

/**
 * Base fragment for tabbed screens
 */
abstract class CustomTabbedFragment : CustomFragment() {

}
