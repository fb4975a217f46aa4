/*
 * Feeds the pager two fragments, the raid page at position 0 and the weapons page at 1, along with
 * their tab titles.
 */
package com.AllaLio.allalio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class PageAdapter(fm:FragmentManager): FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> {
                "RAID"

            }
            1 -> {
                "WEAPONS"
            }
            else ->{
                // Any position other than 0 or 1 gets the default title.
                return super.getPageTitle(position)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                raid()
            }
            1 -> {
                weapons()
            }
            else ->{
                return raid()
            }
        }

    }

    override fun getCount(): Int {
        // Changing this needs matching cases in getItem and getPageTitle, because any other
        // position gets the raid page and a default title.
        return 2
    }
}
