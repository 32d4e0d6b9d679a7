/*
 * Supplies a Koin factory lambda that builds a PurchaseViewModel from three injected dependencies,
 * two Koin properties and a PurchaseInput that the caller passes when resolving it.
 */
package com.sollezo.tickets.di

import com.sollezo.core.datasources.SollezoCoreDataSource
import com.sollezo.core.repositories.SessionRepository
import com.sollezo.tickets.models.PurchaseInput
import com.sollezo.tickets.repositories.BMTicketRepository
import com.sollezo.tickets.viewmodels.PurchaseViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The first definition parameter is destructured as a PurchaseInput, so each resolution must pass
 * one in that position.
 */
internal val PurchaseViewModelDefinition: Scope.(DefinitionParameters) -> PurchaseViewModel = { (input: PurchaseInput) ->
    PurchaseViewModel(
        get<BMTicketRepository>(),
        get<SessionRepository>(),
        get<SollezoCoreDataSource>(),
        getProperty<String>("TEAM_NAME"),
        getProperty<Boolean>("DEVELOPMENT"),
        input
    )
}
