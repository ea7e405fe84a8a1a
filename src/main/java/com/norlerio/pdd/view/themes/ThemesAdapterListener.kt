/*
 * Receives the id and name of the theme the user tapped.
 */
package com.norlerio.pdd.view.themes

interface ThemesAdapterListener {
    fun onThemeChosen(themeId: Int, themeName: String)
}
