/*
 * Sets up dependency injection when the process starts. onCreate stops any running Koin container,
 * then starts a new one with the application context. It loads properties from the koin.properties
 * asset, turns the DEVELOPMENT flag into a Boolean and registers appModule. The module's
 * singletons build Retrofit services from those property URLs, and its view models receive their
 * dependencies through get().
 */
package com.sollezo.acererosmonclova

import android.app.Application
import com.sollezo.acererosmonclova.viewmodels.MainViewModel
import com.sollezo.baseball.api.StatsApi
import com.sollezo.baseball.viewmodels.GamesViewModel
import com.sollezo.core.datasources.SollezoCoreDataSource
import com.sollezo.core.extensions.service
import com.sollezo.core.repositories.SessionRepository
import com.sollezo.core.viewmodels.AccountViewModel
import com.sollezo.core.viewmodels.SollezoDialogViewModel
import com.sollezo.teams.api.TeamApi
import com.sollezo.teams.viewmodels.CalendarMatchesViewModel
import com.sollezo.teams.viewmodels.MediaViewModel
import com.sollezo.tickets.di.PurchaseViewModelDefinition
import com.sollezo.tickets.repositories.BMTicketRepository
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

class AcererosApplication : Application() {

    /**
     * Each single is built once, on first request, so a URL property is read only when its service
     * is first injected. Each view model is created for its owning screen.
     */
    private val appModule = module {
        single { service<StatsApi>(getProperty("STATS_URL")) }
        single { service<TeamApi>(getProperty("TEAM_URL")) }
        single { BMTicketRepository(service(getProperty("TICKETS_URL"))) }
        single { SessionRepository() }
        single { SollezoCoreDataSource(service(getProperty("ACCOUNT_URL"))) }
        viewModel { MainViewModel() }
        viewModel { CalendarMatchesViewModel(get()) }
        // get() resolves to the StatsApi single, since that is the type of GamesViewModel's
        // constructor parameter.
        viewModel { GamesViewModel(get()) }
        viewModel { MediaViewModel(get()) }
        viewModel { AccountViewModel(get()) }
        viewModel { SollezoDialogViewModel() }
        viewModel(definition = PurchaseViewModelDefinition)
    }

    override fun onCreate() {
        super.onCreate()
        // A test run creates the application again in the same process.
        stopKoin()
        startKoin {
            androidContext(this@AcererosApplication)
            // Servers' addresses, TEAM_NAME and DEVELOPMENT
            androidFileProperties("koin.properties")
            // Properties load as strings, and toBoolean gives true only for "true" in any letter
            // case, so a missing key or "yes" gives false. This line must follow the file load
            // above, or it would not see the file's value.
            koin.setProperty("DEVELOPMENT", koin.getProperty("DEVELOPMENT", "false").toBoolean())
            modules(appModule)
        }
    }
}
