package com.sollezo.tickets.repositories

// SKELETON: filled by the Tickets work
class BMTicketRepository(private val api: Any?)
