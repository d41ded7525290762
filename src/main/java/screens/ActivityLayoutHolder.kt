/*
 * Keeps the LayoutInflater handed in at construction, exposed as layoutInflater.
 */
package screens

import android.view.LayoutInflater

class ActivityLayoutHolder(val layoutInflater: LayoutInflater)
