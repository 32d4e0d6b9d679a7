package com.sollezo.core.repositories

/**
 * The signed-in session. Sign-in is a service that isn't rebuilt here: the account service
 * answers every call as its one user.
 */
class SessionRepository
