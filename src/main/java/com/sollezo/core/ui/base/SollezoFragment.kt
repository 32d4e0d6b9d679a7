/*
 * onCreateView hands content the inflater's context, so views built there take the fragment's
 * theme. list wraps the given adapter in a RecyclerView, which the games and standings screens
 * use.
 */
package com.sollezo.core.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A screen whose view [content] builds in code.
 */
abstract class SollezoFragment : Fragment() {
    abstract fun content(context: Context): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content(inflater.context)

    /**
     * LinearLayoutManager stacks the rows vertically by default.
     */
    protected fun list(context: Context, adapter: RecyclerView.Adapter<*>) =
        RecyclerView(context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter }
}
