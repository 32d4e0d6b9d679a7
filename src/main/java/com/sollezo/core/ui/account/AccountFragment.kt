package com.sollezo.core.ui.account

import androidx.fragment.app.Fragment

// SKELETON: filled by its screen's work
class AccountFragment : Fragment()
