/*
 * Holds one drawer entry: an icon drawable resource, its label and the MainScreen it opens.
 */
package com.sollezo.acererosmonclova.models

import androidx.annotation.DrawableRes

data class DrawerItem(@DrawableRes val imageResource: Int, val name: String, val screen: MainScreen)
