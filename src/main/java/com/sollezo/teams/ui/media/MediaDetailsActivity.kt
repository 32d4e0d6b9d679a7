/*
 * Shows one media item in the item_media layout: its image, its title, then the description and
 * link. Tapping the text opens the link.
 */
package com.sollezo.teams.ui.media

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.sollezo.acererosmonclova.R
import com.sollezo.core.ui.base.SollezoActivity
import com.sollezo.teams.models.MediaItem
import kotlinx.android.synthetic.main.item_media.*

class MediaDetailsActivity : SollezoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(this, R.layout.item_media, null))
        // The MEDIA_ITEM extra must hold a MediaItem; the cast throws when it is absent.
        val item = intent.getSerializableExtra("MEDIA_ITEM") as MediaItem
        Glide.with(this).load(item.image).into(ivMedia)
        tvTitle.text = item.title
        tvText.text = "${item.description}\n\n${item.url}"
        tvText.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.url))) }
    }
}
