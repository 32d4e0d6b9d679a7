package com.sollezo.tickets.ui.orders

import androidx.fragment.app.Fragment

// SKELETON: filled by its screen's work
class BMOrdersFragment : Fragment()
