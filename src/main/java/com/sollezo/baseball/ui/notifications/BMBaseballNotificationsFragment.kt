package com.sollezo.baseball.ui.notifications

import androidx.fragment.app.Fragment

// SKELETON: filled by its screen's work
class BMBaseballNotificationsFragment : Fragment()
