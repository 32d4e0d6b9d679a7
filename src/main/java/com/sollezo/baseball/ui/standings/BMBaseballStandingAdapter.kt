package com.sollezo.baseball.ui.standings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

// SKELETON: filled by the Standings work
abstract class BMBaseballStandingAdapter : RecyclerView.Adapter<BaseBMBaseballStandingHolder>() {
    abstract fun getStandingHeaderHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingHeaderHolder
    abstract fun getStandingItemHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingItemHolder
    abstract fun getStandingPointsHeaderHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingPointsHeaderHolder
    abstract fun getStandingPointsHolder(parent: ViewGroup): BaseBMBaseballStandingHolder.StandingPointsHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBMBaseballStandingHolder = getStandingHeaderHolder(parent)
    override fun getItemCount() = 0
    override fun onBindViewHolder(holder: BaseBMBaseballStandingHolder, position: Int) {}
}
