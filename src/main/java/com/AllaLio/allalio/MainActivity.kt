/*
 * Shows a two-tab screen, where the tab strip is bound to a pager whose pages and titles come from
 * PageAdapter.
 */
package com.AllaLio.allalio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class MainActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView so that the inflated layout uses this theme.
        setTheme(R.style.Theme_AllaLio)
        setContentView(R.layout.activity_main)
        val viewpager : ViewPager = findViewById(R.id.view_pager)
        val tabs : TabLayout = findViewById(R.id.tab_layout)
        tabs.setupWithViewPager(viewpager)
        viewpager.adapter = PageAdapter(supportFragmentManager)

    }
}
