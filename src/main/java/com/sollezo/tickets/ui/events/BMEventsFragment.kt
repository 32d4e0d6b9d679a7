package com.sollezo.tickets.ui.events

import androidx.fragment.app.Fragment

// SKELETON: filled by its screen's work
class BMEventsFragment : Fragment()
