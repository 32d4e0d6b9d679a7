/*
 * Builds the home screen: a grid of cards with background images, a paged media list and an
 * embedded games preview. Card images are read from a JSON config cached in the "settings"
 * preferences, and each image falls back to a bundled drawable. After the cards are drawn, a fresh
 * config is fetched over HTTP and written to that cache, so new images show only the next time the
 * view is built. Some card clicks switch the activity-wide main screen and others open web pages.
 * The media list is fed by observing the media view model.
 */
package com.sollezo.acererosmonclova.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.sollezo.acererosmonclova.R
import com.sollezo.acererosmonclova.models.MainScreen
import com.sollezo.acererosmonclova.viewmodels.MainViewModel
import com.sollezo.core.extensions.nonNullObserve
import com.sollezo.teams.ui.media.BMTeamMediaAdapter
import com.sollezo.teams.ui.media.MediaDetailsActivity
import com.sollezo.teams.viewmodels.MediaViewModel
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 * Use the [HomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */

class HomeFragment : Fragment() {

    /**
     * One client per fragment instance, used for the config fetch each time the view is created.
     */
    private val client = OkHttpClient()

    /**
     * Scoped to the host activity, so setScreen changes state shared beyond this fragment.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val mediaViewModel: MediaViewModel by viewModel()

    /**
     * Built on first access, which happens in onViewCreated once a view lifecycle exists. Reading
     * it earlier would throw, because viewLifecycleOwner is unavailable without a view. A tapped
     * item is passed to the details activity under the "MEDIA_ITEM" extra.
     */
    private val mediaAdapter: BMTeamMediaAdapter<Void> by lazy {
        BMTeamMediaAdapter(viewLifecycleOwner.lifecycle) {
            startActivity(Intent(context, MediaDetailsActivity::class.java).putExtra("MEDIA_ITEM", it))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Passes false so the fragment manager, not the inflater, attaches the view to the
        // container.
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses replace, so recreating the view swaps out any preview already in the container
        // instead of adding a second one.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.calendarContainer, GamesPreviewFragment.newInstance())
        }.commit()

        requireView().findViewById<RecyclerView>(R.id.rvMedia).adapter = mediaAdapter

        // Images come from the cached remote config, falling back to bundled drawables
        val preferences = context?.getSharedPreferences("settings", Context.MODE_PRIVATE)
        // Nothing cached gives the empty string. With no context this is null; then
        // JSONObject(null) fails inside runCatching and config is still null.
        val cachedConfig = preferences?.getString("config", "")
        // With no cached config, or one that is not JSON, config is null and every image falls
        // back to its bundled drawable.
        val config = if (cachedConfig != "") runCatching { JSONObject(cachedConfig) }.getOrNull() else null
        // A missing "images" key, or a value that is not an object, yields null, giving the
        // drawable fallbacks.
        val images = config?.opt("images") as? JSONObject
        // Whatever value the key holds, usually a URL string, goes to Glide as is. For example,
        // images {"tickets":"x"} loads "x", while an images object with no "store" key loads
        // bg_home_store.
        Glide.with(this).load(images?.opt("tickets") ?: R.drawable.bg_home_tickets).into(requireView().findViewById<ImageView>(R.id.ivTickets))
        Glide.with(this).load(images?.opt("store") ?: R.drawable.bg_home_store).into(requireView().findViewById<ImageView>(R.id.ivStore))
        Glide.with(this).load(images?.opt("bulletin") ?: R.drawable.bg_home_bulletin).into(requireView().findViewById<ImageView>(R.id.ivBulletin))
        Glide.with(this).load(images?.opt("results") ?: R.drawable.bg_home_results).into(requireView().findViewById<ImageView>(R.id.ivResults))
        Glide.with(this).load(images?.opt("standing") ?: R.drawable.bg_home_standing).into(requireView().findViewById<ImageView>(R.id.ivStandings))
        Glide.with(this).load(images?.opt("academy") ?: R.drawable.bg_home_academy).into(requireView().findViewById<ImageView>(R.id.ivAcademia))
        Glide.with(this).load(images?.opt("roster") ?: R.drawable.bg_home_standing).into(requireView().findViewById<ImageView>(R.id.ivRoster))

        // Fetch the latest config and cache it for the next time the screen is shown
        val request = Request.Builder()
                .url(getKoin().getProperty<String>("CONFIG_URL")!!)
                .build()

        // Runs on an OkHttp background thread; the callbacks touch only preferences, never views.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // A non-2xx response stops here, before anything is written, so the earlier
                    // cached config stays.
                    if (!response.isSuccessful) throw IOException("Unexpected code $response")

                    // The body is cached without parsing. A body that is not JSON is therefore
                    // stored and later parses to null, which gives the drawable fallbacks.
                    val json = response.body!!.string()
                    // If the fragment has been detached by the time the response arrives, context
                    // is null and nothing is saved.
                    val editor = context?.getSharedPreferences("settings", Context.MODE_PRIVATE)?.edit()
                    editor?.putString("config", json)
                    // commit writes synchronously, which is acceptable here because this runs off
                    // the main thread.
                    editor?.commit()
                }
            }
        })

        // These four cards only update the shared view model; they start no navigation themselves.
        requireView().findViewById<MaterialCardView>(R.id.ticketsCard).setOnClickListener {
            mainViewModel.setScreen(MainScreen.Tickets)
        }

        requireView().findViewById<MaterialCardView>(R.id.resultsCard).setOnClickListener {
            mainViewModel.setScreen(MainScreen.Results)
        }

        requireView().findViewById<MaterialCardView>(R.id.standingsCard).setOnClickListener {
            mainViewModel.setScreen(MainScreen.Standings)
        }

        requireView().findViewById<MaterialCardView>(R.id.rosterCard).setOnClickListener {
            mainViewModel.setScreen(MainScreen.Roster)
        }

        requireView().findViewById<MaterialCardView>(R.id.storeCard).setOnClickListener {
            // Hands the URL to whichever app handles ACTION_VIEW.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://store.team.example/")
            startActivity(intent)
        }

        requireView().findViewById<MaterialCardView>(R.id.bulletinCard).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("http://team.example/noticias/")
            startActivity(intent)
        }

        requireView().findViewById<MaterialCardView>(R.id.academiaCard).setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://m.facebook.com/ExampleAcademy/")
            startActivity(intent)
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        mediaViewModel.pagedNewsFeedItems.nonNullObserve(viewLifecycleOwner) {
            mediaAdapter.submitList(it)
        }
    }

    /**
     * Takes no arguments and sets none, so it matches calling the constructor directly.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment HomeFragment.
         */
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
