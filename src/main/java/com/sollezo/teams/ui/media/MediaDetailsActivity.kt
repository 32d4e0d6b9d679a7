package com.sollezo.teams.ui.media

import com.sollezo.core.ui.base.SollezoActivity

// SKELETON: filled by the Home media work
class MediaDetailsActivity : SollezoActivity()
